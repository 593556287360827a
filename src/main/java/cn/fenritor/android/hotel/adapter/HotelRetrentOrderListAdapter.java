/*
 * Shows hotel refund orders as a flat list. Each row displays getJdmc, getRzr, the getYtje amount,
 * the status name getTdmc coloured by the status code getTdzt, a room-night count from getTjys,
 * and getSqsj, plus a flag that is visible only when getXyid is not blank. The list starts empty
 * and is filled only through refresh, which either replaces or appends rows and then redraws.
 * Tapping a row opens the refund detail screen, passing that row's getTddh under the
 * "ORDER_NUMBER" extra.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRetreatOrderDetailAcitivity;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelRetrentOrderListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Created by the adapter and never null; refresh copies the caller's items into it rather than
	 * keeping the caller's list.
	 */
	private List<HoteRefundOrder> list;
	private class ViewHolder{
		private TextView hotel_order_list_item_name;
		private TextView hotel_order_list_item_xyjd_flag;
		private TextView hotel_order_list_item_contact;
		private TextView hotel_order_list_item_price;
		private TextView hotel_order_list_item_room_status;
		private TextView hotel_order_list_item_night;
		private TextView hotel_order_list_item_date;
	}
	public HotelRetrentOrderListAdapter(Context context){
		this.context = context;
		this.list=new ArrayList<HoteRefundOrder>();
	}
	
	/**
	 * With isAdd false the old rows are dropped first, so refresh(null, false) empties the list.
	 * With isAdd true the new rows are appended, so 10 rows plus 5 gives 15. Null or empty input
	 * adds nothing, and the list is redrawn in every case.
	 */
	public void refresh(List<HoteRefundOrder> list, boolean isAdd){
		if(!isAdd){
			this.list.clear();
		}
		if(list != null && !list.isEmpty()){
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HoteRefundOrder getItem(int position) {
		// Throws for a position outside the list; the list view only asks for positions below
		// getCount.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) { 
		return position;
	}

	@Override
	public View getView(int position, View convertview, ViewGroup parent) {
		ViewHolder holder = null;
		View view = null;
		// On first use this inflates the row and caches its seven views in a holder; recycled rows
		// reuse the holder stored in their tag.
		if(convertview == null){
			holder = new ViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.hotel_retrent_order_list_item, null);
			holder.hotel_order_list_item_name = (TextView)view.findViewById(R.id.hotel_order_list_item_name);
			holder.hotel_order_list_item_xyjd_flag = (TextView)view.findViewById(R.id.hotel_order_list_item_xyjd_flag);
			holder.hotel_order_list_item_contact = (TextView)view.findViewById(R.id.hotel_order_list_item_contact);
			holder.hotel_order_list_item_price = (TextView)view.findViewById(R.id.hotel_order_list_item_price);
			holder.hotel_order_list_item_room_status = (TextView)view.findViewById(R.id.hotel_order_list_item_room_status);
			holder.hotel_order_list_item_night = (TextView)view.findViewById(R.id.hotel_order_list_item_night);
			holder.hotel_order_list_item_date = (TextView)view.findViewById(R.id.hotel_order_list_item_date);
			view.setTag(holder);
		}else{
			holder =(ViewHolder) convertview.getTag();
			view = convertview;
		}
		final HoteRefundOrder order = getItem(position);
		if(order != null){
			SetViewUtils.setView(holder.hotel_order_list_item_name, order.getJdmc());
			SetViewUtils.setView(holder.hotel_order_list_item_contact, order.getRzr());
			// The price is set only when the amount is not blank, and is cleared otherwise.
			if (StringUtils.isNotBlank(order.getYtje())) {
				SetViewUtils.setView(holder.hotel_order_list_item_price,"¥"+order.getYtje());
			} else {
				// Clearing is needed because a recycled row would otherwise keep the amount of the
				// order it showed before.
				holder.hotel_order_list_item_price.setText("");
			}
			SetViewUtils.setView(holder.hotel_order_list_item_room_status, order.getTdmc());
			fromatOrderStaueColor(order.getTdzt(), holder.hotel_order_list_item_room_status);
			// The text is built by concatenation, so a getTjys of 2 gives "退2间夜".
			SetViewUtils.setView(holder.hotel_order_list_item_night, "退"+order.getTjys()+"间夜");
			SetViewUtils.setView(holder.hotel_order_list_item_date, order.getSqsj());
			SetViewUtils.setVisible(holder.hotel_order_list_item_xyjd_flag, StringUtils.isNotBlank(order.getXyid()));
			// The listener captures the order bound in this call, so a recycled row opens the
			// order it currently shows.
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelRetrentOrderListAdapter.class);
					Intent intent = new Intent(context,HotelRetreatOrderDetailAcitivity.class);
					intent.putExtra("ORDER_NUMBER", order.getTddh());
					// Launches the activity from the constructor's context, so that context must
					// be able to start activities, as an Activity can.
					context.startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return view;
	}
	/**
	 * 
	 * @title		fromatOrderStaueColor
	 * @功能  		设置字体颜色
	 * @param orderStatus
	 * @param textView
	 *
	 */
	private void fromatOrderStaueColor(String orderStatus,TextView textView){
		// Code "0" gives pink, "1" and "4" give the topview_bg colour, and any other non-blank
		// code gives a gray. A blank code or a missing view leaves the colour already on the view
		// unchanged, which on a recycled row is the previous order's colour.
		if (textView != null && StringUtils.isNotBlank(orderStatus)) {
			if ("0".equals(orderStatus)) {
				textView.setTextColor(context.getResources().getColor(R.color.pink));
			}else if ("1".equals(orderStatus) || "4".equals(orderStatus)) {
				textView.setTextColor(context.getResources().getColor(R.color.topview_bg));
			}else {
				textView.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
			}
		}
	}
}
