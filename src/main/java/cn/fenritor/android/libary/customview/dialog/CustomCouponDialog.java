/*
 * Builds a styled dialog from one inflated layout. It has a title bar, a message area, a content
 * frame that can hold single-select, multi-select or custom views, and left and right buttons.
 * Every view is looked up once in viewInit during construction, so callers chain setters and then
 * call showDialog or showDialogBottom, which set the window width from type and cap the height
 * before showing. Both buttons and the close icon go through one shared click listener. That
 * listener checks the progress bar state and otherwise falls back to dismissing. Every dismiss
 * path ends in the overridden dismiss, which notifies the optional OnDialogChangeListener.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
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
import cn.fenritor.android.flight.newAdater.LvVoucherNewDetailAdater;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class CustomCouponDialog extends Dialog{
	
	/**列表模式*/
	public final static int TYPE_WRAP=0;
	/**填充父控件模式*/
	public final static int TYPE_FULL=1;
	/**
	 * Cancel and confirm texts in the title bar; only setMoreItems makes them visible and gives
	 * them click handlers.
	 */
	private TextView titlequxiao;
	private TextView titlequeding;

	RelativeLayout title_layout;
    TextView title;
    TextView tit_xian;
    TextView message,message2;
    LinearLayout btn_bg;
    TextView left;
    TextView btn_line;
    TextView right;
    TextView divider;
    FrameLayout content;
    FrameLayout custom_dialog_root_close_layout;
    ImageView close_dialog;
    ImageView icon;
    ScrollView root_scroll_layout;
    /**
     * Called after each dismiss, because button, close-icon and title-bar paths all end in the
     * overridden dismiss.
     */
    interface OnDialogChangeListener {  
        public void onDismiss();   
    }
    OnDialogChangeListener onDialogChangeListener;
    /**
     * A null listener makes its button a plain close button; they are set by setLeftButton and
     * setRightButton.
     */
    View.OnClickListener leftListener,rightListener;
	 View rootView=null;
	 ProgressBar progressBar;
	 /**
	  * Overlay laid over the content frame while progress shows; it is clickable, so it absorbs
	  * taps meant for the views beneath it.
	  */
	 TextView content_background;
	 ListView  listView;
	 /**
	  * Read only by the show methods; values other than TYPE_WRAP and TYPE_FULL leave the window
	  * width unchanged.
	  */
	 int type = TYPE_WRAP;
	 /**
	  * Applied only by showDialog; showDialogBottom always forces bottom gravity.
	  */
	 int gravity = Gravity.CENTER;
	 /**是否居中显示*/
	 public boolean contentCenter = false;
	 public Context context;



