/*
 * Lists a document's change history as a timeline, one row per entry with title, reason, time and
 * approval state. Tapping a row opens TravelAndApprovalBgDetailActivity for that entry. The list
 * is set in the constructor and replaced through refreshAdapter.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalBgDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalBgHistoryinfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 单据改签历史
 * 
 * 
 */
public class TravelAndApprovalBgAdapter extends BaseAdapter {
	Context context;
	List<TravelAndApprovalBgHistoryinfo> list;
	public TravelAndApprovalBgAdapter(Context context, List<TravelAndApprovalBgHistoryinfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalBgHistoryinfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_bghistory_item);
		TextView bghistory_item_title_tv = (TextView) cvh.getView(R.id.bghistory_item_title_tv);
		TextView bghistory_item_date_tv = (TextView) cvh.getView(R.id.bghistory_item_date_tv);
		TextView bghistory_item_reason_tv = (TextView) cvh.getView(R.id.bghistory_item_reason_tv);
		TextView bghistory_item_state_tv = (TextView) cvh.getView(R.id.bghistory_item_state_tv);
		TextView timeline_list_item_step_line = (TextView) cvh.getView(R.id.timeline_list_item_step_line);
		
		final TravelAndApprovalBgHistoryinfo info = getItem(position);
		// The connector line is hidden on the last row so the timeline ends there; with 3 entries
		// it shows on rows 0 and 1 only.
		SetViewUtils.setVisible(timeline_list_item_step_line, position != getCount()-1);
		// A blank title is shown as an empty string.
		SetViewUtils.setView(bghistory_item_title_tv, StringUtils.isNotBlank(info.getBgsxmc())?info.getBgsxmc():"");
		SetViewUtils.setView(bghistory_item_reason_tv, info.getBgsm());
		SetViewUtils.setView(bghistory_item_date_tv, info.getYqsj());
		SetViewUtils.setView(bghistory_item_state_tv, info.getSpztmc());
		
		// The listener is set again on every bind, so a recycled view always opens the entry it
		// now shows, passing that entry's id as "BGID".
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, TravelAndApprovalBgDetailActivity.class);
				intent.putExtra("BGID", info.getBgid());
				context.startActivity(intent);
			}
		});
		return cvh.convertView;
	}
	public void refreshAdapter(List<TravelAndApprovalBgHistoryinfo> list) {
		// A null or empty list is ignored, so the rows shown before stay on screen.
		if(list != null && !list.isEmpty()){
			this.list = list;
			notifyDataSetChanged();
		}
	}
}
