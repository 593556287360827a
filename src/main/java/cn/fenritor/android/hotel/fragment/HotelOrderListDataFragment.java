/*
 * Shows a paged list of hotel orders with pull-to-refresh at both ends. Fields start, count and
 * total drive paging, and each request sends the shared request object as XML. onResume resets to
 * the first page and calls refreshView. Results are passed to the adapter with an isFush flag, and
 * errors or empty results appear in the ContentErrorLayout. screenForRefresh copies filter fields
 * into the request. The server's total is reported to a host HotelOrderListActivity.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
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
import cn.fenritor.android.hotel.adapter.HotelOrderListAdapter;
import cn.fenritor.android.hotel.entity.HotelOrder;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.response.HoteOrderListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 酒店订单列表
 */
@SuppressLint("ValidFragment") public class HotelOrderListDataFragment extends BaseFragment {

	private HotelOrderListAdapter			adapter;
	private PullToRefreshListView	listview;
	/**
	 * Kept for the fragment's life and reused by every request, so filters copied in by
	 * screenForRefresh persist across pages.
	 */
	private HoteOrderListRequest request=new HoteOrderListRequest();
	/**
	 * Offset of the page to fetch. It advances by count on pull-up, is reset to 0 on pull-down and
	 * resume, and is rolled back when a pull-up request fails.
	 */
	private int start=0;
	private int count = 20;
	/**
	 * Server total from the last successful response; pull-up compares start against it.
	 */
	private int total;
	private ContentErrorLayout layout;

	@Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Created pull-from-end only; BOTH is set once the adapter is attached.
		listview = new PullToRefreshListView(getActivity(), PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelOrderListAdapter(getActivity());
		listview.getRefreshableView().setDivider(null);
		listview.getRefreshableView().setVerticalScrollBarEnabled(false);
		layout = (ContentErrorLayout) inflater.inflate(R.layout.hotel_order_list_data_fragment, container, false);
		layout.init(listview, 0);
		listview.setAdapter(adapter);
		listview.setMode(PullToRefreshBase.Mode.BOTH);
		listview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// A pull-down always fetches the first page, with isFush false.
				start=0;
				doRequestNetWork(false);
			}

			@Override public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// start is advanced before the check. With total 45: 20 and 40 are requested, then
				// 60 shows the toast. start is not restored in that branch, so it keeps growing
				// until a pull-down or resume resets it.
				start+=count;
				if(start<total){
					doRequestNetWork(true);
				}else{
					ToastUtils.Toast_default("数据已加载完了");
					listview.onRefreshComplete(500);
				}
			}
		});
		layout.setCommonLeftButtonLayout("去预订酒店", null, new ContentErrorLayoutInterface() {
			@Override public void doButtonOnclick() {
				//跳转到酒店查询页面
				Intent intent = new Intent(getActivity(), HotelSearchAcitivity.class);
				getActivity().startActivity(intent);
			}
		}, null);
		layout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				// The retry button goes through refreshView(false), which also restores BOTH mode
				// and the success view.
				refreshView(false);
			}
		});
		
		return layout;
	}

	@Override public void onResume() {
		super.onResume();
		// Each return to the screen starts again from the first page.
		start=0;
		refreshView(false);
	}

	/**
	 * 
	 * @describe void
	 * @param flag 刷新时加载成功视图还是加载视图    true加载视图   else成功视图
	 */
	public void refreshView(boolean flag) {
		// flag true skips the mode and view reset, leaving the current layout state.
		if(!flag){
			listview.setMode(PullToRefreshBase.Mode.BOTH);
			layout.setSuccessViewShow();
		}
		listview.setRefreshing();
		
	}

	/**
	 * start and count are written into the shared request just before sending. isFush is passed to
	 * adapter.refresh and decides whether start is rolled back on failure.
	 */
	private void doRequestNetWork(final boolean isFush) {
		request.setStart(start);
		request.setCount(count);
		ProgressDialog	dialog	= new ProgressDialog(getActivity(), false, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteOrderList(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

			@Override public String onSuccess(String result) {
				// Drops the result if the hosting activity is gone, so stale views are not
				// touched.
				if(getActivity()==null||getActivity().isFinishing()){	//代表切换页面了
					return null;
				}
				listview.onRefreshComplete();
				HoteOrderListResponse parseJson = PraseUtils.parseJson(result, HoteOrderListResponse.class);
				if (parseJson.isSuccess()) {
					layout.setSuccessViewShow();
					// Updated on every success and reported to HotelOrderListActivity with 0 as
					// the first argument.
					total=parseJson.getTct();
					if(getActivity() instanceof HotelOrderListActivity)
					((HotelOrderListActivity)getActivity()).refreshCount(0, total);
					ArrayList<HotelOrder> ddjh = parseJson.getDdjh();
					if(ddjh==null||ddjh.isEmpty()){
						// Both branches build the same prompt from the request's rqs and rqz dates
						// and show the retry buttons. adapter.refresh still runs afterward with
						// the empty or null list.
						if(request.existScreen()){
							String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(request.getRqs(), false, false, false), VeDate.getHotelDate(request.getRqz(), false, false, false));
							layout.setFailViewShowMesage(R.mipmap.no_data, orderNoDataPromot);
							layout.setButtonsVisible(true);
						}else{
							String orderNoDataPromot = CommonlyLogic.getOrderNoDataPromot(VeDate.getHotelDate(request.getRqs(), false, false, false), VeDate.getHotelDate(request.getRqz(), false, false, false));
							layout.setFailViewShowMesage(R.mipmap.no_data, orderNoDataPromot);
							layout.setButtonsVisible(true);
						}
					}
					adapter.refresh(ddjh, isFush);
				} else {
					// A server-side failure empties the list and shows the service error with the
					// response's rtp text.
					adapter.refresh(new ArrayList<HotelOrder>(), false);
					layout.setButtonsVisible(false);
					layout.setFailViewShowMesage(R.mipmap.system_wrong, getActivity().getResources().getString(R.string.serviceerror), parseJson.getRtp());
				}
				return null;
			}

			@Override public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listview.onRefreshComplete();
				if(isFush){
					// Undoes the pull-up advance so a retry asks for the same page; start 40 goes
					// back to 20.
					start-=count;
				}
				// The error screen is shown only when nothing is displayed; otherwise the existing
				// list stays and the failure passes without a message.
				if(adapter.getCount()==0){
					layout.setButtonsVisible(false);
					if (CommonlyLogic.isNetworkConnected(getActivity())) {
						layout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, msg);
					} else {
						layout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
						// With no network, a 去设置 button is added that calls
						// CommonlyLogic.jumpActivity.
						layout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							@Override public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Returns the live request object itself, so a caller's changes affect the next fetch.
	 */
	public HoteOrderListRequest getRequest() {
		return request;
	}
	/**
	 * Copies start and the filter fields only; no request is sent here. The values take effect on
	 * the next doRequestNetWork, and a pull-down or resume still resets start to 0.
	 */
	public void screenForRefresh(HoteOrderListRequest screenrequest){
		start = screenrequest.getStart();
		request.setSzcs(screenrequest.getSzcs());
		request.setJdzwmc(screenrequest.getJdzwmc());
		request.setRqlx(screenrequest.getRqlx());
		request.setRqs(screenrequest.getRqs());
		request.setRqz(screenrequest.getRqz());
		request.setRzr(screenrequest.getRzr());
		request.setDdzt(screenrequest.getDdzt());
		request.setCllx(screenrequest.getCllx());
	}
}
