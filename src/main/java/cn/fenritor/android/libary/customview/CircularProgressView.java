/*
 * Draws a full background ring and, over it, an arc whose sweep is proportional to a progress
 * value clamped to 0..100. The arc uses either a solid colour or a diagonal gradient between two
 * colours, chosen by the gradient flag. Each setter stores its value and invalidates. onDraw
 * rebuilds the ring bounds from the current size and padding on every draw.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

/** A ring showing a progress from 0 to 100: a background ring and an arc in the progress colour. */
public class CircularProgressView extends View {

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private boolean gradient;
    private int startColor;
    private int endColor;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both strokes are 6 dp wide, converted to pixels (density 2 gives 12 px).
        float width = 6 * context.getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(width);
        backPaint.setColor(Color.LTGRAY);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(width);
        // The round cap rounds both ends of the progress arc. The background ring is a closed
        // circle and needs no cap.
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(Color.BLUE);
    }

    /** Colour of the background ring, a colour resource id. */
    public void setBackColor(int colorRes) {
        backPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** Colour of the progress arc, a colour resource id. */
    public void setProgColor(int colorRes) {
        // The flag and the shader must both be cleared: a shader left over from gradient mode
        // would paint over the solid colour set here.
        gradient = false;
        progPaint.setShader(null);
        progPaint.setColor(ContextCompat.getColor(getContext(), colorRes));
        invalidate();
    }

    /** The progress arc as a gradient between two colour resources. */
    public void setProgColor(int startColorRes, int endColorRes) {
        // Only the colours are stored here. The gradient shader depends on the ring bounds, which
        // are known only in onDraw, so it is created there.
        startColor = ContextCompat.getColor(getContext(), startColorRes);
        endColor = ContextCompat.getColor(getContext(), endColorRes);
        gradient = true;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Out-of-range values are clamped, not rejected: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on its path, so the oval is inset by half the stroke width to keep
        // the ring inside the padded area.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half, getWidth() - getPaddingRight() - half,
                getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        if (gradient) {
            // A new gradient is built on every draw, running from the top-left to the bottom-right
            // corner of the ring bounds, so it follows size changes.
            progPaint.setShader(new LinearGradient(rect.left, rect.top, rect.right, rect.bottom, startColor, endColor,
                    Shader.TileMode.CLAMP));
        }
        // Start angle -90 puts the arc's start at twelve o'clock. The float sweep 360f * progress
        // / 100 turns progress 25 into a 90-degree arc.
        canvas.drawArc(rect, -90, 360f * progress / 100, false, progPaint);
    }
}
