/*
 * Checks how HotelSearchLogic.fromatHotelListSearchRequest turns the shared HotelCache search into
 * the GetHotelListRequest it stores in that cache. The first argument selects the search kind, and
 * 1 and 2 are used here. The keyword, a chosen POI, VeApplication's static location, the range,
 * the international flag and the app's hotel code each change which fields are set or cleared.
 * Each test starts from the cache as freshSearch resets it. The request object is updated in
 * place, so a reference read earlier shows later rebuilds. The last test checks Coordtransform's
 * BD09 and GCJ02 conversions against fixed values.
 */
package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.index.VeApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that turn the cached hotel search into the list request, and the coordinate conversion the map rests on. */
@RunWith(RobolectricTestRunner.class)
public class HotelSearchRequestRulesTest {

    /**
     * This is the singleton, so every test in the class works on the same instance.
     */
    private final HotelCache cache = HotelCache.getInstance();

    /**
     * Runs before each test: it empties the cache and sets hotel code 0 and city 0201, so no
     * search state is carried between tests.
     */
    @Before
    public void freshSearch() {
        cache.cleanAllData();
        VeApplication.getInstance().setHotelCode(0);
        cache.getCacheSearch().setDesCityId("0201");
    }

    @Test
    public void staySpansTheChosenNightsFromCheckIn() {
        String today = VeDate.getStringDateShort();
        // With no check-in day or night count set, the stay is today for one night.
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        assertEquals(today, cache.getHotelListRequest().getRzrq());
        assertEquals(VeDate.getNextDay(today, "1"), cache.getHotelListRequest().getLdrq());

        // Three nights from 2027-01-30 cross the month end: 01-31, 02-01 and 02-02, so ldrq is
        // 2027-02-02.
        cache.setCheckInDay("2027-01-30");
        cache.setNightCount(3);
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        assertEquals("2027-01-30", cache.getHotelListRequest().getRzrq());
        assertEquals("2027-02-02", cache.getHotelListRequest().getLdrq());
    }

    @Test
    public void keywordDecidesTheSearchKind() {
        // A keyword gives lx 3 and is sent as jdzwmc, while the city stays in szcs.
        cache.getCacheSearch().setSearchKey("外滩");
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        GetHotelListRequest request = cache.getHotelListRequest();
        assertEquals("3", request.getLx());
        assertEquals("外滩", request.getJdzwmc());
        assertEquals("0201", request.getSzcs());

        // With the keyword gone and a POI set, lx becomes 2 and jdzwmc is emptied rather than left
        // null. The POI's coordinates are sent, and request still points at the same object.
        cache.getCacheSearch().setSearchKey(null);
        HotelPoi poi = new HotelPoi();
        poi.setBdjd("121.49");
        poi.setBdwd("31.24");
        cache.getCacheSearch().setPoi(poi);
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        assertEquals("2", request.getLx());
        assertEquals("", request.getJdzwmc());
        assertEquals("121.49", request.getBdjd());
        assertEquals("31.24", request.getBdwd());
    }

    @Test
    public void nearbySearchUsesLocationAndRangeInsteadOfCity() {
        // Kind 2 reads the location from VeApplication's static fields, not from the cache.
        VeApplication.mlontitude = 121.5;
        VeApplication.mlatitude = 31.2;
        cache.getCacheSearch().setRange("3");
        HotelSearchLogic.fromatHotelListSearchRequest(2, cache);
        GetHotelListRequest request = cache.getHotelListRequest();
        // The nearby search clears szcs and sends lx 4, the location as strings, the range as jl
        // and gngj 1.
        assertEquals("", request.getSzcs());
        assertEquals("4", request.getLx());
        assertEquals("121.5", request.getBdjd());
        assertEquals("31.2", request.getBdwd());
        assertEquals("3", request.getJl());
        assertEquals("1", request.getGngj());

        // Kind 1 with the international flag drops jl to null and sets gngj 0.
        cache.getCacheSearch().setIsinternationa(true);
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        assertEquals(null, request.getJl());
        assertEquals("0", request.getGngj());
    }

    @Test
    public void selfRunNearbySearchDropsTheEarlierKeyword() {
        // The search screen runs in self-run mode (hotel code 1).
        VeApplication.getInstance().setHotelCode(1);
        // Under hotel code 1, a kind 1 search still sends the keyword as jdzwmc.
        cache.getCacheSearch().setSearchKey("外滩");
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        GetHotelListRequest request = cache.getHotelListRequest();
        assertEquals("外滩", request.getJdzwmc());

        VeApplication.mlontitude = 121.5;
        VeApplication.mlatitude = 31.2;
        // Kind 2 under code 1 sends lx 2, not the 4 it sends under code 0, and empties the earlier
        // keyword.
        HotelSearchLogic.fromatHotelListSearchRequest(2, cache);
        assertEquals("2", request.getLx());
        assertEquals("121.5", request.getBdjd());
        assertEquals("", request.getJdzwmc());
    }

    @Test
    public void baiduAndNationalCoordinatesConvertBothWays() {
        // The expected values are compared to within 1e-9.
        Double[] gcj = Coordtransform.BD09ToGCJ02(116.404, 39.915);
        assertEquals(116.39762729119315, gcj[0], 1e-9);
        assertEquals(39.90865673957631, gcj[1], 1e-9);
        // The round trip only returns the start within 1e-5, so the two conversions are close but
        // not exact inverses.
        Double[] bd = Coordtransform.GCJ02ToBD09(gcj[0], gcj[1]);
        assertEquals(116.404, bd[0], 1e-5);
        assertEquals(39.915, bd[1], 1e-5);
    }
}
