/*
 * Shows one row per package category, each holding its title and a nested ListViewForScrollView of
 * that category's packages. Every getView inflates a new row and builds a new
 * VisaInfoDetailProductAdapter for it. That adapter gets the shared provider info and the row's
 * own category, so its order intents carry the right category name.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.entity.VisaInfoDetailFuwuInfos;
import cn.fenritor.android.visa.entity.VisaInfoDetailTaocanInfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class VisaInfoDetailTaocanAdapter extends BaseAdapter {
	
	private Context context;
	List<VisaInfoDetailTaocanInfos> list;
	/**
	 * Points to the product adapter of the most recently bound row only; earlier rows keep their
	 * own adapters.
	 */
	public VisaInfoDetailProductAdapter adapter;
	VisaInfoDetailFuwuInfos fuwuInfoses;
	
	public VisaInfoDetailTaocanAdapter(Context context,
			List<VisaInfoDetailTaocanInfos> list
			, VisaInfoDetailFuwuInfos fuwuInfoses) {
		
		this.context = context;
		this.list = list;
		this.fuwuInfoses = fuwuInfoses;
	}

	@Override
	public int getCount() {
		// list must be non-null; a null list would throw here rather than count as empty.
		return list.size();
	}

	@Override
	public VisaInfoDetailTaocanInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = LayoutInflater.from(context).inflate(
				R.layout.visa_list_pullto_product_item, null);
		TextView visa_list_fuwu_item_tv = (TextView) convertView
				.findViewById(R.id.visa_list_fuwu_item_tv);
		ListViewForScrollView visa_list_pullto_product_listview = (ListViewForScrollView) convertView
				.findViewById(R.id.visa_list_pullto_product_listview);
		
		VisaInfoDetailTaocanInfos taocanInfos = getItem(position);
		visa_list_fuwu_item_tv.setText(taocanInfos.getTcflmc());
		
		adapter = new VisaInfoDetailProductAdapter(context,taocanInfos.getQzjh(), fuwuInfoses, taocanInfos);
		visa_list_pullto_product_listview.setAdapter(adapter);
		return convertView;
	}
}
