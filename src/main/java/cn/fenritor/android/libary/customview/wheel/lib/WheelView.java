/*
 * Draws a vertical wheel from a WheelAdapter and tracks its position as an item index plus a pixel
 * offset from the centre. Drags and flings feed scrollBy, which steps the index each time the
 * offset passes half a row, and a Scroller drives flings through computeScroll. When a gesture or
 * fling ends, settling shrinks the offset to zero over several frames and then reports the centred
 * index to the listener. Cyclic wheels wrap around their ends; other wheels stop at them.
 */
package cn.fenritor.android.libary.customview.wheel.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import cn.fenritor.android.libary.customview.wheel.adapter.WheelAdapter;
import cn.fenritor.android.libary.customview.wheel.listener.OnItemSelectedListener;

/**
 * A vertical wheel showing a few items of its adapter, the chosen one in the middle between two
 * lines; it scrolls by drag and fling, settles on an item and tells the listener.
 */
public class WheelView extends View {

    /**
     * The number of rows the measured height fits; drawing reaches one row further on each side so
     * partly scrolled rows show at the edges.
     */
    private static final int VISIBLE_ITEMS = 7;

    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private String label;
    private int currentItem;
    /**
     * Pixels scrolled past currentItem, positive toward later items; scrollBy keeps it within
     * about half a row.
     */
    private float offset;
    private float itemHeight;
    private final Paint paintOuter = new Paint();
    private final Paint paintCenter = new Paint();
    private final Paint paintLine = new Paint();
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * True while the offset is easing back to zero after a release.
     */
    private boolean settling;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        paintOuter.setAntiAlias(true);
        paintOuter.setColor(0xffa8a8a8);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setAntiAlias(true);
        paintCenter.setColor(0xff2a2a2a);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintLine.setColor(0xffd5d5d5);
        setTextSize(16);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any fling or easing so the finger takes over.
                scroller.forceFinished(true);
                settling = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, which moves toward later items.
                scrollBy(distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // A fling runs as a long scroll starting from 0 with wide bounds, and
                // computeScroll feeds each frame's change into scrollBy. The sign flip makes an
                // upward fling move toward later items, just as a drag does.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -100000, 100000);
                lastFlingY = 0;
                invalidate();
                return true;
            }
        });
    }

    /**
     * The Scroller position at the previous frame, so each frame applies only the difference.
     */
    private int lastFlingY;

    public void setTextSize(float size) {
        float px = size * getResources().getDisplayMetrics().scaledDensity;
        paintOuter.setTextSize(px);
        paintCenter.setTextSize(px);
        // Each row is 2.2 times the text size; for example, 16sp at scaledDensity 3 gives 48px
        // text and 105.6px rows.
        itemHeight = px * 2.2f;
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        offset = 0;
        // A current index past the new item count is reset to 0; a valid index is kept.
        if (adapter == null || currentItem >= adapter.getItemsCount()) {
            currentItem = 0;
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        // Out-of-range indexes wrap on a cyclic wheel and are clamped otherwise; with no adapter
        // the index is 0.
        this.currentItem = clampIndex(currentItem);
        offset = 0;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int clampIndex(int index) {
        int count = count();
        if (count == 0) {
            return 0;
        }
        if (cyclic) {
            // The double modulo keeps negative indexes in range; for example, count 12 and index
            // -1 gives 11.
            return ((index % count) + count) % count;
        }
        return Math.max(0, Math.min(index, count - 1));
    }

    private void scrollBy(float dy) {
        int count = count();
        if (count == 0) {
            return;
        }
        offset += dy;
        // Each half row of travel moves the index by one and shifts the offset back by a full row.
        // For example, with rows 100 high, an offset of 60 moves one item forward and leaves an
        // offset of -40.
        while (offset >= itemHeight / 2) {
            if (!cyclic && currentItem >= count - 1) {
                // A non-cyclic wheel stops half a row past its last item, and settling then pulls
                // it back.
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            currentItem = clampIndex(currentItem + 1);
            offset -= itemHeight;
        }
        while (offset <= -itemHeight / 2) {
            if (!cyclic && currentItem <= 0) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            currentItem = clampIndex(currentItem - 1);
            offset += itemHeight;
        }
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Applies only the distance moved since the last frame.
            scrollBy(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                // A finished fling hands over to settling.
                settle();
            } else {
                postInvalidate();
            }
        } else if (settling) {
            if (Math.abs(offset) < 1) {
                offset = 0;
                settling = false;
                invalidate();
                // The listener hears the index only after settling finishes, never during a drag
                // or fling.
                if (onItemSelectedListener != null && count() > 0) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
            } else {
                // Each frame keeps 60% of the offset, so 40px becomes 24, then 14.4, and so on
                // until it falls under 1px and snaps to 0.
                offset *= 0.6f;
                postInvalidate();
            }
        }
    }

    private void settle() {
        settling = true;
        postInvalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A release with no fling running settles at once; a running fling settles when it ends in
        // computeScroll.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            settle();
        }
        // The parent may not intercept for the rest of the gesture and is freed on release or
        // cancel.
        getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP
                && action != MotionEvent.ACTION_CANCEL);
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height asks for seven rows plus padding; width takes what the parent offers.
        int height = (int) (itemHeight * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // The two lines around the centre row are drawn even when there are no items.
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paintLine);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paintLine);
        if (count == 0) {
            return;
        }
        // With seven visible rows, half is 4, so nine rows are tried, including one extra above
        // and one below for partly shown rows.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = clampIndex(index);
            } else if (index < 0 || index >= count) {
                continue;
            }
            // Rows are placed outward from the centre and shifted up by the offset.
            float y = centerY + i * itemHeight - offset;
            // The centre row keeps the dark paint until it is scrolled half a row away.
            Paint paint = i == 0 && Math.abs(offset) < itemHeight / 2 ? paintCenter : paintOuter;
            String text = String.valueOf(adapter.getItem(index));
            if (i == 0 && label != null) {
                text = text + label;
            }
            // Shifting by half of ascent plus descent centres the text vertically on y.
            canvas.drawText(text, centerX, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }
}
