/*
 * Builds a horizontal row and fills it with seven equally weighted DayViews once inflation
 * finishes or the view is attached, unless it already has children.
 */
package cn.fenritor.android.libary.calender;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** One calendar row of seven {@link DayView}s (made here when the layout declares none). */
public class WeekView extends LinearLayout {

    public WeekView(Context context) {
        super(context);
        init();
    }

    public WeekView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addDays();
    }

    private void addDays() {
        // This guard means addDays only adds views once, because both onFinishInflate and
        // onAttachedToWindow call it. A row that was inflated with its own children keeps those
        // children.
        if (getChildCount() > 0) {
            return;
        }
        for (int i = 0; i < 7; i++) {
            // Width 0 with weight 1 splits the row's width equally among the seven columns.
            addView(new DayView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        addDays();
    }
}
