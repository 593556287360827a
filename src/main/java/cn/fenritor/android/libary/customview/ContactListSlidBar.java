/*
 * Draws a column of index letters in equal vertical slots and maps touches to a slot. When the
 * slot under the finger changes, it highlights that letter, calls the listener and shows the
 * letter in an optional TextView. Lifting or cancelling the touch clears the highlight and hides
 * that TextView. The letters array is never null, and both drawing and touch handling do nothing
 * when it is empty.
 */
package cn.fenritor.android.libary.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/** A vertical bar of index letters; touching a letter tells the listener and shows it in the linked text view. */
public class ContactListSlidBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * Starts empty, so the bar draws nothing and ignores touches until refreshSlidBarData supplies
     * letters.
     */
    private String[] letters = new String[0];
    /**
     * Index of the highlighted letter; -1 means none is highlighted.
     */
    private int choose = -1;
    private final Paint paint = new Paint();
    private TextView textView;
    private OnTouchingLetterChangedListener listener;

    public ContactListSlidBar(Context context) {
        super(context);
        init();
    }

    public ContactListSlidBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, converted to pixels with the font scale.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void refreshSlidBarData(String[] letters) {
        // A null argument is replaced with an empty array so that onDraw and onTouchEvent can rely
        // on length checks.
        this.letters = letters == null ? new String[0] : letters;
        invalidate();
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.length == 0) {
            return;
        }
        // Each letter gets an equal slot: a height of 520 px with 26 letters gives 20 px per slot.
        float itemHeight = (float) getHeight() / letters.length;
        for (int i = 0; i < letters.length; i++) {
            paint.setColor(i == choose ? Color.BLUE : Color.DKGRAY);
            String s = letters[i] == null ? "" : letters[i];
            // The baseline is placed at the slot's middle plus half the text size, which roughly
            // centres the glyph vertically in its slot.
            canvas.drawText(s, getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.length == 0) {
            return false;
        }
        // Maps y to a slot the same way onDraw lays them out: y 105 on a 520 px bar with 26
        // letters gives index 5, the sixth letter.
        int index = (int) (event.getY() / getHeight() * letters.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Up and cancel end the gesture, so the highlight is cleared and the preview
                // TextView is hidden.
                choose = -1;
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                // ACTION_DOWN and ACTION_MOVE arrive here. The listener fires only when the slot
                // changes, so moving within one letter does not repeat it. Indexes outside the
                // letter range, such as a finger below the bar, are ignored.
                if (index != choose && index >= 0 && index < letters.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(letters[index]);
                    }
                    if (textView != null) {
                        textView.setText(letters[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true even for down events keeps this view receiving the rest of the gesture.
        return true;
    }
}
