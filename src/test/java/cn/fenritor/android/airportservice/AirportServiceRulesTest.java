/*
 * Runs the airport service screens under Robolectric against a FakeBackend that answers named
 * services with canned JSON and records each call. Each backend test opens a FakeBackend in
 * try-with-resources, registers answers before building the activity, then polls with
 * FakeBackend.waitUntil until the screen has loaded. The list tests share open(), which writes the
 * chosen date into the AirportServiceCache singleton before the activity starts. The helpers
 * names() and city() turn products into one comparable string and build the city extra.
 */
package cn.fenritor.android.airportservice;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceTravelNewActivity;
import cn.fenritor.android.airportservice.entity.AirportServiceProduct;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Airport service rules: a search without an airport, the list (failure answers, the price sort, the filter that finds nothing), and the trips to serve. */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceRulesTest {

    /**
     * Service name under which the fake backend keys both its answers and its recorded calls for
     * the product list query.
     */
    private static final String SERVICE = "AIRSER_B2G_getAirSerProductList";

    /**
     * The date has to be in the cache first, because setup() starts the activity and its query
     * right away.
     */
    private AirportServiceListActivity open() {
        AirportServiceCache.getInstance().chooseDate = "2026-12-20";
        return Robolectric.buildActivity(AirportServiceListActivity.class,
                new Intent().putExtra("CHOOSE_CITY", city("PEK", "北京"))).setup().get();
    }

    @Test
    public void searchWithoutAirportIsRefused() {
        Activity search = Robolectric.buildActivity(AirportServiceSearchActivity.class,
                new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
        // Drains that pending start so the final assertNull sees only what the submit tap started.
        Shadows.shadowOf(search).getNextStartedActivity(); // the location permission request
        tap(search.findViewById(R.id.airport_service_search_submit_button));
        assertEquals("请选择使用机场", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    @Test
    public void backendFailureShowsItsMessage() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // A non-zero sts with a reason in rtp; the list must show rtp and its fixed error text
            // together.
            backend.answer(SERVICE, "{\"sts\":\"-1\",\"rtp\":\"产品查询失败\"}");
            AirportServiceListActivity list = open();
            FakeBackend.waitUntil(() -> texts(list).contains("产品查询失败"));
            assertTrue(texts(list).contains("服务异常"));
        }
    }

    @Test
    public void priceSortAlternatesLowToHighAndHighToLow() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Prices 300, 80 and 150 for A, B and C: ascending gives B, C, A and descending gives
            // A, C, B.
            backend.answer(SERVICE, "{\"sts\":\"0\",\"cpjh\":[{\"cplx\":\"05000201\",\"cpmc\":\"A\",\"dj\":300},{\"cplx\":\"05000201\",\"cpmc\":\"B\",\"dj\":80},{\"cplx\":\"05000201\",\"cpmc\":\"C\",\"dj\":150}]}");
            AirportServiceListActivity list = open();
            FakeBackend.waitUntil(() -> list.getAirSerProducts().size() == 3);
            TextView label = list.findViewById(R.id.airport_service_list_bottom_sort_tv);

            // The first tap sorts ascending and the second flips to descending, so each tap
            // toggles the order and the label.
            tap(list.findViewById(R.id.airport_service_list_bottom_sort_lly));
            assertEquals("价格从低到高", label.getText().toString());
            assertEquals("[B, C, A]", names(list.getAirSerProducts()));
            tap(list.findViewById(R.id.airport_service_list_bottom_sort_lly));
            assertEquals("价格从高到低", label.getText().toString());
            assertEquals("[A, C, B]", names(list.getAirSerProducts()));
        }
    }

    @Test
    public void filterWithoutResultsOffersAllProducts() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(SERVICE, "{\"sts\":\"0\",\"cpjh\":[]}");
            AirportServiceListActivity list = open();
            // Waits for the first query so the filter screen opens over a loaded, empty list.
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE) != null);
            tap(list.findViewById(R.id.airport_service_list_bottom_screen_lly));
            ShadowActivity shadow = Shadows.shadowOf(list);
            Intent screen = nextStarted(list);
            GetAirSerProductRequest filter = (GetAirSerProductRequest) screen.getSerializableExtra("GetAirSerProductRequest");
            filter.setCplx("05000101");
            // Cleared so lastCall below can only be the query sent with the filter.
            backend.calls.clear();
            // Returns the edited request as the filter screen's result, keyed by the request
            // class's simple name.
            shadow.receiveResult(screen, 144, new Intent().putExtra(GetAirSerProductRequest.class.getSimpleName(), filter));
            FakeBackend.waitUntil(() -> texts(list).contains("查看所有机场服务产品"));
            assertTrue(backend.lastCall(SERVICE).get("data").contains("05000101"));

            backend.calls.clear();
            tap(list.findViewById(R.id.errorviewlayout_otherbutton));
            FakeBackend.waitUntil(() -> backend.lastCall(SERVICE) != null);
            // The query sent by that button no longer carries the type code, so the filter is
            // dropped, not repeated.
            assertFalse(backend.lastCall(SERVICE).get("data").contains("05000101"));
        }
    }

    @Test
    public void onlyATripMarkedUnusableIsLabelledSo() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The trips differ only in sfkyxc: "1" for CA1501, "0" for MU5101; only MU5101's row
            // may show tv_canuser.
            backend.answer("NEWAIRSER_B2G_getTravelInfo", "{\"sts\":\"0\",\"tripinfoList\":[{\"hbh\":\"CA1501\",\"sfkyxc\":\"1\"},{\"hbh\":\"MU5101\",\"sfkyxc\":\"0\"}]}");
            Activity trips = Robolectric.buildActivity(AirportServiceTravelNewActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(trips).contains("航班号：MU5101"));
            assertFalse(Views.inRow(trips, "航班号：CA1501", R.id.tv_canuser).isShown());
            assertTrue(Views.inRow(trips, "航班号：MU5101", R.id.tv_canuser).isShown());
        }
    }

    /**
     * Names in list order, such as "[B, C, A]", so one assertEquals checks a whole ordering.
     */
    private static String names(List<AirportServiceProduct> products) {
        List<String> names = new ArrayList<>();
        for (AirportServiceProduct product : products) {
            names.add(product.getCpmc());
        }
        return names.toString();
    }

    private static CityContent city(String code, String name) {
        CityContent city = new CityContent();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }
}
