/*
 * Backs a list of destination categories in which one entry at a time is marked chosen. The chosen
 * entry is drawn on a white background and the rest use the travel_search_country drawable. A row
 * click marks its item chosen, clears the flag on every other item and redraws the list. Whenever
 * the chosen row is drawn, the adapter calls keySearchFragment.refreshView on the hosting
 * TravelKeywordSearchActivity, passing whether the category name is "国内" and the row position, so
 * the context given to the constructor must be that activity.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.entity.DestinationClassification;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 关键字搜索国内或国外切换页面
 */
public class TravelKeyCountryAdapter extends BaseAdapter {

	/**
	 * Used both to inflate rows and, through a cast, to reach the search activity's fragment.
	 */
	Context context;
	ArrayList<DestinationClassification> list = new ArrayList<DestinationClassification>();

	public TravelKeyCountryAdapter(Context context) {
		super();
		this.context = context;
	}

	/**
	 * Copies the given items into the adapter's own list instead of keeping the caller's list;
	 * null or an empty list leaves the adapter empty.
	 */
	public void refreshData(ArrayList<DestinationClassification> list) {
		this.list.clear();
		if (list != null && list.size() > 0)
			this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public DestinationClassification getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	int lastPosition=0;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		Hodler holder = null;
		if (convertView == null) {
			holder = new Hodler();
			convertView = View.inflate(context, R.layout.travel_country_item, null);
			holder.country = (TextView) convertView.findViewById(R.id.travel_country_tv);
			convertView.setTag(holder);
		}else{
			holder = (Hodler) convertView.getTag();
		}
		final DestinationClassification item = getItem(position);
		
		if(item.isChoose()){
			holder.country.setBackgroundResource(R.color.white);
		}else{
			holder.country.setBackgroundResource(R.drawable.travel_search_country);
		}
		
		// This runs on every redraw of the chosen row, not only on a click, so each
		// notifyDataSetChanged can call refreshView again with the same arguments.
		if(item.isChoose()){
			((TravelKeywordSearchActivity)context).keySearchFragment.refreshView("国内".equals(item.getFlmc()), position);
		}
		SetViewUtils.setView(holder.country, item.getFlmc());
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelKeyCountryAdapter.class);
				// Setting this item and then clearing all other indices leaves exactly one chosen
				// entry; the redraw then updates backgrounds and, through getView, the fragment.
				item.setChoose(true);
				setOtherNoChoose(position);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		return convertView;
	}
	
	private DestinationClassification getChooseItem(){
		for(int i=0;i<list.size();i++){
			final DestinationClassification item = list.get(i);
			if(item.isChoose()){
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Clears the chosen flag on every item except index px, which is left as it is.
	 */
	private void setOtherNoChoose(int px){
		for(int i=0;i<list.size();i++){
			if(i!=px)
				list.get(i).setChoose(false);
		}
	}
	
	private class Hodler{
		TextView country;
	}
	
	TravelSeasonHotAdapter hotAdapter;
	TravelKeySearchCityAdapter cityAdapter;
	TextView textView;
	ScrollView scrollView;
	
	public void refresh(TravelSeasonHotAdapter hotAdapter,TravelKeySearchCityAdapter cityAdapter,TextView textView,ScrollView scrollView){
		this.hotAdapter=hotAdapter;
		this.cityAdapter = cityAdapter;
		this.textView=textView;
		this.scrollView=scrollView;
	}
	
}
