/*
 * Shows an order's approval records as an expandable list whose groups all stay open and cannot be
 * collapsed. The request arrives in the fragment arguments under "GetOrderApprovalRecordsRequest"
 * and is sent as XML from onCreateView, and refreshView can be called again later with another
 * request. When a reply succeeds and has records, the lists from formatDatas set how many groups
 * are expanded and then fill the adapter. When the reply is empty or fails, the layout shows a
 * message and, if the host is OrderDetailActivity, that activity is asked to remove its
 * approvalFragment.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.adapter.OrderDetailApprovalAdapter;
import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class OrderDetailApprovalFragment extends BaseFragment {
		
	ExpandableListViewForScrollView listView;
	OrderDetailApprovalAdapter adapter;
	ContentErrorLayout rootView;
	/**
	 * Holds the last non-null request given to refreshView.
	 */
	GetOrderApprovalRecordsRequest request;
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = (ContentErrorLayout) inflater.inflate(R.layout.order_detail_approval_fragment, container, false);
		listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.hotel_order_detail_travel_fragment_listview);
		// The adapter starts with no data and is filled only by adapter.refreshView after a
		// successful reply with records.
		adapter = new OrderDetailApprovalAdapter(getActivity(), null, 1);
		listView.setAdapter(adapter);
		listView.setGroupIndicator(null); //去掉自带的小箭头
		listView.setDivider(null);
		// The error layout is bound to the list here, before any request is sent, because both
		// failure branches of the reply call setFailViewShowMesage on it.
		rootView.init(listView, 1);
		if(getArguments() != null) {
			// A local that shadows the field of the same name; the field itself is set inside
			// refreshView.
			GetOrderApprovalRecordsRequest request = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
			if(null != request) {
				refreshView(request);
			}
		}
		return rootView;
	}

	/**
	 * Expands groups 0 through size-1, so a size of 3 opens groups 0, 1 and 2. The listener then
	 * returns true, which consumes every group click, so ExpandableListView never collapses a
	 * group.
	 */
	private void lockExpendList(int size) {
		for(int i = 0; i < size; i++) {
			listView.expandGroup(i);
		}
		//屏蔽掉组点击事件
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				// The analytics call runs before the click is consumed, so the tap is still
				// recorded even though it has no effect.
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
				return true;
			}
		});
	}
	
	public void refreshView(GetOrderApprovalRecordsRequest request) {
		if(request != null) {
			this.request = request;
			// The request is serialized with toXML and sent through RequestForJson, using the
			// travel type from VeApplication, while ProgressDialog runs the call; the reply text
			// reaches onSuccess.
			new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
					
					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

					}
					
					@Override
					public String onSuccess(String msg) {
						GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(msg, GetOrderApprovalRecordsResponse.class);
						if(response.isSuccess()) {
							if(null != response.getSpjljh() && !response.getSpjljh().isEmpty()) {
								ArrayList<ArrayList<OrderApprovalInfo>> formatSpjljh = response.formatDatas();
								// The number of groups expanded is the number of lists that
								// formatDatas returns, not the number of raw records in getSpjljh.
								lockExpendList(formatSpjljh.size());
								adapter.refreshView(formatSpjljh);
							} else {
								// A successful reply with no records is handled like a failure: a
								// message is shown and the host activity removes its approval
								// fragment.
								rootView.setFailViewShowMesage("暂无数据");
								if(getActivity() instanceof OrderDetailActivity) {
									if(((OrderDetailActivity)(getActivity())).approvalFragment != null) {
										((OrderDetailActivity)(getActivity())).removeFragment(((OrderDetailActivity)(getActivity())).approvalFragment);
									}
								}
							}
						}else{
							// A failed reply shows the server's getErm text, then removes the
							// fragment the same way as the empty case.
							rootView.setFailViewShowMesage(response.getErm());
							if(getActivity() instanceof OrderDetailActivity) {
								if(((OrderDetailActivity)(getActivity())).approvalFragment != null) {
									((OrderDetailActivity)(getActivity())).removeFragment(((OrderDetailActivity)(getActivity())).approvalFragment);
								}
							}
						}
						return null;
					}
				});
		}
	}
}
