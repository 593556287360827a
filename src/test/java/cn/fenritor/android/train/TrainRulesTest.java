/*
 * Checks two rules that stop a train request inside the app before it reaches the backend. Each
 * test runs inside a FakeBackend closed by try-with-resources. Each reuses a screen reached by
 * another test class's helper, and checks for the refusal toast and that the backend recorded no
 * call to the service that would have been sent.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of train booking and orders: an order needs the service terms agreed to; a refund needs a ticket chosen. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Test
    public void orderWithoutAgreeingToTheServiceTermsIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The order form as writeOrder leaves it has the service terms not agreed, which is
            // the case the toast below confirms.
            TrainWriteOrderActivity write = TrainBookingJobTest.writeOrder(backend);
            Views.click(write, "提交订单");
            assertEquals("请同意火车票信息服务协议", ShadowToast.getTextOfLatestToast());
            // A null last call means submit never sent a create request.
            assertNull(backend.lastCall("TRAIN_B2G_createOrder"));
        }
    }

    @Test
    public void refundWithNoTicketChosenIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = TrainOrderJobTest.detail(backend);
            // The refund check is answered before 退票 is tapped, so the refund screen built next
            // finds a reply when it loads.
            backend.answer("TRAIN_B2G_matchTrainBx", "{\"sts\":\"0\",\"fyjh\":[{\"sxf\":\"27.5\",\"fwf\":0}]}");
            Views.click(detail, "退票");
            // The refund screen is built from the intent the detail screen started, so it gets the
            // same extras the app would pass.
            Activity refund = Robolectric.buildActivity(TrainReturnAndEndorseActivity.class,
                    Steps.started(detail, TrainReturnAndEndorseActivity.class)).setup().get();
            // Waiting for 申请退票 lets the screen finish loading, so the tap below is made with no
            // passenger chosen rather than before the screen is ready.
            FakeBackend.waitUntil(() -> Views.texts(refund).contains("申请退票"));
            Views.click(refund, "申请退票");
            assertEquals("请选择需要退票的旅客", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("TRAIN_B2G_trainApplyRefund"));
        }
    }
}
