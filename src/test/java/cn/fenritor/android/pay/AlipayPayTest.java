package cn.fenritor.android.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.alipay.sdk.app.PayTask;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Map;

/** Paying an order with Alipay through the pay screen; the billing stand-in answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class AlipayPayTest {

    @After
    public void unpaidAgain() {
        PayTask.setAnswerForTest(null);
    }

    /** Opens the pay screen for one order of 500, picks Alipay among the pay ways and confirms. */
    private WXPayEntryActivity payWithAlipay(FakeBackend backend) throws Exception {
        backend.answer("PAY_B2G_queryPaySubject", "{\"sts\":\"0\",\"jylsh\":\"L001\",\"dsfjh\":["
                + "{\"zffsid\":\"Z1\",\"djdm\":\"1006398\",\"zffsmc\":\"支付宝\",\"isCanClick\":true}]}");
        OrderInfo order = new OrderInfo();
        order.setDdbh("D001");
        order.setDdje("500");
        order.setCpbh("0100");
        ArrayList<OrderInfo> orders = new ArrayList<>();
        orders.add(order);
        Intent intent = new Intent().putExtra("SceneType", "1").putExtra("Introduce", "机票订单").putExtra("OrderInfos", orders);
        final WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FakeBackend.waitUntil(() -> find(pay.getWindow().getDecorView(), "支付宝") != null);
        View row = find(pay.getWindow().getDecorView(), "支付宝");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        find(pay.getWindow().getDecorView(), "确认支付 ¥500").performClick();
        return pay;
    }

    @Test
    public void alipayAnsweringUnpaidEndsOnTheFailedPayment() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\",\"hddz\":\"http://notify.invalid/pay\"}");
            final WXPayEntryActivity pay = payWithAlipay(backend);
            FakeBackend.waitUntil(pay::isFinishing);

            Map<String, String> sent = backend.lastCall("PAY_B2G_pay");
            assertTrue(sent.get("data"), sent.get("data").contains("D001") && sent.get("data").contains("L001"));
            Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
            assertEquals(PayActivity.class.getName(), result.getComponent().getClassName());
            assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
            PayActivity shown = Robolectric.buildActivity(PayActivity.class, result).setup().get();
            assertNotNull(find(shown.getWindow().getDecorView(), "支付失败"));
        }
    }

    @Test
    public void alipayAnsweringPaidEndsOnThePaidResult() throws Exception {
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={success=\"true\"}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\"}");
            final WXPayEntryActivity pay = payWithAlipay(backend);
            FakeBackend.waitUntil(pay::isFinishing);
            assertEquals(0, Shadows.shadowOf(pay).getNextStartedActivity().getIntExtra("PAY_RESULT", -1));
        }
    }

    @Test
    public void alipayStillConfirmingLeavesThePayScreenWithANotice() throws Exception {
        PayTask.setAnswerForTest("resultStatus={8000};memo={};result={}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"0\",\"dsflsh\":\"T001\"}");
            final WXPayEntryActivity pay = payWithAlipay(backend);
            FakeBackend.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof CustomDialog);
            assertEquals("支付结果确认中,您可以刷新订单来查看支付结果，或拨打客服电话进行咨询！",
                    ((CustomDialog) ShadowDialog.getLatestDialog()).getMessage().getText().toString());
            assertNull(Shadows.shadowOf(pay).getNextStartedActivity());
        }
    }

    @Test
    public void aRefusedPaymentShowsTheBackendsReasonWithoutCallingAlipay() throws Exception {
        PayTask.setAnswerForTest("resultStatus={9000};memo={};result={}");
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("PAY_B2G_pay", "{\"sts\":\"2\",\"erc\":\"PAY_0001\",\"rtp\":\"订单已超时\"}");
            final WXPayEntryActivity pay = payWithAlipay(backend);
            FakeBackend.waitUntil(pay::isFinishing);
            Intent result = Shadows.shadowOf(pay).getNextStartedActivity();
            assertEquals(1, result.getIntExtra("PAY_RESULT", -1));
            assertEquals("订单已超时", result.getStringExtra("fail_reason"));
        }
    }

    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
