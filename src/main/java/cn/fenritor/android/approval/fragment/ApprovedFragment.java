/*
 * Shows a paged list of approval records with status "1" from the last 365 days, loaded from the
 * B2G approval-list service. onActivityCreated builds the request, the adapter and the
 * pull-to-refresh list, wires the error layout's two buttons, and starts the first load. After
 * that, pulls and the retry button drive arequest. The start offset is shared by the refresh
 * listeners and the failure callback: a pull-up moves it forward by 20, and a failed page load
 * moves it back. Each reply is parsed into the response field and either replaces or extends the
 * adapter's rows.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.TravelApprovalPendingAdapter;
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

public class ApprovedFragment extends BaseFragment {

	public TravelApprovalPendingAdapter adapter;
	public PullToRefreshListView listView;
	public ApprovalListBPMRequest bpmRequest;
	public ApprovalListBPMResponse response;
	/**
	 * Offset of the page to request, moved in steps of 20; paging continues only while it equals
	 * the adapter's item count.
	 */
	private int start = 0;
	public ContentErrorLayout contentLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.act_travel_approved_fragment, container, false);
	}
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Same adapter class as ApprovedUnFragmnet, but built with mode 1 instead of 0.
		adapter = new TravelApprovalPendingAdapter(getActivity(), 1);
		bpmRequest = new ApprovalListBPMRequest();
		// getView() is non-null here because onCreateView has already returned the inflated
		// layout.
		contentLayout = (ContentErrorLayout) getView().findViewById(R.id.content_travel_layout);
		// The left button of the error view reloads from offset 0 and replaces the list.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				start = 0;
				bpmRequest.setStart(start);
				arequest(true, "");
			}
		});
		// The right button closes the hosting activity.
		contentLayout.setRightButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				getActivity().finish();
			}
		});
		// The list is built in code and handed to the content layout, which then shows it as its
		// content.
		listView=new PullToRefreshListView(getActivity());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setAdapter(adapter);
		contentLayout.init(listView, 0);
		arequest(true, "");
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				start = 0;
				bpmRequest.setStart(start);
				arequest(true, "");
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: a first page of 20 rows gives start 20, which equals the count, so page
				// two is requested at 20. A first page of 13 rows gives 20 against 13, so nothing
				// more is requested.
				start += 20;
				if (start == adapter.getCount()) {
					bpmRequest.setStart(start);
					arequest(false, "");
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
	 * adapter rows, false appends them. content goes to setCxygxm, and every caller here passes an
	 * empty string.
	 */
	public void arequest(final Boolean refresh, String content) {
		bpmRequest.setApprovalStatu("1");
		bpmRequest.setStartDate(DateUtils.getYesterdayDate(365));
		bpmRequest.setEndDate(DateUtils.getStringDateShort());
		bpmRequest.setCxygxm(content);
		ProgressDialog progressDialog=new ProgressDialog(getActivity(),true);
		progressDialog.startNetWork(new RequestForJson("B2G").approvalListBPM(bpmRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String response) {
				// The reply can arrive after the activity is gone or finishing, so all UI work is
				// skipped then.
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					ApprovedFragment.this.response = PraseUtils.parseJson(response, ApprovalListBPMResponse.class);
					if(ApprovedFragment.this.response.isSuccess()) {
						adapter.addAll(ApprovedFragment.this.response.getOds(), refresh);
						if(!ApprovedFragment.this.response.getOds().isEmpty()) {
							contentLayout.setSuccessViewShow();
						} else {
							// A successful but empty reply shows the fail view with the no-data
							// string.
							contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_internodata));
						}
					} else {
						contentLayout.setFailViewShow(ApprovedFragment.this.response.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String message, ProgressDialog progressDialog) {
				if (getActivity() != null && !getActivity().isFinishing()) {
					listView.onRefreshComplete();
					// Undoes the pull-up advance so the next pull asks for the same page again;
					// for example start goes 20 to 40, the load fails, and start is back at 20.
					if (!refresh) {
						start -= 20;
					}
					contentLayout.setFailViewShow(getActivity().getResources().getString(R.string.flight_interneterror));
				}
			}
		});
	}
}
