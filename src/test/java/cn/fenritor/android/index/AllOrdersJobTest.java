/*
 * Follows one path through the order screens from the home screen. The 订单 tab and then 旅游订单 start
 * TravelOrderListActivity, which is built from that intent after its order search answer is
 * registered. The screening screen is built from the list's start for result. Its result is handed
 * back through the list's shadow, after which the list must search again with the name entered.
 * Tapping the second row must start the detail screen for TR002.
 */
package cn.fenritor.android.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.commonly.activity.OrderListScreenActivity;
import cn.fenritor.android.index.activity.IndexActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** All orders: the home screen's order tab leads to a product's orders, which the user screens; a row opens its own order. */
@RunWith(RobolectricTestRunner.class)
public class AllOrdersJobTest {

    /**
     * Two tour orders with zts 2; the second, TR002, is the one that is screened and opened.
     */
    static final String TWO_TOUR_ORDERS = "{\"sts\":\"0\",\"zts\":\"2\",\"ddxxjh\":["
            + "{\"ddbh\":\"TR001\",\"xlmc\":\"三亚五日游\",\"cfrq\":\"2030-05-06\",\"ddzt\":\"1\",\"dztm\":\"待支付\",\"ysje\":\"5998\"},"
            + "{\"ddbh\":\"TR002\",\"xlmc\":\"桂林三日游\",\"cfrq\":\"2030-06-01\",\"ddzt\":\"3\",\"dztm\":\"已出行\",\"ysje\":\"2999\"}]}";

    /**
     * Detail answer for TR002 alone, matching the second list row.
     */
    static final String SECOND_ORDER = "{\"sts\":\"0\",\"ddbh\":\"TR002\",\"xlmc\":\"桂林三日游\",\"cfrq\":\"2030-06-01\",\"ysje\":\"2999\"}";

    @Test
    public void orderTabLeadsToAProductsScreenedOrdersAndTheSecondRowOpensTheSecondOrder() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            IndexActivity index = HomeJobTest.signInHome(backend);
            Views.click(index, "订单");
            Views.click(index, "旅游订单");
            Intent next = Shadows.shadowOf(index).getNextStartedActivity();
            assertEquals(TravelOrderListActivity.class.getName(), next.getComponent().getClassName());

            // Registered before setup, as the list searches while it is being built.
            backend.answer("TRAVEL_B2G_searchTripOrders", TWO_TOUR_ORDERS);
            final TravelOrderListActivity list = Robolectric.buildActivity(TravelOrderListActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("桂林三日游"));

            Views.click(list, "筛选");
            ShadowActivity.IntentForResult screening = Shadows.shadowOf(list).getNextStartedActivityForResult();
            // 筛选 must start OrderListScreenActivity for a result.
            assertEquals(OrderListScreenActivity.class.getName(), screening.intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(OrderListScreenActivity.class, screening.intent).setup().get();
            ((EditText) screen.findViewById(R.id.flight_order_list_screen_name_fragment_name)).setText("李四");
            Views.click(screen, "查询");
            ShadowActivity shadowScreen = Shadows.shadowOf(screen);
            assertTrue(screen.isFinishing());
            // Counts the calls before the result is delivered, so the wait below sees a new
            // request rather than the first search.
            int asked = backend.calls.size();
            Shadows.shadowOf(list).receiveResult(screening.intent, shadowScreen.getResultCode(), shadowScreen.getResultIntent());
            FakeBackend.waitUntil(() -> backend.calls.size() > asked && Views.allTexts(list).contains("桂林三日游"));
            assertTrue(backend.lastCall("TRAVEL_B2G_searchTripOrders").get("data").contains("李四"));
            // The tab count still reads 2, from zts.
            assertTrue(Views.texts(list).contains("普通订单(2)"));

            Views.scrollTo(list, "桂林三日游");
            Views.click(list, "桂林三日游");
            Intent detail = Shadows.shadowOf(list).getNextStartedActivity();
            // The row tap starts the common detail screen, which is then built from that intent.
            assertEquals(TravelCommonOrderDetailsActivity.class.getName(), detail.getComponent().getClassName());
            backend.answer("TRAVEL_B2G_getTripOrdersDetail", SECOND_ORDER);
            final Activity shown = Robolectric.buildActivity(TravelCommonOrderDetailsActivity.class, detail).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(shown).contains("TR002"));
            // The detail request named the tapped order.
            assertTrue(backend.lastCall("TRAVEL_B2G_getTripOrdersDetail").get("data").contains("TR002"));
        }
    }
}
