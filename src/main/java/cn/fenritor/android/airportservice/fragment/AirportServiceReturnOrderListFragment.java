/*
 * Shows a paged list of cancelled orders. requestNet asks for count rows starting at offset start,
 * then passes the rows to the adapter with an append flag and reports the total to the host
 * activity through refreshCount(1, …). Pulling down resets the offset to 0 and reloads. Pulling up
 * moves the offset forward by count, and requests another page only while the offset is below
 * total. The single request object is shared across calls, and blank date range and scope fields
 * are filled with defaults before each send. The code casts getActivity() to
 * AirportServiceOrderListActivity, so it needs that host.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.activity.AirportServiceOrderListActivity;
import cn.fenritor.android.airportservice.activity.AirportServiceSearchActivity;
import cn.fenritor.android.airportservice.adapter.AirportServiceReturnOrderListAdapter;
import cn.fenritor.android.airportservice.request.GetCancelOrderListRequest;
import cn.fenritor.android.airportservice.response.GetCancelOrderListResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 
 * 类描述：退单列表的Fragment界面
 */
public class AirportServiceReturnOrderListFragment extends BaseFragment {
	/**
	 * Offset of the next page to request. The pull listeners, onResume, refreshvCurrentView and
	 * the failure path all write it.
	 */
	public int start;
	/**
	 * Total row count from the last successful response. It decides whether a pull-up sends a
	 * request.
	 */
	public int total = 0;
	/**
	 * Page size, and also the step that start moves by on each pull-up.
	 */
	private int count = 20;
	private PullToRefreshListView listView;
	private AirportServiceReturnOrderListAdapter returnOrderListAdapter;
	private ContentErrorLayout contentLayout;
	/**
	 * Reused for every page. Defaults filled in by requestNet stay in it for later pages.
	 */
	private GetCancelOrderListRequest request = new GetCancelOrderListRequest();

