/*
 * Exercises the car order screens against FakeBackend: the order list, the detail screen it opens,
 * cancelling through the reason screen, and stopping an approval on a pickup order's detail. Each
 * screen is built from the intent that its caller started, or from extras shaped like it. The
 * tests check the shown texts and the request data each service last received.
 */
package cn.fenritor.android.rentcar;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.click;
import static cn.fenritor.android.testsupport.Views.texts;
import static cn.fenritor.android.testsupport.Views.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.rentcar.activity.RentCarMeetSendOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarOrderListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectReasonActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Car orders: the list from all orders, the second order's own detail, its cancellation with a chosen reason, and an approver stopping an order's approval. */
@RunWith(RobolectricTestRunner.class)
public class RentCarOrderTest {

    /**
     * One name for the service that both the answers and the lastCall checks use.
     */
    private static final String DETAIL = "CAR_B2G_getSpecialOrderDetail";

    /**
     * The list is loaded, the second order is tapped, and its detail must be requested for C2. The
     * order is then cancelled with the second reason, and the reason screen must report the cancel
     * back.
     */
    @Test
    public void secondOrderOpensItsDetailAndIsCancelled() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The list holds two orders; 北京南站 appears only in C2, so clicking that text opens C2
            // and not C1.
            backend.answer("CAR_B2G_getNormalOrder", "{\"sts\":\"0\",\"total\":\"2\",\"ddjh\":["
                    + "{\"ddbh\":\"C1\",\"fwlx\":\"5\",\"cxzmc\":\"经济型\",\"cfdmc\":\"北京站\",\"mddmc\":\"首都机场T3航站楼\",\"ddztzw\":\"已完成\",\"sfje\":\"90\"},"
                    + "{\"ddbh\":\"C2\",\"fwlx\":\"5\",\"cxzmc\":\"舒适型\",\"cfdmc\":\"国贸大厦\",\"mddmc\":\"北京南站\",\"ddztzw\":\"待接单\",\"sfje\":\"60\"}]}");
            // The detail's version 3 is what the cancel request must send back.
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"C2\",\"ddztzw\":\"待接单\",\"cxzmc\":\"舒适型\",\"cfdmc\":\"国贸大厦\",\"mddmc\":\"北京南站\","
                    + "\"ffgz\":\"0\",\"sfkqx\":\"1\",\"version\":\"3\",\"ckxm\":\"张三\",\"cksj\":\"13800000001\"}");
            backend.answer("CAR_B2G_cancelReasonList", "{\"sts\":\"0\",\"qxyyjh\":[{\"qxyyid\":\"1\",\"qxyymc\":\"行程有变\"},{\"qxyyid\":\"2\",\"qxyymc\":\"等待时间过长\"}]}");
            backend.answer("CAR_B2G_cancelUsecarOrder", "{\"sts\":\"0\",\"sfqx\":\"true\"}");
            Activity list = Robolectric.buildActivity(RentCarOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("北京南站"));
            click(list, "北京南站");
            Intent next = nextStarted(list);
            assertEquals(RentCarOrderDetailActivity.class.getName(), next.getComponent().getClassName());
            // The OrderId extra is the ddbh of the tapped row.
            assertEquals("C2", next.getStringExtra("OrderId"));
            Activity detail = Robolectric.buildActivity(RentCarOrderDetailActivity.class, next).setup().get();
            // The detail is ready once its 取消 control shows; it is tapped by that text.
            FakeBackend.waitUntil(() -> texts(detail).contains("取消"));
            assertTrue(backend.lastCall(DETAIL).get("data").contains("C2"));

            click(detail, "取消");
            ShadowActivity shadow = Shadows.shadowOf(detail);
            Intent reasons = shadow.getNextStartedActivityForResult().intent;
            assertEquals(RentCarSelectReasonActivity.class.getName(), reasons.getComponent().getClassName());
            Activity reason = Robolectric.buildActivity(RentCarSelectReasonActivity.class, reasons).setup().get();
            // Reasons come from cancelReasonList, so the test waits for the second one to show
            // before picking it.
            FakeBackend.waitUntil(() -> texts(reason).contains("等待时间过长"));
            click(reason, "等待时间过长");
            tap(reason.findViewById(R.id.rentcar_select_reason_submit));
            // The reason screen is expected to finish once the cancel call is done, so finishing
            // is the signal to read the request.
            FakeBackend.waitUntil(() -> reason.isFinishing());
            String sent = backend.lastCall("CAR_B2G_cancelUsecarOrder").get("data");
            // The cancel request carries the order number, the chosen reason's text and the
            // detail's version.
            assertTrue(sent, sent.contains("<ddbh>C2</ddbh>") && sent.contains("等待时间过长") && sent.contains("<version>3</version>"));
            ShadowActivity reasonShadow = Shadows.shadowOf(reason);
            // The reason screen reports back with result code 100 and a CANCEL_RESULT extra that
            // is true.
            assertEquals(100, reasonShadow.getResultCode());
            assertTrue(reasonShadow.getResultIntent().getBooleanExtra("CANCEL_RESULT", false));
        }
    }

    /**
     * A second list built while the first one still exists must also load and show the order on
     * its own.
     */
    @Test
    public void theListOpenedAgainShowsTheOrders() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("CAR_B2G_getNormalOrder", "{\"sts\":\"0\",\"total\":\"1\",\"ddjh\":["
                    + "{\"ddbh\":\"C1\",\"fwlx\":\"5\",\"cxzmc\":\"经济型\",\"cfdmc\":\"北京站\",\"mddmc\":\"首都机场T3航站楼\",\"ddztzw\":\"已完成\",\"sfje\":\"90\"}]}");
            Activity list = Robolectric.buildActivity(RentCarOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("首都机场T3航站楼"));
            Activity again = Robolectric.buildActivity(RentCarOrderListActivity.class, new Intent()).setup().get();
            FakeBackend.waitUntil(() -> texts(again).contains("首都机场T3航站楼"));
        }
    }

    /**
     * A reason flagged with sfqtyy takes free text; the typed text, not the reason's name, must
     * appear in the cancel request.
     */
    @Test
    public void anOtherReasonIsSentWithTheTextTyped() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer(DETAIL, "{\"sts\":\"0\",\"ddbh\":\"C2\",\"ddztzw\":\"待接单\",\"cxzmc\":\"舒适型\",\"cfdmc\":\"国贸大厦\",\"mddmc\":\"北京南站\","
                    + "\"ffgz\":\"0\",\"sfkqx\":\"1\",\"version\":\"3\",\"ckxm\":\"张三\",\"cksj\":\"13800000001\"}");
            // Reason 9 carries the sfqtyy flag, so it is the one that takes the typed text.
            backend.answer("CAR_B2G_cancelReasonList", "{\"sts\":\"0\",\"qxyyjh\":[{\"qxyyid\":\"1\",\"qxyymc\":\"行程有变\"},"
                    + "{\"qxyyid\":\"9\",\"qxyymc\":\"其他原因\",\"sfqtyy\":\"1\"}]}");
            backend.answer("CAR_B2G_cancelUsecarOrder", "{\"sts\":\"0\",\"sfqx\":\"true\"}");
            // The detail as the order list opens it.
            Activity detail = Robolectric.buildActivity(RentCarOrderDetailActivity.class,
                    new Intent().putExtra("Interface_type", 1).putExtra("OrderId", "C2")).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("取消"));
            click(detail, "取消");
            Activity reason = Robolectric.buildActivity(RentCarSelectReasonActivity.class,
                    Shadows.shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
            FakeBackend.waitUntil(() -> texts(reason).contains("其他原因"));
            click(reason, "其他原因");
            android.widget.EditText other = reason.findViewById(R.id.common_reason_fragment_other);
            // The field gets focus first, as a user's tap would, and then its text.
            other.requestFocus();
            other.setText("会议改期");
            tap(reason.findViewById(R.id.rentcar_select_reason_submit));
            FakeBackend.waitUntil(() -> reason.isFinishing());
            String sent = backend.lastCall("CAR_B2G_cancelUsecarOrder").get("data");
            assertTrue(sent, sent.contains("会议改期"));
        }
    }

    /**
     * Approver path on a pickup order: 终止审批 is shown, confirmed in a dialog, and sent as bpmspzz
     * for M1, after which the control must no longer be shown.
     */
    @Test
    public void anApprovalStoppedNoLongerOffersTheStop() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The detail answer nests order, price, trip, traveller and driver blocks; the driver
            // block is empty.
            backend.answer("CAR_B2G_getOrderDetail", "{\"sts\":\"0\",\"ddxx\":{\"ddbh\":\"M1\",\"ddzt\":\"101\",\"ddztzw\":\"待审批\",\"ffgz\":\"1\",\"cllx\":\"2\"},"
                    + "\"jgxx\":{\"ycf\":\"50\",\"ygje\":\"50\"},\"ycxx\":{\"sfykj\":\"0\",\"cxmc\":\"舒适型\",\"jslx\":\"100001\",\"cfcszw\":\"首都机场\",\"mdcszw\":\"国贸大厦\",\"ycsj\":\"2026-12-20 08:00\"},\"ckxx\":{\"ckxm\":\"张三\",\"cksj\":\"13800000001\"},\"sjxx\":{}}");
            backend.answer("COMM_B2G_bpmspzz", "{\"sts\":\"0\"}");
            // The airport pickup order M1 as an approver opens it, with its approval still to be stopped.
            Activity detail = Robolectric.buildActivity(RentCarMeetSendOrderDetailActivity.class,
                    new Intent().putExtra("OrderId", "M1").putExtra("MODEL", 2).putExtra("IS_KZZ", true)).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("终止审批"));
            click(detail, "终止审批");
            // The stop asks for confirmation; 确定 is clicked inside the latest dialog's window.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
            FakeBackend.waitUntil(() -> backend.lastCall("COMM_B2G_bpmspzz") != null);
            // Lets any requests still running finish before the screen's texts are checked.
            backend.waitUntilQuiet();
            assertTrue(backend.lastCall("COMM_B2G_bpmspzz").get("data").contains("<djbh>M1</djbh>"));
            // After the stop, the detail must no longer offer 终止审批.
            assertFalse(texts(detail).toString(), texts(detail).contains("终止审批"));
        }
    }
}
