/*
 * Fragment that lists refund people details in a ListViewForScrollView. setData must come before
 * refreshAdapter, because setData creates the adapter that refreshAdapter updates.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaOrderRefundPeopleInfoAdapter;
import cn.fenritor.android.visa.entity.VisaOrderRefundDetails;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderRefundCustomFragment extends BaseFragment{
	@ViewInject(R.id.visa_order_custominfo_listview)
	ListViewForScrollView cusListview; 
	VisaOrderRefundPeopleInfoAdapter adapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.visa_order_detail_custom_fragment, container, false);
		x.view().inject(this, view);
		return view;
	}
	public void setData(ArrayList<VisaOrderRefundDetails> list) {
		// Requires onCreateView to have run, since cusListview is filled by injection. Each call
		// replaces any previous adapter with a new one.
		adapter=new VisaOrderRefundPeopleInfoAdapter(getActivity(), list);
		cusListview.setAdapter(adapter);
	}

	public void refreshAdapter(ArrayList<VisaOrderRefundDetails> qzrjh) {
		// adapter exists only after setData, so calling this first throws a NullPointerException.
		adapter.updateData(qzrjh);
	}

}
