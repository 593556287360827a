/*
 * Drives CalendarActivity through its intent extras and taps on its day cells, then reads the
 * result it returns; one test checks DataTool's month cells and prices without any screen. Helpers
 * build midnight calendars from 1-based months. They collect the visible, clickable DayView cells
 * of the first month in the list, so a cell's index is its day of the month minus one.
 */
package cn.fenritor.android.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.libary.calender.DataTool;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.calender.DayView;
import cn.fenritor.android.libary.calender.MonthData;
import cn.fenritor.android.libary.calender.PriceData;
import cn.fenritor.android.libary.calender.WeekData;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The date picker the booking screens open, and the day cells it is made of. */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Clears every field first so the value has no time of day, then subtracts one from the month
     * because Calendar months start at zero: day(y, 3, 2) is the 2nd of March.
     */
    private static Calendar day(int year, int month, int dayOfMonth) {
        Calendar cal = Calendar.getInstance();
        cal.clear();
        cal.set(year, month - 1, dayOfMonth);
        return cal;
    }

    /** The clickable day cells of the first month shown, in date order. */
    private static List<DayView> daysOfFirstMonth(Activity activity) {
        // Each row of the list is a month, and row 0 is the first month the range shows, the
        // minDate month here.
        ListView months = activity.findViewById(cn.fenritor.vip.ui.shgm.R.id.calendar_picker_view);
        List<DayView> days = new ArrayList<>();
        collect((ViewGroup) months.getChildAt(0), days);
        return days;
    }

    /**
     * Walks depth-first in child order; hidden groups are skipped whole, and hidden or unclickable
     * day cells are left out, so only days that can be chosen are counted.
     */
    private static void collect(ViewGroup group, List<DayView> days) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof DayView) {
                if (child.getVisibility() == View.VISIBLE && child.isClickable()) {
                    days.add((DayView) child);
                }
            } else if (child instanceof ViewGroup && child.getVisibility() == View.VISIBLE) {
                collect((ViewGroup) child, days);
            }
        }
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(CalendarActivity.class, intent).setup().get();
    }

    @Test
    public void choosingADayReturnsItToTheScreenThatAsked() throws Exception {
        // The range spans two months, and DATE marks the day chosen before the picker opened.
        Intent intent = new Intent().putExtra("minDate", "2027-03-01").putExtra("maxDate", "2027-04-30")
                .putExtra("DATE", "2027-03-10");
        try (FakeBackend backend = FakeBackend.start()) {
            Activity calendar = open(intent);
            List<DayView> march = daysOfFirstMonth(calendar);
            // Within this range all 31 days of the first month can be chosen.
            assertEquals(31, march.size());
            // Index 14 is the 15th, which the screen returns as CHOOSE_DATE with result code 300
            // before finishing.
            march.get(14).performClick();

            assertTrue(calendar.isFinishing());
            assertEquals(300, Shadows.shadowOf(calendar).getResultCode());
            assertEquals("2027-03-15", Shadows.shadowOf(calendar).getResultIntent().getStringExtra("CHOOSE_DATE"));
        }
    }

    @Test
    public void aHotelStayEndsAtMostFifteenNightsAfterCheckIn() throws Exception {
        // MODEL 6 with a two-day DATES list asks for a check-in and check-out pair; the days given
        // are the 2nd and the 3rd.
        Intent intent = new Intent().putExtra("minDate", "2027-03-01").putExtra("maxDate", "2027-04-30")
                .putExtra("MODEL", 6).putExtra("DATES", new ArrayList<>(Arrays.asList(day(2027, 3, 2), day(2027, 3, 3))));
        try (FakeBackend backend = FakeBackend.start()) {
            Activity calendar = open(intent);
            List<DayView> march = daysOfFirstMonth(calendar);
            // Tapping the 1st makes it the check-in and prompts for the check-out day, so the
            // screen stays open.
            march.get(0).performClick();
            assertEquals("请选择离店日期", ShadowToast.getTextOfLatestToast());
            // Index 16 is the 17th, sixteen nights after the 1st and one over the limit of 15, so
            // it is refused with a toast and the screen stays open.
            march.get(16).performClick();
            assertEquals("最多入住15天", ShadowToast.getTextOfLatestToast());
            assertFalse(calendar.isFinishing());
            // Index 15 is the 16th, exactly 15 nights, so it is accepted and ends the choice.
            march.get(15).performClick();

            // CHOOSE_DATES holds the check-in and check-out days in that order; the second carries
            // the 离店 label.
            ArrayList<?> chosen = (ArrayList<?>) Shadows.shadowOf(calendar).getResultIntent().getSerializableExtra("CHOOSE_DATES");
            assertEquals(2, chosen.size());
            assertEquals("离店", ((DayData) chosen.get(1)).getLeftTopValue());
        }
    }

    @Test
    public void monthCellsAreSelectableOnlyWithinTheRangeAndCarryTheirPrices() {
        MonthData march = new MonthData(2, 2027, day(2027, 3, 1).getTime());
        // The selectable range runs from the 10th to the 20th, and the 12th is passed as already
        // chosen.
        march.setListweek(DataTool.getMonthCells(march, day(2027, 3, 10), day(2027, 3, 20), Arrays.asList(day(2027, 3, 12))));
        PriceData price = new PriceData();
        // The price date carries a time part, which formatMonthDataPrice is expected to match
        // against the day alone.
        price.setDate("2027-03-12 00:00:00");
        price.setXljg("680");
        DataTool.formatMonthDataPrice(march, Arrays.asList(price));

        List<String> selectable = new ArrayList<>();
        DayData twelfth = null;
        for (WeekData week : march.getListweek()) {
            for (DayData d : week.getWeekList()) {
                if (d.isSelectable()) {
                    selectable.add(d.getValue());
                }
                if (d.isCurrentMonth() && "12".equals(d.getValue())) {
                    twelfth = d;
                }
            }
        }
        // The 10th through the 20th inclusive is 11 days, and the first of them is the 10th, so no
        // day outside the range can be chosen.
        assertEquals(11, selectable.size());
        assertEquals("10", selectable.get(0));
        assertTrue(twelfth.isSelected());
        // The xljg value 680 is shown with a yuan sign before it.
        assertEquals("¥680", twelfth.showPriceValue());
        // The label puts two spaces before the month and pads it to two digits.
        assertEquals("2027年  03月", march.getLabel());
    }
}
