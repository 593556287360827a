/*
 * Shows ticket orders with product name, use date, colored state and price, and opens the order
 * details on tap. refreshTicketOrderListAdapter replaces or appends rows, and getView builds every
 * row anew. getView reads the oclf field of the hosting TicketOrderListActivity, so the context
 * must be that activity.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketOrderDeailsActivity;
import cn.fenritor.android.ticket.activity.TicketOrderListActivity;
import cn.fenritor.android.ticket.entity.TicketOrderList;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TicketOrderListAdapter extends BaseAdapter {
	ArrayList<TicketOrderList>	data	= new ArrayList<TicketOrderList>();
	Context						context;

	public TicketOrderListAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * @Description:(刷新列表数据)
	 */
	public void refreshTicketOrderListAdapter(ArrayList<TicketOrderList> data_, boolean isRefresh) {
		// With isRefresh false the rows are replaced; with true they are appended. Null or empty
		// input with false leaves an empty list, and observers are notified either way.
		if (!isRefresh) {
			data.clear();
		}
		if (data_ != null && !data_.isEmpty()) {
			data.addAll(data_);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is not reused: each call inflates a new row, so every row starts from layout
		// defaults and the tag set below is never read back.
		HolderView holderView = new HolderView();
		convertView = View.inflate(context, R.layout.ticket_order_list_item, null);
		holderView.ticket_name_tv = (TextView) convertView.findViewById(R.id.ticket_name_tv);
		holderView.ticket_use_date_tv = (TextView) convertView.findViewById(R.id.ticket_use_date);
		holderView.ticket_order_state_tv = (TextView) convertView.findViewById(R.id.ticket_order_state_tv);
		holderView.dorder_list_add_tv = (TextView) convertView.findViewById(R.id.dorder_list_add_tv);
		convertView.setTag(holderView);
		final TicketOrderList item = (TicketOrderList) getItem(position);
		SetViewUtils.setView(holderView.ticket_name_tv, item.getCpmc());
		// The use date is written only when oclf has a request; otherwise the layout's default
		// text stays. The cast throws ClassCastException for any other activity.
		if (((TicketOrderListActivity) context).oclf.getRequest()!=null) {
			((TicketOrderListActivity) context).oclf.getRequest().getDateType();
			// For example, getLyrq() "X" is shown as "X  使用", with two spaces before the suffix.
			SetViewUtils.setView(holderView.ticket_use_date_tv, item.getLyrq()+"  使用");
		}
		SetViewUtils.setView(holderView.ticket_order_state_tv, item.getDdztmc());
		// TicketLogic colors the state view from the same getDdztmc text shown in it.
		TicketLogic.setOrderListStateColor(holderView.ticket_order_state_tv, item.getDdztmc());
		// The price is the raw getDdjgjh() value after "¥", with no number formatting.
		SetViewUtils.setView(holderView.dorder_list_add_tv, "¥"+item.getDdjgjh());
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TicketOrderListAdapter.class);
				Intent intent = new Intent();
				intent.setClass(context, TicketOrderDeailsActivity.class);
				// The details screen receives the getDdbh() value under the "OrderId" key.
				intent.putExtra("OrderId", item.getDdbh());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	public static class HolderView {
		TextView ticket_order_state_tv,dorder_list_add_tv,
		ticket_name_tv,
		ticket_use_date_tv;
	}

}
