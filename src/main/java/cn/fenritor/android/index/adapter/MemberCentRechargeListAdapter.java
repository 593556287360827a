/*
 * Lists CZDX records, one per row. Each row shows a date reformatted to MM-dd from getCzsj, the
 * formatZt status text colored by getCzzt, the getCzje amount and the getCzfs text. Tapping a row
 * opens MemberCentPerdpostiOrderDetailActivity with YYCJ set to 3 and the record attached.
 * refreshData either replaces the rows or appends a new batch to them.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.activity.MemberCentPerdpostiOrderDetailActivity;
import cn.fenritor.android.index.entity.CZDX;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 交易记录
 */
public class MemberCentRechargeListAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<CZDX> jljh;


	/**
	 * Keeps the caller's list by reference, so later changes made through refreshData are seen by
	 * the caller too. A null argument is replaced by an empty list, so getCount never sees null.
	 */
	public MemberCentRechargeListAdapter(Context context,
			ArrayList<CZDX> jljh) {
		this.context = context;
		this.jljh = jljh == null ? new ArrayList<CZDX>() : jljh;
	}


	/**
	 * When load is false the current rows are cleared first. When it is true the new rows are
	 * appended after the existing ones. A null argument changes nothing and triggers no redraw.
	 */
	public void refreshData(ArrayList<CZDX> jljh, boolean load) {
		if (jljh!=null) {
			if (!load) {
				this.jljh.clear();
			}
			this.jljh.addAll(jljh);
			notifyDataSetChanged();
		}


	}

	@Override
	public int getCount() {
		return jljh.size();
	}

	/**
	 * A position past the end gives null instead of an exception, and getView then returns the row
	 * without binding it.
	 */
	@Override
	public CZDX getItem(int position) {
		return getCount() > position ? jljh.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated once and its four text views are cached in the tag. A recycled row
		// reuses that cache.
		HolderView holderView = null;
		if (convertView == null) {
			holderView = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_wallet_list_item, null);
			holderView.member_cent_wallet_list_item_date = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_date);//	月日
			holderView.member_cent_wallet_list_item_staue = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_staue);//	状态
			holderView.member_cent_wallet_list_item_price = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_price);//	金额
			holderView.member_cent_wallet_list_item_describe = (TextView) convertView.findViewById(R.id.member_cent_wallet_list_item_describe);//	描述

			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final CZDX item = getItem(position);
		if (item != null) {
			// The date is written only when the time is non-blank, so a blank time leaves the
			// field with its previous text.
			if (StringUtils.isNotBlank(item.getCzsj())) {
				SetViewUtils.setView(holderView.member_cent_wallet_list_item_date, VeDate.getFormatDate("MM-dd", item.getCzsj()));
			}
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_staue, item.formatZt());
			// Colors the status after its text is set. See formatStaueColor for which values
			// change the color.
			formatStaueColor(holderView.member_cent_wallet_list_item_staue,item.getCzzt());
			// A blank amount yields an empty string, which still overwrites the field.
			StringBuilder sb = new StringBuilder();
			if (StringUtils.isNotBlank(item.getCzje())) {
				sb.append(item.getCzje());
			}
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_price, sb.toString());
			SetViewUtils.setView(holderView.member_cent_wallet_list_item_describe, item.getCzfs());

			// Attached on every bind so a recycled row opens its current record.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View view) {
					MethodInfo.onClickEventEnter(view, MemberCentRechargeListAdapter.class);
					// Passes the captured record itself under "CZDX", along with the fixed YYCJ
					// value of 3.
					context.startActivity(new Intent(context, MemberCentPerdpostiOrderDetailActivity.class).putExtra("YYCJ",3).putExtra("CZDX",item));
					SensorsDataAutoTrackHelper.trackViewOnClick(view);
					MethodInfo.onClickEventEnd();
				}
			});
		}

		return convertView;
	}

	/**
	 * A status of "1" gives green and "2" gives red. Any other value, null included, leaves the
	 * color as it was.
	 */
	private void formatStaueColor(TextView member_cent_wallet_list_item_staue, String czzt) {

		if("1".equals(czzt)){
			member_cent_wallet_list_item_staue.setTextColor(context.getResources().getColor(R.color.text_green));
		}else if("2".equals(czzt)){
			member_cent_wallet_list_item_staue.setTextColor(context.getResources().getColor(R.color.red));
		}

	}

	private static class HolderView {

		private TextView member_cent_wallet_list_item_date;
		private TextView member_cent_wallet_list_item_staue;
		private TextView member_cent_wallet_list_item_price;
		private TextView member_cent_wallet_list_item_describe;
	}
}
