/*
 * Feeds FlightCommonLogic.screenHblistData a fixed answer of three flights together with a screen
 * list. It reads back, through a FlightTicketListingInterface, the flights handed on and the count
 * reported for the title. The three flights differ in departure time, sfjt and cyhbh, so each
 * screen entry can be tested on its own.
 */
package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;

import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The flight list's filter (screen) that the list applies to each answer while a filter is set. */
@RunWith(RobolectricTestRunner.class)
public class FlightScreenRuleTest {

    private static FilghtTicketListingInfo flight(String hbh, String hkgs, String cfsj, String sfjt, String cyhbh) {
        FilghtTicketListingInfo f = new FilghtTicketListingInfo();
        f.setHbh(hbh);
        f.setHkgs(hkgs);
        f.setCfsj(cfsj);
        f.setSfjt(sfjt);
        f.setCyhbh(cyhbh);
        return f;
    }

    private static List<String> screen(List<String> screen) {
        FilghtTicketListingResponseInfo response = new FilghtTicketListingResponseInfo();
        // A mutable list, in case the screening removes from or replaces the answer's flights.
        response.setHbjh(new ArrayList<>(Arrays.asList(
                flight("CA1301", "CA", "08:00", "0", null),
                flight("CZ3401", "CZ", "12:10", "1", null),
                flight("MU5301", "MU", "19:30", "0", "CA1305"))));
        final List<String> kept = new ArrayList<>();
        // Starts at -1 so that the size check below fails if no count is ever reported.
        final int[] count = {-1};
        FlightCommonLogic.screenHblistData(new FlightTicketListingInterface() {
            @Override
            public void changeSearchFlightDate() {
            }

            @Override
            public void refreshFlightCabinData(Object object) {
                // Collects the flight numbers of the flights handed on, in the order they are
                // given.
                for (FilghtTicketListingInfo f : ((FilghtTicketListingResponseInfo) object).getHbjh()) {
                    kept.add(f.getHbh());
                }
            }

            @Override
            public void refreshTitleHbCount(int c) {
                count[0] = c;
            }
        }, screen, response);
        // The title count must match the number of flights handed on.
        assertEquals(kept.size(), count[0]);
        // The answer passed in still holds all three flights, so the screening does not trim it in
        // place.
        assertEquals(3, response.getHbjh().size());
        return kept;
    }

    /** (The filter by carrier is driven from the list's screen in FlightListingTest.) */
    @Test
    public void timeRangesKeepOnlyFlightsLeavingInThem() {
        // The time ranges go in the first entry, separated by a comma. 08:00 and 19:30 fall inside
        // them; 12:10 does not.
        assertEquals(Arrays.asList("CA1301", "MU5301"), screen(Arrays.asList("06:00-12:00,18:00-24:00")));
    }

    @Test
    public void directOnlyAndNoCodeShareDropThoseFlights() {
        // The seventh entry set to 1 drops CZ3401, the only flight whose sfjt is 1. Setting the
        // eighth entry as well also drops MU5301, the only flight with a cyhbh.
        assertEquals(Arrays.asList("CA1301", "MU5301"), screen(Arrays.asList("", "", "", "", "", "", "1", "")));
        assertEquals(Arrays.asList("CA1301"), screen(Arrays.asList("", "", "", "", "", "", "1", "1")));
    }
}
