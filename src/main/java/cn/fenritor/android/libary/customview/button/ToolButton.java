/*
 * Builds a horizontal tab strip. Each add…Tab call creates a TextView or ImageView, styles it from
 * shared fields and appends it through addTab or addImgTab, which give it the running tabCount as
 * both its view id and its child index. Clicks go through one internal listener that calls
 * setCurrentItem with that id and then forwards to the listener stored by setOnClickListener.
 * setCurrentItem recolors every child and invalidates, and onDraw paints an indicator under
 * currentPosition (a bar or a bitmap), optional dividers and an optional red dot. Many style
 * fields are strip-wide and are overwritten by the add methods, so a setting applies to later
 * tabs, later selections and redraws.
 */
package cn.fenritor.android.libary.customview.button;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.skin.manager.SkinManager;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.BitmapFactoryInstrumentation;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Locale;

@Instrumented
public class ToolButton extends LinearLayout {
    /**
     * The caller's listener, stored by the overridden setOnClickListener. It runs after the
     * internal selection change instead of replacing it.
     */
    private View.OnClickListener onClickListener2;
    /**
     * Shared by every added tab: match_parent in both directions with weight 1, so tabs split the
     * strip's width. Created in init, which must run before any tab is added.
     */
    private LinearLayout.LayoutParams defaultTabLayoutParams;


    private Paint rectPaint;
    private Paint dividerPaint;

    /**
     * When true, onDraw narrows the indicator bar to the measured text width of the current tab
     * plus 10 px on each side, instead of the full tab width. The current tab must then be a
     * TextView.
     */
    private boolean isTextWarpContent;

    public void setTabTextSize(int tabTextSize) {
        this.tabTextSize = tabTextSize;
    }

    public boolean isTextWarpContent() {
        return isTextWarpContent;
    }

    public void setTextWarpContent(boolean textWarpContent) {
        isTextWarpContent = textWarpContent;
    }

    /**
     * Number of tabs added since construction or the last removeAllViews. It is also the id and
     * child index given to the next tab.
     */
    private int tabCount;
    private int currentPosition = 0;
    /**
     * Fraction between 0 and 1 toward the next tab, which onDraw uses to slide the indicator
     * between two tabs.
     */
    private float currentPositionOffset = 0f;
    private int offest;
    public void setOffest(int offest) {
        this.offest = offest;
    }

    /**
     * Bitmap resource drawn as the indicator when model is 2.
     */
    private int resId;
    /**
     * Pixel height of the indicator. init resets it to 2dp and most text add methods set it to
     * 4dp, so its value at draw time depends on the last such call.
     */
    private int indicatorHeight = 5;

    private int underlineHeight = 2;

    private int dividerWidth = 2;


    /**
     * Vertical inset in pixels of the divider lines from the top and bottom. init sets it to 10dp.
     */
    private int dividerPadding = 12;

    private int tabTextSize = 15;
    private int tabTextColor;
    private int tabTextSelectColor;//当前选中状态字体颜色

    private int tabTextBgColor;

    private int tabTextBgSelectColor;

    private int indicatorColor;

    private int underlineColor = 0xFFDDDDDD;

    private int dividerColor = 0x1A000000;

    private int tabBackgroundResId = R.drawable.background_tab;

    private Typeface tabTypeface = null;
    private int tabTypefaceStyle = Typeface.NORMAL;

    private Locale locale;
    private boolean isShowIndicator = true;
    /**
     * Indicator mode: 2 draws the resId bitmap, and any other value draws a filled rectangle.
     */
    private int model=1;


    /**
     * Background drawables for the selected and unselected tab. They are used only while
     * isDrawableStyle is true.
     */
    int chooseDrawableRes;
    int noChooseDrawableRes;

    boolean isDrawableStyle = false;
    boolean isShowRightLine =false;
    // 字体中间线条 换成红点
    private boolean isShowScreenFlag;
    /**
     * Index of the tab that gets the red dot; -1 matches no tab.
     */
    private int screenPosition = -1;

    /**
     * Read from the styleable attribute at index 1 before init runs, because init uses it to give
     * every tab 16/30 px margins.
     */
    boolean isHasMargins = false;


