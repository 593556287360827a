/*
 * Drives the hotel order screens end to end under Robolectric against a FakeBackend that each test
 * opens in try-with-resources. Canned JSON answers are registered per service name before the
 * screen that asks for them is built. The shared detail helpers sign in, load a two-order list,
 * tap the second row and build the detail activity from the intent the list started; the cancel
 * and retreat tests start from that detail. Assertions read the XML the app sent from the
 * backend's recorded calls. Lifecycle is driven by hand through activity controllers to trigger
 * reloads.
 */
package cn.fenritor.android.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.activity.HotelRetreatRoomApplyActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The hotel order job: the list opens an order's detail; its cancel and its room retreat are sent; a refused list shows why, a failed one loads on return. */
@RunWith(RobolectricTestRunner.class)
public class HotelOrderJobTest {

    /**
     * Detail answer for order HO2: two rooms over the nights of 2026-12-24 and 2026-12-25, leaving
     * 12-26, each night priced 560. So 560 × 2 nights × 2 rooms gives the 2240 in yfje and the 4
     * in jys. Room 1 holds 张三 and room 2 holds 李四, which the retreat tests rely on.
     */
    static final String ORDER = "{\"sts\":\"0\",\"ddbh\":\"HO2\",\"jdmc\":\"浦东大酒店\",\"fxmc\":\"豪华双床房\",\"zflx\":\"1\",\"ddzt\":\"3\","
            + "\"ztmc\":\"已确认\",\"rzrq\":\"2026-12-24\",\"ldrq\":\"2026-12-26\",\"fjsl\":\"2\",\"jys\":\"4\",\"sfktd\":\"1\",\"sfkqx\":\"1\","
            + "\"qxgz\":\"入住前一天可免费取消\",\"lxr\":\"张三\",\"sj\":\"13900000000\",\"yfje\":2240,"
            + "\"fjjh\":[{\"xh\":\"1\",\"rzr\":\"张三\"},{\"xh\":\"2\",\"rzr\":\"李四\"}],"
            + "\"mrjgjh\":[{\"rq\":\"2026-12-24\",\"xsj\":560},{\"rq\":\"2026-12-25\",\"xsj\":560}]}";

