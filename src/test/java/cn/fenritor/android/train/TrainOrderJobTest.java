/*
 * Drives the train order screens under Robolectric with canned backend answers: the order list, an
 * order's detail, the refund and change screen, and the change check. The detail helper answers
 * the order list with two orders and opens the second, TO2 with tickets P1 and P2. The refund
 * helper opens the refund screen from that detail. Tests tick passengers, answer the apply call
 * and confirm its dialog, then read the request for the order and ticket numbers and the screen
 * started with the new order number.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainEndorseCheckActivity;
import cn.fenritor.android.train.activity.TrainEndorseOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainInfoActivity;
import cn.fenritor.android.train.activity.TrainListActivity;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainOrderListActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainReturnOrderDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The train order job: the list opens an order's detail; its refund and its change to another train are sent; a refused list shows why. */
@RunWith(RobolectricTestRunner.class)
public class TrainOrderJobTest {

    @Test
    public void listOpensTheDetailWhoseRefundOfBothTicketsIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            Activity refund = refund(backend, detail);
            Views.click(refund, "张三");
            Views.click(refund, "李四");
            // Both passengers are ticked, so ph joins both ticket numbers with a comma in list
            // order: P1,P2.
            backend.answer("TRAIN_B2G_trainApplyRefund", "{\"sts\":\"0\",\"tpdh\":\"TR1\"}");
            Views.click(refund, "申请退票");
            // Applying asks for confirmation first; the request is awaited only after 确定 in that
            // dialog.
            Views.click(Views.dialog(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_trainApplyRefund") != null);
            String sent = backend.lastCall("TRAIN_B2G_trainApplyRefund").get("data");
            assertTrue(sent, sent.contains("<ddbh>TO2</ddbh>") && sent.contains("<ph>P1,P2</ph>"));
            // The apply answer's tpdh, TR1, becomes the refund detail's Orderid.
            assertEquals("TR1", Steps.started(refund, TrainReturnOrderDetailsActivity.class).getStringExtra("Orderid"));
        }
    }

    @Test
    public void refundOfOneOfTwoTicketsIsSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The fee answer lists both tickets of the order, while only one is picked.
            Activity refund = refund(backend, detail(backend));
            Views.click(refund, "张三");
            // Waiting for quiet lets any call set off by the tick finish before the apply answer
            // is set.
            backend.waitUntilQuiet();
            backend.answer("TRAIN_B2G_trainApplyRefund", "{\"sts\":\"0\",\"tpdh\":\"TR2\"}");
            Views.click(refund, "申请退票");
            Views.click(Views.dialog(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_trainApplyRefund") != null);
            String sent = backend.lastCall("TRAIN_B2G_trainApplyRefund").get("data");
            // Only P1, the ticked ticket, is sent, although the fee answer listed two entries.
            assertTrue(sent, sent.contains("<ph>P1</ph>"));
        }
    }

