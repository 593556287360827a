/*
 * The tests check the visa screens against answers set on the FakeBackend: the order list, the
 * detail of the order picked, and an answer that holds no order. The list test follows the intent
 * the list starts into the detail screen, then checks the request the detail screen sent. The last
 * test covers two screens that ask for the same order detail service and show the same message
 * when the answer is null.
 */
package cn.fenritor.android.visa;

import static cn.fenritor.android.testsupport.Views.nextStarted;
import static cn.fenritor.android.testsupport.Views.clickRow;
import static cn.fenritor.android.testsupport.Views.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import cn.fenritor.android.testsupport.FakeBackend;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaReserveSuccessActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Visa orders: the list from all orders, the second order opening its own detail, an order without invoice, and an answer that carries no order. */
@RunWith(RobolectricTestRunner.class)
public class VisaOrderTest {

    @Test
    public void secondOrderOpensItsOwnDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Two orders in the list; the test picks the second, V2, so a row mixed up with the
            // first would show.
            backend.answer("VISA_B2G_queryOrders", "{\"sts\":\"0\",\"zts\":\"2\",\"ddxxjh\":["
                    + "{\"ddbh\":\"V1\",\"qzmc\":\"日本单次旅游签证\",\"qzrs\":\"1\",\"ztmc\":\"待支付\",\"ddje\":\"350\"},"
                    + "{\"ddbh\":\"V2\",\"qzmc\":\"法国申根签证\",\"qzrs\":\"2\",\"ztmc\":\"已出签\",\"ddje\":\"1200\"}]}");
            backend.answer("VISA_B2G_queryOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"V2\",\"qzmc\":\"法国申根签证\",\"ztmc\":\"已出签\",\"zfzt\":\"1\",\"ttf\":\"600\","
                    + "\"qzrs\":\"2\",\"pszj\":\"0\",\"ddje\":\"1200\",\"psdx\":{},\"fpdx\":{\"fppsfs\":\"11\",\"fppsf\":\"0\"},"
                    + "\"qzrjh\":[{\"lkxm\":\"王五\",\"sfqx\":\"0\"},{\"lkxm\":\"赵六\",\"sfqx\":\"0\"}]}");
            Activity list = Robolectric.buildActivity(VisaOrderListActivity.class, new Intent().putExtra("tag", 1)).setup().get();
            FakeBackend.waitUntil(() -> texts(list).contains("法国申根签证"));
            // Clicks the row whose texts include the second order's name.
            clickRow(list, "法国申根签证");

            Intent next = nextStarted(list);
            assertEquals(VisaOrderDetailActivity.class.getName(), next.getComponent().getClassName());
            // The started intent must carry the number of the row clicked, V2, not the first
            // order's V1.
            assertEquals("V2", next.getStringExtra("ddbh"));
            Activity detail = Robolectric.buildActivity(VisaOrderDetailActivity.class, next).setup().get();
            // The detail answer always names V2 whatever is asked, so the sent request is checked
            // below.
            FakeBackend.waitUntil(() -> texts(detail).contains("V2"));
            assertTrue(texts(detail).toString(), texts(detail).contains("法国申根签证") && texts(detail).contains("已出签"));
            // Confirms that the detail screen asked for the order number it was given in the
            // intent.
            assertTrue(backend.lastCall("VISA_B2G_queryOrderDetail").get("data").contains("V2"));
        }
    }

    @Test
    public void orderWithoutInvoiceShowsItsDetail() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // Unlike the detail answer above, this one has no "fpdx" object; the screen must still
            // fill in its details.
            backend.answer("VISA_B2G_queryOrderDetail", "{\"sts\":\"0\",\"ddbh\":\"V3\",\"qzmc\":\"日本单次旅游签证\",\"ztmc\":\"待支付\",\"zfzt\":\"0\",\"ttf\":\"350\","
                    + "\"qzrs\":\"1\",\"pszj\":\"0\",\"ddje\":\"350\",\"psdx\":{},\"qzrjh\":[{\"lkxm\":\"王五\",\"sfqx\":\"0\"}]}");
            Activity detail = Robolectric.buildActivity(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "V3")).setup().get();
            FakeBackend.waitUntil(() -> texts(detail).contains("V3"));
            assertTrue(texts(detail).toString(), texts(detail).contains("日本单次旅游签证") && texts(detail).contains("待支付"));
        }
    }

    @Test
    public void answerWithoutOrderShowsNoData() throws Exception {
        try (FakeBackend backend = FakeBackend.start()) {
            // The body sent is {"res":null}, an answer that holds no order.
            backend.answer("VISA_B2G_queryOrderDetail", "null");
            // The reserve-success screen asks for the same detail service first; only its toast is
            // checked, so the activity is not kept.
            Robolectric.buildActivity(VisaReserveSuccessActivity.class, new Intent().putExtra("ddbh", "V4")).setup();
            FakeBackend.waitUntil(() -> "暂无数据！".equals(ShadowToast.getTextOfLatestToast()));
            Activity detail = Robolectric.buildActivity(VisaOrderDetailActivity.class, new Intent().putExtra("ddbh", "V4")).setup().get();
            // The detail screen must show the same message among its own texts.
            FakeBackend.waitUntil(() -> texts(detail).contains("暂无数据！"));
        }
    }
}
