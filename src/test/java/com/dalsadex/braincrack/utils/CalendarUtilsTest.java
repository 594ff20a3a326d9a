/*
 * Checks CalendarUtils month lengths under its two month numberings, and that its two ways of
 * coding today agree.
 */
package com.dalsadex.braincrack.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CalendarUtilsTest {

    @Test
    public void monthLengthsFollowTheLeapRule() {
        // getWeekDays counts months from 1: 2000 is a leap year as a multiple of 400, 1900 is not
        // as a multiple of 100, and month 13 gives -1.
        assertEquals(29, CalendarUtils.getWeekDays(2000, 2));
        assertEquals(28, CalendarUtils.getWeekDays(1900, 2));
        assertEquals(30, CalendarUtils.getWeekDays(2026, 4));
        assertEquals(-1, CalendarUtils.getWeekDays(2026, 13));
        // getMonthLen counts from 0, so 1 is February of the leap year 2024.
        assertEquals(31, CalendarUtils.getMonthLen(2026, -1));
        assertEquals(29, CalendarUtils.getMonthLen(2024, 1));
    }

    @Test
    public void dayCodesDifferByTheMonthBase() {
        assertEquals(CalendarUtils.getToday(), CalendarUtils.dateToCalendarDate(CalendarUtils.getFlurryToday()));
        // 1 March 2026 is a Sunday, so the last day of February is a Saturday (7).
        assertEquals(7, CalendarUtils.getFirstDayWeek(2026, 2));
    }
}
