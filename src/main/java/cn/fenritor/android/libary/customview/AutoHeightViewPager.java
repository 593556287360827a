package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.lang.reflect.Field;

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
        // Pages are added as they are made (the current one first), not in adapter order, so the
        // current page is the child whose layout params hold its position.
        View child = null;
        for (int i = 0; i < getChildCount(); i++) {
            if (positionOf(getChildAt(i)) == getCurrentItem()) {
                child = getChildAt(i);
            }
        }
        if (child != null) {
            child.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, child));

    }
    /**
     * The page position the pager keeps in the child's layout params, whose field is not public;
     * -1 when it can't be read.
     */
    private static int positionOf(View child) {
        try {
            Field position = LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(child.getLayoutParams());
        } catch (Exception e) {
            return -1;
        }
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
