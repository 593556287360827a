/*
 * Lists the insurance entries of an order. Each row shows the insurance name and an icon chosen by
 * the cxfs code, and it nests a list of insured persons through a fresh
 * OrderDetailInsuranceBBRAdapter. One PromotDialog is built in the constructor and shared by all
 * rows. Tapping a row's prompt icon opens that dialog with the row's explanation text.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderDetailInsuranceAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<OrderDetailInsurance> bxjh;
	/**
	 * Created once and shared, so only one explanation dialog exists however many rows are bound.
	 */
	private PromotDialog dialog; 
	
	public OrderDetailInsuranceAdapter(Context context,
			ArrayList<OrderDetailInsurance> bxjh) {
		super();
		this.context = context;
		// Null is replaced by an empty list, so getCount and getItem can index bxjh directly.
		this.bxjh = bxjh==null?new ArrayList<OrderDetailInsurance>():bxjh;
		this.dialog = new PromotDialog(context);
		dialog.setCancelable(true);
 	}


	@Override
	public int getCount() {
		return bxjh!=null?bxjh.size():0;
	}

	@Override
	public OrderDetailInsurance getItem(int position) {
		// Assumes the position lies inside getCount, as the list guarantees. There is no bounds
		// check here.
		return bxjh.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.order_detail_insurance_list_item, null);
			holderView.order_detail_insurance_list_item_name = (TextView) convertView
					.findViewById(R.id.order_detail_insurance_list_item_name);
			holderView.order_detail_insurance_list_item_promot = (ImageView) convertView
					.findViewById(R.id.order_detail_insurance_list_item_promot);
			holderView.order_detail_insurance_note_tv = (ImageView) convertView
					.findViewById(R.id.order_detail_insurance_note_tv);
			holderView.listViewForScrollView = (ListViewForScrollView) convertView.findViewById(R.id.order_detail_insurance_bbr_listview);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
 		final OrderDetailInsurance  item = getItem(position);
		if (item!=null) {
			SetViewUtils.setView(holderView.order_detail_insurance_list_item_name, item.getBxmc());
			// Only the codes "1" and "2" set an image. Any other value makes no call, so the view
			// keeps its current image.
			if ("1".equals(item.getCxfs())) {
				holderView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_give);
			}else if ("2".equals(item.getCxfs())) {
				holderView.order_detail_insurance_note_tv.setImageResource(R.mipmap.icon_insurance_bind);
			}
			// A new nested adapter is built on every bind, so the inner list always shows the
			// persons of the item now bound to this row, even in a recycled view.
			OrderDetailInsuranceBBRAdapter adapter = new OrderDetailInsuranceBBRAdapter(context, item.getBbrjh());
			holderView.listViewForScrollView.setAdapter(adapter);
			// The listener is replaced on each bind and captures this item, so a recycled row
			// opens the explanation of its current item. A blank explanation is shown as an empty
			// message.
			holderView.order_detail_insurance_list_item_promot.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.showDialog("保险说明", StringUtils.isBlank(item.getBxsm())?"":item.getBxsm());
				}
			});
		}
		return convertView;
	} 

	private static class HolderView {
		private TextView order_detail_insurance_list_item_name;
		private ImageView order_detail_insurance_list_item_promot;
		private ImageView order_detail_insurance_note_tv;
		private ListViewForScrollView listViewForScrollView;
	}
	/**
	 * 刷新数据
	 */
	public void refreshView(ArrayList<OrderDetailInsurance> bxjh) {
		// A null argument keeps the current list, but the redraw request still goes out in either
		// case.
		if (bxjh != null) {
			this.bxjh = bxjh;
		}
		notifyDataSetChanged();
	}

}
