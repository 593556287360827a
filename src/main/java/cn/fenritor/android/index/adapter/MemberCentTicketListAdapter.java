/*
 * Turns a list of MemberBean coupons into card rows whose look and actions depend on the mode tag
 * given at construction. In tag 1 each row shows a buy button and hides the expiry date, and
 * tapping the card opens the coupon detail screen. In tag 2 the card background also shows whether
 * the coupon's status makes it usable. The buy button packs the coupon number into a one-item
 * OrderInfo list and starts WXPayEntryActivity. refreshAdapter changes the backing list in place
 * and redraws.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.member.activity.MemberCentCouponsDetailsActivity;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MemberCentTicketListAdapter extends BaseAdapter {
	private Context mContext;
	/**
	 * Mode fixed for the adapter's lifetime: 1 shows the buy button and opens details on tap, any
	 * other value shows the expiry date instead, and 2 alone varies the background by status.
	 */
	private int mTag;
	/**
	 * The caller's list reference is kept as is, so refreshAdapter's clear and addAll change the
	 * caller's list too.
	 */
	private List<MemberBean> mList;

	public MemberCentTicketListAdapter(List<MemberBean> list, Context context, int tag){
		this.mList = list;
		this.mContext = context;
		this.mTag = tag;
	}
	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public MemberBean  getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, mContext, R.layout.membercent_ticket_list_item);
		LinearLayout layout = (LinearLayout) cvh.getView(R.id.membercent_ticket_list_layout);
		TextView name = (TextView) cvh.getView(R.id.membercent_ticket_list_productname_tv);
		TextView num = (TextView) cvh.getView(R.id.membercent_ticket_list_ticketnum_tv);
		TextView price = (TextView) cvh.getView(R.id.membercent_ticket_list_cardprice_tv);
		TextView date = (TextView) cvh.getView(R.id.membercent_ticket_list_date_tv);
		TextView buy_tv = (TextView) cvh.getView(R.id.membercent_ticket_list_buy_tv);
		final MemberBean info = getItem(position);
		// Each branch sets both views, so exactly one of the buy button and the date is visible
		// per row.
		if(1==mTag){
			SetViewUtils.setVisible(buy_tv, true);
			SetViewUtils.setVisible(date, false);
		}else{
			SetViewUtils.setVisible(buy_tv, false);
			SetViewUtils.setVisible(date, true);
		}
		
		SetViewUtils.setView(name, info.getCoupon_name());
		SetViewUtils.setView(price, info.getOffset_amount()+"");
		// Filled in every mode, even when hidden; the reserve_day_end value gets the suffix "到期".
		date.setText(info.getReserve_day_end()+"到期");
		//根据状态添加背景
		if(2==mTag){
			if(isCanUse(info.getStatus())){
				if("3".equals(info.getCoupon_type())){
					layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
				}else{
					layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
				}
			}else{
				if("3".equals(info.getCoupon_type())){
					layout.setBackgroundResource(R.mipmap.pic_business_card_nouse_bg);
				}else{
					layout.setBackgroundResource(R.mipmap.pic_commom_card_nouse_bg);
				}
			}
		}else{
			if("3".equals(info.getCoupon_type())){
				layout.setBackgroundResource(R.mipmap.pic_business_card_bg);
			}else{
				layout.setBackgroundResource(R.mipmap.pic_commom_card_bg);
			}
		}
		// A new listener is set on every bind, so a recycled row acts on the coupon now shown and
		// not an earlier one.
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentTicketListAdapter.class);
				// Only tag 1 navigates; the whole MemberBean goes along as an extra under
				// "MemberCentTicketListinfo".
				if(1==mTag){
					//跳转详情
					Intent intent = new Intent(mContext, MemberCentCouponsDetailsActivity.class);
					intent.putExtra("MemberCentTicketListinfo", info);
					mContext.startActivity(intent);
				}else if(2==mTag){
					
				}else if(3==mTag){
					
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		// Attached in every mode, but it can only be tapped in tag 1, the only mode where the
		// button is visible.
		buy_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, MemberCentTicketListAdapter.class);
				//跳转支付页面
				Intent intent = new Intent(mContext, WXPayEntryActivity.class);
				Bundle bundle = new Bundle();
				// The payment screen gets scene "80", the cached search type as text under "CLLX",
				// and an "OrderInfos" list holding one order keyed by this coupon's number with
				// fixed Cpbh and Ddlx values.
				bundle.putString("SceneType", "80");
				bundle.putString("CLLX", CacheB2GData.getSearchType()+"");
				ArrayList<OrderInfo> orderinfolist = new ArrayList<>();
				OrderInfo orderInfo = new OrderInfo();
				orderInfo.setDdbh(info.getCoupon_no());
				orderInfo.setCpbh("0000");
				orderInfo.setDdlx("00008");
				orderinfolist.add(orderInfo);
				bundle.putSerializable("OrderInfos", orderinfolist);
				intent.putExtras(bundle);
				mContext.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
				
		return cvh.convertView;
	}

	/**
	 * isclean false clears the list first and so replaces the data; true appends. A null or empty
	 * list adds nothing, but the redraw still happens, so false with null leaves the list empty.
	 */
	public void refreshAdapter(List<MemberBean> list, boolean isclean){
		if(!isclean){
			mList.clear();
		}
		if(null!=list&&!list.isEmpty()){
			mList.addAll(list);
		}
		notifyDataSetChanged();
	}
	
	/**
	 * Only the statuses "0" and "1" count as usable; null or any other value does not.
	 */
	private boolean isCanUse(String status){
		return "0".equals(status) || "1".equals(status);
	}
}
