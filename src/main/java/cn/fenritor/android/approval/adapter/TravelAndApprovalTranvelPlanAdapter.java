/*
 * Binds a list of trip itinerary items to list rows, showing each row's city, date, four cost
 * categories and their total. getView writes "0" back into any blank cost field of the item before
 * summing, so callers holding the same list see those values afterwards. Each row has two actions:
 * one removes the item from the backing list, the other opens the itinerary detail screen for
 * result with request code 100. The isEdtail flag picks the mode: it hides the remove control,
 * chooses which activity type the context is cast to, and decides whether the detail screen opens
 * editable.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddApplyActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalAddTravelDetailActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalApplyDeatilActivity;
import cn.fenritor.android.approval.entity.TravalandApprovalApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalTravelIteminfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 出差申请行程单适配器
 */
public class TravelAndApprovalTranvelPlanAdapter extends BaseAdapter{
	Context context;
	private List<TravelAndApprovalTravelIteminfos> list;
	/**
	 * True selects detail mode. In that mode the remove control is hidden, detailXcjh supplies the
	 * detail data, and context must be a TravelAndApprovalApplyDeatilActivity.
	 */
	boolean isEdtail;
	String dateStart,dateEnd;
	CityContent startCity;
	List<CityContent> endCitys;
	List<Contact> contacts;
	/**
	 * Set by update, while detailXcjh is set by update2. In detail mode detailXcjh is indexed by
	 * row position, so it needs at least as many entries as list.
	 */
	List<TravelAndApprovalAddApplyTravelinfos> xcjh;
	List<TravalandApprovalApplyTravelinfos> detailXcjh;

	public TravelAndApprovalTranvelPlanAdapter(Context context,
			List<TravelAndApprovalTravelIteminfos> list, boolean isEdtail) {
		super();
		this.context = context;
		this.list = list;
		this.isEdtail = isEdtail;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows no rows instead of failing.
		return list==null?0:list.size();
	}
	
