/*
 * End-to-end scenic-ticket booking under Robolectric against FakeBackend, which answers each
 * service by name with canned JSON and records each call's data. The test walks the real screens:
 * the hot-spot list, keyword search, the spot list, the spot's detail, the order form, and the
 * success screen. Screens are reached through Steps and Views, as a user's taps would. At each
 * step it asserts what the screen shows and what the backend was sent.
 */
package cn.fenritor.android.ticket;

import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketOrderSuccessActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.activity.TicketSearchActivity;
import cn.fenritor.android.ticket.activity.TicketWriteOrderActivity;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The scenic ticket job: home 门票, a keyword search, a spot of the list, its ticket booked, the success screen. */
@RunWith(RobolectricTestRunner.class)
public class TicketJobTest {

    @Before
    public void signIn() {
        // Every screen here runs as this signed-in user. The order request is later checked for
        // the name given here.
        Steps.signedIn("{\"sts\":\"0\",\"clkid\":\"C001\",\"xm\":\"张三\",\"sjh\":\"13800000001\"}");
    }

    @After
    public void signOut() {
        Steps.signOut();
    }

    @Test
    public void keywordSpotTicketBookedAndSuccessShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Each answer is canned per service name and returned for every call to that service,
            // whatever the request carries.
            backend.answer("SCENERY_B2G_queryHotScenic", "{\"sts\":\"0\",\"jqjh\":[{\"jqid\":\"H1\",\"jqmc\":\"黄鹤楼\"},{\"jqid\":\"H2\",\"jqmc\":\"东湖\",\"ztmc\":\"湖泊,公园\"}]}");
            backend.answer("SCENERY_B2G_querySceneryScenic",
                    "{\"sts\":\"0\",\"jqjh\":[{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\",\"sscs\":\"杭州\",\"sfmc\":\"浙江\"}]}");
            backend.answer("SCENERY_B2G_queryCityScenic", "{\"sts\":\"0\",\"totalCount\":2,\"jqjh\":["
                    + "{\"jqid\":\"J1\",\"jqmc\":\"西湖景区\",\"pj_jqxsj\":\"0\"},{\"jqid\":\"J2\",\"jqmc\":\"西溪湿地\",\"pj_jqxsj\":\"80\"}]}");
            backend.answer("SCENERY_B2G_queryScenicDetail", "{\"sts\":\"0\",\"jqid\":\"J2\",\"jqmc\":\"西溪湿地\",\"sscs\":\"杭州\",\"pxjh\":["
                    + "{\"pxmc\":\"成人票\",\"cplb\":[{\"cpid\":\"P1\",\"cpmc\":\"西溪湿地成人票\",\"pj_xsj\":\"80\",\"canBook\":\"1\",\"gy_shbh\":\"G1\"},"
                    + "{\"cpid\":\"P2\",\"cpmc\":\"西溪湿地夜游票\",\"pj_xsj\":\"120\",\"canBook\":\"1\",\"gy_shbh\":\"G1\","
                    + "\"dcgmzxl\":\"1\",\"dcgmzdl\":\"5\",\"jrkd\":\"0\",\"mrkd\":\"1\",\"mrxsj\":\"120\",\"sfxyzj\":\"0\"}]}]}");
            backend.answer("COMM_B2G_ysCheck", "{\"sts\":\"0\",\"yzjg\":\"1\"}");
            backend.answer("SCENERY_B2G_bookScenery", "{\"sts\":\"0\",\"ddbh\":\"M20260001\"}");
            backend.answer("SCENERY_B2G_querySceneryOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"M20260001\",\"ddztmc\":\"待支付\",\"cpmc\":\"西溪湿地夜游票\","
                    + "\"mpsl\":\"2\",\"dddj\":\"120\",\"ddjgjh\":\"240\",\"canPay\":\"1\",\"cllx\":\"2\",\"spdx\":{}}");

            Activity query = Robolectric.buildActivity(TicketQueryActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(query).contains("东湖"));
            // The spot's comma-separated tag field is shown as separate texts, one per tag.
            assertTrue(texts(query).toString(), texts(query).containsAll(List.of("湖泊", "公园")));
            tap(query.findViewById(R.id.fragment_search_control_rly));
            Activity search = Steps.next(query, TicketSearchActivity.class);
            ((EditText) search.findViewById(R.id.et_keyword)).setText("西湖");
            // The suggestion row joins the answer's city and province as city(province), here 杭州
            // and 浙江 into 杭州(浙江).
            FakeBackend.waitUntil(() -> texts(search).contains("杭州(浙江)"));
            click(search, "\"西湖\"的全部景点");
            Activity list = Steps.next(search, TicketNearSceneryActivity.class);
            FakeBackend.waitUntil(() -> texts(list).contains("西溪湿地"));
            // Checks that the spot list asked for the keyword typed on the search screen.
            assertTrue(backend.lastCall("SCENERY_B2G_queryCityScenic").get("data").contains("西湖"));
            click(list, "西溪湿地");

            Activity detail = Steps.next(list, TicketSceneryDetailsActivity.class);
            FakeBackend.waitUntil(() -> texts(detail).contains("西溪湿地夜游票"));
            // The detail answer is fixed, so this check on the request is what shows the tapped
            // spot (J2) was asked for.
            assertTrue(backend.lastCall("SCENERY_B2G_queryScenicDetail").get("data").contains("J2"));
            // performClick goes straight to the book button of the night-ticket row. inRow has
            // already scrolled that row into place.
            Views.inRow(detail, "西溪湿地夜游票", R.id.ticket_scenery_details_child_adater_pbook_btn).performClick();

            Activity order = Steps.next(detail, TicketWriteOrderActivity.class);
            // Price times quantity: the night ticket costs 120, and the quantity starts at 1, the
            // answer's minimum.
            FakeBackend.waitUntil(() -> texts(order).contains("¥120X1"));
            tap(order.findViewById(R.id.select_time_tomorrow_layout));
            // One press of the add button raises the quantity to 2, so the label becomes ¥120X2.
            tap(order.findViewById(R.id.ticket_buy_number_rly).findViewById(R.id.add_and_reduce_layout_add_btn));
            assertTrue(texts(order).toString(), texts(order).contains("¥120X2"));
            click(order, "提交");
            FakeBackend.waitUntil(() -> backend.lastCall("SCENERY_B2G_bookScenery") != null);
            String sent = backend.lastCall("SCENERY_B2G_bookScenery").get("data");
            // The order request must name product P2 at spot J2 and quantity 2. It must also carry
            // tomorrow's date, computed here with the same VeDate helpers, and the signed-in
            // user's name.
            assertTrue(sent, sent.contains("<cpid>P2</cpid>") && sent.contains("<jqid>J2</jqid>") && sent.contains("<mpsl>2</mpsl>")
                    && sent.contains(VeDate.getNextDay(VeDate.getStringDateShort(), "1")) && sent.contains("张三"));

            Intent success = Steps.started(order, TicketOrderSuccessActivity.class);
            // The order number passed to the success screen is the one from the booking answer.
            assertEquals("M20260001", success.getStringExtra("OrderId"));
            Activity done = Robolectric.buildActivity(TicketOrderSuccessActivity.class, success).setup().get();
            // The success screen loads the order detail, whose answer allows payment, so both the
            // order number and the pay text must appear.
            FakeBackend.waitUntil(() -> texts(done).contains("M20260001") && texts(done).contains("支付"));
        }
    }
}
