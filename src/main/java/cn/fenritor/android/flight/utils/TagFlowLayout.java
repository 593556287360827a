/*
 * Adds no behaviour: all three constructors pass straight to FlowLayout, so every layout rule,
 * including the wrapping, comes from there. XML attributes reach FlowLayout unchanged.
 */
package cn.fenritor.android.flight.utils;

import android.content.Context;
import android.util.AttributeSet;

import cn.fenritor.android.libary.customview.FlowLayout;

/**
 * Row-wrapping container of coupon and filter tags; the wrapping is FlowLayout's.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
