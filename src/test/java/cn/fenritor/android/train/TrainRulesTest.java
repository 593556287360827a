package cn.fenritor.android.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.testsupport.Views;
import cn.fenritor.android.train.activity.TrainWriteOrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Rules of train booking and orders: an order needs the service terms agreed to. */
@RunWith(RobolectricTestRunner.class)
public class TrainRulesTest {

    @Test
    public void orderWithoutAgreeingToTheServiceTermsIsNotSent() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            TrainWriteOrderActivity write = TrainBookingJobTest.writeOrder(backend);
            Views.click(write, "提交订单");
            assertEquals("请同意火车票信息服务协议", ShadowToast.getTextOfLatestToast());
            assertNull(backend.lastCall("TRAIN_B2G_createOrder"));
        }
    }
}
