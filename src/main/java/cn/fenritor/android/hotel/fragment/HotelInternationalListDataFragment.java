/*
 * Shows a paged hotel list inside either HotelInternationalListActivity or
 * HotelAgreementListActivity, driven by the GetHotelListRequest taken from HotelCache rather than
 * built here. onCreateView reads the MODEL argument, builds the list and sends the first request
 * at start 0. Pulling up at the bottom asks the host activity's refreshView for the next start.
 * Each response updates total, the host's top view and the adapter, or switches ContentErrorLayout
 * to an error view. The remaining lifecycle overrides only wrap the super calls with tracing and
 * analytics hooks.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelInternationalListActivity;
import cn.fenritor.android.hotel.adapter.HotelInternationalListDataAdapter;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshListView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 国际酒店列表Fragment
 *  
 */
@Instrumented
public class HotelInternationalListDataFragment extends Fragment 
{
	/**
	 * 内容加载Layout
	 */
	private ContentErrorLayout contentLayout;
	
	/**
	 * 下拉刷新ListView
	 */
	private PullToRefreshListView listView;
	
	/**
	 * 酒店列表Adapter
	 */
	private HotelInternationalListDataAdapter adapter;
	
	/**
	 * 每页请求个数
	 */
	private final int count = 20;
	
	/**
	 * 列表查询总数
	 */
	private int total;
	
	/**
	 * 请求实体
	 */
	private GetHotelListRequest request=HotelCache.getInstance().getHotelListRequest();
	
	/**
	 * 查询类型：0、3 普通查询，其他为协议酒店查询
	 */
	int model=0;
	
	/**
	 * model is read before initWidget because the adapter is built with it and refreshHotelData
	 * branches on it. The ActivityInfo trace calls bracket the whole view build.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
	    ActivityInfo.startTraceFragment(getClass().getName());
        // Without a Bundle, model stays 0, which means the normal hotel query.
        if(getArguments() != null){
            model = getArguments().getInt("MODEL", 0);
        }
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);
		initWidget(view);
		// The first load starts at position 0 with flag false, so the adapter contents are
		// replaced rather than appended to.
		refreshHotelData(false, 0);
		ActivityInfo.endTraceFragment(getClass().getName());
		return view;
	}
	
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initWidget(View view)
	{
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
		// The ListView is created in code and handed to contentLayout.init, which holds it as the
		// content view. Only the container comes from the inflated layout.
		listView = new PullToRefreshListView(getActivity());
		contentLayout.init(listView,0);
		// PULL_FROM_END means only a pull at the bottom fires onRefresh, which is used to load the
		// next page.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelInternationalListDataAdapter(getActivity(),model);
		// Paging is reset to the first page of count items each time the view is created, because
		// the request object comes from HotelCache.
		request.setStart(0);
		request.setCount(count);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Next offset example: with start 0 and count 20 the next start is 20. With total
				// 45, pulls load from 20 and then 40. At start 40 the next start is 60, 45 > 60
				// fails, and the toast is shown.
				int start=request.getStart()+count;
				if(total>start){
					// Paging is handed to the host activity. If the host is neither known type,
					// nothing is requested and the pull indicator is not closed here.
					if(getActivity() instanceof HotelInternationalListActivity){
						((HotelInternationalListActivity) getActivity()).refreshView(true,start);
					}else if(getActivity() instanceof HotelAgreementListActivity){
						((HotelAgreementListActivity) getActivity()).refreshView(true,start);
					}
				}else{
					// Once every item is loaded, a toast is shown and the indicator is closed with
					// a 1000 argument to onRefreshComplete.
					ToastUtils.Toast_default("数据已加载完成");
					listView.onRefreshComplete(1000);
				}
			}
		});
		// The retry button on the error view reloads from the first page.
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
            @Override
            public void doButtonOnclick() {
                refreshHotelData(false, 0);
            }
        });
		view.findViewById(R.id.hotel_list_data_fragment_backtotop).setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelInternationalListDataFragment.class);
				// Back-to-top jumps the inner ListView to position 0. The surrounding calls record
				// the click for tracing and analytics.
				listView.getRefreshableView().setSelection(0);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	/**
	 * 返回列表总数
	 * @return
	 */
	public int getTotal() {
		// total is the server count from the last successful response. It starts at 0 and keeps
		// its old value when a response fails.
		return total;
	}

