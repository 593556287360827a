/*
 * Lists past train searches, one line each, with the departure city and the arrival city joined by
 * " - ". refresh swaps in a new list and redraws, and getView reuses rows through a one-field
 * holder.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class TrainHistoryCityAdapter extends BaseAdapter{

	private Context context;

	private List<TrainSearchHistory> cityList;

	
	public TrainHistoryCityAdapter(Context context){
		this.context = context;
		cityList = new ArrayList<TrainSearchHistory>();
	}
	/**
	 * Stores the caller's list object itself, so later changes to it show up only after another
	 * notifyDataSetChanged. Passing null is allowed and makes getCount return 0.
	 */
	public void refresh( List<TrainSearchHistory> cityList){
		this.cityList = cityList;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		if (cityList!=null&&!cityList.isEmpty()) {
			return  cityList.size();
		}else {
			return 0;
		}
	}

	@Override
	public TrainSearchHistory getItem(int position) {
		return cityList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if(convertView == null){
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_historycity_list_item, null);
			holder.train_historycity_list_item_nm = (TextView) convertView.findViewById(R.id.train_historycity_list_item_nm);
			convertView.setTag(holder);
		}else{
			holder = (HolderView) convertView.getTag();
		}
		
		TrainSearchHistory c = getItem(position);
		// A null entry leaves the recycled row's previous text in place.
		if (c!=null) {
			SetViewUtils.setView(holder.train_historycity_list_item_nm, c.getCityName()+" - "+c.getDdCityName());
		}
		return convertView;
	}
	
	
	
	private class HolderView{
		TextView train_historycity_list_item_nm;	
	}
}
