/*
 * Adds no behaviour of its own: both constructors pass straight to ScrollViewForStretchingView, so
 * everything this view does comes from that superclass.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.util.AttributeSet;

/** A ScrollView that reports its scrolling to a ScrollViewListener (see {@link ScrollViewForStretchingView}). */
public class DefineScrollView extends ScrollViewForStretchingView {

    public DefineScrollView(Context context) {
        super(context);
    }

    public DefineScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
