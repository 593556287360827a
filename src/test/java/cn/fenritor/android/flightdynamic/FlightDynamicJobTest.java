/*
 * Drives the flight-status screens under Robolectric against a FakeBackend opened per test. Each
 * test builds a search, listing or detail activity and works its views through Views and
 * FlightSteps. Steps.started then takes the intent that activity started, and the next screen is
 * built from that intent, so extras pass along as in the app. An answer for
 * Dynamic_B2G_getFlightList is registered before the screen that makes the call is built.
 * waitUntil then polls the screen's texts until the answer is drawn. The assertions check both
 * what the screen shows and the tagged data of the last recorded call.
 */
package cn.fenritor.android.flightdynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.fenritor.android.flight.FlightSteps;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicListingActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;

/**
 * Flight status: by flight number the search opens the flight's status; by route it lists the day's flights between two
 * cities, and a row opens that flight's status, a cancelled one as cancelled. A failed status call shows the network
 * error; one city twice is refused; a search the system rebuilds closes without a crash.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightDynamicJobTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        // JUnit runs @After methods even when a test fails, so this sign-out happens after every
        // test.
        FlightSteps.signOut();
    }

    /**
     * The first test expects (延误) and 待起飞 on the detail screen from exactly these fields. Changing
     * hbzt, ywzt or the times here changes what those assertions must expect. The route test lists
     * this row even though its qfrq is not the searched day.
     */
    private static final String CA1301 = "{\"hbh\":\"CA1301\",\"qfrq\":\"2030-05-06\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"hbzt\":\"1\",\"ywzt\":\"1\","
            + "\"jhcf\":\"08:00\",\"jhdd\":\"10:40\"}";

    @Test
    public void flightNumberSearchShowsTheFlightsStatus() throws Exception {
        // try-with-resources closes the backend on every exit, including a failed assertion.
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            Activity search = Robolectric.buildActivity(FlightDynamicSearchActivity.class, new Intent()).setup().get();
            // Switches to the flight-number tab before the value field is filled. The number is
            // typed lower case, but the sent data below must hold CA1301, so it reaches the
            // request upper-cased.
            Views.click(search, "按航班号");
            ((EditText) search.findViewById(R.id.value_view)).setText("ca1301");
            // Views.click is given the root of the submit layout's view tree, so 查询 is looked for
            // there.
            Views.click(search.findViewById(R.id.flightnumberqueryfragment_layout_submit).getRootView(), "查询");
            Intent next = Steps.started(search, FlightDynamicDetailInfoActivity.class);

            // Registered only after the search and before the detail screen is built, because that
            // screen's setup leads to the call. With no answer, as the last test shows, the screen
            // shows the network error instead.
            backend.answer("Dynamic_B2G_getFlightList", "{\"sts\":\"0\",\"hbjh\":[" + CA1301 + "]}");
            final Activity detail = Robolectric.buildActivity(FlightDynamicDetailInfoActivity.class, next).setup().get();
            // (延误) only appears once the answer is drawn, so the texts checked next are present by
            // then.
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("(延误)"));
            assertTrue(Views.texts(detail).containsAll(Arrays.asList("广州-成都", "CA1301", "待起飞")));
            assertTrue(backend.lastCall("Dynamic_B2G_getFlightList").get("data").contains("<hbh>CA1301</hbh>"));
        }
    }

    /** The system rebuilds the open search (a setting of the phone changed): it closes, as every rebuilt screen does, without a crash. */
    @Test
    public void aSearchTheSystemRebuildsClosesWithoutACrash() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            ActivityController<FlightDynamicSearchActivity> search = Robolectric.buildActivity(FlightDynamicSearchActivity.class, new Intent()).setup();
            // The condition is already true, so this returns at its first check before the
            // recreate.
            FakeBackend.waitUntil(() -> true);
            // recreate runs the destroy-and-rebuild cycle of a configuration change, and get()
            // returns the new instance, which must already be finishing.
            assertTrue(search.recreate().get().isFinishing());
        }
    }

    @Test
    public void routeSearchListsTheFlightsAndARowOpensItsStatus() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            Activity search = Robolectric.buildActivity(FlightDynamicSearchActivity.class, new Intent()).setup().get();
            Views.click(search, "按起降地");
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "成都");
            // The from-date view is looked up within the route tab's start-date layout, not across
            // the whole activity.
            View route = search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_startdate_lineral);
            // Five days ahead keeps the date in the future whatever day the test runs.
            // LocalDate.toString gives the yyyy-MM-dd form that qfrq uses and the sent data is
            // checked against.
            String day = LocalDate.now().plusDays(5).toString();
            FlightSteps.chooseDate(search, route.findViewById(R.id.flight_search_from_date), day);
            Views.tap(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
            Intent next = Steps.started(search, FlightDynamicListingActivity.class);

            // CZ3401 is dated the searched day and CA1301 keeps its fixed date. Both are expected
            // in the listing, so the screen draws every row answered.
            backend.answer("Dynamic_B2G_getFlightList", "{\"sts\":\"0\",\"hbjh\":[" + CA1301 + ","
                    + "{\"hbh\":\"CZ3401\",\"qfrq\":\"" + day + "\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\",\"hbzt\":\"0\",\"ywzt\":\"0\",\"jhcf\":\"12:10\",\"jhdd\":\"14:45\"}]}");
            final Activity list = Robolectric.buildActivity(FlightDynamicListingActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("CZ3401"));
            String sent = backend.lastCall("Dynamic_B2G_getFlightList").get("data");
            // The cities were chosen by name and must arrive as CAN and CTU. Passing sent as the
            // message shows the whole request if the check fails.
            assertTrue(sent, sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ddcs>CTU</ddcs>") && sent.contains("<qfrq>" + day + "</qfrq>"));
            assertTrue(Views.texts(list).containsAll(Arrays.asList("CA1301", "08:00", "CZ3401", "12:10")));

            Views.clickRow(list, "CZ3401");
            next = Steps.started(list, FlightDynamicDetailInfoActivity.class);
            // The row's FlightData travels to the detail screen as the Serializable extra
            // flightData.
            assertEquals("CZ3401", ((FlightData) next.getSerializableExtra("flightData")).getHbh());
        }
    }

    @Test
    public void oneCityTwiceIsRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            Activity search = Robolectric.buildActivity(FlightDynamicSearchActivity.class, new Intent()).setup().get();
            Views.click(search, "按起降地");
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_from_city), "广州");
            // No date is chosen here: the same-city check refuses the search with a toast and
            // starts nothing.
            FlightSteps.chooseCity(search, search.findViewById(R.id.flight_search_to_city), "广州");
            Views.tap(search.findViewById(R.id.flightdepartarrivecityqueryfragment_layout_submit));
            assertEquals("出发城市到达城市不能相同!", ShadowToast.getTextOfLatestToast());
            assertTrue(Steps.startedNo(search, FlightDynamicListingActivity.class));
        }
    }

    @Test
    public void aCancelledFlightsStatusShowsItCancelledWithItsPlannedDeparture() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.loadBaseData();
            FlightData flight = new FlightData();
            flight.setHbh("CA1301");
            flight.setQfrq("2030-05-06");
            // This answer differs from CA1301 only in hbzt, so that field alone moves the status
            // text to 已取消.
            backend.answer("Dynamic_B2G_getFlightList", "{\"sts\":\"0\",\"hbjh\":[{\"hbh\":\"CA1301\",\"qfrq\":\"2030-05-06\",\"cfjc\":\"CAN\",\"ddjc\":\"CTU\","
                    + "\"hbzt\":\"4\",\"ywzt\":\"1\",\"jhcf\":\"08:00\",\"jhdd\":\"10:40\"}]}");
            // Built straight from a flightData extra, as a listing row passes it, without going
            // through a search.
            final Activity detail = Robolectric.buildActivity(FlightDynamicDetailInfoActivity.class,
                    new Intent().putExtra("flightData", flight)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("CA1301"));
            assertEquals("已取消", ((TextView) detail.findViewById(R.id.flight_status_info)).getText().toString());
            assertEquals("08:00", ((TextView) detail.findViewById(R.id.plan_time_info)).getText().toString());
            // The answer carries only the planned times jhcf and jhdd, so the actual time shows
            // the --:-- placeholder.
            assertEquals("--:--", ((TextView) detail.findViewById(R.id.actual_time_info)).getText().toString());
        }
    }

    @Test
    public void failedStatusCallShowsTheNetworkError() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightData flight = new FlightData();
            flight.setHbh("CA1301");
            flight.setQfrq("2030-05-06");
            // No answer is registered and no base data is loaded, so the status call fails and
            // only flight_interneterror can appear.
            final Activity detail = Robolectric.buildActivity(FlightDynamicDetailInfoActivity.class,
                    new Intent().putExtra("flightData", flight)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains(detail.getString(R.string.flight_interneterror)));
        }
    }
}
