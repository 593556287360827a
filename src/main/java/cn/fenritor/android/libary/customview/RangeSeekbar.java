/*
 * Draws a track with one evenly spaced position per text mark, the selected range between two
 * cursor circles, and optionally the text of each cursor's mark. A touch picks the nearer cursor
 * and drags it. The cursor snaps to the nearest mark and cannot cross the other one. leftIndex <=
 * rightIndex holds throughout, and the listener is called only when a cursor's index actually
 * changes. Position-to-x and x-to-index mapping share xOf, so drawing and touch stay consistent.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar of text marks with two cursors that snap to marks; moving a cursor tells the listener the
 * mark's index and text.
 */
public class RangeSeekbar extends View {

    public interface OnCursorChangeListener {
        void onLeftCursorChanged(int location, String textMark);

        void onRightCursorChanged(int location, String textMark);
    }

    /**
     * While marks exist, 0 <= leftIndex <= rightIndex <= textMarks.length - 1.
     */
    private String[] textMarks = new String[0];
    private int leftIndex;
    private int rightIndex;
    private boolean showCursorText = true;
    private OnCursorChangeListener listener;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * -1 means no drag, 0 means the left cursor and 1 means the right cursor.
     */
    private int dragging = -1;

    public RangeSeekbar(Context context) {
        this(context, null);
    }

    public RangeSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(3 * density);
        rangePaint.setColor(0xff057dff);
        rangePaint.setStrokeWidth(3 * density);
        cursorPaint.setColor(0xff057dff);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextMarks(String... marks) {
        textMarks = marks == null ? new String[0] : marks;
        leftIndex = 0;
        // max(0, ...) keeps rightIndex at 0 for an empty array. Resetting marks selects the whole
        // range and does not call the listener.
        rightIndex = Math.max(0, textMarks.length - 1);
        invalidate();
    }

    public void setIsShowCursorText(boolean show) {
        showCursorText = show;
        invalidate();
    }

    public void setLeftSelection(int index) {
        if (index < 0 || index >= textMarks.length) {
            return;
        }
        // The left cursor cannot pass the right one: with rightIndex 2, asking for 4 gives 2.
        leftIndex = Math.min(index, rightIndex);
        invalidate();
    }

    public void setRightSelection(int index) {
        if (index < 0 || index >= textMarks.length) {
            return;
        }
        // The right cursor is likewise kept at or after the left one.
        rightIndex = Math.max(index, leftIndex);
        invalidate();
    }

    public int getLeftCursorIndex() {
        return leftIndex;
    }

    public int getRightCursorIndex() {
        return rightIndex;
    }

    public void setOnCursorChangeListener(OnCursorChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        // The cursor radius is 10 dp in pixels; it also sets the track inset and the view's
        // height.
        return 10 * density;
    }

    private float xOf(int index) {
        // The track is inset by the radius at both ends so the end circles stay inside the
        // padding.
        float start = getPaddingLeft() + radius();
        float end = getWidth() - getPaddingRight() - radius();
        if (textMarks.length < 2) {
            return start;
        }
        // Marks are evenly spaced: with 5 marks, start 20 and end 420, index 2 lies at 220.
        return start + (end - start) * index / (textMarks.length - 1);
    }

    private int indexAt(float x) {
        if (textMarks.length < 2) {
            return 0;
        }
        float start = xOf(0);
        float end = xOf(textMarks.length - 1);
        // Rounding snaps to the nearest mark: x 270 in that example gives 250/400 * 4 = 2.5, which
        // rounds to 3. The result is then clamped to a valid index.
        int index = Math.round((x - start) / (end - start) * (textMarks.length - 1));
        return Math.max(0, Math.min(textMarks.length - 1, index));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height fits the circle's diameter plus two text heights, plus vertical padding.
        int height = (int) (radius() * 2 + textPaint.getTextSize() * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (textMarks.length == 0) {
            return;
        }
        float cy = getPaddingTop() + radius();
        // The full track is drawn first and the selected range on top of it.
        canvas.drawLine(xOf(0), cy, xOf(textMarks.length - 1), cy, linePaint);
        canvas.drawLine(xOf(leftIndex), cy, xOf(rightIndex), cy, rangePaint);
        canvas.drawCircle(xOf(leftIndex), cy, radius(), cursorPaint);
        canvas.drawCircle(xOf(rightIndex), cy, radius(), cursorPaint);
        if (showCursorText) {
            // The text baseline sits 1.2 text sizes below the bottom of the circle.
            float ty = cy + radius() + textPaint.getTextSize() * 1.2f;
            canvas.drawText(textMarks[leftIndex], xOf(leftIndex), ty, textPaint);
            // When both cursors share a mark, its text is drawn once.
            if (rightIndex != leftIndex) {
                canvas.drawText(textMarks[rightIndex], xOf(rightIndex), ty, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (textMarks.length == 0) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Picks the cursor nearer the touch; a tie goes to the left cursor.
                dragging = Math.abs(x - xOf(leftIndex)) <= Math.abs(x - xOf(rightIndex)) ? 0 : 1;
                if (leftIndex == rightIndex) {
                    // When both cursors share a mark the distances tie, so the side of the touch
                    // decides which cursor moves and the two can separate.
                    dragging = x < xOf(leftIndex) ? 0 : 1;
                }
                // Stops parents such as scroll views from taking the drag while a cursor moves;
                // this is released on up or cancel.
                getParent().requestDisallowInterceptTouchEvent(true);
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCursor(x);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveCursor(float x) {
        int index = indexAt(x);
        if (dragging == 0) {
            // The left cursor is clamped so it never passes the right one. The listener and redraw
            // run only when the index changes.
            index = Math.min(index, rightIndex);
            if (index != leftIndex) {
                leftIndex = index;
                if (listener != null) {
                    listener.onLeftCursorChanged(index, textMarks[index]);
                }
                invalidate();
            }
        } else if (dragging == 1) {
            // The same rule holds for the right cursor, which never moves before the left one.
            index = Math.max(index, leftIndex);
            if (index != rightIndex) {
                rightIndex = index;
                if (listener != null) {
                    listener.onRightCursorChanged(index, textMarks[index]);
                }
                invalidate();
            }
        }
    }
}
