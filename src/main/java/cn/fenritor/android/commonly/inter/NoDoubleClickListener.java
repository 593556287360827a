/*
 * Base for click handlers that put their work in onNoDoubleClick so that quick repeat taps are
 * dropped.
 */
package cn.fenritor.android.commonly.inter;

import android.view.View;

/**
 * Click listener that ignores a click coming less than a second after the last one it passed on.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        // The gap must be strictly more than 1000 ms: for clicks at 0, 400 and 1001 ms, the first
        // and third run. An ignored click does not move lastClickTime. The state belongs to each
        // instance, so views that share one listener share one window.
        if (now - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
