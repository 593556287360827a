/*
 * Fills five text views of the order detail from one response, showing "无" where some values are
 * missing.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailDateFragment extends BaseFragment{

	@ViewInject(R.id.visa_order_detail_departdate)
	TextView departDate;
	@ViewInject(R.id.visa_order_serviceitem_tv)//预约项目
	TextView  serviceitem_tv;
	@ViewInject(R.id.visa_order_service_tv)
	TextView  service_tv;
	@ViewInject(R.id.visa_order_detail_people)
	TextView  people;
	@ViewInject(R.id.visa_order_cancel_tv)//取消规则
	TextView cancel_tv;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_order_detail_date_fragment,container,false);
		x.view().inject(this,view);
		return view;
	}

	/**
	 * Gysmc, Bhxm and Qxgz fall back to "无" when null, while Cfrq is set as it is. The count gets
	 * "人" appended, so Qzrs 3 shows "3人". Views must already be injected by onCreateView.
	 */
	public void setDate(VisaOrderDetailResponse response){
		service_tv.setText(response.getGysmc()!=null?response.getGysmc():"无");
		serviceitem_tv.setText(response.getBhxm()!=null?response.getBhxm():"无");
		departDate.setText(response.getCfrq());
		people.setText(response.getQzrs()+"人");
		cancel_tv .setText(response.getQxgz()==null?"无":response.getQxgz());
	}
}