    @Test
    public void listOpensTheDetailWhoseCancelIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Leaves the detail of HO2 on screen, with its first getHoteOrderInfo call already
            // recorded.
            Activity detail = detail(backend);
            // The cancel answer is registered before the tap, so the request finds it however soon
            // it is sent.
            backend.answer("HOTEL_B2G_orderCancel", "{\"sts\":\"0\"}");
            Views.click(detail, "取消");
            // The 取消 tap opens a dialog rather than a new activity; its window holds the reason
            // field and its own 确定 button.
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            EditText reason = Views.find(dialog, EditText.class);
            reason.setText("会议改期");
            Views.click(dialog, "确定");
            // The request may arrive after the click returns, and lastCall stays null until then,
            // so the test waits before reading it.
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_orderCancel") != null);
            String sent = backend.lastCall("HOTEL_B2G_orderCancel").get("data");
            // The message carries the sent text, so a failure shows what went out.
            assertTrue(sent, sent.contains("<ddbh>HO2</ddbh>") && sent.contains("会议改期"));
            // A second getHoteOrderInfo call, after the one made when the detail opened, shows the
            // detail reloaded itself once the cancel succeeded.
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> "HOTEL_B2G_getHoteOrderInfo".equals(c.get("service"))).count() == 2);
        }
    }

    @Test
    public void retreatOfTheLastNightOfBothRoomsIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            Views.click(detail, "申请退款");
            // Robolectric does not launch the next activity, so the retreat screen is built from
            // the intent the detail started.
            Activity retreat = Robolectric.buildActivity(HotelRetreatRoomApplyActivity.class,
                    Steps.started(detail, HotelRetreatRoomApplyActivity.class)).setup().get();
            // Both rooms are listed with their guests, taken from the fjjh array.
            assertTrue(Views.texts(retreat).toString(), Views.texts(retreat).containsAll(List.of("房间1", "张三", "房间2", "李四")));
            // Index 0 and 1 pick the first and second 2026-12-25 entries, which are the last night
            // in room 1 and in room 2.
            Views.click(retreat, "2026-12-25", 0);
            Views.click(retreat, "2026-12-25", 1);
            Views.click(retreat, "行程发生改变");
            backend.answer("HOTEL_B2G_refundOrder", "{\"sts\":\"0\",\"tdbh\":\"HT1\"}");
            Views.click(retreat, "确定");
            Views.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_refundOrder") != null);
            // Whitespace is stripped so the check does not depend on how the XML is laid out.
            String sent = backend.lastCall("HOTEL_B2G_refundOrder").get("data").replaceAll("\\s", "");
            assertTrue(sent, sent.contains("<ddbh>HO2</ddbh><tfyy>行程发生改变</tfyy>"));
            // There is one tfxx block per room, in room order, each naming the cancelled night and
            // its fjxh room number.
            assertTrue(sent, sent.contains("<tfxx><qxrzrq>2026-12-25</qxrzrq><fjxh>1</fjxh></tfxx><tfxx><qxrzrq>2026-12-25</qxrzrq><fjxh>2</fjxh></tfxx>"));
            // The tdbh from the refund answer is handed to the retreat detail screen as
            // ORDER_NUMBER.
            assertEquals("HT1", Steps.started(retreat, HotelRetreatOrderDetailAcitivity.class).getStringExtra("ORDER_NUMBER"));
        }
    }

    @Test
    public void listRowsShowTheStayDates() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"0\",\"tct\":1,\"ddjh\":[{\"ddbh\":\"HO2\",\"jdmc\":\"浦东大酒店\","
                    + "\"rzr\":\"张三\",\"ddzj\":\"2240\",\"ddzt\":\"3\",\"zflx\":\"1\",\"rzrq\":\"2026-12-24\",\"ldrq\":\"2026-12-26\"}]}");
            HotelOrderListActivity list = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("浦东大酒店"));
            // Dates show as month and day only: rzrq 2026-12-24 and ldrq 2026-12-26 become
            // 12-24/12-26.
            assertTrue(Views.allTexts(list).toString(), Views.allTexts(list).contains("12-24/12-26"));
        }
    }

    @Test
    public void refusedListShowsItsReason() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // There is no sign-in here; the refusal's rtp text must still reach the screen.
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"-1\",\"rtp\":\"会话已过期\"}");
            HotelOrderListActivity screen = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(screen).toString().contains("会话已过期"));
        }
    }

    @Test
    public void refundOrdersAreScreenedByTheGuestsName() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"0\",\"tct\":0,\"ddjh\":[]}");
            backend.answer("HOTEL_B2G_getHoteRefundOrderList", "{\"sts\":\"0\",\"total\":0}");
            // The controller is kept so the list can later be paused, stopped and restarted like a
            // screen that was covered and uncovered.
            org.robolectric.android.controller.ActivityController<HotelOrderListActivity> controller = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup();
            HotelOrderListActivity list = controller.get();
            // The first refund list answer has total 0, and that count shows in the tab label.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("退房订单(0)"));
            // The tab asks again; its answer (a count of 1) is in before the screening opens.
            backend.answer("HOTEL_B2G_getHoteRefundOrderList", "{\"sts\":\"0\",\"total\":1}");
            Views.click(list, "退房订单(0)");
            // The new label proves the tab asked again and read total 1.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("退房订单(1)"));
            Views.click(list, "筛选");
            // Captures the start for result; its intent is also the request passed back when the
            // result is delivered.
            org.robolectric.shadows.ShadowActivity.IntentForResult screening = org.robolectric.Shadows.shadowOf(list).getNextStartedActivityForResult();
            // Stops the list as if the screening screen covered it, so the later restart follows
            // the path a real return takes.
            controller.pause().stop();
            Activity screen = Robolectric.buildActivity(cn.fenritor.android.commonly.activity.OrderListScreenActivity.class, screening.intent).setup().get();
            ((EditText) screen.findViewById(cn.fenritor.vip.ui.shgm.R.id.flight_order_list_screen_name_fragment_name)).setText("李四");
            Views.click(screen, "查询");
            // 查询 finishes the screen, leaving its result code and intent set.
            assertTrue(screen.isFinishing());
            // The screening result is delivered while the list is still stopped.
            org.robolectric.Shadows.shadowOf(list).receiveResult(screening.intent, org.robolectric.Shadows.shadowOf(screen).getResultCode(),
                    org.robolectric.Shadows.shadowOf(screen).getResultIntent());
            // Resumes the stopped list through restart, as a real return would.
            controller.restart().start().resume();
            // Back on the list, the refund orders are asked again with the guest's name.
            FakeBackend.waitUntil(() -> backend.lastCall("HOTEL_B2G_getHoteRefundOrderList").get("data").contains("<rzr>李四</rzr>"));
        }
    }

    @Test
    public void bothGuestsOfASharedRoomAreShownForItsRetreat() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Turns the order into one room with both guests: fjsl becomes 1 and 李四's entry takes
            // room number 1.
            Activity detail = detail(backend, ORDER.replace("\"fjsl\":\"2\"", "\"fjsl\":\"1\"")
                    .replace("{\"xh\":\"2\",\"rzr\":\"李四\"}", "{\"xh\":\"1\",\"rzr\":\"李四\"}"));
            Views.click(detail, "申请退款");
            Activity retreat = Robolectric.buildActivity(HotelRetreatRoomApplyActivity.class,
                    Steps.started(detail, HotelRetreatRoomApplyActivity.class)).setup().get();
            // Guests sharing room 1 appear under a single 房间1 entry, with their names joined and
            // no separator.
            assertTrue(Views.texts(retreat).toString(), Views.texts(retreat).containsAll(List.of("房间1", "张三李四")));
        }
    }

    @Test
    public void listThatFailedToLoadLoadsWhenTheUserComesBack() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            org.robolectric.android.controller.ActivityController<HotelOrderListActivity> controller = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup();
            HotelOrderListActivity list = controller.get();
            // No list answer is registered, and the screen shows its server error text.
            FakeBackend.waitUntil(() -> Views.texts(list).contains("服务器开小差了，请稍后重试"));
            // The answer is registered only after the failure is on screen.
            backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"0\",\"tct\":1,\"ddjh\":[{\"ddbh\":\"HO2\",\"jdmc\":\"浦东大酒店\","
                    + "\"rzr\":\"张三\",\"ddzj\":\"2240\",\"ddmc\":\"已确认\",\"ddzt\":\"3\",\"zflx\":\"1\",\"fjsl\":\"2\",\"ddjys\":\"4\","
                    + "\"rzrq\":\"2026-12-24\",\"ldrq\":\"2026-12-26\"}]}");
            // A full stop-and-return cycle on the same activity, with no new screen built, must
            // make it ask again.
            controller.pause().stop().restart().start().resume();
            FakeBackend.waitUntil(() -> Views.texts(list).contains("浦东大酒店"));
        }
    }

    /** Signed in, opens the hotel order list with two orders and taps the second: its detail, loaded. */
    static Activity detail(FakeBackend backend) throws Exception {
        Activity detail = detail(backend, ORDER);
        // Each room shows as 房间N, two spaces, then its guest.
        assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(List.of("浦东大酒店", "已确认", "房间1  张三", "房间2  李四")));
        return detail;
    }

    /** As detail(backend), the second order's detail answered with the order. */
    static Activity detail(FakeBackend backend, String order) throws Exception {
        Steps.signIn(backend);
        // There are two orders so that tapping the second row proves the list opens the order
        // under the tap and not the first one.
        backend.answer("HOTEL_B2G_getHoteOrderList", "{\"sts\":\"0\",\"tct\":2,\"ddjh\":["
                + "{\"ddbh\":\"HO1\",\"jdmc\":\"外滩饭店\",\"rzr\":\"张三\",\"ddzj\":\"960\",\"ddmc\":\"已确认\",\"ddzt\":\"3\",\"zflx\":\"0\","
                + "\"fjsl\":\"1\",\"ddjys\":\"2\",\"rzrq\":\"2026-12-20\",\"ldrq\":\"2026-12-22\"},"
                + "{\"ddbh\":\"HO2\",\"jdmc\":\"浦东大酒店\",\"rzr\":\"张三,李四\",\"ddzj\":\"2240\",\"ddmc\":\"已确认\",\"ddzt\":\"3\",\"zflx\":\"1\","
                + "\"fjsl\":\"2\",\"ddjys\":\"4\",\"rzrq\":\"2026-12-24\",\"ldrq\":\"2026-12-26\"}]}");
        // The same answer serves every detail request, reloads included.
        backend.answer("HOTEL_B2G_getHoteOrderInfo", order);
        HotelOrderListActivity list = Robolectric.buildActivity(HotelOrderListActivity.class, new Intent()).setup().get();
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("浦东大酒店"));
        // 普通订单(2) comes from tct 2, and 2间房/4间夜 comes from HO2's fjsl and ddjys.
        assertTrue(Views.allTexts(list).toString(), Views.allTexts(list).containsAll(List.of("普通订单(2)", "到店付", "2间房/4间夜")));
        ListView rows = Views.find(list.getWindow().getDecorView(), ListView.class);
        // The adapter counts header views, so headers + 1 is the second order row; its view is
        // built and clicked directly.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).performClick();

        Activity detail = Robolectric.buildActivity(HotelOrderDetailActivity.class, Steps.started(list, HotelOrderDetailActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(detail).contains("HO2"));
        // The detail asked for the tapped order, HO2.
        assertTrue(backend.lastCall("HOTEL_B2G_getHoteOrderInfo").get("data").contains("<ddbh>HO2</ddbh>"));
        return detail;
    }
}
