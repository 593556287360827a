/*
 * Reads sizes from the context's current DisplayMetrics and resources, converts dp to px, pins the
 * font scale at 1 and switches popup clipping.
 */
package cn.fenritor.android.commonly.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.widget.PopupWindow;

/**
 * Screen sizes and dp/px conversion.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // plus 0.5 gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /** Height of the status bar in px, 0 when the system names none. */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework has no such dimen, and 0 is then the result.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** dp to px, with the arguments the other way round. */
    public static int getDimenT(int dp, Context context) {
        return dip2px(context, dp);
    }

    /** Keeps text at its designed size whatever font scale the user set. */
    public static void setDensity(Resources resources) {
        Configuration configuration = resources.getConfiguration();
        // Nothing is changed when the scale is already 1.
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f;
            DisplayMetrics metrics = resources.getDisplayMetrics();
            // Setting scaledDensity to density makes 1 sp equal to 1 dp, so sp text no longer
            // follows the user's font setting.
            metrics.scaledDensity = metrics.density;
            // Writes both values back into the resources, so views inflated after this use them.
            resources.updateConfiguration(configuration, metrics);
        }
    }

    public static int getStatusBarHeight(Context context) {
        return getStatusHeight(context);
    }

    /** Lets the popup window lay out over the status bar (or not). */
    public static void fitPopupWindowOverStatusBar(PopupWindow popupWindow, boolean needFullScreen) {
        // With clipping off the window may be placed beyond the screen bounds, such as over the
        // status bar, so needFullScreen true turns clipping off.
        popupWindow.setClippingEnabled(!needFullScreen);
    }
}
