/*
 * Stores the application context of whatever context init receives in a static field. init must
 * run before that field is used, and a null argument throws NullPointerException.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;

/**
 * Keeps the application context for code that has none at hand.
 */
public class AppUtils {
    private static Context context;

    public static void init(Context context) {
        AppUtils.context = context.getApplicationContext();
    }
}
