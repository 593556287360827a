package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Date helpers over the strings the backend uses: days as "yyyy-MM-dd", moments as
 * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss", times of day as "HH:mm". Differences are "first
 * argument minus second". Unparsable input gives null, "" or 0 rather than an exception.
 */
public class VeDate {
    private static final String SHORT = "yyyy-MM-dd";
    private static final String MINUTE = "yyyy-MM-dd HH:mm";
    private static final String LONG = "yyyy-MM-dd HH:mm:ss";
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final long DAY = 24L * 60 * 60 * 1000;

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** Parses a day, a moment to the minute or to the second, or a time of day, by its length. */
    private static Date parse(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        String s = text.trim();
        if (s.length() >= 19) {
            return strToDate(s.substring(0, 19), LONG);
        } else if (s.length() >= 16) {
            return strToDate(s.substring(0, 16), MINUTE);
        } else if (s.length() >= 10 && s.charAt(4) == '-') {
            return strToDate(s.substring(0, 10), SHORT);
        } else if (s.length() == 5 && s.charAt(2) == ':') {
            return strToDate(s, "HH:mm");
        }
        return strToDate(s, SHORT);
    }

    private static Calendar calendar(String text) {
        Date date = parse(text);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    private static long diff(String first, String second) {
        Date a = parse(first);
        Date b = parse(second);
        if (a == null || b == null) {
            return 0;
        }
        return a.getTime() - b.getTime();
    }

    /** Today, "yyyy-MM-dd". */
    public static String getStringDateShort() {
        return now(SHORT);
    }

    /** Now, "yyyy-MM-dd HH:mm:ss". */
    public static String getStringDate() {
        return now(LONG);
    }

    /** Now, "yyyy-MM-dd HH:mm". */
    public static String getStringDateMinute() {
        return now(MINUTE);
    }

    /** Now, "yyyy-MM-dd HH:mm". */
    public static String getStringDateShortmm() {
        return now(MINUTE);
    }

    /** Now, "yyyyMMddHHmmss". */
    public static String getStringTodayA() {
        return now("yyyyMMddHHmmss");
    }

    /** Now, "HH:mm". */
    public static String getTimeHourMin() {
        return now("HH:mm");
    }

    /** The hour of now, "HH". */
    public static String getHour() {
        return now("HH");
    }

    /** The first day of this year, "yyyy-01-01". */
    public static String getNowYearMonthDate() {
        return now("yyyy") + "-01-01";
    }

    /** Today moved by the given number of months, "yyyy-MM-dd". */
    public static String getBeforeOrNextTime(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, months);
        return format(calendar.getTime(), SHORT);
    }

