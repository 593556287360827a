/*
 * Builds plain views exactly as tall as the status bar, sized for a LinearLayout parent, so
 * content drawn under a translucent status bar can be pushed below it.
 */
package cn.fenritor.android.commonly.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Views that fill the status bar's height, for screens drawn under a translucent status bar.
 */
public class StatusBarUtil {

    /** A view as tall as the status bar, black with the given alpha (0-255). */
    public static View createTranslucentStatusBarView(Activity activity, int alpha) {
        // Alpha runs from 0, fully transparent, to 255, opaque black; 128 gives roughly half-dark
        // black.
        return createStatusBarView(activity, Color.argb(alpha, 0, 0, 0));
    }

    /** A view as tall as the status bar, in the given colour. */
    public static View createStatusBarView(Activity activity, int color) {
        View statusBarView = new View(activity);
        // The width fills the parent and the height comes from ScreenUtils.getStatusHeight, so the
        // view only fits a LinearLayout parent.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getStatusHeight(activity));
        statusBarView.setLayoutParams(params);
        statusBarView.setBackgroundColor(color);
        return statusBarView;
    }
}
