/*
 * Asks its parents to stop intercepting on every touch it receives, so horizontal drags on the
 * pager are never taken over by an enclosing scroller.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The home banner's ViewPager: it keeps its parents from taking a horizontal drag. */
public class Viewpagers extends ViewPager {

    public Viewpagers(Context context) {
        super(context);
    }

    public Viewpagers(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // This is done on each event because a parent clears the request when a new gesture
        // starts; it also blocks vertical scrolling of the parents while the finger is on the
        // pager.
        getParent().requestDisallowInterceptTouchEvent(true);
        return super.dispatchTouchEvent(ev);
    }
}
