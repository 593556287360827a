/*
 * doBlur copies the pixels into an int array and runs three rounds of a horizontal then vertical
 * box average between two buffers. Each pixel becomes the plain mean, channel by channel, of the
 * up to 2r+1 pixels around it on its line. Each window is summed afresh, so the work grows with
 * the radius as well as the size.
 */
package cn.fenritor.android.commonly.utils;

import android.graphics.Bitmap;

/**
 * Box blur of a bitmap: three passes of a moving average over rows and columns, which comes
 * close to a Gaussian blur of the given radius.
 */
public class FastBlur {

    /** The blurred picture; the source itself is changed when canReuseInBitmap (and it is mutable). */
    public static Bitmap doBlur(Bitmap source, int radius, boolean canReuseInBitmap) {
        // Without reuse the source is copied and stays unchanged; a radius below 1 still returns
        // that copy unblurred.
        Bitmap bitmap = canReuseInBitmap && source.isMutable() ? source : source.copy(source.getConfig(), true);
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        for (int pass = 0; pass < 3; pass++) {
            // Rows go from pix into tmp, then columns from tmp back into pix, so pix holds the
            // result after every round.
            blurLine(pix, tmp, w, h, radius, true);
            blurLine(tmp, pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    private static void blurLine(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                long a = 0, red = 0, g = 0, b = 0;
                int n = 0;
                // The window is clipped at the edges, and n counts only real pixels, so edge
                // pixels average fewer neighbours. With r 2, index 0 averages indices 0 to 2.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int p = horizontal ? in[line * w + k] : in[k * w + line];
                    a += (p >>> 24) & 0xff;
                    red += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                // Integer division floors each mean, and alpha is averaged like the colours.
                int value = (int) ((a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n));
                if (horizontal) {
                    out[line * w + i] = value;
                } else {
                    out[i * w + line] = value;
                }
            }
        }
    }
}
