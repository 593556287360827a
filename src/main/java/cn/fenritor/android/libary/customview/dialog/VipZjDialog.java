/*
 * Builds a styled dialog from one inflated layout with a title row, a message or swappable content
 * area and up to two bottom buttons, filled through chained setters before a show method sizes the
 * window. viewInit binds every view once in the constructor, and later setters only change
 * visibility, text and listeners on those views. The content frame can hold single-choice lists, a
 * multi-select list whose chosen positions build up as a comma-separated string in index, or any
 * custom layout. Close, cancel and right-button clicks go through one shared listener that
 * dismisses or hands off to the caller, and a visible progress bar blocks the right button. Width,
 * gravity and height caps are applied only inside showDialog and showDialogBottom, so setType and
 * setGravity must come before those calls.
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
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * VIP项目自定义弹出框
 * 
 */
public class VipZjDialog extends Dialog {

	/**
	 * Width mode for showDialog: the window is the screen width minus 50dp, leaving a margin on
	 * both sides.
	 */
	public static final int TYPE_WRAP = 0;
	/**
	 * Width mode for showDialog: the window spans the whole screen width.
	 */
	public static final int TYPE_FULL = 1;
	public Context context;
	View rootView = null;
	LinearLayout btn_bg;
	TextView left, right;
	TextView message, title;
	ScrollView root_scroll_layout;
	FrameLayout content;
	TextView divider;
	TextView btn_line;
	RelativeLayout title_layout;
	ImageView icon;
	ProgressBar progressBar;
	TextView content_background;
	/**
	 * Read only by showDialog; a value other than TYPE_WRAP or TYPE_FULL leaves the window width
	 * as the theme set it.
	 */
	int type = TYPE_WRAP;
	/**
	 * Window gravity applied by showDialog; showDialogBottom ignores it and always uses
	 * Gravity.BOTTOM.
	 */
	int gravity = Gravity.CENTER;
	private TextView titlequxiao, titlequeding, tit_xian;
	/**
	 * Selection state of the setMoreItems list: "0" for position 0, otherwise positions joined by
	 * commas, such as "2,5". The confirm button passes it to the callback.
	 */
	private String index;
	/**
	 * When true, returnListView(String[], int, boolean, listener) centres each row's text; it only
	 * affects lists built after the flag is set.
	 */
	public boolean contentCenter = false;
	/**
	 * Uses R.style.CustomDialog as the theme; viewInit runs here, so every view field is bound
	 * before any setter can be called.
	 */
	public VipZjDialog(Context context) {
		super(context, R.style.CustomDialog);
		this.context = context;
		viewInit();
	}

