/*
 * Shows a full-screen, bottom-anchored price breakdown made of three parts. These are an
 * always-expanded list of PriceInfo items, an optional total row, and an optional GroupButton
 * placed in a bottom container. The constructor inflates the layout and wires three close targets
 * plus a tap-to-close touch handler. Each public showDialog variant loads the adapter, computes
 * the total where it applies, and ends in the private showDialog, which re-expands groups, sizes
 * the window and shows it. Each dismissal detaches the button and, when a listener is set, hands
 * the button back to it.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.PriceInfoAdatper;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 类名： DHCPriceInfoDialog<br>
 * 功能： 自定义Dialog<br>
 */
@SuppressLint("InlinedApi")
public class DHCPriceInfoDialog extends Dialog implements View.OnTouchListener {

	private TextView title;
	private LinearLayout price_layout;
	private TextView total_price;
	private TextView total_price_tv;
	ScrollViewForListView listView;
	private PriceInfoAdatper adatper;
	/**
	 * Receives the detached button on every dismiss; while null, the button is only removed.
	 */
	private DHCPriceInfoClickListener dhcPriceInfoClickListener;
	private Context context;

	public DHCPriceInfoDialog(Context context) {
		super(context, R.style.MMyDialog);
		this.context = context;
		init_widget();
	}

	/**
	 * A view can have only one parent, so the same button can be passed again only after a dismiss
	 * has removed it from view_2.
	 */
	public void setGroupButton(GroupButton groupButton){
		this.groupButton = groupButton;
		view_2.addView(this.groupButton);
	}
	private GroupButton groupButton;
	private boolean isgp =false;
	/**
	 * Skips adding the button when isbuttonnull() reports true, but still stores it, so dismiss
	 * tries to remove it and hands it to the listener anyway.
	 */
	public void setGpGroupButton(GroupButton groupButton)
	{
		this.groupButton = groupButton;
		if(!groupButton.isbuttonnull()){
			view_2.addView(this.groupButton);
		}
	}
	private RelativeLayout view_2;
	@Override
	public void dismiss() {
		// The button is always detached so the same button can be added again later; it is handed
		// back only when a listener is set.
		view_2.removeView(groupButton);
		if(dhcPriceInfoClickListener != null){
			dhcPriceInfoClickListener.dismiss(groupButton);
		}
		super.dismiss();
	}
	public void setDhcPriceInfoClickListener(
			DHCPriceInfoClickListener dhcPriceInfoClickListener) {
		this.dhcPriceInfoClickListener = dhcPriceInfoClickListener;
	}

