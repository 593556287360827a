/*
 * Shows one fee row, a name and a price prefixed with "¥", and makes the row clickable. Unlike the
 * sibling fragments, it reads nothing from its arguments. A caller fills it through a refresh
 * method, which only works after onCreateView has injected the fields. A click on the row runs
 * showDialog between the MethodInfo and Sensors Data tracking calls.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.entity.RentCarOrderDetailInsuaranceInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailInsuranceFragment extends BaseFragment {

	@ViewInject(R.id.rentcar_order_detail_insurance_layout)
	RelativeLayout insurance_layout;//基本费用
	@ViewInject(R.id.rentcar_order_detail_insurance_name)
	TextView insurance_name;//费用名称
	@ViewInject(R.id.rentcar_order_detail_insurance_price)
	TextView insurance_price;//费用价格
	
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rv = inflater.inflate(R.layout.rentcar_orderdetail_insurance_fragment, container,false);
		
		x.view().inject(this,rv);
		return rv;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Registered after injection, when insurance_layout has been bound to its view.
		insurance_layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarOrderDetailInsuranceFragment.class);
				showDialog();		
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	/**
	 * Prints getBxjg exactly as returned, whereas the string overload first passes the price
	 * through FormatUtils.formatPrice.
	 */
	public void refreshView(RentCarOrderDetailInsuaranceInfos rcoi){
		insurance_name.setText(rcoi.getBxmc());
		insurance_price.setText("¥"+rcoi.getBxjg());	
	}
	/**
	 * Produces the same output as refreshView for the same object.
	 */
	public void refreshRefundView(RentCarOrderDetailInsuaranceInfos rcoi){
		insurance_name.setText(rcoi.getBxmc());
		insurance_price.setText("¥"+rcoi.getBxjg());	
	}	
	
	public void refreshView(String name,String price){
		SetViewUtils.setView(insurance_name, name);
		SetViewUtils.setView(insurance_price, "¥"+FormatUtils.formatPrice(price));
	}
	private void showDialog() {

	}
}
