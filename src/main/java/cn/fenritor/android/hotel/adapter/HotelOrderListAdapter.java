/*
 * Shows a list of HotelOrder entries in a BaseAdapter. refresh replaces or appends orders. getView
 * reuses recycled rows through a ViewHolder stored as the view tag. Each row is filled with the
 * hotel name, guest, total, a colored status, a guarantee icon, room and night counts, a colored
 * payment type, stay dates and an agreement flag. Tapping a row opens HotelOrderDetailActivity
 * with the order's ddbh under "ORDER_NUMBER".
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotelOrderListAdapter extends BaseAdapter {
	private Context context;
	private List<HotelOrder> list;

	public HotelOrderListAdapter(Context context) {
		this.context = context;
		this.list = new ArrayList<HotelOrder>();
	}

	/**
	 * Clears the current orders unless isAddData is true. A null or empty list adds nothing but
	 * still notifies, so refresh(null, false) empties the list.
	 */
	public void refresh(List<HotelOrder> list,boolean isAddData){
		if(!isAddData)//不是追加加载时清除先前的数据
			this.list.clear();
		if (list != null&&!list.isEmpty()) 
			this.list.addAll(list);	
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public HotelOrder getItem(int position) {
		
		// list.get throws IndexOutOfBoundsException for a position outside the list, so the null
		// check in getView only covers null elements.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A holder is built only when a new row is inflated and is saved as its tag. Later calls
		// with a recycled convertView take it back with getTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_order_list_item, null);
			holder.hotel_order_list_item_name = convertView.findViewById(R.id.hotel_order_list_item_name);
			holder.hotel_order_list_item_xyjd_flag = convertView.findViewById(R.id.hotel_order_list_item_xyjd_flag);
			holder.hotel_order_list_item_contact = convertView.findViewById(R.id.hotel_order_list_item_contact);
			holder.hotel_order_list_item_price = convertView.findViewById(R.id.hotel_order_list_item_price);
			holder.hotel_order_list_item_guarantee = convertView.findViewById(R.id.hotel_order_list_item_guarantee);
			holder.hotel_order_list_item_room_status = convertView.findViewById(R.id.hotel_order_list_item_room_status);
			holder.hotel_order_list_item_room_type = convertView.findViewById(R.id.hotel_order_list_item_room_type);
			holder.hotel_order_list_item_night = convertView.findViewById(R.id.hotel_order_list_item_night);
			holder.hotel_order_list_item_date = convertView.findViewById(R.id.hotel_order_list_item_date);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final HotelOrder order = getItem(position);
		if(order!=null){
			SetViewUtils.setView(holder.hotel_order_list_item_name, order.getJdmc());
			SetViewUtils.setView(holder.hotel_order_list_item_contact, order.getRzr());
			// A blank total clears the price, so a recycled row does not keep the previous order's price.
			if(StringUtils.isNotBlank(order.getDdzj()))
			SetViewUtils.setView(holder.hotel_order_list_item_price, order.getDdzj());
			else
			holder.hotel_order_list_item_price.setText("");
			// When sfkzf is "1", the pending-payment label replaces ddmc, and status code "1" is
			// forced so the text is pink whatever ddzt holds.
			if("1".equals(order.getSfkzf())){
				SetViewUtils.setView(holder.hotel_order_list_item_room_status, "待支付");
				fromatOrderStaueColor("1", holder.hotel_order_list_item_room_status);
			}else{
				SetViewUtils.setView(holder.hotel_order_list_item_room_status, order.getDdmc());
				fromatOrderStaueColor(order.getDdzt(), holder.hotel_order_list_item_room_status);
			}
			// The guarantee icon is visible only when sfdb is exactly "1".
			SetViewUtils.setVisible(holder.hotel_order_list_item_guarantee, "1".equals(order.getSfdb()));
			// Built by plain concatenation. For example, fjsl 2 and ddjys 3 give "2间房/3间夜".
			SetViewUtils.setView(holder.hotel_order_list_item_night, order.getFjsl()+"间房/"+order.getDdjys()+"间夜");
			SetViewUtils.setView(holder.hotel_order_list_item_room_type, HotelLogic.getHotelPayType(order.getZflx()));
			fromatOrderTypeColor(order.getZflx(), holder.hotel_order_list_item_room_type);
			SetViewUtils.setView(holder.hotel_order_list_item_date, HotelLogic.setCheckDate(order.getRzrq(), order.getLdrq()));
			// The agreement flag shows whenever xyid is non-blank.
			SetViewUtils.setVisible(holder.hotel_order_list_item_xyjd_flag, StringUtils.isNotBlank(order.getXyid()));
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelOrderListAdapter.class);
					Intent intent = new Intent(context, HotelOrderDetailActivity.class);
					intent.putExtra("ORDER_NUMBER", order.getDdbh());
					context.startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}
	/**
	 * Maps "1" to pink, "H3" or "H9" to topview_bg, and any other non-blank code to gray. A blank
	 * or null code leaves the text color unchanged.
	 */
	private void fromatOrderStaueColor(String orderStaus,TextView tv){
		if(tv!=null&&StringUtils.isNotBlank(orderStaus)){
			if("1".equals(orderStaus))
				tv.setTextColor(context.getResources().getColor(R.color.pink));
			else if("H3".equals(orderStaus)||"H9".equals(orderStaus))
				tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			else
				tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
		}	
	}
	/**
	 * Maps payment type "0" to price_color, "1" to green, and any other non-blank type to gray. A
	 * blank type leaves the color unchanged.
	 */
	private void fromatOrderTypeColor(String orderType,TextView tv){
		if(tv!=null&&StringUtils.isNotBlank(orderType)){
			if("0".equals(orderType))
				tv.setTextColor(context.getResources().getColor(R.color.price_color));
			else if("1".equals(orderType))
				tv.setTextColor(context.getResources().getColor(R.color.text_green));
			else
				tv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
		}	
	}
	/**
	 * Holds the row's views looked up once in getView, so reused rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView hotel_order_list_item_name,
		hotel_order_list_item_xyjd_flag,hotel_order_list_item_contact
		,hotel_order_list_item_price,
		hotel_order_list_item_room_status,
		hotel_order_list_item_room_type,
		hotel_order_list_item_night,
		hotel_order_list_item_date;
		
		private ImageView hotel_order_list_item_guarantee;
		
	}

}
