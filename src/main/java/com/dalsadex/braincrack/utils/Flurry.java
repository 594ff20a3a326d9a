/*
 * Turns game events into analytics calls. Each public method builds a key and a string value and
 * passes them through a category helper to send. send logs the event and passes the category name
 * and a one-entry map to FlurryListener.logEvent, but only on Android and only when a listener is
 * set. The listener is one static slot shared by all callers, so setListener must run before
 * events go anywhere. Numeric inputs are grouped into blocks of 45 for keys, and millisecond
 * durations are bucketed into minute ranges.
 */
package com.dalsadex.braincrack.utils;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;

import java.util.HashMap;
import java.util.Map;

public class Flurry {
	/**
	 * Null until setListener is called; while it is null, send only logs and drops the event.
	 */
	private static FlurryListener listener=null;

	public static void setListener(FlurryListener l){
		listener=l;
	}
	/**
	 * Exceptions thrown by Gdx or by the listener are caught and printed here, so they do not
	 * reach the caller.
	 */
	private static void send(String key, String value, String flurryName) {
		try {
			Log.d("Flurry", flurryName+"  "+key+"  "+value);
			// On other platforms the event is only written to the debug log.
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				Map<String, String> param = new HashMap<String, String>(1);
				param.put(key, value);
				if(listener!=null){
					if(flurryName.equals("View")){
						listener.logEvent(flurryName, param);
					}else{
						listener.logEvent(flurryName, param);
					}
				}

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void Level(String key, String value) {
		send(key, value, "Level");
	}

	private static void Item(String key, String value) {
		send(key, value, "Item");
	}

	private static void Daily(String key, String value) {
		send(key, value, "Daily");
	}

	private static void Shop(String key, String value) {
		send(key, value, "Shop");
	}

	public static void View(String key, String value) {
		send(key, value, "View");
	}

	private static void Time(String key, String value) {
		send(key, value, "Time");
	}

	private static void Awards(String key, String value) {
		send(key, value, "Awards");
	}
	private static void Gap(String key, String value) {
		send(key, value, "Gap");
	}
	public static void gapTime(String  value){
		Gdx.app.log("yxk",value);
		Gap("Time_After_lastLogin", value);
	}

	/**
	 * Level numbers are grouped in blocks of 45 by integer division: ranNum 100 gives key
	 * Enter_Game_new_2 with value 100.
	 */
	public static void enterGame(int ranNum) {
		Level("Enter_Game_new_" + ranNum / 45, ranNum + "");
	}

	public static void finishGame(int ranNum) {
		Level("Finish_Game_new_" + ranNum / 45, ranNum + "");
	}

	public static void leaveGame(String recordNum) {
		Level("Leave_Game", recordNum);
	}

	public static void levelPopularity(int ranNum) {
		Level("Level_Popularity_new_" + ranNum / 45, ranNum + "");
	}

	public static void levelCompleted(int passNum) {
		// passNum 3 sends the value C_60.
		Awards("LevelCompleted", "C_" + passNum * 20);
	}

	public static void Play_2Times(String recordNum){
		Level("Play_2Times",recordNum);
	}
	public static void Play_3Times(String recordNum){
		Level("Play_3Times",recordNum);
	}
	public static void Back_Pressed(String recordNum){
		Level("Back_Pressed",recordNum);
	}
	public static void Refresh_pressed(String recordNum){
		Level("Refresh_pressed",recordNum);
	}

	public static void itemPass(int passNum) {
		Item("Skip_" + passNum / 45, passNum + "");
	}
	public static void itemPassNew(int passNum) {
		Item("Skip_UINew_" + passNum / 45, passNum + "");
	}
	public static void itemHint(int hintNum) {
		Item("HintDialog_Open_" + hintNum / 45, hintNum + "");
	}

	public static void itemHintFirst(int hintNum) {
		Item("HintUsed_" + hintNum / 45, hintNum + "");
	}

	public static void receAward(String recordNum){
		Daily("Daily", (recordNum));
	}

	public static void shopShow(String recordNum) {
		Shop("Show", recordNum);
	}

	public static void shopItem(String recordNum) {
		Shop("Item", recordNum);
	}

	public static void view(String recordNum) {
		View("Ads_Show", recordNum);
	}

	public static void newUserPlayTime(long l) {
		Time("New_User_Play_Time", getStatus(l));
	}

	public static void totalPlayTime(long l) {
		Time("Total_PlayTime", getStatus(l));
	}

	/**
	 * Here the duration bucket becomes the key and the count becomes the value: 150000 ms with
	 * countNum 4 sends PlayTime_1-3min = 4.
	 */
	public static void leveTime(long duration, int countNum) {
		Time(getPlayTime(duration), countNum + "");
	}

	/**
	 * Milliseconds are truncated to whole minutes, so 5 min 59 s counts as 5 and lands in 0-5min;
	 * minus one minute or less matches no range and falls to >90min.
	 */
	private static String getStatus(long time) {
		String value;
		long timeMinute = time / (1000 * 60);
		if (timeMinute >= 0 && timeMinute <= 5) {
			value = "0-5min";
		} else if (timeMinute > 5 && timeMinute <= 10) {
			value = "5-10min";
		} else if (timeMinute > 10 && timeMinute <= 15) {
			value = "10-15min";
		} else if (timeMinute > 15 && timeMinute <= 20) {
			value = "15-20min";
		} else if (timeMinute > 20 && timeMinute <= 25) {
			value = "20-25min";
		} else if (timeMinute > 25 && timeMinute <= 30) {
			value = "25-30min";
		} else if (timeMinute > 30 && timeMinute <= 60) {
			value = "30-60min";
		} else if (timeMinute > 60 && timeMinute <= 90) {
			value = "60-90min";
		} else {
			value = ">90min";
		}
		return value;
	}

	/**
	 * Uses the same truncation but with open lower bounds, so any negative time lands in 0-1min;
	 * 150000 ms is 2 minutes and gives PlayTime_1-3min.
	 */
	private static String getPlayTime(long time) {
		String value;
		long timeMinute = time / (1000 * 60);
		if (timeMinute <= 1) {
			value = "0-1min";
		} else if (timeMinute <= 3) {
			value = "1-3min";
		} else if (timeMinute <= 5) {
			value = "3-5min";
		} else if (timeMinute <= 10) {
			value = "5-10min";
		} else {
			value = ">10min";
		}
		return "PlayTime_" + value;
	}
	/**
	 * Receives the category name and a map holding exactly one key-value pair for each event.
	 */
	public static interface FlurryListener{
		void logEvent(String flurryName,Map<String, String> param);
	}
}