	private View backView;
	/**
	 * Runs once from the constructor, so every field used by the show methods, onTouch and dismiss
	 * is set before any of them can run.
	 */
	private void init_widget() {
		RelativeLayout main = (RelativeLayout) getLayoutInflater().inflate(R.layout.price_info_dialog, null);
		title = (TextView) main.findViewById(R.id.price_info_title);
		price_layout = (LinearLayout) main.findViewById(R.id.price_info_total_price_layout);
		total_price = (TextView) main.findViewById(R.id.price_info_total_price);
		total_price_tv = (TextView) main.findViewById(R.id.price_info_total_price_tv);
		listView = (ScrollViewForListView) main.findViewById(R.id.price_info_listview);
		view_2 = (RelativeLayout) main.findViewById(R.id.view_2);
		RelativeLayout close = (RelativeLayout) main.findViewById(R.id.price_info_close_layout);
		ImageView img_close = (ImageView) main.findViewById(R.id.img_closemine);
		backView = main.findViewById(R.id.back_view);
		// The back view, the close image and the close layout share the same isShowing-guarded
		// dismiss, so each one goes through the overridden dismiss and releases the button.
		backView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, DHCPriceInfoDialog.class);
				if(isShowing()){
					dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		img_close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View clickedView) {
				MethodInfo.onClickEventEnter(clickedView, DHCPriceInfoDialog.class);
				if(isShowing()){
					dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
				MethodInfo.onClickEventEnd();
			}
		});
		// The expand arrow is removed because groups are forced open and cannot be collapsed.
		listView.setGroupIndicator(null);  
		adatper = new PriceInfoAdatper(context);
		listView.setAdapter(adatper);
		// Besides expanding groups, this call installs the group-click listener; groups that later
		// data loads add are expanded by the call in the private showDialog.
		lockExpendList();
		setContentView(main);
		
		setCanceledOnTouchOutside(true);
		close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View clickedView) {
				MethodInfo.onClickEventEnter(clickedView, DHCPriceInfoDialog.class);
				if(isShowing()){
					dismiss();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(clickedView);
				MethodInfo.onClickEventEnd();
			}
		});
		// Both the scroll view and the list send their touches to onTouch, which closes the dialog
		// on a tap that did not drag.
		main.findViewById(R.id.price_info_scrollview).setOnTouchListener(this);
		listView.setOnTouchListener(this);
	}
	
	public void setTitle(String title){
		SetViewUtils.setView(this.title, title);
	}
	
	/**
	 * 功能:设置总计标题
	 * @param title
	 */
	public void setTotalTitle(String title){
		SetViewUtils.setView(this.total_price_tv, title);
	}
	
	/**
	 * Loads the list with the one-argument refresh and skips the total calculation, so the total
	 * row keeps whatever visibility and text an earlier call left.
	 */
	public void showDialog(String title, ArrayList<PriceInfo>list){	
		setTitle(title);
		adatper.refreshAdapter(list);
		showDialog();
	}
	/**
	 * 展开listview的expendable
	 */
	private void lockExpendList() {
		// Only groups present at this moment are expanded, which is why this runs again on every
		// show after the data is refreshed.
		int count = listView.getExpandableListAdapter().getGroupCount();
		for (int i = 0; i < count; i++){
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parent, View groupView,
					int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, groupView, groupPosition);
				// Returning true consumes the group click, so groups stay expanded.
				return true; // 这个地方改为false就可以点击
			}
		});
	}
	/**
	 * 
	 * @param list
	 * @param isSyncTotal 是否同步总价
	 * @param totalVisible 是否显示总计
	 * @param groupButton 自定义底部按钮
	 */
	public void showDialog(ArrayList<PriceInfo>list,boolean isSyncTotal,boolean totalVisible,GroupButton groupButton){
		// The list is shown first and the button is then added to the dialog that is already
		// visible.
		showDialog(list, isSyncTotal, totalVisible);
		setGroupButton(groupButton);
	}
	public void gpshowDialog(ArrayList<PriceInfo>list,boolean isSyncTotal,boolean totalVisible,GroupButton groupButton){
		showDialog(list, isSyncTotal, totalVisible);
		setGpGroupButton(groupButton);
		isgp =true;
	}
	/**
	 * 
	 * @param list
	 * @param isSyncTotal 是否同步总价
	 * @param totalVisible 是否显示总计
	 */
	public void showDialog(ArrayList<PriceInfo>list,boolean isSyncTotal,boolean totalVisible){	
		double total = 0.0;
		double refundsTotal = 0.0;
		if(adatper != null){
			// An item named 退票计算总价 is pulled out of the list and its total kept as the amount to
			// display. Other non-null items are kept in order, and null items are dropped.
			ArrayList<PriceInfo>nList = new ArrayList<PriceInfo>();
			if(list != null){
				for(int i = 0; i < list.size(); i++){
					PriceInfo priceInfo = list.get(i);
					if(priceInfo != null){
						if(StringUtils.equals(priceInfo.getName(), "退票计算总价")){
							refundsTotal = priceInfo.getTotoalPrice();
						}else{
							nList.add(priceInfo);
						}
					}
				}
			}
			// If filtering left nothing, the original list is kept as it was, including any
			// refund-total item or null entries.
			if(nList.size() > 0){
				list = nList;
			}
			adatper.refreshAdapter(list,isSyncTotal);
			// With a null list the adapter is still refreshed, but the total row is left as it
			// was.
			if(list != null){
				double extraTotal = 0.0;//数量总和不含附加
				double extraViewTotal = 0.0;//附加费总和
				for(int i = 0; i < list.size(); i++){
					PriceInfo priceInfo = list.get(i);
					if(priceInfo != null){
						// Items carrying one of these three surcharge names are summed apart from
						// all other items, and both sums go through Arith.add.
						if("配送费".equals(priceInfo.getName()) || "保险".equals(priceInfo.getName()) || "服务费".equals(priceInfo.getName())){
							extraViewTotal = Arith.add(extraViewTotal, priceInfo.getTotoalPrice());
						}else{
							extraTotal = Arith.add(extraTotal, priceInfo.getTotoalPrice());
						}
					}
				}
				// A non-positive base with nonzero surcharges shows the surcharges alone. Base 0
				// with surcharges 20 gives 20, and base -30 with surcharges 20 also gives 20,
				// while base 100 with surcharges 20 gives 120.
				if(extraViewTotal !=0 && extraTotal <= 0){
					total = extraViewTotal;
				}else{
					total = Arith.add(extraTotal, extraViewTotal);
				}
				// A refund item worth 0, or no refund item at all, falls back to the computed
				// total.
				if(refundsTotal == 0.0){
					refundsTotal = total;
				}
				// The total row is hidden only when the amount is exactly 0 and syncing is off;
				// with syncing on, a zero total is still shown.
				if(0.0 == refundsTotal && !isSyncTotal){
					SetViewUtils.setVisible(price_layout, false);
				}else{
					// totalVisible never hides the row; it only decides whether a negative amount
					// is clamped. With -15, false shows 0 and true shows -15.
					if(!totalVisible){
						if(refundsTotal < 0.0){
							total = 0.0;
						}else{
							total = refundsTotal;
						}
					}else{
						total = refundsTotal;
					}
					SetViewUtils.setVisible(price_layout, true);
					SetViewUtils.setView(total_price, FormatUtils.formatPrice(total));
				}
			}
		}
		showDialog();
	}
	public void showDialog(ArrayList<PriceInfo>list){
		showDialog(list, true, true);
	}
	/**
	 * Groups are re-expanded because the adapter may hold new data. The window then fills the
	 * screen with a transparent background, so only the inflated layout is drawn.
	 */
	private void showDialog(){
		lockExpendList();
		Window window = getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height=WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(params);
		getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		show();
	}

	/**
	 * 单位：dp(dip) px：像素
	 */
	private int dpToPx(Context context, float dp){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
	}
	/**
	 * Stays true until a move in the current gesture passes the 10-pixel threshold, and every
	 * release resets it to true.
	 */
	boolean dis = true;
	/**
	 * Holds the ACTION_DOWN position; moves are measured from it rather than from the previous
	 * move, so distance adds up over the whole gesture.
	 */
	private PointF last = new PointF();
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// While the dialog is hidden, touches pass through without touching the drag flag.
		if(!isShowing()){
			return false;
		}
        PointF now = new PointF(event.getX(), event.getY());  
        switch (event.getAction()) {  
		            case MotionEvent.ACTION_DOWN: //单点触摸 
		            	last.set(now);
						break;  
		            case MotionEvent.ACTION_MOVE://单点滑动
		            	 float dx = now.x - last.x;
		                 float dy = now.y - last.y; 
		                 // A move counts as a drag when either axis passes 10 pixels, so a swipe
		                 // does not dismiss on release.
		                 if(Math.abs(dx)>10||Math.abs(dy)>10){
		                	  dis = false;
		                 }
		            	break;
		            case MotionEvent.ACTION_POINTER_UP:
		            case MotionEvent.ACTION_UP: //离开屏幕  
		            	// A release without a drag closes the dialog and consumes the event; after
		            	// a drag the flag is only reset, so the next gesture starts as a tap.
		            	// Example: down at (100,200) and a move to (105,215) give dy 15, so that
		            	// release does not close.
		            	if(dis){
		            		dis = true;
		            		dismiss();
		            		return true;
		            	}else{
		            		dis = true;
		            	}
		            	break;
		            default: 
        }  
		// Every other path returns false, so the scroll view and the list still scroll and handle
		// their own touches.
		return false;
	}
	
	/**
	 * In the code shown, only dismiss(GroupButton) is called, from the overridden dismiss, after
	 * the button has been removed from view_2.
	 */
	public interface DHCPriceInfoClickListener{
		public void btnClick();

		public void dismiss(GroupButton groupButton);
		
	 }

	
}
