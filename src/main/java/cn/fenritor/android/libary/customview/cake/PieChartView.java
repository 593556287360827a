/*
 * Draws a ring chart from its own list of elements. setData replaces that list and requests a
 * redraw. onDraw then sums the non-negative values and fits a square ring above a legend that has
 * one line per element. It sweeps each arc clockwise from the top and writes each caption with its
 * percentage.
 */
package cn.fenritor.android.libary.customview.cake;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** A ring chart: one arc per element, sized by its share of the total, with a legend below. */
public class PieChartView extends View {

    /**
     * Holds the elements itself, so later adds or removes on the caller's list don't show until
     * setData runs again.
     */
    private final List<IPieElement> elements = new ArrayList<IPieElement>();
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public PieChartView(Context context) {
        this(context, null);
    }

    public PieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stroke style turns each drawArc into a band of the ring instead of a filled wedge.
        arcPaint.setStyle(Paint.Style.STROKE);
        textPaint.setColor(Color.DKGRAY);
        // 12sp converted to pixels, so the legend follows the user's font scale.
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    public void setData(List<? extends IPieElement> data) {
        // Null leaves the chart empty.
        elements.clear();
        if (data != null) {
            elements.addAll(data);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (IPieElement e : elements) {
            total += Math.max(0, e.getValue());
        }
        float lineHeight = textPaint.getTextSize() * 1.5f;
        float legendHeight = elements.size() * lineHeight;
        // The ring takes what the legend leaves. Example: a 600x800 view with two elements and
        // 36px text gives line height 54, legend 108 and size min(600, 692) = 600.
        float size = Math.min(getWidth(), getHeight() - legendHeight);
        if (size <= 0) {
            return;
        }
        // The band is a sixth of the square thick, and the rect is inset by half the stroke so the
        // band stays inside the square: (50, 50, 550, 550) in the example.
        float stroke = size / 6;
        arcPaint.setStrokeWidth(stroke);
        float left = (getWidth() - size) / 2 + stroke / 2;
        rect.set(left, stroke / 2, left + size - stroke, size - stroke / 2);
        // -90 degrees is twelve o'clock, and each sweep is the element's share of 360, so values 1
        // and 3 sweep 90 and 270. A zero total gives every arc a zero sweep.
        float start = -90;
        for (IPieElement e : elements) {
            float sweep = total > 0 ? 360f * Math.max(0, e.getValue()) / total : 0;
            arcPaint.setColor(e.getColor());
            canvas.drawArc(rect, start, sweep, false, arcPaint);
            start += sweep;
        }
        // y is a text baseline, starting one line height below the ring.
        float y = size + lineHeight;
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        for (IPieElement e : elements) {
            dot.setColor(e.getColor());
            // The dot sits left of the caption, raised a third of the text size to line up with
            // the letters.
            canvas.drawCircle(getPaddingLeft() + lineHeight / 3, y - textPaint.getTextSize() / 3, lineHeight / 4, dot);
            // Locale.CHINA fixes the number format whatever the device locale; values 1 and 3 read
            // 25.0% and 75.0%.
            String percent = total > 0 ? String.format(java.util.Locale.CHINA, "%.1f%%", 100f * e.getValue() / total) : "0%";
            canvas.drawText((e.getDescribe() == null ? "" : e.getDescribe()) + "  " + percent,
                    getPaddingLeft() + lineHeight, y, textPaint);
            y += lineHeight;
        }
    }
}
