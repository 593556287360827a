package cn.fenritor.android.flight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;

/** Flight orders: the list asks the backend for the last month's orders and shows them; a tap opens the order's detail. */
@RunWith(RobolectricTestRunner.class)
public class FlightOrderListJobTest {

    @Test
    public void orderListShowsTheBackendsOrders() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("DTICK_B2G_queryTicketOrder", "{\"sts\":\"0\",\"total\":\"1\",\"ddjh\":[{\"ddbh\":\"T2030050600001\",\"hbh\":\"CA1301\","
                    + "\"hdxx\":\"广州-成都\",\"cjrxm\":\"张三\",\"ddzt\":\"已出票\",\"ddje\":\"880\",\"hclx\":\"1\"}]}");
            final Activity list = Robolectric.buildActivity(PlaneOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> FlightSearchJobTest.texts(list).contains("CA1301"));
            assertTrue(FlightSearchJobTest.texts(list).containsAll(Arrays.asList("普通订单(1)", "广州-成都", "张三", "已出票")));
            assertTrue(backend.lastCall("DTICK_B2G_queryTicketOrder").get("data").contains("<rqlx>2</rqlx>"));

            // Tapping the order opens its detail, which asks for the order by its number.
            View row = FlightSearchJobTest.find(list.getWindow().getDecorView(), "CA1301");
            while (!row.hasOnClickListeners()) {
                row = (View) row.getParent();
            }
            row.performClick();
            Intent next = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(GPFlightOrderDetailActivity.class.getName(), next.getComponent().getClassName());
            Robolectric.buildActivity(GPFlightOrderDetailActivity.class, next).setup();
            FakeBackend.waitUntil(() -> backend.lastCall("DTICK_B2G_getOrderInfo") != null);
            assertTrue(backend.lastCall("DTICK_B2G_getOrderInfo").get("data").contains("T2030050600001"));
        }
    }
}
