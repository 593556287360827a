package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.flight.activity.FlightTicketListingActivity;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Domestic search: the search screen's button opens the flight list, which asks the backend and shows its flights. */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchJobTest {

    public static CityContent city(String code, String name) {
        CityContent c = new CityContent();
        c.setCityCode(code);
        c.setCityName(name);
        return c;
    }

    public static List<String> texts(Activity a) {
        return Views.texts(a);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void searchOpensListThatShowsTheBackendsFlights() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            FlightTicketSearchActivity search = Robolectric.buildActivity(FlightTicketSearchActivity.class, new Intent()).setup().get();
            search.cityFragment.setStartCity(city("CAN", "广州"));
            search.cityFragment.setArriveCity(city("CTU", "成都"));
            search.startorarrivedayfragment.setstartdate("2030-05-06");
            search.findViewById(R.id.flightsearch_submit).performClick();
            Intent next = Shadows.shadowOf(search).getNextStartedActivity();
            assertNotNull(next);
            assertEquals(FlightTicketListingActivity.class.getName(), next.getComponent().getClassName());

            backend.answer("DTICK_B2G_GETFLIGHTSET", "{\"sts\":\"0\",\"isSkSearch\":\"0\"}");
            backend.answer("DTICK_B2G_searchTicket", "{\"sts\":\"0\",\"hbjh\":["
                    + "{\"hbh\":\"CA1301\",\"hkgs\":\"CA\",\"cfsj\":\"08:00\",\"ddsj\":\"10:40\",\"cfjc\":\"白云\",\"ddjc\":\"双流\",\"minPrice\":\"880\"},"
                    + "{\"hbh\":\"CZ3401\",\"hkgs\":\"CZ\",\"cfsj\":\"12:10\",\"ddsj\":\"14:45\",\"cfjc\":\"白云\",\"ddjc\":\"双流\",\"minPrice\":\"760\"}]}");
            final FlightTicketListingActivity list = Robolectric.buildActivity(FlightTicketListingActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_searchTicket") != null);
            FakeBackend.waitUntil(() -> texts(list).contains("共2条"));
            String sent = backend.lastCall("DTICK_B2G_searchTicket").get("data");
            assertTrue(sent, sent.contains("<cfcs>CAN</cfcs>") && sent.contains("<ddcs>CTU</ddcs>") && sent.contains("2030-05-06"));
            assertTrue(texts(list).containsAll(Arrays.asList("广州", "成都")));
        }
    }
}
