/*
 * Display formatting for prices, days and masked numbers. formatDateShwo parses with a given
 * pattern through VeDate.strToDate, builds the day part, then appends the week and time. The car,
 * after-minute and message variants build on it or on VeDate and add relative-day labels. Blank or
 * unparseable input comes back empty or unchanged rather than throwing.
 */
package cn.fenritor.android.commonly.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;
import java.util.Date;

/**
 * Formats prices, dates, card and phone numbers for display.
 */
public class FormatUtils {
    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK minus one.
     */
    private static final String[] WEEKS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /** A price with at most two decimals and no trailing zeros, e.g. 12.5 or 1280. */
    public static String formatPrice(double price) {
        // Trailing zeros are dropped, with at most two decimals: 1280.0 gives 1280, 12.50 gives
        // 12.5 and 9.999 gives 10. The separator follows the default locale.
        return new DecimalFormat("0.##").format(price);
    }

    /** As formatPrice(double) for a number given as text; text that is no number comes back as it is. */
    public static String formatPrice(String price) {
        // Empty text shows as 0, and the trimmed text is parsed, so " 12.50 " gives 12.5.
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        try {
            return formatPrice(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /** An order total, as formatPrice. */
    public static String formatdingDanTalPrice(double price) {
        return formatPrice(price);
    }

    /** A discount rate (e.g. 0.85) times base (e.g. "10"), with one decimal at most: "8.5". */
    public static String formatDisCount(String discount, String base) {
        try {
            // Arith.mul counts blank text as 0 and throws for non-numbers; the catch then returns
            // the raw discount.
            double value = Arith.mul(discount, base);
            return new DecimalFormat("0.#").format(value);
        } catch (RuntimeException e) {
            return discount == null ? "" : discount;
        }
    }

    /** "yyyy-MM-dd" from its parts, padded to two digits. */
    public static String formatDate(String year, String month, String day) {
        return year + "-" + pad(month) + "-" + pad(day);
    }

    private static String pad(String value) {
        // Only one-character parts get a leading zero: "1" gives "01", while "12" and null pass
        // through.
        return value != null && value.length() == 1 ? "0" + value : value;
    }

    /** "周日" ... "周六" for a Calendar.DAY_OF_WEEK value (1 is Sunday). */
    public static String formatWeek(int dayOfWeek) {
        // The double modulo keeps the index in 0..6 for any int: 8 wraps to Sunday and 0 to
        // Saturday.
        return WEEKS[((dayOfWeek - 1) % 7 + 7) % 7];
    }

    /** The last day a coupon is valid, "有效期至yyyy-MM-dd". */
    public static String formatCouponsDate(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Only the first ten characters are kept, so a time after the day is dropped.
        return "有效期至" + (date.length() > 10 ? date.substring(0, 10) : date);
    }

    /** A card number with all but its first and last four characters masked. */
    public static String formatCardShow(String cardNo) {
        // Eight characters or fewer are shown whole, since nothing would stay hidden between the
        // kept ends.
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo == null ? "" : cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // One star per hidden character keeps the length: a 16-character number shows 4
        // characters, 8 stars, then 4 characters.
        for (int i = 4; i < cardNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    /** A phone number with its middle four digits masked: 138****1234. */
    public static String formatPhoneShow(String phone) {
        // Shorter than 11 is shown as it is; longer input keeps everything from the eighth
        // character on.
        if (phone == null || phone.length() < 11) {
            return phone == null ? "" : phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * A date written with pattern shown as "MM月dd日" ("yyyy年MM月dd日" when showYear; nothing of
     * the day when not showMonthDay), then "HH:mm" when showTime and " 周X" when showWeek.
     */
    public static String formatDateShwo(String date, String pattern, boolean showYear, boolean showMonthDay,
            boolean showTime, boolean showWeek) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        // Text longer than the pattern is cut to the pattern's length, so a day followed by a time
        // parses with "yyyy-MM-dd" as that day alone.
        Date parsed = VeDate.strToDate(date.length() > pattern.length() ? date.substring(0, pattern.length()) : date,
                pattern);
        if (parsed == null) {
            return date;
        }
        StringBuilder sb = new StringBuilder();
        if (showMonthDay) {
            sb.append(new java.text.SimpleDateFormat(showYear ? "yyyy年MM月dd日" : "MM月dd日").format(parsed));
        } else if (showYear) {
            sb.append(new java.text.SimpleDateFormat("yyyy年").format(parsed));
        } else if (!showWeek && !showTime) {
            // Nothing asked for but the day (the hotel order list's stay dates): "MM-dd".
            sb.append(new java.text.SimpleDateFormat("MM-dd").format(parsed));
        }
        if (showWeek) {
            // The week label comes from VeDate for the day as written by dateToStr; a space is
            // added only when text already precedes it.
            sb.append(sb.length() > 0 ? " " : "").append(VeDate.getWeekz(VeDate.dateToStr(parsed)));
        }
        // The time is added only when the pattern has hours, so showTime does nothing with
        // "yyyy-MM-dd".
        if (showTime && pattern.contains("HH")) {
            sb.append(sb.length() > 0 ? " " : "").append(new java.text.SimpleDateFormat("HH:mm").format(parsed));
        }
        return sb.toString();
    }

    /** A day "yyyy-MM-dd" shown as formatDateShwo does, without a time. */
    public static String formatDateShwo(String date, boolean showYear, boolean showMonthDay, boolean showWeek) {
        return formatDateShwo(date, "yyyy-MM-dd", showYear, showMonthDay, false, showWeek);
    }

    /** A day "yyyy-MM-dd" shown as "MM月dd日 周X" ("yyyy年..." when showYear); showWeek adds the week day. */
    public static String formatDateShwo(String date, boolean showYear, boolean showWeek) {
        return formatDateShwo(date, "yyyy-MM-dd", showYear, true, false, showWeek);
    }

    /** As formatDateShwo, with " 今天/明天/后天" after the day when it is one of those. */
    public static String formatDateShwoafterminute(String date, String pattern, boolean showYear,
            boolean showMonthDay, boolean showTime, boolean showWeek) {
        String text = formatDateShwo(date, pattern, showYear, showMonthDay, showTime, showWeek);
        // VeDate.getDay gives the relative label or empty text; a null date skips the call.
        String day = date == null ? "" : VeDate.getDay(date);
        return day.length() > 0 ? text + " " + day : text;
    }

    /**
     * A car-service moment "yyyy-MM-dd HH:mm" shown as "MM月dd日", with the year when showYear,
     * " 今天/明天/后天" when showDay, " 周X" when showWeek and " HH:mm" when showTime.
     */
    public static String formatDateCarShwo(String dateTime, boolean showYear, boolean showDay, boolean showWeek,
            boolean showTime) {
        if (TextUtils.isEmpty(dateTime)) {
            return "";
        }
        // Sixteen or more trimmed characters are read as day and minutes; fewer are read as a day
        // only.
        String pattern = dateTime.trim().length() >= 16 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        // No time is asked of formatDateShwo here, so the output order is day, week, relative
        // label, then time.
        String text = formatDateShwo(dateTime.trim(), pattern, showYear, true, false, showWeek);
        if (showDay) {
            String day = VeDate.getDay(dateTime);
            if (day.length() > 0) {
                text = text + " " + day;
            }
        }
        if (showTime && pattern.length() > 10) {
            text = text + " " + VeDate.getHHmm(dateTime);
        }
        return text;
    }

    /** A message's date: "今天", "昨天", "前天", else "MM月dd日". */
    public static String formatMessagerDateShwo(String date) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        String label = VeDate.getHistoryDate(date);
        // A label from VeDate.getHistoryDate wins; otherwise getFormateHotelDate with false gives
        // the day.
        return label.length() > 0 ? label : VeDate.getFormateHotelDate(date, false);
    }
}
