/*
 * Stateless static helpers. getScreenHeight reads the context from VeApplication, so it works only
 * once that application context is available.
 */
package cn.fenritor.android.commonly;

import android.content.Context;
import android.content.pm.PackageManager;

import cn.fenritor.android.index.VeApplication;

import java.util.regex.Pattern;

/**
 * App version, screen height and checks of phone numbers and passwords.
 */
public class CommonUtils {

    /** The app's versionCode, 0 when it cannot be read. */
    public static int getCurrentVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Only the package-not-found case is caught. Returning 0 lets callers compare versions
            // without handling the exception.
            return 0;
        }
    }

    public static int getScreenHeight() {
        return VeApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }

    /** A mainland mobile number: 11 digits, 1 and then 3 to 9. */
    public static boolean isChinaPhoneLegal(String phone) {
        // The trim lets spaces around the number pass, so " 13812345678 " matches, while
        // "12812345678" fails on its second digit.
        return phone != null && Pattern.matches("^1[3-9]\\d{9}$", phone.trim());
    }

    /** A password of 6 to 20 characters holding both letters and digits. */
    public static boolean judgeSecret(String password) {
        // The two lookaheads require at least one letter and one digit. \S forbids any whitespace
        // and nothing is trimmed, so "abc 123" fails.
        return password != null && Pattern.matches("^(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}$", password);
    }
}
