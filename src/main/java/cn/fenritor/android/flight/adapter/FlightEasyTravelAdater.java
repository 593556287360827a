/*
 * Adapts a list of travel services into one TextView row each, showing the name and a yuan price;
 * a null list shows no rows.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.flight.bean.EasyTravelBean;

import java.util.List;

/**
 * Rows of the travel services offered with a ticket: name and price.
 */
public class FlightEasyTravelAdater extends BaseAdapter {

	private final List<EasyTravelBean> list;
	private final Context context;

	public FlightEasyTravelAdater(List<EasyTravelBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		// Reuses the recycled row when it is a TextView; otherwise it creates one.
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// 12 dp converted to pixels: at density 2.0 the padding is 24 px on each side.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		EasyTravelBean bean = list.get(position);
		// The price is printed as getPrice returns it, with no number formatting.
		tv.setText(bean.getName() + "    ¥" + bean.getPrice());
		return tv;
	}
}
