/*
 * Shows deposit bills as wallet rows, reusing recycled rows through a HolderView kept in each
 * row's tag. The backing list is never null and is filled or replaced by refreshData. Each bound
 * row shows the date as month-day, an optional balance, a status text colored by the raw status,
 * the amount and the description. A tap opens MemberCentPerdpostiOrderDetailActivity with the bill
 * and a YYCJ flag taken from the bill's Lx.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.DepositBill;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class MemberCentWalletListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<DepositBill> depositBills;

	public MemberCentWalletListAdapter(Context context, ArrayList<DepositBill> depositBills) {
		this.context = context;
		// A null list becomes an empty one, so getCount and refreshData can use the list without
		// null checks.
		this.depositBills = depositBills == null ? new ArrayList<DepositBill>() : depositBills;
	}
	

	/**
	 * Null input is ignored, with no clear and no redraw. isLoadData false replaces the contents
	 * and true appends. A non-null empty list with false empties the adapter.
	 */
	public void refreshData(ArrayList<DepositBill> datas,final boolean isLoadData){
		if(datas != null){
			if(!isLoadData){
				this.depositBills.clear();
			}
			this.depositBills.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return depositBills.size();
	}

	@Override
	public DepositBill getItem(int position) {
		// A position at or past the end yields null rather than an exception, and getView then
		// leaves the row unbound.
		return getCount() > position ? depositBills.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Holds the six child views found when a row is inflated, so a recycled row is bound without
	 * searching the layout again.
	 */
	private static class HolderView{
		private TextView member_cent_wallet_list_item_date;
		private LinearLayout member_cent_wallet_list_item_balance_layout;
		private TextView member_cent_wallet_list_item_balance;
		private TextView member_cent_wallet_list_item_staue;
		private TextView member_cent_wallet_list_item_price;
		private TextView member_cent_wallet_list_item_describe;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Only a new row is inflated and given a holder; a recycled row gets its holder back from
		// its tag.
		if(convertView == null){
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
			holderView.member_cent_wallet_list_item_date = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_date);
			holderView.member_cent_wallet_list_item_balance_layout = (LinearLayout)convertView.findViewById(R.id.member_cent_wallet_list_item_balance_layout);
			holderView.member_cent_wallet_list_item_balance = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_balance);
			holderView.member_cent_wallet_list_item_staue = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_staue);
			holderView.member_cent_wallet_list_item_price = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_price);
			holderView.member_cent_wallet_list_item_describe = (TextView)convertView.findViewById(R.id.member_cent_wallet_list_item_describe);
			convertView.setTag(holderView);
		}else{
			holderView = (HolderView) convertView.getTag();
		}
		final DepositBill depositBill = getItem(position);
		if(depositBill != null){
			// Fields are cleared or hidden when absent, so a recycled row does not keep the previous
			// bill's date or balance.
			if(StringUtils.isNotBlank(depositBill.getSj())){
				// Reformats the bill's Sj time to the "MM-dd" pattern for display.
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_date,VeDate.getFormatDate("MM-dd", depositBill.getSj()));
			}else{
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_date,"");
			}
			if(StringUtils.isNotBlank(depositBill.getZhye())){
				// Hidden again below for a bill without a balance, so a recycled row does not keep
				// the balance layout shown.
				SetViewUtils.setVisible(holderView.member_cent_wallet_list_item_balance_layout, true);
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_balance,depositBill.getZhye());
			}else{
				SetViewUtils.setVisible(holderView.member_cent_wallet_list_item_balance_layout, false);
			}
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue,depositBill.formatZt());
			// The text comes from formatZt, but the color is chosen from the raw Jyzt value.
			formatStaueColor(holderView.member_cent_wallet_list_item_staue,depositBill.getJyzt());
			// The amount becomes an empty string when Je is blank, which clears the text left by a
			// previous bill in a recycled row.
			StringBuilder builder = new StringBuilder();
			if(StringUtils.isNotBlank(depositBill.getJe())){
				builder.append(depositBill.getJe());
			}
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_price,builder.toString());
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe,depositBill.getMs());
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MemberCentWalletListAdapter.class);
					Intent intent = new Intent(context,MemberCentPerdpostiOrderDetailActivity.class);
					// Only an Lx equal to "81053406" sends YYCJ 2; any other value, null included,
					// sends 1.
					int YYCJ = "81053406".equals(depositBill.getLx()) ? 2 : 1;
					intent.putExtra("YYCJ", YYCJ);
					intent.putExtra("DepositBill", depositBill);
					context.startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}
	
	
	/**
	 * Only "1" (green) and "0" (red) set a color; any other value leaves the text color the view
	 * already had.
	 */
	private void formatStaueColor(TextView textView,String zt){
		if("1".equals(zt)){
			//成功
			textView.setTextColor(context.getResources().getColor(R.color.text_green));
		}else if("0".equals(zt)){
			//失败
			textView.setTextColor(context.getResources().getColor(R.color.red));
		}
	}
	

}
