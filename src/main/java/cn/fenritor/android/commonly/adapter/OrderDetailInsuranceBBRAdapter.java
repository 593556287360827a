/*
 * Fills the nested list of insured persons for one insurance entry. Each row gets a name, a count,
 * a price and a policy number or its absence. CommonViewHolder.getCVH supplies the holder whose
 * views are looked up by id and whose convertView is returned. The list is used as given and may
 * be null, which counts as empty.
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

public class OrderDetailInsuranceBBRAdapter extends BaseAdapter {
	private Context context;
	private List<OrderDetailInsuranceBBRinfos> list;
	
	public OrderDetailInsuranceBBRAdapter(Context context,
			List<OrderDetailInsuranceBBRinfos> list) {
		super();
		this.context = context;
		// Stored without a null substitution. getCount handles null, and getView is then never
		// asked for a row.
		this.list = list;
	}
	
	  /**
	   * Accepts null as well, which empties the list on the next redraw.
	   */
	  public void refreshAdapter(List<OrderDetailInsuranceBBRinfos> list){
	    	this.list = list;
	    	notifyDataSetChanged();
	    }
	 
	@Override
	public int getCount() {
		return list==null?0:list.size();
	}

	@Override
	public OrderDetailInsuranceBBRinfos getItem(int position) {
		// No bounds or null check, because getCount already returns 0 for a null list.
		return list.get(position) ;
	}

	@Override
	public long getItemId(int position) {
		return position;
	} 

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.rentcar_detail_insurance_bbr_item);
		TextView rentcar_detail_insurance_bbrname_tv = (TextView) cvh.getView(R.id.rentcar_detail_insurance_bbrname_tv);
		TextView rentcar_detail_insurance_bbrnum_tv = (TextView) cvh.getView(R.id.rentcar_detail_insurance_bbrnum_tv);
		TextView rentcar_detail_insurance_bbrprice_tv = (TextView) cvh.getView(R.id.rentcar_detail_insurance_bbrprice_tv);
		TextView rentcar_detail_insurance_bbdh_tv = (TextView) cvh.getView(R.id.rentcar_detail_insurance_bbdh_tv);
		TextView rentcar_detail_insurance_bbdh_title_tv = (TextView) cvh.getView(R.id.rentcar_detail_insurance_bbdh_title_tv);
		OrderDetailInsuranceBBRinfos item=getItem(position);
 		SetViewUtils.setView(rentcar_detail_insurance_bbrname_tv, item.getXm());
		// Both the count and the price go through FormatUtils.formatPrice before the fixed text is
		// wrapped around them.
		SetViewUtils.setView(rentcar_detail_insurance_bbrnum_tv, "共"+FormatUtils.formatPrice(item.getBxfs())+"份");
		SetViewUtils.setView(rentcar_detail_insurance_bbrprice_tv, FormatUtils.formatPrice(item.getBxjg())+"元");
		// A blank policy number clears the text, so a recycled row shows no stale number.
		SetViewUtils.setView(rentcar_detail_insurance_bbdh_tv, StringUtils.isBlank(item.getTbdh())?"":item.getTbdh());
		// The title depends on the same blank check. A missing number shows "未投保" in place of the
		// "保单号：" label.
		if (StringUtils.isBlank(item.getTbdh())){
			SetViewUtils.setView(rentcar_detail_insurance_bbdh_title_tv, "未投保");
		}else {
			SetViewUtils.setView(rentcar_detail_insurance_bbdh_title_tv, "保单号：");
		}
		return cvh.convertView;
	} 
 
 
	 
 
}
