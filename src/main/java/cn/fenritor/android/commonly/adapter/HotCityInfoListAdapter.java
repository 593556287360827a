/*
 * Binds a grid of hot cities: one cell per city, a highlighted cell for the current city, and a
 * tap handler. The tap handler saves the tapped city to the history for the constructor's model
 * via VeDbUtils. It then either sets it as the activity result and finishes the activity (type 0)
 * or forwards it to the optional callback (other types). All configuration is fixed at
 * construction; only the list's contents drive the rows.
 */
package cn.fenritor.android.commonly.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.CommmonCityChooseInter;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class HotCityInfoListAdapter extends BaseAdapter {

	private final Context context;
	/**
	 * Handed as is to VeDbUtils.save_city_hitory whenever a cell is tapped.
	 */
	private final int model;
	private final List<CityContent> citycontents;
	private final CommmonCityChooseInter chooseinterface;
	/**
	 * When null, every cell is drawn unselected.
	 */
	private CityContent currentCity;
	private final int type;

	/*
	 * type 0 有搜索返回值 1没有
	 */

	public HotCityInfoListAdapter(Context context, final int model, List<CityContent> citycontents, CityContent currentCity, int type,
			CommmonCityChooseInter choosei) {
		this.context = context;
		this.model = model;
		this.citycontents = citycontents;
		this.currentCity = currentCity;
		this.type = type;
		this.chooseinterface = choosei;
	}

	@Override
	public int getCount() {
		return citycontents == null ? 0 : citycontents.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Always null; rows are taken from citycontents directly in getView.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CityContent cityContent = citycontents.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.cityinfolistgridview_item);
		TextView btn_name = cvh.getView(R.id.location_city_content_tv);
		String cityName = cityContent.getCityName();
		// Highlighting applies only when type is 0 and currentCity has a non-blank name equal to
		// this cell's name. Example: current Shanghai, type 0, cell Shanghai gets the select
		// style. With type 1 even that cell is unselected. Both styles set colour and background
		// so reused cells are fully restyled.
		if (currentCity != null && type == 0) {
			String bjcityname = currentCity.getCityName();
			if (StringUtils.isNotBlank(bjcityname) && bjcityname.equals(cityName)) {
				btn_name.setTextColor(context.getResources().getColor(R.color.topview_bg));
				btn_name.setBackgroundResource(R.drawable.citycontent_background_select);
			} else {
				btn_name.setTextColor(context.getResources().getColor(R.color.text_pale_black));
				btn_name.setBackgroundResource(R.drawable.citycontent_background_unselect);
			}
		} else {
			btn_name.setTextColor(context.getResources().getColor(R.color.text_pale_black));
			btn_name.setBackgroundResource(R.drawable.citycontent_background_unselect);
		}
		SetViewUtils.setView(btn_name, cityContent.getCityName());
		cvh.convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotCityInfoListAdapter.class);
				// Runs before the type check, so every tap records history regardless of how the
				// choice is delivered.
				VeDbUtils.save_city_hitory(model, cityContent);
				// The cast requires the context to be an Activity. The result uses code 100 and
				// puts the city under "cityContent".
				if (type == 0) {
					Intent data = new Intent();
					data.putExtra("cityContent", cityContent);
					((Activity) context).setResult(100, data);
					((Activity) context).finish();
				} else {
					// If type is non-zero and no callback was given, the tap has no effect beyond
					// saving history.
					if (chooseinterface != null) {
						chooseinterface.choosedCityContent(cityContent);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
}
