/*
 * Feeds an expandable list. Each group row is a refund-order room, shown as the "房间" label plus
 * its getFjxh value and its formatted name. Each child row is one RatePrice from that room's
 * getMrjhjh list, shown as a checkbox, the getRq text and the getXsj price. Tapping a child row
 * flips that RatePrice's check flag in place and redraws the list, so the flags live in the data
 * objects rather than in the views. getChooseData reads the rooms' isChoosed flags and returns
 * either every room or none.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.RefundOrderRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**    
 * @Description:酒店退款申请房间列表适配器
 */

public class HotelRetreatApplyAdapter extends BaseExpandableListAdapter{

	/**
	 * Never null after construction: a null list passed in is replaced by an empty one, so all
	 * counts start at zero.
	 */
	private ArrayList<RefundOrderRoom> datas;
	private Context context;
	
	public HotelRetreatApplyAdapter(ArrayList<RefundOrderRoom> datas,Context context) {
		this.datas =datas == null ? new ArrayList<RefundOrderRoom>():datas;
		this.context=context;
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A position with no room, or a room whose getMrjhjh list is null, gives zero children
		// rather than an error.
		RefundOrderRoom item = getGroup(groupPosition);
		if (item != null && item.getMrjhjh() != null) {
			return item.getMrjhjh().size();
		}
		return 0;
	}

	@Override
	public RefundOrderRoom getGroup(int groupPosition) {
		// A position at or past the end returns null instead of throwing, and the view methods
		// then skip binding for it.
		if (datas != null && datas.size() > groupPosition) {
			return datas.get(groupPosition);
		}
		return null;
	}

	@Override
	public RatePrice getChild(int groupPosition, int childPosition) {
		RefundOrderRoom item = getGroup(groupPosition);
		if (item != null) {
			ArrayList<RatePrice> child_datas = item.getMrjhjh();
			if (child_datas != null && child_datas.size() > childPosition) {
				return child_datas.get(childPosition);
			}
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		// A recycled row already carries its GroupHolder in its tag, so the id lookups run only
		// when a row is first inflated.
		if (convertView == null) {
			holder = new GroupHolder();
			convertView = View.inflate(context, R.layout.hotel_retrent_room_apply_list_group_item, null);
			holder.hotel_retrent_room_apply_type = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_type);
			holder.hotel_retrent_room_apply_name = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_name);
			convertView.setTag(holder);
		}else {
			holder = (GroupHolder) convertView.getTag();
		}
		final RefundOrderRoom item = getGroup(groupPosition);
		if (item != null) {
			// A blank getFjxh still shows the "房间" label with nothing after it; a value of 12
			// gives "房间12".
			SetViewUtils.setView(holder.hotel_retrent_room_apply_type, "房间"+(StringUtils.isNotBlank(item.getFjxh())? item.getFjxh():""));
			SetViewUtils.setView(holder.hotel_retrent_room_apply_name, item.formatName());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolder holder = null;
		if (convertView == null) {
			holder = new ChildHolder();
			convertView = View.inflate(context, R.layout.hotel_retrent_room_apply_list_child_item, null);
			holder.hotel_retrent_room_apply_list_child_item_box = (CheckBox) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_box);
			holder.hotel_retrent_room_apply_list_child_item_date = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_date);
			holder.hotel_retrent_room_apply_list_child_item_price = (TextView) convertView.findViewById(R.id.hotel_retrent_room_apply_list_child_item_price);
			convertView.setTag(holder);
		}else {
			holder = (ChildHolder) convertView.getTag();
		}
		final RatePrice item = getChild(groupPosition, childPosition);
		if (item != null) {
			// The tick is read from the RatePrice on every bind, so a recycled row never keeps the
			// previous item's tick.
			holder.hotel_retrent_room_apply_list_child_item_box.setChecked(item.isCheck());
			SetViewUtils.setView(holder.hotel_retrent_room_apply_list_child_item_date, item.getRq());
			SetViewUtils.setView(holder.hotel_retrent_room_apply_list_child_item_price, "¥"+FormatUtils.formatPrice(item.getXsj()));
			// The listener is replaced on every bind and captures the RatePrice bound here, so a
			// recycled row toggles the item it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {

				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelRetreatApplyAdapter.class);
					if (item.isCheck()) {
						item.setCheck(false);
					}else {
						item.setCheck(true);
					}
					// Redrawing the whole list makes getChildView read isCheck again and update
					// the checkbox to match the new flag.
					HotelRetreatApplyAdapter.this.notifyDataSetChanged();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false turns off the list's own child selection; taps on child rows are handled
		// by the row listener set in getChildView.
		return false;
	}

	private static class GroupHolder {
		private TextView hotel_retrent_room_apply_type;
		private TextView hotel_retrent_room_apply_name;
	}
	
	private static class ChildHolder {
		private CheckBox hotel_retrent_room_apply_list_child_item_box;
		private TextView hotel_retrent_room_apply_list_child_item_date;
		private TextView hotel_retrent_room_apply_list_child_item_price;
	}

	
	public ArrayList<RefundOrderRoom> getChooseData(){
		// Collects the rooms whose isChoosed is true, then empties the result unless every room
		// was chosen. With 3 rooms and 2 chosen it returns an empty list; with 3 of 3 chosen it
		// returns all three. An empty data list gives an empty result.
		ArrayList<RefundOrderRoom> result_datas=new ArrayList<RefundOrderRoom>();
		if (datas != null) {
			for(RefundOrderRoom item:datas){
				if (item.isChoosed()) {
					result_datas.add(item);
				}
			}
			if (result_datas.size() < datas.size()) {
				result_datas.clear();
			}
		}
		return result_datas;
	}
}
