/*
 * Builds a signed PayReq from a pay way and an order. genPayReq fills the request fields and
 * copies six of them into a sorted map, then genSign hashes that map with the pay way's key. md5
 * supplies the hex digest for both the signature and the random nonce.
 */
package cn.fenritor.android.pay.wx;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;

import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.Product;

/** Builds the WeChat pay request for an order prepaid on the server. */
public class WechatUtil {

    private WechatUtil() {
    }

    /**
     * The pay request: merchant from the pay way (shh), prepay id from the product's trade number,
     * signed with the pay way's key (MD5 of the sorted fields, upper case).
     */
    public static PayReq genPayReq(PayTypeBean type, Product product) {
        PayReq req = new PayReq();
        // Read from shared preferences under WX_APP_ID, so it has to be stored there before any
        // payment starts.
        req.appId = SharedPreferencesUtils.get("WX_APP_ID");
        req.partnerId = type.getShh();
        req.prepayId = product.getOut_trade_no();
        req.packageValue = "Sign=WXPay";
        req.nonceStr = genNonceStr();
        // Whole seconds, not milliseconds: 12345678 ms gives "12345".
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The signature covers exactly these six values, so a req field changed after genSign runs
        // no longer matches it.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", req.appId);
        params.put("noncestr", req.nonceStr);
        params.put("package", req.packageValue);
        params.put("partnerid", req.partnerId);
        params.put("prepayid", req.prepayId);
        params.put("timestamp", req.timeStamp);
        req.sign = genSign(params, type.getKey());
        return req;
    }

    /**
     * Joins the entries in the map's own order as k=v&, then appends key=. For example, {appid=1,
     * noncestr=2} with key K hashes "appid=1&noncestr=2&key=K". Null values and a null key join as
     * empty text.
     */
    static String genSign(Map<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue() == null ? "" : entry.getValue()).append('&');
        }
        sb.append("key=").append(key == null ? "" : key);
        return md5(sb.toString()).toUpperCase(Locale.US);
    }

    private static String genNonceStr() {
        // A number from 0 to 9999 followed by nanoTime, then hashed: 42 and 987 hash "42987".
        return md5(String.valueOf(new Random().nextInt(10000)) + System.nanoTime());
    }

    private static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns byte -1 into 255, which prints as "ff"; %02x pads 5 to "05", so
                // 16 bytes always make 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
