/*
 * Fragment that fills the date and service section of a refund detail from a response. setDate
 * needs the views that onCreateView injects, so it must run after the view is created.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderRefundDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderRefundDateFragment extends BaseFragment {
	@ViewInject(R.id.visa_order_detail_people)
	TextView people;
	@ViewInject(R.id.visa_order_service_tv)
	TextView service_tv;
	@ViewInject(R.id.visa_order_serviceitem_tv)
	TextView serviceitem_tv;
	@ViewInject(R.id.visa_order_detail_departdate)
	TextView departDate;
	@ViewInject(R.id.visa_order_cancel_tv)
	TextView cancel_tv;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.visa_order_detail_date_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	/**
	 * gysmc, bhxm and qxgz each fall back to "无" when null. cfrq is shown as given, and qzrs is
	 * shown with "人" appended.
	 */
	public void setDate(VisaOrderRefundDetailResponse refundResponse) {
		if(refundResponse.getGysmc()!=null)
		{
			service_tv.setText(refundResponse.getGysmc());
		}else
		{
			service_tv.setText("无");
		}
		if(refundResponse.getBhxm()!=null)
		{
			serviceitem_tv.setText(refundResponse.getBhxm());
		}else
		{
			serviceitem_tv.setText("无");
		}
		departDate.setText(refundResponse.getCfrq());
		people.setText(refundResponse.getQzrs() + "人");
		cancel_tv.setText(refundResponse.getQxgz()==null?"无":refundResponse.getQxgz());
	}

}
