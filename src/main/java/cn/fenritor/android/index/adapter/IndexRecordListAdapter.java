/*
 * Feeds a list view with purchase-record rows, one per Cpdx in the held list. getView inflates a
 * row once, keeps its six TextViews in a HolderView tag, and on every call fills them from
 * getItem(position). refreshAdapter swaps in a whole new list reference and asks the view to
 * redraw.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.Cpdx;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 产品购买记录列表Adapter
 * 
 */
public class IndexRecordListAdapter extends BaseAdapter {

	/**
	 * Held by reference, not copied; null is allowed, and getCount then reports 0.
	 */
	private ArrayList<Cpdx> datas;
	private Context context;

	public IndexRecordListAdapter(Context context, ArrayList<Cpdx> datas) {
		super();
		this.context = context;
		this.datas = datas;
	}

	/**
	 * 刷新Adapter 
	 *	@param datas
	 */
	public void refreshAdapter(ArrayList<Cpdx> datas){
		// A null argument is ignored, so the previous rows stay on screen and no redraw is
		// requested.
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public Cpdx getItem(int position) {
		// Positions at or past the end give null, which getView treats as a reason to leave the
		// row's views untouched.
		return getCount() > position ? datas.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		// Recycled rows already carry their HolderView as a tag, so findViewById runs only when a
		// row is first inflated.
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.index_record_list_item, null);
			holder.item_purchase_num = convertView.findViewById(R.id.index_record_list_item_purchase_num);//购买次数
			holder.item_purchase_name = convertView.findViewById(R.id.index_record_list_item_purchase_name);//购买名称
			holder.item_violation_num = convertView.findViewById(R.id.index_record_list_item_violation_num);//违约次数
			holder.item_loss = convertView.findViewById(R.id.index_record_list_item_loss);//累计损失
			holder.item_discount = convertView.findViewById(R.id.index_record_list_item_discount);//折扣
			holder.item_average = convertView.findViewById(R.id.index_record_list_item_average);//平均价格
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		Cpdx cpdx = getItem(position);
		if (cpdx != null) {
			//购买次数
			SetViewUtils.setView(holder.item_purchase_num, String.valueOf(cpdx.getGmcs()));
			
			//购买名称
			StringBuilder builder = new StringBuilder();
			if(StringUtils.isNotBlank(cpdx.getCpmc())){
				builder.append(cpdx.getCpmc());
			}
			// The suffix depends on cpbh. For example, cpmc "酒店" with cpbh "0300" becomes
			// "酒店入住(次)". "0100", "0200" and "0600" take "出行", and every other code, null included,
			// takes "购买".
			if("0300".equals(cpdx.getCpbh())){
				//住宿
				builder.append("入住");
			}else if("0100".equals(cpdx.getCpbh()) || "0200".equals(cpdx.getCpbh()) || "0600".equals(cpdx.getCpbh())){
				builder.append("出行");
			}else{
				builder.append("购买");
			}
			SetViewUtils.setView(holder.item_purchase_name, builder.append("(次)").toString());
			
			//违约次数
			SetViewUtils.setView(holder.item_violation_num, String.valueOf(cpdx.getWbcs()));
			
			//累计损失
			SetViewUtils.setView(holder.item_loss, cpdx.getSsje());
			
			//折扣
			if(cpdx.getZk() > 0){
				SetViewUtils.setVisible(holder.item_discount, true);
				SetViewUtils.setView(holder.item_discount, (FormatUtils.formatPrice(Arith.mul(cpdx.getZk() , 10)) + "折"));
			}else{
				SetViewUtils.setVisible(holder.item_discount, false);
			}
			
			//平均价格
			SetViewUtils.setView(holder.item_average, cpdx.getPjjg());
		}

		return convertView;
	}

	public static class HolderView{
		TextView item_purchase_num, // 购买次数
				 item_purchase_name, // 购买名称
				 item_violation_num, // 违约次数
				 item_loss, // 累计损失
				 item_discount, // 折扣
				 item_average; // 平均价格
	}
}
