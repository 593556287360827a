/*
 * Shows an order's approval records as a grouped list whose groups stay expanded inside a
 * scrolling page. onCreateView inflates the layout and attaches the adapter. If the arguments
 * carry a request under "GetOrderApprovalRecordsRequest", it calls refreshView, which sends that
 * request as XML through a progress-dialog network call. On a successful response with a non-empty
 * record list, the root view is shown, the returned groups are expanded and their headers locked,
 * and the adapter receives the groups plus the formatted data. An empty list, an unsuccessful
 * response or a network failure hides the root view instead.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.adapter.ApprovalBorrowApprovalAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetOrderApprovalRecordsResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.customview.ExpandableListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class ApprovalBorrowApprovalFragment extends BaseFragment {
	ExpandableListViewForScrollView listView;
	ApprovalBorrowApprovalAdapter adapter;
	/**
	 * Holds the request from the latest refreshView call that had a non-null argument.
	 */
	GetOrderApprovalRecordsRequest request;
	LinearLayout alllayout;
	/**
	 * Root of the inflated layout; the network callbacks show or hide it and getViewHeight reads
	 * it, so onCreateView must have run before either is used.
	 */
	View rootView;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.approval_borrowapproval_fragment, container, false);
		listView = (ExpandableListViewForScrollView) rootView.findViewById(R.id.approval_borrowapproval_fragment_listview);
		alllayout = (LinearLayout) rootView.findViewById(R.id.approval_borrowapproval_fragment_layout);
		adapter = new ApprovalBorrowApprovalAdapter(getActivity());
		listView.setAdapter(adapter);
		//不显示箭头
		listView.setGroupIndicator(null);
		//分隔条
		listView.setDivider(null);
		// Arguments are optional; without them, or without a request inside, the list stays empty
		// until a host calls refreshView.
		if (getArguments() != null) {
			GetOrderApprovalRecordsRequest tmpRequest = (GetOrderApprovalRecordsRequest) getArguments().getSerializable("GetOrderApprovalRecordsRequest");
			if (tmpRequest != null) {
				refreshView(tmpRequest);
			}
		}
		return rootView;
	}

	/**
	 * 锁定列表
	 */
	private void lockExpendList(int count) {
		// Expands groups 0 through count-1; for example, a count of 3 expands groups 0, 1 and 2.
		for (int i = 0; i < count; i++) {
			listView.expandGroup(i);
		}
		listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			@SensorsDataInstrumented
			public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
				SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
				// Returning true consumes the tap, so a group header neither collapses nor
				// expands; the analytics call only records the tap.
				return true;
			}
		});

	}

	public void refreshView(GetOrderApprovalRecordsRequest tmpRequest) {
		if (tmpRequest != null) {
			this.request = tmpRequest;
			// The request is serialized to XML and sent with the app's travel type; ProgressDialog
			// runs the call and invokes exactly one of the two callbacks below.
			new ProgressDialog(getActivity(), true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderApprovalRecords(tmpRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String result) {
					GetOrderApprovalRecordsResponse response = PraseUtils.parseJson(result, GetOrderApprovalRecordsResponse.class);
					if (response.isSuccess()) {
						if (response.getSpjljh() != null && !response.getSpjljh().isEmpty()) {
							SetViewUtils.setVisible(rootView, true);
							// The group count is read before the next line appends an empty group,
							// so the number of groups expanded excludes that trailing empty group.
							ArrayList keyList = response.getShowList();
							lockExpendList(keyList.size());
							keyList.add(new ArrayList());
							adapter.refreshView(keyList, response.formatDatas());
						} else {
							SetViewUtils.setVisible(rootView, false);
						}
					} else {
						SetViewUtils.setVisible(rootView, false);
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
					// A network error hides the whole fragment view, the same outcome as an empty
					// or unsuccessful response.
					SetViewUtils.setVisible(rootView, false);
				}
			});
		}
	}
	/**
	 * Unlike the network callbacks, which show or hide the root view, this toggles only the inner
	 * layout.
	 */
	public void setVisibleOrGone(boolean flag){
		if (flag){
			SetViewUtils.setVisible(alllayout,true);
		}else {
			SetViewUtils.setVisible(alllayout,false);
		}
	}
	/**
	 * Returns 0 until the root view has been laid out.
	 */
	public int getViewHeight(){
		return rootView.getHeight();
	}
}
