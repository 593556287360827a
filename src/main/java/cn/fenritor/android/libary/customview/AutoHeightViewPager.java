package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ViewPager whose height follows the current page, within the parent's constraints.
 */
public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager( Context context,  AttributeSet attrs) {
        super(context,attrs);
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec){
        // The super call runs first so the pages exist and the width is final. The current page is
        // then measured again with the pager's specs to read its height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This uses the child index as the page index. That only holds while children stay in
        // adapter order.
        View child = getChildAt(getCurrentItem());
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));

    }
    /**
     * Determines the height of this view
     *
     * @param measureSpec
     *            A measureSpec packed into an int
     * @param view
     *            the base view with already measured height
     *
     * @return The height of the view, honoring constraints from measureSpec
     */
    private int measureHeight(int measureSpec, View view) {
        int result = 0;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        // EXACTLY takes the parent's size. Otherwise the page height is used, clamped under
        // AT_MOST; for example, a 900px page in an AT_MOST 600px spec gives 600.
        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // Measure the height
            result = (view != null) ? view.getMeasuredHeight() : 0;
            if (specMode == MeasureSpec.AT_MOST) {
                // Respect AT_MOST value if that was what is called for by measureSpec
                result = Math.min(result, specSize);
            }
        }

        return result;
    }
    /**
     * Measures the view unconstrained in both directions. The resulting sizes are read but not
     * returned or stored.
     */
    public void measeureView(View view) {
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
    }
}
