/*
 * Lists islands as a single-choice column. Each row shows getSszm() and is drawn as selected or
 * not from the item's isCheck() flag. A click changes the flags on the shared list and calls
 * notifyDataSetChanged, so the highlight is redrawn from the data and is not kept in the views.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class VisaSelectCountrySortIslandAdapter extends BaseAdapter {
	 List<SupportVisaIsland> list;
	 Context context;

	public VisaSelectCountrySortIslandAdapter(Context context, List<SupportVisaIsland> list) {
		super();
		this.context = context;
		this.list = list;
	}
	@Override
	public int getCount() {
		// A null list counts as empty.
		return list==null?0:list.size();
	}
	@Override
	public SupportVisaIsland getItem(int position) {
		return list.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.visa_selectcountry_sortisland_item);
		LinearLayout select_layout = (LinearLayout) cvh.getView(R.id.visa_selectcountry_select_layout);
		ImageView select_img = (ImageView) cvh.getView(R.id.visa_selectcountry_select_img);
		TextView sortisland_tv = (TextView) cvh.getView(R.id.visa_selectcountry_sortisland_tv);
		final SupportVisaIsland item = getItem(position);
		SetViewUtils.setView(sortisland_tv, item.getSszm());
		// Checked rows show the tick image on a white background with topview_bg text; unchecked
		// rows hide it on light_grey_bg with text_dark_gray text. Both branches set every one of
		// these properties, so a recycled row keeps nothing from its last item.
		if (item.isCheck()) {
			SetViewUtils.setVisible(select_img, true);
			select_layout.setBackgroundColor(context.getResources().getColor(R.color.white));
			sortisland_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		} else {
			SetViewUtils.setVisible(select_img, false);
			select_layout.setBackgroundColor(context.getResources().getColor(R.color.light_grey_bg));
			sortisland_tv.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
		}
		select_layout.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, VisaSelectCountrySortIslandAdapter.class);
				// Clicking a row that is already checked leaves the flags as they are. Clicking
				// any other row checks it and clears every other row, so after the click only this
				// row is checked.
				if (item.isCheck()) {
					item.setCheck(true);
				} else {
					item.setCheck(true);
					for (int i = 0; i < list.size(); i++) {
						if (i != position) {
							list.get(i).setCheck(false);
						}
					}
				}
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * Replaces the list by reference, so the checked flags now come from the new items.
	 */
	public void update(List<SupportVisaIsland> list) {
		this.list = list;
		notifyDataSetChanged();
	}

}
