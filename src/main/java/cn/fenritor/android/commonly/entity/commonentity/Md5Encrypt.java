/*
 * Static helper that turns text into its MD5 digest written as hex, using the text's UTF-8 bytes
 * so the same text gives the same digest on every device.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests as lower-case hex text.
 */
public class Md5Encrypt {

    /** MD5 of the text's UTF-8 bytes, 32 lower-case hex digits. */
    public static String md5(String text) {
        try {
            // A null text throws NullPointerException here, before any digest is computed.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte into 0..255, and %02x pads to two
                // digits: byte -1 gives "ff" and byte 10 gives "0a", so the 16 digest bytes always
                // make 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5 and UTF-8, so these checked exceptions are
            // rethrown unchecked instead of being passed to callers.
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
