/*
 * Covers the airport service order screens against canned FakeBackend answers. One test picks the
 * second order in the list, opens its detail and refunds it through the reason screen and a
 * confirm dialog. Another cancels an unpaid order and expects the detail to reload with the new
 * status. A third shows a detail whose answer lacks the payment part, and the last stops the
 * approval of a refund order. Each test builds the next activity from the intent the previous one
 * started, then checks the XML data of the request the backend received.
 */
package cn.fenritor.android.airportservice;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import cn.fenritor.android.airportservice.activity.AirportServiceChooseReasonActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceReturnOrderDetailsActivity;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Airport service orders: the second order of the list opens its own detail and is refunded; an unpaid order is cancelled,
 * and shown when its answer has no payment part; a refund order's approval is stopped as a refund order's.
 */
@RunWith(RobolectricTestRunner.class)
public class AirportServiceOrderTest {

    /**
     * The detail call is answered differently in several tests, and twice within the cancel test,
     * so its name is kept in one place.
     */
    private static final String DETAIL = "NEWAIRSER_B2G_getOrderDetail";

    @Test
    public void secondOrderOpensItsDetailAndIsRefunded() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Two orders are listed, so opening the second proves the detail uses the tapped row
            // and not the first one.
            backend.answer("NEWAIRSER_B2G_getOrderList", "{\"sts\":\"0\",\"total\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"A1\",\"csmc\":\"北京\",\"cpmc\":\"T3贵宾厅\",\"ddztzw\":\"待支付\",\"ddje\":\"300\"},"
                    + "{\"ddbh\":\"A2\",\"csmc\":\"北京\",\"cpmc\":\"快速安检\",\"ddztzw\":\"已支付\",\"ddje\":\"160\"}]}");
            backend.answer("COMM_B2G_isCxmsOrder", "{\"sts\":\"0\",\"isFlg\":\"0\"}");
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"A2\",\"ddztzw\":\"已支付\",\"cllx\":\"2\",\"dj\":\"80\",\"zfzt\":\"1\",\"sfktk\":\"1\","
                    + "\"cpdx\":{\"cpmc\":\"快速安检\",\"csmc\":\"北京\"},\"zfdx\":{\"yfje\":\"160\"},"
                    + "\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"},{\"xm\":\"李四\",\"sjh\":\"13800000002\"}]}");
            // The refund price answer carries hcid H2; the refund request later has to carry that
            // same value.
            backend.answer("NEWAIRSER_B2G_queryRefundPrice", "{\"sts\":\"0\",\"ytje\":\"150\",\"hcid\":\"H2\"}");
            backend.answer("AIRSER_B2G_cancelReasonList", "{\"sts\":\"0\",\"qxyyjh\":[{\"qxyyid\":\"1\",\"qxyymc\":\"行程取消\"},{\"qxyyid\":\"2\",\"qxyymc\":\"航班改期\"}]}");
            backend.answer("NEWAIRSER_B2G_applyRefundOrder", "{\"sts\":\"0\",\"tkdh\":\"T2\"}");
            Activity list = Robolectric.buildActivity(AirportServiceOrderListActivity.class, new Intent()).setup().get();
            // A list row is labelled with the city and product name joined by a double dash.
            FakeBackend.waitUntil(() -> texts(list).contains("北京--快速安检"));
            click(list, "北京--快速安检");
            Intent next = nextStarted(list);
            assertEquals(AirportServiceOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
            // The tapped row's order number, A2, is passed on under the extra OrderNumber.
            assertEquals("A2", next.getStringExtra("OrderNumber"));
            Activity detail = Robolectric.buildActivity(AirportServiceOrderDetailsActivity.class, next).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("退款"));
            // The detail screen must have asked for A2 itself, not merely been given it.
            assertTrue(backend.lastCall(DETAIL).get("data").contains("A2"));

            click(detail, "退款");
            Intent refund = nextStarted(detail);
            assertEquals(AirportServiceChooseReasonActivity.class.getName(), refund.getComponent().getClassName());
            Activity reason = Robolectric.buildActivity(AirportServiceChooseReasonActivity.class, refund).setup().get();
            // Waits for both the reasons from the cancel-reason answer and the button, since the
            // reasons load asynchronously.
            FakeBackend.waitUntil(() -> texts(reason).contains("航班改期") && texts(reason).contains("确定"));
            click(reason, "航班改期");
            click(reason, "确定");
            // Confirming the reason opens a second confirmation dialog; the refund is sent only
            // after that dialog is confirmed.
            Dialog confirm = ShadowDialog.getLatestDialog();
            click(confirm.getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("NEWAIRSER_B2G_applyRefundOrder") != null);
            String sent = backend.lastCall("NEWAIRSER_B2G_applyRefundOrder").get("data");
            // The refund request must carry the order number, the chosen reason text and the hcid
            // from the refund price answer.
            assertTrue(sent, sent.contains("<ddbh>A2</ddbh>") && sent.contains("航班改期") && sent.contains("<hcid>H2</hcid>"));
            Intent done = nextStarted(reason);
            assertEquals(AirportServiceReturnOrderDetailsActivity.class.getName(), done.getComponent().getClassName());
            // The refund-order screen opens with the refund number T2 from the apply answer, not
            // the original order number.
            assertEquals("T2", done.getStringExtra("OrderNumber"));
        }
    }

    @Test
    public void unpaidOrderIsCancelled() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"A1\",\"ddztzw\":\"待支付\",\"cllx\":\"2\",\"dj\":\"300\",\"sfkqx\":\"1\",\"sfkzf\":\"1\","
                    + "\"cpdx\":{\"cpmc\":\"T3贵宾厅\",\"csmc\":\"北京\"},\"zfdx\":{\"yfje\":\"300\"},\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"}]}");
            backend.answer("AIRSER_B2G_cancelOrder", "{\"sts\":\"0\"}");
            Activity detail = Robolectric.buildActivity(AirportServiceOrderDetailsActivity.class,
                    new Intent().putExtra("OrderNumber", "A1")).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("取消"));
            click(detail, "取消");
            Dialog confirm = ShadowDialog.getLatestDialog();
            // The detail answer is replaced before confirming, so the reload that follows a
            // successful cancel receives the cancelled status.
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"A1\",\"ddztzw\":\"已取消\",\"cllx\":\"2\",\"dj\":\"300\","
                    + "\"cpdx\":{\"cpmc\":\"T3贵宾厅\",\"csmc\":\"北京\"},\"zfdx\":{\"yfje\":\"300\"},\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"}]}");
            click(confirm.getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("AIRSER_B2G_cancelOrder") != null);
            assertTrue(backend.lastCall("AIRSER_B2G_cancelOrder").get("data").contains("<ddbh>A1</ddbh>"));
            // Passes only if the screen fetches the detail again after the cancel; the first
            // answer never contained 已取消.
            FakeBackend.waitUntil(() -> texts(detail).toString().contains("已取消"));
        }
    }

    @Test
    public void anOrderWithoutPaymentDetailsShowsItsDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // An unpaid order whose answer carries no payment (zfdx) part.
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"A3\",\"ddztzw\":\"待支付\",\"cllx\":\"2\",\"dj\":\"300\",\"sfkqx\":\"1\","
                    + "\"cpdx\":{\"cpmc\":\"T3贵宾厅\",\"csmc\":\"北京\"},\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"}]}");
            Activity detail = Robolectric.buildActivity(AirportServiceOrderDetailsActivity.class,
                    new Intent().putExtra("OrderNumber", "A3")).setup().get();
            // Passes when the detail still renders its number and the cancel action without the
            // zfdx part.
            FakeBackend.waitUntil(() -> texts(detail).contains("A3") && texts(detail).contains("取消"));
        }
    }

    @Test
    public void aRefundOrderApprovalIsStoppedAsARefundOrder() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The refund detail answer gives the status and refunded amount that the approver view
            // shows.
            backend.answer("NEWAIRSER_B2G_getCancelOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"A2\",\"tkzt\":\"0\",\"ytje\":\"150\"}");
            backend.answer("COMM_B2G_bpmspzz", "{\"sts\":\"0\"}");
            // The refund order T2 as an approver opens it, with its approval still to be stopped.
            Activity refund = Robolectric.buildActivity(AirportServiceReturnOrderDetailsActivity.class,
                    new Intent().putExtra("OrderNumber", "T2").putExtra("MODEL", 2).putExtra("IS_KZZ", true)).setup().get();
            // The stop-approval action appears only for this combination of extras: MODEL 2 with
            // IS_KZZ true.
            FakeBackend.waitUntil(() -> texts(refund).contains("终止审批"));
            click(refund, "终止审批");
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_bpmspzz") != null);
            String sent = backend.lastCall("COMM_B2G_bpmspzz").get("data");
            // The stop request names the refund order T2 as the document and uses the document
            // type 05002.
            assertTrue(sent, sent.contains("<djbh>T2</djbh>") && sent.contains("<djlx>05002</djlx>"));
        }
    }
}
