/*
 * Shows a paged list of ticket refund orders in a pull-to-refresh list. Pulling down resets the
 * request offset to 0 and reloads. Pulling up sets the offset to the number of rows already shown
 * and appends the next page. The first successful page is kept in refundResponse, and later pages
 * are added to its order list. The total count from each response is reported back through the
 * listing interface for this pager's position.
 */
package cn.fenritor.android.flight.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.adapter.b2gadapter.FlightRefundOrderListAdapter;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.request.b2grequest.FlightQueryTicketReturnOrderRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightQueryTicketReturnOrderResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

/**
 * 退票订单页面
 */
public class FlightRefundOrderListPager extends FlightOrderListInfoBasePager {

	/**
	 * Null means the next successful response is treated as a first page. Otherwise it owns the
	 * growing list that the adapter displays.
	 */
	private FlightQueryTicketReturnOrderResponse refundResponse;// 请求返回实体
	private FlightQueryTicketReturnOrderRequest refundorderrequest;
	private FlightRefundOrderListAdapter refundorderlistadapter;

	public FlightRefundOrderListPager(Context context, FlightOrderListTabStripData flightOrderListTabStripData,
			FlightOrderListingInterface listinginterface, int position) {
		super(context, listinginterface, position, flightOrderListTabStripData);
		// The tab data must carry this request type; any other object fails this cast.
		refundorderrequest = (FlightQueryTicketReturnOrderRequest) flightOrderListTabStripData.getClzaa();
		refundorderlistadapter = new FlightRefundOrderListAdapter(context);
		// 给ListView设置适配器
		baserefreshlistview.setAdapter(refundorderlistadapter);
		// 刷新数据监听
		baserefreshlistview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				doRequestNetWork(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// The offset equals the number of rows already loaded: with 20 rows shown, the
				// next query starts at 20.
				refundorderrequest.setStart(refundorderlistadapter.getRealilyCount());
				doRequestNetWork(false);
			}
		});
	}

	@Override
	public void getRequestData(boolean isfirst) {
		// Only the first call starts a refresh; later calls do nothing, so reloads come from the
		// pull listeners.
		if (isfirst) {
			contralSuccessViewShow();
			baserefreshlistview.setRefreshing();
		}
	}

	/**
	 * isclean is true for pull-down. It resets the offset to 0, and on success it drops all
	 * earlier pages before the new one is applied.
	 */
	private void doRequestNetWork(final boolean isclean) {
		if (isclean) {
			refundorderrequest.setStart(0);
		}
		new ProgressDialog(context, false, true).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).queryTicketReturnOrder(refundorderrequest.toXML()),
				new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String result) {
						// Skips all UI work once the activity is finishing. The cast assumes the
						// context is an Activity.
						if ((Activity) context != null && !((Activity) context).isFinishing()) {
							baserefreshlistview.onRefreshComplete();
							FlightQueryTicketReturnOrderResponse queryticketreturnorderresponse = PraseUtils.parseJson(
									result, FlightQueryTicketReturnOrderResponse.class);
							// This clearing runs before the success check. A reload that the
							// server rejects therefore also ends with an empty list.
							if (isclean) {
								refundResponse = null;
								refundorderlistadapter.updateData(null);
								baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
							}

							if (queryticketreturnorderresponse.isSuccess()) {
								// This branch is the first page, either after a reset or after
								// cleanAdapterData.
								if (refundResponse == null) {
									contralSuccessViewShow();
									refundResponse = queryticketreturnorderresponse;
									refundorderlistadapter.updateData(refundResponse.getDdjh());
									if (refundResponse.getDdjh() == null || refundResponse.getDdjh().isEmpty()) {
										String notice = CommonlyLogic.getOrderNoDataPromot(
											VeDate.getHotelDate(refundorderrequest.getSqrqs(), false,false,false),
											VeDate.getHotelDate(refundorderrequest.getSqrqz(), false,false,false));
										contralFailViewShow(notice, 1);
										flightOrderListTabStripData.setIsfirst(true);
										// Only pull-down stays enabled, so an empty result cannot
										// be paged further.
										baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										if (isscreen) {
											listinginterface.restoreScreenViewShow(position);
										}
									}
								} else {
									if (queryticketreturnorderresponse.getDdjh() != null
											&& !queryticketreturnorderresponse.getDdjh().isEmpty()) {
										refundResponse.getDdjh().addAll(queryticketreturnorderresponse.getDdjh());
										refundorderlistadapter.updateData(refundResponse.getDdjh());
										baserefreshlistview.setMode(PullToRefreshBase.Mode.BOTH);
									} else {
										baserefreshlistview.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
										ToastUtils.Toast_default("数据已经加载完毕！");
									}
								}
							} else if(isclean){
								contralFailViewShow(queryticketreturnorderresponse.getRtp(), 2);
								refundorderlistadapter.updateData(null);
							}
							String count = queryticketreturnorderresponse.getTotal();
							// An empty total leaves the shown count unchanged. A non-numeric total
							// such as "abc" reports 0.
							try {
								if (!TextUtils.isEmpty(count)) {
									int total = Integer.parseInt(count);
									listinginterface.refreshPagerCount(position, total);
								}
							} catch (Exception e) {
								listinginterface.refreshPagerCount(position, 0);
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
						if ((Activity) context != null && !((Activity) context).isFinishing()) {
							baserefreshlistview.onRefreshComplete();
							// Only a full reload shows the error view and flags the tab as first
							// again. A failed append just stops the refresh.
							if(isclean){
								contralFailViewShow(msg, 0);
								flightOrderListTabStripData.setIsfirst(true);
							}
						}
					}
				});
	}

	@Override
	public void cleanAdapterData() {
		// Clears the kept response so the next success rebuilds the list from scratch. The count
		// reported is the adapter's count after clearing.
		refundResponse = null;
		refundorderlistadapter.updateData(null);
		listinginterface.refreshPagerCount(position, refundorderlistadapter.getRealilyCount());
	}

	@Override
	public int getChildView() {
		return R.layout.flightorderlistview;
	}

}