    /**
     * Order matters here: isHasMargins must be read before init builds defaultTabLayoutParams. The
     * resource field initializer has already run by this point, so init_color_style can use it.
     */
    public ToolButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray =getContext().obtainStyledAttributes(attrs, R.styleable.ToolButton);
        isHasMargins =typedArray.getBoolean(1,false);
        typedArray.recycle();
        init_color_style(resource);
        init();

    }

    /**
     * Set on every tab. Because a tab's id equals its index, v.getId() is the position passed to
     * setCurrentItem. The selection update runs before the caller's listener, so that listener
     * already sees the new getCurrentPosition.
     */
    OnClickListener onClickListener = new OnClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, ToolButton.class);
            setCurrentItem(v.getId());
            if (onClickListener2 != null) {
                onClickListener2.onClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };

    /**
     * Tabs are added to, and looked up in, this view itself, so all child indexes below refer to
     * it.
     */
    private LinearLayout parentView = this;
    /**
     * Colors come from the skin manager's Resources rather than the context's, so they follow the
     * active skin. This is evaluated during construction, before the constructor body.
     */
    Resources resource = SkinManager.getInstance().getResourceManager().getResources();
    /**
     * Selected text and indicator share one skin color. Both background colors use the transparent
     * color, so selected and unselected backgrounds match until a caller changes
     * tabTextBgSelectColor.
     */
    private void init_color_style(Resources _resource) {
        indicatorColor = _resource.getColor(R.color.topview_bg);
        tabTextColor =_resource.getColor(R.color.toolbuttom_text_color);
        tabTextSelectColor =  _resource.getColor(R.color.topview_bg);
		tabTextBgColor = _resource.getColor( R.color.transparent);
		tabTextBgSelectColor =_resource.getColor( R.color.transparent);
    }


    public void init() {
        // A LinearLayout skips onDraw by default, and the indicator, dividers and dot are all
        // painted there.
        setWillNotDraw(false);
        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Style.FILL);
        dividerPaint = new Paint();
        dividerPaint.setAntiAlias(true);
        // The stroke width is taken from dividerWidth's initial 2 before it is converted to dp
        // below, so the paint keeps 2 px.
        dividerPaint.setStrokeWidth(dividerWidth);
        if (locale == null) {
            locale = getResources().getConfiguration().locale;
        }
        defaultTabLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        defaultTabLayoutParams.weight = 1;
		if(isHasMargins){
			defaultTabLayoutParams.setMargins( 16, 30, 16, 30 );
		}
        indicatorHeight = ScreenUtils.dip2px( getContext(), 2 );
        dividerPadding =ScreenUtils.dip2px( getContext(), 10 );
        dividerWidth = ScreenUtils.dip2px( getContext(), 2 );
        // Replaces any layout params from XML with match_parent width and a 48dp height.
        setLayoutParams(new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.dip2px(getContext(), 48) ));
    }

    /**
     * Creates a single-line centered text tab at tabTextSize sp with the current typeface. The
     * indicator height becomes 4dp for all later draws.
     */
    public TextView addTextTab(String cont) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );
        indicatorHeight = ScreenUtils.dip2px( getContext(), 4 );
        this.addTab( textTab );
        return textTab;
    }
    /**
     * Builds the same tab as addTextTab(String) and also stores offest.
     */
    public TextView addIndexTextTab(String cont,int offest) {
        this.offest = offest;
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );
        indicatorHeight = ScreenUtils.dip2px( getContext(), 4 );
        this.addTab( textTab );
        return textTab;
    }

     public TextView addTextTab(String cont,int indexWeith) {
        TextView textTab = new TextView( getContext() );
         textTab.setClickable( true );
         textTab.setText( cont );
         textTab.setGravity( Gravity.CENTER );
         textTab.setSingleLine();
         textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
         textTab.setTypeface( tabTypeface, tabTypefaceStyle );
         indicatorHeight = ScreenUtils.dip2px( getContext(), 4 );


        this.addTab( textTab );
        return textTab;
    }

    /**
     * tabTextColor is a shared field, so this color applies to this tab, to every later unselected
     * tab and to all unselected tabs on the next setCurrentItem.
     */
    public TextView addTextTabColor(String cont,int tabTextColor) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );
        indicatorHeight = ScreenUtils.dip2px( getContext(), 4 );
        this.tabTextColor = tabTextColor;
        this.addTab( textTab );
        return textTab;
    }

    /**
     * Replaces the internal onClickListener field before addTab attaches it. This tab and later
     * ones therefore call onClickListener1 instead of the selection handler, while earlier tabs
     * keep the listener they were given.
     */
    public TextView addTextTabColor(String cont,int tabTextColor,OnClickListener onClickListener1) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );
        indicatorHeight = ScreenUtils.dip2px( getContext(), 4 );
        this.tabTextColor = tabTextColor;
        this.onClickListener = onClickListener1;
        this.addTab( textTab );
        return textTab;
    }

    /**
     * 使用图片作为指示器样式
     */
    public TextView addTextTabImageIndi(String cont, int resId) {
        // Switches onDraw to bitmap mode for the whole strip, not just this tab. Unlike the other
        // text adds it leaves indicatorHeight alone, and the bitmap's top is placed
        // indicatorHeight above the bottom.
        this.model =2;
        this.resId = resId;
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );

        this.addTab( textTab );
        return textTab;
    }

    /**
     * 设置右侧图标样式
     */
    public void setRightDrawable(int position, int src) {
        // position is a child index, and the cast requires that child to be a TextView.
        Drawable rightDrawable = getResources().getDrawable( src );
        // 这一步必须要做,否则不会显示.
        rightDrawable.setBounds( 0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight() );
		((TextView) parentView.getChildAt( position )).setCompoundDrawables( null, null, rightDrawable, null );
    }


	/**
	 * Only records the position and flag and requests a redraw; onDraw paints the dot.
	 */
	public void setScreenDrawable(int position, boolean isShowFlag) {
		this.screenPosition = position;
		this.isShowScreenFlag = isShowFlag;
		this.invalidate();
	}


    /**
     * Changes only the text and leaves the selection styling as it is.
     */
    public TextView setTabText(int position, String cont) {
        TextView v = (TextView) parentView.getChildAt( position );
        v.setText( cont );
        return v;
    }

    /**
     * 设置按钮文本
     */
    public TextView addTextTab(String cont, int bgColorId,boolean isShowRightLine) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );
		// bgColorId is a color resource resolved through the skin resources. It becomes the
		// background of selected and unselected tabs alike, because both branches of addTab and
		// setCurrentItem use tabTextBgSelectColor.
		tabTextBgSelectColor = resource.getColor( bgColorId);
        this.isShowRightLine =isShowRightLine;
        this.addTab( textTab );
        return textTab;
    }
    /**
     * 设置按钮文本
     */
    public TextView addTextTab(String cont,boolean isShowRightLine) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );

        // isShowRightLine is strip-wide, so the last call before drawing decides whether dividers
        // appear.
        this.isShowRightLine =isShowRightLine;
        this.addTab( textTab );
        return textTab;
    }
    /**
     * 设置按钮图片
     */
    public ImageView addImgTab(int imgResId) {
        // Goes through addImgTab(ImageView) and shares the id and index counter with the text
        // tabs.
        ImageView imgTab = new ImageView( getContext() );
        imgTab.setClickable( true );
        imgTab.setImageResource( imgResId );
        this.addImgTab( imgTab );
        return imgTab;
    }


    /**
     * 设置按钮
     */
    public TextView addTextTab(String cont, boolean isShowIndicator, int textSelectColor) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );

        // Both values are strip-wide. textSelectColor also recolors the selected tab on the next
        // setCurrentItem.
        this.isShowIndicator = isShowIndicator;
        this.tabTextSelectColor = textSelectColor;
        this.addTab( textTab );
        return textTab;
    }


    /**
     * 设置按钮
     */
    public TextView addTextTab(String cont, boolean isShowIndicator, int textSelectColor, int chooseDrawableRes, int noChooseDrawableRes, boolean isShowRightLine) {
        TextView textTab = new TextView( getContext() );
        textTab.setClickable( true );
        textTab.setText( cont );
        textTab.setGravity( Gravity.CENTER );
        textTab.setSingleLine();
        textTab.setTextSize( TypedValue.COMPLEX_UNIT_SP, tabTextSize );
        textTab.setTypeface( tabTypeface, tabTypefaceStyle );

        this.isShowIndicator = isShowIndicator;
        this.tabTextSelectColor = textSelectColor;

        // Turns on drawable backgrounds for every tab added afterwards and for all tabs at the
        // next setCurrentItem.
        isDrawableStyle = true;
        this.chooseDrawableRes = chooseDrawableRes;
        this.noChooseDrawableRes = noChooseDrawableRes;


        this.isShowRightLine =isShowRightLine;
        this.addTab( textTab );
        return textTab;
    }



    /**
     * tabCount becomes both the view id and the child index, so ids equal positions as long as
     * tabs are appended in order and cleared only through removeAllViews. The first tab starts
     * styled as selected, matching currentPosition 0.
     */
    private void addTab(final TextView tab) {
        tab.setFocusable( true );
        tab.setPadding( 0, 0, 0, 0 );

        tab.setBackgroundResource( tabBackgroundResId );
        tab.setId( tabCount );
        tab.setOnClickListener( onClickListener );
        parentView.addView( tab, tabCount, defaultTabLayoutParams );
        if ( tabCount == 0 ) {
            tab.setTextColor( tabTextSelectColor );

            if ( isDrawableStyle ) {
                tab.setBackgroundResource( chooseDrawableRes );
            } else {
                tab.setBackgroundColor( tabTextBgSelectColor );

            }


        } else {
            tab.setTextColor( tabTextColor );
            if ( isDrawableStyle ) {
                tab.setBackgroundResource( noChooseDrawableRes );
            } else {
                tab.setBackgroundColor( tabTextBgSelectColor );
            }
        }
        tabCount++;
    }

    /**
     * Image tabs get background styling only, with no text color.
     */
    private void addImgTab(final ImageView tab) {
        tab.setFocusable( true );

        tab.setBackgroundResource( tabBackgroundResId );
        tab.setId( tabCount );
        tab.setOnClickListener( onClickListener );
        parentView.addView( tab, tabCount, defaultTabLayoutParams );
        if ( tabCount == 0 ) {
            if ( isDrawableStyle ) {
                tab.setBackgroundResource( noChooseDrawableRes );
            } else {
                tab.setBackgroundColor( tabTextBgSelectColor );
            }
        } else {
            if ( isDrawableStyle ) {
                tab.setBackgroundResource( noChooseDrawableRes );
            } else {
                tab.setBackgroundColor( tabTextBgSelectColor );
            }
        }
        tabCount++;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Keeps the next tab's id and insert index starting at 0 again. cleanAll reaches this
        // through parentView, which is this. The selection returns to the first tab.
        tabCount = 0;
        currentPosition = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw( canvas );
        // Without tabs there is nothing to draw, and returning here also avoids
        // getChildAt(currentPosition) on an empty strip. In the layout editor the custom drawing
        // is skipped.
        if ( isInEditMode() || tabCount == 0 ) {
            return;
        }
        final int height = parentView.getHeight();
        // draw indicator line
        rectPaint.setColor( indicatorColor );
        // default: line below current tab
        View currentTab = parentView.getChildAt( currentPosition );
        float lineLeft = currentTab.getLeft();
        float lineRight = currentTab.getRight();
        // if there is an offset, start interpolating left and right coordinates between current and next tab
        if ( currentPositionOffset > 0f && currentPosition < tabCount - 1 ) {
            View nextTab = parentView.getChildAt( currentPosition + 1 );
            final float nextTabLeft = nextTab.getLeft();
            final float nextTabRight = nextTab.getRight();

            // Linear interpolation between the two tabs: with an offset of 0.25, a current left of
            // 0 and a next left of 200, lineLeft is 0.25*200 + 0.75*0 = 50.
            lineLeft = (currentPositionOffset * nextTabLeft + (1f - currentPositionOffset) * lineLeft);
            lineRight = (currentPositionOffset * nextTabRight + (1f - currentPositionOffset) * lineRight);
        }
        //底部导航栏下划线长短设置
        if ( isShowIndicator ) {
            if ( 2 == model ) {
                // The bitmap is decoded on every draw and centered horizontally in the tab: with
                // lineLeft 0, a tab width of 200 and a bitmap width of 40, it is drawn at x = 80.
                Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource( resource, resId );
                canvas.drawBitmap( bitmap, lineLeft + (currentTab.getWidth() - bitmap.getWidth()) / 2, height - indicatorHeight, rectPaint );
            } else {
                if ( isTextWarpContent ) {
                    TextView tv = (TextView) currentTab;
                    float textWidth = tv.getPaint().measureText( tv.getText().toString() );

                    // Half the spare width: a 200 px tab with 120 px of text gives 40, so the bar
                    // spans 40 to 160 and, after the 10 px extension on each side, 30 to 170.
                    float widhDiff = (currentTab.getWidth() - textWidth) / 2;
                    lineLeft += widhDiff;
                    lineRight -= widhDiff;

                    // 底线与文字居中
                    canvas.drawRect( lineLeft - 10, height - indicatorHeight, lineRight + 10, height, rectPaint );

                } else {
                    canvas.drawRect( lineLeft, height - indicatorHeight, lineRight, height, rectPaint );
                }
            }
        }
        // 画字体分割线
        dividerPaint.setColor( dividerColor );
        // A divider goes at the right edge of every tab but the last, so n tabs give n-1 lines. In
        // this view they are drawn only if isShowRightLine is set.
        for ( int i = 0; i < tabCount - 1; i++ ) {
            View dividerTab = parentView.getChildAt( i );
            if ( parentView != this ) {
                LayoutParams tab = (LayoutParams) parentView.getLayoutParams();
                canvas.drawLine( dividerTab.getRight() + tab.leftMargin, 0 + dividerPadding + tab.topMargin, dividerTab.getRight() + tab.rightMargin, height - dividerPadding + tab.bottomMargin, dividerPaint );
            } else {
                if(isShowRightLine) {
                    canvas.drawLine( dividerTab.getRight(), 0 + dividerPadding, dividerTab.getRight(), height - dividerPadding, dividerPaint );
                }
            }

			if ( i == screenPosition && isShowScreenFlag ) {
				Paint mPaint = new Paint();
				mPaint.setAntiAlias(true);
				mPaint.setColor( Color.parseColor("#E60012"));
				// Red dot of radius 8 px at y 18. Its x is the left edge of tab i plus half the
				// current tab's width plus 18dp.
				canvas.drawCircle(dividerTab.getLeft()+ currentTab.getWidth() / 2+ ScreenUtils.dip2px(getContext(),18), 18, 8, mPaint);
			}

        }
    }


    /**
     * 设置当前选项卡
     *
     * @param item 索引
     */
    public void setCurrentItem(int item) {
        // Restyles every child. The child at item gets the selected text color and
        // chooseDrawableRes or the selected background color, and every other child gets
        // unselected styling.
        this.currentPosition = item;
        for ( int i = 0; i < parentView.getChildCount(); i++ ) {

            // The cast requires every child to be a TextView.
            TextView tabView = (TextView) parentView.getChildAt( i );
            if ( i == currentPosition ) {
                tabView.setTextColor( tabTextSelectColor );

                if ( isDrawableStyle ) {
                    tabView.setBackgroundResource( chooseDrawableRes );
                } else {
                    tabView.setBackgroundColor( tabTextBgSelectColor );
                }
            } else {
                tabView.setTextColor( tabTextColor );
                if ( isDrawableStyle ) {
                    tabView.setBackgroundResource( noChooseDrawableRes );
                } else {
                    tabView.setBackgroundColor( tabTextBgSelectColor );
                }
            }
        }

        // Redraws so onDraw moves the indicator under the new currentPosition.
        invalidate();
    }

    /**
     * 获得指定位置的选项卡
     *
     * @param item 索引
     */
    public TextView getCurrentItemTextView(int item) {
        return (TextView) parentView.getChildAt( item );
    }


    /**
     * 显示或者关闭底部条目下划线
     *
     * @param isShow 是否显示
     */
    public void setShowIndicator(boolean isShow) {
        isShowIndicator = isShow;
        // Besides toggling the indicator, this sets the strip's height to 40dp, down from the 48dp
        // set in init. The cast relies on the LinearLayout.LayoutParams that init installs.
        LinearLayout.LayoutParams parames = (LayoutParams) parentView.getLayoutParams();
        parames.height = ScreenUtils.dip2px(getContext(), 40);
        parentView.setLayoutParams(parames);
        // postInvalidate can also be called off the UI thread.
        postInvalidate();
    }

    public void cleanAll() {
        // Goes through the overridden removeAllViews, which also resets tabCount and
        // currentPosition.
        parentView.removeAllViews();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }


    @Override
    public void setOnClickListener(View.OnClickListener listener1) {
        onClickListener2 = listener1;
    }

    /**
     * Maps a tab position to an icon resource id.
     */
    public interface IconTabProvider {
        int getPageIconResId(int position);
    }
}
