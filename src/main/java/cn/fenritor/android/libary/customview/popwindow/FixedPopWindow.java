/*
 * Adjusts a full-height popup's height just before each drop-down show, so that on Android 7 and
 * later it fills only the screen below its anchor.
 */
package cn.fenritor.android.libary.customview.popwindow;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A PopupWindow whose drop-down stays under its anchor on Android 7 and later, where a full-height
 * popup would otherwise cover the whole screen: its height is cut to the space below the anchor.
 */
public class FixedPopWindow extends PopupWindow {

    public FixedPopWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    public FixedPopWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAsDropDown(View anchor) {
        fitBelow(anchor);
        super.showAsDropDown(anchor);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        fitBelow(anchor);
        super.showAsDropDown(anchor, xoff, yoff);
    }

    private void fitBelow(View anchor) {
        // After the first cut the height is a pixel count rather than MATCH_PARENT, so later shows
        // keep the first computed height.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() == ViewGroup.LayoutParams.MATCH_PARENT) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            // Example: a 1920px display with the anchor's visible bottom at 300 gives 1620.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(height);
        }
    }
}
