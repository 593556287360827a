package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The search screen's rules: no search between one city and itself; a round trip's return follows the departure and runs the other way. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchRulesTest {

    private static FlightTicketSearchActivity search(String to) {
        FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
        search.cityFragment.setStartCity(FlightSearchJobTest.city("CAN", "广州"));
        search.cityFragment.setArriveCity(FlightSearchJobTest.city(to, "成都"));
        return search;
    }

    @Test
    public void sameCitiesAreRefused() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightTicketSearchActivity search = search("CAN");
            search.startorarrivedayfragment.setstartdate("2030-05-06");
            search.findViewById(R.id.flightsearch_submit).performClick();
            assertEquals("出发城市和到达城市不能相同", ShadowToast.getTextOfLatestToast());
            assertNull(Shadows.shadowOf(search).getNextStartedActivity());
        }
    }

    @Test
    public void roundTripReturnBeforeDepartureMovesToTheNextDayAndIsSearchedBackwards() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightTicketSearchActivity search = search("CTU");
            search.findViewById(R.id.radio_2).performClick();
            search.startorarrivedayfragment.setstartdate("2030-05-06");
            search.startorarrivedayfragment.setArriveDate("2030-05-03");
            search.findViewById(R.id.flightsearch_submit).performClick();
            assertEquals(FlightTicketListingActivity.class.getName(), Shadows.shadowOf(search).getNextStartedActivity().getComponent().getClassName());
            FlightB2GSearchRequest back = CacheFlightCommonData.backSearchRequest;
            assertEquals("CTU CAN 2030-05-07", back.getCfcs() + " " + back.getDdcs() + " " + back.getCfrq());
        }
    }
}
