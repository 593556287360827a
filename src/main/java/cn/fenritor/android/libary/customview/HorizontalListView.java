/*
 * Creates a view for every adapter item, lays the items out in one row at their natural widths,
 * and applies its own offset scrollX when positioning the children. Drags and flings are turned
 * into scrollX changes by a GestureDetector. A Scroller animates flings through computeScroll. A
 * single tap is mapped to the child under it and reported as an item click. maxScrollX comes from
 * the latest layout and bounds every scroll. Any adapter data change rebuilds all children.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/** An AdapterView that lays its adapter's items in one row and scrolls horizontally. */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter adapter;
    /**
     * The current horizontal offset in pixels. It is always clamped to 0..maxScrollX and applied
     * in onLayout rather than through View scrolling.
     */
    private int scrollX;
    /**
     * Set in onLayout, so until the first layout it is 0 and scrollToX clamps every target to 0.
     */
    private int maxScrollX;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    /**
     * Both change and invalidation discard and recreate every child.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A touch stops a running fling. Returning true lets the detector go on to report
                // scroll, fling and tap events for this gesture.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so dragging the finger left
                // gives a positive value and moves the content toward later items.
                scrollToX(scrollX + (int) distanceX);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // The velocity is negated because a leftward fling has negative velocity but must
                // increase scrollX. The bounds 0..maxScrollX keep the fling inside the content.
                // The invalidate leads to computeScroll.
                scroller.fling(scrollX, 0, (int) -velocityX, 0, 0, maxScrollX, 0, 0);
                postInvalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // Hits are tested on x only. A child's index equals its adapter position because
                // rebuild adds the items in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
                        performItemClick(child, i, adapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            // The old adapter is detached so that its data changes no longer rebuild this view.
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        rebuild();
    }

    private void rebuild() {
        // No views are recycled: every item is created anew with a null convertView.
        removeAllViewsInLayout();
        if (adapter != null) {
            for (int i = 0; i < adapter.getCount(); i++) {
                View child = adapter.getView(i, null, this);
                LayoutParams lp = child.getLayoutParams();
                if (lp == null) {
                    // Items without params default to their own width and this view's full height.
                    lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
                }
                // addViewInLayout avoids a layout request for each child; a single requestLayout
                // follows the loop.
                addViewInLayout(child, -1, lp, true);
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    public View getSelectedView() {
        return null;
    }

    /** Scrolls so that the item at position is the first one shown. */
    @Override
    public void setSelection(int position) {
        if (position >= 0 && position < getChildCount()) {
            View child = getChildAt(position);
            // child.getLeft() already has scrollX subtracted, so adding scrollX back gives the
            // child's position in the unscrolled row.
            scrollToX(child.getLeft() + scrollX);
        }
    }

    private void scrollToX(int x) {
        // Out-of-range targets are clamped: with maxScrollX 400 a target of 450 becomes 400.
        // requestLayout is needed because the offset takes effect only in onLayout.
        scrollX = Math.max(0, Math.min(x, maxScrollX));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Children take their natural width. Their height is capped at this view's measured height
        // unless the parent left the height UNSPECIFIED.
        int childHeightSpec = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.AT_MOST);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                            ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED) : childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // Unless the height is exact, the view wraps to the tallest child plus vertical padding.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), height + getPaddingTop() + getPaddingBottom());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first child starts at the left padding, shifted left by the current scroll offset.
        int x = getPaddingLeft() - scrollX;
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
            total += child.getMeasuredWidth();
        }
        // The scroll range is the total width minus the inner visible width: 1000 px of items in a
        // 400 px view with no padding gives 600.
        maxScrollX = Math.max(0, total - (right - left - getPaddingLeft() - getPaddingRight()));
    }

    @Override
    public void computeScroll() {
        // Called while drawing. During a fling each frame moves to the scroller's current x and
        // asks for another frame until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollToX(scroller.getCurrX());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Every event goes to the detector so a drag that starts on a child still scrolls. Down is
        // not intercepted, so children can receive it, but any move is taken from them.
        gestureDetector.onTouchEvent(ev);
        return ev.getAction() == MotionEvent.ACTION_MOVE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event);
    }
}
