/*
 * A text button that paints its own background: a filled rounded rectangle (type 1), an outlined
 * one whose fill and text color invert while pressed (type 2), or, once a bitmap is set, that
 * bitmap centered in the view. Colors are read from the skin manager's resources in init_color
 * before init builds the paints, so that call must come first. A touch listener keeps isPressed
 * current and requests redraws, and onMeasure sizes the rectangles that onDraw uses. A caller's
 * click listener is wrapped so that each click disables the view for 1000 ms.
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

@SuppressLint("NewApi")
public class SubmitNewButton extends AppCompatTextView {
	public int                                mTextBackgroundColor;
	
	private int                               mLineBackgroundColor;
	private int                               mPressBackgroundColor;
	private RectF                             mBackgroundRect;
	private Paint                             mBackgroundPaint;
	Paint                                     mPaint;
	private RectF                             mLineRect;
	private Paint                             mLineBackground;
	private Paint                             mRectBackground;
	private boolean							  isPressed 			= false;		//是否被按下
	private Paint                             mPressPaint;
	private Paint                             mPressedPaint;
	int backgroundColor;
	private float radio = 40; 													//按钮的圆角，若为0则为直角
	private int 							  type = 1;							// 1为普通按钮
	
	private Bitmap                            mBitmap;
	private Rect                              mBitmapRect;
	private Paint                             mBitmapPaint;
	/**
	 * Listener passed to setOnClickListener; clickListener forwards each click to it.
	 */
	private View.OnClickListener		 	 setl;
	
	public SubmitNewButton(Context context) {
		super(context);
		init_color(SkinManager.getInstance().getResourceManager().getResources());
		init();
	}
	
	public SubmitNewButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Styleable index 1 is the button type and index 0 the background color. A type from here
		// can still be replaced by a non-blank tag in init.
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SubmitButton);   
		type = ta.getInteger(1, 1);
		// Runs before the attribute color is read, so a color from XML overrides the default
		// backgroundColor. init runs last so its paints get the final colors.
		init_color(SkinManager.getInstance().getResourceManager().getResources());
		try {
			int backColor = ta.getColor(0, -1);
			// A value of -1, the default, means no color attribute, so an attribute color equal to
			// -1 can never be applied.
			if(-1!=backColor){
				backgroundColor = backColor;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		init();
	}
	public void setmLineBackgroundColor(int color){
		// init has already copied the old color into mLineBackground, so the paint is updated too;
		// the text color is refreshed for outlined buttons.
		this.mLineBackgroundColor = color;
		if (mLineBackground != null) {
			mLineBackground.setColor(color);
		}
		changeLineTextColor();
		postInvalidate();
	}
	
	private void init_color(Resources rs){
		mLineBackgroundColor = rs.getColor(R.color.submit_background);
		mTextBackgroundColor = rs.getColor(R.color.white);
		mPressBackgroundColor = rs.getColor(R.color.submit_press_background);
		backgroundColor = Color.parseColor("#EE2934");
		// Overwrites the field initializer, so the corner radius always starts at this dimension.
		radio = rs.getDimension(R.dimen.dp_42);
	}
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
		
		setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if(event.getAction()==MotionEvent.ACTION_DOWN){
					isPressed = true;
					postInvalidate();
				}else if(event.getAction()==MotionEvent.ACTION_UP){
					isPressed = false;
					postInvalidate();
				}else if(event.getAction()==MotionEvent.ACTION_MOVE){
					// Moving outside the bounds clears the pressed state; moving back inside does
					// not set it again.
					if(!isPointInView(event.getX(), event.getY())){
						isPressed = false;
						postInvalidate();
					}
				}else if(event.getAction()==MotionEvent.ACTION_CANCEL){
					isPressed = false;
					postInvalidate();
				}
				changeLineTextColor();
				// Returning false leaves the event unconsumed, so the view's own click handling
				// still runs.
				return false;
			}
		});
		
		// When the background is a non-null ColorDrawable, backgroundColor is reset to the fixed
		// color, replacing any color from the XML attribute.
		if (getBackground() == null || getBackground() instanceof ColorDrawable)
		{
			ColorDrawable colorDrawable = (ColorDrawable) getBackground();
			if (colorDrawable != null)
			{
				this.backgroundColor = Color.parseColor("#EE2934");
			}
		}
		mBackgroundPaint = new Paint();
		mBackgroundPaint.setAntiAlias(true);
		mBackgroundPaint.setColor(backgroundColor);
		mBackgroundRect = new RectF();
		
		
		mPressedPaint = new Paint();
		mPressedPaint.setAntiAlias(true);
		// Translucent black overlay drawn over the background while pressed.
		mPressedPaint.setColor(0x22000000);
		if(getTag()!=null){
			// A tag of "false" gives square corners. Any non-blank tag also picks the type below:
			// "line" gives 2 and anything else gives 1.
			if(getTag().equals("false")){
				radio = 0;
			}
		}
		if(StringUtils.isNotBlank((String)getTag())){
			type = getTag().toString().equals("line") ? 2 :1;
		}
		// The text color is set once here; for type 2, changeLineTextColor swaps it on each touch.
		if(type==1){
			setTextColor(mTextBackgroundColor);
		}else{
			setTextColor(mLineBackgroundColor);
		}
		setGravity(Gravity.CENTER);
		setTextSize(17);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (mBackgroundRect != null) {
			mBackgroundRect.left = 0;
			mBackgroundRect.top = 0;
			mBackgroundRect.right = getMeasuredWidth();
			mBackgroundRect.bottom = getMeasuredHeight();
		}
		if(mLineRect!=null){
			// The outline rectangle is inset by half a pixel on every side because the stroke is
			// centered on the path.
			mLineRect.left = 0.5f;
			mLineRect.top =0.5f;
			mLineRect.right = getMeasuredWidth()-0.5f;
			mLineRect.bottom = getMeasuredHeight()-0.5f;
		}
	}
	
	public SubmitNewButton setRoundRect(boolean isRound){
		// The radius is in raw pixels here, unlike the dimension resource read in init_color.
		this.radio = isRound?42:0;
		return this;
	}
	
	public void setBackgroundByCK(Drawable drawable){
		if (drawable == null || !(drawable instanceof BitmapDrawable)) {
			return;
		}
		// Only a BitmapDrawable is used; other drawable types are ignored. The view is resized
		// to the bitmap's pixel size.
		mBitmap = ((BitmapDrawable) drawable).getBitmap();
		setWidth(mBitmap.getWidth());
		setHeight(mBitmap.getHeight());
		postInvalidate();
	}
	
	public void setWidthAndHeight(int width , int height){
		// Arguments are in dp and are converted to pixels before sizing.
		setWidth(SubmitNewButton.dip2px(getContext(), width));
		setHeight(SubmitNewButton.dip2px(getContext(), height));
	}
	
	@Override
	public void setBackgroundColor(int color) {
		super.setBackgroundColor(color);
		// The paint may not exist yet if this runs before init.
		if (mBackgroundPaint != null) {
			mBackgroundPaint.setColor(color);
			postInvalidate();
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if (mBitmap != null) {
			// Integer centering: for a 200x100 view and an 80x40 bitmap, left 60, top 30, right
			// 140, bottom 70.
			mBitmapRect.left = (getMeasuredWidth() / 2) - (mBitmap.getWidth() / 2);
			mBitmapRect.top = (getMeasuredHeight() / 2) - (mBitmap.getHeight() / 2);
			mBitmapRect.right = mBitmapRect.left + mBitmap.getWidth();
			mBitmapRect.bottom = mBitmapRect.top + mBitmap.getHeight();
			canvas.drawBitmap(mBitmap, null, mBitmapRect, mBitmapPaint);
			if (isPressed) {
				// The pressed overlay covers the whole view, not just the bitmap area.
				canvas.drawRoundRect(mBackgroundRect, radio, radio, mPressedPaint);  
			}
		} else {
			// A type other than 1 or 2 draws no background.
			if(type==1){
				canvas.drawRoundRect(mBackgroundRect, radio, radio, mBackgroundPaint);  
				if (isPressed) {
		            canvas.drawRoundRect(mBackgroundRect, radio, radio, mPressedPaint);  
				}
			}else if(type==2){
				drawLineRect(canvas);
			}
		}
		// Called last so the text is drawn over the custom background.
		super.onDraw(canvas);
	}
	
	public void drawLineRect(Canvas canvas){
		// 矩形背景的填充
		if(isPressed){
			// While pressed, the outline fills with the line color. Otherwise the fill is
			// transparent and only the border shows.
			mRectBackground.setColor(mLineBackgroundColor );
		}else{
			mRectBackground.setColor(Color.parseColor("#00000000") );
		}
		canvas.drawRoundRect(mLineRect,radio,radio,mRectBackground);
		// 矩形边框的绘制
		canvas.drawRoundRect(mLineRect,radio,radio,mLineBackground);
	}
	
	public void changeLineTextColor(){
		// Only outlined buttons change text color, inverting against the fill drawn in
		// drawLineRect.
		if(type==2){
			if(isPressed){
				setTextColor(mTextBackgroundColor);
			}else{
				setTextColor(mLineBackgroundColor);
			}
		}
	}
	
	View.OnClickListener clickListener = new View.OnClickListener() {
		
		@SensorsDataInstrumented
		@Override
		public void onClick(final View v) {
			MethodInfo.onClickEventEnter(v, SubmitNewButton.class);
			// Blocks repeat clicks. The delayed task re-enables the view after 1000 ms and clears
			// the pressed state.
			v.setClickable(false);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					v.setClickable(true);
					isPressed = false;
					postInvalidate();
				}
			}, 1000);
			// setl is non-null here because this listener is installed only when a non-null
			// listener is set.
			setl.onClick(v);
			SensorsDataAutoTrackHelper.trackViewOnClick(v);
			MethodInfo.onClickEventEnd();
		}
	};
	
	public boolean isPointInView(float localX, float localY){       
		// Coordinates are local to the view, so the bounds are 0 inclusive up to the width or
		// height exclusive.
		return localX >= 0 && localX < (getRight() - getLeft()) &&  localY >= 0 && localY < (this.getBottom() - this.getTop());  
	}
	public static int dip2px(Context context, float dpValue) {  
	    final float scale = context.getResources().getDisplayMetrics().density;  
	    // Adding 0.5 rounds to the nearest pixel: 17 dp at density 2.75 gives 46.75 + 0.5 = 47.25,
	    // truncated to 47.
	    return (int) (dpValue * scale + 0.5f);  
	}
	
	@Override
	public void setOnClickListener(OnClickListener l) {
		this.setl = l;
		// Clicks go through clickListener, which calls the stored listener after disabling the
		// view for 1000 ms. Passing null stores null and removes clickListener as well.
		super.setOnClickListener(l == null ? null : clickListener);
	}
	
}