    @Test
    public void changeOfOneTicketToAnotherTrainIsSent() throws Exception {
        // As on a device, a screen that the manifest lacks is not started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = detail(backend);
            // A single fee entry with zero sxf and fwf answers the change screen's fee call.
            backend.answer("TRAIN_B2G_matchTrainBx", "{\"sts\":\"0\",\"fyjh\":[{\"sxf\":\"0\",\"fwf\":0}]}");
            Views.click(detail, "改期");
            // The controller is kept so the change screen can be torn down at the end.
            ActivityController<TrainReturnAndEndorseActivity> changeScreen = Robolectric.buildActivity(TrainReturnAndEndorseActivity.class,
                    Steps.started(detail, TrainReturnAndEndorseActivity.class)).setup();
            Activity change = changeScreen.get();
            // Only the second passenger is ticked, so only P2 should be sent in the change.
            Views.click(change, "李四");
            // The replacement list has one train, G5; the query goes out with the order's own VNP
            // and AOH stations and tomorrow's date, not the BJP and SHH used when booking.
            backend.answer("TRAIN_B2G_getTrainList", "{\"sts\":\"0\",\"sfgp\":\"1\",\"ccjh\":[{\"cch\":\"G5\",\"sfyd\":\"1\",\"cfsj\":\"12:00\","
                    + "\"ddsj\":\"16:28\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfzd\":\"VNP\",\"ddzd\":\"AOH\",\"yxsj\":\"268\",\"yxts\":\"0\","
                    + "\"zwjh\":[{\"zwmc\":\"二等座\",\"zwlx\":\"O\",\"cpjg\":\"553\",\"ypsl\":\"20\"}]}]}");
            Views.click(change, "下一步");
            TrainListActivity list = Robolectric.buildActivity(TrainListActivity.class, Steps.started(change, TrainListActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(list).contains("G5"));
            String asked = backend.lastCall("TRAIN_B2G_getTrainList").get("data");
            assertTrue(asked, asked.contains("<cfzd>VNP</cfzd>") && asked.contains("<ddzd>AOH</ddzd>") && asked.contains("<ccrq>" + TrainBookingJobTest.day() + "</ccrq>"));
            ListView trains = Views.find(list.getWindow().getDecorView(), ListView.class);
            trains.getAdapter().getView(trains.getHeaderViewsCount(), null, trains).performClick();
            Activity info = Robolectric.buildActivity(TrainInfoActivity.class, Steps.started(list, TrainInfoActivity.class)).setup().get();
            // On the seats screen of a change, 改期 leads to the check screen instead of an order
            // screen.
            Views.click(info, "改期");

            Activity check = Robolectric.buildActivity(TrainEndorseCheckActivity.class, Steps.started(info, TrainEndorseCheckActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(check).contains("申请改签"));
            // The check screen lists the new train G5, the old G3 and the passenger being changed.
            assertTrue(Views.texts(check).toString(), Views.texts(check).containsAll(List.of("G5", "G3", "李四")));
            backend.answer("TRAIN_B2G_trainApplyEndorse", "{\"sts\":\"0\",\"gqdh\":\"TG1\"}");
            Views.click(check, "申请改签");
            Views.click(Views.dialog(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("TRAIN_B2G_trainApplyEndorse") != null);
            String sent = backend.lastCall("TRAIN_B2G_trainApplyEndorse").get("data").replaceAll("\\s", "");
            // The change request runs order, new train, date and departure time together, the time
            // 12:00 coming from G5's cfsj.
            assertTrue(sent, sent.contains("<ddbh>TO2</ddbh><cch>G5</cch><cfrq>" + TrainBookingJobTest.day() + "</cfrq><cfsj>12:00</cfsj>"));
            // The passenger list holds P2 alone.
            assertTrue(sent, sent.contains("<ckjh><ckdx><ph>P2</ph></ckdx></ckjh>"));
            // A success dialog follows the apply answer; its 确定 opens the change detail with the
            // gqdh TG1.
            FakeBackend.waitUntil(() -> Views.texts(Views.dialog()).contains("您已成功提交改签申请"));
            Views.click(Views.dialog(), "确定");
            assertEquals("TG1", Steps.started(check, TrainEndorseOrderDetailsActivity.class).getStringExtra("Orderid"));
            // The user leaves the change screens, which ends the change (as a later booking expects).
            changeScreen.pause().stop().destroy();
        }
    }

    @Test
    public void refusedListShowsItsReason() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The list call is refused with sts -1, and its rtp reason is expected among the
            // screen's texts.
            backend.answer("TRAIN_B2G_getTrainOrder", "{\"sts\":\"-1\",\"rtp\":\"会话已过期\"}");
            TrainOrderListActivity screen = Robolectric.buildActivity(TrainOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> Views.allTexts(screen).toString().contains("会话已过期"));
        }
    }

