/*
 * Turns a Base64 PKCS#8 key text into an RSA PrivateKey, signs the content's UTF-8 bytes and
 * returns the signature as Base64; the private constructor allows no instances.
 */
package cn.fenritor.android.pay.entity.alipay;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;

/** Signs an Alipay order text with the merchant's RSA private key (SHA1withRSA, Base64). */
public class SignUtils {

    private static final String ALGORITHM = "RSA";
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";
    private static final String DEFAULT_CHARSET = "UTF-8";

    private SignUtils() {
    }

    /** The signature of content, or null when the key can't be used. */
    public static String sign(String content, String privateKey) {
        try {
            // Base64.DEFAULT decoding accepts key text that contains line breaks, but the decoded
            // bytes must be a PKCS#8 key or generatePrivate throws.
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT));
            KeyFactory keyf = KeyFactory.getInstance(ALGORITHM);
            PrivateKey priKey = keyf.generatePrivate(priPKCS8);
            java.security.Signature signature = java.security.Signature.getInstance(SIGN_ALGORITHMS);
            signature.initSign(priKey);
            signature.update(content.getBytes(DEFAULT_CHARSET));
            // NO_WRAP keeps the signature on one line with no trailing newline.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, such as bad Base64, a key that is not RSA or null content, ends here,
            // so callers must check for null.
            return null;
        }
    }
}
