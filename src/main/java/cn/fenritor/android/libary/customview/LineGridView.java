/*
 * Draws light gray separators over the grid: each child cell gets a line along its bottom edge and
 * its right edge, so neighbouring cells share them.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A full-height grid that draws a thin line under and right of each cell. */
public class LineGridView extends ScrollViewForGridView {

    /**
     * One paint shared by every line; both constructors set its color.
     */
    private final Paint paint = new Paint();

    public LineGridView(Context context) {
        super(context);
        paint.setColor(Color.LTGRAY);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.LTGRAY);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so the lines land on top of cell content instead of under it.
        super.dispatchDraw(canvas);
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), paint);
            canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), paint);
        }
    }
}
