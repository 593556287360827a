/*
 * Shows AddressProvinceInfo entries on a wheel by their province string and maps a province string
 * back to its row. Both lookups use the caller's list reference.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.AddressProvinceInfo;

import java.util.ArrayList;

/**
 * 选择省份适配器
 * 
 */
public class ProvinceChooseWheelAdapter extends ArrayWheelAdapter<AddressProvinceInfo> {
	private final ArrayList<AddressProvinceInfo> items;

	public ProvinceChooseWheelAdapter(
			ArrayList<AddressProvinceInfo> items,
			int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public ProvinceChooseWheelAdapter(ArrayList<AddressProvinceInfo> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// A null or empty province shows as a blank row instead of null.
		String province = items.get(index).getProvince();
		return TextUtils.isEmpty(province) ? "" : province;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list yields row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			// The cast throws ClassCastException for a non-String argument.
			if (TextUtils.equals(items.get(i).getProvince(), (String)o)) {
				return i;
			}
		}
		// An unmatched province also selects the first row.
		return 0;
	}
}
