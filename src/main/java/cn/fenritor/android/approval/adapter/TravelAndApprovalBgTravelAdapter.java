/*
 * Shows title and content rows for a changed trip; each BgTravelAdapterInfo supplies its own text
 * and an optional content color. refreshAdapter swaps in a new list and redraws.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.BgTravelAdapterInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 改签行程
 * 
 * 
 */
public class TravelAndApprovalBgTravelAdapter extends BaseAdapter {
	Context context;
	List<BgTravelAdapterInfo> list;
	public TravelAndApprovalBgTravelAdapter(Context context, List<BgTravelAdapterInfo> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public BgTravelAdapterInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travel_and_approval_bg_travel_adapter);
		TextView bgapplyinfo_fragment_applynum_title_tv = (TextView) cvh.getView(R.id.bgapplyinfo_fragment_applynum_title_tv);
		TextView bgapplyinfo_fragment_applynum_content_tv = (TextView) cvh.getView(R.id.bgapplyinfo_fragment_applynum_content_tv);
		BgTravelAdapterInfo info = getItem(position);
		SetViewUtils.setView(bgapplyinfo_fragment_applynum_title_tv, info.getTitle());
		SetViewUtils.setView(bgapplyinfo_fragment_applynum_content_tv, info.getContent());
		// A nonzero colorId is applied directly as a color value. Zero falls back to the
		// text_pale_black resource color, which also resets the color a recycled view kept from an
		// earlier row.
		if(info.getColorId() != 0){
			bgapplyinfo_fragment_applynum_content_tv.setTextColor(info.getColorId());
		}else {
			bgapplyinfo_fragment_applynum_content_tv.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		}
		return cvh.convertView;
	}
	public void refreshAdapter(List<BgTravelAdapterInfo> list) {
		// Any list is accepted here, and a null one shows no rows.
		this.list = list;
		this.notifyDataSetChanged();
	}
}
