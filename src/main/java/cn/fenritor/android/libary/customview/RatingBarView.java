/*
 * Draws a row of five stars on a canvas and fills the first ones in orange up to the rating, so
 * 3.5 gives three full stars and a half-filled fourth. setStar keeps the value in range and asks
 * for a redraw, and onMeasure asks for 14dp per star plus padding. onDraw then builds one shared
 * star path per cell, paints it grey, and paints the orange copy under a clip as wide as that
 * star's share of the rating.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/** Five stars, as many of them filled as the rating (halves drawn half filled). */
public class RatingBarView extends View {

    private static final int STAR_COUNT = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One path is reused for every star: buildStar resets and refills it, and both paints draw it
     * before the next star rebuilds it.
     */
    private final Path star = new Path();
    private double rating;

    public RatingBarView(Context context) {
        this(context, null);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.LTGRAY);
        fullPaint.setColor(0xffffa500);
    }

    public void setStar(double rating) {
        // Clamped to 0..5, so setStar(7) stores 5 and setStar(-1) stores 0, and onDraw never sees
        // a fill beyond the last star.
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public double getStar() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each star asks for 14dp: at density 2 that is 28px, so the wanted size is 140 plus the
        // horizontal padding by 28 plus the vertical padding, which resolveSize then fits to the
        // parent's spec.
        int size = (int) (14 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STAR_COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Cells are square and as big as both axes allow: 200px of width and 30px of height give
        // min(40, 30) = 30, and stars are laid from the left, leaving the rest of the width empty.
        float size = Math.min((getWidth() - getPaddingLeft() - getPaddingRight()) / (float) STAR_COUNT,
                getHeight() - getPaddingTop() - getPaddingBottom());
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * size;
            buildStar(left + size / 2, getPaddingTop() + size / 2, size * 0.45f);
            canvas.drawPath(star, emptyPaint);
            // This star's share of the rating, kept in 0..1: with rating 3.5, star 3 gets 0.5,
            // stars 0 to 2 get 1 and star 4 gets 0.
            double fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip reveals only the left fill part of the cell, so at 0.5 the orange ends
                // at the star's centre; restoring drops the clip before the next star.
                int save = canvas.save();
                canvas.clipRect(left, 0, left + (float) (size * fill), getHeight());
                canvas.drawPath(star, fullPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    private void buildStar(float cx, float cy, float r) {
        star.reset();
        for (int k = 0; k < 10; k++) {
            // Ten points 36 degrees apart, starting straight up (y grows downward); even points
            // lie on the outer radius and odd ones on 0.4 of it, giving five tips.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float radius = k % 2 == 0 ? r : r * 0.4f;
            float x = (float) (cx + radius * Math.cos(angle));
            float y = (float) (cy + radius * Math.sin(angle));
            if (k == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
