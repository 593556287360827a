/*
 * Static shortcuts to android.util.Log at each level, with every message passed through
 * String.valueOf before it is logged.
 */
package cn.fenritor.android.commonly.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log; messages without a tag go under "LogUtils", other values
 * are logged as their text.
 */
public class LogUtils {
    private static final String TAG = "LogUtils";

    public static void v(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so callers may pass null.
        Log.v(tag, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    /**
     * Takes any object; its toString text is logged at error level under the fixed tag.
     */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    /** Logs at info level, for results worth seeing in a plain log. */
    public static void show(String tag, String msg) {
        // The output is identical to i(tag, msg).
        Log.i(tag, String.valueOf(msg));
    }
}
