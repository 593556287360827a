/*
 * Shows a paged, pull-to-refresh list of refund orders fetched through queryRefundOrders, and
 * swaps in an empty or error layout when there is nothing to show. Each pull calls doRequest,
 * which either reloads from offset 0 or appends the next page. The first successful reload is kept
 * in cancelListResponse, later pages are appended to its row list, and the whole response is
 * handed to the adapter. Results report the row count to the host by casting it to
 * VisaOrderListActivity, so the fragment must live in that activity.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.activity.VisaOrderRefundDetailActivity;
import cn.fenritor.android.visa.adapter.VisaOrderCancelListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListCancelInfos;
import cn.fenritor.android.visa.request.VisaOrderCancelListRequest;
import cn.fenritor.android.visa.response.VisaOrderCancelListResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaOrderCancelListFragment extends BaseFragment{
	@ViewInject(R.id.visa_cancel_list_pulltorefresh_listView)
	PullToRefreshListView listView;
	private VisaOrderCancelListAdapter adapter;
	@ViewInject(R.id.visa_cancel_list_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	/**
	 * Given to the adapter when it is built and never filled in this class; loaded rows reach the
	 * adapter through updataFlis instead.
	 */
	ArrayList<VisaOrderListCancelInfos> list;
	/**
	 * First page of the current reload, or null if no reload has succeeded yet; appended pages are
	 * merged into its row list.
	 */
	private VisaOrderCancelListResponse cancelListResponse;
	private VisaOrderCancelListRequest request;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.visa_order_cancel_list_fragment,container,false);
		// The request is created before onViewCreated and is never set to null, so later callbacks
		// can use it directly.
		list = new ArrayList<VisaOrderListCancelInfos>();
		request = new VisaOrderCancelListRequest();
		request.setRqlx("1");
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view,@Nullable Bundle savedInstanceState) {
		super.onViewCreated(view,savedInstanceState);
		// For B2G, Sxfw defaults to "1" only while it is blank, so a value set earlier through
		// refreshvCurrentView is kept.
		if("B2G".equals(apptraveltype) && StringUtils.isBlank( request.getSxfw())){
			request.setSxfw("1");
		}
		contentErrorLayout.init(listView,1);
		contentErrorLayout.setErrorXianShow(false);
		// This button is hidden on errors and shown on an empty reload; it opens VisaMainActivity.
		contentErrorLayout.setCommonLeftButtonLayout("去预订签证", null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(), VisaMainActivity.class));
			}
		},null);
		adapter = new VisaOrderCancelListAdapter(getActivity(), list);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(true);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				doRequest(false);
			}

		});
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onItemClick(AdapterView<?> parent,View view,int position,long id) {
				MethodInfo.onItemClickEnter(view, position, VisaOrderCancelListFragment.class);
				Intent intent = new Intent(getActivity(),VisaOrderRefundDetailActivity.class);
				// The position is reduced by one before indexing the adapter, so position 1 maps
				// to item 0; that row's Tpdh is sent under the key "ddbh".
				intent.putExtra("ddbh",adapter.getItem(position - 1).getTpdh());
				startActivityForResult(intent,101);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
	}
	/**
	 * Swaps the request used by later doRequest calls, and null resets it to a fresh one with Rqlx
	 * "1". It sends nothing itself and does not reapply the B2G Sxfw default.
	 */
	public void refreshvCurrentView(VisaOrderCancelListRequest request){
		if(request != null){
			this.request = request;
		}else{
			this.request = new VisaOrderCancelListRequest();
			this.request.setRqlx("1");
		}
	}
	/**
	 * 第一次创建，或者是筛选数据的发起请求
	 */
	@Override
	public void onResume() {
		super.onResume();
		refreshView(false);
	}
	/**
	 * 正常时刷新，切换标题栏刷新，筛选刷新
	 */
	public void refreshView(boolean isShowLogin){
		// With false, paging is re-enabled in both directions and the list view is shown; with
		// true, only the refreshing state is set. No request is sent from here.
		if(!isShowLogin){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			contentErrorLayout.setSuccessViewShow();
		}
		listView.setRefreshing();
	}
	/**
	 * isClear true resets to start 0, count 20 and drops the kept response; false continues from
	 * the adapter's row count toward the server total Zts, at most 20 rows per page.
	 */
	public void doRequest(final boolean isClear){
		if(isClear){
			request.setStart(0);
			cancelListResponse=null;
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			request.setCount(20);
		}else{
			// An append with no kept first page becomes a full reload, because the total Zts comes
			// from that response.
			if(cancelListResponse == null){
				doRequest(true);
				return;
			}
			request.setStart(adapter.getCount());
			// Example: with Zts 45 and 40 rows loaded, start is 40 and count is 5; with 20 rows
			// loaded, surplus is 25, so count stays 20.
			int surplus = cancelListResponse.getZts() - adapter.getCount();
			if(surplus>20){
				request.setCount(20);
			}else{
				request.setCount(surplus);
			}
		}
		contentErrorLayout.setSuccessViewShow();
		String xml = request.toXML();
		new ProgressDialog(getActivity(), false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryRefundOrders(xml), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String json) {
				listView.onRefreshComplete();
				VisaOrderCancelListResponse vocr = PraseUtils.parseJson(json,VisaOrderCancelListResponse.class);
				if(vocr.isSuccess()){
					// A reload replaces the kept response. If its row list is empty, the buttons
					// are shown with the no-data image and a prompt built from Ksrq and Jsrq.
					if(isClear){
						cancelListResponse =vocr;
						List<VisaOrderListCancelInfos> listCancelInfoses = cancelListResponse.getTpxxjh();
						if(listCancelInfoses == null || listCancelInfoses.isEmpty()){
							contentErrorLayout.setButtonsVisible(true);
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, CommonlyLogic.getOrderNoDataPromot(request.getKsrq(),request.getJsrq()));
						}
						cancelListResponse.getZts();
					}else{
						List<VisaOrderListCancelInfos> listCancelInfoses = vocr.getTpxxjh();
						if(listCancelInfoses == null || listCancelInfoses.isEmpty()){
							ToastUtils.Toast_default("暂无更多数据！");
						}else{
							// New rows go into the kept first page's list, so the adapter always
							// receives the accumulated set.
							cancelListResponse.getTpxxjh().addAll(listCancelInfoses);
						}
					}
					// The adapter gets the whole kept response, and the host activity gets the new
					// row count.
					adapter.updataFlis(cancelListResponse);
					((VisaOrderListActivity) getActivity()).refundList(adapter.getCount());
					// all records loaded: only pull-down refresh remains
					if(cancelListResponse.getZts() == adapter.getCount()){
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					}
				}else{
					// If the server reports failure, a reload shows the error view with Rtp or a
					// fallback text, while an append only shows a toast and keeps the loaded rows.
					contentErrorLayout.setButtonsVisible(false);
					if(isClear){
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong,getResources().getString(R.string.serviceerror),vocr.getRtp()==null?"未获取到退款单列表！":vocr.getRtp());
					}else{
						ToastUtils.Toast_default("下拉刷新请求数据失败！");
					}
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error,String msg,ProgressDialog pd) {
				listView.onRefreshComplete();
				// A transport failure changes the view only on a reload, where the image depends
				// on connectivity, the offline case adds a settings button, and the host is told
				// the count is 0.
				if(isClear){
					contentErrorLayout.setButtonsVisible(false);
					if(CommonlyLogic.isNetworkConnected(getActivity())){
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
					}else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
						contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
					((VisaOrderListActivity) getActivity()).refundList(0);
				}
			}
		});
	}
	/**
	 * Returns the live request field, so changes made through it affect the next doRequest.
	 */
	public VisaOrderCancelListRequest getRequest() {
		return request;
	}
}
