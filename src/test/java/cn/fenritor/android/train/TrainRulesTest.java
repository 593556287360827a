/*
 * The tests check that the train screens refuse a step on the device itself, before anything is
 * sent. Each shows the refusal as a toast or dialog text, and lastCall stays null for the service
 * that step would call. Screens are prepared by helpers from TrainBookingJobTest,
 * TrainOrderJobTest and Steps, each given this test's backend.
 */
package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Steps;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainOrderDetailsActivity;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDateTime;

/** Rules of train booking and orders: an order needs the service terms agreed to; a refund needs a ticket chosen and more than 35 minutes before departure. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Test
    public void orderWithoutAgreeingToTheServiceTermsIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The helper from TrainBookingJobTest brings the write-order screen up against this
            // backend; the terms are left unagreed.
            TrainWriteOrderActivity write = TrainBookingJobTest.writeOrder(backend);
            Views.click(write, "提交订单");
            assertEquals("请同意火车票信息服务协议", ShadowToast.getTextOfLatestToast());
            // Null means no createOrder request was recorded at all, not just a failed one.
            assertNull(backend.lastCall("TRAIN_B2G_createOrder"));
        }
    }

    @Test
    public void refundHalfAnHourBeforeDepartureIsLeftToTheStation() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Steps.signIn(backend);
            // Departure is set 30 minutes ahead. Because "%02d:%02d" drops the seconds, at
            // 14:05:40 the answer says "14:35", under 30 minutes away and inside the 35-minute
            // limit. The date comes from the same value, so a departure past midnight carries the
            // next day.
            LocalDateTime departs = LocalDateTime.now().plusMinutes(30);
            backend.answer("TRAIN_B2G_getTrainOrderDetail", "{\"sts\":\"0\",\"ddxx\":{\"ddbh\":\"TO5\",\"ddzt\":\"4\",\"ddzw\":\"已出票\",\"sftp\":\"1\"},"
                    + "\"ccxx\":{\"cch\":\"G3\",\"cfzw\":\"北京南\",\"ddzw\":\"上海虹桥\",\"cfrq\":\"" + departs.toLocalDate() + "\",\"cfsj\":\""
                    + String.format("%02d:%02d", departs.getHour(), departs.getMinute()) + "\"},\"jgxx\":{\"jg\":\"553\"},\"clxx\":{\"cllx\":\"2\"},"
                    + "\"ckjh\":[{\"cpbh\":\"P1\",\"ckmc\":\"张三\",\"drpj\":\"553\",\"zwmc\":\"二等座\"}]}");
            Activity detail = Robolectric.buildActivity(TrainOrderDetailsActivity.class, new Intent().putExtra("Orderid", "TO5")).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(detail).contains("退票"));
            Views.click(detail, "退票");
            // The dialog's texts are the assertion message, so a failure shows what the dialog
            // said instead.
            assertTrue(Views.texts(Views.dialog()).toString(), Views.texts(Views.dialog()).contains("距离发车时间35分钟内，已无法在线退票/改期，请到车站办理"));
            // No refund and rebooking screen may have been started after the refusal.
            assertTrue(Steps.startedNo(detail, TrainReturnAndEndorseActivity.class));
        }
    }

    @Test
    public void refundWithNoTicketChosenIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            Activity detail = TrainOrderJobTest.detail(backend);
            // The refund screen's fee answer is set before the screen is built.
            backend.answer("TRAIN_B2G_matchTrainBx", "{\"sts\":\"0\",\"fyjh\":[{\"sxf\":\"27.5\",\"fwf\":0}]}");
            Views.click(detail, "退票");
            Activity refund = Robolectric.buildActivity(TrainReturnAndEndorseActivity.class,
                    Steps.started(detail, TrainReturnAndEndorseActivity.class)).setup().get();
            FakeBackend.waitUntil(() -> Views.texts(refund).contains("申请退票"));
            // Tapping apply with no passenger chosen must be refused with a toast.
            Views.click(refund, "申请退票");
            assertEquals("请选择需要退票的旅客", ShadowToast.getTextOfLatestToast());
            // The refund application must never have reached the backend.
            assertNull(backend.lastCall("TRAIN_B2G_trainApplyRefund"));
        }
    }
}
