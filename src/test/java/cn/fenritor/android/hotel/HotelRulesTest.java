/*
 * Checks three refusals in hotel booking. Each is proved both by a toast and by a service call
 * that never reaches the FakeBackend. The travel-control test seeds the shared HotelCache
 * singleton and builds its list request before the list screen opens. The other two reuse the
 * helpers of the neighbouring job tests to reach the edit and retreat screens.
 */
package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatRoomApplyActivity;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Rules of hotel booking and orders: a hotel under travel control opens no rooms; every room booked needs a guest; a retreat takes every room. */
@RunWith(RobolectricTestRunner.class)
public class HotelRulesTest {

    @Test
    public void hotelUnderTravelControlCannotBeBooked() throws Exception {
        HotelCache cache = HotelCache.getInstance();
        // HotelCache is a singleton shared across tests, so it is emptied first. It is then given
        // a city and a list request built for search kind 1, which the list screen reads.
        cache.cleanAllData();
        cache.getCacheSearch().setDesCityId("0201");
        HotelSearchLogic.fromatHotelListSearchRequest(1, cache);
        try (FakeBackend backend = FakeBackend.start()) {
            // The only hotel carries sfgl 1, the field this test ties to travel control.
            backend.answer("HOTEL_B2G_getHotelList", "{\"sts\":\"0\",\"total\":1,\"jdjh\":["
                    + "{\"jdid\":\"H1\",\"jdzwmc\":\"外滩饭店\",\"zdj\":\"480\",\"sfgl\":\"1\"}]}");
            HotelListActivity list = Robolectric.buildActivity(HotelListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("外滩饭店"));
            ListView rows = Views.find(list.getWindow().getDecorView(), ListView.class);
            // Header views count as adapter positions, so this is the first hotel row.
            rows.getAdapter().getView(rows.getHeaderViewsCount(), null, rows).performClick();
            // No next screen, the 差旅管控 toast and no getRoomList call together show that the tap
            // was stopped before any room lookup.
            assertNull(Shadows.shadowOf(list).getNextStartedActivity());
            assertTrue(ShadowToast.getTextOfLatestToast().contains("差旅管控"));
            assertNull(backend.lastCall("HOTEL_B2G_getRoomList"));
        }
    }

    @Test
    public void secondRoomWithoutAGuestIsNotBooked() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            HotelOrderEditActivity edit = HotelBookingJobTest.orderEdit(backend);
            // Opens the room count, waits for the 2 option and picks it, leaving a second room
            // with no guest.
            Views.click(edit, " 1  间");
            FakeBackend.waitUntil(() -> Views.texts(edit).contains(" 2  间"));
            Views.click(edit, " 2  间");
            Views.click(edit, "提交订单");
            assertEquals("入住人不能为空,请完善你的入住人信息!", ShadowToast.getTextOfLatestToast());
            // The order is refused on the client, so no orderCreate call is made.
            assertNull(backend.lastCall("HOTEL_B2G_orderCreate"));
        }
    }

    @Test
    public void retreatOfOneRoomOfTwoIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = HotelOrderJobTest.detail(backend);
            Views.click(detail, "申请退款");
            Activity retreat = Robolectric.buildActivity(HotelRetreatRoomApplyActivity.class,
                    Steps.started(detail, HotelRetreatRoomApplyActivity.class)).setup().get();
            // Only room 1's last night is picked and room 2's is left out; the check stops the
            // request on the client.
            Views.click(retreat, "2026-12-25", 0);
            Views.click(retreat, "行程发生改变");
            Views.click(retreat, "确定");
            assertEquals("该酒店资源无法单独退房，请选择全部日期", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("HOTEL_B2G_refundOrder"));
        }
    }
}
