/*
 * Sets centre gravity in both constructors after super has applied the XML attributes, so any
 * gravity given in a layout is always overridden.
 */
package cn.fenritor.android.libary.customview.adv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** A TextView whose text stands centred. */
public class CenterTextView extends TextView {

    public CenterTextView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public CenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }
}
