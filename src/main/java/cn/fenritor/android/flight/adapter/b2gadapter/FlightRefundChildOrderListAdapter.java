/*
 * Renders refund orders as rows with route, flight number, refund amount, passenger, colour-coded
 * status and the sqsj time. Tapping a row opens GpFlightOrderRefundDetailActivity, passing the
 * order's ddbh under "refundordernumber". The list comes from the constructor or from updateData,
 * which swaps it in and triggers a redraw. Every minus sign is removed from ytje before
 * FormatUtils.formatPrice, so "-350.00" is passed as "350.00". Status colours follow the same
 * mapping as FlightNormalOrderChildListAdapter, and the divider is hidden on the last row instead
 * of the first.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketReturnOrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightRefundChildOrderListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Replaced by updateData. A null list gives zero rows.
	 */
	private List<FlightQueryTicketReturnOrderInfo> ods;

	public FlightRefundChildOrderListAdapter(Context context,List<FlightQueryTicketReturnOrderInfo> ods) {
		this.context = context;
		this.ods = ods;
	}
	
	@Override
	public int getCount() {
		return ods == null ? 0 : ods.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Fetched without a null check; getView only runs for positions below getCount.
		final FlightQueryTicketReturnOrderInfo refundOrderInfo = ods.get(position);
		// convertView may be a recycled row, so each field below is written on every bind to
		// overwrite the previous order's values.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_refunditem);
		TextView start_City = cvh.getView(R.id.flight_orderlist_refunditem_start_City, TextView.class);
		TextView flight_No = cvh.getView(R.id.flight_orderlist_refunditem_flight_No, TextView.class);
		TextView gngj = cvh.getView(R.id.flight_orderlist_refunditem_gngj, TextView.class);
		TextView je = cvh.getView(R.id.flight_orderlist_refunditem_je, TextView.class);
		TextView name = cvh.getView(R.id.flight_orderlist_refunditem_name, TextView.class);
		TextView status = cvh.getView(R.id.flight_orderlist_refunditem_status, TextView.class);
		TextView date_flight = cvh.getView(R.id.flight_orderlist_refunditem_date_flight, TextView.class);
		TextView date_apply = cvh.getView(R.id.flight_orderlist_refunditem_date_apply, TextView.class);
		ImageView _dline = cvh.getView(R.id.flight_orderlist_commonitem_flight_dlivider, ImageView.class);
		
		//出发城市
		start_City.setText(refundOrderInfo.getHdxx());
		//航班号
		flight_No.setText(refundOrderInfo.getHbh());
		//退票金额
		SetViewUtils.setView(je,FormatUtils.formatPrice(refundOrderInfo.getYtje().replaceAll("-", "")));
		// The gngj badge shows only for the exact string "0"; any other value, including null,
		// removes it.
		if ("0".equals(refundOrderInfo.getGngj())) {
			gngj.setVisibility(View.VISIBLE);
		}else {
			gngj.setVisibility(View.GONE);
		}
		name.setText(refundOrderInfo.getCjrxm());
		SetViewUtils.setView(status,refundOrderInfo.getDdzt());
		// The string literals are the receivers of equals, so a null or unknown ddzt simply falls
		// through to the grey default.
		String ex = refundOrderInfo.getDdzt();
		if("已订座".equals(ex)||"已出票".equals(ex)||"已完成".equals(ex)||
				"已调度".equals(ex)||"已申请".equals(ex)||"已办理".equals(ex)||
				"已改签".equals(ex)||"完成".equals(ex)) {
			status.setTextColor(Color.parseColor("#3399ff"));
		}else if("未审批".equals(ex)) {
			status.setTextColor(Color.parseColor("#ff604b"));
		}else if ("审批中".equals(ex)||"申请中".equals(ex)||"改签中".equals(ex)) {
			status.setTextColor(Color.parseColor("#ff1763"));
		}else{
			status.setTextColor(Color.parseColor("#666666"));
		}
		
		SetViewUtils.setView(date_flight,refundOrderInfo.getSqsj());
		
		
		// A new listener is attached per bind and captures this row's order. The Activity cast
		// inside requires the adapter's context to be an Activity.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightRefundChildOrderListAdapter.class);
				Intent intent = new Intent(context, GpFlightOrderRefundDetailActivity.class);
				intent.putExtra("refundordernumber", refundOrderInfo.getDdbh());
				((Activity)context).startActivityForResult(intent, PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		// Example: with four orders, rows 0 to 2 show the divider and row 3 hides it.
		if (position == ods.size() - 1) {
			_dline.setVisibility(View.GONE);
		}else {
			_dline.setVisibility(View.VISIBLE);
		}
		
		return cvh.convertView;
	}
	
	/**
	 * Stores the caller's list as given and redraws. A null list empties the view.
	 */
	public void updateData(List<FlightQueryTicketReturnOrderInfo> ods){
		this.ods = ods;
		notifyDataSetChanged();
	}
}
