/*
 * Draws a text button itself in one of two modes: a filled rounded rectangle with a dark overlay
 * while pressed, or an outline whose fill and text colour swap while pressed; a bitmap set through
 * setBackgroundByCK replaces either shape. Colours and corner radius come first from the skin
 * manager's resources, then from the XML attributes and a plain background colour, and a tag can
 * override both radius and mode. A touch listener keeps isPressed in step with the finger and
 * requests redraws, onMeasure sizes the drawing rectangles, and onDraw paints the shape before the
 * text. Click listeners are wrapped so each click disables the view for one second and clears the
 * pressed state afterwards.
 */
package cn.fenritor.android.libary.customview.button;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * Button控件
 */
@SuppressLint("NewApi")
public class SubmitButton extends AppCompatTextView {
    private int mPressBackgroundColor;
    /**
     * Outline stroke colour, fill colour while pressed, and unpressed text colour in outline mode.
     */
    private int mLineBackgroundColor;
    /**
     * Text colour in fill mode, and the text colour shown while pressed in outline mode.
     */
    public int mTextBackgroundColor;
    private Paint mLineBackground;
    private RectF mLineRect;
    private Paint mPressPaint;
    private Paint mBackgroundPaint;
    private Paint mRectBackground;
    private Paint mBitmapPaint;
    private Rect mBitmapRect;
    private RectF mBackgroundRect;
    private Paint mPressedPaint;
    private Bitmap mBitmap;
    /**
     * Set by the touch listener and cleared by the click wrapper after its delay; onDraw and
     * changeLineTextColor read it.
     */
    private boolean isPressed = false;
    /**
     * Corner radius in pixels; init_color replaces it with the dp_5 dimension and a tag of false
     * sets it to 0.
     */
    private float radio = 5;//设置圆角
    /**
     * Any value other than 1 or 2 makes onDraw paint no shape.
     */
    private int type = 1;//1为button颜色，2为透明
    int backgroundColor;//自定义属性设置背景颜色
    /**
     * The caller's listener, invoked by clickListener after the repeat-click guard is set.
     */
    private View.OnClickListener setl;
    Paint mPaint;

    /**
     * Updates the outline paint and, in outline mode, the text colour; drawLineRect reads this
     * field on each draw, so the pressed fill follows too.
     */
    public void setmLineBackgroundColor(int mLineBackgroundColor) {
        this.mLineBackgroundColor = mLineBackgroundColor;
        if (null != mLineBackground) {
            mLineBackground.setColor(mLineBackgroundColor);
        }
        changeLineTextColor();
        postInvalidate();
    }

    /**
     * Colours come from the skin manager's current resources before init builds the paints that
     * use them.
     */
    public SubmitButton(Context context) {
        super(context);
        init_color(SkinManager.getInstance().getResourceManager().getResources());
        init();
    }

