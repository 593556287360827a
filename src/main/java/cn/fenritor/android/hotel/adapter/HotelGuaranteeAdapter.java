/*
 * Lists guarantee options, showing each Item's value as text and a check mark on at most the rows
 * whose key equals the preselected Item's key. The preselection is fixed in the constructor and
 * compared on each bind.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.hotel.entity.b2gentity.Item;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class HotelGuaranteeAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<Item> listData;
	/**
	 * The preselected option. Only its key is compared against each row's key.
	 */
	private Item ischeck;

	public HotelGuaranteeAdapter(ArrayList<Item> listData, Context context,
			Item ischeck) {
		this.listData = listData;
		this.context = context;
		this.ischeck = ischeck;
	}

	@Override
	public int getCount() {
		// listData has no null guard here, so the constructor must receive a non-null list.
		return listData.size();
	}

	@Override
	public Item getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// Inflates the row once and caches its name text and check image in a ViewHolder tag for
		// recycled rows.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.hotel_guarantee_list_item, null);
			holder.keywordk_itemname = (TextView) convertView
					.findViewById(R.id.keywordk_itemname);
			holder.keywordk_itemcheck = (ImageView) convertView
					.findViewById(R.id.keywordk_itemcheck);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Item item = listData.get(position);

		if (item != null) {
			holder.keywordk_itemname.setText(item.getValue());

			// A missing preselection or a blank key hides the check mark on every row. Otherwise
			// the mark is visible only where the keys are equal: with preselected key "A", row "A"
			// shows it and row "B" hides it.
			if (ischeck == null || StringUtils.isBlank(ischeck.getKey())) {

				holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
			} else {

				if (ischeck.getKey().equals(item.getKey())) {

					holder.keywordk_itemcheck.setVisibility(View.VISIBLE);
				} else {

					holder.keywordk_itemcheck.setVisibility(View.INVISIBLE);
				}

			}

		}

		return convertView;
	}

	public final class ViewHolder {
		public TextView keywordk_itemname;
		public ImageView keywordk_itemcheck;
	}

}
