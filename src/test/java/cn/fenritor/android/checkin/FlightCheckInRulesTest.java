package cn.fenritor.android.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetSeatListRequest;
import cn.fenritor.android.checkin.response.FlightCheckInFlightFromAirwaysInfo;
import cn.fenritor.android.flight.FlightSteps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.Gson;

/** Check-in rules: each search step waits for the one before; no check-in is sent before a seat is picked. */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInRulesTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        FlightSteps.signOut();
    }

    @Test
    public void stepsAreRefusedUntilTheirDataIsThere() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final Activity search = Robolectric.buildActivity(FlightCheckInSearchActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("CheckIn_B2G_getCheckInAirways") != null);

            Views.click(search, "查询");
            assertEquals("请选择航空公司", ShadowToast.getTextOfLatestToast());
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral));
            assertEquals("请先选择航空公司!", ShadowToast.getTextOfLatestToast());
            // The airline list never came (the backend failed), so there is nothing to choose from.
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral));
            assertEquals("航空公司数据接收失败!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void noCheckInIsSentBeforeASeatIsPicked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            backend.answer("CheckIn_B2G_getCheckInSeatList", "{\"sts\":\"0\",\"zwlb\":[{\"zwjh\":[{\"zwys\":\"0\",\"zwbh\":\"A\"}]},"
                    + "{\"zwjh\":[{\"zwys\":\"1\",\"zwlx\":\"1\",\"zwbh\":\"31A\"}]}]}");
            // The seat map as the flight list opens it for CA1301.
            FlightGetSeatListRequest seats = new FlightGetSeatListRequest();
            seats.setLcid("L1");
            seats.setHbh("CA1301");
            seats.setHkgs("CA");
            Intent intent = new Intent().putExtra("flag", "1").putExtra("BDF", "0").putExtra("seatListRequest", seats)
                    .putExtra("airwaysinfo", new Gson().fromJson("{\"hkgs\":\"CA\",\"hbh\":\"CA1301\",\"cfcs\":\"CAN\",\"ddcs\":\"CTU\","
                            + "\"cfsj\":\"2030-05-06 08:00\",\"zjzt\":\"1\"}", FlightCheckInFlightFromAirwaysInfo.class));
            final Activity seatMap = Robolectric.buildActivity(FlightCheckInSeatPickingActivity.class, intent).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(seatMap).contains("31A"));
            Views.click(seatMap, "提交");
            assertEquals("您还没有选择值机座位,请选择值机座位", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("CheckIn_B2G_handleCheckIn"));
        }
    }
}
