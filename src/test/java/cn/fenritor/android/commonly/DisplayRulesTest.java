/*
 * Checks the plain helpers for dates (VeDate), money (Arith, FormatUtils) and input checking
 * (CheckColumn) by fixed inputs against their expected outputs. One screen test also checks that a
 * list's error view shows the backend's message. The date cases sit on month, year and leap-day
 * edges, so a change to the calendar arithmetic shows at once. Dates relative to today come from
 * getStringDateShort, so the named-day checks hold on whatever day they run.
 */
package cn.fenritor.android.commonly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The date, price and input rules the booking screens apply, and the message a list shows when its request fails. */
@RunWith(RobolectricTestRunner.class)
public class DisplayRulesTest {

    @Test
    public void stayDatesCrossMonthAndYearEnds() {
        // 30 December plus 3 days rolls over both the month and the year to 2 January.
        assertEquals("2027-01-02", VeDate.getNextDay("2026-12-30", "3"));
        // A time after the date is accepted. Going back one day from 1 March in a leap year lands
        // on 29 February.
        assertEquals("2024-02-29", VeDate.getNextDay("2024-03-01 08:30", "-1"));
        // getTwoDay gives the first date minus the second as a string: 2 January minus 30 December
        // is 3.
        assertEquals("3", VeDate.getTwoDay("2027-01-02", "2026-12-30"));
        assertEquals("周三", VeDate.getWeekz("2026-12-30"));
        // Text that is not a date gives an empty string instead of an exception.
        assertEquals("", VeDate.getNextDay("明天", "1"));
    }

    @Test
    public void todayAndTheNextDaysAreNamed() {
        String today = VeDate.getStringDateShort();
        assertEquals("今天", VeDate.getDay(today));
        assertEquals("后天", VeDate.getDay(VeDate.getNextDay(today, "2")));
        assertEquals("昨天", VeDate.getHistoryDate(VeDate.getNextDay(today, "-1")));
        // Three days ahead has no name and gives an empty string.
        assertEquals("", VeDate.getDay(VeDate.getNextDay(today, "3")));
    }

    @Test
    public void momentsAreComparedAndRangesMayBeOpen() {
        // compareTime is strict: equal moments give false.
        assertTrue(VeDate.compareTime("2026-12-30 08:05", "2026-12-30 08:00"));
        assertFalse(VeDate.compareTime("2026-12-30 08:00", "2026-12-30 08:00"));
        // 09:35 minus 08:00 is 95 minutes, which formatminuteToTime splits into 1 hour (60) and 35
        // minutes.
        assertEquals("95", VeDate.getTwoDayTypeMin("2026-12-30 09:35", "2026-12-30 08:00"));
        assertEquals("1小时35分", VeDate.formatminuteToTime(95));
        // The end of the range is inclusive; one day past it is outside.
        assertTrue(VeDate.checkDateInScope("2026-12-01", "2026-12-31", "2026-12-31"));
        assertFalse(VeDate.checkDateInScope("2026-12-01", "2026-12-31", "2027-01-01"));
        // An empty start with the extra 0 argument leaves the range open below, so a date long
        // before the end is still in scope.
        assertTrue(VeDate.checkDateInScope("", "2026-12-31", "2000-01-01", 0));
    }

    @Test
    public void pricesAreExactAndShownWithoutTrailingZeros() {
        // Decimal arithmetic: 0.1 + 0.2 is exactly 0.3 here, which plain double addition does not
        // give. A delta of 0 demands exact equality.
        assertEquals(0.3, Arith.add(0.1, 0.2), 0);
        // String operands are parsed: 1280.15 minus 1279 is exactly 1.15.
        assertEquals(1.15, Arith.sub("1280.15", "1279"), 0);
        // div rounds to the given scale, so 1/3 at 2 places is 0.33. round takes 2.345 up to 2.35
        // at 2 places.
        assertEquals(0.33, Arith.div(1, 3, 2), 0);
        assertEquals(2.35, Arith.round(2.345, 2), 0);
        // Blank strings count as zero rather than failing.
        assertEquals(0.0, Arith.add("", " "), 0);
        // Trailing zeros are dropped (12.50 shows as 12.5, 1280.00 as 1280), and a price that is
        // not a number passes through unchanged.
        assertEquals("12.5", FormatUtils.formatPrice(12.50));
        assertEquals("1280", FormatUtils.formatPrice("1280.00"));
        assertEquals("面议", FormatUtils.formatPrice("面议"));
        // The discount 0.85 scaled by 10 shows as 8.5.
        assertEquals("8.5", FormatUtils.formatDisCount("0.85", "10"));
    }

