/*
 * Switches a RelativeLayout between a caller-supplied content view and an inflated error panel,
 * which can show an icon or animated image, a message, an optional second line and several button
 * rows. The constructors inflate the panel, look up its child views, hide the left and right
 * button rows, and add the panel hidden, so the content shows first. The caller registers the
 * content view through init(View,int). The show methods then flip visibility between the two
 * views, and most fail variants start from setFailViewShow, which resets the icon and message
 * views before each variant adjusts them. The button setters attach click listeners that forward
 * to ContentErrorLayoutInterface.doButtonOnclick.
 */
package cn.fenritor.android.libary.customview;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class ContentErrorLayout extends RelativeLayout {

    private LinearLayout errorLayout; //错误提示控件容器布局 gifview
    private ImageView gifview;//gif加载图片
    private LinearLayout error_view_button_layout;//2个按钮xian 和 2个按钮的布局
    private SubmitButton otherbutton;//提示给下单之类的按钮
    /**
     * Set only by init(View,int) and null until then; every method that toggles content visibility
     * dereferences it, so init(View,int) must run before any show method.
     */
    private View successLayout;//正常显示内容控件容器布局
    private ImageView error_view_layout_errorimg; //错误提示图标
    private TextView error_view_img_right_tv;//错误提示图标右边的文字
    private TextView errortvcontent;//错误提示文本内容
    private LinearLayout error_view_layout_errorllt; //错误提示文本和图片的布局
    private TextView layout_errormessagetv;//错误提示文本
    private ObjectAnimator ob; //gif旋转
    private LinearLayout common_layout;
    private View error_view_layout_error_xian;
    private LinearLayout left_button_lineral;
    private LinearLayout right_button_lineral;
    private ImageView leftbuttonimg;
    private TextView leftbuttontext_tv;
    private ImageView rightbuttonimg;
    private TextView rightbuttontext_tv;
    private TextView common_left_tv;
    private TextView common_right_tv;
    /**
     * Kept from the constructor and passed to Glide.with when loading images into gifview.
     */
    Context context;
    public ContentErrorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        init();


    }

    public ContentErrorLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        init();
    }

    /**
     * Builds the error panel once per instance: it inflates, caches the child views in fields, and
     * attaches the panel to this layout.
     */
    private void init() {

        // The panel is inflated with no parent, so the root's XML layout params are not applied;
        // explicit params are set below, before addView.
        errorLayout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.error_view_layout, null);
        gifview=(ImageView) errorLayout.findViewById(R.id.error_view_gifview);
        error_view_layout_errorllt = (LinearLayout) errorLayout.findViewById(R.id.error_view_layout_errorllt);
        error_view_layout_errorimg = (ImageView) errorLayout.findViewById(R.id.error_view_layout_errorimg);

        error_view_img_right_tv = (TextView) errorLayout.findViewById(R.id.error_view_img_right_tv);

        error_view_layout_error_xian = errorLayout.findViewById(R.id.error_view_layout_error_xian);

        this.error_view_button_layout= (LinearLayout) errorLayout.findViewById(R.id.error_view_button_layout);
        layout_errormessagetv = (TextView) errorLayout.findViewById(R.id.error_view_layout_errortv);

        left_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.left_button_lineral);
        right_button_lineral = (LinearLayout) errorLayout.findViewById(R.id.right_button_lineral);
        leftbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttonimg);
        leftbuttontext_tv = (TextView) errorLayout.findViewById(R.id.errorviewlayout_leftbuttontext);
        errortvcontent = (TextView) errorLayout.findViewById(R.id.error_view_layout_errortvcontent);
        rightbuttonimg = (ImageView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttonimg);
        rightbuttontext_tv = (TextView) errorLayout.findViewById(R.id.errorviewlayout_rightbuttontext);
        otherbutton=(SubmitButton) errorLayout.findViewById(R.id.errorviewlayout_otherbutton);

        common_layout = (LinearLayout) errorLayout.findViewById(R.id.error_view_button_common_layout);
        common_left_tv = (TextView) errorLayout.findViewById(R.id.error_view_button_common_left_btn);
        common_right_tv = (TextView) errorLayout.findViewById(R.id.error_view_button_common_right_btn);
        // The left and right rows stay hidden until setLeftButtonOnclickListener or
        // setRightButtonOnclickListener makes them visible.
        left_button_lineral.setVisibility(GONE);
        right_button_lineral.setVisibility(GONE);

        // MATCH_PARENT for both width and height, so the error view fills this layout.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        errorLayout.setLayoutParams(layoutParams);
        addView(errorLayout);
        // The panel starts hidden, so the content view added later shows until a fail method is
        // called.
        errorLayout.setVisibility(GONE);
    }


    /**
     * mode为0时将内容控件加入本布局，否则只记录该控件
     *
     * @param scrollView
     * @param mode
     */
    public void init(View scrollView, int mode) {
        // Mode 0 adopts the view as a child filling this layout. Removing the previous content
        // view first keeps repeated calls from stacking views. Any other mode only records a view
        // that lives in another parent, so later calls just toggle its visibility.
        if (mode == 0) {
            if (successLayout != null) removeView(successLayout);
            scrollView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            successLayout = scrollView;
            addView(scrollView);
        } else {
            successLayout = scrollView;
        }
    }
    /**
     * 设置失败布局按钮设置
     * @param lefttext
     * @param rigttext
     * @param leftinterface
     * @param rightinterface
     */
    public void setCommonLeftButtonLayout(String lefttext, String rigttext,final ContentErrorLayoutInterface leftinterface, final ContentErrorLayoutInterface rightinterface){
        // The common row replaces the bottom button row. A side whose interface is null is hidden.
        // For example, a null left interface with a non-null right one leaves only the right text
        // view, showing rigttext.
        SetViewUtils.setVisible(common_layout,true);
        SetViewUtils.setVisible(error_view_button_layout,false);
        if(leftinterface==null){
            SetViewUtils.setVisible(common_left_tv,false);
        }else{
            SetViewUtils.setVisible(common_left_tv,true);
            SetViewUtils.setView(common_left_tv,lefttext);
            common_left_tv.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                    leftinterface.doButtonOnclick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        if(rightinterface==null){
            SetViewUtils.setVisible(common_right_tv,false);
        }else{
            SetViewUtils.setVisible(common_right_tv,true);
            SetViewUtils.setView(common_right_tv,rigttext);
            common_right_tv.setOnClickListener(new OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                    rightinterface.doButtonOnclick();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
    }
    /**
     * 设置失败布局按钮设置
     * @param allinterface
     */
    public void setCommonButtonLayout(final ContentErrorLayoutInterface allinterface){
        // The listener covers the whole panel and replaces any earlier one on it. Its condition is
        // checked at click time, so it follows whatever state later show calls leave.
        SetViewUtils.setVisible(error_view_button_layout,false);
        errorLayout.setOnClickListener(new OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Each click handler in this class follows the same pattern: the callback sits
                // between the enter and end tracking calls, and the click is also recorded with
                // the auto-track helper.
                MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                // 仅在显示服务错误且无其他按钮时响应整块点击
                if(allinterface!=null&&errorLayout.getVisibility()==VISIBLE&&common_layout.getVisibility()==GONE&&otherbutton.getVisibility()==GONE&&getResources().getString(R.string.serviceerror).equals(layout_errormessagetv.getText().toString())){
                    allinterface.doButtonOnclick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

    }

    /**
     * 隐藏下方按钮，并设置通用按钮布局是否显示
     * @param isVisible
     */
    public void setButtonsVisible(boolean isVisible) {
        SetViewUtils.setVisible(error_view_button_layout, false);//去掉下面的按钮
        SetViewUtils.setVisible(common_layout, isVisible);
    }
    /**
     * Goes through setFailViewShow("") so the panel shows with an empty message and the content is
     * hidden. It then swaps the static icon for gifview, which Glide loads with every cache
     * variant kept on disk.
     */
    public void showGif(int resId){
        setFailViewShow("");
        SetViewUtils.setVisible(error_view_button_layout,false);
        SetViewUtils.setVisible(error_view_layout_errorimg, false);
        SetViewUtils.setVisible(gifview, true);
        Glide.with(context)
                .load(resId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(gifview);
    }
    /**
     * Same as showRequestimg with rotation off.
     */
    public void showGif(int res,int width,int height){
        showRequestimg(res,width,height,false);
    }
    public void showRequestimg(int res,int width,int height,boolean isrot){
        setFailViewShow("");
        SetViewUtils.setVisible(error_view_button_layout,false);
        SetViewUtils.setVisible(error_view_layout_errorimg, false);
        SetViewUtils.setVisible(gifview, true);

        // Width and height arrive in dp and are converted to pixels before sizing gifview.
        int heightpx= ScreenUtils.dip2px(getContext(), height);
        int widthpx= ScreenUtils.dip2px(getContext(), width);

        // The cast requires gifview's parent in error_view_layout to be a LinearLayout.
        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) gifview.getLayoutParams(); //取控件gifview当前的布局参数
        linearParams.width = widthpx;
        linearParams.height = heightpx;

        gifview.setLayoutParams(linearParams); //使设置好的布局参数应用到控件gifview
        Glide.with(context)
                .load(res)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(gifview);
        // Only the rotating variant starts the animator; the image is loaded either way.
        if(isrot){
            startAnimator(gifview);
        }
    }
    @SuppressLint("NewApi") private void startAnimator(ImageView imageView) {
        // Turns 0 to 360 degrees over 2000 ms, repeating forever, with a linear interpolator so
        // the speed is constant: one full turn every 2 seconds.
        ob = ObjectAnimator.ofFloat(imageView, "rotation", 0f, 360f);//设置属性动画，重复次数，插值器，执行时间，启动

        //设置rotation属性动画重复执行次数
        ob.setRepeatCount(ObjectAnimator.INFINITE);
        //设置属性动画的插值器属性
        ob.setInterpolator(new LinearInterpolator());
        //设置属性动画的执行时间
        ob.setDuration(2000);
        //启动属性动画
        ob.start();

    }
    /**
     * 错误提示自定义右边图标和文本
     * @param imgres
     * @param list
     * @param margintop
     */
    public void showErrorRightImg(int imgres, String list, int margintop ){
        // Unlike showRequestimg, margintop is used as raw pixels with no dp conversion.
        setFailViewShow("");
        SetViewUtils.setVisible(error_view_button_layout,false);
        SetViewUtils.setVisible(gifview, false);//设置动态图
        error_view_layout_errorimg.setImageResource(imgres);
        // The right-side text only replaces the main message when list is not blank; with blank
        // input the main message stays shown and the right-side text stays hidden.
        if(StringUtils.isNotBlank(list)){
            SetViewUtils.setVisible(error_view_img_right_tv,true);
            SetViewUtils.setView(error_view_img_right_tv,list);
            SetViewUtils.setVisible(layout_errormessagetv,false);
        }
        // New params replace the block's old ones, so any earlier top margin or width is dropped
        // in favour of WRAP_CONTENT and this margin.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin=margintop;
        error_view_layout_errorllt.setLayoutParams(layoutParams);
    }
    /**
     * 设置正常内容显示
     */
    public void setSuccessViewShow(){
        // Requires init(View,int) first. Hiding gifview here stops it from showing the next time
        // the panel appears through a path that does not hide it.
        errorLayout.setVisibility(GONE);
        successLayout.setVisibility(VISIBLE);
        SetViewUtils.setVisible(gifview, false);//设置动态图
    }
    /**
     * 设置错误内容提示
     */
    public void setFailViewShow(String text){
        setFailViewShow(text ,null);

    }
    /**
     * 设置错误内容提示
     */
    public void setFailViewShow(String text,String content){
        // Every fail path that calls this gets the same reset. The icon and main message become
        // visible and the right-side text is hidden, which undoes what showErrorRightImg and the
        // message-only variant change. The button rows are not touched.
        errorLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        SetViewUtils.setVisible(gifview, false);//设置动态图

        SetViewUtils.setVisible(error_view_layout_errorimg, true);
        SetViewUtils.setVisible(error_view_img_right_tv,false);
        SetViewUtils.setVisible(layout_errormessagetv,true);
        SetViewUtils.setView(layout_errormessagetv, text);
        // A null or empty content hides the second line, so a message shown without content never
        // keeps the previous content text.
        if(TextUtils.isEmpty(content)){
            errortvcontent.setVisibility(GONE);
        }else {
            errortvcontent.setVisibility(VISIBLE);
            SetViewUtils.setView(errortvcontent, content);
        }
    }
    /**
     * 设置错误左下的按钮提示
     * @param text
     */
    public void setLeftButtonOnclickListener(String text,Drawable drawable, ContentErrorLayoutInterface errorlayoutinterface){
        // Passes -1 so no background is applied, and forces the image to show.
        setLeftButtonOnclickListener(text,-1,true,drawable,errorlayoutinterface);
    }
    /**
     * 设置错误左下的按钮提示
     * @param text
     */
    public void setLeftButtonOnclickListener(String text,int resid,boolean isShowimg,Drawable drawable,final ContentErrorLayoutInterface errorlayoutinterface){
        // The background resource is applied only together with non-empty text. With empty text,
        // both the previous text and the previous background stay.
        if(!TextUtils.isEmpty(text)){
            SetViewUtils.setView(leftbuttontext_tv,text);
            if(-1!=resid){
                leftbuttontext_tv.setBackgroundResource(resid);
            }
        }
        SetViewUtils.setVisible(leftbuttonimg,isShowimg);
        if(drawable!=null){
            leftbuttonimg.setImageDrawable(drawable);
        }
        // The row is made visible on every call, even when both text and drawable are left
        // unchanged.
        left_button_lineral.setVisibility(VISIBLE);
        left_button_lineral.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                errorlayoutinterface.doButtonOnclick();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * 设置错误右下的按钮提示
     * @param text
     */
    public void setRightButtonOnclickListener(String text,Drawable drawable,final ContentErrorLayoutInterface errorlayoutinterface){
        // Unlike the left button, this one has no background option and no image visibility flag.
        // Empty text or a null drawable keeps whatever the row already showed.
        if(!TextUtils.isEmpty(text)){
            SetViewUtils.setView(rightbuttontext_tv,text);
        }
        if(drawable!=null){
            rightbuttonimg.setImageDrawable(drawable);
        }
        right_button_lineral.setVisibility(VISIBLE);
        right_button_lineral.setOnClickListener(new OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                        errorlayoutinterface.doButtonOnclick();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                    }
                });
    }
    /**
     * 错误界面按钮
     * @param text
     */
    public void setOtherButtonOnclickListener(String text,final ContentErrorLayoutInterface errorlayoutinterface){
        // This path shows the panel itself. Empty text hides the button but still attaches the
        // listener. The button's visibility also feeds the panel-wide click condition in
        // setCommonButtonLayout.
        errorLayout.setVisibility(VISIBLE);
        successLayout.setVisibility(GONE);
        if(!TextUtils.isEmpty(text)){
            SetViewUtils.setView(otherbutton,text);
            otherbutton.setVisibility(VISIBLE);
        }else{
            SetViewUtils.setVisible(otherbutton,false);
        }
        otherbutton.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, ContentErrorLayout.class);
                // The null check lets callers pass no interface, in which case a click does
                // nothing but tracking.
                if(errorlayoutinterface!=null){
                    errorlayoutinterface.doButtonOnclick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 设置错误提示,并显示
     */
    public void setFailViewShowMesage(String text){
        errorLayout.setVisibility(VISIBLE);
        // The message block gets full width and no top margin, clearing any margin set by
        // showErrorRightImg or setFailViewShowMesageMar.
        error_view_layout_errorllt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        SetViewUtils.setVisible(error_view_button_layout,false);


        // Message-only mode hides the icon, the grey line and the animated image. It does not
        // touch the second content line or the message's visibility, so both keep their previous
        // state.
        SetViewUtils.setVisible(error_view_layout_errorimg, false);
        SetViewUtils.setVisible(error_view_layout_error_xian, false);

        SetViewUtils.setVisible(gifview, false);//设置动态图

        successLayout.setVisibility(GONE);
        SetViewUtils.setView(layout_errormessagetv, text);
    }

    /**
     * 显示或隐藏下方灰线
     * @param setVisible
     */
    public void setErrorXianShow(boolean setVisible) {

        SetViewUtils.setVisible(error_view_layout_error_xian, setVisible);
        // Padding is cleared only when the line is hidden. Showing it again does not restore
        // padding removed earlier.
        if(!setVisible){
            left_button_lineral.setPadding(0,0,0,0);
            right_button_lineral.setPadding(0,0,0,0);
        }
    }

    /**
     * 设置错误提示以及图标,并显示
     */
    public void setFailViewShowMesage(int errorrsourece,String text){
        // Passes null content, so the second line is hidden.
        setFailViewShowMesage( errorrsourece,text,null);
    }
    /**
     * 设置错误提示以及图标,并显示
     */
    public void setFailViewShowMesage(int errorrsourece,String text,String content){
        // The icon is set after setFailViewShow has made the icon view visible.
        setFailViewShow(text,content);
        error_view_layout_errorimg.setImageResource(errorrsourece);
    }

    /**
     * 设置错误提示以及图标,并显示
     */
    public void setFailViewShowMesage(int errorrsourece,int height,String text){
        // Callers on a failed request pass R.string.refresh_data here: an id, not a height, which
        // as a margin would push the message out of sight, so it gives none.
        setFailViewShowMesageMar(height==R.string.refresh_data?0:height,text);
        error_view_layout_errorimg.setImageResource(errorrsourece);
    }
    /**
     * height is a raw pixel top margin. For example, 120 places the icon and message block 120 px
     * below the panel's top. The params are set after setFailViewShow, because that method does
     * not touch layout params.
     */
    public void setFailViewShowMesageMar(int height,String text){
        setFailViewShow(text);
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin=height;
        error_view_layout_errorllt.setLayoutParams(layoutParams);
    }

}
