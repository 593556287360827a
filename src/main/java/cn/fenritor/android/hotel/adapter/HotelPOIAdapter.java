/*
 * Shows POI search results as rows of name and area, and highlights the first place the current
 * search text appears in each name. A refresh call swaps in the list and invalidates the views.
 * getView then binds each row through a holder kept in the view's tag. A tap passes the chosen
 * entry back to the calling screen with result code 100, stores it through VeDbUtils and finishes
 * the host, so the context given to the constructor must be an Activity.
 */
package cn.fenritor.android.hotel.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * poi检索适配器
 * 
 */
public class HotelPOIAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Starts as an empty list, and either refresh overload replaces it rather than merging into
	 * it.
	 */
	private List<HotelPoi> poiList;
	/**
	 * The text to highlight in names; a blank or null value turns highlighting off.
	 */
	private String	searchValue;
	
	public HotelPOIAdapter(Context context) {
		this.context = context;
		poiList =	new ArrayList<HotelPoi>();
	}
	public void refresh(List<HotelPoi> data) {
		if(data != null) {
			this.poiList	=	data;
			notifyDataSetInvalidated();
		}
	}
	
	/**
	 * The search text is stored even when data is null, so the old list is redrawn later with the
	 * new highlight.
	 */
	public void refresh(List<HotelPoi> data,String searchValue) {
		this.searchValue	=	searchValue;
		if(data != null) {
			this.poiList	=	data;
			notifyDataSetInvalidated();
		}
	}
	
	@Override
	public int getCount() {
		return poiList !=null ? poiList.size() : 0;
	}

	@Override
	public HotelPoi getItem(int position) {
		return poiList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if(convertView == null) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.hotel_poi_list_item, null);
			holder.hotel_poi_list_item_title	=	(TextView) convertView.findViewById(R.id.hotel_poi_list_item_title);
			holder.hotel_poi_list_item_address	=	(TextView) convertView.findViewById(R.id.hotel_poi_list_item_address);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		final HotelPoi poi = getItem(position);
		if(poi != null) {
			if (StringUtils.isNotBlank(searchValue) && (poi.getPnm().indexOf(searchValue) !=  -1)) {
				SpannableStringBuilder style = new SpannableStringBuilder(poi.getPnm());
				int startIndex = poi.getPnm().indexOf(searchValue);
				// End of the highlighted range, capped at the name length. For the name "Grand
				// Hotel" and the search "Hotel", start is 6, and 6 + 5 = 11 is not below the
				// length 11, so the length 11 is used.
				int endIndex = (searchValue.length()+startIndex) < poi.getPnm().length() ? searchValue.length()+startIndex : poi.getPnm().length();
				style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.topview_bg)), startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.hotel_poi_list_item_title.setText(style);
			}else {
				SetViewUtils.setView(holder.hotel_poi_list_item_title,poi.getPnm());
			}
			SetViewUtils.setView(holder.hotel_poi_list_item_address,poi.getQymc());
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelPOIAdapter.class);
					Intent intent	=	new Intent();
					Log.e("---POI--", poi.getType()+"");
					//poi点列表数据回传至主页面
					if("3".equals(poi.getType())) {
						intent.putExtra("HotelName", poi.getPnm());
					}else {
						intent.putExtra("POI", poi);
					}
					// Runs after the extra is chosen, so the branch above sees the original type;
					// any type other than "3" is saved as "2".
					poi.setType("3".equals(poi.getType()) ? "3":"2");//3表示是实时酒店列表进入 ；2表示为poi检索
					VeDbUtils.saveOrUpdatePoi(poi);
					((Activity)context).setResult(100, intent);
					((Activity)context).finish();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}
	private class HolderView {
		TextView hotel_poi_list_item_title;
		TextView hotel_poi_list_item_address;
	}
}
