/*
 * Creates its SwipeBackLayout in onCreate but attaches it only in onPostCreate, after the
 * subclass's onCreate has set the content view, so the decor view already holds the content to be
 * moved.
 */
package cn.fenritor.android.libary.swipebacklayout;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/** An activity whose content can be swiped away from the left edge to go back. */
public class SwipeBackActivity extends FragmentActivity {

    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaching here rather than in onCreate ensures setContentView has run, so the layout can
        // move the real content into itself.
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * Needs onCreate to have run first, because the layout is created there and is null before
     * that.
     */
    public void setSwipeBackEnable(boolean enable) {
        swipeBackLayout.setEnableGesture(enable);
    }

    public void scrollToFinishActivity() {
        swipeBackLayout.scrollToFinishActivity();
    }
}
