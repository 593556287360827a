/*
 * Lists HzlBen search results. The first line of each row shows zdcs, and the second shows zdmc
 * followed by ckmc. A tap returns the tapped item to the hosting activity as a result and finishes
 * that activity. The list starts null and the adapter shows nothing until resreshData supplies
 * data.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HzlSearshAdapter extends BaseAdapter {

	/**
	 * Starts null; getCount treats null as zero rows, so getItem is reached only once a list has
	 * been set.
	 */
	public List<HzlBen> mList;
	public Context cotnext;
	private String type;

	public HzlSearshAdapter(Context cotnext, String type) {
		super();
		this.cotnext = cotnext;
		this.type = type;
	}

	/** 刷新数据 */
	public void resreshData(List<HzlBen> mList2) {
		// A null argument is ignored without a redraw, and the previous list stays.
		if (mList2 != null) {
			mList = mList2;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public HzlBen getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A holder is created only for a freshly inflated view. The tag is read back below on both
		// paths, so any view handed back must already carry a ViewHold tag.
		if (convertView == null) {
			ViewHold hold = new ViewHold();
			convertView = LayoutInflater.from(cotnext).inflate(R.layout.city_list_item, null);
			hold.flight_city_list_cityName = (TextView) convertView.findViewById(R.id.flight_city_list_cityName);
			hold.superCityName = (TextView) convertView.findViewById(R.id.flight_city_list_superCityName);
			convertView.setTag(hold);
		}
		ViewHold holds = (ViewHold) convertView.getTag();
		final HzlBen hzlBen = getItem(position);
		if (hzlBen != null) {
			SetViewUtils.setView(holds.flight_city_list_cityName, hzlBen.getZdcs());
			// Blank parts are skipped and nothing separates the two. Example: zdmc "A" and ckmc
			// "B" give "AB", only ckmc "B" gives "B", and both blank give an empty line.
			StringBuilder sb = new StringBuilder();
			if (StringUtils.isNotBlank(hzlBen.getZdmc())) {
				sb.append(hzlBen.getZdmc());
			}
			if (StringUtils.isNotBlank(hzlBen.getCkmc())) {
				sb.append(hzlBen.getCkmc());
			}
			SetViewUtils.setView(holds.superCityName, sb.toString());

		}
		// A new listener is attached on every bind and captures this position's hzlBen, so a
		// recycled row returns the item it currently shows.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HzlSearshAdapter.class);
				// cotnext must be an Activity for the casts below. The item goes back under the
				// extra key "hzldx" with result code 100.
				Intent data = new Intent();
				data.putExtra("hzldx", hzlBen);
				((Activity) cotnext).setResult(100, data);
				((Activity) cotnext).finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	/**
	 * Caches the two text views of a row so they are looked up only once, when the row is
	 * inflated.
	 */
	class ViewHold {
		TextView flight_city_list_cityName;
		TextView superCityName;
	}
}
