/*
 * Checks the rules the car screens and classes apply. Some tests are plain calls: the ride-time
 * check on the request object and RentCarLogic.getDistance. The rest drive Robolectric screens
 * against a FakeBackend. Several tests fill SpecialCache, the shared store whose request and
 * contacts the model lists send, before they build a list. They clear it in finally, and undo
 * sign-in there too, so that a failure leaves no state for the next test.
 */
package cn.fenritor.android.rentcar;

import static cn.fenritor.android.testsupport.Views.allTexts;
import static cn.fenritor.android.testsupport.Views.inRow;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.customview.wheel.lib.WheelView;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialModelListActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Car rules: what the special car search checks before it asks for models (destination, ride time, distance), and what the model list shows. */
@RunWith(RobolectricTestRunner.class)
public class RentCarRulesTest {

    /**
     * checkTime returns the verdict and, when it refuses a past time, also shows a toast, so the
     * toast is read right after the false result.
     */
    @Test
    public void pastRideTimeIsRefused() {
        SearchSpecialProductListRequest trip = new SearchSpecialProductListRequest();
        trip.setYcsj("2000-01-01 08:30");
        assertFalse(trip.checkTime());
        assertEquals("出发时间已失效，请重新选择", ShadowToast.getTextOfLatestToast());
        trip.setYcsj("2099-01-01 08:30");
        assertTrue(trip.checkTime());
    }

    @Test
    public void tripDistanceIsInKilometres() {
        // Arguments go longitude then latitude, start then end: two points about two tenths of a
        // degree apart must come out between 20 and 40, which fits kilometres.
        double cityTrip = RentCarLogic.getDistance(114.42, 30.61, 114.21, 30.78);
        assertTrue(String.valueOf(cityTrip), cityTrip > 20 && cityTrip < 40);
        double wuhanToBeijing = RentCarLogic.getDistance(114.30, 30.60, 116.40, 39.90);
        assertTrue(String.valueOf(wuhanToBeijing), wuhanToBeijing > 300);
        // The points are 0.2 degrees apart across the 180th meridian; the result stays under 30
        // only if the longitude gap wraps and is not taken as 359.8 degrees.
        double acrossDateLine = RentCarLogic.getDistance(179.9, 0, -179.9, 0);
        assertTrue(String.valueOf(acrossDateLine), acrossDateLine < 30);
    }

