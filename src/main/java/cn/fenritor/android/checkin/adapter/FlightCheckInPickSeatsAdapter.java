/*
 * Turns a list of SeatInfo into square TextView cells for a seat picking grid. Each cell's text
 * and background are chosen from the entry's getZwys code and, for code "1", from its getZwlx
 * code. Every cell is built new and tagged false. The list reference passed in is read directly,
 * so the caller's later changes show on the next redraw.
 */
package cn.fenritor.android.checkin.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.checkin.entity.SeatInfo;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 选座
 * 
 * FlightCheckInPickSeatsAdapter.java
 */
public class FlightCheckInPickSeatsAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SeatInfo> seatsList;
	private int columnHeightDp = 30; // 每列高度

	public FlightCheckInPickSeatsAdapter(Context context,
			ArrayList<SeatInfo> seatsList) {
		super();
		this.context = context;
		this.seatsList = seatsList;
	}

	@Override
	public int getCount() {
		return seatsList == null ? 0 : seatsList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		SeatInfo info = seatsList.get(position);
		TextView tv = new TextView(context);
		tv.setGravity(Gravity.CENTER);
		tv.setWidth(ScreenUtils.dip2px(context, columnHeightDp));
		tv.setHeight(ScreenUtils.dip2px(context, columnHeightDp));
		// Code "0" shows getZwbh as plain text. Code "1" draws a seat image: seat_unselect with no
		// text when getZwlx is "0", otherwise seat_canselect with getZwbh. Codes "2", "k" and "e"
		// show no text. Any other code, or null, leaves the cell with no text and no background.
		if (info.getZwys() != null) {
			if (info.getZwys().equals("0")) {
				tv.setText(info.getZwbh());
			} else if (info.getZwys().equals("1")) {
				if (info.getZwlx().equals("0")) {
					tv.setBackgroundResource(R.mipmap.seat_unselect);
					tv.setText("");
				} else {
					tv.setBackgroundResource(R.mipmap.seat_canselect);
					tv.setText(info.getZwbh());
				}
			} else if (info.getZwys().equals("2")) {
				tv.setText("");
			} else if (info.getZwys().equals("k")) {
				tv.setText("");
			} else if (info.getZwys().equals("e")) {
				tv.setText("");
			}
		}
		// Every cell starts with the Boolean tag false.
		tv.setTag(false);
		return tv;
	}
}
