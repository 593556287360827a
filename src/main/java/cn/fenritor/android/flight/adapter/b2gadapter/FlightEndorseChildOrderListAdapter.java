/*
 * Renders the change orders of one group as rows: flight number, route text, order status colored
 * by category, passenger name, change fee, departure time labelled as take-off, and a marker shown
 * when gngj is "0". Tapping a row opens FlightOrderEndorseDetailActivity with the order number
 * passed under "cno", using the refresh request code from PlaneOrderListActivity.
 * FlightEndorseOrderListAdapter creates one instance per group and also calls getView directly to
 * measure row heights.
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
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.activity.PlaneOrderListActivity;
import cn.fenritor.android.flight.entity.b2gentity.FlightQueryTicketChangeOrderInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

public class FlightEndorseChildOrderListAdapter extends BaseAdapter{
	private Context context;
	private List<FlightQueryTicketChangeOrderInfo> cos;
	private final String rqlx;
	public FlightEndorseChildOrderListAdapter(Context context, List<FlightQueryTicketChangeOrderInfo> cos, String rqlx) {
		super();
		this.context = context;
		this.cos = cos;
		this.rqlx = rqlx;
	}
	@Override
	public int getCount() {
		// A null list yields zero rows.
		if (cos == null) {
			return 0;
		}
		return cos.size();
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
		final FlightQueryTicketChangeOrderInfo flightQueryTicketChangeOrderInfo = cos.get(position);
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.flight_order_list_meal_item);
		TextView flight_orderlist_item_flight_fno = cvh.getView(R.id.flight_orderlist_endorseitem_flight_No, TextView.class);
		TextView flight_orderlist_item_zhuansong = cvh.getView(R.id.flight_orderlist_endorseitem_gngj, TextView.class);
		TextView flight_orderlist_item_city = cvh.getView(R.id.flight_orderlist_endorseitem_city_value, TextView.class);
		TextView flight_orderlist_item_endorse_state = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_state, TextView.class);
		TextView flight_orderlist_item_endorse_cjr = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_cjr, TextView.class);
		TextView flight_orderlist_item_endorse_price = cvh.getView(R.id.flight_orderlist_endorseitem_endorse_endorseprice, TextView.class);
		TextView flight_orderlist_item_n_depart_time = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time, TextView.class);
		ImageView flight_orderlist_item_dlivider_img = cvh.getView(R.id.flight_orderlist_commonitem_flight_dlivider, ImageView.class);
		TextView flight_orderlist_item_n_depart_time_lx = cvh.getView(R.id.flight_orderlist_endorseitem_n_depart_time_lx, TextView.class);
//		航程信息显示
		SetViewUtils.setView(flight_orderlist_item_city, flightQueryTicketChangeOrderInfo.getHdxx());
		String ddzt = flightQueryTicketChangeOrderInfo.getDdzt();
		SetViewUtils.setView(flight_orderlist_item_endorse_state, ddzt);
		// Settled or confirmed states (booked, ticketed, completed, dispatched, applied, handled,
		// changed) are shown in blue. Not yet approved is red-orange. Under approval, applying and
		// changing are pink-red. Anything else, including a null status, is grey.
		if("已订座".equals(ddzt)||"已出票".equals(ddzt)||"已完成".equals(ddzt)||"已调度".equals(ddzt)||"已申请".equals(ddzt)||"已办理".equals(ddzt)||"已改签".equals(ddzt)||"完成".equals(ddzt)){
			flight_orderlist_item_endorse_state.setTextColor(Color.parseColor("#3399ff"));
		}else if("未审批".equals(ddzt)){
			flight_orderlist_item_endorse_state.setTextColor(Color.parseColor("#ff604b"));
		}else if("审批中".equals(ddzt)||"申请中".equals(ddzt)||"改签中".equals(ddzt)){
			flight_orderlist_item_endorse_state.setTextColor(Color.parseColor("#ff1763"));
		}else{
			flight_orderlist_item_endorse_state.setTextColor(Color.parseColor("#666666"));
		}
		SetViewUtils.setView(flight_orderlist_item_endorse_cjr, flightQueryTicketChangeOrderInfo.getCjrxm());
		
		// The marker shows only when gngj is exactly "0". Any other value, including null, hides
		// it.
		if("0".equals(flightQueryTicketChangeOrderInfo.getGngj())){
			flight_orderlist_item_zhuansong.setVisibility(View.VISIBLE);
		}else{
			flight_orderlist_item_zhuansong.setVisibility(View.GONE);
		}
		// The change fee goes through the same price formatter as the ticket listing before
		// display.
		SetViewUtils.setView(flight_orderlist_item_endorse_price, FormatUtils.formatPrice(flightQueryTicketChangeOrderInfo.getGqfy()));
		SetViewUtils.setView(flight_orderlist_item_n_depart_time, flightQueryTicketChangeOrderInfo.getCfsj());
		SetViewUtils.setView(flight_orderlist_item_n_depart_time_lx, "起飞");
		SetViewUtils.setView(flight_orderlist_item_flight_fno, flightQueryTicketChangeOrderInfo.getHbh());
		cvh.convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, FlightEndorseChildOrderListAdapter.class);
				// The context must be an Activity for the cast below. The result comes back to
				// that Activity under REFRESHLISTVIEWREQUESTCODE, and the order number travels as
				// the "cno" extra.
				Intent intent = new Intent(context, FlightOrderEndorseDetailActivity.class);
				intent.putExtra("cno", flightQueryTicketChangeOrderInfo.getDdbh());
				((Activity)context).startActivityForResult(intent, PlaneOrderListActivity.REFRESHLISTVIEWREQUESTCODE);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		// The divider shows under every row except the last. With three orders, rows 0 and 1 show
		// it and row 2 hides it, so a group never ends in a stray line.
		if(position != (cos.size() -1)){
			flight_orderlist_item_dlivider_img.setVisibility(View.VISIBLE);
		}else{
			flight_orderlist_item_dlivider_img.setVisibility(View.GONE);
		}
		return cvh.convertView;
	}
	/**
	 * 刷新data列表
	 * @param cos
	 */
	public void updateData(List<FlightQueryTicketChangeOrderInfo> cos){
		// Replaces the list and redraws. A null list simply gives zero rows.
		this.cos = cos;
		notifyDataSetChanged();
	}
}