    /** The first day of last month, "yyyy-MM-dd". */
    public static String GetOneMonthAgoFirstDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, -1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format(calendar.getTime(), SHORT);
    }

    /** The last day of last month, "yyyy-MM-dd". */
    public static String GetOneMonthAgoLastDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        return format(calendar.getTime(), SHORT);
    }

    public static Date strToDate(String text) {
        return strToDate(text, SHORT);
    }

    /** Parses text with the pattern; null when it does not fit. */
    public static Date strToDate(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat formatter = new SimpleDateFormat(pattern, Locale.CHINA);
        formatter.setLenient(false);
        return formatter.parse(text, new ParsePosition(0));
    }

    /** "yyyy-MM-dd". */
    public static String dateToStr(Date date) {
        return format(date, SHORT);
    }

    public static Calendar parse2Cal(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? Calendar.getInstance() : calendar;
    }

    /** The day part, "yyyy-MM-dd", of a day or moment. */
    public static String format(String date) {
        Date parsed = parse(date);
        return parsed == null ? date : format(parsed, SHORT);
    }

    /** The date formatted with pattern. */
    public static String getFormatDate(String pattern, String date) {
        Date parsed = parse(date);
        return parsed == null ? "" : format(parsed, pattern);
    }

    public static String getFormatDatemonthandday(String pattern, String date) {
        return getFormatDate(pattern, date);
    }

    /** The time of day, "HH:mm", of a moment. */
    public static String getHHmm(String dateTime) {
        Date parsed = parse(dateTime);
        return parsed == null ? "" : format(parsed, "HH:mm");
    }

    /** The day moved by the given number of days (a whole number as text), "yyyy-MM-dd". */
    public static String getNextDay(String date, String days) {
        Calendar calendar = calendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(days.trim()));
        return format(calendar.getTime(), SHORT);
    }

    /** The day moved by the given number of months, "yyyy-MM-dd". */
    public static String getNextMonthShort(String date, int months) {
        Calendar calendar = calendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.MONTH, months);
        return format(calendar.getTime(), SHORT);
    }

    /** The day moved by the given number of years, "yyyy-MM-dd". */
    public static String getDayForPreYear(String date, int years) {
        Calendar calendar = calendar(date);
        if (calendar == null) {
            return "";
        }
        calendar.add(Calendar.YEAR, years);
        return format(calendar.getTime(), SHORT);
    }

    /** The moment moved by the given number of minutes, "yyyy-MM-dd HH:mm". */
    public static String getPreTime(String dateTime, int minutes) {
        Date parsed = parse(dateTime);
        if (parsed == null) {
            return "";
        }
        return format(new Date(parsed.getTime() + minutes * 60000L), MINUTE);
    }

    /** Whole days from second to first. */
    public static long getDays(String first, String second) {
        Date a = parse(first == null || first.length() < 10 ? first : first.substring(0, 10));
        Date b = parse(second == null || second.length() < 10 ? second : second.substring(0, 10));
        if (a == null || b == null) {
            return 0;
        }
        return Math.round((a.getTime() - b.getTime()) / (double) DAY);
    }

    /** Days from second to first, as text. */
    public static String getTwoDay(String first, String second) {
        return String.valueOf(getDays(first, second));
    }

    /** Whole years from second to first, as text. */
    public static String getTwoYear(String first, String second) {
        Calendar a = calendar(first == null || first.length() < 10 ? first : first.substring(0, 10));
        Calendar b = calendar(second == null || second.length() < 10 ? second : second.substring(0, 10));
        if (a == null || b == null) {
            return "0";
        }
        int years = a.get(Calendar.YEAR) - b.get(Calendar.YEAR);
        b.add(Calendar.YEAR, years);
        if (years > 0 && b.after(a)) {
            years--;
        } else if (years < 0 && b.before(a)) {
            years++;
        }
        return String.valueOf(years);
    }

    /** Hours from second to first, as text (may have a fraction). */
    public static String getTwoDayTypeHour(String first, String second) {
        return String.valueOf(diff(first, second) / 3600000.0);
    }

    /** Minutes from second to first, as text. */
    public static String getTwoDayTypeMin(String first, String second) {
        return String.valueOf(diff(first, second) / 60000);
    }

    public static String getTwoMin(String first, String second) {
        return getTwoDayTypeMin(first, second);
    }

    /** Minutes from second to first. */
    public static long getTwoMil_long(String first, String second) {
        return diff(first, second) / 60000;
    }

    /** Minutes from the time of day second to first ("HH:mm"). */
    public static int getMinutesFromTwoHour(String first, String second) {
        return minutesOfDay(first) - minutesOfDay(second);
    }

    public static int getTwoHourDM(String first, String second) {
        return getMinutesFromTwoHour(first, second);
    }

    /** Minutes from the time of day second to first, as text. */
    public static String getTwoHourM(String first, String second) {
        return String.valueOf(getMinutesFromTwoHour(first, second));
    }

    private static int minutesOfDay(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String t = time.trim();
        if (t.length() >= 16 && t.charAt(10) == ' ') {
            t = t.substring(11, 16);
        } else if (t.length() > 5) {
            t = t.substring(0, 5);
        }
        String[] parts = t.split(":");
        try {
            return Integer.parseInt(parts[0].trim()) * 60 + (parts.length > 1 ? Integer.parseInt(parts[1].trim()) : 0);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A number of minutes as "X小时Y分". */
    public static String formatminuteToTime(int minutes) {
        int hours = minutes / 60;
        int rest = minutes % 60;
        if (hours == 0) {
            return rest + "分";
        }
        return hours + "小时" + (rest > 0 ? rest + "分" : "");
    }

    /** True when first lies after second. */
    public static boolean compareTime(String first, String second) {
        return diff(first, second) > 0;
    }

    /** True when date is not before start. */
    public static boolean CheckDates(String start, String date) {
        Date a = parse(start);
        Date b = parse(date);
        return a != null && b != null && !b.before(a);
    }

    /** True when date lies between start and end, both included. */
    public static boolean checkDateInScope(String start, String end, String date) {
        return CheckDates(start, date) && CheckDates(date, end);
    }

    /**
     * As above; with a blank start or end that side is open. flag is the caller's kind of check and
     * does not change the result.
     */
    public static boolean checkDateInScope(String start, String end, String date, int flag) {
        boolean afterStart = TextUtils.isEmpty(start) || CheckDates(start, date);
        boolean beforeEnd = TextUtils.isEmpty(end) || CheckDates(date, end);
        return afterStart && beforeEnd;
    }

    /** "周一" ... "周日" of the day. */
    public static String getWeekz(String date) {
        Calendar calendar = calendar(date);
        return calendar == null ? "" : WEEKS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /** "今天", "明天" or "后天" for the day, else "". */
    public static String getDay(String date) {
        long days = getDays(date, getStringDateShort());
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "明天";
        } else if (days == 2) {
            return "后天";
        }
        return "";
    }

    /** "今天", "昨天" or "前天" for the day, else "". */
    public static String getHistoryDate(String date) {
        long days = getDays(getStringDateShort(), date);
        if (days == 0) {
            return "今天";
        } else if (days == 1) {
            return "昨天";
        } else if (days == 2) {
            return "前天";
        }
        return "";
    }

    /** "MM月dd日 周X", with the year in front when showYear. */
    public static String getHotelDate(String date, boolean showYear) {
        return getHotelDate(date, showYear, true, false);
    }

    /**
     * "MM月dd日" ("yyyy年MM月dd日" when showYear), then " 周X" when showWeek and " 今天/明天/后天" when
     * showDay and the day is one of those.
     */
    public static String getHotelDate(String date, boolean showYear, boolean showWeek, boolean showDay) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        StringBuilder sb = new StringBuilder(format(parsed, showYear ? "yyyy年MM月dd日" : "MM月dd日"));
        if (showWeek) {
            sb.append(" ").append(getWeekz(date));
        }
        if (showDay) {
            String day = getDay(date);
            if (day.length() > 0) {
                sb.append(" ").append(day);
            }
        }
        return sb.toString();
    }

    /** "MM月dd日" ("yyyy年MM月dd日" when showYear). */
    public static String getFormateHotelDate(String date, boolean showYear) {
        return getHotelDate(date, showYear, false, false);
    }

    /** "MM-dd 周X" ("yyyy-MM-dd 周X" when showYear). */
    public static String getCalenderDate(String date, boolean showYear) {
        Date parsed = parse(date);
        if (parsed == null) {
            return date == null ? "" : date;
        }
        return format(parsed, showYear ? SHORT : "MM-dd") + " " + getWeekz(date);
    }

    /** "MM月dd日 周X" with " 今天/明天/后天" when it is one of those ("yyyy年..." when showYear). */
    public static String getTrainDate(String date, boolean showYear) {
        return getHotelDate(date, showYear, true, true);
    }

    /** "MM月dd日 周X HH:mm" of a moment ("yyyy年..." when showYear). */
    public static String getRentcarHotelDate(String dateTime, boolean showYear) {
        Date parsed = parse(dateTime);
        if (parsed == null) {
            return dateTime == null ? "" : dateTime;
        }
        return getHotelDate(dateTime, showYear) + " " + format(parsed, "HH:mm");
    }

    /** A string of count random digits. */
    public static String getRandom(int count) {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < count; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
