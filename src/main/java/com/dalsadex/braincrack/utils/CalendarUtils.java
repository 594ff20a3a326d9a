/*
 * Static helpers over java.util.Calendar in the default time zone: current time, date parts, month
 * lengths, day gaps and dates packed into ints. Most values come from a fresh
 * Calendar.getInstance() per call; Calendar months are 0-based, while getWeekDays and
 * getFlurryToday work with 1-based months. getDayGap reads startCalendar, which must be set first.
 */
package com.dalsadex.braincrack.utils;

import com.dalsadex.braincrack.asset.SettingData;

import java.util.Calendar;

public class CalendarUtils {
	static Calendar calendar;

	public static Long getTime() {
		return Calendar.getInstance().getTimeInMillis();
	}
	
	/**
	 * Buckets the minutes since SettingData.getTime() into a label; a stored 0 means no start time
	 * and yields first. 7 minutes gives 5-10minutes, 90 minutes gives GapHour 1 and 1-3hour.
	 */
	public static String CalculteGapTime() {
		String GapTime = new String();
		Long CurTime = getTime();
		Long StartTime = SettingData.getTime();
		
		if (StartTime != 0) { //已记录开始时间
			Long GapMinute = (CurTime - StartTime) / 1000 / 60;
			
			if (GapMinute < 60) { //小于一小时
				if (GapMinute < 5) {
					GapTime = "<5"; //小于5分钟
				} else if (GapMinute < 10) {
					GapTime = "5-10";
				} else if (GapMinute < 30) {
					GapTime = "10-30";
				} else {
					GapTime = "30-60";
				}
				GapTime += "minutes";
				
			} else {
				Long GapHour = GapMinute / 60;//gap小时
				
				if (GapHour < 3) {
					GapTime = "1-3";
				} else if (GapHour < 6) {
					GapTime = "3-6";
				} else if (GapHour < 12) {
					GapTime = "6-12";
				} else {
					GapTime = ">12";
				}
				GapTime += "hour";
			}
		
		} else {
			GapTime = "first";
		}
		
		return GapTime;
	}
	
	public static int getYear() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}
	
	public static int getMonth() {
		return Calendar.getInstance().get(Calendar.MONTH);
	}
	
	public static int getDay() {
		return Calendar.getInstance().get(Calendar.DATE);
	}

	public static int getFirstDayWeek(int year, int month) {
		Calendar calendar = Calendar.getInstance();
		// The lenient Calendar takes day 0 as the last day of the previous month, so that day's
		// weekday, 1 for Sunday to 7 for Saturday, is returned.
		calendar.set(year, month, 0);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	public static int getFirstDayWeek() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(getYear(), getMonth(), 0);
		return calendar.get(Calendar.DAY_OF_WEEK);
	}
	
	public static int getMonthLen(int year, int month) {
		// Month -1 wraps to December of the previous year; otherwise month is 0-based.
		if (month == -1) {
			year--;
			month = 11;
		}

		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
	}
	
	public static int getWeekDays(int y, int m) {
		int weekdays = -1;
		
		// m is 1-based here; any value outside 1 to 12 leaves -1.
		switch (m) {
		case 1: case 3: case 5: case 7: case 8: case 10: case 12: weekdays = 31;
		break;
		
		case 4: case 6: case 9: case 11: weekdays = 30;
		break;
		
		case 2: 
			// Leap rule: divisible by 4 but not by 100, or by 400; year 100 gives 28, year 400
			// gives 29.
			if (y % 4 == 0 && y % 100 != 0 || y % 400 == 0) {
				weekdays = 29;
			}
			else weekdays = 28;
			 break; //判断闰年 
		}
		return weekdays;
	}
	
	static Calendar startCalendar;
	public static int getDayGap() {
		// Whole days between now and startCalendar, truncated, with the sign dropped by abs.
		return 	Math.abs((int) ((Calendar.getInstance().getTimeInMillis()-startCalendar.getTimeInMillis())/(1000*60*60*24)));
	}
	public static int getDayGap(int y, int m, int day) {
		Calendar now = Calendar.getInstance();
		now.set(y, m, day);
		return Math.abs((int) ((now.getTimeInMillis()-startCalendar.getTimeInMillis())/(1000*60*60*24)));
	}
	public static int getToday() {
		Calendar calendar = Calendar.getInstance();
		// Packs year, 0-based month and day; month index 2, day 5 adds 205 to year*10000.
		return calendar.get(Calendar.YEAR)*10000 + calendar.get(Calendar.MONTH)*100 + calendar.get(Calendar.DATE);
	}
	
	public static int getFlurryToday() {
		Calendar calendar = Calendar.getInstance();
		// Same packing with a 1-based month, so that day adds 305.
		return calendar.get(Calendar.YEAR) * 10000 + (calendar.get(Calendar.MONTH) + 1) * 100 + calendar.get(Calendar.DATE);
	}
	
	public static int getYesterady() {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DATE, -1);
		return calendar.get(Calendar.YEAR)*10000 + calendar.get(Calendar.MONTH)*100 + calendar.get(Calendar.DATE);
	}
	
	public static void init() {
		
	}
	
	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}
	
	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}
	
	public static int getSecond() {
		return Calendar.getInstance().get(Calendar.SECOND);
	}
	
	public static int getHHMMSS() {
		Calendar calendar = Calendar.getInstance();
		return calendar.get(Calendar.HOUR_OF_DAY)*10000 + calendar.get(Calendar.MINUTE)*100 + calendar.get(Calendar.SECOND);
	}
	
	/**
	 * Local midnight at the start of today, in milliseconds.
	 */
	public static long getZeroTimeInMillis() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}
	
	public static long getTimeInMillis() {
		return Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Subtracting 100 moves the 1-based month packing to the 0-based one, turning 305 back into
	 * 205.
	 */
	public static int dateToCalendarDate(int date) {
		return date - 100;
	}
	
	public static int getFormatDAY(int y, int m, int d) {
		return y*10000+m*100+d;
	}
}
