/*
 * Backs the list in an address-picking dialog, showing province, city or area names for the one
 * level chosen by the type passed at construction. The caller fills that level's list through its
 * update method, which also asks the attached view to redraw. getCount and getView both branch on
 * type and ignore the lists for other levels, and a type other than 1, 2 or 3 reports zero rows.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.AddressAreaInfo;
import cn.fenritor.android.commonly.entity.AddressCityInfo;
import cn.fenritor.android.commonly.entity.AddressProvinceInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class AddressInfoDialogItemAdapte extends BaseAdapter {
	private Context context;
	private List<AddressProvinceInfo> provincelist;
	private List<AddressCityInfo> citylist;
	private List<AddressAreaInfo> arealist;
	/** 1:省 2:市 3:区 */
	private int type;
	public AddressInfoDialogItemAdapte(Context context, int type) {
		this.context = context;
		this.type = type;
	}

	@Override
	public int getCount() {
		// Starting at zero means a null list for the active level, or an unknown type, gives an
		// empty list instead of failing.
		int count = 0;
		if (type == 1) {
			if (provincelist != null) {
				count = provincelist.size();
			}
		} else if (type == 2) {
			if (citylist != null) {
				count = citylist.size();
			}
		} else if (type == 3) {
			if (arealist != null) {
				count = arealist.size();
			}
		}
		return count;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing convertView lets a recycled row be reused for the item layout instead of
		// building a new one.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context,
				R.layout.addressinfodialog_layout_lvitem);
		TextView dialogitemname = cvh.getView(R.id.addressinfodialog_item_name,
				TextView.class);
		if (type == 1) {
			SetViewUtils.setView(dialogitemname, provincelist.get(position)
					.getProvince());
		} else if (type == 2) {
			SetViewUtils.setView(dialogitemname, citylist.get(position)
					.getCity());
		} else if (type == 3) {
			SetViewUtils.setView(dialogitemname, arealist.get(position)
					.getArea());
		}
		return cvh.convertView;
	}

	/**
	 * Keeps the caller's list itself, so later changes to it appear after the next redraw, which
	 * notifyDataSetChanged requests here.
	 */
	public void updateProvinceData(List<AddressProvinceInfo> provincelist) {
		this.provincelist = provincelist;
		notifyDataSetChanged();
	}

	public void updateCityData(List<AddressCityInfo> citylist) {
		this.citylist = citylist;
		notifyDataSetChanged();
	}

	public void updateAreaData(List<AddressAreaInfo> arealist) {
		this.arealist = arealist;
		notifyDataSetChanged();
	}
}
