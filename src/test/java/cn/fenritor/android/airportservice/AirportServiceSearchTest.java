package cn.fenritor.android.airportservice;

import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.airportservice.activity.AirportServiceListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/** Airport service search: the chosen airport leads to the product list that the backend returns. */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceSearchTest {

    private static final String PRODUCTS = "{\"sts\":\"0\",\"cpjh\":["
            + "{\"cplx\":\"05000101\",\"cpmc\":\"T3贵宾厅\",\"dj\":300},"
            + "{\"cplx\":\"05000201\",\"cpmc\":\"快速安检\",\"dj\":80}]}";

    @Before
    public void airports() {
        FlightCity city = new FlightCity();
        city.setCityCode("PEK");
        city.setCityName("北京");
        city.setAirportName("首都国际机场");
        CacheFlightCityCompose.getInstance().putCity(Collections.singletonMap("PEK", city));
        CacheFlightCityCompose.getInstance().putAirport(Collections.singletonMap("PEK", "首都国际机场"));
    }

    @Test
    public void chosenAirportIsSearchedAndItsProductsListed() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("AIRSER_B2G_getAirSerProductList", PRODUCTS);
            Activity search = Robolectric.buildActivity(AirportServiceSearchActivity.class,
                    new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
            ShadowActivity shadow = Shadows.shadowOf(search);
            shadow.getNextStartedActivity(); // the location permission request
            search.findViewById(R.id.airport_service_query_choose_city_rly).performClick();
            Intent cityList = shadow.getNextStartedActivity();
            assertEquals(CityListActivity.class.getName(), cityList.getComponent().getClassName());
            shadow.receiveResult(cityList, Activity.RESULT_OK, new Intent().putExtra("cityContent", city("PEK", "北京")));
            search.findViewById(R.id.airport_service_search_submit_button).performClick();

            Intent next = shadow.getNextStartedActivity();
            assertEquals(AirportServiceListActivity.class.getName(), next.getComponent().getClassName());
            AirportServiceListActivity list = Robolectric.buildActivity(AirportServiceListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("T3贵宾厅"));
            assertEquals(2, list.getAirSerProducts().size());
            assertTrue(backend.lastCall("AIRSER_B2G_getAirSerProductList").get("data").contains("PEK"));
        }
    }

    @Test
    public void searchWithoutAirportIsRefused() {
        Activity search = Robolectric.buildActivity(AirportServiceSearchActivity.class,
                new Intent().putExtra("isShowCouponsDialog", false)).setup().get();
        Shadows.shadowOf(search).getNextStartedActivity(); // the location permission request
        search.findViewById(R.id.airport_service_search_submit_button).performClick();
        assertEquals("请选择使用机场", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(search).getNextStartedActivity());
    }

    static CityContent city(String code, String name) {
        CityContent city = new CityContent();
        city.setCityCode(code);
        city.setCityName(name);
        return city;
    }
}
