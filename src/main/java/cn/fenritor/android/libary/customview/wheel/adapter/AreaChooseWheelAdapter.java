/*
 * Shows AddressAreaInfo entries on a wheel by their area string and maps an area string back to
 * its row. Both lookups use the list reference handed to the constructor.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;

import java.util.ArrayList;

/**
 * 选择区域适配器
 * 
 */
public class AreaChooseWheelAdapter extends ArrayWheelAdapter<AddressAreaInfo> {
	private final ArrayList<AddressAreaInfo> items;

	public AreaChooseWheelAdapter(
			ArrayList<AddressAreaInfo> items,
			int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public AreaChooseWheelAdapter(ArrayList<AddressAreaInfo> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// A null or empty area shows as a blank row rather than null.
		String area = items.get(index).getArea();
		return TextUtils.isEmpty(area) ? "" : area;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list yields row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			// The cast throws ClassCastException for a non-String argument.
			if (TextUtils.equals(items.get(i).getArea(), (String)o)) {
				return i;
			}
		}
		// No match also falls back to row 0, which looks the same as a match on the first item.
		return 0;
	}
}
