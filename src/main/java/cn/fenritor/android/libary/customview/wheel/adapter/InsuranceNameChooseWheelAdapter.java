/*
 * Shows CommonInsuranceTypeInfo entries on a wheel by their getBxmc string and maps such a string
 * back to its row. Both lookups use the list kept from the constructor.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;

import java.util.ArrayList;

/**
 * 保险名称适配器
 * 
 */
public class InsuranceNameChooseWheelAdapter extends ArrayWheelAdapter<CommonInsuranceTypeInfo> {
	private ArrayList<CommonInsuranceTypeInfo> items;

	public InsuranceNameChooseWheelAdapter(
			ArrayList<CommonInsuranceTypeInfo> items,
			int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public InsuranceNameChooseWheelAdapter(ArrayList<CommonInsuranceTypeInfo> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// A null or empty getBxmc value is shown as a blank row.
		String bxmc = items.get(index).getBxmc();
		return TextUtils.isEmpty(bxmc) ? "" : bxmc;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list returns row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			// TextUtils.equals also counts two nulls as equal. A non-String argument throws
			// ClassCastException.
			if (TextUtils.equals(items.get(i).getBxmc(), (String)o)) {
				return i;
			}
		}
		// No match falls back to row 0.
		return 0;
	}
}
