/*
 * Lists RentCarSearchHistory entries as name and address rows, optionally highlighting a search
 * key, and hands a tapped entry back to the host activity. getView prefixes the address with a
 * distance when jl is positive. For type 1 it draws both lines through formatShow, with the key in
 * price_color. A tap puts changePoi() into the result under POI, sets a model value by host
 * activity, returns result code 100 and finishes, then saves the entry unless type is 2.
 * refreshHistory swaps the list and, in one overload, also sets the key.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class RentcarSearchAdapter extends BaseAdapter {
	private ArrayList<RentCarSearchHistory> list;
	private Context context;
	/**
	 * Type 1 highlights the key and type 2 skips saving on tap. Other values draw plain text and
	 * save.
	 */
	int type = 0;
	/**
	 * Null until the two-argument refreshHistory sets it.
	 */
	private String key;

	public RentcarSearchAdapter(ArrayList<RentCarSearchHistory> list, Context context, int type) {
		// A null list becomes empty, so getCount and getView never see null. refreshHistory keeps
		// this by ignoring a null list.
		this.list = (list == null ? new ArrayList<RentCarSearchHistory>() : list);
		this.context = context;
		this.type = type;
	}
	
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (null == convertView) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.rent_car_history_item, null);
			holder.name = (TextView) convertView.findViewById(R.id.rent_car_history_tv);
			holder.little_title = (TextView) convertView.findViewById(R.id.rent_car_little_title_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		 final RentCarSearchHistory  item = (RentCarSearchHistory) getItem(position);
		 String distance = "";
		 // A jl of zero or less shows no distance. Otherwise HotelLogic formats jl from its string
		 // form, and the result is prefixed to dz.
		 if(item.getJl() > 0){
			 distance = HotelLogic.getDestances(item.getJl() + "");
		 }
		if(1 == type){
			item.formatShow(item.getName(), holder.name, key, ContextCompat.getColor(context,R.color.price_color));
			item.formatShow(distance+item.getDz(), holder.little_title, key, ContextCompat.getColor(context,R.color.price_color));
		}else{
			SetViewUtils.setView(holder.name, item.getName());
			SetViewUtils.setView(holder.little_title, distance+item.getDz());
		}
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentcarSearchAdapter.class);
				Intent intent = new Intent();
				intent.putExtra("POI", item.changePoi());
				// The model is "2" when the host is RentCarSearchActivity and "1" when it is
				// RentCarSpecialCarMapActivity. Any other host gets no result and stays open.
				if(context instanceof RentCarSearchActivity){
					item.setModel("2");
					((RentCarSearchActivity)context).setResult(100, intent);
					((RentCarSearchActivity)context).finish();
				}else if(context instanceof RentCarSpecialCarMapActivity){
					item.setModel("1");
					((RentCarSpecialCarMapActivity)context).setResult(100, intent);
					((RentCarSpecialCarMapActivity)context).finish();
				}
                // This runs after finish(), which only schedules closing, so the entry is still
                // saved.
                if(2 != type){
                    VeDbUtils.saveOrUpdateRentCar(item);
                }
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		 
		 return convertView;
	}

	private class ViewHolder{
		TextView name;
		TextView little_title;
	}
	
	public void refreshHistory(ArrayList<RentCarSearchHistory> list){
		// A null list keeps the current rows but still redraws.
		if(null != list) this.list = list;
		
		notifyDataSetChanged();
	}
	
	public void refreshHistory(ArrayList<RentCarSearchHistory> list, String key){
		this.key  = key;
		if(null != list) this.list = list;
		notifyDataSetChanged();
	}
	
	

}
