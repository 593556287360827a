/*
 * Renders each flight order of one group as a list row: trip type, the gngj badge, route, flight
 * number, formatted amount, passenger name and a colour-coded status, all read from a
 * FlightNormalOrderListInfo. FlightNormalOrderListAdapter builds one instance per group and
 * measures every row it returns to size the nested ListView, so getView must produce a complete
 * row for any position. Tapping a row wraps the order's ddbh and pnr in a one-element
 * FlightBookTicketInfo list and opens GPFlightOrderDetailActivity for a result.
 */
package cn.fenritor.android.flight.adapter.b2gadapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightNormalOrderListInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FlightNormalOrderChildListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Orders of one group. A null list gives a count of zero, so no row is requested.
	 */
	private List<FlightNormalOrderListInfo> ods;
	private final String rqlx;
	
	public FlightNormalOrderChildListAdapter(Context context,List<FlightNormalOrderListInfo> ods,String rqlx) {
		this.context = context;
		this.ods = ods;
		this.rqlx = rqlx;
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
		// Rows are fetched by position with no null check; getView only runs for positions below
		// getCount, which keeps this in range.
		final FlightNormalOrderListInfo orderInfo = ods.get(position);
		// CommonViewHolder reuses convertView when one is passed, so every view below is set on
		// every call, in both branches of each check; otherwise a recycled row would keep the
		// previous order's values.
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_orderlist_commomitem);
		TextView flighttraveltype = cvh.getView(R.id.flight_orderlist_commonitem_flighttraveltype, TextView.class);
		TextView flight_gngj = cvh.getView(R.id.flight_orderlist_commonitem_flight_gngj, TextView.class);
		TextView route = cvh.getView(R.id.flight_orderlist_commonitem_route, TextView.class);
		TextView airLine = cvh.getView(R.id.flight_orderlist_commonitem_airLine, TextView.class);
		TextView flight_order_price = cvh.getView(R.id.flight_orderlist_commonitem_flight_order_price, TextView.class);
		TextView flight_ownername = cvh.getView(R.id.flight_orderlist_commonitem_cjry, TextView.class);
		TextView flight_order_state = cvh.getView(R.id.flight_orderlist_commonitem_flight_order_status, TextView.class);
		TextView dateText = cvh.getView(R.id.flight_orderlist_commonitem_order_date, TextView.class);
		TextView weekText1 = cvh.getView(R.id.flight_orderlist_commonitem_day_week1, TextView.class);
		TextView riqiText = cvh.getView(R.id.flight_orderlist_commonitem_depart_date, TextView.class);
		TextView weekText2 = cvh.getView(R.id.flight_orderlist_commonitem_day_week2, TextView.class);
		ImageView _dline = cvh.getView(R.id.flight_orderlist_commonitem_flight_dlivider, ImageView.class);
		
		TextView commonitem_cxlx = cvh.getView(R.id.flight_orderlist_commonitem_cxlx, TextView.class);
		
		//乘机行程类型
		SetViewUtils.setView(commonitem_cxlx, "起飞");
		//起飞日期
		SetViewUtils.setView(riqiText, orderInfo.getCfsj());
		
		// hclx codes map to labels: 1 one-way, 2 round trip, 3 connecting, 4 open-jaw. An empty or
		// unknown code hides the label with INVISIBLE rather than GONE, so the rest of the row
		// keeps its place.
		String hclx = orderInfo.getHclx();
		if(TextUtils.isEmpty(hclx)){
			flighttraveltype.setVisibility(View.INVISIBLE);
		}else{
			flighttraveltype.setVisibility(View.VISIBLE);
			if ("1".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype,"单程");
			}else if ("2".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype,"往返程");
			}else if ("4".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype,"缺口程");
			}else if ("3".equals(hclx)) {
				SetViewUtils.setView(flighttraveltype,"联程");
			}else {
				flighttraveltype.setVisibility(View.INVISIBLE);
			}
		}
		String spzt = orderInfo.getSpzt();
		String gngj = orderInfo.getGngj();
		
		// The gngj badge shows only for the exact string "0"; any other value, including null,
		// removes it with GONE.
		if ("0".equals(gngj)) {
			flight_gngj.setVisibility(View.VISIBLE);
		}else {
			flight_gngj.setVisibility(View.GONE);
		}
		String hdxx = orderInfo.getHdxx();
		if("0".equals(gngj)){
			String cfcs = "";
			String ddcs = "";
			if (!TextUtils.isEmpty(orderInfo.getCfcs())) {
				cfcs = orderInfo.getCfcs();
			}
			if (!TextUtils.isEmpty(orderInfo.getDdcs())) {
				ddcs = orderInfo.getDdcs();
			}
			route.setText(hdxx);
		}else {
			route.setText(hdxx);
		}
		
		airLine.setText(orderInfo.getHbh());
		SetViewUtils.setView(flight_order_price, FormatUtils.formatPrice(orderInfo.getDdje()));
		flight_ownername.setText(orderInfo.getCjrxm());
		
		// status falls back to the empty string rather than null; an empty status matches none of
		// the checks below and takes the grey default.
		String status = "";
		if(!TextUtils.isEmpty(orderInfo.getDdzt())) {
			status = orderInfo.getDdzt();
		}
		flight_order_state.setText(status);
		
		// The status text colour comes from fixed groups of states: finished states, the single
		// not-yet-approved state, in-progress states, and a grey default.
		// FlightRefundChildOrderListAdapter repeats the same mapping, so change both together.
		if("已订座".equals(status)||"已出票".equals(status)||"已完成".equals(status)||
				"已调度".equals(status)||"已申请".equals(status)||"已办理".equals(status)||
				"已改签".equals(status)||"完成".equals(status)){
    		flight_order_state.setTextColor(Color.parseColor("#3399ff"));
    	}else if("未审批".equals(status)){
    		flight_order_state.setTextColor(Color.parseColor("#ff604b"));
    	}else if ("审批中".equals(status)||"申请中".equals(status)||"改签中".equals(status)) {
    		flight_order_state.setTextColor(Color.parseColor("#ff1763"));
		}else{
			flight_order_state.setTextColor(Color.parseColor("#666666"));
		}
		
		// A new listener is attached on every bind, replacing the recycled row's one, and captures
		// this position's orderInfo.
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter and end calls and the SensorsData trackViewOnClick call are
				// paired around the click body for analytics.
				MethodInfo.onClickEventEnter(v, FlightNormalOrderChildListAdapter.class);
				ArrayList<FlightBookTicketInfo> btkss = new ArrayList<FlightBookTicketInfo>();
				FlightBookTicketInfo bt = new FlightBookTicketInfo();
				bt.setDdbh(orderInfo.getDdbh());
				bt.setPnr(orderInfo.getPnr());
				btkss.add(bt);
				// The detail screen receives the list under the key "BTKS". The cast to Activity
				// below throws ClassCastException if the adapter was built with a non-Activity
				// context.
				Intent intent = new Intent(context, GPFlightOrderDetailActivity.class);
				intent.putExtra("BTKS", btkss);
				((Activity)context).startActivityForResult(intent, PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		// The divider image is hidden on the first row and shown on every other row.
		if (position == 0) {
			_dline.setVisibility(View.GONE);
		}else {
			_dline.setVisibility(View.VISIBLE);
		}
		
		return cvh.convertView;
	}

}
