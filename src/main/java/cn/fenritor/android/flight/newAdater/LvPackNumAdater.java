/*
 * Turns each string in the list into a centred, padded TextView row, reusing the recycled row only
 * when it is already a TextView and building a fresh one otherwise.
 */
package cn.fenritor.android.flight.newAdater;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the package counts to pick from (1, 2, 3...).
 */
public class LvPackNumAdater extends BaseAdapter {

	private final List<String> list;
	private final Context context;

	public LvPackNumAdater(List<String> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows, so the list view asks getView for no positions.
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
		TextView tv = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		// Converts 12 dp to pixels; for example, density 2.0 gives 24 px, and the int cast drops
		// any fraction.
		int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setGravity(Gravity.CENTER);
		tv.setText(list.get(position));
		return tv;
	}
}
