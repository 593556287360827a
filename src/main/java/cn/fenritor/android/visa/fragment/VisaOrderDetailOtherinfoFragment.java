/*
 * Fragment that inflates the other-info section of a visa order detail and binds its views through
 * xUtils injection. setData then writes the response's getTsyq() value into the request text, so
 * it must only run after onCreateView has injected the views.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailOtherinfoFragment extends BaseFragment{
	@ViewInject(R.id.visa_orderdetail_otherinfo_layout)
	public LinearLayout other_layout; 
	@ViewInject(R.id.visa_orderdetail_otherinfo_title_tv)
	TextView title_tv;
	@ViewInject(R.id.visa_order_detail_request)
	TextView request;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.visa_order_detail_other_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	
	
	public void setData(VisaOrderDetailResponse response) {
		// The value is shown as returned, and a null value leaves the TextView empty.
		request.setText(response.getTsyq());
	}

}
