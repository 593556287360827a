/*
 * Fills the header of an order detail screen with an order number, a status line and a time,
 * either for a regular hotel order or for a refund order. onCreateView binds the views and reads
 * the TYPE argument. It then takes the matching serialized response from the arguments and hands
 * it to one of the two refreshShow overloads. Both overloads write straight into the bound view
 * fields, so they must only run after onCreateView.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

/**
 * 订单详情头部订单号、订单状态和时间
 * */

public class HotelOrderDetailBaseOrderStaueFragment extends BaseFragment {
	/**
	 * Bound once in onCreateView; the refreshShow overloads write into these, so calling them
	 * before the view exists fails.
	 */
	private TextView				ordernumber,					// 订单号
									order_statu,					// 订单状态
									order_time,						// 时间
									ordernumber_title,				// 订单号
									time_title;						// 入住、申请日期
	private ImageView				order_pay_type,					// 支付方式
									order_guarantee;				// 是否担保

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_detail_base_order_state_fragment,container, false);
		ordernumber_title = (TextView) view.findViewById(R.id.hotel_order_detail_ordernumber_title);
		ordernumber = (TextView) view.findViewById(R.id.hotel_order_detail_ordernumber);
		order_guarantee = (ImageView) view.findViewById(R.id.hotel_order_detail_order_guarantee);
		order_pay_type = (ImageView) view.findViewById(R.id.hotel_order_detail_order_pay_type);
		order_statu = (TextView) view.findViewById(R.id.hotel_order_detail_order_statu);
		order_time = (TextView) view.findViewById(R.id.hotel_order_detail_order_time);
		time_title = (TextView) view.findViewById(R.id.hotel_order_detail_order_time_title);
		// With no arguments, or with a TYPE other than 0 or 1, nothing is loaded and the views
		// keep their layout defaults.
		if(getArguments() != null){
			// A missing TYPE counts as 0, so the regular order path is the default.
			int TYPE = getArguments().getInt("TYPE", 0);
			if(TYPE == 0){
				HotelOrderInfoResponse response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
				if(response != null){
					refreshShow(response);
				}
			}else if(1 == TYPE){
				HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
				if(response != null){
					refreshShow(response);
				}
			}
		}
		return view;
	}
	/**
	 * 设置界面显示
	 * @param response
	 */
	public void refreshShow(HotelOrderInfoResponse response) {
		SetViewUtils.setView(ordernumber, response.getDdbh());
		SetViewUtils.setView(order_statu, response.getShowDDZW());
		SetViewUtils.setView(order_time, response.getYdsj());
		// Only Zflx values "0" and "1" change the icon; any other value, including null, leaves
		// the layout's own image, and calling equals on the literal avoids a null check.
		if("0".equals(response.getZflx())){
			order_pay_type.setImageResource(R.mipmap.underline_pay);
		}else if("1".equals(response.getZflx())){
			order_pay_type.setImageResource(R.mipmap.online_pay);
		}
		// The guarantee icon is shown only when Sfdb is exactly "1".
		SetViewUtils.setVisible(order_guarantee, "1".equals(response.getSfdb()));
		
	}
	/**
	 * 设置退单详情界面显示
	 * @param response
	 */
	public void refreshShow(HoteRefundOrderInfoResponse response) {
		// The refund view reuses the order-number and time rows and only relabels their titles.
		SetViewUtils.setView(ordernumber_title, "退单编号:");
		SetViewUtils.setView(ordernumber, response.getTddh());
		// The status is Ztmc followed by each non-empty extra part, each joined with "|"; e.g.
		// Ztmc "A", Cllx "B", a blank Spztzw and Vipzt "C" give "A|B|C".
		StringBuilder builder = new StringBuilder();
		builder.append(response.getZtmc());
		// Cllx is tested with isEmpty while Spztzw and Vipzt use isNotBlank, so a whitespace-only
		// Cllx is still appended.
		String cllx = TextUtils.isEmpty(response.getCllx())?"":response.getCllx();
		if(!TextUtils.isEmpty(cllx)){
			builder.append("|").append(cllx);
		}
		if(StringUtils.isNotBlank(response.getSpztzw())){
			builder.append("|").append(response.getSpztzw());
		}
		if(StringUtils.isNotBlank(response.getVipzt())){
			builder.append("|").append(response.getVipzt());
		}
		SetViewUtils.setView(order_statu, builder.toString());
		SetViewUtils.setView(time_title, "申请日期:");
		SetViewUtils.setView(order_time, response.getSqsj());
	}
}
