/*
 * Feeds a list of sort options into a list view, one row per entry, showing each option's name
 * centred. The checked state comes from each entity's ischeckd flag: checked rows show the row
 * image and blue text, others hide the image and use pale black text. The host passes new or
 * changed entities through updateData, which also triggers a redraw. Rows are read by position
 * straight from the list; getItem and getItemId return placeholders.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.entity.FlightTicketListingSortEntity;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

/**
 * 排序方式列表适配器
 */
public class FlightTicketListingSortEntityAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Held by reference as passed to updateData and null until the first call; getCount reports 0
	 * while it is null.
	 */
	private List<FlightTicketListingSortEntity> sortEntities;

	public FlightTicketListingSortEntityAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
			// getView reads sortEntities without a null check, so it depends on this returning 0
			// before updateData has been called.
			return sortEntities == null? 0 : sortEntities.size();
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
		// Uses the cabin-choice row layout, so this sort list shares its look with the cabin
		// picker.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flightsearchcabinchooselistadapter_item);
		ImageView img = cvh.getView(R.id.flightsearchcabin_img, ImageView.class);
		TextView cabinName = cvh.getView(R.id.flightsearchcabin_cabinname, TextView.class);
		FlightTicketListingSortEntity entity = sortEntities.get(position);
		SetViewUtils.setView(cabinName, entity.getPxname());
		cabinName.setGravity(Gravity.CENTER);
		// INVISIBLE rather than GONE keeps the image's space, so checked and unchecked rows stay
		// aligned.
		if (entity.ischeckd()) {
			img.setVisibility(View.VISIBLE);
			cabinName.setTextColor(context.getResources().getColor(R.color.indicator_blue));
		} else {
			img.setVisibility(View.INVISIBLE);
			cabinName.setTextColor(context.getResources().getColor(R.color.text_pale_black));
		}
		return cvh.convertView;
	}

	/**
	 * The host can change ischeckd on the same entities and call this again with the same list to
	 * redraw the selection.
	 */
	public void updateData(List<FlightTicketListingSortEntity> sortEntities) {
		this.sortEntities = sortEntities;
		notifyDataSetChanged();
	}

}
