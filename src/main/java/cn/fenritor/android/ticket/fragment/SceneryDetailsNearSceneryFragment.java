/*
 * Loads scenic spots near the current one into a list for the parent pager's second tab, one page
 * per request. The first page is requested in onViewCreated, the retry button reloads it, and the
 * parent requests later pages while the public total exceeds its offset. Each response ends the
 * activity's pull-to-refresh, passes the returned spots through TicketLogic.screenRepeatList
 * together with the current spot's id, and either refreshes the adapter or shows a no-data,
 * service-error or network-error view.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.SceneryListAdapter;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.ex.HttpException;

/**
 * 附近景点列表
 */
public class SceneryDetailsNearSceneryFragment extends BaseFragment {

	private ListViewForScrollView listView;
	private SceneryListAdapter snsAdapter;
	private ViewPagerForScrollView viewPager;
	private int type;
	ContentErrorLayout contentErrorLayout;
	/**
	 * Holds the most recent parsed response; it is overwritten by every successful network
	 * callback.
	 */
	private NearSceneryResponse response;
	public int total; 

	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.scenery_details_near_info_fragment, container, false);
		contentErrorLayout = (ContentErrorLayout)view.findViewById(R.id.scenery_detail_near_scenery_content_error_layout);
		listView = (ListViewForScrollView) view.findViewById(R.id.scenery_detail_near_scenery_list);
		// Registers the root view under the page index passed to the constructor, which the parent
		// also passes to the pager's resetHeight while scrolling.
		if (viewPager!=null) {
			viewPager.setObjectForPosition(view, type);
		}

		return view;
	}
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initData(view);
		refeshFauseAble(false);
		// The first page is always offset 0 and replaces the list contents.
		requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
	}
	public SceneryDetailsNearSceneryFragment (){}
	public SceneryDetailsNearSceneryFragment (ViewPagerForScrollView viewPager,int type){
		this.viewPager = viewPager;
		this.type = type ;
	}
	
	/**
	 * Wires the adapter and error layout; it must run before any request, because the callbacks
	 * use snsAdapter and contentErrorLayout.
	 */
	private void initData(View v) {
		snsAdapter = new SceneryListAdapter(getActivity());
		listView.setAdapter(snsAdapter);
		listView.setDivider(null);
		contentErrorLayout.init(listView, 1);
		// The retry button reloads the first page from the cached scenic details.
		contentErrorLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
            	requestSceneryNet(SceneryDetailsCacheUtils.response, 0, false);
            }
        });
	}
	/**
	 * 设置根视图和列表是否可获取焦点
	 */
	public void refeshFauseAble(boolean focusable) {
		if(getView()!=null){
			getView().setFocusableInTouchMode(focusable);
			getView().setFocusable(focusable);
		}
		if(listView!=null){
			listView.setFocusableInTouchMode(focusable);
			listView.setFocusable(focusable);
		}
    }
	/**
	 * 请求景点列表
	 */
	public void requestSceneryNet(final SceneryDetailsResponse sceneryDetailsResponse,int start,final boolean isAdd){
		// A new request object is built on each call; latitude, longitude and the order code are
		// only set when the scenic details are present.
		NearSceneryRequest req = new NearSceneryRequest();
		req.setCxlx("1");
		req.setStart(start);
		if(sceneryDetailsResponse!=null){
			req.setWd(sceneryDetailsResponse.getJqwd());
			req.setJd(sceneryDetailsResponse.getJqjd());
			req.setOrderBy("6");
		}
		ProgressDialog pDialog = new ProgressDialog(getActivity(),true,true);
		RequestForJson rfj = new RequestForJson(VeApplication.getAppTravelType());
		pDialog.startNetWork(rfj.SCENERY_B2C_queryCityScenic(req.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public String onSuccess(String json) {
				response = PraseUtils.parseJson(json, NearSceneryResponse.class);
				((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
				if(response.isSuccess()){
					// The success view is shown before the list is checked and is replaced by the
					// no-data view if nothing remains after screening.
					contentErrorLayout.setSuccessViewShow();
					// Total comes from the server's count, not from the screened list, and the
					// parent's paging compares its offset against it.
					total = response.getTotalCount();
					snsAdapter.setType("1");
					// The current spot's id is passed together with the returned list, and only
					// the list that comes back is shown.
					ArrayList<NearScenery> list = TicketLogic.screenRepeatList(sceneryDetailsResponse.getJqid(), response.getJqjh());
					if(list!=null && !list.isEmpty()){
						snsAdapter.refreshSceneryListAdapter(list, isAdd);
					}else{
						contentErrorLayout.setFailViewShowMesage(R.mipmap.no_data, getResources().getString(R.string.noinfoerror));
					}
				}else{
					contentErrorLayout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),response.getRtp());
				}
				return null;
			}
			
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog pDialog) {
				((TicketSceneryDetailsActivity)getActivity()).scenery_details_content_info_lly.onRefreshComplete();
				// Connected failures offer a refresh; without a network the error view adds a
				// button that calls CommonlyLogic.jumpActivity.
				if(CommonlyLogic.isNetworkConnected(getActivity())){
                	contentErrorLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data,msg);
                }else{
                	contentErrorLayout.setFailViewShowMesage(R.mipmap.no_net, "", msg);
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
}
