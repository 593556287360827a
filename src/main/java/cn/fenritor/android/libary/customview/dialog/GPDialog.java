/*
 * A reusable modal dialog that inflates one root layout and exposes setters for a title bar, a
 * message, a swappable content area, a left and right button pair, a close icon and a progress
 * overlay. Callers build it with the constructor, configure parts through the setters, which
 * mostly return this for chaining, then show it through showDialog or showDialogBottom, which size
 * the window from the type and gravity fields before showing. Button clicks go through one shared
 * listener that dispatches on view id and stays silent while the progress bar is visible.
 * Multi-select lists share the index field between the row adapter, the row click handler and the
 * confirm button.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceSearchServiceTypeAdapter;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Every view reference below is filled once by viewInit in the constructor, so each setter can be
 * called before the dialog is shown.
 */
public class GPDialog extends Dialog {
    View rootView = null;
    FrameLayout custom_dialog_root_close_layout;
    ImageView close_dialog;
    RelativeLayout title_layout;
    TextView title;
    TextView message,left,right,divider;
    LinearLayout btn_bg;
    FrameLayout content;
    ScrollView root_scroll_layout;
    TextView btn_line;
    ProgressBar progressBar;
    private TextView titlequxiao,titlequeding;
    TextView tit_xian;
    TextView content_background;
    /**
     * Width modes read by showDialog and showDialogBottom: TYPE_WRAP leaves a margin, TYPE_FULL
     * spans the screen, and any other value leaves the window width untouched.
     */
    public static final int TYPE_WRAP = 0;
    public static final int TYPE_FULL = 1;
    public Context context;
    /**
     * Read only when a show method runs, so changing it after showing has no effect until the next
     * show call.
     */
    int type = TYPE_WRAP;
    /**
     * Applied to the window only by showDialog; showDialogBottom always forces bottom gravity
     * instead.
     */
    int gravity = Gravity.CENTER;
    /**
     * Read inside the row adapter of the three-argument returnListView, so it must be set before
     * the list first renders its rows.
     */
    public boolean contentCenter=false;
    ImageView icon;

