/*
 * Keeps a map from page position to that page's root view, and sizes the pager to the registered
 * page at the current position. resetHeight measures that page with unbounded height, stores the
 * result in its layout params and lays out again. onMeasure then uses the current page's height,
 * or the tallest child when nothing is registered for that position.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * A ViewPager for use inside a ScrollView: pages register their root view by position, and the pager
 * takes the height of the current page (resetHeight) instead of the parent's.
 */
public class ViewPagerForScrollView extends ViewPager {

    /**
     * Registering a second view for the same position replaces the first.
     */
    private final Map<Integer, View> objects = new HashMap<Integer, View>();
    /**
     * current starts at 0 until resetHeight is called, so onMeasure first sizes to page 0 if it is
     * registered.
     */
    private int current;
    private int height;

    public ViewPagerForScrollView(Context context) {
        super(context);
    }

    public ViewPagerForScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        objects.put(position, view);
    }

    public View findViewFromObject(int position) {
        return objects.get(position);
    }

    /** Takes the height of the page at position and lays out again. */
    public void resetHeight(int position) {
        current = position;
        View view = objects.get(position);
        if (view != null) {
            // The page is measured at exactly the pager's width once the pager has one, before
            // that at any width, and always at unbounded height so it reports its full content
            // height.
            view.measure(MeasureSpec.makeMeasureSpec(getWidth() > 0 ? getWidth() : 0,
                    getWidth() > 0 ? MeasureSpec.EXACTLY : MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (height != view.getMeasuredHeight()) {
                height = view.getMeasuredHeight();
            }
        }
        ViewGroup.LayoutParams lp = getLayoutParams();
        // If no page is registered at position, height keeps its last value, so the layout params
        // only change once some page has measured taller than zero.
        if (lp != null && height > 0 && lp.height != height) {
            lp.height = height;
            setLayoutParams(lp);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = 0;
        // With pages measuring 300px and 800px and current at 1, the pager is measured exactly
        // 800px tall.
        View page = objects.get(current);
        if (page != null) {
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            h = page.getMeasuredHeight();
        } else {
            // Fallback when the current position has no registered view: the tallest of the
            // children already added is used.
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                h = Math.max(h, child.getMeasuredHeight());
            }
        }
        // When nothing measured taller than zero, the parent's own height spec is passed on
        // unchanged.
        if (h > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
