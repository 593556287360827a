/*
 * A full-screen dialog anchored to the bottom whose body container is filled with one of several
 * content views before it is shown: a title and text, a list of notice entries, car model rules,
 * or a service list. The constructor inflates the shell once and keeps references to the title,
 * text and container views. Each refresh method and showDialog overload ends in showDialog(),
 * which sizes the window and starts its animation. Touches on the scroll view go through onTouch,
 * which uses the dis flag and the last point to dismiss on a tap but not after a drag.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.libary.customview.FlowLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.rentcar.entity.CarModelDetails;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class PromotDialog extends Dialog implements View.OnTouchListener{
	/**
	 * Set to false only by a drag in ACTION_MOVE, and reset to true on every ACTION_UP or
	 * ACTION_POINTER_UP, so each gesture starts out as a tap that will dismiss.
	 */
	boolean dis = true;  
	Context context;
	private LinearLayout content_layout;
	private TextView flight_order_edit_services_title;
	private TextView flight_order_edit_services_context;
	/**
	 * Holds the point of the most recent ACTION_DOWN. ACTION_MOVE measures from here rather than
	 * from the previous move, so the distance builds up over the whole gesture.
	 */
	private PointF last = new PointF();

	public PromotDialog(Context context) {
		super(context,R.style.MyDialog);
		this.context = context;
		init_widget();
	}
	/**
	 * The touch listener sits on the scroll view only, so touches elsewhere in the shell never
	 * reach onTouch. setCanceledOnTouchOutside(false) stops taps outside the window from closing
	 * it, which leaves the close button, the content click and the scroll-view tap as the ways
	 * out.
	 */
	private void init_widget() {
		View view = getLayoutInflater().inflate(R.layout.promot_dialog, null);
		content_layout = (LinearLayout) view.findViewById(R.id.promoto_dialog_content_layout);
		flight_order_edit_services_title = (TextView) view.findViewById(R.id.promoto_title);
		flight_order_edit_services_context = (TextView) view.findViewById(R.id.promoto_context);
		view.findViewById(R.id.promoto_close_layout).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isShowing()){
					dismiss();
				}
			}
		});
		view.setFocusable(true);
		view.setLongClickable(true);
		view.findViewById(R.id.promoto_dialog_scrollview).setOnTouchListener(this);
		this.setContentView(view);
		this.setCanceledOnTouchOutside(false);
	}
	/**
	 * Replaces whatever the container held with v. If v or the container is null, the old content
	 * stays. The click listener set here replaces any listener v already had.
	 */
	public void customContentView(View v){
		if(content_layout != null && v != null){
			content_layout.removeAllViews();
			/**
			 * 给弹窗主体添加点击消失的事件
			 */
			v.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					dismiss();
				}
			});
			content_layout.addView(v);
		}
	}
	public void refreshCarModel(CarModelDetails data) {
		View view = getLayoutInflater().inflate(R.layout.rentcar_product_description_dialog, null);
		LinearLayout reservationRuleLayout=(LinearLayout) view.findViewById(R.id.reservation_rule_layout);
		TextView reservationRuleText=(TextView) view.findViewById(R.id.reservation_rule_tv);
		LinearLayout waitRuleLayout=(LinearLayout) view.findViewById(R.id.wait_rule_layout);
		TextView waitRuleText=(TextView) view.findViewById(R.id.wait_rule_tv);
		LinearLayout cancellationRuleLayout=(LinearLayout) view.findViewById(R.id.cancellation_rule_layout);
		TextView cancellationRuleText=(TextView) view.findViewById(R.id.cancellation_rule_tv);
		LinearLayout serviceAdvantageLayout=(LinearLayout) view.findViewById(R.id.service_advantage_layout);
		FlowLayout serviceAdvantageFlowLayout=(FlowLayout) view.findViewById(R.id.service_advantage_flowlayout);
		LinearLayout serviceStandardLayout=(LinearLayout) view.findViewById(R.id.service_standard_layout);
		TextView serviceStandardText=(TextView) view.findViewById(R.id.service_standard_tv);
		// A section's layout is made visible only when its text is not blank. Blank sections keep
		// whatever visibility the inflated layout gives them.
		if(StringUtils.isNotBlank(data.getYygz())){
			SetViewUtils.setVisible(reservationRuleLayout, true);
			SetViewUtils.setView(reservationRuleText, data.getYygz());
		}
		if(StringUtils.isNotBlank(data.getDdgz())){
			SetViewUtils.setVisible(waitRuleLayout, true);
			SetViewUtils.setView(waitRuleText,  data.getDdgz());
		}
		if(StringUtils.isNotBlank(data.getQxgz())){
			SetViewUtils.setVisible(cancellationRuleLayout, true);
			SetViewUtils.setView(cancellationRuleText,  data.getQxgz());
		}
		if(StringUtils.isNotBlank(data.getFwbz())){
			SetViewUtils.setVisible(serviceStandardLayout, true);
			SetViewUtils.setView(serviceStandardText,  data.getFwbz());
		}
		if(StringUtils.isNotBlank(data.getFwys())){
			SetViewUtils.setVisible(serviceAdvantageLayout, true);
			// The whole fwys string is handed to TravelLogic.addFlowLayoutView, which fills the
			// flow layout with items built from service_advantage_dialog_item.
			TravelLogic.addFlowLayoutView(serviceAdvantageFlowLayout, R.layout.service_advantage_dialog_item, data.getFwys(), context);
		}
		// customContentView first clears the container, so content from an earlier call is not
		// kept alongside this one.
		customContentView(view);
		showDialog();
	}
	/**
	 * Sets only the title and text views and leaves content_layout as it is, so content from an
	 * earlier refresh stays visible under the new text.
	 */
	public void showDialog(String title,String content){
		SetViewUtils.setView(flight_order_edit_services_title, title);
		SetViewUtils.setView(flight_order_edit_services_context, content);
		showDialog();
	}
	/**
	 * 显示须知列表
	 */
	public void showDialog(String title,List<FlightDialogNoticeInfo> d){
		SetViewUtils.setView(flight_order_edit_services_title, title);
		// The container is cleared even when d is null or empty, so in that case the dialog shows
		// only the title.
		content_layout.removeAllViews();
		if(d != null && !d.isEmpty()){
			for(int i=0; i<d.size(); i++){
				FlightDialogNoticeInfo info = d.get(i);
				String title2=info.getTitle();
				String content2=info.getContent();
				// An entry missing either its title or its content is skipped. For example, three
				// entries where one has empty content produce two rows.
				if(TextUtils.isEmpty(title2) || TextUtils.isEmpty(content2)){
					continue;
				}
				addChildydxzView(title2, content2);
			}
		}
		showDialog();
	}
	/**
	 * 预定须知
	 */
	private void addChildydxzView(String title,String content){
		// Each row is a fresh inflation added to the end of content_layout, so rows appear in list
		// order with white title and value text.
		View view = LayoutInflater.from(context).inflate(R.layout.hotel_room_internationalinfo_dialog_ydxz_item, null);
		TextView hotel_room_internationalinfo_dialog_ydxz_item_title=(TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_title);
		TextView hotel_room_internationalinfo_dialog_ydxz_item_value=(TextView) view.findViewById(R.id.hotel_room_internationalinfo_dialog_ydxz_item_value);
		SetViewUtils.setView(hotel_room_internationalinfo_dialog_ydxz_item_title, title);
		hotel_room_internationalinfo_dialog_ydxz_item_title.setTextColor(context.getResources().getColor(R.color.white));
		hotel_room_internationalinfo_dialog_ydxz_item_value.setTextColor(context.getResources().getColor(R.color.white));
		SetViewUtils.setView(hotel_room_internationalinfo_dialog_ydxz_item_value, content);
		content_layout.addView(view);
	}
	public void refreshServiceInfo(String qymc, ArrayList<String> servicedata) {
		View v=getLayoutInflater().inflate(R.layout.service_info_dialog, null);
		TextView service_info_dialog_passageway_name=(TextView) v.findViewById(R.id.service_info_dialog_passageway_name);
		SetViewUtils.setView(service_info_dialog_passageway_name,qymc);
		ListViewForScrollView service_info_dialog_listview=(ListViewForScrollView) v.findViewById(R.id.service_info_dialog_listview);
		// The adapter keeps this same list reference, and getCount and getView read it each time
		// they are called.
		final ArrayList<String> items=servicedata;
		service_info_dialog_listview.setAdapter(new ArrayAdapter<String>(context, R.layout.service_info_dialog_adapter,items) {
			@Override
			public int getCount() {
				// Guards against a null list by reporting zero rows, which leaves the list view
				// empty.
				return items==null?0:items.size();
			}
			@Override
			@NonNull
			public View getView(final int position, View v, ViewGroup parent) {
				// A recycled row is reused as is, and only its text is bound again for the new
				// position.
				if (v == null) {
					 v=LayoutInflater.from(context).inflate(R.layout.service_info_dialog_adapter, null);
				}
				TextView service_info_dialog_adapter_content=(TextView) v.findViewById(R.id.service_info_dialog_adapter_content);
				SetViewUtils.setView(service_info_dialog_adapter_content, items.get(position));
				return v;
			}
		});
		customContentView(v);
		// Clears the title so that a title from an earlier showDialog call does not appear above
		// the service list.
		SetViewUtils.setView(flight_order_edit_services_title, "");
		showDialog();
	}
	public void showDialog(){
		// The window attributes are set again on each show: match parent in both directions,
		// gravity at the bottom and centred horizontally, then the dialogWindowAnim animation.
		WindowManager.LayoutParams params=this.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height =WindowManager.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		this.getWindow().setAttributes(params);
		this.getWindow().setWindowAnimations(R.style.dialogWindowAnim);
		this.show();
	}
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// The method returns false unless it dismisses, so the scroll view still gets every other
		// event and can scroll as usual.
		if(isShowing()){
			// getX and getY read the first pointer, so with several fingers down the distances are
			// measured for that pointer only.
			PointF curr = new PointF(event.getX(), event.getY());
			switch (event.getAction()) {  
	           case MotionEvent.ACTION_DOWN:  
	               // Only records the start point. dis is not touched here because ACTION_UP and
	               // ACTION_POINTER_UP have already set it back to true.
	               last.set(curr);  
	               break;  
	           // Lifting any non-primary finger is treated like ACTION_UP. Without a
	           // drag, lifting it dismisses the dialog even while another finger is still down.
	           case MotionEvent.ACTION_POINTER_UP:  
	               if(dis){
	            	   dis = true;
	            	   this.dismiss();
	            	   return true;
	               }else{
	            	   dis = true;
	               }
	               break;
	           case MotionEvent.ACTION_MOVE:
	        	   float xx1 = curr.x-last.x;
	        	   float yy1 = curr.y-last.y;
	        	   // Either axis passing 10 pixels counts as a drag, so a purely vertical scroll of,
	        	   // say, dx 3 and dy 80 clears dis, and lifting the finger keeps the dialog open.
	        	   if(Math.abs(xx1) > 10 || Math.abs(yy1) > 10){  
	                       dis = false;
	               }
					break;
	           case MotionEvent.ACTION_UP:
	        	   // Example: down at (100,200), moves ending at (104,205) stay within 10 pixels,
	        	   // so dis is still true, the dialog is dismissed, and returning true consumes
	        	   // the up event.
	        	   if(dis){
	            	   dis = true;
	            	   this.dismiss();
	            	   return true;
	               }else{
	            	   // After a drag, dis is set back to true so that the next gesture starts out
	            	   // as a tap again.
	            	   dis = true;
	               }  
	        	   break;
	       } 
		}
		return  false;
	}
}