    @Test
    public void personalNumbersAreMaskedForDisplay() {
        // A phone keeps only its first three and last four digits. A card keeps its first and last
        // four, with one star per hidden digit: 19 digits leave 11 stars.
        assertEquals("138****5678", FormatUtils.formatPhoneShow("13812345678"));
        assertEquals("6222***********1234", FormatUtils.formatCardShow("6222000011112221234"));
        // With these two flags the date shows as month and day followed by the weekday.
        assertEquals("12月30日 周三", FormatUtils.formatDateShwo("2026-12-30", false, true));
    }

    @Test
    public void idCardNumbersAreCheckedForLengthBirthdayAndCheckDigit() {
        // An empty string means the number is valid, and a lower-case x is accepted as the check
        // character.
        assertEquals("", CheckColumn.checkSFZ("11010519491231002x"));
        // Changing only the last character breaks the check digit. Month 13 is reported as a bad
        // birthday rather than a bad check digit, and 14 characters fail on length.
        assertEquals("身份证号码校验位不正确", CheckColumn.checkSFZ("110105194912310021"));
        assertEquals("身份证号码出生日期不正确", CheckColumn.checkSFZ("110105194913310021"));
        assertEquals("身份证号码应为18位", CheckColumn.checkSFZ("11010519491231"));
        // checkSFZPnr answers the same short number with "18" instead of a sentence.
        assertEquals("18", CheckColumn.checkSFZPnr("11010519491231"));
    }

    @Test
    public void travellerNamesPhonesAndMailsAreChecked() {
        // null means the name is accepted; both a Chinese name and an English one written
        // surname/given name pass.
        assertNull(CheckColumn.checkOrderEditName("张三"));
        assertNull(CheckColumn.checkOrderEditName("ZHANG/SAN"));
        // An English name with a space instead of the slash, a name with a digit, and a blank name
        // each get their own message.
        assertEquals("英文姓名格式应为姓/名", CheckColumn.checkOrderEditName("ZHANG SAN"));
        assertEquals("姓名不能包含数字", CheckColumn.checkOrderEditName("张三2"));
        assertEquals("姓名不能为空", CheckColumn.checkOrderEditName(" "));
        // The 11-digit number starting with 1 passes, while a 10-digit number starting with 2
        // fails.
        assertTrue(CheckColumn.checkPhone("13812345678"));
        assertFalse(CheckColumn.checkPhone("2381234567"));
        // A mail domain without a dot is rejected.
        assertTrue(CheckColumn.checkEmail("a.b@example.cn"));
        assertFalse(CheckColumn.checkEmail("a.b@example"));
    }

    @Test
    public void aListWhoseRequestFailsShowsTheBackendsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // sts 2 is not a success, so the list screen shows rtp in its error title instead of
            // rows.
            backend.answer("COMM_B2G_getReasonOfContrary", "{\"sts\":\"2\",\"rtp\":\"暂无违背原因\"}");
            TravelInfoSupplementActivity info = Robolectric.buildActivity(TravelInfoSupplementActivity.class,
                    new Intent().putExtra("iswebei", true).putExtra("MODEL", 0)).setup().get();
            // The answer arrives asynchronously, so the title text is polled for.
            FakeBackend.waitUntil(() -> "暂无违背原因".contentEquals(((TextView) info.findViewById(R.id.list_err_title)).getText()));
            // isShown also requires the view's parents to be visible, not just the text to be set.
            assertTrue(info.findViewById(R.id.list_err_title).isShown());
        }
    }
}
