/*
 * Shows each CommonInsuranceTypeInfo on a wheel as FormatUtils.formatPrice of its getBxjg value
 * followed by ".0/人". It maps a value back to its row by rebuilding that label.
 */
package cn.fenritor.android.libary.customview.wheel.adapter;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.utils.FormatUtils;

import java.util.ArrayList;

/**
 * 保险价格适配器
 *
 */
public class InsurancePriceChooseWheelAdapter extends
		ArrayWheelAdapter<CommonInsuranceTypeInfo> {
	private ArrayList<CommonInsuranceTypeInfo> items;

	public InsurancePriceChooseWheelAdapter(ArrayList<CommonInsuranceTypeInfo> items,
							  int maxSize) {
		super(items, maxSize);
		this.items = items;
	}

	public InsurancePriceChooseWheelAdapter(ArrayList<CommonInsuranceTypeInfo> items) {
		super(items);
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		// The wheel label is the formatted getBxjg value with the fixed ".0/人" suffix appended.
		String bxmc = FormatUtils.formatPrice(items.get(index).getBxjg()) + ".0/人";
		return TextUtils.isEmpty(bxmc) ? "" : bxmc;
	}

	@Override
	public int indexOf(Object o) {
		// A null or empty list returns row 0.
		if (items == null || items.isEmpty()) {
			return 0;
		}
		for (int i = 0; i < items.size(); i++) {
			// Both sides get the same suffix, so row i matches only when formatPrice(getBxjg())
			// equals the argument. Callers therefore pass the bare formatted value. For example,
			// if formatPrice gives "30", o must be "30", not "30.0/人".
			if ((FormatUtils.formatPrice(items.get(i).getBxjg()) + ".0/人").equals((String) o + ".0/人")) {
				return i;
			}
		}
		// No match falls back to row 0.
		return 0;
	}
}
