/*
 * Converts a lunar date to a Gregorian date string by filling the fields of a cleared
 * ChineseCalendar and formatting the instant it computes.
 */
package cn.fenritor.android.commonly.utils;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Chinese lunar calendar dates to Gregorian ones, through the platform's ChineseCalendar.
 */
public class LundarAndSolar {
    /** ChineseCalendar counts extended years from 2637 BC. */
    private static final int EXTENDED_YEAR_OFFSET = 2637;

    /** The Gregorian day, "yyyy-MM-dd", of the lunar year/month/day (not a leap month). */
    public static String sCalendarLundarToSolar(int year, int month, int day) {
        ChineseCalendar calendar = new ChineseCalendar();
        // clear() drops the current time fields, so only the values set below decide the instant
        // and the time of day stays at zero.
        calendar.clear();
        // The year is given on the same count as a Gregorian year, so 2024 becomes extended year
        // 2024 + 2637 = 4661.
        calendar.set(ChineseCalendar.EXTENDED_YEAR, year + EXTENDED_YEAR_OFFSET);
        // MONTH is zero-based, so lunar month 1 is stored as 0.
        calendar.set(ChineseCalendar.MONTH, month - 1);
        // Always the ordinary month; a leap month with the same number cannot be reached through
        // this method.
        calendar.set(ChineseCalendar.IS_LEAP_MONTH, 0);
        calendar.set(ChineseCalendar.DAY_OF_MONTH, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(calendar.getTimeInMillis()));
    }
}
