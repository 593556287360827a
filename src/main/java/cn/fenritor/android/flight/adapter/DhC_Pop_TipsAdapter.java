/*
 * Lists the reasons offered in a tips popup, each row with a check box and a divider. A click on
 * an unchecked reason, on the row or on its box, clears every other checked reason, marks the
 * tapped one, stores it in the shared Config.reason field and redraws. The check box also handles
 * a tap on a reason that is already checked. Every row is inflated fresh on each getView call.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class DhC_Pop_TipsAdapter extends BaseAdapter {
	private ArrayList<Reason> reasonlist;
	private LayoutInflater inflate;

	public DhC_Pop_TipsAdapter(Context cont,ArrayList<Reason> reasonlist){  
		this.inflate= (LayoutInflater) cont.getSystemService(Context.LAYOUT_INFLATER_SERVICE);     
		this.reasonlist=reasonlist;
		
	}

	@Override
	public int getCount() {
		return reasonlist.size();
	}

	@Override
	public Object getItem(int position) {
		return reasonlist.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not used, so no state from a
		// previously shown row carries over.
		View layout = inflate.inflate(R.layout.pop_tips_item, null);
		TextView tv_str= (TextView) layout.findViewById(R.id.tv_str);
		CheckBox cb_click= (CheckBox) layout.findViewById(R.id.cb_click);
		RelativeLayout tips_item= (RelativeLayout) layout.findViewById(R.id.tips_item);
		View line= layout.findViewById(R.id.line);
		Reason reason=reasonlist.get(position);
		tv_str.setText(reason.getYy());
		cb_click.setChecked(reason.ischeck());
		// Only the last row hides its divider; with 4 reasons, the row at position 3 has no line.
		if(position==reasonlist.size()-1){
			line.setVisibility(View.GONE);
		}
		tips_item.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view,DhC_Pop_TipsAdapter.class);
				// Config.reason is set on every row click, even when the reason was already
				// checked, so it always holds the last reason tapped.
				Config.reason=reasonlist.get(position);
				if(!Config.reason.ischeck()){
					// Unchecking any previous choice first leaves only the tapped reason checked,
					// and notifyDataSetChanged redraws every check box to match.
					for(int i=0;i< reasonlist.size();i++){
						Reason reason =reasonlist.get(i);
						if(reason.ischeck()){
							reason.setIscheck(false);
						}
					}
					Config.reason.setIscheck(true);
					notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();

			}
		});
		cb_click.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view,DhC_Pop_TipsAdapter.class);
				Config.reason=reasonlist.get(position);;
				if(!Config.reason.ischeck()){
					for(int i=0;i< reasonlist.size();i++){
						Reason reason =reasonlist.get(i);
						if(reason.ischeck()){
							reason.setIscheck(false);
						}
					}
					Config.reason.setIscheck(true);
					notifyDataSetChanged();
				}else{
					//针对含原因原因处理
					CheckBox checkBox= (CheckBox) view;
					// A CheckBox toggles itself before onClick runs, so a tap on a checked box
					// arrives here already unchecked; if booleanWeiBeiReason(1) returns true the
					// box is checked again, and the Reason entry keeps its checked flag in both
					// cases.
					if(!checkBox.isChecked()&& CommonlyLogic.booleanWeiBeiReason(1)){
						checkBox.setChecked(true);
					}
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();

			}
		});
		return layout;  
	}

	/**
	 * Replaces the list and redraws, so the check boxes then follow the flags of the new entries.
	 */
	public void setData(ArrayList<Reason> reasonlist){
		this.reasonlist=reasonlist;
		notifyDataSetChanged();
	}

}
