/*
 * Lists the stations on a train's route, one row per PassStationBen, with a numbered station name
 * and three time fields. Rows are recycled through a ViewHold tag. setStart and setEnd mark an
 * index range: rows outside it are grey, the start and end rows get the topview_bg colour on the
 * name and one time field, and rows between them are black.
 */
package cn.fenritor.android.train.adapter.b2gadapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.train.entity.b2bentity.PassStationBen;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class TrainStopInfoAdapter extends BaseAdapter {

	private Context context;
	private List<PassStationBen> list;
	private PassStationBen passStations;
	/**
	 * Bounds of the highlighted index range. Both are 0 until setStart and setEnd are called, so
	 * at first only row 0 counts as in range and it is coloured as the start row.
	 */
	private int start;
	private int end;

	public TrainStopInfoAdapter(Context context, List<PassStationBen> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list != null ? list.size() : 0;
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
		ViewHold viewHold = null;
		if (null == convertView) {
			viewHold = new ViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.itme_train_pass_stat, null);
			viewHold.name = (TextView) convertView.findViewById(R.id.tv_itmepassname);
			viewHold.endTime = (TextView) convertView.findViewById(R.id.tv_endpasstime);
			viewHold.stopTime = (TextView) convertView.findViewById(R.id.tv_stoppasstime);
			viewHold.strainTime = (TextView) convertView.findViewById(R.id.tv_startpasstime);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		passStations = list.get(position);
		// getSxh is parsed as an integer and shown one higher, so "0" displays as "1 " followed by
		// the name; a non-numeric value throws NumberFormatException.
		viewHold.name.setText(Integer.parseInt(passStations.getSxh()) + 1 + " " + passStations.getZdmc());
		viewHold.strainTime.setText(passStations.getCfsk());
		viewHold.endTime.setText(passStations.getDdsk());
		SetViewUtils.setView(viewHold.stopTime, passStations.getTlsj());
		// Every branch sets all four text colours, so a recycled row never keeps the colours of
		// the position it showed before.
		if (position < start || position > end) {
			viewHold.name.setTextColor(Color.parseColor("#D0D0D0"));
			viewHold.stopTime.setTextColor(Color.parseColor("#D0D0D0"));
			viewHold.endTime.setTextColor(Color.parseColor("#D0D0D0"));
			viewHold.strainTime.setTextColor(Color.parseColor("#D0D0D0"));
		} else if (position == start) {
			viewHold.name.setTextColor(context.getResources().getColor(R.color.topview_bg));
			viewHold.strainTime.setTextColor(context.getResources().getColor(R.color.topview_bg));
			viewHold.stopTime.setTextColor(Color.parseColor("#000000"));
			viewHold.endTime.setTextColor(Color.parseColor("#000000"));
		} else if (position == end) {
			viewHold.name.setTextColor(context.getResources().getColor(R.color.topview_bg));
			viewHold.endTime.setTextColor(context.getResources().getColor(R.color.topview_bg));
			viewHold.stopTime.setTextColor(Color.parseColor("#000000"));
			viewHold.strainTime.setTextColor(Color.parseColor("#000000"));
		} else {
			viewHold.name.setTextColor(Color.parseColor("#000000"));
			viewHold.stopTime.setTextColor(Color.parseColor("#000000"));
			viewHold.endTime.setTextColor(Color.parseColor("#000000"));
			viewHold.strainTime.setTextColor(Color.parseColor("#000000"));
		}
		return convertView;
	}

	class ViewHold {
		TextView name, stopTime, strainTime, endTime;
	}

	/**
	 * Colours are applied only in getView, so call this before the list is drawn or follow it with
	 * notifyDataSetChanged.
	 */
	public void setStart(int value) {
		this.start = value;
	}

	public void setEnd(int value) {
		this.end = value;
	}

}
