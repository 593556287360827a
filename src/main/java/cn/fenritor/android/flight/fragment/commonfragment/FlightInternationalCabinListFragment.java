/*
 * Shows the cabin options of an international flight as an expandable list inside a
 * ContentErrorLayout that switches between the list and a failure screen. The host must be
 * FlightTicketInternationalCabinListActivity: it supplies the adapter's callback and the retry
 * action. It then pushes data through setRefreshCabinViewShow and picks the success or failure
 * screen with contralSuccessViewShow and contralFailViewShow. Groups open from code rather than by
 * tapping, and expanding one collapses the rest.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightTicketInternationalCabinListActivity;
import cn.fenritor.android.flight.adapter.FlightInternationalCabinListExpandAdapter;
import cn.fenritor.android.flight.entity.FlightTicketInternationalCabinInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalDetailParentGroupInfo;
import cn.fenritor.android.flight.entity.international.FlightTicketListingInternationalInfo;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightTicketInternationalCabinResponse;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightInternationalCabinListFragment extends BaseFragment {
	@ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
	ContentErrorLayout contenterrorlayout;
	@ViewInject(R.id.flightlistingticketinfo_fragment_jgnoticetv)
	TextView jgnoticetv;
	@ViewInject(R.id.flight_ticketdetailexpandlistview)
	ExpandableListViewForScrollView ticketdetailexpandlistview;
	private FlightInternationalCabinListExpandAdapter expandAdapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.flightinternationalticketdetailcabin_fragment,container, false);
		x.view().inject(this, view);
		// Created in onCreateView so it exists before onViewCreated attaches it; it receives the
		// list view and the host's cabinlistInter callback.
		expandAdapter = new FlightInternationalCabinListExpandAdapter(getActivity(), ticketdetailexpandlistview,
				((FlightTicketInternationalCabinListActivity) getActivity()).cabinlistInter);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		contenterrorlayout.init(ticketdetailexpandlistview, 1);
		// The failure screen's common button asks the host to query the cabin data again.
		contenterrorlayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {

			@Override
			public void doButtonOnclick() {
				((FlightTicketInternationalCabinListActivity) getActivity()).doQueryMoreCabinData();
			}
		});
		String jgStr = InternationalFlightCommonLogic.getInstance().getInternationalJgNoticeString(getActivity());
		// The notice line is shown only when the string from InternationalFlightCommonLogic is
		// non-empty.
		if (TextUtils.isEmpty(jgStr)) {
			jgnoticetv.setVisibility(View.GONE);
		}else {
			jgnoticetv.setVisibility(View.VISIBLE);
			SetViewUtils.setView(jgnoticetv, jgStr);
		}
		ticketdetailexpandlistview.setAdapter(expandAdapter);
		// Null indicators hide the default expand arrows on groups and children.
		ticketdetailexpandlistview.setGroupIndicator(null);
		ticketdetailexpandlistview.setChildIndicator(null);
		ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
		ticketdetailexpandlistview.setOnGroupExpandListener(ongroupexpandListener);
		
	}
	
	public void setRefreshCabinViewShow(FlightTicketListingInternationalInfo listinginfo,FlightTicketInternationalCabinResponse detail,ArrayList<FlightInternationalDetailParentGroupInfo> flightInternationalDetailGroupInfos){
		expandAdapter.updataExpandDetailData(listinginfo, detail,flightInternationalDetailGroupInfos);
		// New data reaches the adapter first, then group 0 opens when it holds at least one cabin;
		// opening it also collapses other groups through ongroupexpandListener. An empty group
		// list leaves expansion unchanged.
		if(flightInternationalDetailGroupInfos.size()>0){
			List<FlightTicketInternationalCabinInfo> childcabininfolist = flightInternationalDetailGroupInfos.get(0).getChildcabininfolist();
			if(null!=childcabininfolist&& !childcabininfolist.isEmpty()){
				ticketdetailexpandlistview.expandGroup(0);
			}
		}
	}
	
	
	
	public FlightInternationalCabinListExpandAdapter getDetailExpandAdapter() {
		return expandAdapter;
	}
	
	/**
	 * 显示加载成功的界面
	 */
	public void contralSuccessViewShow() {
		contenterrorlayout.setSuccessViewShow();
	}
	
	/**
	 * 显示加载失败的界面
	 * @param msg
	 * @param faileType 0网络异常,1无数据,2内容出错
	 */
	public void contralFailViewShow(String msg,int faileType) {	
		// faileType 0 depends on connectivity: connected shows the exception image with the
		// refresh_data string; offline shows the no-network image plus an extra button that calls
		// CommonlyLogic.jumpActivity. Values other than 0, 1 and 2 change nothing.
		if(faileType==0) {
			if (CommonlyLogic.isNetworkConnected(getActivity())) {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.system_exception,getResources().getString(R.string.refresh_data), msg);			
			}else {
				contenterrorlayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
				contenterrorlayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
					@Override
					public void doButtonOnclick() {
						CommonlyLogic.jumpActivity(getActivity());
					}
				});
			}
		}else if(faileType==1) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.no_data, msg);
		}else if(faileType==2) {
			contenterrorlayout.setFailViewShowMesage(R.mipmap.system_wrong, msg);
		}
	}
	
	/**
	 * Returning true marks the click handled, so tapping a header neither expands nor collapses
	 * it; the listener only records the click for analytics.
	 */
	ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

		@Override
		@SensorsDataInstrumented
		public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
			SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, view, groupPosition);
			return true;
		}
	};

	ExpandableListView.OnGroupExpandListener ongroupexpandListener = new ExpandableListView.OnGroupExpandListener() {
		@Override
		public void onGroupExpand(int groupPosition) {// ExpandableListView
												// 的分组只能够展开一个
			int allcount = expandAdapter.getGroupCount();
			for (int i = 0; i < allcount; i++) {
				if (groupPosition != i) {
					ticketdetailexpandlistview.collapseGroup(i);
				}
			}
		}
	};
}
