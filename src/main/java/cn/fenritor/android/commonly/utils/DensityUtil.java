/*
 * Multiplies dp by the screen density and adds 0.5 before truncating, which rounds the result; 10
 * dp at density 1.5 gives 15 px.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;

/**
 * dp/px conversion.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
