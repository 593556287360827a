/*
 * Renders the service rules for a booked car: cancellation and waiting rules, car type, seat
 * count, service advantages and standards, and an entry for flight status. onViewCreated fills the
 * views from the B2C response's MeetSendCar and then from the refund response, each only if
 * present. Each optional section is shown when its text is non-blank and hidden otherwise, so a
 * later refresh resets visibility to the new data. setviewshow and setviewhide animate the whole
 * root held in layout_view. Tapping the flight row builds a FlightData and opens
 * FlightDynamicDetailInfoActivity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailRuleFragment extends BaseFragment {

	@ViewInject(R.id.rentcar_orderdetail_cancle_rule)
	TextView cancle_rule_tv;// 退改签规则
	@ViewInject(R.id.rentcar_orderdetail_wait_rule)
	TextView wait_rule_tv;// 等待规则
	@ViewInject(R.id.rentcar_orderdetail_cartype)
	TextView cartype_tv;// 车型号
	@ViewInject(R.id.rentcar_zuowei_num_tv)
	TextView zuowei_tv;// 可坐数
	@ViewInject(R.id.rentcar_orderdetail_service_advantage_lly)
	LinearLayout service_advantage_lly;// 服务优势
	@ViewInject(R.id.rentcar_orderdetail_service_advantage_tv)
	TextView service_advantage_tv;// 服务优势
	@ViewInject(R.id.rentcar_orderdetail_service_standard_lly)
	LinearLayout service_standard_lly;// 服务标准
	@ViewInject(R.id.rentcar_orderdetail_service)
	TextView service;// 服务标准
	@ViewInject(R.id.rentcar_orderdetail_cancle_rule_lly)
	LinearLayout cancle_rule_lly;// 退改签规则
	@ViewInject(R.id.rentcar_orderdetail_wait_rule_lly)
	LinearLayout wait_rule_lly;// 等待规则
	@ViewInject(R.id.rentcar_orderdetail_flight_dynamic_lly)
	RelativeLayout flight_dynamic_lly;// 航班动态

	RentCarRefundOrderDetailResponse refundResponse;
	CAR_B2C_getOrderDetailResponse response;
	/**
	 * The root view is kept so that setviewshow and setviewhide can animate the whole fragment.
	 */
	public View layout_view;

	boolean isfirst = true;
	public int viewHight;
	/**
	 * Joined with "-" in front of the car-type name by the MeetSendCar and refund overloads.
	 */
	String cartype = "";

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		layout_view = inflater.inflate(R.layout.rent_car_orderdetail_rule_fragment, container, false);

		x.view().inject(this, layout_view);

		return layout_view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		if (getArguments() != null) {
			response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
			if (response != null) {
				refreshView(response.getYcxx());
			}
			// Handled second, so a refund record overwrites the rows the B2C record set.
			refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
			if (refundResponse != null) {
				refreshRefundView(refundResponse.getYcxx());
			}

		}
	}

	public void setviewshow() {
		// true animates layout_view towards visible and false towards gone; no end listener is
		// passed.
		AnimatorUtils.animateForVisableOrGone(layout_view, true, null);
	}

	public void setviewhide() {
		AnimatorUtils.animateForVisableOrGone(layout_view, false, null);
	}

	/**
	 * Not reached from onViewCreated. Unlike the other two overloads, it always hides the
	 * waiting-rule row and shows the car-type name without the cartype prefix.
	 */
	public void refreshView(RentCarOrderDetailResponse info) {
		if (StringUtils.isNotBlank(info.getQxgz())) {
			SetViewUtils.setVisible(cancle_rule_lly, true);
			cancle_rule_tv.setText(info.getQxgz());
		}
		else {
			SetViewUtils.setVisible(cancle_rule_lly, false);
		}
		SetViewUtils.setVisible(wait_rule_lly, false);
		cartype_tv.setText(info.getCxzmc());
		if (StringUtils.isNotBlank(info.getZws())) {
			SetViewUtils.setVisible(zuowei_tv, true);
			// For zws "7" the row reads "可乘坐7人".
			zuowei_tv.setText("可乘坐"+info.getZws()+"人");
		}
		else {
			SetViewUtils.setVisible(zuowei_tv, false);
		}
		if (StringUtils.isNotBlank(info.getFwys())) {
			SetViewUtils.setVisible(service_advantage_lly, true);
			SetViewUtils.setView(service_advantage_tv, info.getFwys());
			
		}
		else {
			SetViewUtils.setVisible(service_advantage_lly, false);
		}
		if (StringUtils.isNotBlank(info.getFwbz())) {
			SetViewUtils.setVisible(service_standard_lly, true);
			service.setText(info.getFwbz());
		}
		else {
			SetViewUtils.setVisible(service_standard_lly, false);
		}
	}

	/**
	 * rentcar is final so the flight-row listener can read ycsj and hbcch when the row is tapped.
	 */
	public void refreshView(final MeetSendCar rentcar) {

		String qxgz = rentcar.getQxgz();
		String ddgz = rentcar.getDdgz();
		String cxzmc = rentcar.getCxzmc();
		String fwys = rentcar.getFwys();
		String fwbz = rentcar.getFwbz();
		String zws = rentcar.getZws();

		// The rule text is written once before the check and again inside it; when it is blank the
		// row is hidden anyway.
		SetViewUtils.setView(cancle_rule_tv, qxgz);
		if (StringUtils.isNotBlank(qxgz)) {
			SetViewUtils.setVisible(cancle_rule_lly, true);
			cancle_rule_tv.setText(qxgz);
		}
		else {
			SetViewUtils.setVisible(cancle_rule_lly, false);
		}
		if (StringUtils.isNotBlank(ddgz)) {
			SetViewUtils.setVisible(wait_rule_lly, true);
			wait_rule_tv.setText(ddgz);
		}
		else {
			SetViewUtils.setVisible(wait_rule_lly, false);
		}
		// Unlike the other rows, the car type is always written and never hidden.
		SetViewUtils.setView(cartype_tv, cartype + "-" + cxzmc);
		if (StringUtils.isNotBlank(zws)) {
			SetViewUtils.setVisible(zuowei_tv, true);
			zuowei_tv.setText("可乘坐"+zws+"人");
		}
		else {
			SetViewUtils.setVisible(zuowei_tv, false);
		}
		if (StringUtils.isNotBlank(fwys)) {
			SetViewUtils.setVisible(service_advantage_lly, true);
			SetViewUtils.setView(service_advantage_tv, fwys);
		}
		else {
			SetViewUtils.setVisible(service_advantage_lly, false);
		}
		if (StringUtils.isNotBlank(fwbz)) {
			SetViewUtils.setVisible(service_standard_lly, true);
			service.setText(fwbz);
		}
		else {
			SetViewUtils.setVisible(service_standard_lly, false);
		}
		
		// There is no else branch, so without a flight number the row keeps the visibility the
		// layout or an earlier call gave it.
		if(StringUtils.isNotBlank(rentcar.getHbcch())){
			SetViewUtils.setVisible(flight_dynamic_lly, true);
			flight_dynamic_lly.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, RentCarOrderDetailRuleFragment.class);
					
					FlightData info = new FlightData();
					// Keeps the first ten characters of getYcsj, e.g. "YYYY-MM-DD hh:mm" gives
					// "YYYY-MM-DD". The value must be non-null and at least ten characters long
					// for substring to succeed.
					info.setQfrq(rentcar.getYcsj().substring(0,10));
					// Upper-cased, so "ab12" becomes "AB12".
					info.setHbh(rentcar.getHbcch().toUpperCase());
					
					Intent intent = new Intent(getActivity(),FlightDynamicDetailInfoActivity.class);
					// The activity reads the flight under the key "flightData".
					intent.putExtra("flightData",info);
					startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
	}

	private String[] convertStrToArray(String str) {
		String[] strArray = null;
		// String.split drops trailing empty parts, so "a,b," gives two items while "a,,b" gives
		// three.
		strArray = str.split(",");
		return strArray;
	}

	/**
	 * Refund variant with the same show-or-hide rule for the cancellation, waiting, advantage and
	 * standard rows. It sets no seat count and no flight row, so those keep their earlier state.
	 */
	public void refreshRefundView(RentCaroOrderDetailUseCarInfos info) {
		SetViewUtils.setView(cancle_rule_tv, info.getQxgz());
		if (StringUtils.isNotBlank(info.getQxgz())) {
			SetViewUtils.setVisible(cancle_rule_lly, true);
			cancle_rule_tv.setText(info.getQxgz());
		}
		else {
			SetViewUtils.setVisible(cancle_rule_lly, false);
		}
		if (StringUtils.isNotBlank(info.getDdgz())) {
			SetViewUtils.setVisible(wait_rule_lly, true);
			wait_rule_tv.setText(info.getDdgz());
		}
		else {
			SetViewUtils.setVisible(wait_rule_lly, false);
		}
		SetViewUtils.setView(cartype_tv, cartype + "-" + info.getCxzmc());
		if (StringUtils.isNotBlank(info.getFwys())) {
			SetViewUtils.setVisible(service_advantage_lly, true);
			SetViewUtils.setView(service_advantage_tv, info.getFwys());
		}
		else {
			SetViewUtils.setVisible(service_advantage_lly, false);
		}
		if (StringUtils.isNotBlank(info.getFwbz())) {
			SetViewUtils.setVisible(service_standard_lly, true);
			service.setText(info.getFwbz());
		}
		else {
			SetViewUtils.setVisible(service_standard_lly, false);
		}
	}
}
