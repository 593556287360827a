/*
 * Thin front for day helpers: three methods pass straight to VeDate, and getYesterdayDate computes
 * its day with Calendar.
 */
package cn.fenritor.android.commonly.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Day helpers over "yyyy-MM-dd" strings.
 */
public class DateUtils {

    /** True when date is not before start. */
    public static boolean CheckDates(String start, String date) {
        return VeDate.CheckDates(start, date);
    }

    /** Today, "yyyy-MM-dd". */
    public static String getStringDateShort() {
        return VeDate.getStringDateShort();
    }

    /** "周一" ... "周日" of the day. */
    public static String getWeekz(String date) {
        return VeDate.getWeekz(date);
    }

    /** The day the given number of days before today, "yyyy-MM-dd". */
    public static String getYesterdayDate(int days) {
        Calendar calendar = Calendar.getInstance();
        // days is subtracted from today in the device time zone: 0 gives today, and -1 gives
        // tomorrow.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
