/*
 * Shows a single-choice list of train cities. The checked entry gets a white background and the
 * highlight text color, and the others get a gray background and the contrast color. Tapping a row
 * hands that city's station list, looked up in map by city name, to the callback. It then makes
 * that entry the only checked one and redraws. The check flags are written into the
 * SelectTrainCityinfos objects in the caller's list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.SelectTrainCityinfos;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CityListCallBack;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;
import java.util.Map;

/**
 * 选择城市
 * 
 * 
 */
public class SelectTrainCityAdapter extends BaseAdapter {
	Context context;
	CityListCallBack cityListCallBack; //回调函数
	List<SelectTrainCityinfos> list;
	/**
	 * The map is keyed by the same string that getCity returns, and it is read only when a row is
	 * tapped.
	 */
	Map<String, List<CityContent>> map;
	@SuppressWarnings("deprecation")
	public SelectTrainCityAdapter(Context context,
			List<SelectTrainCityinfos> list,
			Map<String, List<CityContent>> map,CityListCallBack cityListCallBack) {
		super();
		this.context = context;
		this.list = list;
		this.map = map;
		this.cityListCallBack=cityListCallBack;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so getItem is not called on it.
		return list == null ? 0 : list.size();
	}

	@Override
	public SelectTrainCityinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_select_traincity_item);
		TextView approval_select_traincity_tv = cvh
				.getView(R.id.approval_select_traincity_tv);
		final SelectTrainCityinfos item = getItem(position);
		SetViewUtils.setView(approval_select_traincity_tv, item.getCity());
		// Both branches set both colors because a reused row may still show the other state.
		if (item.isCheck()) {
			approval_select_traincity_tv.setBackgroundColor(context
					.getResources().getColor(R.color.white));
			approval_select_traincity_tv.setTextColor(context.getResources()
					.getColor(R.color.topview_bg));

		} else {
			approval_select_traincity_tv.setBackgroundColor(context
					.getResources().getColor(R.color.light_grey_bg));
			approval_select_traincity_tv.setTextColor(context.getResources()
					.getColor(R.color.contrast_textcolor));
		}
		// A new listener is made on each bind and holds this bind's item and position.
		approval_select_traincity_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The handler's work sits between MethodInfo's enter and end calls, and the
				// Sensors Data helper records the click before the end call.
				MethodInfo.onClickEventEnter(v, SelectTrainCityAdapter.class);
				if(cityListCallBack!=null){
					// The callback runs on every tap, even on the entry already checked. A city
					// that is not a key in the map passes null.
					cityListCallBack.refreshView(map.get(item.getCity()));
				}
				// Tapping entry 2 while entry 0 is checked sets 2 to true and every other index to
				// false. A tap on the checked entry changes no flags but still redraws.
				if (!item.isCheck()) {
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

}
