/*
 * Wraps a ListView for PullToRefreshBase and reports whether the list rests at its top or bottom
 * edge, which decides if a pull may start from that end. Adapter, click, scroll and empty-view
 * setup are passed straight to the inner list, so callers need not reach it through
 * getRefreshableView. The two static edge checks take any AbsListView and are also used by the
 * expandable variant.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/** Pull-to-refresh around a {@link ListView}. */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, Mode mode) {
        super(context);
        setMode(mode);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // Set after construction, so this id replaces any id that came in through attrs.
        listView.setId(android.R.id.list);
        // The header row in front of the adapter's items, which item-click handlers count (position - 1).
        listView.addHeaderView(new FrameLayout(context), null, false);
        return listView;
    }

    @Override
    protected boolean isReadyForPullStart() {
        return isFirstItemVisible(getRefreshableView());
    }

    @Override
    protected boolean isReadyForPullEnd() {
        return isLastItemVisible(getRefreshableView());
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    public void setEmptyView(View emptyView) {
        getRefreshableView().setEmptyView(emptyView);
    }

    /**
     * A missing or empty adapter counts as being at the top, so an empty list can still be pulled.
     */
    static boolean isFirstItemVisible(AbsListView view) {
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        if (view.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = view.getChildAt(0);
        // With no child laid out yet, the edge counts as reached. For example, with paddingTop 8,
        // a first child at top 8 gives true, while a child at top 0 is partly scrolled off and
        // gives false.
        return first == null || first.getTop() >= view.getPaddingTop();
    }

    static boolean isLastItemVisible(AbsListView view) {
        if (view.getAdapter() == null || view.getAdapter().isEmpty()) {
            return true;
        }
        // getCount counts every row the list holds, header included, so last is the position of
        // the final row.
        int last = view.getCount() - 1;
        if (view.getLastVisiblePosition() < last) {
            return false;
        }
        View lastChild = view.getChildAt(view.getChildCount() - 1);
        // Ready only when that row's bottom sits inside the bottom padding. For example, with
        // height 800, paddingBottom 0 and a bottom of 820, 20px is still hidden, so the result is
        // false.
        return lastChild == null || lastChild.getBottom() <= view.getHeight() - view.getPaddingBottom();
    }
}
