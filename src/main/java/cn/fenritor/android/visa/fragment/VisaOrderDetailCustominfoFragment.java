/*
 * Lists the order's travelers in a scroll-view-sized list backed by a VisaPeopleInfosAdapter.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.visa.adapter.VisaPeopleInfosAdapter;
import cn.fenritor.android.visa.entity.VisaOrderDetailInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderDetailCustominfoFragment extends BaseFragment{

	@ViewInject(R.id.visa_order_custominfo_listview)
	ListViewForScrollView cusListview;
	VisaPeopleInfosAdapter adapter;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.visa_order_detail_custom_fragment,container,false);
		x.view().inject(this,view);
		return view;

	}
	/**
	 * Builds a new adapter on every call and needs onCreateView to have run. The list is cast to
	 * ArrayList, so any other List type throws ClassCastException.
	 */
	public void setData(List<VisaOrderDetailInfo> list){
		adapter = new VisaPeopleInfosAdapter(getActivity(),(ArrayList<VisaOrderDetailInfo>)list);
		cusListview.setAdapter(adapter);
	}
	/**
	 * Needs a prior setData, since adapter is null until then; the same ArrayList cast applies.
	 */
	public void refreshAdapter(List<VisaOrderDetailInfo> list){
		adapter.updateData((ArrayList<VisaOrderDetailInfo>)list);
	}
}
