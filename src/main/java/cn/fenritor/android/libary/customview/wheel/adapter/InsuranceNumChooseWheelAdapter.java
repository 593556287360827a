/*
 * Puts plain strings on a wheel, one per row, and finds the row holding a given string. Both
 * lookups use the list reference the constructor received.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 保险份数适配器
 *
 */
public class InsuranceNumChooseWheelAdapter extends
		ArrayWheelAdapter<String> {
	private ArrayList<String> items;

	public InsuranceNumChooseWheelAdapter(ArrayList<String> items, int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public InsuranceNumChooseWheelAdapter(ArrayList<String> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// Null or empty entries display as blank rows.
		String bxmc = items.get(index);
		return TextUtils.isEmpty(bxmc) ? "" : bxmc;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list gives row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			if (TextUtils.equals(items.get(i), (String) o)) {
				return i;
			}
		}
		// A string that is not in the list selects the first row, the same as a match at index 0.
		return 0;
	}
}
