/*
 * Shows refund or endorse reasons as rows, each with its text and a checkbox image chosen from
 * that entry's check flag. The list starts out null, so getCount is zero until updateData supplies
 * entries. updateData replaces the list and redraws, so a changed flag appears on the next redraw.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class TicketRefundReasonAdapter extends BaseAdapter {
	private Context context;
	private List<FlightRefundOrEndorseReasonInfo> reas;
	public TicketRefundReasonAdapter (Context context) {
		this.context = context;
	}
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public int getCount() {
		return reas == null ? 0 : reas.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_refund_style_lv_item);
		FlightRefundOrEndorseReasonInfo info = reas.get(position);
		TextView reason = cvh.getView(R.id.flight_refundchoosestyle_reason_tv, TextView.class);
		ImageView reasIV = cvh.getView(R.id.flight_refundchoosestyle_reason_img, ImageView.class);
		
		SetViewUtils.setView(reason, info.getYysm());
		// Both branches set the image, so a recycled row never keeps the previous row's check
		// state.
		if (info.ischeck()) {
			reasIV.setImageResource(R.mipmap.refundstylecheckboxselected);
		}else{
			reasIV.setImageResource(R.mipmap.refundstylecheckboxunselected);
		}
		
		return cvh.convertView;
	}
	
	/**
	 * Stores the caller's list itself rather than a copy made here; passing null empties the view.
	 */
	public void updateData (List<FlightRefundOrEndorseReasonInfo> reas1) {
		reas = reas1;
		notifyDataSetChanged();
	}

}