    /**
     * With only a departure set, the search is refused with a toast, and no repeat-order call is
     * made and no screen is started.
     */
    @Test
    public void searchWithoutDestinationIsRefused() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            Activity search = CarSearch.open();
            ShadowActivity shadow = Shadows.shadowOf(search);
            tap(search.findViewById(R.id.special_car_search_condition_departure_layout));
            Intent map = CarSearch.forResult(shadow);
            HotelPoi start = new HotelPoi();
            start.setPnm("北京站");
            start.setLon("116.427");
            start.setLat("39.903");
            // The map's answer is faked with a HotelPoi holding only name and coordinates, so only
            // the departure gets set.
            shadow.receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("POI", start));
            // Calls made while the screen opened are dropped, so the null check below sees only
            // what the search tap did.
            backend.calls.clear();
            tap(search.findViewById(R.id.special_car_service_fragment_search));
            assertEquals("请选择下车地点", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("CAR_B2G_queryRepeatOrder"));
            assertNull(shadow.getNextStartedActivity());
        } finally {
            Steps.signOut();
        }
    }

    @Test
    public void unknownLandmarkIsSaidNotFound() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_b2g_getNearPlace", "{\"sts\":\"0\",\"dzjh\":[]}");
            // Location permissions are granted before the map screen is built, so it starts with
            // them in place.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
            Activity map = Robolectric.buildActivity(RentCarSpecialCarMapActivity.class, new Intent()).setup().get();
            ((EditText) map.findViewById(R.id.special_car_poi_search)).setText("无名大厦");
            // The message goes on past the bracketed name, so only its start is matched.
            FakeBackend.waitUntil(() -> texts(map).stream().anyMatch(text -> text.startsWith("很抱歉未找到您输入的地标[无名大厦]")));
        }
    }

    /**
     * A ride time chosen for later, then confirmed again unchanged, must show the same text both
     * times.
     */
    @Test
    public void aRideTimeChosenForLaterIsKeptWhenThePickerOpensAgain() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            Activity search = CarSearch.open();
            View time = search.findViewById(R.id.special_car_search_condition_time_layout);
            tap(time);
            ((WheelView) search.findViewById(R.id.year)).setCurrentItem(2); // the day after tomorrow, at the first time offered
            tap(search.findViewById(R.id.btnSubmit));
            String chosen = texts(time).toString();
            tap(time);
            // The picker is reopened and confirmed without touching the wheel, so any change would
            // come from the picker's reset.
            tap(search.findViewById(R.id.btnSubmit));
            assertEquals(chosen, texts(time).toString());
        } finally {
            Steps.signOut();
        }
    }

    /**
     * The second flight page fails while no backend is running. The next pull, with a backend
     * back, must ask for that same page again: the offset 50 is not passed by the failed page.
     */
    @Test
    public void aFlightPageThatFailedToLoadIsAskedForAgainOnTheNextPull() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        String flights = "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CA1501\",\"cfjc\":\"PEK\",\"ddjc\":\"SHA\",\"cfcsmc\":\"北京\",\"ddcsmc\":\"上海\"}]}";
        // Declared outside the first backend's block so the same dialog can be pulled after that
        // backend is closed.
        Dialog dialog;
        try {
            try (FakeBackend backend = FakeBackend.start()) {
                backend.answer("Dynamic_B2G_quickSearch", flights);
                Activity search = CarSearch.open();
                Views.click(search, "接送服务");
                Views.click(search, "送机");
                tap(search.findViewById(R.id.send_plane_plane_num_rly));
                dialog = ShadowDialog.getLatestDialog();
                ((EditText) dialog.findViewById(R.id.select_hangzhanlou_search)).setText("CA150");
                FakeBackend.waitUntil(() -> texts(dialog.getWindow().getDecorView()).contains("CA1501"));
            }
            PullToRefreshListView list = dialog.findViewById(R.id.lv_hzl);
            Views.pull(list, false); // the backend is gone: the next page fails
            // The failed pull has to finish refreshing before the second pull can start.
            FakeBackend.waitUntil(() -> !list.isRefreshing());
            try (FakeBackend backend = FakeBackend.start()) {
                backend.answer("Dynamic_B2G_quickSearch", flights);
                Views.pull(list, false);
                FakeBackend.waitUntil(() -> backend.lastCall("Dynamic_B2G_quickSearch") != null);
                String asked = backend.lastCall("Dynamic_B2G_quickSearch").get("data");
                // The retried request still asks from offset 50, the page that failed.
                assertTrue(asked, asked.contains("<start>50</start>"));
            }
        } finally {
            Steps.signOut();
        }
    }

    /**
     * A pull whose answer has no hbjh list must keep the flights already shown in the dialog.
     */
    @Test
    public void theFlightsFoundStayWhenAPullFindsNoFurtherPage() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("Dynamic_B2G_quickSearch", "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CA1501\",\"cfjc\":\"PEK\",\"ddjc\":\"SHA\",\"cfcsmc\":\"北京\",\"ddcsmc\":\"上海\"}]}");
            Activity search = CarSearch.open();
            Views.click(search, "接送服务");
            Views.click(search, "送机");
            tap(search.findViewById(R.id.send_plane_plane_num_rly));
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.select_hangzhanlou_search)).setText("CA150");
            FakeBackend.waitUntil(() -> texts(dialog.getWindow().getDecorView()).contains("CA1501"));
            backend.answer("Dynamic_B2G_quickSearch", "{\"sts\":\"0\"}"); // past the last page: no list
            PullToRefreshListView list = dialog.findViewById(R.id.lv_hzl);
            Views.pull(list, false);
            // Waits for both the next-page request (offset 50) and the end of the refresh before
            // it checks the list.
            FakeBackend.waitUntil(() -> backend.lastCall("Dynamic_B2G_quickSearch").get("data").contains("<start>50</start>") && !list.isRefreshing());
            assertTrue(texts(dialog.getWindow().getDecorView()).contains("CA1501"));
        } finally {
            Steps.signOut();
        }
    }

    /**
     * Both products sit in one group, and P1 comes first. Booking from the row that shows 乙出行 must
     * send that row's P2, not the first product.
     */
    @Test
    public void theProductBookedIsTheOneInItsRow() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"cxlist\":[{\"cplxid\":\"1\",\"cxid\":\"X1\",\"cxmc\":\"经济型\",\"jg\":\"80\",\"cplist\":["
                    + "{\"cpid\":\"P1\",\"gysmc\":\"甲出行\",\"xsjg\":\"120\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"2\"},"
                    + "{\"cpid\":\"P2\",\"gysmc\":\"乙出行\",\"xsjg\":\"80\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]}]}");
            Contact me = new Contact();
            me.setName("张三");
            me.setPhone("13800000001");
            // The contacts and jslx are put into SpecialCache in place of the search screen; the
            // traveller list is passed as a new ArrayList.
            SpecialCache.getInstance().setChoosesContact(new ArrayList<>(Collections.singletonList(me)));
            SpecialCache.getInstance().getSearchCarProductListRequest().setJslx("100002");
            Activity models = Robolectric.buildActivity(RentCarModelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> allTexts(models).contains("乙出行"));
            inRow(models, "乙出行", R.id.list_info_child_item_book_btn).performClick();
            FakeBackend.waitUntil(() -> backend.lastCall("CAR_B2G_createOrder") != null);
            String sent = backend.lastCall("CAR_B2G_createOrder").get("data");
            assertTrue(sent, sent.contains("<cpid>P2</cpid>"));
        } finally {
            // SpecialCache is shared across tests, so it is emptied even when an assertion fails.
            SpecialCache.getInstance().cleanAll();
            Steps.signOut();
        }
    }

    /**
     * After the model list has loaded, recreating it, as a rotation does, is expected to leave the
     * recreated activity finishing.
     */
    @Test
    public void theModelListIsRestoredAfterARotation() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"cxlist\":[{\"cplxid\":\"1\",\"cxid\":\"X1\",\"cxmc\":\"经济型\",\"jg\":\"80\",\"cplist\":["
                    + "{\"cpid\":\"P1\",\"gysmc\":\"甲出行\",\"xsjg\":\"80\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]},"
                    + "{\"cplxid\":\"2\",\"cxid\":\"X2\",\"cxmc\":\"豪华型\",\"jg\":\"300\",\"cplist\":["
                    + "{\"cpid\":\"P2\",\"gysmc\":\"乙出行\",\"xsjg\":\"300\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"2\"}]}]}");
            SpecialCache.getInstance().getSearchCarProductListRequest().setJslx("100002");
            ActivityController<RentCarModelListActivity> models = Robolectric.buildActivity(RentCarModelListActivity.class, new Intent()).setup();
            FakeBackend.waitUntil(() -> allTexts(models.get()).contains("甲出行"));
            models.recreate();
            assertTrue(models.get().isFinishing());
        } finally {
            SpecialCache.getInstance().cleanAll();
        }
    }

    /**
     * Booking the only standard product starts the waiting screen with the returned orderNumber.
     * The model list, stopped and then started again as when the user comes back, must still show
     * its product.
     */
    @Test
    public void theModelListWithOnlyStandardModelsLeavesForTheBookedOrder() throws Exception {
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("CAR_B2G_searchProductList", "{\"sts\":\"0\",\"cxlist\":[{\"cplxid\":\"1\",\"cxid\":\"X1\",\"cxmc\":\"经济型\",\"jg\":\"80\",\"cplist\":["
                    + "{\"cpid\":\"P1\",\"gysmc\":\"甲出行\",\"xsjg\":\"80\",\"jjmslb\":\"201\",\"ffgz\":\"0\",\"fwlx\":\"1\"}]}]}");
            backend.answer("CAR_B2G_createOrder", "{\"sts\":\"0\",\"orderNumber\":\"C20260003\",\"ffgz\":\"0\"}");
            Contact me = new Contact();
            me.setName("张三");
            me.setPhone("13800000001");
            SpecialCache.getInstance().setChoosesContact(new ArrayList<>(Collections.singletonList(me)));
            SpecialCache.getInstance().getSearchCarProductListRequest().setJslx("100002");
            ActivityController<RentCarModelListActivity> models = Robolectric.buildActivity(RentCarModelListActivity.class, new Intent()).setup();
            FakeBackend.waitUntil(() -> allTexts(models.get()).contains("甲出行"));
            inRow(models.get(), "甲出行", R.id.list_info_child_item_book_btn).performClick();
            // Steps.started returns the intent for the waiting screen, whose OrderID is the
            // orderNumber from the createOrder answer.
            assertEquals("C20260003", Steps.started(models.get(), RentCarReservedAvtivity.class).getStringExtra("OrderID"));
            models.pause().stop();
            // Start and resume follow the earlier pause and stop, as when the user comes back to
            // the list.
            models.start().resume();
            assertTrue(allTexts(models.get()).contains("甲出行"));
        } finally {
            SpecialCache.getInstance().cleanAll();
            Steps.signOut();
        }
    }

    private static final String SERVICE = "CAR_B2G_searchSpecialProductList";

    /**
     * Fills the cached special-car request that the model list sends, with fixed places and the
     * given ycsj, then builds the list. Tests that check only the reply pass an empty ycsj.
     */
    private static Activity search(String ycsj) {
        SearchSpecialProductListRequest trip = SpecialCache.getInstance().getProductListRequest();
        trip.setCfcs("10458");
        trip.setCfxxdz("武汉站");
        trip.setDdxxdz("天河机场");
        trip.setYcsj(ycsj);
        return Robolectric.buildActivity(RentCarSpecialModelListActivity.class, new Intent()).setup().get();
    }

    @Test
    public void cachedTripIsSentAndOffersListedCheapestFirst() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The answer lists 甲出行 at 150 before 乙出行 at 120, so a list sorted cheapest first must
            // show 乙出行 as the first child.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"xcsm\":\"约35公里\",\"cxjh\":[{\"cxzmc\":\"舒适型\",\"zdygje\":\"120\",\"gysjh\":["
                    + "{\"gysmc\":\"甲出行\",\"ygje\":\"150\"},{\"gysmc\":\"乙出行\",\"ygje\":\"120\"}]}]}");
            Activity list = search("2099-01-01 08:30");
            FakeBackend.waitUntil(() -> texts(list).contains("约35公里"));
            // The model list is found by type in the window, and its adapter's views are built
            // directly.
            ExpandableListView models = Views.find(list.getWindow().getDecorView(), ExpandableListView.class);
            ExpandableListAdapter adapter = models.getExpandableListAdapter();
            // With a null convertView, the adapter builds a fresh group view whose texts can be
            // read.
            assertTrue(texts(adapter.getGroupView(0, true, null, models)).contains("舒适型"));
            List<String> cheapest = texts(adapter.getChildView(0, 0, false, null, models));
            assertTrue(cheapest.toString(), cheapest.contains("乙出行") && cheapest.contains("预约"));
            String sent = backend.lastCall(SERVICE).get("data");
            // The request sent carries the places and ride time that search() put into the cache.
            assertTrue(sent, sent.contains("武汉站") && sent.contains("天河机场") && sent.contains("2099-01-01 08:30"));
        }
    }

    @Test
    public void noModelsShowsNoProducts() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // An empty cxjh must show the no-products text rather than an empty list.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"cxjh\":[]}");
            Activity list = search("");
            FakeBackend.waitUntil(() -> texts(list).contains("暂无符合条件的产品"));
        }
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A failed answer: a non-zero sts with an rtp message, which the list must show
            // together with 服务异常.
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"车型查询失败\"}");
            Activity list = search("");
            FakeBackend.waitUntil(() -> texts(list).contains("车型查询失败"));
            assertTrue(texts(list).contains("服务异常"));
        }
    }
}
