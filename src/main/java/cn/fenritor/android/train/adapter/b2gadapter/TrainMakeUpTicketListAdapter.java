/*
 * Lists trains as rows, one per TrainCcdx, each showing run time, departure and arrival times, the
 * cfzw and ddzw values, and one end text that is the same for every row. Callers push data through
 * refresh, which also sets the seat name handed to each row's nested seat list. Each row embeds
 * its own TrainInfoAdapter over the train's seat set, and shows either that list or a gray overlay
 * depending on sfyd.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.train.entity.b2bentity.TrainCcdx;
import cn.fenritor.android.train.entity.b2bentity.TrainZwdx;
import cn.fenritor.android.train.logic.b2glogic.TrainAssembleListData;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class TrainMakeUpTicketListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TrainCcdx> trainList;
	private TrainAssembleListData assembleListData;
	/**
	 * Shown in every row's make_end_state_tv; set once in the constructor and not changed by
	 * refresh.
	 */
	String endTrain;
	/**
	 * Passed to every nested TrainInfoAdapter; replaced on each refresh call.
	 */
	String seatName;
	private Context context;
	public TrainMakeUpTicketListAdapter(Context context,String endTrain) {
		this.context = context;
		this.endTrain = endTrain;		
		assembleListData = new TrainAssembleListData();
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list by reference, not a copy, so the caller's later changes show on the
	 * next redraw; passing null makes the list show zero rows.
	 */
	public void refresh(ArrayList<TrainCcdx> list,String seatName){
		this.trainList = list;
		this.seatName = seatName;
		this.notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		// A null list reports zero rows, so getView never indexes into trainList before refresh
		// has supplied one.
		return trainList != null ? trainList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position index itself rather than the TrainCcdx at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		final TrainCcdx train = trainList.get(position);
		// Inflates and caches child views only for a new row; a recycled row reuses the holder
		// from its tag, so findViewById runs once per inflated view.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.train_make_up_ticket_list_adapter, null);
			viewHolder.buy_start_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_start_state_tv);
			viewHolder.buy_end_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_end_state_tv);
			viewHolder.make_end_state_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_make_end_state_tv);
			viewHolder.recycler_view_layout = (LinearLayout) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_layout);
			viewHolder.recycler_view = (ListViewForScrollView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_recycler_view);
			viewHolder.v_gray = convertView.findViewById(R.id.train_make_up_ticket_list_adapter_v_gray);
			viewHolder.spent_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_spent_time_tv);
			viewHolder.start_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_start_time_tv);
			viewHolder.end_time_tv = (TextView) convertView.findViewById(R.id.train_make_up_ticket_list_adapter_buy_end_time_tv);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Run time is formatted from yxsj by TrainLogic.getUseTime; the other values are shown as
		// given.
		SetViewUtils.setView(viewHolder.spent_time_tv, TrainLogic.getUseTime(train.getYxsj()));
		SetViewUtils.setView(viewHolder.start_time_tv, train.getCfsj());
		SetViewUtils.setView(viewHolder.end_time_tv, train.getDdsj());
		
		SetViewUtils.setView(viewHolder.buy_start_state_tv, train.getCfzw());
		SetViewUtils.setView(viewHolder.buy_end_state_tv, train.getDdzw());
		SetViewUtils.setView(viewHolder.make_end_state_tv, endTrain);
		// The nested seat list is built only when the train has at least one seat entry; otherwise
		// its container is hidden.
		if(train.getZwjh() != null && !train.getZwjh().isEmpty()){
			ArrayList<TrainZwdx> zwjh = (ArrayList<TrainZwdx>) train.getZwjh();
			if(zwjh == null || zwjh.isEmpty()){
				SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
			}
			// sfyd equal to "N" shows the gray overlay and hides the seats; any other value,
			// including null, shows the seats and hides the overlay.
			if("N".equals(train.getSfyd())){
				SetViewUtils.setVisible(viewHolder.v_gray, true);
				SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
			}else{
				SetViewUtils.setVisible(viewHolder.recycler_view_layout, true);
				SetViewUtils.setVisible(viewHolder.v_gray, false);
			}
			// A new TrainInfoAdapter is made on every bind, so a recycled row view always shows
			// the seats of the train now at this position.
			TrainInfoAdapter adapter = new TrainInfoAdapter( context ,train,seatName,null);
			viewHolder.recycler_view.setAdapter(adapter);
		}else{
			SetViewUtils.setVisible(viewHolder.recycler_view_layout, false);
		}
		return convertView;
	}

	private void refreshZW(ListView recyclerView,ArrayList<TrainZwdx> zwjh) {
		TrainInfoAdapter  adapter = new TrainInfoAdapter(context, zwjh);
		recyclerView.setAdapter(adapter);
	}
	
	/**
	 * Child views of one row, stored in the row's tag for reuse.
	 */
	class ViewHolder {
		TextView buy_start_state_tv;
		TextView buy_end_state_tv;
		TextView make_end_state_tv;
		LinearLayout recycler_view_layout;
		ListViewForScrollView recycler_view;
		View v_gray;
		TextView spent_time_tv;
		TextView start_time_tv;
		TextView end_time_tv;
    }

}
