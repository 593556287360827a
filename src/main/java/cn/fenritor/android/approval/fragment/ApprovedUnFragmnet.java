/*
 * Shows a paged list of approval records with status "0" from the last 365 days, filtered by the
 * name from a TravelSceedBen. onActivityCreated only builds the request, the list and the adapter
 * and wires the listeners; the first load comes from onResume. Pulls and the retry button then
 * call arequest. The start offset is shared by the refresh listeners, onResume and the failure
 * callback: a pull-up moves it forward by 20, and a failed page load moves it back. Each reply is
 * parsed into the response field and either replaces or extends the adapter's rows.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelApprovalPendingAdapter;
import cn.fenritor.android.approval.entity.TravelSceedBen;
import cn.fenritor.android.approval.request.ApprovalListBPMRequest;
import cn.fenritor.android.approval.response.ApprovalListBPMResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.DateUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class ApprovedUnFragmnet extends BaseFragment {

	public TravelApprovalPendingAdapter adapter;
	public PullToRefreshListView listView;
	public ApprovalListBPMRequest bpmRequest;
	public ApprovalListBPMResponse response;
	/**
	 * Source of the name filter; it is created empty in onActivityCreated and nothing in this
	 * class sets it afterwards.
	 */
	public TravelSceedBen sceedBen;
	/**
	 * Offset of the page to request, moved in steps of 20; paging continues only while it equals
	 * the adapter's item count.
	 */
	private int start = 0;
	private ContentErrorLayout contentLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_travel_not_approved_fragmnet, container, false);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		bpmRequest = new ApprovalListBPMRequest();
		sceedBen = new TravelSceedBen();
		listView = new PullToRefreshListView(getActivity());
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		contentLayout = (ContentErrorLayout) getView().findViewById(R.id.content_not_travel_layout);
		// The left button of the error view reloads from offset 0 and replaces the list.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start = 0;
				bpmRequest.setStart(start);
				arequest(true);
			}
		});
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		// The list is handed to the content layout before its adapter and mode are set.
		contentLayout.init(listView, 0);
		// Same adapter class as ApprovedFragment, but built with mode 0 instead of 1.
		adapter = new TravelApprovalPendingAdapter(getActivity(), 0);
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				bpmRequest.setStart(start);
				arequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: two full pages give 40 rows; start goes 20 to 40, matches, and page
				// three is requested at 40. A short last page leaves the count below start, so the
				// list only stops refreshing.
				start += 20;
				if (start == adapter.getCount()) {
					bpmRequest.setStart(start);
					arequest(false);
				} else {// 加载完成停止刷新
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("\u6570\u636e\u5df2\u52a0\u8f7d\u5b8c\u6210");
						}
					}, 500);
				}
			}
		});
	}

	/**
	 * Sends one request for the offset already stored in bpmRequest; refresh true replaces the
	 * adapter rows, false appends them.
	 */
	public void arequest(final Boolean refresh) {
		bpmRequest.setApprovalStatu("0");
		bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
		bpmRequest.setEndDate(DateUtils.getStringDateShort());
		bpmRequest.setCxygxm(sceedBen.getName());
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), true);
		progressDialog.startNetWork(new RequestForJson("B2G").approvalListBPM(bpmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String response) {
				// The reply can arrive after the activity is gone or finishing, so all UI work is
				// skipped then.
				if (getActivity() != null && !getActivity().isFinishing()) {
					ApprovedUnFragmnet.this.response = PraseUtils.parseJson(response, ApprovalListBPMResponse.class);
					listView.onRefreshComplete();
					if (ApprovedUnFragmnet.this.response.isSuccess()) {
						adapter.addAll(ApprovedUnFragmnet.this.response.getOds(), refresh);
						// Only a non-empty successful reply switches to the success view. An empty
						// success still passes its rows to the adapter but leaves the layout
						// showing whatever it showed before.
						if (!ApprovedUnFragmnet.this.response.getOds().isEmpty()) {
							contentLayout.setSuccessViewShow();
						}
					} else
						contentLayout.setFailViewShow(ApprovedUnFragmnet.this.response.getRtp());
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					// Undoes the pull-up advance so the next pull asks for the same page again.
					if (!refresh) {
						start -= 20;
					}
					contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
				}
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// onResume also runs on the first show. The first load therefore comes from here, and
		// start is reset so that a resume after paging reloads from the first page.
		start = 0;
		bpmRequest.setStart(start);
		arequest(true);
	}
}
