/*
 * Shows AddressCityInfo entries on a wheel by their city string and finds the row whose city
 * equals a given string. Both lookups use the list the constructor received.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressCityInfo;

import java.util.ArrayList;

/**
 * 选择城市适配器
 * 
 */
public class CityChooseWheelAdapter extends ArrayWheelAdapter<AddressCityInfo> {
	private ArrayList<AddressCityInfo> items;

	public CityChooseWheelAdapter(
			ArrayList<AddressCityInfo> items,
			int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public CityChooseWheelAdapter(ArrayList<AddressCityInfo> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// A null or empty city becomes a blank row.
		String city = items.get(index).getCity();
		return TextUtils.isEmpty(city) ? "" : city;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list gives row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			// A non-String argument fails the cast with ClassCastException.
			if (TextUtils.equals(items.get(i).getCity(), (String)o)) {
				return i;
			}
		}
		// An unknown city selects the first row, the same result as a real match at index 0.
		return 0;
	}
}
