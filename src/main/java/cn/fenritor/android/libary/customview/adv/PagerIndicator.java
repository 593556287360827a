/*
 * Keeps one dot per page of a ViewPager and fills the dot of the page the pager reports as
 * selected. setViewPager attaches the row as the pager's page-change listener and builds the dots.
 * redraw must be called again whenever the adapter's page count changes, since page changes only
 * recolour the dots that exist.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/** A row of dots, one per page of a ViewPager, the current page's dot filled. */
public class PagerIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    public enum IndicatorVisibility {
        Visible, Invisible
    }

    private ViewPager pager;
    private IndicatorVisibility visibility = IndicatorVisibility.Visible;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewPager(ViewPager pager) {
        // Detaching from the previous pager stops it from recolouring this row after the switch.
        if (this.pager != null) {
            this.pager.removeOnPageChangeListener(this);
        }
        this.pager = pager;
        // pager must not be null, since the listener is added to it directly.
        pager.addOnPageChangeListener(this);
        redraw();
    }

    public void setIndicatorVisibility(IndicatorVisibility visibility) {
        this.visibility = visibility;
        // Invisible keeps the row's space in the layout, whereas GONE would not.
        setVisibility(visibility == IndicatorVisibility.Visible ? View.VISIBLE : View.INVISIBLE);
    }

    public IndicatorVisibility getIndicatorVisibility() {
        return visibility;
    }

    /** Builds one dot per page again. */
    public void redraw() {
        removeAllViews();
        // Without a pager or an adapter the row is left empty.
        if (pager == null || pager.getAdapter() == null) {
            return;
        }
        // Each dot is 6dp square with 3dp on each side, so neighbouring dots stand 6dp apart.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, lp);
        }
        // Fills the dot of the page already showing, since no page-selected event arrives for it.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            // A new oval drawable is made for each dot on each change: white for the current page,
            // half-transparent white for the rest; a position past the last dot leaves all of them
            // dim.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80ffffff);
            getChildAt(i).setBackgroundDrawable(dot);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