    /**
     * Uses the CustomDialog style; viewInit runs here so the layout exists as soon as the object
     * does.
     */
    public GPDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
        viewInit();
    }

    public GPDialog( Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        viewInit();
    }

    /**
     * Inflates the root layout, sets it as the dialog content and caches each child view. The
     * close layout gets its own dismiss listener here, separate from the shared onClickListener.
     */
    private void viewInit(){
        rootView = getLayoutInflater().inflate(R.layout.custom_gpdialog_root_layout,null);
        setContentView(rootView);
        title_layout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title= (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao= (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding= (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian= (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);
        custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = (ImageView) rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = (TextView) rootView.findViewById(R.id.custom_dialog_root_message);
        icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);

        left= (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
        right= (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
        btn_bg= (LinearLayout) rootView.findViewById(R.id.btn_bg);
        divider= (TextView) rootView.findViewById(R.id.divider);
        progressBar= (ProgressBar) rootView.findViewById(R.id.progressBar);
        root_scroll_layout = (ScrollView) rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);
        btn_line= (TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);
        // Overlay added over the content area by showProgress; its 0x66 alpha makes it translucent
        // white, and being clickable it takes touches meant for the content below it.
        content_background = new TextView(getContext());
        content_background.setBackgroundColor(0x66ffffff);
        content_background.setClickable(true);
        content_background.setWidth(-1);
        content_background.setHeight(-1);

        custom_dialog_root_close_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GPDialog.class);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Passes false to SetViewUtils.setVisible for both the title bar and its separator line; any
     * later setTitle or setIcon call passes true for them again.
     */
    public void setTitleGone(){
        SetViewUtils.setVisible(title_layout,false);
        SetViewUtils.setVisible(tit_xian,false);

    }
    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    /**
     * The close image goes through the shared onClickListener, whose close_dialog case dismisses.
     */
    public void showCloseIcon(){
        custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
        close_dialog.setOnClickListener(onClickListener);
    }
    /**
     * Makes the title bar, icon and separator visible if they are GONE, then sets the image, so an
     * icon can appear without a title.
     */
    public void setIcon(int resId){
        if (title_layout.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(title_layout, true);
        }
        if (icon.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(icon, true);
        }
        if (tit_xian.getVisibility() == View.GONE) {
            SetViewUtils.setVisible(tit_xian, true);
        }
        icon.setImageResource(resId);
    }
    /**
     * Both setTitle overloads reveal the title bar, the title text and the separator before
     * setting text; the String overload is picked for String arguments, this one otherwise.
     */
    public void setTitle(String title) {
        if(title_layout.getVisibility()== View.GONE){
            SetViewUtils.setVisible(title_layout,true);
        }
        if(this.title.getVisibility()==View.GONE){
            SetViewUtils.setVisible(this.title,true);
        }
        if(tit_xian.getVisibility()==View.GONE){
            SetViewUtils.setVisible(tit_xian,true);
        }
        this.title.setText(title);
    }

    @Override
    public void setTitle(CharSequence title) {
        if(title_layout.getVisibility()== View.GONE){
            SetViewUtils.setVisible(title_layout,true);
        }
        if(this.title.getVisibility()==View.GONE){
            SetViewUtils.setVisible(this.title,true);
        }
        if(tit_xian.getVisibility()==View.GONE){
            SetViewUtils.setVisible(tit_xian,true);
        }
        this.title.setText(title);
    }
    public void setTitleColor(int color){
        title.setTextColor(color);
    }

    public void setTitleLines(int lines){
        title.setLines(lines);
    }

    public void setTitleSize(float size){
        title.setTextSize(size);
    }

    /**
     * Takes a background resource id, not a color value, and hides the separator line under the
     * title.
     */
    public void setTitleBackgroundColor(int resId) {
        title_layout.setBackgroundResource(resId);
        SetViewUtils.setVisible(tit_xian,false);
    }


    public GPDialog setMessage(String message) {
        this.message.setText(message);
        return this;
    }
    /**
     * The color argument is a color resource id resolved through ContextCompat, not a raw ARGB
     * value.
     */
    public GPDialog setMessageAndColor(String message,int color) {
        this.message.setText(message);
        this.message.setTextColor(ContextCompat.getColor(context,color));
        return this;
    }

    /**
     * 高亮固定字符串
     * @param message
     * @param regId1
     * @param regId2
     * @param color
     */
    public void formatShow(String message,String regId1,String regId2,int color) {
        // A blank message leaves the current text unchanged. Only the first match of each marker
        // is colored; for example message "Pay 20 now" with regId1 "20" gives start 4 and end 6. A
        // marker that is absent gives -1 and is skipped.
        if(StringUtils.isNotBlank(message)) {
            SpannableString span = new SpannableString(message);
            if (StringUtils.isNotBlank(regId1)) {
                int start =  message.indexOf(regId1);
                if (start != -1) {
                    int end = start + regId1.length();
                    span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            if (StringUtils.isNotBlank(regId2)) {
                int start =  message.indexOf(regId2);
                if (start != -1) {
                    int end = start + regId2.length();
                    span.setSpan(new ForegroundColorSpan(color),  start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            this.message.setText(span);
        }
    }

    /**
     * 设置dialog的内容
     * @param message
     * @param centerForLayout
     */
    public GPDialog setMessage(String message,boolean centerForLayout) {
        // When centering, the message gets new wrap-content LinearLayout params, which replace
        // whatever params it had; otherwise its layout is left as is.
        if(centerForLayout) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity= Gravity.CENTER_HORIZONTAL;
            this.message.setLayoutParams(params);
        }
        return setMessage(message);
    }
    /**
     * 设置dialog的内容
     * @param message
     */
    public GPDialog setMessage(SpannableString message) {
        this.message.setText(message);
        return this;
    }

    /**
     * 设置dialog的内容
     * @param message
     * @param autoLink 不为-1时自动识别电话号码链接
     */
    public GPDialog setMessage(String message,int autoLink) {
        // Any value other than -1 turns on phone-number linking; the value itself is never used as
        // a mask.
        if(-1 != autoLink) {
            this.message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
        }
        return setMessage(message);
    }

    /**
     * Exposes the message view so callers can style it beyond the setters shown here.
     */
    public TextView getMessage() {
        return message;
    }

    /**
     * dialog单选列表
     * @param items
     * @param active
     */
    public void setSingleItems(String[] items, int active, AdapterView.OnItemClickListener listener) {
        // Clears the content area first, so each call replaces any earlier list or custom view.
        content.removeAllViews();
        content.addView(returnListView(items,active,listener));
    }

    /**
     * dialog单选列表
     * @param items
     * @param active
     * @param listener
     */
    public void setSingleItems(String[] items, int active,boolean isShowImg, AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items,active,isShowImg,listener));
    }
    /**
     * Selected positions of the multi-select list as a string: "0" for the first row, or positions
     * joined by commas such as "1,3". It is shared by the adapter, the row click handler and the
     * confirm button.
     */
    private String index;
    /**
     * Shows the cancel and confirm text views in the title bar. Cancel only dismisses; confirm
     * hands the current index string to the callback and then dismisses, so the callback sees the
     * selection as it was when confirm was tapped.
     */
    public void setMoreItems(String[] items, String active, boolean isShowTitle, final DataCallBack onItemClickListener) {
        titlequxiao.setVisibility(View.VISIBLE);
        titlequeding.setVisibility(View.VISIBLE);
        titlequxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GPDialog.class);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });


        titlequeding.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GPDialog.class);
                onItemClickListener.execute(index);
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        content.removeAllViews();
        content.addView(returnMoreListView(items,active,isShowTitle,null));
    }

    /**
     * Resets index from active on each call; a null active becomes the string "null", because
     * string concatenation turns null into that text. Rows render from index and clicks rewrite
     * it, then notifyDataSetChanged redraws every check mark.
     */
    public ListView returnMoreListView(final String[] items, String active,final boolean isShowImg, final AdapterView.OnItemClickListener listener){
        index=""+active;
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        // A fully transparent selector hides the pressed highlight on rows.
        listView.setSelector(new ColorDrawable(0x00000000));
        if(isShowImg) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        // Zero cache color hint avoids a solid color being drawn behind rows while scrolling.
        listView.setCacheColorHint(0);


        final ArrayAdapter adapter=new ArrayAdapter<String>(getContext(), R.layout.dialog_gplist_item,items){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Recycled row views are reused, so each visibility is set in both branches to
                // clear state from a previous position.
                if(convertView==null){
                    convertView=getLayoutInflater().inflate(R.layout.dialog_gplist_item,null);
                }
                // The check mark is driven by a membership test on index, so it follows whatever
                // positions the click handler leaves in the string.
                if (CustomDialog.hasEntry(index, String.valueOf(position))){
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                }else {
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                }
                if(isShowImg){
                    // With isShowImg the row's bottom line shows on every row but the last; for 3
                    // items rows 0 and 1 show it and row 2 hides it.
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins),position<items.length-1);
                }
                ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, GPDialog.class);
                // Row 0 is exclusive: choosing it replaces the whole selection with "0".
                if(position==0){//选择的是不限,直接不限
                    index="0";
                }else{//选择的不是不限
                    // For any other row, "0" is first taken out of index through
                    // CustomDialog.removeEntry. Then the position is toggled: an empty result
                    // becomes just that position, a position already present is removed again
                    // through removeEntry, and otherwise it is appended, so "1" plus a tap on row
                    // 3 gives "1,3".
                    index=CustomDialog.removeEntry(index,"0");
                    String val =String.valueOf(position);
                    if(TextUtils.isEmpty(index)){
                        index=val;
                    }else{
                        if(CustomDialog.hasEntry(index,val)){
                            index=CustomDialog.removeEntry(index,val);
                        }else{
                            index+=","+val;
                        }
                    }

                }
                // Redraws all rows so the check marks match the updated index.
                adapter.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        return listView;
    }
    /**
     * Fills the content area with a list of ServiceType items drawn by
     * AirportServiceSearchServiceTypeAdapter, replacing earlier content.
     */
    public void setSingleItems(ArrayList<ServiceType> items,boolean isShowTitle, int active,boolean isShowImg, AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items,isShowTitle,active,isShowImg,listener));
    }
    /**
     * dialog单选列表
     * @param items
     * @param active
     */
    public void setSingleItems(String[] items,boolean isShowTitle,final int active,boolean isShowImg, AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items,isShowTitle,active,isShowImg,listener));
    }

    /**
     * 返回一个控件的单选列表
     * @param items
     * @param active
     * @param listener
     * @return
     */
    public ListView returnListView(String[] items,final int active,AdapterView.OnItemClickListener listener){
        // Same list without row bottom lines.
        return returnListView(items,active,false,listener);
    }

    /**
     * 返回一个控件的单选列表
     * @param items
     * @param active
     * @param listener
     * @return
     */
    public ListView returnListView(final String[] items,final int active,final boolean isShowImg,AdapterView.OnItemClickListener listener){
        // Single-select list: the row at active shows red title text and the other rows colorT6.
        // An active value outside the item range leaves every row unmarked.
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if(isShowImg) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_gplist_item,items){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if(convertView==null){
                    convertView=getLayoutInflater().inflate(R.layout.dialog_gplist_item,null);
                }
                if(position==active){
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                    ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setTextColor(context.getResources().getColor(R.color.red));
                }else{
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                    ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setTextColor(context.getResources().getColor(R.color.colorT6));
                }
                if(isShowImg){
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins),position<items.length-1);
                }
                if(contentCenter){
                    ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setGravity(Gravity.CENTER);
                }
                ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));
                convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                return convertView;
            }
        });
        // Without a listener, row taps do nothing; the caller decides whether a tap dismisses.
        if(listener!=null){
            listView.setOnItemClickListener(listener);
        }

        return listView;
    }

    /**
     * The check mark is updated only when isShowTitle is true; otherwise rows keep whatever check
     * state their layout or a recycled view had.
     */
    public ListView returnListView(final String[] items,final boolean isShowTitle,final int active,final boolean isShowImg,AdapterView.OnItemClickListener listener){
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if(isShowImg) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_gplist_item,items){
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                if(convertView==null){
                    convertView=getLayoutInflater().inflate(R.layout.dialog_gplist_item,null);
                }
                if(isShowTitle){
                    if(position==active){
                        convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                    }else{
                        convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                    }
                }
                if(isShowImg){
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins),position<items.length-1);
                }
                ((TextView)convertView.findViewById(R.id.dialog_list_item_title)).setText(getItem(position));
                return convertView;
            }
        });
        if(listener!=null){
            listView.setOnItemClickListener(listener);
        }

        return listView;
    }
    /**
     * The isShowTitle and active arguments are not read here; selection display is left to the
     * adapter.
     */
    public ListView returnListView(ArrayList<ServiceType> items,boolean isShowTitle,final int active,final boolean isShowImg,AdapterView.OnItemClickListener listener){
        ListViewForScrollView listView = new ListViewForScrollView(getContext());
        listView.setSelector(new ColorDrawable(0x00000000));
        if(isShowImg) {
            listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        listView.setDividerHeight(0);
        // No cache color hint is set here, unlike the String list builders.
        listView.setAdapter(new AirportServiceSearchServiceTypeAdapter(context, items));
        if(listener!=null){
            listView.setOnItemClickListener(listener);
        }

        return listView;
    }
    /**
     * 设置左侧文字按钮
     * @param text
     */
    public GPDialog setLeftButton(String text, View.OnClickListener listener) {
        this.leftListener=listener;
        if(StringUtils.isNotBlank(text)) {
            left.setText(text);
        }
            left.setOnClickListener(onClickListener);
            btn_bg.setVisibility(View.VISIBLE);
            left.setVisibility(View.VISIBLE);
            btn_line.setVisibility(View.VISIBLE);
        if(right.getVisibility()==View.GONE){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);

        }
        return this;
    }
    /**
     * Keeps the current label and only replaces the stored left listener.
     */
    public GPDialog setLeftButton(View.OnClickListener listener) {
        return setLeftButton(null,listener);
    }

    /**
     * Makes the left button the only button: the right button and divider are hidden. leftListener
     * is not changed, so a listener set earlier still runs; with none set the tap dismisses.
     */
    public GPDialog setCancleButton(String text) {
        left.setText(text);
        left.setOnClickListener(onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }
    /**
     * Called from onClickListener; a null listener makes that button dismiss the dialog.
     */
    View.OnClickListener leftListener,rightListener;
    /**
     * 设置右侧文字按钮
     * @param text
     */
    public GPDialog setRightButton(String text,View.OnClickListener rightListener) {
        this.rightListener=rightListener;
        if(StringUtils.isNotBlank(text)) {
            right.setText(text);
        }
        right.setOnClickListener(onClickListener);
        right.setVisibility(View.VISIBLE);
        btn_bg.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);

        if(left.getVisibility()==View.GONE){
            divider.setVisibility(View.GONE);
        }else{
            divider.setVisibility(View.VISIBLE);
        }
        return this;
    }
    /**
     * 设置右侧文字按钮
     * @param listener
     */
    public GPDialog setRightButton(View.OnClickListener listener) {
        return setRightButton(null,listener);
    }

    /**
     * Shared by the left, right and close image views, told apart by view id. While the progress
     * bar is visible, a button that has a listener does nothing, which blocks repeat taps during
     * work. A button without a listener dismisses whether or not progress is showing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, GPDialog.class);
            switch (v.getId()){
                case R.id.custom_dialog_root_left :
                    if(leftListener!=null) {
                        if(!isProgressVal())
                            leftListener.onClick(v);
                    }else{
                        dismiss();
                    }
                    break;
                case R.id.custom_dialog_root_right :
                    if(rightListener!=null) {
                        if(!isProgressVal())
                            rightListener.onClick(v);
                    }else{
                        dismiss();
                    }

                    break;
                case R.id.custom_dialog_root_close_dialog :
                    dismiss();
                    break;

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };

    /**
     * Shows the spinner and lays the translucent overlay over the content. Calling it twice
     * without closeProgerss in between adds the same view a second time, which Android rejects
     * because a view can have only one parent.
     */
    public void showProgress(){
        progressBar.setVisibility(View.VISIBLE);
        content.addView(content_background);
    }
    public void closeProgerss(){
        // INVISIBLE rather than GONE keeps the bar's space in the layout; isProgressVal still
        // reads false afterwards because it tests for VISIBLE only.
        progressBar.setVisibility(View.INVISIBLE);
        content.removeView(content_background);

    }
    /**
     * The progress state is read straight from the bar's visibility, with no separate flag to keep
     * in sync.
     */
    public boolean isProgressVal(){
        return progressBar.getVisibility()==View.VISIBLE;
    }
    public TextView getLeft() {
        return left;
    }

    public TextView getRight() {
        return right;
    }

    /**
     * Replaces the content area with a freshly inflated layout and returns it so the caller can
     * find views inside it.
     */
    public View setCustomView(int layoutId){

        content.removeAllViews();
        View layout = getLayoutInflater().inflate(layoutId, null);
        content.addView(layout);
        return layout;
    }
    /**
     * 设置宽度类型
     * @param type TYPE_WRAP wrap  TYPE_FULL match_parent
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * 显示位置
     * @param gravity
     */
    public void setGravity(int gravity) {
        this.gravity = gravity;
    }
    public void setTitleGravity(int gravity) {
        this.title.setGravity(gravity);
    }

    /**
     * Unlike the layout-id overload, this hides the message block and appends without clearing
     * content, so earlier content views stay.
     */
    public void setCustomView(View contentView) {

        SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout),false);
        content.addView(contentView);
    }

    /**
     * 设置dialog背景颜色
     * @param resId
     */
    public void setRootViewBg(int resId) {
        rootView.setBackgroundResource(resId);
    }

    /**
     * Sets width from type: for TYPE_WRAP, if dip2px returns 150 for 50 dp, a 1080 px screen gives
     * 930. cutHeight runs before the attributes are applied so a tall scroll area is capped before
     * the window shows.
     */
    public void showDialog(){
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if(type == TYPE_WRAP){
            params.width= screenWidth - ScreenUtils.dip2px(getContext(),50);
        }else if(type == TYPE_FULL){
            params.width= screenWidth;
        }
        params.gravity= gravity;
        //设置超出，自动滑动
        cutHeight();
        getWindow().setAttributes(params);
        super.show();
    }

    /**
     * 显示dialog，在底部
     */
    public void showDialogBottom() {
        // Shows at the bottom with no vertical offset.
        showDialogBottom(0);
    }

    /**
     * 显示dialog，在底部
     * @param y
     */
    public void showDialogBottom(int y) {
        // Gravity goes on the window directly, so the gravity field is ignored here.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setWindowAnimations(R.style.dialogWindowAnim);
        int screenWidth = ScreenUtils.getScreenWidth(context);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        if (type == TYPE_WRAP) {
            params.width = screenWidth - ScreenUtils.dip2px(getContext(), 50);
        } else if (type == TYPE_FULL) {
            params.width = screenWidth;
        }
        // UNSPECIFIED specs let the content report its full natural height, which is compared with
        // 300 dp; taller content fixes the window at 300 dp, while shorter content leaves the
        // height as it was.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(w, h);
        if (content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(),300)) {
            params.height = ScreenUtils.dip2px(getContext(), 300);
        }
        // With bottom gravity, y offsets the window up from the bottom edge.
        params.y = y;
        getWindow().setAttributes(params);
        // Goes through this class's show path, unlike showDialog, which calls super.show directly.
        show();
    }

    //获取本身高度，判断是否需要滑动
    private void cutHeight() {

        // Measures the scroll area without limits so its full content height is known. The cap is
        // three quarters of screen height; a 1920 px screen gives 1440, and any content at or
        // above that is fixed to 1440 so the ScrollView scrolls the rest.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        root_scroll_layout.measure(w, h);
        int maxH = ScreenUtils.getScreenHeight(getContext()) * 3/4;
        int measuredHeight = root_scroll_layout.getMeasuredHeight();
        if (measuredHeight >= maxH) {
            //Dialog 高度超出屏幕高度的3/4，做处理。
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams());
            layoutParams.height = ScreenUtils.getScreenHeight(getContext()) * 3/4;

        }
    }

    //设置dialog高度
    public void setDialogHeight(int stand){
        // Derives a height from screen width divided by stand: 1080 with stand 3 gives 360. A
        // stand of zero throws ArithmeticException.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height=screenWidth/stand;
    }
    //设置dialog高度
    public void setDialogHeight(int stand,int max){
        // Multiplies before dividing, so 1080 with stand 2 and max 5 gives 2160/5 = 432, keeping
        // precision that dividing first would lose. A max of zero throws ArithmeticException.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height=screenWidth*stand/max;
    }



    @Override
    public void dismiss() {
        // The window is dismissed before the callback runs, so the listener sees the dialog
        // already closing. Every close path, including buttons without listeners and the close
        // icon, comes through here.
        super.dismiss();
        if(onDialogChangeListener!=null){
            onDialogChangeListener.onDismiss();
        }
    }

    /**
     * Package-private, so only code in this package can implement it and register for dismiss.
     */
    interface OnDialogChangeListener{
        public void onDismiss();
    }
    OnDialogChangeListener onDialogChangeListener;

    public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener){
        this.onDialogChangeListener=onDialogChangeListener;
    }

    /**
     * Both arguments are background resource ids, applied to the left and right buttons
     * respectively.
     */
    public void setButnBgColor(int left_bg,int right_bg) {
        this.left.setBackgroundResource(left_bg);
        this.right.setBackgroundResource(right_bg);
    }
    /**
     * The arguments are color resource ids resolved through ContextCompat.
     */
    public void setButnTextColor(int left_color,int right_color) {
        this.left.setTextColor(ContextCompat.getColor(context,left_color));
        this.right.setTextColor(ContextCompat.getColor(context,right_color));
    }

    public void setButnBgColor(int left_bg,int right_bg,int left_style,int right_style) {
        this.left.setBackgroundResource(left_bg);
        this.right.setBackgroundResource(right_bg);
        // Applies a text appearance style resource to each button after setting its background.
        this.left.setTextAppearance(context,left_style);
        this.right.setTextAppearance(context,right_style);
    }

    /**
     * Exposes the inflated root so callers can reach views the setters do not cover.
     */
    public View getRootView() {
        return rootView;
    }
}
