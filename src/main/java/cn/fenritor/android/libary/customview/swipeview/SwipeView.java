/*
 * Lays a content child and a menu child side by side and moves them together horizontally with a
 * ViewDragHelper, so the menu enters from the right as the content moves left. The open flag sets
 * the resting layout and is changed only by open and close. Those calls animate the content, and
 * computeScroll drives the slide frame by frame. Dragging either child shifts the other by the
 * same amount, and on release the row snaps fully open or closed. Touch handling is off while
 * scrollAble is false or there is no menu child.
 */
package cn.fenritor.android.libary.customview.swipeview;

import android.content.Context;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * A list row of two children: the content (first) and a menu (second) hidden at its right; dragging
 * the content left reveals the menu.
 */
public class SwipeView extends FrameLayout {

    public interface OnSwipeStatusChangeListener {
        void onOpen(SwipeView swipeView);

        void onClose(SwipeView swipeView);

        void onSwiping(SwipeView swipeView);
    }

    private final ViewDragHelper dragHelper;
    private View contentView;
    private View menuView;
    private boolean open;
    private boolean scrollAble = true;
    private OnSwipeStatusChangeListener listener;

    public SwipeView(Context context) {
        this(context, null);
    }

    public SwipeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Either child may be grabbed, but only while swiping is enabled.
                return scrollAble && (child == contentView || child == menuView);
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The full distance the row can travel is the menu width; it is 0 when there is no
                // menu.
                return menuWidth();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                if (child == contentView) {
                    // Keeps the content's left edge between -menuWidth and 0. For example, with a
                    // menu 200 wide, a left of -250 becomes -200 and a left of 30 becomes 0.
                    return Math.max(-menuWidth(), Math.min(0, left));
                }
                // Keeps the menu between its open spot (contentWidth - menuWidth) and its closed
                // spot just past the content's right edge.
                int w = contentView.getWidth();
                return Math.max(w - menuWidth(), Math.min(w, left));
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                if (changedView == contentView) {
                    // The helper moves only the dragged child, so the other child is shifted by
                    // the same dx to keep the pair joined.
                    menuView.offsetLeftAndRight(dx);
                } else {
                    contentView.offsetLeftAndRight(dx);
                }
                // onSwiping fires only between the two rest positions, never at fully closed (0)
                // or fully open (-menuWidth).
                if (listener != null && contentView.getLeft() != 0 && contentView.getLeft() != -menuWidth()) {
                    listener.onSwiping(SwipeView.this);
                }
                invalidate();
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // Any leftward speed opens the row and any rightward speed closes it. With no
                // speed, the row opens if dragged past half the menu. For example, with a menu 200
                // wide, a left of -120 opens and -80 closes.
                if (xvel < 0 || (xvel == 0 && contentView.getLeft() < -menuWidth() / 2)) {
                    open();
                } else {
                    close();
                }
            }
        });
    }

    /**
     * Uses the measured width, so the result is also 0 before the first measure pass.
     */
    private int menuWidth() {
        return menuView == null ? 0 : menuView.getMeasuredWidth();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Children are taken by order, so the content must come first and the menu second in the
        // layout.
        contentView = getChildAt(0);
        menuView = getChildAt(1);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (contentView == null || menuView == null) {
            super.onLayout(changed, left, top, right, bottom);
            return;
        }
        // Layout places the pair according to the open flag, so a relayout while open keeps the
        // menu showing. Both children get the content's height.
        int offset = open ? -menuWidth() : 0;
        contentView.layout(offset, 0, offset + contentView.getMeasuredWidth(), contentView.getMeasuredHeight());
        menuView.layout(offset + contentView.getMeasuredWidth(), 0,
                offset + contentView.getMeasuredWidth() + menuView.getMeasuredWidth(), contentView.getMeasuredHeight());
    }

    public void setScrollAble(boolean scrollAble) {
        this.scrollAble = scrollAble;
    }

    public void setOnSwipeStatusChangeListener(OnSwipeStatusChangeListener listener) {
        this.listener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void open() {
        if (contentView == null) {
            return;
        }
        open = true;
        // Only the content is slid here; onViewPositionChanged carries the menu along. The
        // listener is told at once, before the slide finishes.
        dragHelper.smoothSlideViewTo(contentView, -menuWidth(), 0);
        invalidate();
        if (listener != null) {
            listener.onOpen(this);
        }
    }

    public void close() {
        if (contentView == null) {
            return;
        }
        open = false;
        // Sliding back to 0 also brings the menu back to just past the right edge, through
        // onViewPositionChanged.
        dragHelper.smoothSlideViewTo(contentView, 0, 0);
        invalidate();
        if (listener != null) {
            listener.onClose(this);
        }
    }

    @Override
    public void computeScroll() {
        // Advances the slide by one frame and asks for the next until the helper has settled.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves every touch to the children when swiping is off or there is no
        // menu.
        if (!scrollAble || menuView == null) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!scrollAble || menuView == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Once the finger moves, the parent (for example a scrolling list) is told not to take the
        // gesture away during the swipe.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
