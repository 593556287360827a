/*
 * Shows seat cells for online seat choice and lets the user pick up to number of them. Cells of
 * type "1" are pickable and toggle membership in chooseSeats on tap; type "0" cells are grayed and
 * take no taps. Each tap calls notifyDataSetChanged so every cell's background is redrawn from
 * chooseSeats, which callers read through getChooseSeats or empty through cleanChooseList.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.OnLinesChooseSeat;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TrainOnLinesChooseSeatAdapter extends BaseAdapter {
	/**
	 * Starts as an empty list so getCount and getItem work when the constructor gets null or empty
	 * input.
	 */
	List<OnLinesChooseSeat> list = new ArrayList<OnLinesChooseSeat>();
	/**
	 * Chosen seats in tap order; contains and remove go by the entity's equals.
	 */
	ArrayList<OnLinesChooseSeat> chooseSeats  = new ArrayList<OnLinesChooseSeat>();
	/**
	 * Largest number of seats that may be chosen at once.
	 */
	int number;
	Context context;
	public TrainOnLinesChooseSeatAdapter(int number,Context context,List<OnLinesChooseSeat> list,ArrayList<OnLinesChooseSeat> select) {
		this.number = number;
		this.context = context;
		// Non-empty lists are kept by reference, so taps change the caller's select list too; null
		// or empty input keeps the new empty lists.
		if(list != null&& !list.isEmpty()){
			this.list = list;	
		}
		if(select != null&& !select.isEmpty()){
			this.chooseSeats = select;	
		}
				
	}
	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
	}

	@Override
	public OnLinesChooseSeat getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.train_on_lines_choose_seat_dialog_item);
		TextView contentTv = (TextView) cvh.getView(R.id.train_on_lines_choose_seat_dialog_item_content_tv);
		final OnLinesChooseSeat item = getItem(position);
		SetViewUtils.setView(contentTv, item.getName());
		// Click state is cleared first because the view may be recycled from a pickable cell; only
		// type "1" cells get a listener again below.
		cvh.convertView.setOnClickListener(null);
		cvh.convertView.setClickable(false);
		if("0".equals(item.getType())){//不可编辑
			contentTv.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
		}else if("1".equals(item.getType())){//可编辑

			contentTv.setTextColor(context.getResources().getColor(R.color.white));
			// The background marks whether this seat is currently chosen.
			if(chooseSeats.contains(item)){
				contentTv.setBackgroundResource(R.mipmap.desk_m2x);
			}else{
				contentTv.setBackgroundResource(R.mipmap.desk_n2x);
			}
			cvh.convertView.setOnClickListener(new View.OnClickListener(){
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, TrainOnLinesChooseSeatAdapter.class);
					if(chooseSeats.contains(item)){
						chooseSeats.remove(item);
					}else{
						// At the limit, the most recently added seat is replaced: with number 2
						// and chooseSeats [A, B], tapping C gives [A, C].
						if(chooseSeats.size() == number){
							chooseSeats.remove(chooseSeats.size()-1);
							chooseSeats.add(item);
						}else{
							chooseSeats.add(item);
						}
						
					}
					// Redraws all cells so backgrounds follow the new selection.
					notifyDataSetChanged();
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return cvh.convertView;
	}
	
	public void cleanChooseList(){
		chooseSeats.clear();
		notifyDataSetChanged();
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<OnLinesChooseSeat> getChooseSeats(){
		return chooseSeats;
	}

}
