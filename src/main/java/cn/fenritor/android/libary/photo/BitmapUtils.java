/*
 * Turns an image file into a Base64 JPEG string for upload in three passes: read only the bounds,
 * decode at a power-of-two sample size, then re-compress at falling quality until the bytes fit
 * the limit.
 */
package cn.fenritor.android.libary.photo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/** Picture helpers for uploads. */
public class BitmapUtils {

    private static final int MAX_SIDE = 1280;

    private BitmapUtils() {
    }

    /**
     * The picture at path, scaled to at most 1280 px a side and compressed to at most maxKb
     * kilobytes (lowering the quality step by step), as a Base64 string; null when it can't be read.
     */
    public static String Bitmap2StrByBase64(String path, int maxKb) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without allocating
        // pixels, so the sample size can be chosen before the real decode.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample until both sides fit: a 4000x3000 image goes 1 (4000), 2 (2000), then
        // 4 (1000x750) and stops there.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        // Steps quality 100, 90, down to 10, so at most ten compressions; at quality 10 it stops
        // even if the output is still above maxKb*1024 bytes, e.g. 204800 for maxKb 200.
        while (out.size() > maxKb * 1024 && quality > 10) {
            // Each retry must start from an empty stream, otherwise the new JPEG would be appended
            // to the old one.
            out.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        }
        bitmap.recycle();
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }
}
