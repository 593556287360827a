/*
 * Checks requests from building to callback. collectProductNet runs against the fake backend to
 * check the path, data and sign it sends, the toast it shows and the result it reports.
 * RequestForJson is checked on its own for which travel types build gated requests. md5 recomputes
 * the expected sign as lowercase 32-digit hex.
 */
package cn.fenritor.android.libary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.CollectProductRequest;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.testsupport.FakeBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xutils.http.RequestParams;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The request factory every job sends through, and the way an answer comes back to the job. */
@RunWith(RobolectricTestRunner.class)
public class RequestFactoryTest {

    /**
     * Signum 1 reads the digest as unsigned, and %032x restores the leading zeros the number
     * drops, so a digest starting with a zero byte still gives 32 characters.
     */
    private static String md5(String text) throws Exception {
        return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))));
    }

    private Activity activity() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void collectingAProductSendsItAndReportsTheBackendsAnswer() throws Exception {
        CollectProductRequest request = new CollectProductRequest();
        request.setCzlx("A");
        request.setCpbh("P100");
        final AtomicReference<Boolean> result = new AtomicReference<>();
        try (FakeBackend backend = FakeBackend.start()) {
            backend.answer("COMM_B2G_collectProduct", "{\"sts\":\"0\"}");
            // The callback runs only after the backend answers, so result stays null until then
            // and the wait polls for it.
            CommonlyLogic.collectProductNet(activity(), request, ok -> result.set(ok));
            FakeBackend.waitUntil(() -> result.get() != null);

            assertTrue(result.get());
            assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
            Map<String, String> call = backend.lastCall("COMM_B2G_collectProduct");
            assertEquals("/openapi/b2g/Cl", call.get("path"));
            assertTrue(call.get("data"), call.get("data").contains("P100"));
            // The expected sign is the MD5 of a first digest, the exact data sent and a fixed
            // suffix, in that order, so any change to the data changes the sign.
            assertEquals(md5(md5("") + call.get("data") + "SIGN_SALT_B2G"), call.get("sign"));
        }
    }

    @Test
    public void aRefusalShowsTheBackendsMessageAndAFailedCallTheNetworkMessage() throws Exception {
        CollectProductRequest request = new CollectProductRequest();
        request.setCzlx("A");
        try (FakeBackend backend = FakeBackend.start()) {
            // With this sts the rtp message is expected as the toast instead of the success text.
            backend.answer("COMM_B2G_collectProduct", "{\"sts\":\"2\",\"rtp\":\"产品已下架\"}");
            CommonlyLogic.collectProductNet(activity(), request, ok -> { });
            FakeBackend.waitUntil(() -> "产品已下架".equals(ShadowToast.getTextOfLatestToast()));
        }
        // No answer is registered for the service in this second backend, so the call is expected
        // to fail and show the network message.
        try (FakeBackend backend = FakeBackend.start()) {
            CommonlyLogic.collectProductNet(activity(), request, ok -> { });
            // Robolectric counts toasts across the whole test, so a count of two, the refusal's
            // included, shows the failure toast is new and not the earlier one.
            FakeBackend.waitUntil(() -> backend.calls.size() == 1 && ShadowToast.shownToastCount() == 2);
            assertEquals("服务器开小差了，请稍后重试", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void gatedRequestsAreBuiltOnlyForTheB2GTravelType() {
        // memberLogin yields null for any travel type but B2G, null included, so no request is
        // built.
        assertNull(new RequestForJson("B2C").memberLogin("{}"));
        assertNull(new RequestForJson(null).memberLogin("{}"));
        RequestParams params = new RequestForJson("B2G").memberLogin("{\"yhm\":\"a\"}");
        assertEquals("COMM_B2G_memberLogin", params.getStringParameter("service"));
        assertEquals("{\"yhm\":\"a\"}", params.getStringParameter("data"));
        // The gated request goes to the same path that collectProduct was seen to use.
        assertTrue(params.getUri(), params.getUri().endsWith("/openapi/b2g/Cl"));
    }

    @Test
    public void ungatedRequestsAreBuiltForAnyTravelTypeAndSignTheirData() {
        RequestParams first = new RequestForJson("B2C").checkTravelOrderNo("{\"sqdh\":\"1\"}");
        RequestParams second = new RequestForJson("B2C").checkTravelOrderNo("{\"sqdh\":\"2\"}");
        assertEquals("COMM_B2G_checkTravelOrderNo", first.getStringParameter("service"));
        // Different data give different signs, so the sign covers the data even on the ungated B2C
        // builder.
        assertNotEquals(first.getStringParameter("sign"), second.getStringParameter("sign"));
        assertFalse(first.getStringParameter("sign").isEmpty());
    }
}
