package cn.fenritor.android.checkin;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Check-in search: the screen asks the backend for the check-in airlines, and each step waits for the one before. */
@RunWith(RobolectricTestRunner.class)
public class FlightCheckInSearchTest {

    @Test
    public void stepsAreRefusedUntilTheirDataIsThere() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            final Activity search = Robolectric.buildActivity(FlightCheckInSearchActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> backend.lastCall("CheckIn_B2G_getCheckInAirways") != null);

            search.findViewById(R.id.flightcheckinsearch_search_button).performClick();
            assertEquals("请选择航空公司", ShadowToast.getTextOfLatestToast());
            search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_citys_lineral).performClick();
            assertEquals("请先选择航空公司!", ShadowToast.getTextOfLatestToast());
            // The airline list never came (the backend failed), so there is nothing to choose from.
            search.findViewById(R.id.flightcheckinsearchhksandstartcityfragment_hkgs_lineral).performClick();
            assertEquals("航空公司数据接收失败!", ShadowToast.getTextOfLatestToast());
        }
    }
}
