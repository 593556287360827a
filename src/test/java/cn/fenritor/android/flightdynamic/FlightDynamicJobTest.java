package cn.fenritor.android.flightdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.flight.FlightSearchJobTest;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** Flight status: a flight number entered on the search screen opens its status, which the backend gives; a failed call shows the network error. */
@RunWith(RobolectricTestRunner.class)
public class FlightDynamicJobTest {

    @Test
    public void flightNumberSearchShowsTheFlightsStatus() throws Exception {
        // The start copies the bundled city database, which the status screen names airports from.
        DBManager.getInstence().checkDatabase(copied -> { });
        try (FakeBackend backend = FakeBackend.start()) {
            Activity search = Robolectric.buildActivity(FlightDynamicSearchActivity.class, new Intent()).setup().get();
            ((EditText) search.findViewById(R.id.value_view)).setText("ca1301");
            search.findViewById(R.id.flightnumberqueryfragment_layout_submit).performClick();
            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(FlightDynamicDetailInfoActivity.class.getName(), next.getComponent().getClassName());

            backend.answer("Dynamic_B2G_getFlightList", "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CA1301\",\"qfrq\":\"2030-05-06\",\"cfjc\":\"CAN\","
                    + "\"ddjc\":\"CTU\",\"hbzt\":\"1\",\"ywzt\":\"1\",\"jhcf\":\"08:00\",\"jhdd\":\"10:40\"}]}");
            final Activity detail = Robolectric.buildActivity(FlightDynamicDetailInfoActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> FlightSearchJobTest.texts(detail).contains("(延误)"));
            assertTrue(FlightSearchJobTest.texts(detail).containsAll(Arrays.asList("广州-成都", "CA1301", "待起飞")));
            assertTrue(backend.lastCall("Dynamic_B2G_getFlightList").get("data").contains("<hbh>CA1301</hbh>"));
        }
    }

    @Test
    public void failedStatusCallShowsTheNetworkError() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightData flight = new FlightData();
            flight.setHbh("CA1301");
            flight.setQfrq("2030-05-06");
            final Activity detail = Robolectric.buildActivity(FlightDynamicDetailInfoActivity.class,
                    new Intent().putExtra("flightData", flight)).setup().get();
            FakeBackend.waitUntil(() -> FlightSearchJobTest.texts(detail).contains(detail.getString(R.string.flight_interneterror)));
        }
    }
}
