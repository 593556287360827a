/*
 * Shows the order number, booking date and status and, in B2G mode, a travel-type label and
 * approval status, all from one detail response.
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

public class VisaOrderDetailNumberFragment extends BaseFragment{
	
	@ViewInject(R.id.visa_order_number_tv)
	TextView orderNum;
	@ViewInject(R.id.visa_order_date_tv)
	TextView orderDate;
	@ViewInject(R.id.visa_order_state_tv)
	TextView state;
	@ViewInject(R.id.visa_order_traveltype_tv)
	TextView traveltype_tv;//公私代的标签
	@ViewInject(R.id.visa_order_approval_tv)
	TextView approval_tv;//审批状态
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_order_detail_number_fragment,container,false);
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
	}

	/**
	 * Views must already be injected. Ddbh, Ydrq and Ztmc are copied unchanged, and the rest
	 * depends on the inherited apptraveltype.
	 */
	public void setData(VisaOrderDetailResponse response){
		orderNum.setText(response.getDdbh());
		orderDate.setText(response.getYdrq());
		state.setText(response.getZtmc());
		// In B2G the travel-type label is shown; outside B2G both it and the approval text are
		// hidden.
		if("B2G".equals(apptraveltype)){
			traveltype_tv.setVisibility(View.VISIBLE);
			// Cllx "1" labels the order "|因公" and maps Spzt "0" to "5" to an approval text; any
			// other Spzt leaves the previous approval text in place.
			if("1".equals(response.getCllx())){//对公
				approval_tv.setVisibility(View.VISIBLE);
				traveltype_tv.setText("|因公");
				if("0".equals(response.getSpzt())){
					approval_tv.setText("|待审批");
				}else if("1".equals(response.getSpzt())){
					approval_tv.setText("|审批中");
				}else if("2".equals(response.getSpzt())){
					approval_tv.setText("|已取消");
				}else if("3".equals(response.getSpzt())){
					approval_tv.setText("|审批已通过");
				}else if("4".equals(response.getSpzt())){
					approval_tv.setText("|审批不通过");
				}else if("5".equals(response.getSpzt())){
					approval_tv.setText("|无需审批");
				}
			}else if("2".equals(response.getCllx())){
				approval_tv.setVisibility(View.GONE);
				traveltype_tv.setText("|因私");
			}
		}else{
			traveltype_tv.setVisibility(View.GONE);
			approval_tv.setVisibility(View.GONE);
		}
	}
}