	@Override
	public @Nullable
	View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout) inflater.inflate(R.layout.airport_service_order_return_list_fragment, container, false);
		initData();
		return contentLayout;
	}

	private void initData() {
		// The list is built in code and handed to contentLayout rather than inflated.
		listView = new PullToRefreshListView(getActivity());
		listView.getRefreshableView().setVerticalScrollBarEnabled(false);
		listView.getRefreshableView().setDivider(null);
		contentLayout.init(listView, 0);
		contentLayout.setErrorXianShow(false);
		contentLayout.setCommonLeftButtonLayout("去预订机场服务", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(),AirportServiceSearchActivity.class));
			}
		}, null);
		returnOrderListAdapter = new AirportServiceReturnOrderListAdapter(
				getActivity());
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		// 给其添加适配器
		listView.setAdapter(returnOrderListAdapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				// The offset restarts at 0 and isAdd is false, so the first page replaces the
				// shown rows.
				start = 0;
				requestNet(start, false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example with total 45. Pull-ups move start to 20 and then 40, and each appends a
				// page. The next pull-up moves start to 60, which is not below 45, so no request
				// is sent. start stays at 60 until a pull-down resets it.
				start += count;
				if (start < total) {
					requestNet(start, true);
				} else {
					// Ends the refresh without any request and tells the user all data is loaded.
					new Handler().postAtTime(new Runnable() {
						@Override
						public void run() {
							listView.onRefreshComplete();
							ToastUtils.Toast_default("数据已加载完成");
						}
					}, 500L);
				}
			}
		});
		// rqlx "1" and the scope from the host's currentList are set before the first request.
		request.setRqlx("1");
		request.setSxfw(((AirportServiceOrderListActivity)getActivity()).currentList);
		requestNet(start, false);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Resets paging so the refresh triggered next starts from the first page.
		start = 0;
		refreshView(false);
	}

	public void refreshView(boolean isRefresh) {
		// For isRefresh false, both pull directions and the success layout are restored before the
		// refresh indicator is shown.
		if (!isRefresh) {// 下拉刷新与点击刷新有区别
			listView.setMode(PullToRefreshBase.Mode.BOTH);// 将上下拉刷新都设置好
			contentLayout.setSuccessViewShow();// 正确布局
		}
		listView.setRefreshing();
	}

	/* 内部传值刷新当前布局 */
	public void refreshvCurrentView(GetCancelOrderListRequest request) {
		start = 0;
		if (request != null) {
			// A null request gives a fresh one with only rqlx "1" set, so the earlier filters,
			// including the host's scope, are dropped.
			this.request = request;
		} else {
			this.request = new GetCancelOrderListRequest();
			this.request.setRqlx("1");
		}
		requestNet(start, false);
	}

	/**
	 * The start parameter shadows the field. The callbacks use the parameter, and only the failure
	 * path writes the field back.
	 */
	public void requestNet(final int start, final boolean isAdd) {
		this.request.setStart(start);
		this.request.setCount(count);
		// With the B2G travel type and no scope set, the scope defaults to "1".
		if("B2G".equals(apptraveltype)){
			if(StringUtils.isBlank(this.request.getSxfw())){
				this.request.setSxfw("1");//默认订单查询为因公
			}
		}
		String currentDate = VeDate.getStringDateShort();
		// Only blank dates are filled. The end date becomes today, and the start date is one month
		// earlier (getNextMonthShort with -1). The values then stay in the request for later
		// pages.
		if (StringUtils.isBlank(this.request.getRqz())) {
			this.request.setRqz(currentDate);
		}
		if (StringUtils.isBlank(this.request.getRqs())) {
			this.request.setRqs(VeDate.getNextMonthShort(this.request.getRqz(),-1));
		}

		final ProgressDialog pcd = new ProgressDialog(getActivity(), false,
				true);
		pcd.startNetWork(new RequestForJson(VeApplication.getAppTravelType())
				.airserGetCancelOrderList(this.request.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						Log.e("response", result);
						GetCancelOrderListResponse response = PraseUtils
								.parseJson(result,
										GetCancelOrderListResponse.class);
						if (response.isSuccess()) {
							contentLayout.setSuccessViewShow();
							listView.onRefreshComplete();
							// total is updated before branching. A value of 0 shows the no-data
							// view, with a prompt built from the request's date range.
							total = response.getTotal();
							if (total == 0) {
								contentLayout.setButtonsVisible(true);
								contentLayout.setFailViewShowMesage(R.mipmap.no_data,
										CommonlyLogic.getOrderNoDataPromot(request.getRqs(), request.getRqz()));
								contentLayout.setOtherButtonOnclickListener(
										"",null);
							} else {
								// isAdd is true only for pull-up pages, so the adapter receives
								// the append flag for those.
								returnOrderListAdapter.addAll(
										response.getDdjh(), isAdd);
							}
							((AirportServiceOrderListActivity) getActivity())
									.refreshCount(1, total);
						} else {
							// A server-side failure reports a count of 0 to the host.
							contentLayout.setButtonsVisible(false);
							contentLayout.setFailViewShowMesage(
									R.mipmap.system_wrong, getResources()
											.getString(R.string.serviceerror),
									response.getRtp());
							contentLayout.setOtherButtonOnclickListener(
									"",null);
							((AirportServiceOrderListActivity) getActivity())
									.refreshCount(1, 0);
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// Every failure ends the refresh. Failures are surfaced only for the first
						// page. A failed next page leaves the current list and counts untouched and
						// steps the offset back so the page can be requested again.
						listView.onRefreshComplete();
						if (start == 0) {
							contentLayout.setButtonsVisible(false);
							if (CommonlyLogic
									.isNetworkConnected(getActivity())) {

								// When the network is connected, a retry prompt is shown.
								// Otherwise the no-network view offers a button that opens the
								// settings.
								contentLayout.setFailViewShowMesage(
										R.mipmap.system_exception,
										R.string.refresh_data, msg);
							} else {

								contentLayout.setFailViewShowMesage(
										R.mipmap.no_net, "", msg);
								contentLayout
										.setOtherButtonOnclickListener("去设置",
												new ContentErrorLayoutInterface() {// 去设置按钮
													@Override
													public void doButtonOnclick() {
														CommonlyLogic
																.jumpActivity(getActivity());
													}
												});
							}
							((AirportServiceOrderListActivity) getActivity())
									.refreshCount(1, 0);
						} else {
							AirportServiceReturnOrderListFragment.this.start = start - count;
						}
					}
				});

	}

	/**
	 * Returns the live shared request, so changes to it affect the next page that is requested.
	 */
	public GetCancelOrderListRequest getRequest() {
		return request;
	}
}
