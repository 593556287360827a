/*
 * Backs a list of per-city reimbursement entries, each holding a list of dates that each hold
 * orders. getView fills a recycled row with the city, its first-to-last date span, total and
 * selected amounts, and a check icon. Tapping the icon checks or unchecks the city and all its
 * orders together, recomputes the selected amount, keeps selectitems in step and passes it to the
 * host activity's setBottom. Tapping the row records the position in ApprovalCache and opens the
 * date-detail screen with request code 200. Both listeners cast context to
 * TravelAndApprovalReimburseDetailActivity, so the adapter must be built with that activity.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDateDeatilActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimburseDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailCityinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailDateinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalDetailOrderinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalReimburseDetailAdapter extends BaseAdapter{

	Context context;
	List<TravelAndApprovalDetailCityinfos> list;
	/**
	 * Cities checked through the icon, in the order they were ticked; only the icon listener adds
	 * to or removes from it, so refreshList and update leave it as is.
	 */
	public List<TravelAndApprovalDetailCityinfos> selectitems;
	
	public TravelAndApprovalReimburseDetailAdapter(Context context,List<TravelAndApprovalDetailCityinfos> list){
		this.context=context;
		this.list=list;
		selectitems=new ArrayList<>();
	}
	
	@Override
	public int getCount() {
		// A null list shows as empty, but getItem and refreshList still dereference it and would
		// throw.
		return list==null?0:list.size();
	}

	@Override
	public TravelAndApprovalDetailCityinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_reimburse_detail_item);
		TextView date_tv=(TextView) cvh.getView(R.id.travelandapproval_reimburse_date_tv);
		TextView city_tv=(TextView) cvh.getView(R.id.travelandapproval_reimburse_city_tv);
		ImageView select_img=(ImageView) cvh.getView(R.id.travelandapproval_reimburse_select_img);
		TextView price_tv=(TextView) cvh.getView(R.id.travelandapproval_reimburse_price_tv);
		TextView selectprice_tv=(TextView)cvh.getView(R.id.travelandapproval_reimburse_selectprice_tv);
		LinearLayout layout=(LinearLayout) cvh.getView(R.id.travelandapproval_reimburse_detail_layout);
		final TravelAndApprovalDetailCityinfos item=getItem(position);
		// The date label below needs a non-empty sjrqjh; it shows the first date in full and cuts
		// the first five characters off the last one, so for yyyy-MM-dd strings the end shows only
		// MM-dd.
		SetViewUtils.setView(city_tv, item.getCitymc());
		//获取第一天和最后一天时间
		SetViewUtils.setView(date_tv, VeDate.format(item.getSjrqjh().get(0).getCxrq())
				+ " 至 " + (item.getSjrqjh().get(item.getSjrqjh().size()-1).getCxrq().substring(5)));
		// Set on every bind because rows are recycled and would otherwise keep another city's
		// icon.
		if (item.isCheck()) {
			select_img.setImageResource(R.mipmap.mytravel_check);
		} else {
			select_img.setImageResource(R.mipmap.mytravel_uncheck);
		}
		price_tv.setText("¥" + FormatUtils.formatPrice(item.getAllprice()));
		selectprice_tv.setText("¥" + FormatUtils.formatPrice(item.getSelectprice()));
		// 选择图标点击事件
		select_img.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View view) {
				MethodInfo.onClickEventEnter(view, TravelAndApprovalReimburseDetailAdapter.class);
				// Unchecking zeroes selectprice inside the inner loop, so the reset only happens
				// when the city has at least one order.
				if (item.isCheck()) {
					item.setCheck(false);
					//遍历日期集合中的订单集合（DdJh），将订单的Check状态设置成false
					for(int i=0;i<item.getSjrqjh().size();i++){
						for(int j=0;j<item.getSjrqjh().get(i).getDdjh().size();j++){
									item.getSjrqjh().get(i).getDdjh().get(j).setCheck(false);  //设置选中为false
									item.setSelectprice(FormatUtils.formatPrice((double)(0)));
				            	}
				         }
					 // Removal goes by equals, dropping the first matching entry.
					 selectitems.remove(item);
				} else {
					item.setCheck(true);
					//遍历日期集合中的订单集合（DdJh），将订单的Check状态设置成true并累加费用
					double selectprice=0.00;
					for(int i=0;i<item.getSjrqjh().size();i++){
						for(int j=0;j<item.getSjrqjh().get(i).getDdjh().size();j++){
									item.getSjrqjh().get(i).getDdjh().get(j).setCheck(true);  //设置选中为true
								    // fyje is parsed as a double, so a null or non-numeric amount
								    // throws here; for orders of 120.5 and 80 the running total
								    // ends at 200.5.
								    selectprice+=Double.parseDouble(item.getSjrqjh().get(i).getDdjh().get(j).getFyje());
								    item.setSelectprice(FormatUtils.formatPrice(selectprice));
							}
					 }
					 selectitems.add(item);
				}
				((TravelAndApprovalReimburseDetailActivity)context).setBottom(selectitems);
				// Redraws every row so the icon and the selected amount reflect the new state.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(view);
				MethodInfo.onClickEventEnd();
			}
		});
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalReimburseDetailAdapter.class);
				// Records the tapped row's position in the ApprovalCache singleton before the
				// detail screen starts.
				ApprovalCache.getInstance().adapterPosition=position;
				Intent intent=new Intent(context,TravelAndApprovalReimburseDateDeatilActivity.class);
				// The whole city object travels as the "data" extra.
				intent.putExtra("data", item);
				((TravelAndApprovalReimburseDetailActivity)context).startActivityForResult(intent, 200);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * Swaps the backing list; selectitems is not cleared and may still hold cities from the old
	 * list.
	 */
	public void update(List<TravelAndApprovalDetailCityinfos> list){
		this.list=list;
		notifyDataSetChanged();
	}
	
	public void refreshList(TravelAndApprovalDetailCityinfos item) {
		for (int i = 0; i < list.size(); i++) {
			TravelAndApprovalDetailCityinfos city =null;
			// Matching is by equals; a null item matches nothing, and the list is still redrawn.
			if (item!=null&&item.equals(list.get(i))) {
				city = list.get(i);
				city.setCheck(false);
				city.setSelectprice(FormatUtils.formatPrice((double)(0)));
				for(int j=0;j<list.get(i).getSjrqjh().size();j++){
					for(int k=0;k<list.get(i).getSjrqjh().get(j).getDdjh().size();k++){
						list.get(i).getSjrqjh().get(j).getDdjh().get(k).setCheck(false);
					}
				}
			}

		}

		notifyDataSetChanged();
	}

}
