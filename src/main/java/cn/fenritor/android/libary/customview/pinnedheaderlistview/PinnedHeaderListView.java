/*
 * Paints the header of the current section over the top of the list. The view registers itself as
 * its own scroll listener and passes each event on to any client listener. On every scroll it
 * finds the first visible row's section, builds and measures that section's header when the
 * section changes, and offsets it upward when the next header row reaches it. dispatchDraw paints
 * the header after the rows, and dispatchTouchEvent can route taps to it first.
 */
package cn.fenritor.android.libary.customview.pinnedheaderlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView of a {@link SectionedBaseAdapter} that keeps the header of the section at its top
 * drawn over the rows, pushed up by the next section's header.
 */
public class PinnedHeaderListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Null when the adapter isn't sectioned, which turns the pinned header off.
     */
    private SectionedBaseAdapter adapter;
    private OnScrollListener onScrollListener;
    /**
     * Built by the adapter with no convertView and not added as a child, so this view measures,
     * lays out and draws it by hand.
     */
    private View currentHeader;
    private int currentSection = -1;
    /**
     * Zero or negative: how far the header is pushed up.
     */
    private float headerOffset;
    private boolean hearderViewOnClickFirst;

    public PinnedHeaderListView(Context context) {
        super(context);
        // Calling super skips the override below, which only stores client listeners.
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnScrollListener(this);
    }

    public PinnedHeaderListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        super.setOnScrollListener(this);
    }

    /** Whether a tap on the pinned header goes to the header's own views first. */
    public void setHearderViewOnClickFirst(boolean first) {
        this.hearderViewOnClickFirst = first;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter instanceof SectionedBaseAdapter ? (SectionedBaseAdapter) adapter : null;
        // A new adapter drops the cached header, so the next scroll builds one from the new
        // adapter.
        currentHeader = null;
        currentSection = -1;
        super.setAdapter(adapter);
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        onScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (onScrollListener != null) {
            onScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (onScrollListener != null) {
            onScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
        if (adapter == null || adapter.getCount() == 0 || getChildCount() == 0) {
            currentHeader = null;
            return;
        }
        // Adapter positions don't count list header views, so their count is subtracted.
        int position = Math.max(0, firstVisibleItem - getHeaderViewsCount());
        if (position >= adapter.getCount()) {
            currentHeader = null;
            return;
        }
        int section = adapter.getSectionForPosition(position);
        if (section != currentSection || currentHeader == null) {
            currentHeader = adapter.getSectionHeaderView(section, null, this);
            currentSection = section;
            measureHeader();
        }
        headerOffset = 0;
        // Child 0 is the first visible row, and the loop stops at the first later row that is a
        // section header. Example: with a 60px header, a next header whose top is at 40 gives
        // offset -20. A top above 60 or at 0 leaves the offset at 0.
        for (int i = 1; i < getChildCount(); i++) {
            int pos = position + i;
            if (pos < adapter.getCount() && adapter.isSectionHeader(pos)) {
                View next = getChildAt(i);
                float top = next.getTop();
                if (currentHeader.getMeasuredHeight() >= top && top > 0) {
                    headerOffset = top - currentHeader.getMeasuredHeight();
                }
                break;
            }
        }
        invalidate();
    }

    private void measureHeader() {
        if (currentHeader == null) {
            return;
        }
        // Width matches the list's content width, and the unbounded height lets the header take
        // its natural height. Laying out at 0,0 lets draw work in header coordinates.
        int widthSpec = MeasureSpec.makeMeasureSpec(getWidth() - getPaddingLeft() - getPaddingRight(),
                MeasureSpec.EXACTLY);
        int heightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        currentHeader.measure(widthSpec, heightSpec);
        currentHeader.layout(0, 0, currentHeader.getMeasuredWidth(), currentHeader.getMeasuredHeight());
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Drawn after the rows so it covers them, and not while list header views are still in
        // view.
        if (currentHeader != null && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            int saveCount = canvas.save();
            // Shifts to the content's left edge and the push-up offset, then clips to the header's
            // height.
            canvas.translate(getPaddingLeft(), headerOffset);
            canvas.clipRect(0, 0, getWidth(), currentHeader.getMeasuredHeight());
            currentHeader.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (hearderViewOnClickFirst && currentHeader != null && ev.getY() < currentHeader.getMeasuredHeight() + headerOffset
                && ev.getY() >= 0 && getFirstVisiblePosition() >= getHeaderViewsCount()) {
            // The header gets a copy moved into its own coordinates, so the list still receives
            // the original event if the header doesn't handle it.
            MotionEvent copy = MotionEvent.obtain(ev);
            copy.offsetLocation(-getPaddingLeft(), -headerOffset);
            boolean handled = currentHeader.dispatchTouchEvent(copy);
            copy.recycle();
            if (handled) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
