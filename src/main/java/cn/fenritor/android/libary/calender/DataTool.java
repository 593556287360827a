/*
 * Calendar grids are built as lists of seven-day WeekData rows of DayData; getSimpleMonthCells
 * narrows those rows to listed dates, formatMonthDataPrice copies PriceData onto them, and getDays
 * makes a flat run of labelled days. Every day comparison goes through sameDay and beforeDay,
 * which look only at year and day of year, so the time on any Calendar never matters.
 */
package cn.fenritor.android.libary.calender;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** Builds the day cells of calendar months and day wheels, and puts prices on them. */
public class DataTool {

    /**
     * Indexed by DAY_OF_WEEK - 1, since Calendar counts Sunday as 1.
     */
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    private DataTool() {
    }

    /**
     * The weeks (Sunday first) of month, days from minCal to maxCal selectable, the days equal to one
     * in selected marked selected.
     */
    public static List<WeekData> getMonthCells(MonthData month, Calendar minCal, Calendar maxCal,
                                               List<Calendar> selected) {
        List<WeekData> weeks = new ArrayList<WeekData>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(month.getDate());
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Moves back to the Sunday on or before the 1st: if the 1st is a Wednesday (DAY_OF_WEEK
        // 4), it adds 1 - 4 = -3 days, while a Sunday 1st adds 0.
        cal.add(Calendar.DATE, Calendar.SUNDAY - cal.get(Calendar.DAY_OF_WEEK));
        Calendar today = Calendar.getInstance();
        // A row is always added before the test, and rows continue while the next one would still
        // start in this month: a 31-day month starting on a Wednesday gives rows from the prior
        // Sunday and from the 5th, 12th, 19th and 26th, five in all.
        do {
            WeekData week = new WeekData();
            for (int i = 0; i < 7; i++) {
                Date date = cal.getTime();
                boolean currentMonth = cal.get(Calendar.MONTH) == month.getMonth();
                // Only days of this month can be chosen, from minCal through maxCal inclusive; a
                // null bound makes beforeDay false, so that side has no limit.
                boolean selectable = currentMonth && !beforeDay(cal, minCal) && !beforeDay(maxCal, cal);
                boolean isSelected = false;
                if (selected != null) {
                    for (Calendar s : selected) {
                        if (sameDay(s, cal)) {
                            isSelected = true;
                            break;
                        }
                    }
                }
                boolean isToday = sameDay(cal, today);
                DayData day = new DayData(date, currentMonth, selectable, isSelected, isToday,
                        String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
                if (isToday) {
                    day.setHoliday("今天");
                }
                week.getWeekList().add(day);
                cal.add(Calendar.DATE, 1);
            }
            weeks.add(week);
        } while (cal.get(Calendar.MONTH) == month.getMonth());
        return weeks;
    }

    /**
     * The weeks of month where only the days from startdate to lastdate that appear in prices (all
     * of them when prices is null) can be chosen.
     */
    public static List<WeekData> getSimpleMonthCells(MonthData month, Calendar startdate, Calendar lastdate,
                                                     List<Calendar> prices) {
        List<WeekData> weeks = getMonthCells(month, startdate, lastdate, null);
        for (WeekData week : weeks) {
            for (DayData day : week.getWeekList()) {
                // Clears the "今天" mark that getMonthCells puts on today.
                day.setHoliday("");
                // prices is a list of dates: an empty list leaves no day selectable, while null
                // keeps just the range rule.
                if (day.isSelectable() && prices != null) {
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(day.getDate());
                    boolean found = false;
                    for (Calendar p : prices) {
                        if (sameDay(p, cal)) {
                            found = true;
                            break;
                        }
                    }
                    day.setSelectable(found);
                }
            }
        }
        return weeks;
    }

    /** Puts each price on the day of month with the same date. */
    public static void formatMonthDataPrice(MonthData month, List<PriceData> prices) {
        if (month == null || prices == null || month.getListweek() == null) {
            return;
        }
        // Each cell's date becomes this key and is matched as a prefix, so a price whose date
        // string has a time after the day still matches.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        for (WeekData week : month.getListweek()) {
            for (DayData day : week.getWeekList()) {
                // Padding days from neighbouring months are skipped and get no price here.
                if (!day.isCurrentMonth()) {
                    continue;
                }
                String key = format.format(day.getDate());
                // The first matching price wins; a day with no match keeps whatever price it had
                // before.
                for (PriceData price : prices) {
                    if (price != null && price.getDate() != null && price.getDate().startsWith(key)) {
                        day.setPrice(price.getXljg());
                        day.setTeamNum(price.getTddh());
                        day.setEtjg(price.getEtjg());
                        day.setKdsl(price.getKdsl());
                        day.setJtxxjh(price.getJtxxjh());
                        day.setQtcpjh(price.getQtcpjh());
                        break;
                    }
                }
            }
        }
    }

    /** intevalsDay days from start on, each labelled like "12月13日 周日" ("今天" for today). */
    public static ArrayList<DayData> getDays(Calendar start, int intevalsDay) {
        ArrayList<DayData> days = new ArrayList<DayData>();
        Calendar cal = Calendar.getInstance();
        cal.setTime(start == null ? new Date() : start.getTime());
        Calendar today = Calendar.getInstance();
        // A count of 0 or less returns an empty list.
        for (int i = 0; i < intevalsDay; i++) {
            // Calendar.MONTH counts from 0, hence the + 1: MONTH 2, day 5 gives "3月5日" followed by
            // the weekday name, or by "今天" when that day is today.
            String label = (cal.get(Calendar.MONTH) + 1) + "月" + cal.get(Calendar.DAY_OF_MONTH) + "日 "
                    + (sameDay(cal, today) ? "今天" : WEEK_NAMES[cal.get(Calendar.DAY_OF_WEEK) - 1]);
            // The two-argument constructor leaves currentMonth, selected and today false; only
            // selectable is turned on.
            DayData day = new DayData(cal.getTime(), label);
            day.setSelectable(true);
            days.add(day);
            cal.add(Calendar.DATE, 1);
        }
        return days;
    }

    /**
     * False when either is null; hours and minutes are not compared.
     */
    static boolean sameDay(Calendar a, Calendar b) {
        return a != null && b != null && a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Strictly earlier by calendar day: the same date in either order gives false, and so does a
     * null on either side.
     */
    private static boolean beforeDay(Calendar a, Calendar b) {
        if (a == null || b == null) {
            return false;
        }
        if (a.get(Calendar.YEAR) != b.get(Calendar.YEAR)) {
            return a.get(Calendar.YEAR) < b.get(Calendar.YEAR);
        }
        return a.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR);
    }
}
