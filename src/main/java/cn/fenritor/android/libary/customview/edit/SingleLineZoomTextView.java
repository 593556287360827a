/*
 * While measuring, lowers the drawn text size in 1px steps until the text fits between the
 * compound paddings, stopping at 8sp. Each pass starts again from the size the view had when it
 * was constructed.
 */
package cn.fenritor.android.libary.customview.edit;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/** A TextView that, when single-line zoom is on, shrinks its text until it fits on one line. */
public class SingleLineZoomTextView extends TextView {

    private boolean singleLineZoom = true;
    /**
     * Size from the constructor's attributes. Every fit starts from here, so text grows back once
     * it fits again.
     */
    private float defaultTextSize;

    public SingleLineZoomTextView(Context context) {
        super(context);
        defaultTextSize = getTextSize();
    }

    public SingleLineZoomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        defaultTextSize = getTextSize();
    }

    public void setSingleLineZoom(boolean singleLineZoom) {
        this.singleLineZoom = singleLineZoom;
        setSingleLine(singleLineZoom);
        if (!singleLineZoom) {
            // Turning zoom off restores that size, because fit may have left the paint smaller.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (singleLineZoom) {
            fit(getMeasuredWidth());
        }
    }

    private void fit(int width) {
        int available = width - getCompoundPaddingLeft() - getCompoundPaddingRight();
        CharSequence text = getText();
        if (available <= 0 || text == null || text.length() == 0) {
            return;
        }
        // Trial sizes go on a copy, so the drawing paint changes at most once, below.
        Paint paint = new Paint(getPaint());
        float size = defaultTextSize;
        paint.setTextSize(size);
        // Example: at scaledDensity 3 the floor is 24px, so starting from 48px at most 24 steps
        // run. Text can still overflow at the floor.
        float minSize = 8 * getResources().getDisplayMetrics().scaledDensity;
        while (size > minSize && paint.measureText(text.toString()) > available) {
            size -= 1;
            paint.setTextSize(size);
        }
        if (size != getTextSize()) {
            // Sets the paint directly rather than calling setTextSize, which would request another
            // layout from inside onMeasure.
            getPaint().setTextSize(size);
        }
    }
}
