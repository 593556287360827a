/*
 * Wraps a ScrollView for PullToRefreshBase and reports its edges from the scroll offset. The top
 * counts as reached at scrollY 0, and the bottom once the first child's extra height has been
 * fully scrolled.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/** Pull-to-refresh around a {@link ScrollView}; children declared in a layout go into the scroll view. */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        ScrollView scrollView = new ScrollView(context, attrs);
        // Clears any id that attrs gave the inner scroll view.
        scrollView.setId(View.NO_ID);
        return scrollView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getScrollY() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        ScrollView view = getRefreshableView();
        View child = view.getChildAt(0);
        if (child == null) {
            return true;
        }
        // For example, a child 1500 tall in an 800 tall view is at the end once scrollY reaches
        // 700. A child shorter than the view gives a negative bound, so it always counts as ready.
        return view.getScrollY() >= child.getHeight() - view.getHeight();
    }
}
