package cn.fenritor.android.rentcar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** What the special car search checks before it asks for models: the ride time and the trip distance. */
@RunWith(RobolectricTestRunner.class)
public class RentCarSearchRulesTest {

    @Test
    public void pastRideTimeIsRefused() {
        SearchSpecialProductListRequest trip = new SearchSpecialProductListRequest();
        trip.setYcsj("2000-01-01 08:30");
        assertFalse(trip.checkTime());
        assertEquals("出发时间已失效，请重新选择", ShadowToast.getTextOfLatestToast());
        trip.setYcsj("2099-01-01 08:30");
        assertTrue(trip.checkTime());
    }

    @Test
    public void tripDistanceIsInKilometres() {
        double cityTrip = RentCarLogic.getDistance(114.42, 30.61, 114.21, 30.78);
        assertTrue(String.valueOf(cityTrip), cityTrip > 20 && cityTrip < 40);
        double wuhanToBeijing = RentCarLogic.getDistance(114.30, 30.60, 116.40, 39.90);
        assertTrue(String.valueOf(wuhanToBeijing), wuhanToBeijing > 300);
        double acrossDateLine = RentCarLogic.getDistance(179.9, 0, -179.9, 0);
        assertTrue(String.valueOf(acrossDateLine), acrossDateLine < 30);
    }
}
