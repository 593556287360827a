/*
 * Tests the hotel list screen on its own, built from an empty intent over a HotelCache singleton
 * that @Before clears and fills with city 0201 and a freshly built list request. Each test sets
 * FakeBackend replies for the list service and, where the filter screen is used, for its base
 * data. It then checks what the list shows or what a later list request sends. The filter screen
 * is built from the intent the list started for a result, and its result is handed back with
 * receiveResult before the test waits for a second list request.
 */
package cn.fenritor.android.hotel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** The hotel list screen: a refusal, an empty result under a filter, the filter screen's star and price sent with the list, a hotel's detail from its rooms. */
@RunWith(RobolectricTestRunner.class)
public class HotelListAnswersTest {

    /**
     * The list service name, shared by the replies, lastCall and the call counts.
     */
    private static final String SERVICE = "HOTEL_B2G_getHotelList";

    @Before
    public void searchBuilt() {
        // HotelCache is one shared instance, so each test starts by clearing it.
        HotelCache cache = HotelCache.getInstance();
        cache.cleanAllData();
        // As after a fresh start, the filter's base data is not loaded yet (the cache outlives a search).
        cache.setBaseData(null, false);
        cache.getCacheSearch().setDesCityId("0201");
        // Runs after the city is set, so the request built here is based on city 0201.
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
    }