	/**
	 * Same as the one-argument constructor, but with a caller-chosen theme.
	 */
	public VipZjDialog(Context context, int themeResId) {
		super(context, themeResId);
		this.context = context;
		viewInit();
	}
	FrameLayout custom_dialog_root_close_layout;
	ImageView close_dialog;
	/**
	 * Inflates the root layout with no parent, makes it the dialog content, and caches each child
	 * view. All other methods depend on these fields, so it must run before any of them.
	 */
	private void viewInit() {
		rootView = this.getLayoutInflater().inflate(R.layout.vip_dialog_root_layout, null);
		setContentView(rootView);
		title_layout = (RelativeLayout) rootView.findViewById(R.id.custom_dialog_root_title_layout);
		title = (TextView) rootView.findViewById(R.id.custom_dialog_root_title);
		titlequxiao = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_quxiao);
		titlequeding = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_layout_queding);
		tit_xian = (TextView) rootView.findViewById(R.id.custom_dialog_root_title_xian);
		custom_dialog_root_close_layout = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_close_layout);
		close_dialog = (ImageView) rootView.findViewById(R.id.custom_dialog_root_close_dialog);
		message = (TextView) rootView.findViewById(R.id.custom_dialog_root_message);
		icon = (ImageView) rootView.findViewById(R.id.custom_dialog_root_icon);
		left = (TextView) rootView.findViewById(R.id.custom_dialog_root_left);
		right = (TextView) rootView.findViewById(R.id.custom_dialog_root_right);
		btn_bg = (LinearLayout) rootView.findViewById(R.id.btn_bg);
		divider = (TextView) rootView.findViewById(R.id.divider);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
		root_scroll_layout = (ScrollView) rootView.findViewById(R.id.custom_dialog_root_scroll_layout);
		content = (FrameLayout) rootView.findViewById(R.id.custom_dialog_root_content);
		btn_line = (TextView) rootView.findViewById(R.id.custom_dialog_root_btn_line);
		// Overlay for showProgress; it is built once here and added or removed from content, never
		// recreated.
		content_background = new TextView(getContext());
		// Semi-transparent white; being clickable, it takes touches that would otherwise reach the
		// content underneath while progress shows.
		content_background.setBackgroundColor(0x66ffffff);
		content_background.setClickable(true);
		content_background.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		content_background.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// Default left-button action is to dismiss. setCancleButton later swaps this for the
		// shared onClickListener, which also dismisses.
		left.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
	}

	
	/**
	 * Hides the title row and the line below it. setTitle or setIcon bring them back.
	 */
	public void setTitleGone(){
		SetViewUtils.setVisible(title_layout, false);
		SetViewUtils.setVisible(tit_xian, false);
	}
	
	/**
	 * Affects only lists built after this call, because returnListView reads the field when each
	 * row is drawn.
	 */
	public void setContentCenter(boolean contentCenter){
		this.contentCenter = contentCenter;
	}
	/**
	 * 显示右上角关闭按钮
	 * 
	 * */
	public void showCloseIcon(){
		// Shows the top-right close area and routes its click to the shared listener, whose close
		// case dismisses.
		custom_dialog_root_close_layout.setVisibility(View.VISIBLE);
		close_dialog.setOnClickListener(onClickListener);
	}
	/**
	 * 设置标题前的图标
	 * 
	 * */
	public void setIcon(int resId) {
		// Each view is revealed only if it is GONE, so a view set to INVISIBLE elsewhere stays
		// hidden; the same pattern appears in both setTitle overloads.
		if(title_layout.getVisibility() == View.GONE){
			SetViewUtils.setVisible(title_layout, true);
		}
		if(icon.getVisibility() == View.GONE){
			SetViewUtils.setVisible(icon, true);
		}
		if(tit_xian.getVisibility() == View.GONE){
			SetViewUtils.setVisible(tit_xian, true);
		}
		icon.setImageResource(resId);
	}

	/**
	 * 设置对话框标题
	 * 
	 * **/
	public void setTitle(String text) {
		
		// Reveals the title row, the title text and the line under it in the same GONE-only way as
		// setIcon, then sets the text.
		if(title_layout.getVisibility() == View.GONE){
			SetViewUtils.setVisible(title_layout, true);
		}
		if(title.getVisibility() == View.GONE){
			SetViewUtils.setVisible(title, true);
		}
		if(tit_xian.getVisibility() == View.GONE){
			SetViewUtils.setVisible(tit_xian, true);
		}
		title.setText(text);
	}

	/**
	 * Overrides Dialog.setTitle so titles set through the standard API land in this layout's title
	 * view, not the window title.
	 */
	@Override
	public void setTitle(CharSequence text) {
		if(title_layout.getVisibility() == View.GONE){
			SetViewUtils.setVisible(title_layout, true);
		}
		if(title.getVisibility() == View.GONE){
			SetViewUtils.setVisible(title, true);
		}
		if(tit_xian.getVisibility() == View.GONE){
			SetViewUtils.setVisible(tit_xian, true);
		}
		title.setText(text);
	}
	
	/**
	 * 设置对话框标题颜色
	 * 
	 * **/
	public void setTitleColor(int resId){
		// The argument is passed straight to setTextColor, so it must be a resolved colour value,
		// not a resource id.
		title.setTextColor(resId);
	}
	
	/**
	 * 设置对话框标题行数
	 * 
	 * **/
	public void setTitleLines(int line){
		title.setLines(line);
	}
	
	/**
	 * 设置对话框标题大小
	 * 
	 * **/
	public void setTitleSize(float size){
		title.setTextSize(size);
	}

	/**
	 * 设置对话框标题区域背景
	 * 
	 * **/
	public void setTitleBackgroundColor(int color) {
		// Also hides the line under the title, so a coloured title band is not followed by that
		// line.
		title_layout.setBackgroundResource(color);
		SetViewUtils.setVisible(tit_xian, false);
	}

	/**
	 * 设置对话框内容区域字符串内容
	 * 
	 * */
	public VipZjDialog setMessage(String msg) {
		// Returns this so calls chain, such as setMessage(...).setRightButton(...).
		message.setText(msg);
		return this;
	}
	/**
	 * resId is a colour resource, resolved through ContextCompat with the dialog's context.
	 */
	public VipZjDialog setMessageAndColor(String msg,int resId) {
		message.setText(msg);
		message.setTextColor(ContextCompat.getColor(context,resId));
		return this;
	}

	//字符串中关键字突出显示
	public void formatShow(String text, String first, String next,int color){
		// Does nothing for null or blank text, so the message keeps its earlier content. Only the
		// first occurrence of each keyword is coloured. Example: text "Pay 100 now" with first
		// "100" colours characters 4 to 7; a keyword not found is skipped.
		if(StringUtils.isNotBlank(text)){
			SpannableString styledText = new SpannableString(text);
			if(StringUtils.isNotBlank(first)){
				// indexOf returns -1 when the keyword is absent, which the next check uses to skip
				// the span.
				int start2 = text.indexOf(first);
				if(start2 != -1){
					int end2 = start2 + first.length();
					styledText.setSpan(new ForegroundColorSpan(color),
							start2, end2,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			// color is applied directly as a colour int in ForegroundColorSpan; if both keywords
			// match the same text, that range is simply coloured twice.
			if(StringUtils.isNotBlank(next)){
				int start4 = text.indexOf(next);
				if(start4 != -1){
					int end4 = start4 + next.length();
					styledText.setSpan(new ForegroundColorSpan(color),
							start4, end4,
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			message.setText(styledText);
		}
	}
	/**
	 * 设置对话框内容区域字符串内容
	 * @param msg
	 * @param isCenter
	 * @return
	 */
	public VipZjDialog setMessage(String msg,boolean isCenter) {
		// Replaces the message's layout params with wrap_content ones centred horizontally, so any
		// earlier width or margins from the layout are dropped.
		if(isCenter){
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
			message.setLayoutParams(layoutParams);
		}
		// Delegates to setMessage(String), so the text is set after the layout change either way.
		return setMessage(msg);
	}

	/**
	 * 设置对话框内容区域可交互文本
	 * 
	 * */
	public VipZjDialog setMessage(SpannableString styledText) {
		message.setText(styledText);
		return this;
	}

	/**
	 * 设置对话框内容区域带链接字符串
	 * 
	 * */
	public VipZjDialog setMessage(String msg, int autoLinkMask) {
		// Any value other than -1 turns on phone-number linking; the mask stays on the view for
		// later setMessage calls.
		if (-1 != autoLinkMask)
			message.setAutoLinkMask(Linkify.PHONE_NUMBERS);
		return setMessage(msg);
	}

	/**
	 * 得到设置对话框内容的文本对象
	 * 
	 * */
	public TextView getMessage() {
		return message;
	}
	/*-------------------------------------------------------设置内容区域开始--------------------------------------------------------------*/

	/**
	 * 设置对话框区域为列表
	 * 
	 * */
	public void setSingleItems(String[] items, int checkedItem,
			OnItemClickListener listener) {
		// Clears the content frame first, so any earlier list or custom view is replaced rather
		// than stacked.
		content.removeAllViews();
		content.addView(returnListView(items, checkedItem, listener));
	}

	/**
	 * 设置对话框区域为列表
	 * 
	 * **/
	public void setSingleItems(String[] items, int checkedItem,
			boolean isNoButton, OnItemClickListener listener) {
		content.removeAllViews();
		content.addView(returnListView(items, checkedItem, isNoButton, listener));
	}
	/**
	 * 设置对话框区域为列表
	 * 
	 * **/
	public void setMoreItems(String[] items, String checkedItem,
			boolean isNoButton,DataCallBack callBack) {
		// Shows the cancel and confirm controls in the title row; cancel only dismisses, and the
		// callback receives nothing.
		titlequxiao.setVisibility(View.VISIBLE);
		titlequeding.setVisibility(View.VISIBLE);
		titlequxiao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		// Confirm sends the current index string to the callback, then dismisses.
		titlequeding.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				callBack.execute(index);
				dismiss();
			}
		});
		// No item listener is passed, because returnMoreListView installs its own toggling
		// listener on the list.
		content.removeAllViews();
		content.addView(returnMoreListView(items, checkedItem, isNoButton, null));
	}
	
	public ListView returnMoreListView(String[] items, String checkedItem,boolean isNoButton, OnItemClickListener listener){
		// Resets the selection to the caller's starting string each time a list is built; a null
		// checkedItem turns into the text "null".
		index = checkedItem + "";
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		// A transparent selector and cache colour hint stop the default press highlight and dark
		// fade on the rounded dialog background.
		listView.setSelector(new ColorDrawable(0));;
		if(isNoButton)listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		final ArrayAdapter<String> listAdaper = new ArrayAdapter<String>(getContext(), R.layout.dialog_list_item, items) {
			
			@Override
			public View getView(final int position, View convertView, ViewGroup parent) {
				if (null == convertView)
					convertView = getLayoutInflater().inflate(
							R.layout.dialog_list_item, null);
				// The check mark is shown when CustomDialog.hasEntry finds this position's string
				// in index, and hidden otherwise, so recycled rows never keep an old mark.
				if(CustomDialog.hasEntry(index, String.valueOf(position))){
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
				}else{
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
				}
				// With no bottom buttons, the row separator is hidden on the last row. For three
				// items, rows 0 and 1 show it and row 2 does not.
				if(isNoButton)
					SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items.length-1);
				((TextView) convertView
						.findViewById(R.id.dialog_list_item_title))
						.setText(getItem(position));
				return convertView;
			}
		};
		listView.setAdapter(listAdaper);
			listView.setOnItemClickListener(new OnItemClickListener() {
				
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Position 0 is exclusive: choosing it sets index to "0". Choosing any other
					// row first clears a "0", then toggles that position. Example: "2" then tap 5
					// gives "2,5"; tap 0 gives "0"; tap 3 gives "3".
					if(position == 0){
						index = "0";
					}else{
						if("0".equals(index)){
							index = "";
						}
						String tem = String.valueOf(position);
						if(TextUtils.isEmpty(index)){
							index = tem;
						}else{
							// A position already in the string is removed through
							// CustomDialog.removeEntry, so a second tap unselects it.
							if(CustomDialog.hasEntry(index, tem)){
								index = CustomDialog.removeEntry(index, tem);
							}else{
								index =  index + "," + tem;
							}
						}
					}
					// Redraws every row so getView re-checks hasEntry against the new index.
					listAdaper.notifyDataSetChanged();
				}
			});
		return listView;
	}

	/**
	 * 设置对话框区域为列表 默认选中某项头部带点
	 * 
	 * **/
	public void setSingleItems(ArrayList<ServiceType> items,
			boolean isCheckedItem, int checkedItem, boolean isNoButton,
			OnItemClickListener listener) {
		content.removeAllViews();
		content.addView(returnListView(items, isCheckedItem, checkedItem,
				isNoButton, listener));
	}

	/**
	 * 设置对话框区域为列表 默认选中某项头部带点
	 * 
	 * **/
	public void setSingleItems(String[] items, boolean isCheckedItem,
			int checkedItem, boolean isNoButton, OnItemClickListener listener) {
		content.removeAllViews();
		content.addView(returnListView(items, isCheckedItem, checkedItem,
				isNoButton, listener));
	}

	/**
	 * Shorthand that builds the list as if bottom buttons are present, so no rounded bottom
	 * background is set.
	 */
	public ListView returnListView(String[] items, int checkedItem,
			OnItemClickListener listener) {
		return returnListView(items, checkedItem, false, listener);
	}

	/**
	 * @param items
	 *            展示内容
	 * @param checkedItem
	 *            设置选中
	 * @param isNoButton
	 *            是否无底部按钮
	 * @param listener
	 *            点击事件
	 */
	public ListView returnListView(String[] items, int checkedItem,
			boolean isNoButton, OnItemClickListener listener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(new ColorDrawable(0));;
		// With no buttons, the list itself takes the rounded bottom background, since the button
		// bar that would end the dialog is absent.
		if(isNoButton)listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.dialog_list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (null == convertView)
					convertView = getLayoutInflater().inflate(
							R.layout.dialog_list_item, null);
				if(position == checkedItem){
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
				}else{
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
				}
				// Hides the separator on the last row only when there are no buttons, like
				// returnMoreListView.
				if(isNoButton)
					SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items.length-1);
					// contentCenter is read each time a row is drawn, not copied when the adapter
					// is built.
					if(contentCenter)
						((TextView) convertView
								.findViewById(R.id.dialog_list_item_title))
								.setGravity(Gravity.CENTER);
				((TextView) convertView
						.findViewById(R.id.dialog_list_item_title))
						.setText(getItem(position));
				convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
				return convertView;
			}

		});
		if (null != listener)
			listView.setOnItemClickListener(listener);
		return listView;
	}
	/**
	 * 默认选中带头部标识
	 * @param items
	 * @param isCheckedItem
	 * @param checkedItem
	 * @param isNoButton
	 * @param listener
	 * @return
	 */
	public ListView returnListView(String[] items,boolean isCheckedItem, int checkedItem,
			boolean isNoButton, OnItemClickListener listener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(new ColorDrawable(0));
		if(isNoButton)listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
		listView.setDividerHeight(0);
		listView.setCacheColorHint(0);
		listView.setAdapter(new ArrayAdapter<String>(getContext(),
				R.layout.dialog_list_item, items) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (null == convertView)
					convertView = getLayoutInflater().inflate(
							R.layout.dialog_list_item, null);
				// When isCheckedItem is false, the check image's visibility is not touched, so
				// each row keeps whatever the layout or a recycled view had.
				if(isCheckedItem){
					if(position == checkedItem){
					convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
					}else{
						convertView.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
					}
				}
				if(isNoButton)
					SetViewUtils.setVisible(convertView.findViewById(R.id.dialog_list_item_lins), position < items.length-1);
				((TextView) convertView
						.findViewById(R.id.dialog_list_item_title))
						.setText(getItem(position));
				return convertView;
			}

		});
		if (null != listener)
			listView.setOnItemClickListener(listener);
		return listView;
	}

	/**
	 * @param items
	 *            展示内容
	 * @param checkedItem
	 *            设置选中
	 * @param isNoButton
	 *            是否无底部按钮
	 * @param listener
	 *            点击事件
	 */
	public ListView returnListView(ArrayList<ServiceType> items,
			boolean isCheckedItem, int checkedItem, boolean isNoButton,
			OnItemClickListener listener) {
		ListViewForScrollView listView = new ListViewForScrollView(getContext());
		listView.setSelector(new ColorDrawable(0));;
		if (isNoButton)
			listView.setBackgroundResource(R.drawable.custom_dialog_bottom_bg);
		listView.setDividerHeight(0);
		// Rows are drawn by AirportServiceSearchServiceTypeAdapter from the ServiceType list;
		// unlike the String versions, no cache colour hint is set.
		listView.setAdapter(new AirportServiceSearchServiceTypeAdapter(context,items));
		if (null != listener)
			listView.setOnItemClickListener(listener);
		return listView;
	}

	/*------------------------------------------------------设置内容区域结束---------------------------------------------------------------*/

	/* 设置按钮点击事件开始 */
	public VipZjDialog setLeftButton(String text,	View.OnClickListener listener) {
		// Stores the listener and shows the button bar. A null or blank text keeps the layout's
		// default label.
		leftListener = listener;
		if (StringUtils.isNotBlank(text))
			left.setText(text);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		// The divider between buttons shows only when the right button is also visible, so calling
		// setRightButton afterwards updates it again.
		if (right.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public VipZjDialog setLeftButton(	View.OnClickListener listener) {
		return setLeftButton(null,listener);
	}
	public VipZjDialog setCancleButton(String text) {
		left.setText(text);
		// Routes the left click through the shared listener, whose left case dismisses.
		left.setOnClickListener(onClickListener);
		btn_bg.setVisibility(View.VISIBLE);
		left.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		// Makes this a single cancel button by hiding the right button and the divider; calling
		// setRightButton later shows them again.
		right.setVisibility(View.GONE);
		divider.setVisibility(View.GONE);
		return this;
	}
	View.OnClickListener leftListener;
	View.OnClickListener rightListener;
	public VipZjDialog setRightButton(String str,	View.OnClickListener listener) {
		rightListener = listener;
		if (StringUtils.isNotBlank(str))
			right.setText(str);
		// The right click goes through the shared listener, which decides between the caller's
		// listener and dismissing.
		right.setOnClickListener(onClickListener);
		right.setVisibility(View.VISIBLE);
		btn_bg.setVisibility(View.VISIBLE);
		btn_line.setVisibility(View.VISIBLE);
		if (left.getVisibility() == View.GONE) {
			divider.setVisibility(View.GONE);
		} else {
			divider.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public VipZjDialog setRightButton(	View.OnClickListener listener) {
		return setRightButton(null,listener);
	}

	/**
	 * Shared handler for close, left and right, chosen by view id. Ids not listed do nothing.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.custom_dialog_root_close_dialog:
				dismiss();
				break;
			case R.id.custom_dialog_root_left:
				dismiss();
				break;
			case R.id.custom_dialog_root_right:
				// With a listener set, the dialog stays open and the listener is skipped while
				// progress is visible, so repeated taps during loading are ignored. With no
				// listener, the right button just dismisses.
				if(rightListener != null){
					if (!isProgressVal())
						rightListener.onClick(v);
				}else{
					dismiss();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Adding a view that already has a parent throws, so each showProgress must be matched by
	 * closeProgerss before it is called again.
	 */
	public void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
		// The overlay goes on top of the content frame, taking its touches until closeProgerss
		// removes it.
		content.addView(content_background);
	}

	/**
	 * INVISIBLE, not GONE, keeps the bar's space in the layout, and isProgressVal reads false
	 * again.
	 */
	public void closeProgerss() {
		progressBar.setVisibility(View.INVISIBLE);
		content.removeView(content_background);
	}
	
	/**
	 * True only while the bar is VISIBLE; the shared listener uses this to block the right button.
	 */
	public boolean isProgressVal(){
		return progressBar.getVisibility() == View.VISIBLE;
	}

	public TextView getLeft() {
		return left;
	}

	public TextView getRight() {
		return right;
	}
	/*------------------------------------------------------设置按钮结束--------------------------------------------------------------*/
	
	public View setCustomView(int id){
		// Inflated with no parent, so the layout's root layout_ attributes are not applied. The
		// view is returned so the caller can find its children.
		content.removeAllViews();
		View view = this.getLayoutInflater().inflate(id, null);
		content.addView(view);
		return view;
	}

	/**
	 * Takes effect only at the next showDialog call.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public void setGravity(int gravity) {
		this.gravity = gravity;
	}
	
	/**
	 * 设置标题居中
	 * @param gravity 居中 = Gravity.CENTER,
	 * */
	public void setTitleGravity(int gravity){
		title.setGravity(gravity);
	}

	public void setCustomView(View v) {
		// Hides the whole message area and adds the view on top of whatever content already holds,
		// without clearing it first.
		SetViewUtils.setVisible(rootView.findViewById(R.id.custom_dialog_root_message_layout), false);
		content.addView(v);
	}

	public void setRootViewBg(int resId){
		rootView.setBackgroundResource(resId);
	}
	/**
	 * Window attributes are written just before super.show, so width, gravity and the height cap
	 * reflect the latest setters.
	 */
	public void showDialog() {
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Example: a 1080px screen at density 3 gives 1080 - 150 = 930px for TYPE_WRAP.
		if (type == TYPE_WRAP)
			params.width = screenWidth - ScreenUtils.dip2px(getContext(), 50);
		else if (type == TYPE_FULL)
			params.width = screenWidth;
		params.gravity = gravity;
		// Must run before the window is shown, so the scroll area's height is capped when the
		// first layout happens.
		cutHeight();
		getWindow().setAttributes(params);
		super.show();
	}

	/**
	 * Bottom sheet with no vertical offset.
	 */
	public void showDialogBottom() {
		showDialogBottom(0);
	}

	/**
	 * Full-width sheet pinned to the bottom with its own window animation; i becomes params.y, the
	 * offset from the bottom edge under BOTTOM gravity.
	 */
	public void showDialogBottom(int i) {
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);
		dialogWindow.setWindowAnimations(R.style.dialogWindowAnim);
		int screenWidth = ScreenUtils.getScreenWidth(context);
		WindowManager.LayoutParams params = dialogWindow.getAttributes();
		
		params.width = screenWidth;
		
		// Measures content with no size limit to get its natural height before the window is
		// sized.
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		content.measure(w, h);
		// Height is capped at 300dp only when content reaches it; shorter content keeps the
		// window's own height.
		if(content.getMeasuredHeight() >= ScreenUtils.dip2px(getContext(), 300)){
			params.height = ScreenUtils.dip2px(getContext(), 300);
		}
		// Set on the same attributes object before setAttributes, so offset and size are applied
		// together.
		params.y = i;
		dialogWindow.setAttributes(params);
		show();
	}
	/**
	 * Measures the scroll area with no limits and, when it reaches three quarters of the screen
	 * height, fixes its height there. Example: on a 1920px screen the cap is 1440px. The cast
	 * needs the scroll area's parent to be a RelativeLayout.
	 */
	private void cutHeight(){
			int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			root_scroll_layout.measure(w, h);
			// Integer math multiplies before dividing, so 1920 * 3 / 4 gives exactly 1440.
			if(root_scroll_layout.getMeasuredHeight() >= ScreenUtils.getScreenHeight(getContext())*3/4)
				((RelativeLayout.LayoutParams) root_scroll_layout.getLayoutParams()).height = ScreenUtils.getScreenHeight(getContext())*3/4;
	}
	/**
	 * @param b
	 *            对话框高度为屏幕宽度的 1/b
	 */
	public void setDialogHeight(int b) {
		// Writes the height into the window's live attributes object; a later showDialog or
		// showDialogBottom passes it to setAttributes. b of 0 throws ArithmeticException.
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Example: a screen width of 1080 with b = 3 gives 360px.
		params.height = screenWidth / b;
	}

	/**
	 * @param a
	 *            对话框高度为屏幕宽度的 a/b
	 */
	public void setDialogHeight(int a, int b) {
		int screenWidth = ScreenUtils.getScreenWidth(getContext());
		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Multiplying first keeps precision: 1080 * 2 / 3 = 720, while 1080 / 3 * 2 could lose
		// part of a pixel for other widths.
		params.height = screenWidth * a / b;
	}

	@Override
	public void dismiss() {
		// The listener is called after the window closes, for every dismiss path including the
		// shared click handler.
		super.dismiss();
		if (onDialogChangeListener != null)
			onDialogChangeListener.onDismiss();
	}
	
	public void setOnDialogChangeListener(OnDialogChangeListener onDialogChangeListener){
		this.onDialogChangeListener = onDialogChangeListener;	
	}

	OnDialogChangeListener onDialogChangeListener;

	/**
	 * Package-private callback, so only classes in this package can register through
	 * setOnDialogChangeListener.
	 */
	interface OnDialogChangeListener {
		public void onDismiss();
	}

	/**
	 * Both arguments are background resources such as drawables or selectors, set on the button
	 * views as they are.
	 */
	public void setButnBgColor(int leftButnBgRid, int rightButnBgRid) {
		this.left.setBackgroundResource(leftButnBgRid);
		this.right.setBackgroundResource(rightButnBgRid);
	}
	public void setButnTextColor(int leftButnBgRid, int rightButnBgRid) {
		// Unlike setTitleColor, these ids are colour resources resolved through ContextCompat.
		this.left.setTextColor(ContextCompat.getColor(context,leftButnBgRid));
		this.right.setTextColor(ContextCompat.getColor(context,rightButnBgRid));
	}

	public void setButnBgColor(int leftButnBgRid, int rightButnBgRid,
			int leftBtnTextStyle, int rightBtnTextStyle) {
		this.left.setBackgroundResource(leftButnBgRid);
		this.right.setBackgroundResource(rightButnBgRid);
		// Applies a text-appearance style resource to each button, which can override colour and
		// size set earlier.
		this.left.setTextAppearance(context, leftBtnTextStyle);
		this.right.setTextAppearance(context, rightBtnTextStyle);

	}

	public View getRootView() {
		return rootView;
	}
}
