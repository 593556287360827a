/*
 * A single info-level log call, with null messages logged as "null".
 */
package cn.fenritor.android.commonly.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class MyLog {

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }
}
