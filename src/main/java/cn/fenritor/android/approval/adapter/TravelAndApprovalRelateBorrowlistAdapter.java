/*
 * Binds a trip's related loan forms to rows, showing a 1-based row number, the form number, the
 * loan amount, the offset amount and the remaining balance.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravelAndApprovalRelateBorrowlistinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.math.BigDecimal;
import java.util.List;

/**
 * 差旅审批 - 我的出差相关借款单 adapter
 */
public class TravelAndApprovalRelateBorrowlistAdapter extends BaseAdapter{
	Context context;
	List<TravelAndApprovalRelateBorrowlistinfos> list;

	public TravelAndApprovalRelateBorrowlistAdapter(Context context, List<TravelAndApprovalRelateBorrowlistinfos> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelAndApprovalRelateBorrowlistinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// CommonViewHolder.getCVH reuses convertView when given one, so each bind must set every
		// text below.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_relateborrowlist_item);
		TextView numberTv = (TextView) cvh.getView(R.id.number);
		TextView borrowlistNumTv = (TextView) cvh.getView(R.id.relate_borrowlist_num_tv);
		TextView borrowPriceTv = (TextView) cvh.getView(R.id.relate_borrowlist_borrow_price_tv);
		TextView offsetPriceTv = (TextView) cvh.getView(R.id.relate_borrowlist_offset_price_tv);
		TextView surplusPriceTv = (TextView) cvh.getView(R.id.relate_borrowlist_surplus_price_tv);
		
		TravelAndApprovalRelateBorrowlistinfos item = getItem(position);
		
		// The position is zero-based, so the first row shows "1".
		SetViewUtils.setView(numberTv, String.valueOf(position + 1));
		SetViewUtils.setView(borrowlistNumTv, item.getJzdh());
		SetViewUtils.setView(borrowPriceTv, "¥"+item.getJzje());
		SetViewUtils.setView(offsetPriceTv, "¥"+item.getCdje());
		// Remaining equals loan amount jzje minus offset amount cdje, for example 1000 - 300 =
		// 700.0, shown as "¥700.0". Both values are parsed straight into BigDecimal, so the
		// difference is exact. A null or non-numeric value throws.
		SetViewUtils.setView(surplusPriceTv, "¥"+String.valueOf(new BigDecimal(item.getJzje()).subtract(new BigDecimal(item.getCdje())).doubleValue()));
		
		return cvh.convertView;
	}

}
