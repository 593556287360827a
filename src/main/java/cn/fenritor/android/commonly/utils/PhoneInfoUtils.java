/*
 * Reads the device's ANDROID_ID through the application context, giving "" whenever it cannot be
 * read.
 */
package cn.fenritor.android.commonly.utils;

import android.provider.Settings;

import cn.fenritor.android.index.VeApplication;

/**
 * Identifiers of the device.
 */
public class PhoneInfoUtils {

    /** The device's ANDROID_ID, "" when the app context is not there yet. */
    public static String getANDROID_ID() {
        // Without this check, a call made before the application context is set would fail on
        // getContentResolver.
        if (VeApplication.getAppContext() == null) {
            return "";
        }
        String id = Settings.Secure.getString(VeApplication.getAppContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // Callers always get a non-null string.
        return id == null ? "" : id;
    }
}
