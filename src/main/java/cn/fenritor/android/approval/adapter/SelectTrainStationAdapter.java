/*
 * Lists CityContent stations and highlights the one whose code equals chooseCode. Tapping a row
 * stores that station as cityContent and passes it to resultImpl. upDate swaps the list but keeps
 * chooseCode, so the highlight stays on that code. The context is cast to Activity when colors are
 * set, so it must be an Activity.
 */
package cn.fenritor.android.approval.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.QueryCityDialogInter;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 列表选择站台
 * 
 * 
 */
public class SelectTrainStationAdapter extends BaseAdapter {
	Context context;
	/**
	 * Null until the first tap, then the last tapped station.
	 */
	CityContent cityContent;

	QueryCityDialogInter resultImpl;
	List<CityContent> list;
	/**
	 * Set only by the constructor and compared with each row's city code.
	 */
	String chooseCode;
	public SelectTrainStationAdapter(Context context,
			List<CityContent> list,String chooseCode,
			QueryCityDialogInter resultImpl) {
		super();
		this.context = context;
		this.list = list;
		this.resultImpl = resultImpl;
		this.chooseCode=chooseCode;
	}

	@Override
	public int getCount() {
		// A null list gives zero rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public CityContent getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.approval_select_trainstation_item);
		TextView approval_select_trainstation_tv = cvh
				.getView(R.id.approval_select_trainstation_tv);
		final CityContent item = getItem(position);
		SetViewUtils.setView(approval_select_trainstation_tv, item.getCityName());
		// equals is called on the row's code, so a null chooseCode highlights no row.
		if(item.getCityCode().equals(chooseCode)){
			SetViewUtils.setTextColor((Activity)context, approval_select_trainstation_tv, R.color.indicator_blue);
		}else{
			SetViewUtils.setTextColor((Activity)context, approval_select_trainstation_tv, R.color.text_pale_black);
		}
		approval_select_trainstation_tv.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, SelectTrainStationAdapter.class);
				// The item is stored before the callback, so getCityContent called from inside
				// ChooseCityContent already returns the tapped station.
				setCityContent(item);
				if (resultImpl != null) {
					resultImpl.ChooseCityContent(getCityContent());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}

	/**
	 * The new list is kept as given. The highlight and the stored cityContent do not change.
	 */
	public void upDate(List<CityContent> citys){
		this.list=citys;
		notifyDataSetChanged();
	}
	public CityContent getCityContent() {
		return cityContent;
	}

	public void setCityContent(CityContent cityContent) {
		this.cityContent = cityContent;
	}
}
