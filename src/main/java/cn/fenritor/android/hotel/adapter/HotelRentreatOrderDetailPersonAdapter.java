/*
 * Lists the rooms of a refund order, one row per RefundOrderRoomInfo. Each row shows the room
 * number after the label "房间", the occupant from getRzr and the text from formatShowData. Rows
 * reuse a holder kept in the view's tag, and refreshAdapter swaps in a new list and redraws.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.RefundOrderRoomInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class HotelRentreatOrderDetailPersonAdapter extends BaseAdapter{
	private Activity context;
	/**
	 * The constructor and refreshAdapter keep this non-null, which is why getCount reads it
	 * without a check.
	 */
	private ArrayList<RefundOrderRoomInfo> datas;
	public HotelRentreatOrderDetailPersonAdapter(Activity context,ArrayList<RefundOrderRoomInfo> datas) {
		this.context	=	context;
		this.datas		=	datas != null ? datas : new ArrayList<RefundOrderRoomInfo>();
	}
	
	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public RefundOrderRoomInfo getItem(int position) {
		// A position outside the list returns null, and getView then leaves that row unbound.
		return datas != null && datas.size() > position ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if(convertView == null) {
			holder	=	new HolderView();
			convertView	=	View.inflate(context, R.layout.hotel_retrent_order_detail_person_list_item, null);
			holder.hotel_retrent_order_detail_person_item_number	=	(TextView) convertView
					.findViewById(R.id.hotel_retrent_order_detail_person_item_number);
			holder.hotel_retrent_order_detail_person_item_name	=	(TextView) convertView
					.findViewById(R.id.hotel_retrent_order_detail_person_item_name);
			holder.hotel_retrent_order_detail_person_item_date	=	(TextView) convertView
					.findViewById(R.id.hotel_retrent_order_detail_person_item_date);
			convertView.setTag(holder);
		} else {
			holder	= (HolderView) convertView.getTag();
		}
		RefundOrderRoomInfo info	=	getItem(position);
		if(info != null) {
			// String.format places the room number after the label, so a room number "2" shows as
			// "房间2".
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_number,String.format("房间%s", info.getFjxh()));
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_name,info.getRzr());
			SetViewUtils.setView(holder.hotel_retrent_order_detail_person_item_date,info.formatShowData());
		}
		return convertView;
	}
	
	/**
	 * A null list is ignored and the current rows stay shown; a non-null list is used as it is,
	 * without a copy.
	 */
	public void refreshAdapter(ArrayList<RefundOrderRoomInfo> data) {
		if(data != null) {
			this.datas	=	data;
			notifyDataSetChanged();
		}
	}
	
	private static class HolderView {
		private TextView hotel_retrent_order_detail_person_item_number;
		private TextView hotel_retrent_order_detail_person_item_name;
		private TextView hotel_retrent_order_detail_person_item_date;
	}
}
