/*
 * Two inverse text codecs: one writes the UTF-8 bytes as single-line Base64, and the other undoes
 * that. Null passes through, and any input that cannot be cleanly undone is returned as it was.
 */
package cn.fenritor.android.commonly.utils;

import android.util.Base64;

/**
 * Stand-in: the passwords sent to the backend and the keys it returns are DES-coded with a key
 * that is not part of this code. This stand-in only carries the text in Base64 (it neither
 * encrypts nor decrypts anything), so a value from the real backend does not come out readable.
 */
public class DesEncode {

    /** The text's UTF-8 bytes in Base64 (not encrypted). */
    public static String encryptBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            // NO_WRAP keeps the output on one line, with no line breaks inserted.
            return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The reverse of encryptBase64; text that encryptBase64 did not make comes back as it is. */
    public static String decryptBase64(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(text, Base64.NO_WRAP);
            // Re-encoding the decoded bytes must give the input back exactly. Otherwise, as with
            // plain words that happen to decode, the input is returned unchanged.
            if (!text.equals(Base64.encodeToString(bytes, Base64.NO_WRAP))) {
                return text;
            }
            // A strict decoder rejects bytes that are not valid UTF-8 instead of replacing them,
            // so binary data falls back to the original text.
            return java.nio.charset.StandardCharsets.UTF_8.newDecoder().decode(java.nio.ByteBuffer.wrap(bytes)).toString();
        } catch (IllegalArgumentException | java.nio.charset.CharacterCodingException e) {
            return text;
        }
    }
}
