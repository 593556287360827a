/*
 * Adds only two constructors to PagerSlidingTabStrip, passing context and attributes straight
 * through, so all tab behaviour comes from that class.
 */
package cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView;

import android.content.Context;
import android.util.AttributeSet;

import cn.fenritor.android.libary.customview.PagerSlidingTabStrip;

/** A tab strip over a ViewPager, titled by the adapter's page titles. */
public class AdvancedPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public AdvancedPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public AdvancedPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
