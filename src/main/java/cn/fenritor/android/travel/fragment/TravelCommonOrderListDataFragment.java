/*
 * Loads the user's travel orders in pages, inside a pull-to-refresh list wrapped by a
 * ContentErrorLayout. Each onResume switches the list to both pull directions and puts it into its
 * refreshing state. A pull-down resets start and loads the first page, and a pull-up adds count to
 * start and loads further pages until start reaches sum. refreshView(int, boolean) sends the
 * shared request and, on reply, fills the adapter or shows an empty or error state, and reports
 * sum to the hosting TravelOrderListActivity. The host can read or replace the request to change
 * filters, and queryAll clears them.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.util.Log;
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
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.activity.TravelOrderListActivity;
import cn.fenritor.android.travel.adapter.TravelOrderListAdapter;
import cn.fenritor.android.travel.request.TravelSearchTripOrdersRequest;
import cn.fenritor.android.travel.response.TravelSearchTripOrdersResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;

public class TravelCommonOrderListDataFragment extends BaseFragment {
	ContentErrorLayout contentErrorLayout;
	PullToRefreshListView pull_scroll_view;
	TravelOrderListAdapter adapter;
	TravelSearchTripOrdersRequest request;
	/**
	 * Offset of the last requested page.
	 */
	private int start;
	/**
	 * Total order count from the last successful reply; pull-up compares start against it.
	 */
	private int sum;
	private int count = 20;


	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
								@Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.travel_order_list_data_fragment, container,false);
		
		contentErrorLayout = (ContentErrorLayout) view.findViewById(R.id.travel_order_list_data_content_error_layout);
		initView();
		return view;
	}

	private void initView(){
		pull_scroll_view = new PullToRefreshListView(getActivity());
		pull_scroll_view.getRefreshableView().setVerticalScrollBarEnabled(false);
		// Removes row dividers from the inner ListView.
		pull_scroll_view.getRefreshableView().setDivider(null);
		contentErrorLayout.init(pull_scroll_view, 0);
		contentErrorLayout.setErrorXianShow(false);
		// Empty-state button that opens the travel search screen so the user can book.
		contentErrorLayout.setCommonLeftButtonLayout("去预订旅游", null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
			}
		}, null);
		adapter = new TravelOrderListAdapter(getActivity());
		pull_scroll_view.setAdapter(adapter);
		request = new TravelSearchTripOrdersRequest();
		request.setStart(0);
		request.setCount(count);
		// Starts with load-more only; refreshView(false) widens this to both directions.
		pull_scroll_view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pull_scroll_view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Pull-down restarts paging at 0 and loads without appending.
				start = 0;
				refreshView(0,false);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example: sum 35 and count 20. The first pull gives start 20, which is below 35,
				// so it loads. The next gives 40, which is at least 35, so the toast is shown and
				// the indicator is ended after a delay.
				start += count;
				if (start >= sum) {
					ToastUtils.Toast_default("数据已加载完成");
					final Handler handler2 = new Handler();
					handler2.postAtTime(new Runnable()
					{
						@Override
						public void run()
						{
							pull_scroll_view.onRefreshComplete();
						}
					}, 1000);
				}else {
					refreshView(start, true);
				}
			}
		});
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// Each return to this screen reloads the list.
		refreshView(false);
	}
	
	
	/**
	 * With isRestart true, the mode and the current success or failure view are left as they were.
	 */
	public void refreshView(boolean isRestart){
		if (!isRestart) {
			pull_scroll_view.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		pull_scroll_view.setRefreshing();
	}
	public void refreshView(int start,final boolean isAdd){
		// Only when apptraveltype is "B2G", the request's sxfw is set from the host's current list
		// type.
		if ("B2G".equals(apptraveltype)) {
			request.setSxfw(""+((TravelOrderListActivity)getActivity()).getCurrentListType());
		}
		request.setStart(start);
		// Set on every call, so a request passed in through setRequest also carries this page
		// size.
		request.setCount(count);
		Log.i("xml", request.toXML());
		ProgressDialog dialog = new ProgressDialog(getActivity(), false, true);
		dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).searchTripOrders(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				Log.i("json", result);
				if (getActivity() != null && !getActivity().isFinishing()) {
					// Ends the indicator for either pull direction.
					pull_scroll_view.onRefreshComplete();
					TravelSearchTripOrdersResponse response = PraseUtils.parseJson(result, TravelSearchTripOrdersResponse.class);
					if(response.isSuccess()){
						// zts must be numeric here; Integer.valueOf throws otherwise.
						sum=Integer.valueOf(response.getZts());
						if (sum == 0) {
							// Zero orders: when isNoConditions is false, the message comes from
							// CommonlyLogic with the date range, and the button runs queryAll.
							// Otherwise, the message names the formatted ksrq to jsrq range, and
							// the button gets empty text and no handler.
							if (!request.isNoConditions()) {
								contentErrorLayout.setButtonsVisible(true);
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,CommonlyLogic.getOrderNoDataPromot(request.getKsrq(), request.getJsrq()));
								contentErrorLayout.setOtherButtonOnclickListener("查看所有旅游订单", new ContentErrorLayoutInterface() {
									
									@Override
									public void doButtonOnclick() {
										queryAll();
									}
								});
							}else {
								contentErrorLayout.setButtonsVisible(true);
								contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,"未查询到"+ VeDate.getHotelDate(request.getKsrq(),false,false,false)+"到"+VeDate.getHotelDate(request.getJsrq(),false,false,false)+"的相关订单");
								contentErrorLayout.setOtherButtonOnclickListener("", null);
							}
						}else {
							contentErrorLayout.setSuccessViewShow();
							// Non-empty result: the list is shown and ddxxjh is passed to the
							// adapter together with isAdd.
							adapter.refresh(response.getDdxxjh(), isAdd);
						}
						((TravelOrderListActivity)getActivity()).refreshToolButtonView(0,sum);
					}else {
						// A server-reported failure hides the buttons and shows the rtp text under
						// a generic service-error title.
						contentErrorLayout.setButtonsVisible(false);
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror), response.getRtp());
					}
				}
				return null;
			}

			@Override
			public void onFailure(HttpException e, String ex, ProgressDialog progressDialog) {
				pull_scroll_view.onRefreshComplete();
				contentErrorLayout.setButtonsVisible(false);
				// Transport failure: while connected, a system-exception message with the error
				// text is shown. Offline, a no-network message is shown, with a "去设置" button that
				// calls CommonlyLogic.jumpActivity.
				if (CommonlyLogic.isNetworkConnected(getActivity())){
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,ex);
				}else {
					contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"", ex);
					contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
						
						@Override
						public void doButtonOnclick() {
							CommonlyLogic.jumpActivity(getActivity());
						}
					});
				}
			}
		});
	}
	private void queryAll(){
		// Resets paging, clears the request's filters through clean_seccing, refreshes the host's
		// top bar, then reloads as on resume.
		start=0;
		request.clean_seccing();
		((TravelOrderListActivity)getActivity()).refreshTopView();
		refreshView(false);
	}
	/**
	 * The host reads or swaps the request to apply filters. A swapped request takes effect on the
	 * next refreshView.
	 */
	public TravelSearchTripOrdersRequest getRequest() {
		return request;
	}
	public void setRequest(TravelSearchTripOrdersRequest request) {
		this.request = request;
	}
	
}
