/*
 * Moves pictures between base64 text and files. generateImage decodes a string into a file in the
 * app cache folder and returns its path, falling back to the input on any failure. imageToBase64
 * reads a file back into one-line base64, or gives null. The two share no state.
 */
package cn.fenritor.android.flight.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base64 pictures to files and back, for coupon codes shown as images.
 */
public class ImageUtils {

    /**
     * Writes a base64 picture (a "data:image/...;base64," prefix is allowed) to the cache folder
     * and returns the file's path; a value that is not base64 (a link) is returned unchanged, and
     * none (a coupon shown without its picture) gives an empty path, which shows no picture.
     */
    public static String generateImage(Context context, String base64) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        String data = base64;
        // Only the text after the "base64," marker is decoded; 7 is that marker's length.
        int comma = data.indexOf("base64,");
        if (comma >= 0) {
            data = data.substring(comma + 7);
        } else if (data.startsWith("http://") || data.startsWith("https://")) {
            return base64;
        }
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Text the Android decoder rejects comes back unchanged, as does the input on a write
            // failure.
            return base64;
        }
        // Named from the data's hash, so the same picture always reuses one file and overwrites
        // it.
        File file = new File(context.getCacheDir(), "img_" + Integer.toHexString(data.hashCode()) + ".png");
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(bytes);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return base64;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** Reads a picture file as base64, or null when it cannot be read. */
    public static String imageToBase64(String path) {
        InputStream in = null;
        try {
            File file = new File(path);
            in = new FileInputStream(file);
            // Sized from the file length. Because read may return fewer bytes than asked, the loop
            // continues until the buffer is full or the stream ends.
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            while (off < bytes.length) {
                int n = in.read(bytes, off, bytes.length - off);
                if (n < 0) {
                    break;
                }
                off += n;
            }
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
