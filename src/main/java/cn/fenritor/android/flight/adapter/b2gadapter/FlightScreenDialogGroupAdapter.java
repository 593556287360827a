/*
 * Lists the filter group names in a screening dialog and highlights one of them. updateData
 * supplies both the groups and the highlighted index, so the caller moves the highlight by calling
 * updateData again. getView paints the row at that index white and the other rows in the
 * no_data_default color, then sets each row's label from getGroupType.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.SCreenGroupItem;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class FlightScreenDialogGroupAdapter extends BaseAdapter {
	private final Context context;
	private ArrayList<SCreenGroupItem> screenGroupJh;
	/**
	 * Index of the highlighted group. A value outside the list leaves every row in the default
	 * color.
	 */
	private int positionindex;
	
	public FlightScreenDialogGroupAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return screenGroupJh ==null? 0: screenGroupJh.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightscreendialoggroupadapter_layout);
		TextView flightscreendialoggroupadapter_layout_tv = (TextView) cvh.getView(R.id.flightscreendialoggroupadapter_layout_tv);
		LinearLayout flightscreendialoggroupadapter_layout_lineral = (LinearLayout) cvh.getView(R.id.flightscreendialoggroupadapter_layout_lineral);
		// The background is set in both branches because rows are reused through CommonViewHolder,
		// and a recycled row would otherwise keep the previous highlight.
		if (position== positionindex){
			flightscreendialoggroupadapter_layout_lineral.setBackgroundColor(context.getResources().getColor(R.color.white));
		}else {
			flightscreendialoggroupadapter_layout_lineral.setBackgroundColor(context.getResources().getColor(R.color.no_data_default));
		}
		
		SetViewUtils.setView(flightscreendialoggroupadapter_layout_tv, screenGroupJh.get(position).getGroupType());
		return cvh.convertView;
	}

	public void updateData(ArrayList<SCreenGroupItem> screenGroupJh, int positionindex) {
		this.screenGroupJh  =screenGroupJh;
		this.positionindex = positionindex;
		notifyDataSetChanged();
	}
}