	/**
	 * 刷新酒店列表数据
	 * @param  flag：true：加载更多  false：重新加载
	 *         position：若加载更多时，记录现在进行的位置
	 */
	public void refreshHotelData(final boolean flag ,int position){
		// Paging is written into the request before it is serialized, so onRefresh's later
		// getStart reflects the page last asked for.
		request.setStart(position);
		request.setCount(count);
		// HotelCache gets the check-in day and night count from the request's rzrq and ldrq on
		// every call, before any request is sent.
		HotelCache.getInstance().setCheckInDay(request.getRzrq());
		// The day count from VeDate.getDays is narrowed to int before it is cached.
		int nightCount=(int) VeDate.getDays(request.getLdrq(), request.getRzrq());  // 入住天数
		HotelCache.getInstance().setNightCount(nightCount);
		RequestParams params = null;  
		// Model 0 or 3 calls getHotelList. Any other value sets xyjdlx to the model number (model
		// 1 gives "1") and calls getHotelList_xyjdlb.
		if(model==0|| 3==model){
		    //普通酒店查询
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
		}else{
			request.setXyjdlx(String.valueOf(model));
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
		}
		
		// The success view is shown before the call, so a previous error view is cleared while the
		// progress dialog runs.
		contentLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(), true, true).startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String response) {
				// This guard skips all view and activity work when the host is gone or finishing
				// at the time the response arrives.
				if(getActivity() != null && !getActivity().isFinishing()){
					listView.onRefreshComplete();
					HotelListResponse hotelListResponse  = PraseUtils.parseJson(response, HotelListResponse.class);
					if(hotelListResponse.isSuccess())
					{
					    // total feeds both the more-pages check in onRefresh and the host's header
					    // count.
					    total= hotelListResponse.getTotal();
					    if(getActivity() instanceof HotelInternationalListActivity){
					        ((HotelInternationalListActivity) getActivity()).refreshTopView(total);
					    }else if(getActivity() instanceof HotelAgreementListActivity){
				            // In HotelAgreementListActivity the header count is updated only for
				            // model 1.
				            if(1 == model)  //协议酒店
				              ((HotelAgreementListActivity) getActivity()).refreshTopView(total);
				        }
						// On an empty result the same message is always shown. When
						// request.isNoConditions() is true, a button also runs queryAll and calls
						// the host's refreshScreenFlag. Otherwise the extra button is cleared with
						// an empty label and a null listener.
						if(total==0){
							if(request.isNoConditions()){
							    contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "未找到满足条件的酒店");
		                        contentLayout.setOtherButtonOnclickListener("查看所有酒店", new ContentErrorLayoutInterface() {
		                            @Override
		                            public void doButtonOnclick() {
		                            	queryAll();
		                            	if(getActivity() instanceof HotelInternationalListActivity){
		        					        ((HotelInternationalListActivity) getActivity()).refreshScreenFlag();
		        					    }else if(getActivity() instanceof HotelAgreementListActivity){
		        					    	((HotelAgreementListActivity) getActivity()).refreshScreenFlag();
		        				        }
		                            }
		                        });
							}else{
							    contentLayout.setFailViewShowMesage(R.mipmap.pic_noinfo_error, "未找到满足条件的酒店");
			                    contentLayout.setOtherButtonOnclickListener("", null);
							}
		                }
						// flag tells the adapter whether this is a load-more (true) or a reload
						// (false). The call runs even when total is 0.
						adapter.refresh(hotelListResponse.getJdjh(), flag);
		            }
					else{
					    // A failed business result resets the header count to 0, under the same
					    // host and model rules as above. The server's rtp text is shown on the
					    // error view.
					    if(getActivity() instanceof HotelInternationalListActivity){
					        ((HotelInternationalListActivity) getActivity()).refreshTopView(0);
					    }else if(getActivity() instanceof HotelAgreementListActivity && 1 == model){
					        ((HotelAgreementListActivity) getActivity()).refreshTopView(0);
					    }
					    contentLayout.setFailViewShowMesage(R.mipmap.pic_service_broke_error, hotelListResponse.getRtp());
	                    contentLayout.setOtherButtonOnclickListener("", null);
	                }
                }
				return null;
			}

			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog dialog) {
				// A network failure shows msg with the no-connection image and also closes the
				// pull indicator, as onSuccess does.
				if(getActivity() != null && !getActivity().isFinishing()){
					contentLayout.setFailViewShowMesage(R.mipmap.pic_no_net_conect_error, msg);
		            contentLayout.setOtherButtonOnclickListener("", null);
	                listView.onRefreshComplete();
	            }
			}
			
		});
	}
	
	/**
	 * 返回酒店列表数据
	 * @return
	 */
	public ArrayList<Hotel> getData(){
	    return adapter.getListData();
	}
	
	/**
	 * 查看全部酒店
	 */
	private void queryAll(){
		// The request's screening is cleared, and so are the choices in the cached base data when
		// it exists, before reloading from position 0.
		request.cleanScreening();
	     //清空过滤数据
	    if(HotelCache.getInstance().getBaseData(true)!= null)
	        HotelCache.getInstance().getBaseData(true).cacelAllChoose();//清空所有条件
	    refreshHotelData(false, 0);
	}

    /**
     * This and the following lifecycle overrides only bracket the super call with ActivityInfo
     * start and end tracing. The annotated ones also add analytics tracking. None of them touch
     * the list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        ActivityInfo.startOnActivityCreated(getActivity(), this.getClass()
                .getName());
        super.onActivityCreated(savedInstanceState);
        ActivityInfo.endOnActivityCreated(getActivity(), this.getClass()
                .getName());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startCreateFragment(getActivity(), this);
        super.onCreate(savedInstanceState);
        ActivityInfo.endCreateFragment(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        ActivityInfo.startOnDestroyView(getActivity(), this.getClass()
                .getName());
        super.onDestroyView();
        ActivityInfo.endOnDestroyView(getActivity(), this.getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        ActivityInfo.startOnHiddenChanged(getActivity(), this, hidden);
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
        ActivityInfo.endOnHiddenChanged(getActivity(), this, hidden);
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseFragment(getActivity(), this);
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        ActivityInfo.startOnResumeFragment(getActivity(), this);
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        ActivityInfo.endOnResumeFragment(getActivity(), this);
    }

    @Override
    public void onStart() {
        ActivityInfo.startOnStartFragment(getActivity(), this);
        super.onStart();
        ActivityInfo.endOnStartFragment(getActivity(), this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unlike the others, onStop calls ActivityInfo.stopActivity only after super.
        ActivityInfo.stopActivity();
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ActivityInfo.startOnViewCreated(getActivity(), this.getClass()
                .getName());
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
        ActivityInfo.endOnViewCreated(getActivity(), this.getClass().getName());
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        ActivityInfo.startUserVisibleHint(getActivity(), this, isVisibleToUser);
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
        ActivityInfo.endUserVisibleHint(getActivity(), this, isVisibleToUser);
    }
}
