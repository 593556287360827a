/*
 * Lists passengers of a train order with a checkbox each, for choosing whose tickets to refund or
 * reschedule. Rows already refunded or rescheduled, or in progress, show that status and take no
 * taps; other rows toggle membership in choose. When type is 0 or 2, each toggle also adds or
 * removes a TrainTicketPriceInfo keyed by row position in infos and resends requeset through
 * TrainLogic.matchTrainBxRequest. Callers set type, start time and cllx before taps, and read the
 * result through getAllChooseList.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.activity.TrainReturnAndEndorseActivity;
import cn.fenritor.android.train.entity.b2bentity.TrainPassengerInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainTicketPriceInfo;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;
import cn.fenritor.android.train.request.MatchTrainBxRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TrainReturnAndEndorseAdapter extends BaseAdapter{
	ArrayList<TrainPassengerInfo> list;
	public Context context;
	/**
	 * Chosen passengers; public and replaceable by refreshView, so outside code and the adapter
	 * may share one list.
	 */
	public ArrayList<TrainPassengerInfo> choose = new ArrayList<TrainPassengerInfo>();
	/**
	 * Only 0 and 2 send a price request on each tap; defaults to 0.
	 */
	int type;
	/**
	 * One request object reused across all taps; its fields are refilled on each selection.
	 */
	MatchTrainBxRequest requeset = new MatchTrainBxRequest();
	/**
	 * Price entries for chosen rows, each tagged with its row position as sxh.
	 */
	ArrayList<TrainTicketPriceInfo> infos = new ArrayList<TrainTicketPriceInfo>();
	String  startTime;
	String cllx;
	public TrainReturnAndEndorseAdapter(Context context) {
		this.context = context;
		
	}
	
	/**
	 * Null or empty arguments are ignored, keeping the old list or selection; notifyDataSetChanged
	 * runs only when the list is replaced, so a new selection alone is drawn on the next redraw.
	 */
	public void refreshView(ArrayList<TrainPassengerInfo> list1,ArrayList<TrainPassengerInfo> choose1){
		if(list1 != null && !list1.isEmpty()){
			this.list = list1;
			notifyDataSetChanged();
		}
		
		if(choose1 != null && !choose1.isEmpty()){
		choose = choose1;
		}
		
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TrainPassengerInfo getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if(convertView == null){
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_return_and_endorse_adapter, null);
			viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.train_return_and_endorse_adapter_checkbox);
			viewHolder.name = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_name);
			viewHolder.ticket_type = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_tiack);
			viewHolder.zw_type = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_info);
			viewHolder.id_card = (TextView) convertView.findViewById(R.id.train_return_and_endorse_adapter_idcare);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Rows are bound only when a list is present.
		if(list != null && !list.isEmpty()){
			final TrainPassengerInfo item = getItem(position);
			SetViewUtils.setView(viewHolder.name, item.getCkmc());
			// Ticket type is wrapped in parentheses, so cplx "X" shows "(X)"; blank becomes empty
			// text.
			SetViewUtils.setView(viewHolder.ticket_type, StringUtils.isNotBlank(item.getCplx())?"(" + item.getCplx() +")":"");
			// The ID line is set only when both type and number are present; the number is
			// formatted by CommonlyLogic.formatIDjiamiShow using the type mapped by
			// TrainOrderLogic.transitionContact.
			if(StringUtils.isNotBlank(item.getZjlx()) && StringUtils.isNotBlank(item.getZjhm())){
				SetViewUtils.setView(viewHolder.id_card, item.getZjlx() + " " + CommonlyLogic.formatIDjiamiShow(TrainOrderLogic.transitionContact(item.getZjlx()),item.getZjhm()));
			}
			viewHolder.checkBox.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray));
			SetViewUtils.setView(viewHolder.zw_type, StringUtils.isNotBlank(item.getZwmc())?item.getZwmc():"");
			// Checkbox state is rebuilt from choose on every bind, since recycled views may carry
			// another row's state.
			if(choose.contains(item)){
				viewHolder.checkBox.setChecked(true);
			}else{
				viewHolder.checkBox.setChecked(false);
			}
			//已退票 退票中 已改签 改签中 都不可点击
			convertView.setOnClickListener(null);
			// Refund status is checked before reschedule status, so a row with both set shows the
			// refund text; these rows keep the null listener set above and cannot be tapped.
			if( "1".equals(item.getSfyt())){
				viewHolder.checkBox.setText("已退票");
			}else if("2".equals(item.getSfyt())){
				viewHolder.checkBox.setText("退票中");
			}else if("1".equals(item.getSfyg())){
				viewHolder.checkBox.setText("已改期");
			}else if ("2".equals(item.getSfyg())){
				viewHolder.checkBox.setText("改期中");
			}else{
				// Only rows with no refund or reschedule status get a click listener.
				viewHolder.checkBox.setText("");
				final ViewHolder finalViewHolder = viewHolder;
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, TrainReturnAndEndorseAdapter.class);
						// The current checkbox state decides whether this tap deselects or
						// selects.
						if(finalViewHolder.checkBox.isChecked()){
							finalViewHolder.checkBox.setChecked(false);
							if(choose.contains(item)){
								choose.remove(item);
							}
							if(type == 0 || 2 == type){
							   // Drops the price entry whose sxh parses to this row's position;
							   // sxh must be a numeric string, as the entries added below are.
							   for(int i = 0;i < infos.size();i ++){
								   if(Integer.parseInt(infos.get(i).getSxh()) == position){
									   infos.remove(infos.get(i));
								   }
							   }	
							TrainLogic.matchTrainBxRequest(context, requeset);
							}
						}else{
							finalViewHolder.checkBox.setChecked(true);
							if(!choose.contains(item)){
								choose.add(item);
							}
							if(type == 0 || 2 == type){
								((TrainReturnAndEndorseActivity) context).submitfragment.setDatailPriceVisible(true);
								// The request takes business type "2" plus the start time and cllx
								// from the setters, so setStartTime and setCllx must run before
								// the first tap.
								requeset.setYwlx("2");
								requeset.setCfsj(startTime);
								requeset.setCllx(cllx);
								
								TrainTicketPriceInfo info = new TrainTicketPriceInfo();
								// Position 3 is stored as sxh "3", which the removal loop above
								// parses back to find it.
								info.setSxh(String.valueOf(position));
								info.setCkpj(item.getDrpj());
								infos.add(info);
								
								requeset.setPjjh(infos);
								TrainLogic.matchTrainBxRequest(context, requeset);
							}
						}
						// Redraws all rows so checkboxes follow choose.
						notifyDataSetChanged();
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
		}
		return convertView;
	}

	class ViewHolder{
		CheckBox checkBox;
		TextView name;
		TextView ticket_type;
		TextView zw_type;
		TextView id_card;
	}
	
	/**
	 * Returns the live list, not a copy.
	 */
	public ArrayList<TrainPassengerInfo> getAllChooseList(){
		return choose;
	}

	public void setType(int type) {
		this.type = type;
	}
	
	public void setStartTime ( String startTime ) {
		this.startTime = startTime;
	}
	
	public void setCllx ( String cllx ) {
		this.cllx = cllx;
	}
}
