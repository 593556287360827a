/*
 * Fills each row of an inner list with one insured person's name, copy count, price and policy
 * number. Plain text goes through SetViewUtils.setView. The count and the price go through
 * FormatUtils.formatPrice and are wrapped in Chinese unit text. A null list shows no rows, and
 * refreshAdapter swaps the list and redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

import org.apache.commons.lang.StringUtils;

public class GpOrderDetailInsuranceBBRAdapter extends BaseAdapter {
	private Context context;
	private List<OrderDetailInsuranceBBRinfos> list;

	public GpOrderDetailInsuranceBBRAdapter(Context context, List<OrderDetailInsuranceBBRinfos> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Null is accepted and empties the list, because getCount then returns 0.
	 */
	public void refreshAdapter(List<OrderDetailInsuranceBBRinfos> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public OrderDetailInsuranceBBRinfos getItem(int position) {
		// Does not guard against a null list. getView only calls it for positions below getCount,
		// and that count is 0 when the list is null.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The holder supplies both the child views looked up below and the convertView handed back
		// to the list.
		final CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.gprentcar_detail_insurance_bbr_item);
		TextView bbrname_tv = cvh.getView(R.id.rentcar_detail_insurance_bbrname_tv);
		TextView bbrnum_tv = cvh.getView(R.id.rentcar_detail_insurance_bbrnum_tv);
		TextView bbrprice_tv = cvh.getView(R.id.rentcar_detail_insurance_bbrprice_tv);
		TextView bbrdh_tv = cvh.getView(R.id.rentcar_detail_insurance_bbdh_tv);
		TextView bbrtitle_tv = cvh.getView(R.id.rentcar_detail_insurance_bbdh_title_tv);
		OrderDetailInsuranceBBRinfos item = getItem(position);
		SetViewUtils.setView(bbrname_tv, item.getXm());
		// The count is wrapped as 共…份 and the price gets a 元 suffix. For example, if formatPrice
		// returns "2" for bxfs, the row reads 共2份.
		SetViewUtils.setView(bbrnum_tv, "共" + FormatUtils.formatPrice(item.getBxfs()) + "份");
		SetViewUtils.setView(bbrprice_tv, FormatUtils.formatPrice(item.getBxjg()) + "元");
		SetViewUtils.setView(bbrdh_tv, StringUtils.isBlank(item.getTbdh()) ? "" : item.getTbdh());
		// Blank tbdh shows the 未投保 title with an empty number field. Otherwise the title 保单号： sits
		// before the number.
		if (StringUtils.isBlank(item.getTbdh())) {
			SetViewUtils.setView(bbrtitle_tv, "未投保");
		} else {
			SetViewUtils.setView(bbrtitle_tv, "保单号：");
		}
		return cvh.convertView;
	}
}
