/*
 * Checks that tapping the second order in the scenic-ticket order list opens that order's detail.
 * The list screen runs against canned FakeBackend answers. The tap's started intent must carry the
 * second order's number. A detail screen built from that intent shows that order and asks the
 * backend for it.
 */
package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Scenic ticket orders: the list from all orders, and the second order opening its own detail. */
@RunWith(RobolectricTestRunner.class)
public class TicketOrderTest {

    @Test
    public void secondOrderOpensItsOwnDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("SCENERY_B2G_querySceneryOrder", "{\"sts\":\"0\",\"totalCount\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"M1\",\"cpmc\":\"西溪湿地成人票\",\"lyrq\":\"2026-12-20\",\"ddztmc\":\"待支付\",\"ddjgjh\":\"80\"},"
                    + "{\"ddbh\":\"M2\",\"cpmc\":\"灵隐寺门票\",\"lyrq\":\"2026-12-21\",\"ddztmc\":\"已出票\",\"ddjgjh\":\"75\"}]}");
            // The detail answer is the same for any request, so the request check at the end is
            // what proves the second order was asked for.
            backend.answer("SCENERY_B2G_querySceneryOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"M2\",\"ddztmc\":\"已出票\",\"cpmc\":\"灵隐寺门票\","
                    + "\"jqmc\":\"灵隐寺\",\"mpsl\":\"1\",\"dddj\":\"75\",\"ddjgjh\":\"75\",\"cllx\":\"2\",\"spdx\":{}}");
            Activity list = Robolectric.buildActivity(TicketOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("灵隐寺门票"));
            // Tapping the second row's product name climbs to the row's clickable view.
            click(list, "灵隐寺门票");

            // The detail screen is not started by Robolectric itself; the intent is read here and
            // the screen is built from it by hand.
            Intent next = nextStarted(list);
            assertEquals(TicketOrderDeailsActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("M2", next.getStringExtra("OrderId"));
            Activity detail = Robolectric.buildActivity(TicketOrderDeailsActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("M2"));
            assertTrue(texts(detail).toString(), texts(detail).contains("灵隐寺门票") && texts(detail).contains("已出票"));
            // Checks that the detail screen sent the order number it was given, not only that it
            // shows the canned answer.
            assertTrue(backend.lastCall("SCENERY_B2G_querySceneryOrderDetail").get("data").contains("M2"));
        }
    }
}