    public SubmitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the styleable is the mode (default 1) and index 0 the background colour; init
        // runs later, so a non-blank tag still overrides the mode.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton);
        type = a.getInteger(1, 1);
        init_color(SkinManager.getInstance().getResourceManager().getResources());
        try {
            // -1 marks an unset colour, in which case the skin colour from init_color stays.
            int backgroundColor = a.getColor(0, -1);
            if (-1 != backgroundColor) {
                this.backgroundColor = backgroundColor;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        init();
    }

    private void init_color(Resources resources) {
        mLineBackgroundColor = resources.getColor(R.color.submit_background);
        mTextBackgroundColor = resources.getColor(R.color.white);
        mPressBackgroundColor = resources.getColor(R.color.submit_press_background);
        backgroundColor = resources.getColor(R.color.submit_background);
        radio = resources.getDimension(R.dimen.dp_5);
    }

    /**
     * Builds the paints from the colour fields, so it must follow init_color and any attribute
     * colour.
     */
    private void init() {
        mBitmapRect = new Rect();
        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        mBitmapPaint.setDither(true);
        mLineRect = new RectF();
        mLineBackground = new Paint();
        mLineBackground.setColor(mLineBackgroundColor);
        mLineBackground.setAntiAlias(true);
        mLineBackground.setStyle(Paint.Style.STROKE);
        mLineBackground.setStrokeWidth(ScreenUtils.dip2px(getContext(), 1));
        mRectBackground = new Paint();
        mRectBackground.setColor(mTextBackgroundColor);
        mRectBackground.setAntiAlias(true);
        mPressPaint = new Paint();
        mPressPaint.setColor(mPressBackgroundColor);
        mPressPaint.setAntiAlias(true);
        setClickable(true);
        // Returning false lets normal click handling run after the pressed flag is updated;
        // leaving the bounds during a move clears the press, and moving back in does not restore
        // it.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isPressed = true;
                    postInvalidate();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    isPressed = false;
                    postInvalidate();
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!isPointInView(event.getX(), event.getY())) {
                        isPressed = false;
                        postInvalidate();
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    isPressed = false;
                    postInvalidate();
                }
                changeLineTextColor();
                return false;
            }
        });
        // A plain ColorDrawable background overrides the resource and attribute colour; other
        // drawable types leave backgroundColor unchanged.
        if ((getBackground() == null) || getBackground() instanceof ColorDrawable) {
            if (null != getBackground()) {
                backgroundColor = ((ColorDrawable) getBackground()).getColor();
            }
        }
        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(backgroundColor);
        mBackgroundRect = new RectF();
        mPressedPaint = new Paint();
        mPressedPaint.setAntiAlias(true);
        // Translucent black drawn over the shape or bitmap while pressed.
        mPressedPaint.setColor(0x22000000);
        if (null != getTag() && getTag().equals("false")) {
            radio = 0;
        }
        // A non-blank tag picks the mode, overriding the attribute: line gives outline mode, any
        // other text fill mode. The tag must be a String here.
        if (StringUtils.isNotBlank((String) getTag())) {
            type = getTag().toString().equals("line") ? 2 : 1;
        }
        // Initial text colour: the text colour on a fill, the line colour on a transparent
        // outline.
        if (type == 1) {
            setTextColor(mTextBackgroundColor);
        } else {
            setTextColor(mLineBackgroundColor);
        }
        setGravity(Gravity.CENTER);
        setTextSize(17);
    }

    @Override
    @SuppressLint("DrawAllocation")
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the drawing rectangles matched to the measured size; the outline rectangle is
        // inset by half a pixel per side.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (null != mBackgroundRect) {
            mBackgroundRect.left = 0;
            mBackgroundRect.top = 0;
            mBackgroundRect.right = getMeasuredWidth();
            mBackgroundRect.bottom = getMeasuredHeight();
        }
        if (null != mLineRect) {
            mLineRect.left = 0.5f;
            mLineRect.top = 0.5f;
            mLineRect.right = getMeasuredWidth() - 0.5f;
            mLineRect.bottom = getMeasuredHeight() - 0.5f;
        }
    }

    /**
     * Sets the radius to 5 or 0 raw pixels, not the dp_5 dimension, and requests no redraw.
     */
    public SubmitButton setRoundRect(boolean enable) {
        radio = enable ? 5 : 0;
        return this;
    }

    /**
     * Only a BitmapDrawable is used; it sizes the view to the bitmap's pixel size, and from then
     * on onDraw draws it in place of the fill or outline. Other drawables are ignored.
     */
    public void setBackgroundByCK(Drawable resourceId) {
        if (resourceId instanceof BitmapDrawable) {
            mBitmap = ((BitmapDrawable) resourceId).getBitmap();
            setWidth(mBitmap.getWidth());
            setHeight(mBitmap.getHeight());
            postInvalidate();
        }
    }

    /**
     * Width and height are given in dp and converted with dip2px.
     */
    public void setWidthAndHeight(int w, int h) {
        setWidth(dip2px(getContext(), w));
        setHeight(dip2px(getContext(), h));
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
        // mBackgroundPaint is null until init runs; before then only the platform background
        // changes.
        if (null != mBackgroundPaint) {
            mBackgroundPaint.setColor(color);
            postInvalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (null != mBitmap) {
            // Centres the bitmap: for a 200x100 view and an 80x40 bitmap, left = 100-40 = 60, top
            // = 50-20 = 30, right = 140, bottom = 70.
            mBitmapRect.left = getMeasuredWidth() / 2 - mBitmap.getWidth() / 2;
            mBitmapRect.top = getMeasuredHeight() / 2 - mBitmap.getHeight() / 2;
            mBitmapRect.right = mBitmapRect.left + mBitmap.getWidth();
            mBitmapRect.bottom = mBitmapRect.top + mBitmap.getHeight();
            canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
            if (isPressed) {
                canvas.drawRoundRect(mBackgroundRect, radio, radio, mPressedPaint);
            }
        } else {
            if (type == 1) {
                canvas.drawRoundRect(mBackgroundRect, radio, radio, mBackgroundPaint);
                if (isPressed) {
                    canvas.drawRoundRect(mBackgroundRect, radio, radio, mPressedPaint);
                }
            } else if (type == 2) {
                drawLineRect(canvas);
            }
        }
        // Runs last so the text is drawn over the shape.
        super.onDraw(canvas);
    }

    public void drawLineRect(Canvas canvas) {
        // Pressed fills with the line colour, otherwise with a fully transparent fill; the outline
        // is then stroked on top.
        if (isPressed) {
            mRectBackground.setColor(mLineBackgroundColor);
        } else {
            mRectBackground.setColor(Color.parseColor("#00000000"));
        }
        canvas.drawRoundRect(mLineRect, radio, radio, mRectBackground);
        canvas.drawRoundRect(mLineRect, radio, radio, mLineBackground);
    }

    /**
     * In outline mode the text switches to the text colour while pressed so it stays visible on
     * the line-coloured fill.
     */
    public void changeLineTextColor() {
        if (type == 2) {
            if (isPressed) {
                setTextColor(mTextBackgroundColor);
            } else {
                setTextColor(mLineBackgroundColor);
            }
        }
    }

    /**
     * Coordinates are local to the view, so each range runs from 0 up to but not including the
     * width or height; x equal to the width counts as outside.
     */
    public boolean isPointInView(float localX, float localY) {
        return localX >= 0 && localX < (getRight() - getLeft()) && localY >= 0 && localY < (getBottom() - getTop());
    }

    /**
     * Adding 0.5 before the int cast rounds positive values to the nearest integer: 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        // Every click passes through clickListener; a null argument still registers the wrapper,
        // which then only guards and tracks.
        this.setl = l;
        super.setOnClickListener(clickListener);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(final View v) {
            MethodInfo.onClickEventEnter(v, SubmitButton.class);
            // Disables the view for 1000 ms, then re-enables it, clears isPressed and redraws
            // without the pressed look.
            v.setClickable(false);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    v.setClickable(true);
                    isPressed=false;
                    postInvalidate();

                }
            }, 1000);
            if (null != setl) {
                setl.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };
}
