/*
 * Makes a window's content draggable to the right from the left edge using ViewDragHelper.
 * attachToActivity moves the decor view's first child into this layout and puts the layout in its
 * place. The drag callback limits movement to 0 through the content width, turns the position into
 * scrollPercent, fades a dark scrim, tells listeners once per threshold crossing and finishes when
 * the content reaches full width. On release the content settles fully out or back home, and
 * computeScroll drives that settle frame by frame.
 */
package cn.fenritor.android.libary.swipebacklayout;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps an activity's content: dragging it from the left edge past a threshold slides it out and
 * finishes the activity (or lets a {@link SwipeBackInterface} decide).
 */
public class SwipeBackLayout extends FrameLayout {

    public static final int EDGE_LEFT = ViewDragHelper.EDGE_LEFT;
    public static final int STATE_IDLE = ViewDragHelper.STATE_IDLE;
    public static final int STATE_DRAGGING = ViewDragHelper.STATE_DRAGGING;
    public static final int STATE_SETTLING = ViewDragHelper.STATE_SETTLING;
    /**
     * Fraction of the content width: beyond 0.3 a release slides the content out instead of back.
     */
    private static final float SCROLL_THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final ViewDragHelper dragHelper;
    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private Activity activity;
    private View contentView;
    private boolean enable = true;
    /**
     * Current offset as a fraction of the content width, 0 to 1; written on each position change
     * and read on release and state changes.
     */
    private float scrollPercent;
    /**
     * Whether the current drag is past the threshold, so onScrollOverThreshold fires once per
     * crossing rather than on every move.
     */
    private boolean overThreshold;
    private SwipeBackInterface swipeBackInterface;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
        // Only drags starting at the left edge are tracked; tryCaptureView below also requires an
        // edge touch.
        dragHelper.setEdgeTrackingEnabled(EDGE_LEFT);
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        listeners.remove(listener);
    }

    public void setSwipeBackInterface(SwipeBackInterface swipeBackInterface) {
        this.swipeBackInterface = swipeBackInterface;
    }

    /** Moves the activity's content into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // The decor's first child is the whole window content; it must be removed before addView,
        // since a view that already has a parent cannot be added elsewhere.
        View decorChild = decor.getChildAt(0);
        // With an empty decor, contentView stays null: touches are then ignored and
        // scrollToFinishActivity finishes directly.
        if (decorChild == null) {
            return;
        }
        decor.removeView(decorChild);
        addView(decorChild);
        contentView = decorChild;
        decor.addView(this);
    }

    /** Slides the content out to the right and finishes. */
    public void scrollToFinishActivity() {
        if (contentView == null) {
            finish();
            return;
        }
        overThreshold = true;
        // Starts a programmatic slide to full width; the finish then comes from
        // onViewPositionChanged once the content reaches it.
        dragHelper.smoothSlideViewTo(contentView, getWidth(), 0);
        invalidate();
    }

    private void finish() {
        // A true return means the interface has handled leaving, and the activity is not finished
        // here.
        if (swipeBackInterface != null && swipeBackInterface.finishActivity()) {
            return;
        }
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
            // The content has already slid off, so the system exit animation is turned off.
            activity.overridePendingTransition(0, 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        try {
            // The drag helper can throw this during some multi-pointer sequences; it is treated as
            // not intercepting.
            return dragHelper.shouldInterceptTouchEvent(event);
        } catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!enable || contentView == null) {
            return false;
        }
        dragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout so the helper can
        // track it.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling returns true while a slide is still running; postInvalidateOnAnimation
        // schedules the next frame, which calls computeScroll again.
        if (dragHelper.continueSettling(true)) {
            postInvalidateOnAnimation();
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {

        @Override
        public boolean tryCaptureView(View view, int pointerId) {
            // Any left-edge touch resets overThreshold and notifies listeners, even before the
            // view check decides whether to capture.
            boolean edge = dragHelper.isEdgeTouched(EDGE_LEFT, pointerId);
            if (edge) {
                overThreshold = false;
                for (SwipeListener l : listeners) {
                    l.onEdgeTouch(EDGE_LEFT);
                }
            }
            return view == contentView && edge;
        }

        @Override
        public int getViewHorizontalDragRange(View child) {
            // Any range above zero lets the helper treat horizontal movement as a drag, even over
            // clickable children.
            return 1;
        }

        @Override
        public int clampViewPositionHorizontal(View child, int left, int dx) {
            // Clamps the offset to 0 through the width: with width 1080, left -20 becomes 0 and
            // 1200 becomes 1080.
            return Math.min(child.getWidth(), Math.max(left, 0));
        }

        @Override
        public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
            // Offset divided by width, with at least 1 as divisor to avoid dividing by zero: left
            // 324 of 1080 gives 0.3.
            scrollPercent = Math.abs((float) left / Math.max(contentView.getWidth(), 1));
            // Scrim alpha falls from 153 at rest to 0 at full width; at 0.3 it is (int)(153*0.7) =
            // 107.
            setBackgroundColor(Color.argb((int) (153 * (1 - scrollPercent)), 0, 0, 0));
            // Dropping back under the threshold re-arms the flag, so dragging out again notifies
            // listeners again.
            if (scrollPercent < SCROLL_THRESHOLD && overThreshold) {
                overThreshold = false;
            }
            if (scrollPercent >= SCROLL_THRESHOLD && !overThreshold) {
                overThreshold = true;
                for (SwipeListener l : listeners) {
                    l.onScrollOverThreshold();
                }
            }
            // Reaching full width, whether by dragging or settling, ends the screen via finish().
            if (scrollPercent >= 1) {
                finish();
            }
        }

        @Override
        public void onViewReleased(View releasedChild, float xvel, float yvel) {
            // Any rightward fling or an offset strictly above 0.3 slides out; at exactly 0.3 with
            // no velocity it returns to 0.
            int left = xvel > 0 || scrollPercent > SCROLL_THRESHOLD ? releasedChild.getWidth() : 0;
            dragHelper.settleCapturedViewAt(left, 0);
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            // Listeners get each state change with the latest scrollPercent before the reset check
            // below.
            for (SwipeListener l : listeners) {
                l.onScrollStateChange(state, scrollPercent);
            }
            // Holds whenever a settle ends fully off-screen with an interface set, including when
            // it returned false and the activity is finishing; offsetLeftAndRight bypasses the
            // callback, so scrollPercent keeps its last value until the next drag.
            if (state == STATE_IDLE && contentView != null && contentView.getLeft() >= contentView.getWidth()
                    && swipeBackInterface != null) {
                // the interface kept the screen: bring the content back
                contentView.offsetLeftAndRight(-contentView.getLeft());
                setBackgroundColor(Color.TRANSPARENT);
            }
        }
    }
}