    @Test
    public void refusalShowsItsReasonAndNoHotels() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A reply with sts -1 and rtp text should make the screen show that text and the count
            // 共0家.
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"城市暂未开通\"}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("城市暂未开通"));
            assertTrue(Views.allTexts(list).contains("共0家"));
        }
    }

    @Test
    public void emptyFilteredResultOffersAllHotelsWithoutTheFilter() throws Exception {
        // The jgs and jgz filter values, 300 and 500, are put on the request before the screen is
        // built, so the first request carries them.
        HotelCache.getInstance().getHotelListRequest().setJgs("300");
        HotelCache.getInstance().getHotelListRequest().setJgz("500");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"total\":0,\"jdjh\":[]}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("查看所有酒店"));
            // Confirms that the first request did carry jgs 300.
            assertTrue(backend.lastCall(SERVICE).get("data").contains("<jgs>300</jgs>"));

            // This is the error view's second button, the 查看所有酒店 offer shown at 340.
            Views.tap(list.findViewById(R.id.errorviewlayout_otherbutton));
            // Waits for a second list request. Counting only this service's calls ignores any
            // other calls.
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> SERVICE.equals(c.get("service"))).count() == 2);
            // The second request has no jgs element at all; the failure message is the request
            // itself.
            assertFalse(backend.lastCall(SERVICE).get("data"), backend.lastCall(SERVICE).get("data").contains("<jgs>"));
        }
    }

    @Test
    public void starAndPriceChosenInTheFilterAreSentWithTheList() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Base data for the filter: the stars 四星级 and 五星级, and the price bands 300以下 and
            // 300-600.
            backend.answer("HOTEL_B2G_getHotelBaseDataList", "{\"sts\":\"0\",\"xjjh\":[{\"xjmc\":\"四星级\",\"sxh\":\"4\"},"
                    + "{\"xjmc\":\"五星级\",\"sxh\":\"5\"}],\"jgjh\":[{\"jgbh\":\"1\",\"jgs\":\"0\",\"jgz\":\"300\",\"qc\":\"300以下\"},"
                    + "{\"jgbh\":\"2\",\"jgs\":\"300\",\"jgz\":\"600\",\"qc\":\"300-600\"}]}");
            backend.answer(SERVICE, "{\"sts\":\"0\",\"total\":2,\"jdjh\":[{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\"},"
                    + "{\"jdid\":\"H2\",\"jdzwmc\":\"浦东大酒店\",\"zdj\":\"560\"}]}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("浦东大酒店"));
            Views.click(list, "筛选");
            ShadowActivity.IntentForResult open = Shadows.shadowOf(list).getNextStartedActivityForResult();
            HotelScreenActivity screen = Robolectric.buildActivity(HotelScreenActivity.class, open.intent).setup().get();
            // The options appear only once the base data is answered, since @Before left it
            // unloaded.
            FakeBackend.waitUntil(() -> Views.texts(screen).containsAll(List.of("五星级", "300-600")));
            Views.click(screen, "五星级");
            Views.click(screen, "300-600");
            Views.click(screen, "确定");
            Shadows.shadowOf(list).receiveResult(open.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> SERVICE.equals(c.get("service"))).count() == 2);
            String sent = backend.lastCall(SERVICE).get("data");
            // The chosen 五星级 is sent as its sxh, 5, and the 300-600 band as jgs 300 and jgz 600.
            assertTrue(sent, sent.contains("<xj>5</xj>") && sent.contains("<jgs>300</jgs>") && sent.contains("<jgz>600</jgz>"));
        }
    }

    @Test
    public void theThemesFirstEntryDropsTheChosenThemesAndKeepsTheFacilities() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The themes and the facilities each start with a 不限 entry whose id is 0.
            backend.answer("HOTEL_B2G_getHotelBaseDataList", "{\"sts\":\"0\",\"ztjh\":[{\"ztjc\":\"不限\",\"ztbh\":\"0\"},"
                    + "{\"ztjc\":\"商务出行\",\"ztbh\":\"T1\"},{\"ztjc\":\"亲子酒店\",\"ztbh\":\"T2\"}],"
                    + "\"ssjh\":[{\"ssjc\":\"不限\",\"ssbh\":\"0\"},{\"ssjc\":\"免费停车\",\"ssbh\":\"S1\"}]}");
            backend.answer(SERVICE, "{\"sts\":\"0\",\"total\":1,\"jdjh\":[{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\"}]}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("外滩饭店"));
            Views.click(list, "筛选");
            ShadowActivity.IntentForResult open = Shadows.shadowOf(list).getNextStartedActivityForResult();
            HotelScreenActivity screen = Robolectric.buildActivity(HotelScreenActivity.class, open.intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(screen).containsAll(List.of("商务出行", "免费停车")));
            Views.click(screen, "商务出行");
            Views.click(screen, "免费停车");
            // The themes' 不限 (shown above the facilities' one) takes back the theme.
            Views.click(screen, "不限", 0);
            Views.click(screen, "确定");
            Shadows.shadowOf(list).receiveResult(open.intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> SERVICE.equals(c.get("service"))).count() == 2);
            String sent = backend.lastCall(SERVICE).get("data");
            // The theme id T1 is gone while the facility S1 is still sent.
            assertTrue(sent, !sent.contains("T1") && sent.contains("<jdxxsslbjh>S1</jdxxsslbjh>"));
        }
    }

    @Test
    public void aHotelsRoomsOpenItsDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"total\":2,\"jdjh\":[{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\"},"
                    + "{\"jdid\":\"H2\",\"jdzwmc\":\"浦东大酒店\",\"zdj\":\"560\"}]}");
            backend.answer("HOTEL_B2G_getHotelInfo", "{\"sts\":\"0\",\"jdmc\":\"浦东大酒店\",\"xjmc\":\"五星级\",\"xj\":\"5\","
                    + "\"jddz\":\"浦东新区世纪大道1号\",\"jdjj\":\"临江而建的商务酒店\",\"jddh\":\"021-50000000\"}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("浦东大酒店"));
            ListView hotels = Views.find(list.getWindow().getDecorView(), ListView.class);
            // The header count plus one is the second hotel row, H2.
            hotels.getAdapter().getView(hotels.getHeaderViewsCount() + 1, null, hotels).performClick();
            HotelRoomListActivity rooms = Robolectric.buildActivity(HotelRoomListActivity.class, Steps.started(list, HotelRoomListActivity.class)).setup().get();
            // Index 1 picks the second view showing the hotel name on the rooms screen, and
            // clicking it opens the detail.
            Views.click(rooms, "浦东大酒店", 1);
            HotelDetailInfoAcitivity detail = Robolectric.buildActivity(HotelDetailInfoAcitivity.class,
                    Steps.started(rooms, HotelDetailInfoAcitivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("临江而建的商务酒店"));
            // The detail request names hotel H2.
            assertTrue(backend.lastCall("HOTEL_B2G_getHotelInfo").get("data").contains("<jdid>H2</jdid>"));
            assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(List.of("五星级", "浦东新区世纪大道1号", "021-50000000")));
        }
    }
}
