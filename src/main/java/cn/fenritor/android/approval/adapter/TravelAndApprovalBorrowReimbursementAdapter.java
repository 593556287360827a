/*
 * Shows reimbursement flow rows with the date, formatted amount, payment state and document type.
 * refreshView accepts only a non-empty list, so passing null or an empty list keeps the rows
 * already shown. getItem returns null past the end of the list, and getView then leaves the
 * recycled row's texts as they were.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.TravalAndApprovalBorrowReimbursementInfos;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

/**
 * 报销流水
 */

public class TravelAndApprovalBorrowReimbursementAdapter extends BaseAdapter
{
	Context context;
	ArrayList<TravalAndApprovalBorrowReimbursementInfos> list;

	public TravelAndApprovalBorrowReimbursementAdapter(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Null or empty input is ignored, so this method cannot clear the list.
	 */
	public void refreshView(ArrayList<TravalAndApprovalBorrowReimbursementInfos> list){
		if(list != null && !list.isEmpty()){
			this.list = list;
			notifyDataSetChanged();
		}
	}
	@Override
	public int getCount()
	{
		return list != null ? list.size() : 0;
	}

	@Override
	public TravalAndApprovalBorrowReimbursementInfos getItem(int position)
	{
		// Positions at or beyond the count give null instead of throwing.
		return getCount() > position ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		Holder holder = null;
		// The four text views are looked up once per inflated row and cached in a Holder set as
		// its tag.
		if (convertView == null)
		{
			holder = new Holder();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_reimbursement_adapter, null);
			holder.date = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_date_tv);
			holder.price = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_price_tv);
			holder.state = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_state_tv);
			holder.type = (TextView) convertView.findViewById(R.id.travel_and_approval_borrow_reimbursement_adapter_type_tv);
			convertView.setTag(holder);
		}else{
			holder = (Holder) convertView.getTag();
		}
		
		TravalAndApprovalBorrowReimbursementInfos info = getItem(position);
		if(info != null){
			SetViewUtils.setView(holder.date, info.getRq());
			SetViewUtils.setView(holder.price, FormatUtils.formatPrice(info.getJine()));
			// Only "0" (not paid) and "2" (paid) set a label; any other value clears the recycled
			// row's previous text.
			if("0".equals(info.getFkzt())){
				SetViewUtils.setView(holder.state, "未放款");
			}else if("2".equals(info.getFkzt())){
				SetViewUtils.setView(holder.state, "已放款");
			}else{
				holder.state.setText("");
			}
			// The type label comes from djlx: "99003" gives the borrow-form label and "99004" the
			// reimbursement-form label. Any other value leaves the text from the row's previous
			// binding, unlike the state field, which is cleared.
			if("99003".equals(info.getDjlx())){
				SetViewUtils.setView(holder.type, "借支单");
			}else if("99004".equals(info.getDjlx())){
				SetViewUtils.setView(holder.type, "报销单");
			}
		}
		
		return convertView;
	}
	
	class Holder{
		TextView type,date,price,state;
	}
	
}