    @Test
    public void detailWithoutContactInfoIsShown() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            String day = TrainBookingJobTest.day();
            // The answer has no lxrxx block, unlike the other detail answers; the screen is
            // expected to show the order all the same.
            backend.answer("TRAIN_B2G_getTrainOrderDetail", "{\"sts\":\"0\",\"ddxx\":{\"ddbh\":\"TO3\",\"ddzt\":\"4\",\"ddzw\":\"已出票\"},"
                    + "\"ccxx\":{\"cch\":\"G3\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfrq\":\"" + day + "\",\"cfsj\":\"10:00\",\"ddsj\":\"14:28\",\"ddrq\":\"" + day + "\"},"
                    + "\"jgxx\":{\"jg\":\"553\"},\"clxx\":{\"cllx\":\"2\"},\"ckjh\":[{\"cpbh\":\"P1\",\"ckmc\":\"张三\",\"drpj\":\"553\",\"zwmc\":\"二等座\"}]}");
            // Opened directly with the Orderid extra, as the list would pass it.
            Activity detail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TO3")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("TO3"));
            assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(List.of("G3", "张三")));
        }
    }

    /** Signed in, opens the train order list with two orders and taps the second: its detail, loaded. */
    static Activity detail(FakeBackend backend) throws Exception {
        Steps.signIn(backend);
        String day = TrainBookingJobTest.day();
        // Two orders are answered; the second, TO2 for two passengers at 1106, is the one opened,
        // and the list is expected to show 普通订单(2).
        backend.answer("TRAIN_B2G_getTrainOrder", "{\"sts\":\"0\",\"total\":2,\"ddjh\":["
                + "{\"ddbh\":\"TO1\",\"cch\":\"G1\",\"cfzw\":\"北京南\",\"ddzmc\":\"上海虹桥\",\"ckmc\":\"张三\",\"cfrq\":\"" + day + "\",\"cfsj\":\"09:00\",\"ddhj\":\"553\"},"
                + "{\"ddbh\":\"TO2\",\"cch\":\"G3\",\"cfzw\":\"北京南\",\"ddzmc\":\"上海虹桥\",\"ckmc\":\"张三,李四\",\"cfrq\":\"" + day + "\",\"cfsj\":\"10:00\",\"ddhj\":\"1106\"}]}");
        // The detail lists tickets P1 and P2 with their ID cards and sets sftp and sfgq to 1; the
        // screen is expected to offer both 改期 and 退票.
        backend.answer("TRAIN_B2G_getTrainOrderDetail", "{\"sts\":\"0\",\"ddxx\":{\"ddbh\":\"TO2\",\"ddzt\":\"4\",\"ddzw\":\"已出票\",\"sftp\":\"1\",\"sfgq\":\"1\"},"
                + "\"ccxx\":{\"cch\":\"G3\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfzd\":\"VNP\",\"ddzd\":\"AOH\",\"cfrq\":\"" + day + "\",\"cfsj\":\"10:00\","
                + "\"ddsj\":\"14:28\",\"ddrq\":\"" + day + "\"},\"jgxx\":{\"jg\":\"1106\"},\"lxrxx\":{\"lxr\":\"张三\",\"lxsj\":\"13900000000\"},\"clxx\":{\"cllx\":\"2\"},"
                + "\"ckjh\":[{\"cpbh\":\"P1\",\"ckmc\":\"张三\",\"drpj\":\"553\",\"zwmc\":\"二等座\",\"zjlx\":\"1\",\"zjhm\":\"110101199001011237\",\"cplx\":\"1\"},"
                + "{\"cpbh\":\"P2\",\"ckmc\":\"李四\",\"drpj\":\"553\",\"zwmc\":\"二等座\",\"zjlx\":\"1\",\"zjhm\":\"110101199202022346\",\"cplx\":\"1\"}]}");
        TrainOrderListActivity list = Robolectric.buildActivity(TrainOrderListActivity.class, new Intent()).setup().get();
        // ¥1106 is the second order's ddhj, so its showing means that row is bound.
        FakeBackend.waitUntil(() -> Views.allTexts(list).contains("¥1106"));
        assertTrue(Views.allTexts(list).toString(), Views.allTexts(list).containsAll(List.of("普通订单(2)", "北京南--上海虹桥", "张三,李四")));
        ListView rows = Views.find(list.getWindow().getDecorView(), ListView.class);
        // One past the headers is the second row, TO2.
        rows.getAdapter().getView(rows.getHeaderViewsCount() + 1, null, rows).performClick();

        Activity detail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, Steps.started(list, TrainOrderDetailsActivity.class)).setup().get();
        FakeBackend.waitUntil(() -> Views.texts(detail).contains("TO2"));
        // The detail call must ask for the tapped order, TO2, under ddbh.
        assertTrue(backend.lastCall("TRAIN_B2G_getTrainOrderDetail").get("data").contains("<ddbh>TO2</ddbh>"));
        assertTrue(Views.texts(detail).toString(), Views.texts(detail).containsAll(List.of("已出票|因私", "G3", "张三", "李四", "改期", "退票")));
        return detail;
    }

    /** The detail's 退票 opens the refund screen, whose fee answer lists both tickets of the order. */
    private static Activity refund(FakeBackend backend, Activity detail) throws Exception {
        // Two fee entries of 27.5, one per ticket, are answered before 退票 is tapped so the refund
        // screen's fee call finds them.
        backend.answer("TRAIN_B2G_matchTrainBx", "{\"sts\":\"0\",\"fyjh\":[{\"sxf\":\"27.5\",\"fwf\":0},{\"sxf\":\"27.5\",\"fwf\":0}]}");
        Views.click(detail, "退票");
        Activity refund = Robolectric.buildActivity(TrainReturnAndEndorseActivity.class,
                Steps.started(detail, TrainReturnAndEndorseActivity.class)).setup().get();
        // The refund screen is taken as ready once 申请退票 shows.
        FakeBackend.waitUntil(() -> Views.texts(refund).contains("申请退票"));
        return refund;
    }
}
