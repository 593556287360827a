/*
 * Fills each row of a refund-order list from a RentCarRefundOrderListDdjhInfos entry and opens a
 * detail screen when a row is tapped. The rows start as the constructor's list, and updateData
 * replaces them all and asks the attached list view to redraw. getView reuses a recycled row's
 * cached HolderView and binds vehicle, status, departure time, passenger, route, amount, supplier
 * and pricing text. The status code from getDdzt sets both the status colour and the amount label.
 * The service type code from getFwlx decides which detail activity opens.
 */
package cn.fenritor.android.rentcar.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.activity.RentCarMeetSendRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.activity.RentCarRefundOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RentCarRefundOrderListAdapter extends BaseAdapter {
	/**
	 * The rows shown; may be null, in which case getCount reports 0 rows.
	 */
	ArrayList<RentCarRefundOrderListDdjhInfos> list;
	private Context context;
	/**
	 * Holds the last response passed to updateData; getView reads rows only from list.
	 */
	RentCarRefundOrderListResponse refundOrderListResponse;
	
	public RentCarRefundOrderListAdapter(Context context, ArrayList<RentCarRefundOrderListDdjhInfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public RentCarRefundOrderListDdjhInfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views so a recycled row skips the findViewById lookups; it is stored as
	 * the row view's tag.
	 */
	private class HolderView{
		TextView tv_rentreturnorder_chexing,tv_rentreturnorder_type,tv_rentreturnorder_date;
		TextView tv_rentreturnorder_name,tv_rentreturnorder_address,
		tv_rentreturnorder_destination,tv_rentreturnorder_price_type;
		TextView tv_rentreturnorder_price,tv_rentreturnorder_services_type,
		tv_rentreturnorder_price_type_text;
		TextView rent_car_refund_order_split_line;
	}
	
	@Override
	public View getView(int position, View convertview, ViewGroup arg2) {
		View view = convertview;
		HolderView holderView;
		// A null convertview means a fresh row must be inflated; otherwise the holder saved in its
		// tag is reused.
		if(convertview == null){
			holderView = new HolderView();
			view = View.inflate(context, R.layout.rentcar_refundorderlist_item, null);
			holderView.rent_car_refund_order_split_line = (TextView)view.findViewById(R.id.rent_car_refund_order_split_line);
			holderView.tv_rentreturnorder_chexing = (TextView) view.findViewById(R.id.tv_rentreturnorder_chexing);
			holderView.tv_rentreturnorder_type = (TextView) view.findViewById(R.id.tv_rentreturnorder_type);
			holderView.tv_rentreturnorder_date = (TextView) view.findViewById(R.id.tv_rentreturnorder_date);
			holderView.tv_rentreturnorder_name = (TextView) view.findViewById(R.id.tv_rentreturnorder_name);
			holderView.tv_rentreturnorder_address = (TextView) view.findViewById(R.id.tv_rentreturnorder_address);
			holderView.tv_rentreturnorder_destination = (TextView) view.findViewById(R.id.tv_rentreturnorder_destination);
			holderView.tv_rentreturnorder_price_type = (TextView) view.findViewById(R.id.tv_rentreturnorder_price_type);
			holderView.tv_rentreturnorder_price = (TextView) view.findViewById(R.id.tv_rentreturnorder_price);
			holderView.tv_rentreturnorder_services_type = (TextView) view.findViewById(R.id.tv_rentreturnorder_services_type);
			holderView.tv_rentreturnorder_price_type_text = (TextView) view.findViewById(R.id.tv_rentreturnorder_price_type_text);
			view.setTag(holderView);
		}else{
			holderView = (HolderView)convertview.getTag();
		}

		// The list view passes a position in 0..getCount()-1, so it indexes list directly.
		final RentCarRefundOrderListDdjhInfos item = getItem(position);
		
		if(position == 0){
			//第一条不显示分割线
			SetViewUtils.setVisible(holderView.rent_car_refund_order_split_line,false);
		}else{
			//非第一条才显示分割线
			SetViewUtils.setVisible(holderView.rent_car_refund_order_split_line,true);
		}
		//车型
		holderView.tv_rentreturnorder_chexing.setText(item.getCxzmc());
		//按订单状态设置状态文字颜色
		if(("201".equals(item.getDdzt())) || ("202".equals(item.getDdzt()))){
			// Codes "201" and "202" get orange, "203" black and "204" gray; any other code sets no
			// colour here.
			holderView.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_orange));
		}else if("203".equals(item.getDdzt())){
			holderView.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_black));
		}else if("204".equals(item.getDdzt())){
			holderView.tv_rentreturnorder_type.setTextColor(ContextCompat.getColor(context,R.color.order_state_gray));
		}
		holderView.tv_rentreturnorder_type.setText(item.getDdztzw());
		//出发时间
		SetViewUtils.setView(holderView.tv_rentreturnorder_date, FormatUtils.formatDateShwo(item.getYcsj(), "yyyy-MM-dd HH:mm", false, true, true, true));
		//下单人
		holderView.tv_rentreturnorder_name.setText(item.getCkxm());
		//出发点
		holderView.tv_rentreturnorder_address.setText(item.getCfdmc());
		//目的地
		holderView.tv_rentreturnorder_destination.setText(item.getMddmc());
		//退款金额
		if(("201".equals(item.getDdzt())) || ("202".equals(item.getDdzt()))){
			// The label follows the same codes as the colour: "201"/"202" show the amount to be
			// refunded and "203" the amount already refunded; other codes set no label here.
			SetViewUtils.setView(holderView.tv_rentreturnorder_price_type, "应退金额:");
		}else if("203".equals(item.getDdzt())){
			SetViewUtils.setView(holderView.tv_rentreturnorder_price_type, "已退金额:");
		}
		// The amount string is parsed and its sign dropped, so "-120.5" shows as "¥120.5", and
		// "-120" shows as "¥120.0" because a double always prints with a decimal part.
		holderView.tv_rentreturnorder_price.setText("¥"+Math.abs(Double.parseDouble(
				item.getYthjje())));
		//供应商+服务类型
		StringBuilder builder=new StringBuilder();
		// Joins supplier name and service type with "·": "A" and "B" give "A·B", a blank supplier
		// with "B" gives "·B", and "A" alone gives "A".
		if(StringUtils.isNotBlank(item.getGysmc())){
			builder.append(item.getGysmc());
		}
		if(StringUtils.isNotBlank(item.getFwlxmc())){
			builder.append("·");
			builder.append(item.getFwlxmc());
		}
		SetViewUtils.setView(holderView.tv_rentreturnorder_services_type,builder.toString());
		//是否一口价
		if("1".equals(item.getSfykj())){
			SetViewUtils.setView(holderView.tv_rentreturnorder_price_type_text, "一口价");
		}else if("0".equals(item.getSfykj())){
			SetViewUtils.setView(holderView.tv_rentreturnorder_price_type_text, "按里程计费");
		} 
		// A fresh listener is attached on every bind, so a recycled row opens the order bound now,
		// reached through the final item.
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// MethodInfo enter/end bracket the handler, and SensorsDataAutoTrackHelper records
				// the click after the activity is started.
				MethodInfo.onClickEventEnter(v, RentCarRefundOrderListAdapter.class);
				Intent intent = new Intent(context,RentCarRefundOrderDetailActivity.class);
				// Service types "5" and "6" keep RentCarRefundOrderDetailActivity with MODEL 1.
				// Every other type switches the target via setClass to
				// RentCarMeetSendRefundOrderDetailActivity with MODEL 2. Both get Interface_type 1
				// and the order number from getTgdh under "tgorder".
				if("5".equals(item.getFwlx()) || "6".equals(item.getFwlx())){
					intent.putExtra("MODEL", 1);
				}else{
					intent.putExtra("MODEL", 2);
					intent.setClass(context, RentCarMeetSendRefundOrderDetailActivity.class);
				}
				intent.putExtra("Interface_type",1);
				intent.putExtra("tgorder", item.getTgdh());
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		return view;
	}

	/**
	 * Replaces the rows with the response's getDdjh list, cast to ArrayList, then calls
	 * notifyDataSetChanged so the list view rebinds every visible row.
	 */
	public void updateData(RentCarRefundOrderListResponse loadResponse) {
		refundOrderListResponse = loadResponse;
			list = (ArrayList<RentCarRefundOrderListDdjhInfos>) loadResponse.getDdjh();
		
		notifyDataSetChanged();
	}

}
