/*
 * Shows one grid cell per nationality, labelled by its gjzw value, and highlights the cell whose
 * gjzw equals the current selection. A tap sets the tapped Nationality as the hosting activity's
 * result and finishes that activity. The context is an Activity, so no cast is needed. There is no
 * history saving or callback path.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.Nationality;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotNationalListAdapter extends BaseAdapter {

	private final Activity context;
	private final List<Nationality> citycontents;
	/**
	 * May be null; then no cell is highlighted.
	 */
	private Nationality current;

	public HotNationalListAdapter(Activity context, List<Nationality> citycontents, Nationality current) {
		this.context = context;
		this.citycontents = citycontents;
		this.current = current;
	}

	@Override
	public int getCount() {
		return citycontents == null ? 0 : citycontents.size();
	}

	/**
	 * Returns null for every position; getView reads citycontents by index itself.
	 */
	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgridview_item);
		TextView btn_name = cvh.getView(R.id.location_city_content_tv);
		final Nationality item = citycontents.get(position);
		// Null items and items with a blank gjzw are skipped: no text, style or click listener is
		// set for that cell in this call.
		if (item != null && StringUtils.isNotBlank(item.getGjzw())) {
			SetViewUtils.setView(btn_name, item.getGjzw());
			// Matching is an exact string comparison on gjzw. Example: current gjzw 中国 highlights
			// only the cell whose gjzw is exactly 中国. Both branches set colour and background so a
			// reused cell is fully restyled.
			if(current!=null&&item.getGjzw().equals(current.getGjzw())){
				btn_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
				btn_name.setBackgroundResource(R.drawable.citycontent_background_select);
			}else{
				btn_name.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				btn_name.setBackgroundResource(R.drawable.citycontent_background_unselect);
			}
			// The listener captures this cell's item and is replaced on each bind where the item
			// is shown.
			cvh.convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotNationalListAdapter.class);
					// The item goes back under the extra key "Nationality" with result code 100,
					// and the activity is then finished.
					Intent data = new Intent();
					data.putExtra("Nationality", item);
					context.setResult(100, data);
					context.finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}

		return cvh.convertView;

	}
}
