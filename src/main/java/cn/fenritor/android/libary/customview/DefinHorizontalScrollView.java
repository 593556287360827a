/*
 * Keeps another view's horizontal scroll offset equal to this scroll view's own whenever it
 * scrolls. The linked view's vertical offset is left unchanged.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that moves a linked view to the same horizontal position as it scrolls. */
public class DefinHorizontalScrollView extends HorizontalScrollView {

    /**
     * Only one linked view is held; setting null stops the syncing.
     */
    private View view;

    public DefinHorizontalScrollView(Context context) {
        super(context);
    }

    public DefinHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setView(View view) {
        this.view = view;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (view != null) {
            // Copies only x. Scrolling this view to l = 120 scrolls the linked view to x 120 and
            // keeps its current y.
            view.scrollTo(l, view.getScrollY());
        }
    }
}
