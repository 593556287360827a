/*
 * Stacks a header layout, a frame holding the wrapped view and a footer layout, and hides both
 * layouts with negative padding. onInterceptTouchEvent takes over a drag that starts at the
 * wrapped view's edge. onTouchEvent then scrolls the whole container by half the finger's
 * distance: negative scrollY reveals the header and positive reveals the footer. Releasing at
 * least a layout's height away starts a refresh, keeps that layout in view and notifies the
 * listener. Touches are ignored until onRefreshComplete scrolls back to 0.
 */
package cn.fenritor.android.libary.customview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * A vertical container that wraps a refreshable view (list, expandable list, scroll view): pulling it
 * down at its top or up at its bottom past the loading layout's height starts a refresh, which the
 * caller ends with {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /**
     * PULL_DOWN_TO_REFRESH and PULL_UP_TO_REFRESH act the same as PULL_FROM_START and
     * PULL_FROM_END.
     */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, PULL_DOWN_TO_REFRESH, PULL_UP_TO_REFRESH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH || this == PULL_DOWN_TO_REFRESH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH || this == PULL_UP_TO_REFRESH;
        }
    }

    /**
     * One callback for both directions.
     */
    public interface OnRefreshListener<V extends View> {
        void onRefresh(PullToRefreshBase<V> refreshView);
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    /**
     * The container moves half as far as the finger.
     */
    private static final float FRICTION = 2.0f;

    private T refreshableView;
    private FrameLayout refreshableViewWrapper;
    private LoadingLayout headerLayout;
    private LoadingLayout footerLayout;
    private Mode mode = Mode.PULL_FROM_START;
    /**
     * Direction of the current or last pull; it picks the layout, its height and the callback.
     */
    private boolean pullFromStart;
    /**
     * While true, every touch goes to the child and setRefreshing does nothing.
     */
    private boolean refreshing;
    private boolean beingDragged;
    /**
     * Set on ACTION_DOWN. Pull distance is measured from here, so the touch slop counts toward it.
     */
    private float initialY;
    private float lastY;
    private final int touchSlop;
    private final Scroller scroller;
    private OnRefreshListener<T> onRefreshListener;
    private OnRefreshListener2<T> onRefreshListener2;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
        // The constructor adds its own three children through super.addView, because the override
        // below sends children into the wrapped view.
        refreshableView = createRefreshableView(context, attrs);
        refreshableViewWrapper = new FrameLayout(context);
        refreshableViewWrapper.addView(refreshableView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        headerLayout = new LoadingLayout(context, true);
        footerLayout = new LoadingLayout(context, false);
        // The order matters: header above, wrapper in the middle, footer below, matching the
        // negative padding set in refreshLayoutSize.
        super.addView(headerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        super.addView(refreshableViewWrapper, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        super.addView(footerLayout, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Builds the wrapped view. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its first content at its top, so a pull down may start. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its last content at its bottom, so a pull up may start. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    /** Children declared inside the layout tag go to the wrapped view. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (refreshableView instanceof ViewGroup) {
            ((ViewGroup) refreshableView).addView(child, index, params);
        } else {
            throw new UnsupportedOperationException("Refreshable View is not a ViewGroup so can't addView");
        }
    }

    public LoadingLayout getHeaderLayout() {
        return headerLayout;
    }

    public LoadingLayout getFooterLayout() {
        return footerLayout;
    }

    /**
     * Returns a new proxy on every call; it writes through to both layouts.
     */
    public LoadingLayoutProxy getLoadingLayoutProxy() {
        return new LoadingLayoutProxy();
    }

    public Mode getMode() {
        return mode;
    }

    public void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setOnRefreshListener(OnRefreshListener<T> listener) {
        onRefreshListener = listener;
        // Clearing the other kind leaves a single listener active.
        onRefreshListener2 = null;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener2 = listener;
        onRefreshListener = null;
    }

    /** Shows the header as refreshing and notifies the listener, as a pull down would. */
    public void setRefreshing() {
        if (refreshing) {
            return;
        }
        // Starts from the bottom only in the two end-only modes; every other mode, DISABLED
        // included, refreshes from the top.
        pullFromStart = !(mode == Mode.PULL_FROM_END || mode == Mode.PULL_UP_TO_REFRESH);
        startRefreshing();
    }

    public void onRefreshComplete() {
        // Clears the flag first so touches are handled again. Both layouts reset because either
        // one may have been in use.
        refreshing = false;
        headerLayout.reset();
        footerLayout.reset();
        smoothScrollTo(0);
    }

    /** Ends the refresh after the given delay in milliseconds. */
    public void onRefreshComplete(long delayMillis) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                onRefreshComplete();
            }
        }, delayMillis);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Posted, so the wrapper's layout params and the padding change after the current layout
        // pass rather than during it.
        post(new Runnable() {
            @Override
            public void run() {
                refreshLayoutSize();
            }
        });
    }

    private void refreshLayoutSize() {
        LayoutParams lp = (LayoutParams) refreshableViewWrapper.getLayoutParams();
        // The wrapper gets the container's own height, so it alone fills the visible area.
        if (lp.height != getHeight()) {
            lp.height = getHeight();
            refreshableViewWrapper.requestLayout();
        }
        // Negative padding equal to each layout's height pushes the header above and the footer
        // below the visible area; scrolling brings them back in.
        setPadding(getPaddingLeft(), -headerLayout.getHeight(), getPaddingRight(), -footerLayout.getHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - initialY;
                // Only a move beyond the slop can start a drag, and only in a direction the mode
                // allows and the child is ready for. Otherwise the child keeps the gesture.
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
                        beingDragged = true;
                        pullFromStart = true;
                    } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
                        beingDragged = true;
                        pullFromStart = false;
                    }
                    lastY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
            default:
                break;
        }
        // Returning true takes the rest of the gesture from the child, which then receives
        // ACTION_CANCEL.
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mode == Mode.DISABLED || refreshing || !isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialY = lastY = event.getY();
                // Claims the gesture when no child took it but the content is at an edge, so later
                // moves reach this view.
                return isReadyForPullStart() || isReadyForPullEnd();
            case MotionEvent.ACTION_MOVE:
                if (beingDragged) {
                    lastY = event.getY();
                    pullEvent();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    // A refresh needs the pull to reach the chosen layout's full height. A zero
                    // height, as before layout, never refreshes.
                    if (Math.abs(getScrollY()) >= loadingHeight() && loadingHeight() > 0) {
                        startRefreshing();
                    } else {
                        smoothScrollTo(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private int loadingHeight() {
        return pullFromStart ? headerLayout.getHeight() : footerLayout.getHeight();
    }

    private void pullEvent() {
        int value;
        if (pullFromStart) {
            // Clamped to the pull's sign, so a pull down gives 0 or less. Example: a finger 200px
            // below initialY gives -200 / 2 = -100, and with an 80px header the label switches to
            // its release text.
            value = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
        } else {
            value = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
        }
        scrollTo(0, value);
        LoadingLayout layout = pullFromStart ? headerLayout : footerLayout;
        // Dropping back below the height returns the label to its idle text.
        if (value != 0 && Math.abs(value) >= loadingHeight()) {
            layout.releaseToRefresh();
        } else {
            layout.reset();
        }
    }

    private void startRefreshing() {
        refreshing = true;
        LoadingLayout layout = pullFromStart ? headerLayout : footerLayout;
        layout.refreshing();
        // Scrolls by exactly the layout's height, so the spinner stays in view during the refresh.
        smoothScrollTo(pullFromStart ? -headerLayout.getHeight() : footerLayout.getHeight());
        // OnRefreshListener is checked first, but the setters never leave both listeners set.
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        } else if (onRefreshListener2 != null) {
            if (pullFromStart) {
                onRefreshListener2.onPullDownToRefresh(this);
            } else {
                onRefreshListener2.onPullUpToRefresh(this);
            }
        }
    }

    private void smoothScrollTo(int y) {
        // Cancels any running animation; the new one starts from the current scroll position and
        // lasts 200ms.
        scroller.forceFinished(true);
        scroller.startScroll(0, getScrollY(), 0, y - getScrollY(), 200);
        postInvalidate();
    }

    @Override
    public void computeScroll() {
        // Called while drawing. Each step applies the scroller's position and asks for another
        // frame until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            postInvalidate();
        }
    }

    /** Sets a label on both loading layouts. */
    public class LoadingLayoutProxy {

        public void setLastUpdatedLabel(CharSequence label) {
            headerLayout.setLastUpdatedLabel(label);
            footerLayout.setLastUpdatedLabel(label);
        }
    }
}
