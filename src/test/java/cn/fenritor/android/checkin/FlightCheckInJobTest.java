/*
 * Runs a flight check-in end to end in Robolectric against a FakeBackend: the search screen, the
 * passenger's flight list, the seat map, and the success screen. The airline and city come from
 * backend lists, the passenger's ID and phone are typed, and each request body is checked for the
 * values chosen earlier. Every backend answer is registered before the screen that calls it is
 * built, because the screens call the backend as soon as they are set up. Each next screen is
 * built from the intent the previous one started, which Steps.started checks and returns. Sign-in
 * is undone after every test.
 */
package cn.fenritor.android.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.checkin.activity.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSeatPickingSuccessActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.flight.FlightSteps;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * Check-in: airline and city picked from the backend's lists, the passenger's ID and phone typed, the passenger's flights
 * listed, a seat picked on the seat map and the check-in (handleCheckIn) sent, which opens the success screen.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInJobTest {

    /** Nothing of these tests carries into later ones. */
    @After
    public void signOut() {
        // The signed-in member is shared state, so signing out here keeps it from reaching the
        // next test.
        FlightSteps.signOut();
    }

    @Test
    public void aSeatIsPickedAndTheCheckInSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightSteps.signIn();
            // Loads the base data the search screen reads before any screen is built.
            Steps.loadBaseData();
            // The airline and city answers are both registered before the search screen exists,
            // because it asks for the airlines on creation and for the cities once an airline is
            // picked.
            backend.answer("CheckIn_B2G_getCheckInAirways", "{\"sts\":\"0\",\"hkgsjh\":[{\"hkgs\":\"CA\",\"hkgszw\":\"中国国际航空\"},"
                    + "{\"hkgs\":\"CZ\",\"hkgszw\":\"中国南方航空\"}]}");
            backend.answer("CheckIn_B2G_getCheckinCitys", "{\"sts\":\"0\",\"csjh\":[{\"csmc\":\"广州\",\"jcbm\":\"CAN\",\"jcjp\":\"GZ\",\"jczw\":\"白云国际机场\"},"
                    + "{\"csmc\":\"北京\",\"jcbm\":\"PEK\",\"jcjp\":\"BJ\",\"jczw\":\"首都国际机场\"}]}");
            final Activity search = Robolectric.buildActivity(FlightCheckInSearchActivity.class, new Intent()).setup().get();
            // Waits until the airline list has been requested, so the airline selector has
            // something to show.
            FakeBackend.waitUntil(() -> backend.lastCall("CheckIn_B2G_getCheckInAirways") != null);

            // The airline from the list the backend gives, then one of its check-in cities.
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral));
            // Lets the main looper run so the airline dialog is shown before a row is picked from
            // it.
            FlightSteps.idle(1);
            // The row text joins the airline code and its name, as "CA中国国际航空".
            Views.clickRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "CA中国国际航空");
            // Tapping the city selector requests the check-in cities for the chosen airline; the
            // body is checked for <hkgs>CA</hkgs> below.
            Views.tap(search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral));
            // The city list started for its result (a permission request that the framework starts is passed over).
            final ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
            // Each poll takes one started intent off the queue; any that is not the city screen,
            // or has no component, is dropped until the city screen's request turns up. The array
            // lets the lambda hand the match out.
            FakeBackend.waitUntil(() -> (started[0] = Shadows.shadowOf(search).getNextStartedActivityForResult()) != null
                    && started[0].intent.getComponent() != null && CityListActivity.class.getName().equals(started[0].intent.getComponent().getClassName()));
            assertTrue(backend.lastCall("CheckIn_B2G_getCheckinCitys").get("data").contains("<hkgs>CA</hkgs>"));
            ShadowActivity.IntentForResult request = started[0];
            Activity cities = Robolectric.buildActivity(CityListActivity.class, request.intent).setup().get();
            Views.click(cities, "广州");
            // The result goes back with the intent it was started with, so the search screen fills
            // in the chosen city.
            Shadows.shadowOf(search).receiveResult(request.intent, Shadows.shadowOf(cities).getResultCode(), Shadows.shadowOf(cities).getResultIntent());
            // The screen now shows the airline, the city and the passenger name already on the
            // form.
            assertTrue(Views.texts(search).containsAll(Arrays.asList("CA中国国际航空", "广州", "张三")));

            ((EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)).setText("11010519491231002X");
            ((EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)).setText("13800138000");
            Views.click(search, "查询");
            // Steps.started checks that 查询 started the flight-list screen and returns its intent
            // to build that screen from.
            Intent next = Steps.started(search, FlightCheckInNoCanChooseHbActivity.class);

            // Two flights are offered with different zjzt values; the test later picks CA1301.
            backend.answer("CheckIn_B2G_getCheckInFlight", "{\"sts\":\"0\",\"lcid\":\"L1\",\"hdjh\":["
                    + "{\"hkgs\":\"CA\",\"hbh\":\"CA1301\",\"cfcs\":\"CAN\",\"ddcs\":\"CTU\",\"cfsj\":\"2030-05-06 08:00\",\"zjzt\":\"1\"},"
                    + "{\"hkgs\":\"CA\",\"hbh\":\"CA1315\",\"cfcs\":\"CAN\",\"ddcs\":\"PEK\",\"cfsj\":\"2030-05-09 18:00\",\"zjzt\":\"0\"}]}");
            backend.answer("CheckIn_B2G_checkSupportBoard", "{\"sts\":\"0\",\"bdF\":\"0\"}");
            final Activity flights = Robolectric.buildActivity(FlightCheckInNoCanChooseHbActivity.class, next).setup().get();
            // Waiting for CA1315, the second flight, means the whole list has been shown.
            FakeBackend.waitUntil(() -> Views.texts(flights).contains("CA1315"));
            String sent = backend.lastCall("CheckIn_B2G_getCheckInFlight").get("data");
            // The flight request carries the airline and city picked earlier, the passenger name
            // on the form, <zjlx>NI</zjlx>, and the ID and phone typed above.
            assertTrue(sent, sent.contains("<hkgs>CA</hkgs>") && sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ckmc>张三</ckmc>")
                    && sent.contains("<zjlx>NI</zjlx>") && sent.contains("<zjhm>11010519491231002X</zjhm>") && sent.contains("<lxsj>13800138000</lxsj>"));
            Views.clickRow(flights, "CA1301");
            // Picking CA1301 must start the seat map.
            next = Steps.started(flights, FlightCheckInSeatPickingActivity.class);

            // The seat map: a header row, then row 31 with 31A taken and 31C free.
            backend.answer("CheckIn_B2G_getCheckInSeatList", "{\"sts\":\"0\",\"zwlb\":["
                    + "{\"zwjh\":[{\"zwys\":\"0\",\"zwbh\":\"A\"},{\"zwys\":\"0\",\"zwbh\":\"B\"},{\"zwys\":\"0\",\"zwbh\":\"C\"}]},"
                    + "{\"zwjh\":[{\"zwys\":\"1\",\"zwlx\":\"0\",\"zwbh\":\"31A\"},{\"zwys\":\"2\",\"zwbh\":\"\"},{\"zwys\":\"1\",\"zwlx\":\"1\",\"zwbh\":\"31C\"}]}]}");
            // Registered before the seat screen is built, as submitting on it sends the check-in,
            // and the zjdh it returns is what the success screen gets.
            backend.answer("CheckIn_B2G_handleCheckIn", "{\"sts\":\"0\",\"zjdh\":\"Z2030050600001\"}");
            final Activity seats = Robolectric.buildActivity(FlightCheckInSeatPickingActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(seats).contains("31C"));
            // The seat map is requested for the flight picked in the list.
            assertTrue(backend.lastCall("CheckIn_B2G_getCheckInSeatList").get("data").contains("<hbh>CA1301</hbh>"));
            Views.clickRow(seats, "31C");
            // After the tap the seat screen still shows 31C, the picked seat.
            assertTrue(Views.texts(seats).contains("31C"));
            Views.click(seats, "提交");
            // The seat screen finishing is the sign that the check-in was sent.
            FakeBackend.waitUntil(seats::isFinishing);

            sent = backend.lastCall("CheckIn_B2G_handleCheckIn").get("data");
            // The L1 that came with the flight list, the picked seat and the airline are all sent
            // with the check-in.
            assertTrue(sent, sent.contains("<lcid>L1</lcid>") && sent.contains("<zwh>31C</zwh>") && sent.contains("<hkgs>CA</hkgs>"));
            next = Steps.started(seats, FlightCheckInSeatPickingSuccessActivity.class);
            // The zjdh from the check-in answer reaches the success screen as its ORN extra.
            assertEquals("Z2030050600001", next.getStringExtra("ORN"));
        }
    }
}
