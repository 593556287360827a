/*
 * Shows the paged list of hotel refund orders in a pull-to-refresh list wrapped in a
 * ContentErrorLayout. Pulling down reloads from offset 0. Pulling up moves start forward by count
 * and asks for the next page while start is below the server's total. Every request copies start
 * and count into one shared request object, whose filter fields screenForRefresh overwrites. A
 * response updates total, reports it to HotelOrderListActivity, feeds the adapter and switches the
 * layout between list, empty, server-error and network-error views.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.adapter.HotelRetrentOrderListAdapter;
import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

public class HotelRetrentOrderListFragment extends BaseFragment{
	PullToRefreshListView listview;
	HotelRetrentOrderListAdapter adapter;
	ContentErrorLayout contentLayout;
	/**
	 * One request object is reused for every page, so the filters set on it stay in force across
	 * pages and refreshes.
	 */
	HoteRefundOrderListRequest request= new HoteRefundOrderListRequest();
	private int start;// 起始条数
	private int count = 20;// 每次所取的条数
	private int total;// 总条数
	/**
	 * Only read in onResume; nothing shown here sets it to false, so each resume restarts from
	 * offset 0.
	 */
	boolean isFirst = true;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		contentLayout = (ContentErrorLayout)inflater.inflate(R.layout.hotel_order_list_data_fragment,container,false);
		listview=new PullToRefreshListView(getActivity(),PullToRefreshBase.Mode.PULL_FROM_END);

		listview.getRefreshableView().setDivider(null);
		listview.getRefreshableView().setVerticalScrollBarEnabled(false);
		adapter= new HotelRetrentOrderListAdapter(getActivity());
		listview.setAdapter(adapter);
		// Overrides the mode given to the constructor so that both the pull-down reload and the
		// pull-up paging handlers can fire.
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		contentLayout.init(listview, 0);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				start = 0;
				doRequestNetWork(false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with count 20 and total 35: the first pull-up sets start to 20, which is
				// below 35, so page two is requested; the next sets start to 40, which is not
				// below 35, so the toast is shown and start stays at 40 until a pull-down resets
				// it.
				start = start + count;
				if (start < total) {
					doRequestNetWork(true);
				} else {
					ToastUtils.Toast_default("数据已加载完了");
					listview.onRefreshComplete(500);
				}

			}
		});
		// This button leads from the empty list to the hotel search screen.
		contentLayout.setCommonLeftButtonLayout("去预订酒店", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
				getActivity().startActivity(intent);
			}
		}, null);

		//重新加载
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
				@Override
				public void doButtonOnclick() {
				start=0;
				doRequestNetWork(false);
			}
		});
		return contentLayout;
	}

	@Override
	public void onResume() {
		super.onResume();
		if(isFirst) {
			start=0;
			refreshView(false);
		}
	}

	/**
	 * When isLoading is false, both pull modes and the list view are restored before the
	 * refreshing state starts.
	 */
	public void refreshView(boolean isLoading){
		if(!isLoading) {
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			contentLayout.setSuccessViewShow();
		}
		listview.setRefreshing();
	}
    /**
     * isFush is true only for pull-up page requests; it is passed on to adapter.refresh and
     * controls the rollback in onFailure.
     */
    private void doRequestNetWork(boolean isFush) {
		request.setStart(start);
		request.setCount(count);
		ProgressDialog progressDialog=new ProgressDialog(getActivity(),false,true);
		progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
				@Override
				public String onSuccess(String data) {
					// The reply arrives after the request completes, so all UI work is skipped
					// when the activity is gone or finishing.
					if (null != getActivity() && !getActivity().isFinishing()) {
						listview.onRefreshComplete();
						HoteRefundOrderListResponse hoteOrderListResponse = PraseUtils.parseJson(data, HoteRefundOrderListResponse.class);
						if (hoteOrderListResponse.isSuccess()) {
							contentLayout.setSuccessViewShow();
							// Stored on each success; it is the bound that the pull-up handler
							// checks start against.
							total = hoteOrderListResponse.getTotal();
							// The count is passed with the index 1 only when the host is
							// HotelOrderListActivity; other hosts are not told.
							if (getActivity() instanceof HotelOrderListActivity) {
								((HotelOrderListActivity) getActivity()).refreshCount(1, total);
							}
							ArrayList<HoteRefundOrder> refundOrders = hoteOrderListResponse.getDdjh();
							if (refundOrders == null || refundOrders.isEmpty()) {
								// Both outcomes show the buttons and the no-data image with a
								// prompt built from the request's Rqs and Rqz dates.
								if(request.existScreen()) {
									contentLayout.setButtonsVisible(true);
									String searchDate=CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(request.getRqs(), false, false, false),VeDate.getHotelDate(request.getRqz(), false, false, false));
									contentLayout.setFailViewShowMesage(R.mipmap.no_data, searchDate);
								} else {
									contentLayout.setButtonsVisible(true);
									String searchDate=CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(request.getRqs(), false, false, false),VeDate.getHotelDate(request.getRqz(), false, false, false));
									contentLayout.setFailViewShowMesage(R.mipmap.no_data, searchDate);
								}
								// The adapter is still refreshed with the empty or null list, so
								// its contents follow this response.
								adapter.refresh(refundOrders, isFush);
							} else {
								adapter.refresh(refundOrders, isFush);
							}
						} else {
							// On a server error the list is emptied, the buttons are hidden, and
							// the serviceerror text is shown together with the response's Rtp.
							adapter.refresh(new ArrayList<HoteRefundOrder>(), false);
							contentLayout.setButtonsVisible(false);
							contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), hoteOrderListResponse.getRtp());
						}
					}
					return null;
				}

				@Override
				public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
					listview.onRefreshComplete();
					// Undoes the advance made by the pull-up handler, for example from 40 back to
					// 20, so the next pull-up asks for the same page again.
					if (isFush) {
						start = start - count;
					}
					// The error view replaces the list only when nothing is loaded; rows that are
					// already shown stay visible after a failed page.
					if (adapter.getCount() == 0) {
						contentLayout.setButtonsVisible(false);
						// With a connection the error is shown with a refresh_data prompt; without
						// one, a no-network image is shown along with a "去设置" button that calls
						// CommonlyLogic.jumpActivity.
						if (CommonlyLogic.isNetworkConnected(getActivity())) {
							contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
						} else {
							contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
							contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {

								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
					}
				}
			});
		}
	/**
	 * Returns the live request rather than a copy, so changes made by a caller apply to the next
	 * request.
	 */
	public HoteRefundOrderListRequest getRequest() {
		return request;
	}

	/**
	 * Copies the start offset and eight filter fields but leaves count unchanged and sends nothing
	 * itself; the new filters take effect on the next doRequestNetWork call.
	 */
	public void screenForRefresh(HoteRefundOrderListRequest request) {
		this.start=request.getStart();
		this.request.setSzcs(request.getSzcs());
		this.request.setJdzwmc(request.getJdzwmc());
		this.request.setRqlx(request.getRqlx());
		this.request.setRqs(request.getRqs());
		this.request.setRqz(request.getRqz());
		this.request.setRzr(request.getRzr());
		this.request.setTdzt(request.getTdzt());
		this.request.setCllx(request.getCllx());
	}
}
