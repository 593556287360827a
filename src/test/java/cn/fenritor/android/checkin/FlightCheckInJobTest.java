package cn.fenritor.android.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.cache.dbcache.DBManager;
import cn.fenritor.android.checkin.activity.FlightCheckInNoCanChooseHbActivity;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.flight.FlightSearchJobTest;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** Check-in: with the airline, city and passenger filled in, the search asks the backend for the passenger's flights and lists them. */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInJobTest {

    @Test
    public void searchListsThePassengersFlights() throws Exception {
        // The start copies the bundled city database, which the screen names the city from.
        DBManager.getInstence().checkDatabase(copied -> { });
        try (FakeBackend backend = FakeBackend.start()) {
            FlightGetFlightFromAirwaysRequest earlier = new FlightGetFlightFromAirwaysRequest();
            earlier.setHkgs("CA");
            earlier.setCfcs("CAN");
            Contact passenger = new Contact();
            passenger.setName("张三");
            Activity search = Robolectric.buildActivity(FlightCheckInSearchActivity.class,
                    new Intent().putExtra("airwaysRequest", earlier).putExtra("contact", passenger)).setup().get();
            ((EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_idcardedit)).setText("11010519491231002X");
            ((EditText) search.findViewById(R.id.flightcheckinsearchpassengersinfofragment_numberinfoedit)).setText("13800138000");
            search.findViewById(R.id.flightcheckinsearch_search_button).performClick();
            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertEquals(FlightCheckInNoCanChooseHbActivity.class.getName(), next.getComponent().getClassName());

            backend.answer("CheckIn_B2G_getCheckInFlight", "{\"sts\":\"0\",\"hdjh\":[{\"hkgs\":\"CA\",\"hbh\":\"CA1301\",\"cfcs\":\"CAN\",\"ddcs\":\"CTU\","
                    + "\"cfsj\":\"2030-05-06 08:00\"}]}");
            final Activity flights = Robolectric.buildActivity(FlightCheckInNoCanChooseHbActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> FlightSearchJobTest.texts(flights).contains("CA1301"));
            String sent = backend.lastCall("CheckIn_B2G_getCheckInFlight").get("data");
            assertTrue(sent, sent.contains("<hkgs>CA</hkgs>") && sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ckmc>张三</ckmc>")
                    && sent.contains("<zjlx>NI</zjlx>") && sent.contains("<zjhm>11010519491231002X</zjhm>"));
            assertTrue(FlightSearchJobTest.texts(flights).contains("双流国际机场"));
        }
    }
}
