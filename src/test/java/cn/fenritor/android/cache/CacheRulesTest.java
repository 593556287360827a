/*
 * Checks rules of the caches the booking screens share: hotel dates, the signed-in member, which
 * products are open, and payment code names. These caches are reached through static methods and
 * getInstance, so each test sets the values it relies on before it asserts.
 */
package cn.fenritor.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.member.response.LoginResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the shared caches apply for the booking screens. */
@RunWith(RobolectricTestRunner.class)
public class CacheRulesTest {

    @Test
    public void hotelCheckOutIsCheckInPlusTheNightsAndIsBackToOneNightFromTodayWithANewSearch() {
        // The hotel cache is one shared instance, so its check-in day and night count stay set
        // until cleanAllData.
        HotelCache cache = HotelCache.getInstance();
        cache.setCheckInDay("2026-12-30");
        cache.setNightCount(3);
        // Check-out is derived as check-in plus the night count; three nights from the day set
        // here carries over both a month end and a year end.
        assertEquals("2027-01-02", cache.getCheckOutDay());
        cache.cleanAllData();
        // The expected value is built with VeDate from today's date, so the assertion holds on
        // whichever day the test runs.
        assertEquals(VeDate.getNextDay(VeDate.getStringDateShort(), "1"), cache.getCheckOutDay());
    }

    @Test
    public void theSignedInMemberIsTheTravellerUntilSignedOut() {
        LoginResponse member = new LoginResponse();
        member.setSts("0");
        member.setXm("张三");
        member.setClkid("C001");
        CacheLoginMemberInfo.setVipMember(member);
        assertTrue(CacheLoginMemberInfo.isLogin());
        // Contact 0 is built from the stored member: its name and id come from setXm and setClkid
        // above.
        Contact self = CacheData.getVipContact(0);
        assertEquals("张三", self.getName());
        assertEquals("C001", self.getEmpNo());
        assertEquals("2", self.getChoosetype());

        // Signing out with a null argument clears the member, and contact 0 is then null.
        CacheLoginMemberInfo.cancellationLogin(null);
        assertFalse(CacheLoginMemberInfo.isLogin());
        assertNull(CacheData.getVipContact(0));
    }

    @Test
    public void productsAreOpenByTheStoredListButFlightsAlwaysInB2G() {
        // Before any list is stored, 0500 counts as open.
        assertTrue(CacheData.isOpenCurrentProduct("0500"));
        // The stored list is comma-separated; after it, 0500 is closed because it is not in the
        // list.
        CacheData.setCpbh("0400,0700");
        assertTrue(CacheData.isOpenCurrentProduct("0700"));
        assertFalse(CacheData.isOpenCurrentProduct("0500"));
        // 0100 is not in the list yet is open, the flight case named in the test.
        assertTrue(CacheData.isOpenCurrentProduct("0100"));
    }

    @Test
    public void officialPaymentCodesAreShownByName() {
        assertEquals("公务卡", CacheFlightCommonData.getGwyNameByCode("1"));
        // A code with no known name is returned as it came in.
        assertEquals("5", CacheFlightCommonData.getGwyNameByCode("5"));
    }
}
