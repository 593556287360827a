/*
 * Groups change orders by their shared glbj key and shows each group as one row containing a
 * nested ListView backed by FlightEndorseChildOrderListAdapter. Nothing shows until updateData
 * runs, because groupinfos starts null and getCount reports 0. getView sizes each nested list to
 * the summed height of its rows, so every order in a group is visible without scrolling inside the
 * outer list. getRealilyCount returns the flat order count, which is lower than that only when
 * orders are merged into groups.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.flight.entity.FlightEndorseOrderListGroupInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class FlightEndorseOrderListAdapter extends BaseAdapter{
	private Context context;
	private List<FlightQueryTicketChangeOrderInfo> cos;
	private List<FlightEndorseOrderListGroupInfo> groupinfos;
	private String rqlx;
	public FlightEndorseOrderListAdapter(Context context) {
		super();
		this.context = context;
	}
	@Override
	public int getCount() {
		if(groupinfos == null){
			return 0;
		}
		return groupinfos.size();
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return 0;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final FlightEndorseOrderListGroupInfo groupinfo = groupinfos.get(position);
		List<FlightQueryTicketChangeOrderInfo> childitems = groupinfo.getOrderListInfos();
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightnormalorderlistadapter_groupitem);
		ListView flightnormalorderlistadapter_groupitem_lv = cvh.getView(R.id.flightnormalorderlistadapter_groupitem_lv, ListView.class);
		// A fresh child adapter is built each time this row is drawn, using the group's orders and
		// the stored rqlx.
		FlightEndorseChildOrderListAdapter childadapter = new FlightEndorseChildOrderListAdapter(context, childitems, rqlx);
		flightnormalorderlistadapter_groupitem_lv.setAdapter(childadapter);
		int totalHeight = 0;
		// Each child row is built without a recycled view and measured with unspecified width and
		// height (measure(0, 0)), and the measured heights are summed.
		for (int i = 0; i < childadapter.getCount(); i++) {
			View listItem = childadapter.getView(i, null, flightnormalorderlistadapter_groupitem_lv);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = flightnormalorderlistadapter_groupitem_lv.getLayoutParams();
		// Dividers sit only between rows, so with three rows of 60px and a 2px divider the height
		// is 180 + 2 × 2 = 184.
		params.height = totalHeight + (flightnormalorderlistadapter_groupitem_lv.getDividerHeight() * (childadapter.getCount() - 1));
		flightnormalorderlistadapter_groupitem_lv.setLayoutParams(params);
		return cvh.convertView;
	}
	/**
	 * 刷新data列表
	 * @param cos
	 */
	public void updateData(List<FlightQueryTicketChangeOrderInfo> cos,String rqlx){
		this.cos = cos;
		this.rqlx = rqlx;
		List<FlightEndorseOrderListGroupInfo> groupinfos = new ArrayList<FlightEndorseOrderListGroupInfo>();
		// Flags are cleared first so that marks from an earlier grouping do not hide orders this
		// time.
		if(cos != null && !cos.isEmpty()){
			for (int i = 0; i < cos.size(); i++) {
				FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = cos.get(i);
				flightQueryTicketChangeOrderInfo.setIsfindgldd(false);
			}
			// localcos is a working copy. Matched orders are removed from it so each order joins
			// only one group, while the outer loop still walks every order in cos.
			List<FlightQueryTicketChangeOrderInfo> localcos = new ArrayList<FlightQueryTicketChangeOrderInfo>();;
			localcos.addAll(cos);
			for (int i = 0; i < cos.size(); i++) {
				FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = cos.get(i);
				FlightEndorseOrderListGroupInfo meallistgroupinfo = new FlightEndorseOrderListGroupInfo();
				String ddbh = null;
				String glbj = flightQueryTicketChangeOrderInfo.getGlbj();
				meallistgroupinfo.setGlbj(glbj);
				if(!TextUtils.isEmpty(flightQueryTicketChangeOrderInfo.getDdbh())){
					ddbh = flightQueryTicketChangeOrderInfo.getDdbh();
				}
				List<FlightQueryTicketChangeOrderInfo> childlowdatas = new ArrayList<FlightQueryTicketChangeOrderInfo>();
				if(!TextUtils.isEmpty(glbj)){
					// Scans the working copy from the end for other orders with the same glbj.
					// Exceptions inside the scan are swallowed.
					for (int j = localcos.size() - 1; j >= 0; j--) {
						try {
							FlightQueryTicketChangeOrderInfo orderinfos= localcos.get(j);
							if(glbj.equals(orderinfos.getGlbj()) && flightQueryTicketChangeOrderInfo != orderinfos){
								// The first match stores the current order and then the match.
								// Later matches are inserted before the last element. For order A
								// with matches C and then B found, this gives [A, C] and then [A,
								// B, C].
								if(childlowdatas.isEmpty()){
									childlowdatas.add(flightQueryTicketChangeOrderInfo);
									childlowdatas.add(orderinfos);
									flightQueryTicketChangeOrderInfo.setIsfindgldd(true);
									orderinfos.setIsfindgldd(true);
									localcos.remove(flightQueryTicketChangeOrderInfo);
									localcos.remove(orderinfos);
								}else{
									childlowdatas.add(childlowdatas.size()-1, orderinfos);
									orderinfos.setIsfindgldd(true);
									localcos.remove(orderinfos);
								}
							}
						} catch (Exception e) {
						}
					}
				}else{
					// An order with an empty glbj always forms a group of its own.
					childlowdatas.add(flightQueryTicketChangeOrderInfo);
				}
				// An empty child list means no partner was found in the working copy. If the order
				// was already placed in an earlier group (isfindgldd true), it is skipped.
				// Otherwise it gets a single-order group.
				if(!childlowdatas.isEmpty()){
					meallistgroupinfo.setOrderListInfos(childlowdatas);
					groupinfos.add(meallistgroupinfo);
				}else if(!flightQueryTicketChangeOrderInfo.isfindgldd()){
					childlowdatas.add(flightQueryTicketChangeOrderInfo);
					meallistgroupinfo.setOrderListInfos(childlowdatas);
					groupinfos.add(meallistgroupinfo);
				}
			}
		}
		// A null or empty input leaves an empty group list, so getCount returns 0.
		this.groupinfos = groupinfos;
		notifyDataSetChanged();
		
	}
	/**
	 * 获取从接口获取的实际地长度
	 * @return
	 */
	public int getRealilyCount() {
		// Counts the raw orders from the last updateData, not the groups.
		if(cos == null){
			return 0;
		}
		return cos.size();
	}
}
