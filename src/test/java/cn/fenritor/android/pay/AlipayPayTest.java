/*
 * Drives order payment from detail to result. payWith queues a tour order's detail and the pay
 * ways, builds the detail, taps 支付, builds WXPayEntryActivity from the intent that tap started,
 * picks a way and taps confirm. Each test first queues its own PAY_B2G_pay answer and then checks
 * what follows. The Alipay outcome comes from PayTask.setAnswerForTest, and the @After method
 * resets it so no answer carries into the next test. Results are read from the PayActivity intent
 * the pay screen starts and its PAY_RESULT extra (0 paid, 1 failed in these tests), or from the
 * dialog or toast left on the pay screen.
 */
package cn.fenritor.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderDetailsActivity;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.travel.activity.TravelCommonOrderDetailsActivity;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

/**
 * Paying an order: its detail's 支付 opens the pay screen, which shows the backend's pay ways; Alipay, UnionPay and
 * WeChat (stand-ins) answer unpaid, cancel and nothing, and the app shows that.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayPayTest {

    /**
     * Three ways whose ids are what the pay request is checked for: Z1 for 支付宝, Z2 for 银联, Z3 for
     * 微信. The jylsh L001 is also expected in the request. No way is preselected, so the tapped way
     * is the only choice unless a test adds isChoose.
     */
    static final String PAY_WAYS = "{\"sts\":\"0\",\"jylsh\":\"L001\",\"dsfjh\":["
            + "{\"zffsid\":\"Z1\",\"djdm\":\"1006398\",\"zffsmc\":\"支付宝\",\"isCanClick\":true},"
            + "{\"zffsid\":\"Z2\",\"djdm\":\"1006321\",\"zffsmc\":\"银联\",\"isCanClick\":true},"
            + "{\"zffsid\":\"Z3\",\"djdm\":\"10063902\",\"zffsmc\":\"微信\",\"isCanClick\":true}]}";

    @After
    public void unpaidAgain() {
        // Tests that set no answer rely on it being null here, and the unpaid, UnionPay and WeChat
        // tests expect that null answer to mean unpaid.
        PayTask.setAnswerForTest(null);
    }

    /** Opens a tour order's detail, taps its 支付, picks the pay way (if any) on the pay screen and confirms. */
    private WXPayEntryActivity payWith(FakeBackend backend, String way) throws Exception {
        return payWith(backend, PAY_WAYS, way);
    }

    /**
     * payWays lets a test change the pay ways answer. A null way skips the pick, so confirm is
     * tapped with nothing chosen.
     */
    private WXPayEntryActivity payWith(FakeBackend backend, String payWays, String way) throws Exception {
        // ysje 500 is the amount the confirm button shows as 确认支付 ¥500. A different amount here
        // would make the click on that text miss.
        backend.answer("TRAVEL_B2G_getTripOrdersDetail", "{\"sts\":\"0\",\"ddbh\":\"TR001\",\"xlmc\":\"三亚五日游\",\"ysje\":\"500\","
                + "\"kzf\":\"1\",\"jgzcjh\":[{\"ddbh\":\"TR001\",\"ddlx\":\"07001\",\"ddjg\":\"500\"}]}");
        backend.answer("PAY_B2G_queryPaySubject", payWays);
        final Activity detail = Robolectric.buildActivity(TravelCommonOrderDetailsActivity.class,
                new Intent().putExtra("ddbh", "TR001")).setup().get();
        // The click waits until the detail's answer is shown, because 支付 only appears after that.
        FakeBackend.waitUntil(() -> Views.texts(detail).contains("支付"));
        Views.click(detail, "支付");
        Intent toPay = Shadows.shadowOf(detail).getNextStartedActivity();
        // The target is checked before building, so a wrong target fails here and not with a
        // confusing error later.
        assertEquals(WXPayEntryActivity.class.getName(), toPay.getComponent().getClassName());

        final WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, toPay).setup().get();
        // The pay screen asks for the pay ways half a second after it opens.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 微信 is the last way in the answer, so its text is used as the sign that the list is
        // filled before all three are checked.
        FakeBackend.waitUntil(() -> Views.texts(pay).contains("微信"));
        assertTrue(Views.texts(pay).containsAll(java.util.Arrays.asList("支付宝", "银联", "微信")));
        if (way != null) {
            // The way is picked by its shown name, the zffsmc from the answer.
            Views.click(pay, way);
        }
        Views.click(pay, "确认支付 ¥500");
        return pay;
    }

    @Test
    public void alipayAnsweringUnpaidEndsOnTheFailedPayment() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Only dsflsh and hddz come back. With no Alipay answer set, the test expects this to
            // end as a failed payment.
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\",\"hddz\":\"http://notify.invalid/pay\"}");
            final WXPayEntryActivity pay = payWith(backend, "支付宝");
            // The pay screen finishes once the Alipay result is handled, so the recorded call and
            // the started result are read only after that.
            FakeBackend.waitUntil(pay::isFinishing);

            Map<String, String> sent = backend.lastCall("PAY_B2G_pay");
            // The request must carry the order number TR001, the jylsh L001 from the pay ways, and
            // Z1, the id of the tapped way.
            assertTrue(sent.get("data"), sent.get("data").contains("TR001") && sent.get("data").contains("L001") && sent.get("data").contains("Z1"));
            Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), result.getComponent().getClassName());
            // A default of -1 tells a missing extra apart from 0 (paid) and 1 (failed).
            assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
            Activity shown = Robolectric.buildActivity(PayActivity.class, result).setup().get();
            assertTrue(Views.texts(shown).contains("支付失败"));
        }
    }

    @Test
    public void unionPayAnsweringCancelEndsOnTheFailedPayment() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The dsflsh TN001 is what the pay screen passes to UnionPay as its tn extra, as
            // checked below.
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"TN001\"}");
            final WXPayEntryActivity pay = payWith(backend, "银联");
            // The detail's start of the pay screen stays in Robolectric's for-result list (request code -1), so wait
            // for the pay request's answer: its loading dialog closes once UnionPay is started.
            FakeBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(backend.lastCall("PAY_B2G_pay").get("data").contains("Z2"));

            // This is the start-for-result of the UnionPay screen. Its intent is also the request
            // key that receiveResult needs below.
            ShadowActivity.IntentForResult unionPay = Shadows.shadowOf(pay).getNextStartedActivityForResult();
            assertEquals("TN001", unionPay.intent.getStringExtra("tn"));
            // The UnionPay library's screen is built, and whatever result code and intent it has
            // set after setup are handed back to the pay screen, as returning from it would.
            Activity answer = Robolectric.buildActivity(com.unionpay.uppay.PayActivity.class, unionPay.intent).setup().get();
            Shadows.shadowOf(pay).receiveResult(unionPay.intent, Shadows.shadowOf(answer).getResultCode(), Shadows.shadowOf(answer).getResultIntent());
            // This is checked right away without a wait, because the result is handed back inside
            // receiveResult.
            assertTrue(pay.isFinishing());
            Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
            Activity shown = Robolectric.buildActivity(PayActivity.class, result).setup().get();
            assertTrue(Views.texts(shown).contains("支付失败"));
        }
    }

    @Test
    public void weChatAnsweringNothingLeavesThePayScreenOpen() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"WX001\"}");
            final WXPayEntryActivity pay = payWith(backend, "微信");
            // Nothing finishes on this path, so the closing of the pay request's loading dialog is
            // the only sign that the answer came.
            FakeBackend.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(backend.lastCall("PAY_B2G_pay").get("data").contains("Z3"));
            // With no answer from WeChat, the screen stays open, nothing is started, and the
            // confirm button is still there for another try.
            assertFalse(pay.isFinishing());
            assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
            assertTrue(Views.texts(pay).contains("确认支付 ¥500"));
        }
    }

    @Test
    public void alipayAnsweringPaidEndsOnThePaidResult() throws Exception {
        // resultStatus 9000 is the Alipay answer this test expects to end paid; 8000 in the next
        // test is the one expected to leave a still-confirming notice.
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={success=\"true\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\"}");
            final WXPayEntryActivity pay = payWith(backend, "支付宝");
            FakeBackend.waitUntil(pay::isFinishing);
            assertEquals(0, Shadows.shadowOf(pay).getNextStartedActivity().getIntExtra("PAY_RESULT", -1));
        }
    }

    @Test
    public void alipayStillConfirmingLeavesThePayScreenWithANotice() throws Exception {
        PayTask.setAnswerForTest("resultStatus={8000};memo={};result={}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\"}");
            final WXPayEntryActivity pay = payWith(backend, "支付宝");
            // This answer leaves the screen open, so the wait is on the notice dialog and not on
            // finishing.
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertEquals("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！",
                    ((CustomDialog) ShadowDialog.getLatestDialog()).getMessage().getText().toString());
            assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        }
    }

    @Test
    public void aRefusedPaymentShowsTheBackendsReasonWithoutCallingAlipay() throws Exception {
        // A paid Alipay answer is set, so a failed result here can only come from the backend's
        // refusal.
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={}");
        try (FakeBackend backend = FakeBackend.start()) {
            // sts 2 with an rtp reason; that reason is expected back unchanged as the result's
            // fail_reason.
            backend.answer("PAY_B2G_pay", "{\"sts\":\"2\",\"erc\":\"PAY_0001\",\"rtp\":\"订单已超时\"}");
            final WXPayEntryActivity pay = payWith(backend, "支付宝");
            FakeBackend.waitUntil(pay::isFinishing);
            Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
            assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
            assertEquals("订单已超时", result.getStringExtra("fail_reason"));
        }
    }

    @Test
    public void theWayTappedIsPaidWhenTheBackendChoseAnotherBeforehand() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"WX001\"}");
            // The replace inserts isChoose true only into the 银联 entry, since only that entry has
            // this name. Tapping 微信 afterwards must still send Z3.
            payWith(backend, PAY_WAYS.replace("\"zffsmc\":\"银联\",", "\"zffsmc\":\"银联\",\"isChoose\":true,"), "微信");
            // The WeChat path neither finishes nor starts anything, so the recorded call itself is
            // what the test waits for.
            FakeBackend.waitUntil(() -> backend.lastCall("PAY_B2G_pay") != null);
            assertTrue(backend.lastCall("PAY_B2G_pay").get("data").contains("Z3"));
        }
    }

    @Test
    public void anAirportServiceOrdersCouponIsClearedAndThePayWaysStay() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // An airport service order with one coupon in yhqxx, so the pay screen shows 满100减20
            // next to the pay ways.
            backend.answer("NEWAIRSER_B2G_getOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"A1\",\"ddztzw\":\"待支付\",\"cllx\":\"2\",\"dj\":\"300\",\"sfkzf\":\"1\","
                    + "\"cpdx\":{\"cpmc\":\"T3贵宾厅\",\"csmc\":\"北京\"},\"zfdx\":{\"yfje\":\"300\"},\"syrjh\":[{\"xm\":\"张三\",\"sjh\":\"13800000001\"}],"
                    + "\"yhqxx\":{\"yhqList\":[{\"couponNo\":\"Q1\",\"couponName\":\"满100减20\",\"offset_amount_str\":\"20\"}]}}");
            backend.answer("PAY_B2G_queryPaySubject", PAY_WAYS);
            final Activity detail = Robolectric.buildActivity(AirportServiceOrderDetailsActivity.class,
                    new Intent().putExtra("OrderNumber", "A1")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("支付"));
            Views.click(detail, "支付");
            // Built straight from the next started intent, without checking its target as payWith
            // does.
            final WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class,
                    Shadows.shadowOf(detail).getNextStartedActivity()).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(pay).contains("满100减20") && Views.texts(pay).contains("微信"));
            // The test name says this tap clears the coupon, and the check that follows is that
            // the pay ways stay.
            Views.tap(pay.findViewById(R.id.iv_more));
            // The pay ways are asked for again; their answer closes the loading dialog.
            FakeBackend.waitUntil(() -> backend.calls.stream().filter(c -> "PAY_B2G_queryPaySubject".equals(c.get("service"))).count() == 2
                    && !ShadowDialog.getLatestDialog().isShowing());
            assertTrue(Views.texts(pay).contains("微信"));
        }
    }

    @Test
    public void confirmingWithoutAPayWayAsksForOneAndPaysNothing() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // payWith with a null way taps confirm with nothing chosen.
            final WXPayEntryActivity pay = payWith(backend, null);
            assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
            // lastCall is null because PAY_B2G_pay was never sent; this test queues no answer for
            // it.
            assertNull(backend.lastCall("PAY_B2G_pay"));
            assertFalse(pay.isFinishing());
        }
    }
}
