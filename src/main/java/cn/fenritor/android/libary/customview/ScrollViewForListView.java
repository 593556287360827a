/*
 * Measures the expandable list with a huge AT_MOST height, so all its visible group and child rows
 * are laid out at once and an outer ScrollView does the scrolling.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/** An ExpandableListView for use inside a ScrollView: it measures at the full height of all its rows. */
public class ScrollViewForListView extends ExpandableListView {

    public ScrollViewForListView(Context context) {
        super(context);
    }

    public ScrollViewForListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollViewForListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
