package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** The room job: choosing a hotel in the list opens its rooms for the searched stay; a controlled hotel opens nothing. */
@RunWith(RobolectricTestRunner.class)
public class HotelRoomListTest {

    @Before
    public void searchBuilt() {
        HotelCache cache = HotelCache.getInstance();
        cache.cleanAllData();
        cache.setCheckInDay("2027-01-30");
        cache.setNightCount(2);
        cache.getCacheSearch().setDesCityId("0201");
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
    }

    @Test
    public void choosingAHotelShowsItsRooms() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            HotelListActivity list = listWith(backend, "0");
            Intent next = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(HotelRoomListActivity.class.getName(), next.getComponent().getClassName());

            backend.answer("HOTEL_B2G_getRoomList", "{\"sts\":\"0\",\"fxlb\":[{\"fxid\":\"R1\",\"fxmc\":\"高级大床房\",\"fxzdj\":\"480\"}]}");
            HotelRoomListActivity rooms = Robolectric.buildActivity(HotelRoomListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> HotelSearchToListTest.texts(rooms).contains("高级大床房"));
            String sent = backend.lastCall("HOTEL_B2G_getRoomList").get("data");
            assertTrue(sent, sent.contains("<jdid>H1</jdid>"));
            assertTrue(sent, sent.contains("<rzrq>2027-01-30</rzrq>"));
            assertTrue(sent, sent.contains("<ldrq>2027-02-01</ldrq>"));
        }
    }

    @Test
    public void hotelUnderTravelControlCannotBeBooked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            HotelListActivity list = listWith(backend, "1");
            assertNull(Shadows.shadowOf(list).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("差旅管控"));
        }
    }

    /** Opens the list with one hotel (sfgl as given) and taps it. */
    private static HotelListActivity listWith(FakeBackend backend, String sfgl) throws Exception {
        backend.answer("HOTEL_B2G_getHotelList", "{\"sts\":\"0\",\"total\":1,\"jdjh\":["
                + "{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\",\"sfgl\":\"" + sfgl + "\"}]}");
        HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
        FakeBackend.waitUntil(() -> HotelSearchToListTest.texts(list).contains("外滩饭店"));
        ListView rows = find(list.getWindow().getDecorView());
        int first = rows.getHeaderViewsCount();
        rows.getAdapter().getView(first, null, rows).performClick();
        return list;
    }

    private static ListView find(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null && ((ListView) view).getAdapter().getCount() > 0) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ListView found = find(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
