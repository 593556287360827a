/*
 * A ViewPager that adds only its two constructors; SliderLayout creates one in code and drives it
 * with its adapter and page transformer.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/** The slider's ViewPager; its page-change listener type is ViewPagerEx.OnPageChangeListener. */
public class ViewPagerEx extends ViewPager {

    public ViewPagerEx(Context context) {
        super(context);
    }

    public ViewPagerEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
