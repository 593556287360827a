/*
 * Fragment that shows a paged, pull-to-refresh list of visa orders inside VisaOrderListActivity. A
 * VisaOrderListRequest holds the filter and paging state. Pulling down reloads from the start, and
 * pulling up appends the next page of at most 20. Each successful reply is merged into
 * orderResponse, which the adapter renders, and the row count is reported to the activity. Empty
 * results, server errors and network failures on a reload switch the ContentErrorLayout to a
 * message view. Tapping an item opens the order detail for its ddbh with request code 100.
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
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.android.visa.activity.VisaOrderListActivity;
import cn.fenritor.android.visa.adapter.VisaOrderListAdapter;
import cn.fenritor.android.visa.entity.VisaOrderListInfo;
import cn.fenritor.android.visa.request.VisaOrderListRequest;
import cn.fenritor.android.visa.response.VisaOrderListResponse;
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

public class VisaOrderNormalListFragment extends BaseFragment{
	@ViewInject(R.id.visa_order_list_pulltorefresh_listView)
	PullToRefreshListView listView;
	VisaOrderListAdapter adapter;
	/**
	 * Backing list handed to the adapter at creation; later updates come through
	 * updataFlis(orderResponse), not through this list.
	 */
	private ArrayList<VisaOrderListInfo> list;
	private VisaOrderListRequest request;
	@ViewInject(R.id.visa_order_list_contenterrorlayout)
	ContentErrorLayout contentErrorLayout;
	/**
	 * Accumulated reply: it is replaced on each successful reload and extended in place by each
	 * appended page. After a clear it is null until the reload succeeds.
	 */
	private VisaOrderListResponse orderResponse;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view=inflater.inflate(R.layout.visa_order_normal_list_fragment, container, false);
		list=new ArrayList<VisaOrderListInfo>();
		request=new VisaOrderListRequest();
		// rqlx defaults to "1" here, and refreshvCurrentView sets the same default when it is
		// given no request.
		request.setRqlx("1");
		x.view().inject(this, view);
		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// For the B2G travel type a blank sxfw defaults to "1". A value already set, for example
		// through refreshvCurrentView, is kept.
		if("B2G".equals(apptraveltype)&&StringUtils.isBlank(request.getSxfw())) 
		{
			request.setSxfw("1");
		}
		contentErrorLayout.init(listView,1);
		contentErrorLayout.setErrorXianShow(false);
		contentErrorLayout.setCommonLeftButtonLayout("去预订签证", null, new ContentErrorLayoutInterface() {
			
			@Override
			public void doButtonOnclick() {
				startActivity(new Intent(getActivity(), VisaMainActivity.class));
			}
		}, null);
		// BOTH enables pull-down reload and pull-up paging. The mode drops to PULL_FROM_START once
		// the reported total equals the rows shown.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		adapter=new VisaOrderListAdapter(getActivity(),list);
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
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				MethodInfo.onItemClickEnter(view, position, VisaOrderNormalListFragment.class);
				Intent intent=new Intent((VisaOrderListActivity)getActivity(), VisaOrderDetailActivity.class);
				// position is offset by one for the list header
				intent.putExtra("ddbh", adapter.getItem(position-1).getDdbh());
				startActivityForResult(intent, 100);
				SensorsDataAutoTrackHelper.trackListView(parent, view, position);
				MethodInfo.onItemClickEnd();
			}
		});
	}
	/**
	 * Replaces the filter and paging request, or resets it to a new request with rqlx "1" when
	 * given null. It does not load anything by itself; the next refreshView or pull uses the new
	 * request. The B2G sxfw default from onViewCreated is not applied again here.
	 */
	public void refreshvCurrentView(VisaOrderListRequest request) {
		if(request!=null)
		{
			this.request=request;
		}else
		{
			this.request=new VisaOrderListRequest();
			this.request.setRqlx("1");
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		refreshView(false);
	}

	/**
	 * With b false, BOTH mode is restored so paging works again after an earlier load reached the
	 * end. Any exception in here, such as getActivity() returning null while detached, is caught
	 * and ignored.
	 */
	public void refreshView(boolean b) {
		try {
			if(contentErrorLayout!=null&&!getActivity().isFinishing())
			{
				if(!b)
				{
					listView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				contentErrorLayout.setSuccessViewShow();
			}
			listView.setRefreshing();
		} catch (Exception e) {}
	}

	/**
	 * isClear true restarts at offset 0 with a page of 20 and drops orderResponse. false continues
	 * from the adapter's current row count.
	 */
	public void doRequest(final boolean isClear) {
		if(isClear)
		{
			request.setStart(0);
			orderResponse=null;
			listView.setMode(PullToRefreshBase.Mode.BOTH);
			request.setCount(20);
		}else
		{
			request.setStart(adapter.getCount());
			// Needs a previous successful reload, because orderResponse is null after a clear or a
			// failed first load. A pull-up at that point would throw here.
			// Without a total the remaining count is unknown, so a full page is requested.
			int zts=orderResponse.getZts()==null?Integer.MAX_VALUE:Integer.parseInt(orderResponse.getZts())-adapter.getCount();
			if(zts>20)
			{
				request.setCount(20);
			}else
			{
				request.setCount(zts);
			}
		}
		contentErrorLayout.setSuccessViewShow();
		String xml=request.toXML();
		// Each call creates its own progress dialog to run the network call built from the
		// request's XML.
		ProgressDialog mDialog=new ProgressDialog(getActivity(), false, true);
		mDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).queryOrders(xml), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String result) {
				// The refresh indicator is stopped before the reply is parsed, so it ends for both
				// success and error replies.
				listView.onRefreshComplete();
				VisaOrderListResponse response=PraseUtils.parseJson(result,VisaOrderListResponse.class);
				if(response.isSuccess())
				{
					if(isClear)
					{
						// A reload replaces orderResponse as a whole, so rows from earlier pages
						// disappear.
						orderResponse=response;
						List<VisaOrderListInfo> l=orderResponse.getDdxxjh();
						if(l==null||l.isEmpty())
						{
							contentErrorLayout.setButtonsVisible(true);
							contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data,CommonlyLogic.getOrderNoDataPromot(request.getKsrq(),request.getJsrq()));
						}
					}else
					{
						List<VisaOrderListInfo> l=response.getDdxxjh();
						if(l==null||l.isEmpty())
						{
							ToastUtils.Toast_default("暂无更多数据！");
						}
						// New rows are added to orderResponse's own list, which must be non-null
						// from the previous reload. An empty page only shows a toast.
						if(l!=null)
						{
							orderResponse.getDdxxjh().addAll(l);
						}
					}
					adapter.updataFlis(orderResponse);
					((VisaOrderListActivity)getActivity()).commonList(adapter.getCount());
					// A missing zts counts as 0, so paging stops only when the reported total
					// equals the rows shown. For example, zts "40" with 40 rows shown switches the
					// list to pull-down only.
					int zts=0;
					if(response.getZts()!=null)
					{
						zts=Integer.parseInt(response.getZts());
					}
					if(zts==adapter.getCount())
					{
						listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
						ToastUtils.Toast_default("数据已经加载完毕！");
					}
				}else
				{
					// When a reload fails, the fail view shows the server's rtp, or a default
					// message if rtp is null. When a page fails, only a toast appears and the rows
					// already shown stay.
					contentErrorLayout.setButtonsVisible(false);
					if(isClear)
					{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp()==null?"未获取到订单列表！":response.getRtp());
					}else
					{
						ToastUtils.Toast_default("下拉刷新请求数据失败！");
					}
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				listView.onRefreshComplete();
				// Only reload failures change the layout. The message depends on whether the
				// device is connected, the offline case adds a button that opens settings, and the
				// activity is told the count is 0. A failed page load leaves the list as it was.
				if(isClear)
				{
					contentErrorLayout.setButtonsVisible(false);
					if(CommonlyLogic.isNetworkConnected(getActivity()))
					{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
					}else
					{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "",msg);
						contentErrorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
							@Override
							public void doButtonOnclick() {
								CommonlyLogic.jumpActivity(getActivity());
							}
						});
					}
					((VisaOrderListActivity)getActivity()).commonList(0);
				}
			}
		});
	}
	public VisaOrderListRequest getRequest()
	{
		return request;
	}
}