//如果是添加控件则修改使用中请在第一行设置此方法
 public void setTitleGone(){
	 // Hides the title bar and its separator; a later setTitle or setIcon makes them visible
	 // again.
	 SetViewUtils.setVisible(title_layout, false);
	 SetViewUtils.setVisible(tit_xian, false);
 }
 
 /**设置列表项文字是否居中显示*/
 public void setContentCenter(boolean contentCenter) {
	this.contentCenter = contentCenter;
 }

 /**
  * Uses the CustomDialog style; all view fields are filled before the constructor returns, so
  * setters can be called right away.
  */
 public CustomCouponDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context=context;
        viewInit();
    }
    /**
     * Shared by both buttons and the close icon, so their behaviour is decided here by view id
     * rather than by separate listeners.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, CustomCouponDialog.class);
            switch (v.getId()) {
            case R.id.custom_dialog_root_left:
        		if (leftListener != null) {
        			// While the progress bar is visible the tap is swallowed: the caller's
        			// listener does not run and the dialog stays open.
        			if(!isProgressVal()){
        				leftListener.onClick(v);
        			}
		           }else{
			        // With no listener registered, the button just closes the dialog.
			        dismiss();
		           }
                break;
            case R.id.custom_dialog_root_right:
            	if (rightListener != null) {
            		if(!isProgressVal()){
            			rightListener.onClick(v);
            		}
		          }else{
			           dismiss();
		         }
                break;
            case R.id.custom_dialog_root_close_dialog:
                // The close icon always dismisses, whatever the progress state.
                dismiss();
                break;
            default:
                break;
            }
            // Tracking calls bracket the handler so every click is reported, including swallowed
            // ones.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
        }
    };
    
    public CustomCouponDialog(Context context, int theme) {
        super(context, theme);
        this.context=context;
        viewInit();
    }
    
    /**
     * Must run before any setter, since every field used below is assigned here from the inflated
     * layout.
     */
    private void viewInit() {
        rootView = getLayoutInflater().inflate(R.layout.custom_dialog_root_new_layout, null);//布局文件
        // The inflated root is kept in rootView so that setCustomView and setRootViewBg can reach
        // it later.
        setContentView(rootView);
        title_layout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
        title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
        titlequxiao = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
        titlequeding = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
        tit_xian = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);
        custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
        close_dialog = (ImageView)rootView.findViewById(R.id.custom_dialog_root_close_dialog);
        message = (TextView)rootView.findViewById(R.id.custom_dialog_root_message);
        message2 = (TextView)rootView.findViewById(R.id.custom_dialog_root_message2);
        icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);
        left = (TextView)rootView.findViewById(R.id.custom_dialog_root_left);
        right =(TextView)rootView.findViewById(R.id.custom_dialog_root_right);
        btn_bg = (LinearLayout)rootView.findViewById(R.id.btn_bg);
        divider =(TextView) rootView.findViewById(R.id.divider);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBar);
        root_scroll_layout = (ScrollView)rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
        content =(FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);
        btn_line =(TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);
        content_background = new TextView(getContext());
        // Translucent white, so the content stays visible but dimmed while progress shows.
        content_background.setBackgroundColor(0x66FFFFFF);
        content_background.setClickable(true);
        content_background.setWidth(LayoutParams.MATCH_PARENT);
        content_background.setHeight(LayoutParams.MATCH_PARENT);
        // listView belongs to the layout itself; it is not one of the lists built by the
        // returnListView methods.
        listView = (ListView)rootView.findViewById(R.id.custom_dialog_root_list);
    }
    
    /**
     * The close icon gets its click handler only here, so it does nothing unless this method is
     * called.
     */
    public void showCloseIcon() {
        custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
        close_dialog.setOnClickListener(onClickListener);
    }
    
    /**
     * Reveals the title bar, icon and separator first, so an icon set after setTitleGone still
     * appears.
     */
    public void setIcon(int id) {
        if(title_layout.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(title_layout, true);
        if(icon.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(icon, true);
        if(tit_xian.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(tit_xian, true);
        icon.setImageResource(id);
    }
    
    /**
     * Each of the three views is made visible only when it is GONE, so a view the caller made
     * INVISIBLE stays invisible.
     */
    public void setTitle(String title) {
    	if(this.title_layout.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(title_layout, true);
        if(this.title.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(this.title, true);
        if(this.tit_xian.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(this.tit_xian, true);
        this.title.setText(title);
    }
    
    /**
     * Overrides the Dialog method, so a CharSequence title, including spans, goes to the custom
     * title bar rather than the window title.
     */
    @Override
    public void setTitle(CharSequence title) {
    	if(this.title_layout.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(title_layout, true);
        if(this.title.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(this.title, true);
        if(this.tit_xian.getVisibility()==View.GONE)
        	SetViewUtils.setVisible(this.tit_xian, true);
        this.title.setText(title);
    }
    
    
    public void setTitleColor(int color) {
        title.setTextColor(color);
    }
    /**
     * The argument is passed to setLines as the number of lines.
     */
    public void setTitleLines(int color) {
        title.setLines(color);
    }
    public void setTitleSize(float titleSize) {
        title.setTextSize(titleSize);
    }
    /**
     * Takes a resource id for the background and hides the separator line under the title.
     */
    public void setTitleBackgroundColor(int leftbgColor) {
        title_layout.setBackgroundResource(leftbgColor);
        SetViewUtils.setVisible(tit_xian, false);
    }
    
    /**
     * The text is parsed as HTML, so tags are rendered and not shown literally; it returns this
     * for chaining.
     */
    public CustomCouponDialog setMessage(String message) {
        this.message.setText(Html.fromHtml(message));
        this.message.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return this;
    }
    public CustomCouponDialog setMessage2(String message) {
        this.message2.setText(Html.fromHtml(message));
        this.message2.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        return this;
    }
    /**
     * Fills the layout's own listView; the content frame is left unchanged.
     */
    public CustomCouponDialog setListView(LvVoucherNewDetailAdater voucherDetailAdater) {
    	listView.setAdapter(voucherDetailAdater);
    	return this;
    }
    /**
     * The color argument is a color resource id, resolved through the dialog's context; the text
     * is not parsed as HTML.
     */
    public CustomCouponDialog setMessageAndColor(String message,int color) {
    	this.message.setText(message);
    	this.message.setTextColor(ContextCompat.getColor(context, color));
    	return this;
    }
    /**
     * Colours the first match of each section in s with the same color; for example, s "Save 20
     * yuan" with withSection "20" spans indices 5 to 7. A blank s leaves the message unchanged.
     */
    public void formatShow(String s,String withSection,String lastSection,int color){
		if(StringUtils.isNotBlank(s)){
			SpannableString spannableString = new SpannableString(s);
			if(StringUtils.isNotBlank(withSection)){
				// Only the first occurrence is coloured; a missing section is skipped without
				// error.
				int beginIndex = s.indexOf(withSection);
				if(beginIndex!=-1){
					int endIndex = beginIndex+withSection.length();
					ForegroundColorSpan span = new ForegroundColorSpan(color);
					spannableString.setSpan(span, beginIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			if(StringUtils.isNotBlank(lastSection)){
				int beginIndex = s.indexOf(lastSection);
				if(beginIndex!=-1){
					int endIndex = beginIndex+lastSection.length();
					ForegroundColorSpan span = new ForegroundColorSpan(color);
					spannableString.setSpan(span, beginIndex, endIndex,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			message.setText(spannableString);
		}
	}
    /**
     * When center is true, the message is re-laid out at wrap-content size and centred
     * horizontally, replacing its previous layout params.
     */
    public CustomCouponDialog setMessage(String message,boolean center) {
    	if(center){
    		 LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);//TextView宽高自适应并水平居中
    		 params.gravity= Gravity.CENTER_HORIZONTAL;
    		 this.message.setLayoutParams(params); 
    	}
        return setMessage(message);
    }
    public CustomCouponDialog setMessage(SpannableString message) {
    	this.message.setText(message);
    	return this;
    }
    
    /**
     * Any value other than -1 turns on the fixed mask 4; the value passed in is not used beyond
     * that test.
     */
    public CustomCouponDialog setMessage(String message,int autoLink) {
    	if(-1 != autoLink){
    		this.message.setAutoLinkMask(4);
    	}
        return setMessage(message);
    }
 
    public TextView getMessage() {
        return this.message;
    }
    
    /**
     * Replaces everything in the content frame, including a progress overlay if one is showing.
     */
    public void setSingleItems(String[] items,int index,AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items, index,listener));
    }
    public void setSingleItems(String[] items,int index,boolean isNoButton,AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items, index,isNoButton,listener));
    }
    /**
     * Multi-select mode. The title-bar confirm passes the current selection string to the callback
     * and then dismisses; cancel only dismisses.
     */
    public void setMoreItems(String[] items,String defaultIndex,boolean isNoButton,DataCallBack onItemClickListener) {
        titlequxiao.setVisibility(View.VISIBLE);
        titlequeding.setVisibility(View.VISIBLE);
        titlequxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CustomCouponDialog.class);
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
        titlequeding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, CustomCouponDialog.class);
				// index here is the field, so the callback receives the selection as it stands
				// when confirm is tapped, not defaultIndex.
				onItemClickListener.execute(index);
				dismiss();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
        content.removeAllViews();
        // No item listener is passed; selection is tracked inside returnMoreListView and read back
        // through the field index.
        content.addView(returnMoreListView(items, defaultIndex,isNoButton,null));
    }
    
	/** 多选*/
    private String index;
    public ListView returnMoreListView(String[] items, String defaultIndex,boolean isNoButton,AdapterView.OnItemClickListener listener ) {
        // Overwrites any earlier selection; a null defaultIndex becomes the string "null".
        index = defaultIndex+"";
        ListViewForScrollView lv = new ListViewForScrollView(getContext());
        // The selector is transparent, so the check image is the only sign that a row is selected.
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        if (isNoButton) {
            // When no buttons are shown, the list carries the dialog's bottom background itself.
            lv.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        lv.setDividerHeight(0);
        lv.setCacheColorHint(0x00000000);
        
       final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                // A row is checked when its position is one of the entries in index.
                if (CustomDialog.hasEntry(index, position+"")) {
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                } else {
                	convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                }
                if (isNoButton) {
                    // The row separator shows on every row but the last, so nothing is drawn under
                    // the final item.
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items.length - 1 ? true : false);
                }
                TextView dialog_list_item_title =  (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                dialog_list_item_title.setText(getItem(position));
                return convertView;
            }
        };
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	MethodInfo.onItemClickEnter(view, position, CustomCouponDialog.class);
            	// Row 0 is exclusive: tapping it clears every other choice and leaves "0" alone.
            	if(position==0){
            		index="0";
            		
            	}else{
            		// Only the "0" entry is removed; zeros inside other positions, e.g. "10", are
            		// kept.
            		index=CustomDialog.removeEntry(index, "0");
            		String s = position+"";
            		// If removing "0" leaves nothing, the tapped position becomes the only entry.
            		if(TextUtils.isEmpty(index)){
            			index = s+"";
            		}else{
            			// Deselecting removes the entry equal to s, wherever it stands in the list.
            			if (CustomDialog.hasEntry(index, s)) {
                    		index=CustomDialog.removeEntry(index, s);
                    	}else{
                    		// An unselected position is appended; for example, with index "2",
                    		// tapping row 5 gives "2,5".
                    		index +=","+s;
                    	}
            		}
            		
            		
            	}
            	// Redraws the rows so each check image follows the updated index.
            	adapter.notifyDataSetChanged();
            	SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            	MethodInfo.onItemClickEnd();
            }
        });
        return lv;
    }
    /**
     * Replaces the content with a list of ServiceType rows drawn by their own adapter.
     */
    public void setSingleItems(ArrayList<ServiceType> listitems, boolean isDefaultChoosed, int index,boolean isNoButton,AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(listitems, isDefaultChoosed, index,isNoButton,listener));
    }
    public void setSingleItems(String[] items, boolean isDefaultChoosed, int index,boolean isNoButton,AdapterView.OnItemClickListener listener) {
        content.removeAllViews();
        content.addView(returnListView(items, isDefaultChoosed, index,isNoButton,listener));
    }
    
    /**
     * Same as the four-argument form with isNoButton false, so the list has no bottom background
     * and no row separators.
     */
    public ListView returnListView(String[] items, int index,AdapterView.OnItemClickListener listener) {
        return returnListView(items, index, false, listener);
    }
    
    /**
     * Single-select list. Taps are handled only by the caller's listener, which is attached only
     * when it is not null.
     */
    public ListView returnListView(String[] items, final int index, final boolean isNoButton,AdapterView.OnItemClickListener listener) {
        ListViewForScrollView lv = new ListViewForScrollView(getContext());
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        if (isNoButton) {
            lv.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        lv.setDividerHeight(0);
        lv.setCacheColorHint(0x00000000);
        final String[] items2 = items;
        lv.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                if (position == index) {
                    convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                    
                } else {
                	convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                }
                if (isNoButton) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items2.length - 1 ? true : false);
                }
                // Centring is applied only when contentCenter is true, so call setContentCenter
                // before this list is built.
                if(contentCenter) ((TextView) convertView.findViewById(R.id.dialog_list_item_title)).setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

                TextView dialog_list_item_title =  (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                dialog_list_item_title.setText(getItem(position));
                convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                return convertView;
            }
        });
        if(null!=listener){
        	lv.setOnItemClickListener(listener);
        }
        return lv;
    }
    /**
     * Like the list above, except that check images are set only when isDefaultChoosed is true;
     * otherwise rows keep the layout's default state.
     */
    public ListView returnListView(String[] items, boolean isDefaultChoosed, final int index,final boolean isNoButton,AdapterView.OnItemClickListener listener) {
    	ListViewForScrollView lv = new ListViewForScrollView(getContext());
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));

        if (isNoButton) {
            lv.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        lv.setDividerHeight(0);
        lv.setCacheColorHint(0x00000000);
        final String[] items2 = items;
        lv.setAdapter(new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.dialog_list_item, null);
                }
                if (isDefaultChoosed) {
                    if (position == index) {
                    	convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                    } else {
                    	convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                    }
                } 
                if (isNoButton) {
                    SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items2.length - 1 ? true : false);
                }
                TextView dialog_list_item_title =  (TextView) convertView.findViewById(R.id.dialog_list_item_title);
                dialog_list_item_title.setText(getItem(position));
                return convertView;
            }
        });
        if(null!=listener){
        	lv.setOnItemClickListener(listener);
        }
        return lv;
    }
    
    /**
     * Rows are drawn by the ServiceType adapter; the isDefaultChoosed and index arguments are not
     * used here.
     */
    public ListView returnListView(ArrayList<ServiceType> listitems, boolean isDefaultChoosed, final int index,final boolean isNoButton,AdapterView.OnItemClickListener listener) {
    	ListViewForScrollView lv = new ListViewForScrollView(getContext());
        lv.setSelector(new ColorDrawable(Color.TRANSPARENT));
        
        if (isNoButton) {
        	lv.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
        }
        lv.setDividerHeight(0);
        AirportServiceSearchServiceTypeAdapter mAdapter = new AirportServiceSearchServiceTypeAdapter(context,listitems);
        lv.setAdapter(mAdapter);
        if(null!=listener){
        	lv.setOnItemClickListener(listener);
        }
        return lv;
    }
    
    /**
     * A null or blank text keeps the button's current label. The divider between buttons shows
     * only when the right button is already visible.
     */
    public CustomCouponDialog setLeftButton(String text, final View.OnClickListener listener) {
        leftListener = listener;
        if (StringUtils.isNotBlank(text)) {
            this.left.setText(text);
        }
        this.left.setOnClickListener(onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        this.left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        // This decides only this call's state; a later setRightButton rechecks it against the left
        // button.
        if(right.getVisibility()==View.GONE){
        	divider.setVisibility(View.GONE);
        }else{
        	divider.setVisibility(View.VISIBLE);
        }
        return this;
    }
    
    public CustomCouponDialog setLeftButton(final View.OnClickListener listener) {
        return setLeftButton(null, listener);
    }
    /**仅有取消按钮*/
    public CustomCouponDialog setCancleButton(String text) {
        this.left.setText(text);
        this.left.setOnClickListener(onClickListener);
        btn_bg.setVisibility(View.VISIBLE);
        this.left.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        right.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        return this;
    }
    
    /**
     * Mirrors setLeftButton: a blank text keeps the label, and the divider depends on whether the
     * left button is visible.
     */
    public CustomCouponDialog setRightButton(String text, final View.OnClickListener listener) {
        rightListener = listener;
        if (StringUtils.isNotBlank(text)) {
            this.right.setText(text);
        }
        this.right.setOnClickListener(onClickListener);
        this.right.setVisibility(View.VISIBLE);
        btn_bg.setVisibility(View.VISIBLE);
        btn_line.setVisibility(View.VISIBLE);
        if(left.getVisibility()==View.GONE){
        	divider.setVisibility(View.GONE);
        }else{
        	divider.setVisibility(View.VISIBLE);
        }
        return this;
    }
    
    public CustomCouponDialog setRightButton(final View.OnClickListener listener) {
        return setRightButton(null, listener);
    }
    
    /**
     * Adds the shared overlay view to the content frame, so call it only once before each
     * closeProgerss; adding a view that already has a parent throws.
     */
    public void showProgress(){
    	progressBar.setVisibility(View.VISIBLE);
    	content.addView(content_background);
    }
    /**
     * Hiding the bar lets the button listeners run again, since isProgressVal checks only its
     * visibility.
     */
    public void closeProgerss(){
    	progressBar.setVisibility(View.INVISIBLE);
    	content.removeView(content_background);
    }
    /**
     * Used by the shared click handler to block button listeners while loading.
     */
    public boolean isProgressVal(){
    	return (progressBar.getVisibility()==View.VISIBLE);
    }
    public TextView getLeft() {
        return left;
    }
    public TextView getRight() {
        return right;
    }
    
    /**
     * Clears the content frame and returns the inflated view, so callers can look up its children.
     */
    public View setCustomView(int layoutID) {
        content.removeAllViews();
        View view = getLayoutInflater().inflate(layoutID, null);
        content.addView(view);
        return view;
    }
    
    /**
     * Takes effect only at the next showDialog or showDialogBottom, which read it.
     */
    public void setType(int type){
    	this.type = type;
    }
    public void setGravity(int gravity){
    	this.gravity = gravity;
    }
    public void setTitleGravity(int gravity){
        this.title.setGravity(gravity);
    }
    /**
     * Hides the whole message area and appends the view without clearing what the content frame
     * already holds.
     */
    public void setCustomView(View view) {
        SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout), false);
        content.addView(view);
    }
    public void setRootViewBg(int id){
    	rootView.setBackgroundResource(id);
    }
    
    /**
     * Sets width and gravity from type and gravity and limits the scroll area before showing, so
     * setters must be called first.
     */
    public void showDialog(){
		int screenWidth;
		screenWidth = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams attributes = getWindow().getAttributes();
		if(type==TYPE_WRAP){//列表模式
			// Leaves a 50dp margin; for example, on a 1080px-wide screen where 50dp is 150px, the
			// width is 930px.
			attributes.width = screenWidth - ScreenUtils.dip2px(getContext(), 50);
		}else if(type==TYPE_FULL){//填充父控件
			attributes.width = screenWidth;
		}
		attributes.gravity=gravity;
		// Runs before show so the limited scroll height is in place when the window is first laid
		// out.
		cutHeight();
		getWindow().setAttributes(attributes);
    	super.show();
    }
    
    public void showDialogBottom(){
    	showDialogBottom(0);
    }
    /**
     * Always anchors to the bottom with the slide animation style; y is passed as the window's
     * vertical offset.
     */
    public void showDialogBottom(int y){

    	getWindow().setGravity(Gravity.BOTTOM); 
    	getWindow().setWindowAnimations(R.style.dialogWindowAnim);
    	int screenWidth= ScreenUtils.getScreenWidth(context);
    	WindowManager.LayoutParams attributes = getWindow().getAttributes();
		if(type==TYPE_WRAP){//列表模式
			attributes.width = screenWidth - ScreenUtils.dip2px(getContext(), 50);
		}else if(type==TYPE_FULL){//填充父控件
			attributes.width = screenWidth;
		}
    	//重新计算控件的宽、高
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with UNSPECIFIED specs gives the content's full natural height, unclipped by
        // the screen.
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //计算高度
        content.measure(wSpec, hSpec);
        //超过参考高度时将高度限制为参考高度
        if(content.getMeasuredHeight()>=ScreenUtils.dip2px(getContext(), 300)){
        	// Content at or above 300dp fixes the window height at 300dp; shorter content keeps
        	// the window's current height.
        	attributes.height =  ScreenUtils.dip2px(getContext(), 300);
        }
        attributes.y=y;
        getWindow().setAttributes(attributes);
        // Calls show directly; unlike showDialog, it does not run cutHeight.
        show();
    } 
    /**
     * Caps the scroll area at three quarters of the screen height; for example, a 1920px-tall
     * screen gives a cap of 1440px.
     */
    private void cutHeight() {
    	//重新计算控件的宽、高
        int wSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int hSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        //计算高度
        root_scroll_layout.measure(wSpec, hSpec);
        // Only shrinks: content shorter than the cap keeps its layout height.
        if(root_scroll_layout.getMeasuredHeight()>=ScreenUtils.getScreenHeight(getContext())*3/4){
        	android.widget.RelativeLayout.LayoutParams lp = (android.widget.RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams();
        	// Changes the existing layout params object in place instead of setting new params.
        	lp.height = ScreenUtils.getScreenHeight(getContext())*3/4;
        }
    }

	/**
	 * Height is derived from screen width, not height, e.g. a 1080px width with divisor = 3 gives
	 * 360px. divisor must not be zero. The attributes are not applied here, so the value is picked up when
	 * showDialog or showDialogBottom calls setAttributes.
	 */
	public void setDialogHeight(int divisor){
    	int screenWidth;
    	screenWidth = ScreenUtils.getScreenWidth(getContext());
    	WindowManager.LayoutParams attributes = getWindow().getAttributes();
    	attributes.height = screenWidth/divisor;
    }
	public void setDialogHeight(int numerator,int denominator){
    	int screenWidth;
    	screenWidth = ScreenUtils.getScreenWidth(getContext());
    	WindowManager.LayoutParams attributes = getWindow().getAttributes();
    	// Multiplies before dividing so integer division loses less, e.g. 1080*2/3 = 720.
    	// denominator must not be zero.
    	attributes.height = screenWidth*numerator/denominator;
    }
	
	/**
	 * The parent dismiss runs first, so the listener sees the dialog already closed.
	 */
	@Override
	public void dismiss() {
		super.dismiss();
		if (onDialogChangeListener!=null) {
			onDialogChangeListener.onDismiss();
		}
	}
	public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener) {
		this.onDialogChangeListener = onDialogChangeListener;
	}
	/**
	 * Both arguments are background resource ids, not color values.
	 */
	public void setButnBgColor(int leftcolor,int rightcolor){
		this.left.setBackgroundResource(leftcolor);
		this.right.setBackgroundResource(rightcolor);
	}
	public void setButnTextColor(int leftcolor,int rightcolor){
		// Arguments are color resource ids resolved through the context.
		this.left.setTextColor(ContextCompat.getColor(context,leftcolor));
		this.right.setTextColor(ContextCompat.getColor(context,rightcolor));
	}
	/**
	 * The last two arguments are text appearance style resources, applied after the backgrounds.
	 */
	public void setButnBgColor(int leftcolor,int rightcolor,int leftTextcolor,int rightTextcolor){
		this.left.setBackgroundResource(leftcolor);
		this.right.setBackgroundResource(rightcolor);
		this.left.setTextAppearance(context, leftTextcolor);
		this.right.setTextAppearance(context, rightTextcolor);
	}

	/**
	 * Returns the inflated root, so callers can look up views from the layout that have no getter.
	 */
	public View getRootView() {
		return rootView;
	}
	
}
