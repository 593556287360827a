/*
 * Shows a driver's name, phone, plate number and car model from order data passed in the fragment
 * arguments. For three order status codes it also turns the phone number into a coloured,
 * underlined link that starts a call. onCreateView inflates and injects the views. onViewCreated
 * handles the B2C response first and the refund response second, each only if present. Both click
 * handlers wrap AppInfoUtils.call between the MethodInfo enter and end calls, with a Sensors Data
 * click record after the call.
 */
package cn.fenritor.android.rentcar.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.MeetSendOrderDriv;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailDriverInfos;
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

public class RentCarOrderDetailDriverFragment extends BaseFragment {

	CAR_B2C_getOrderDetailResponse response;
	@ViewInject(R.id.rentcar_orderdetail_carname_tv)
	TextView driver_name;// 司机姓名
	@ViewInject(R.id.rentcar_orderdetail_cartel_tv)
	TextView driver_tel;// 司机手机
	@ViewInject(R.id.rentcar_orderdetail_carnum_tv)
	TextView driver_num;// 车牌号
	@ViewInject(R.id.rentcar_orderdetail_car_type_tv)
	TextView car_type_tv;// 车型
	RentCarRefundOrderDetailResponse refundResponse;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rv = inflater.inflate(R.layout.rentcar_orderdetail_driver_fragment, container,false);
		
		// Injection must happen here, before onViewCreated writes to driver_name and the other
		// fields.
		x.view().inject(this,rv);
		return rv;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(getArguments()!=null){
			response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
			if(response!=null){	
				// Final so the click listener can read it; the number dialled is the one held here
				// at click time.
				final MeetSendOrderDriv sjxx = response.getSjxx();		
				// The car-type text comes from the ycxx section of the response, not from the
				// driver section.
				refreshView(sjxx.getSjxm(), sjxx.getSjdh(), sjxx.getCph(),response.getYcxx().getCxmc());	
				// The constants sit on the left of equals, so a null status simply fails the test.
				// Only these three codes make the phone clickable.
				if("104".equals(response.getDdxx().getDdzt())||"111".equals(response.getDdxx().getDdzt())||"112".equals(response.getDdxx().getDdzt())){
					driver_tel.setTextColor(ContextCompat.getColor(getActivity(), R.color.topview_bg));
					// setFlags replaces the paint's whole flag set with the underline flag instead
					// of adding to it.
					driver_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
					driver_tel.setOnClickListener(new View.OnClickListener() {
						
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							// The enter and end calls bracket the dial and the Sensors Data
							// record, so any new click action belongs between them.
							MethodInfo.onClickEventEnter(v, RentCarOrderDetailDriverFragment.class);
							AppInfoUtils.call(sjxx.getSjdh(), getActivity());
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
				}
			}
			refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
			if(refundResponse!=null){
				// Handled after the B2C response, so its values overwrite the same views when both
				// are present.
				refreshRefundView(refundResponse.getSjxx());
			}
		}
	}
	
	/**
	 * Not reached from onViewCreated. It takes the phone from getSjsj, sets text directly and
	 * applies the same three-code rule for the link.
	 */
	public void refreshView(final RentCarOrderDetailResponse info){
		if(info!=null){
			driver_name.setText(info.getSjxm());
			driver_tel.setText(info.getSjsj());
			if("104".equals(info.getDdzt())||"111".equals(info.getDdzt())||"112".equals(info.getDdzt())){
				driver_tel.setTextColor(ContextCompat.getColor(getActivity(), R.color.topview_bg));
				driver_tel.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				driver_tel.setOnClickListener(new View.OnClickListener() {
					
					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, RentCarOrderDetailDriverFragment.class);
						AppInfoUtils.call(info.getSjsj(), getActivity());
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			}
			
			driver_num.setText(info.getCph());
			car_type_tv.setText(info.getCxms());
		} 
	}	
	
	public void refreshView(String sjxm,String sjhm,String cph,String cxmc){
		SetViewUtils.setView(driver_name, sjxm);
		SetViewUtils.setView(driver_tel, sjhm);
		SetViewUtils.setView(driver_num, cph);
		SetViewUtils.setView(car_type_tv, cxmc);
	}	
	public void refreshRefundView(RentCarOrderDetailDriverInfos sjxx){	
		// A record whose driver name is blank is skipped entirely, leaving any values set earlier
		// in place.
		if(sjxx!=null&&StringUtils.isNotBlank(sjxx.getSjxm())){
			driver_name.setText(sjxx.getSjxm());
			driver_tel.setText(sjxx.getSjdh());
			driver_num.setText(sjxx.getCph());
			SetViewUtils.setView(car_type_tv, sjxx.getCxms());
		}
	}
	
}