	@Override
	public long getItemId(int position) {
		// The row position doubles as the id, and getView uses it to number rows from one.
		return position;
	}
	@Override
	public TravelAndApprovalTravelIteminfos getItem(final int position) {
		return list.get(position);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.travelandapproval_travelplan_item);
		TextView travelplan_city_tv = (TextView) cvh.getView(R.id.travelplan_city_tv);
		TextView travelplan_date_tv = (TextView) cvh.getView(R.id.travelplan_date_tv);
		TextView travelplan_trafficprice_tv = (TextView) cvh.getView(R.id.travelplan_trafficprice_tv);
		TextView travelplan_liveprice_tv = (TextView) cvh.getView(R.id.travelplan_liveprice_tv);
		TextView travelplan_treatprice_tv = (TextView) cvh.getView(R.id.travelplan_treatprice_tv);
		TextView travelplan_otherprice_tv = (TextView) cvh.getView(R.id.travelplan_otherprice_tv);
		ImageView travelplan_detail_img = (ImageView) cvh.getView(R.id.travelplan_detail_img);
		TextView travelplan_itemnum_tv = (TextView) cvh.getView(R.id.travelplan_itemnum_tv);
		TextView travelplan_item_edit_tv = (TextView) cvh.getView(R.id.travelplan_item_edit_tv);
		TextView travelplan_allprice_tv = (TextView) cvh.getView(R.id.travelplan_allprice_tv);
		// This only hides the control and never makes it visible again.
		if(isEdtail){
			travelplan_item_edit_tv.setVisibility(View.GONE);
		}
		TravelAndApprovalTravelIteminfos item = getItem(position);
		// Position 0 is shown as "行程1", position 1 as "行程2", and so on.
		travelplan_itemnum_tv.setText("行程"+String.valueOf(getItemId(position)+1));
		if(item.getCity()!=null) travelplan_city_tv.setText(item.getCity());
		travelplan_date_tv.setText(item.getDate());
		// A blank cost is shown as ¥0 and set to "0" in the item, so the parseDouble sum below
		// never sees a blank field.
		if(StringUtils.isBlank(item.getTrafficPrice())){
			travelplan_trafficprice_tv.setText("¥"+0);
			item.setTrafficPrice("0");
		}else{
			travelplan_trafficprice_tv.setText("¥"+FormatUtils.formatPrice(item.getTrafficPrice()));
		}
		if(StringUtils.isBlank(item.getLivePrice())){
			travelplan_liveprice_tv.setText("¥"+0);
			item.setLivePrice("0");
		}else{
			travelplan_liveprice_tv.setText("¥"+FormatUtils.formatPrice(item.getLivePrice()));
		}
		if(StringUtils.isBlank(item.getTreatPrice())){
			travelplan_treatprice_tv.setText("¥"+0);
			item.setTreatPrice("0");
		}else{
			travelplan_treatprice_tv.setText("¥"+FormatUtils.formatPrice(item.getTreatPrice()));
		}
		if(StringUtils.isBlank(item.getOtherPrice())){
			travelplan_otherprice_tv.setText("¥"+0);
			item.setOtherPrice("0");
		}else{
			travelplan_otherprice_tv.setText("¥"+FormatUtils.formatPrice(item.getOtherPrice()));
		}
		// For example, traffic "120", live "300", a blank treat (now "0") and other "15.5" sum to
		// 435.5 before FormatUtils formats it. A non-blank value that is not a number throws
		// NumberFormatException here.
		double allPrice = Double.parseDouble(item.getTrafficPrice())+Double.parseDouble(item.getLivePrice())+
				Double.parseDouble(item.getTreatPrice())+Double.parseDouble(item.getOtherPrice());
		String allPriceStr = FormatUtils.formatPrice(allPrice);
		travelplan_allprice_tv.setText("¥"+allPriceStr);
		travelplan_item_edit_tv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalTranvelPlanAdapter.class);
				// This removes the item from the list the caller passed in, using the position
				// captured when the row was bound. notifyDataSetChanged then rebinds every row,
				// which renumbers them and refreshes their click handlers.
				list.remove(position);
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		travelplan_detail_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelAndApprovalTranvelPlanAdapter.class);
				// The clicked position is stored in the ApprovalCache singleton, so the opened
				// screen and the result handler can tell which itinerary item is meant.
				ApprovalCache.getInstance().detailPosition = position;
				Intent intent = new Intent(context,TravelAndApprovalAddTravelDetailActivity.class);
				intent.putExtra("isDetail", isEdtail);
				// Only detail mode passes the per-row detailInfos object. Editing is allowed only
				// in add mode, and each branch casts context to its own host activity.
				if(isEdtail){
					intent.putExtra("detailInfos", detailXcjh.get(position));
					intent.putExtra("isEdit", false);
					((TravelAndApprovalApplyDeatilActivity)context).startActivityForResult(intent, 100);
				}else{
					intent.putExtra("isEdit", true);
					((TravelAndApprovalAddApplyActivity)context).startActivityForResult(intent, 100);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return cvh.convertView;
	}
	
	/**
	 * Used in add/edit mode. It replaces the rows and their context data (dates, cities, contacts,
	 * xcjh) and then redraws.
	 */
	public void update(List<TravelAndApprovalTravelIteminfos> list,List<TravelAndApprovalAddApplyTravelinfos> xcjh,
			String dateStart,String dateEnd,CityContent startCity,List<CityContent> endCitys,List<Contact> contacts) {
		this.list = list;
		this.xcjh = xcjh;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
		this.startCity = startCity;
		this.endCitys = endCitys;
		this.contacts = contacts;
		notifyDataSetChanged();
		
	}
	/**
	 * Used in detail mode. It does the same as update but stores the detail-type itinerary list in
	 * detailXcjh, which the detail click path reads.
	 */
	public void update2(List<TravelAndApprovalTravelIteminfos> list,List<TravalandApprovalApplyTravelinfos> xcjh,
			String dateStart,String dateEnd,CityContent startCity,List<CityContent> endCitys,List<Contact> contacts) {
		this.list = list;
		this.detailXcjh = xcjh;
		this.dateStart = dateStart;
		this.dateEnd = dateEnd;
		this.startCity = startCity;
		this.endCitys = endCitys;
		this.contacts = contacts;
		notifyDataSetChanged();
	}

}
