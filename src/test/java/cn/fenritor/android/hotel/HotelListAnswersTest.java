package cn.fenritor.android.hotel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** How the hotel list screen answers the backend: a refusal, and an empty result under a filter. */
@RunWith(RobolectricTestRunner.class)
public class HotelListAnswersTest {

    private static final String SERVICE = "HOTEL_B2G_getHotelList";

    @Before
    public void searchBuilt() {
        HotelCache cache = HotelCache.getInstance();
        cache.cleanAllData();
        cache.getCacheSearch().setDesCityId("0201");
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
    }

    @Test
    public void refusalShowsItsReasonAndNoHotels() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"城市暂未开通\"}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("城市暂未开通"));
            assertTrue(Views.allTexts(list).contains("共0家"));
        }
    }

    @Test
    public void emptyFilteredResultOffersAllHotelsWithoutTheFilter() throws Exception {
        HotelCache.getInstance().getHotelListRequest().setJgs("300");
        HotelCache.getInstance().getHotelListRequest().setJgz("500");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"total\":0,\"jdjh\":[]}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("查看所有酒店"));
            assertTrue(backend.lastCall(SERVICE).get("data").contains("<jgs>300</jgs>"));

            list.findViewById(R.id.errorviewlayout_otherbutton).performClick();
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> SERVICE.equals(c.get("service"))).count() == 2);
            assertFalse(backend.lastCall(SERVICE).get("data"), backend.lastCall(SERVICE).get("data").contains("<jgs>"));
        }
    }
}
