/*
 * Shows a paged hotel list in a pull-to-refresh list and loads its pages over the network.
 * onCreateView reads the MODEL argument, builds the widgets and loads the first page.
 * refreshHotelData fills the request object with start and count, then sends it. On success it
 * stores total, updates the host activity's header and hands the hotels to the adapter. A pull at
 * the list's end only asks the host activity to reload at the next offset. Empty and error states
 * go through ContentErrorLayout, whose buttons retry, clear filters or open settings.
 */
package cn.fenritor.android.hotel.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelAgreementListActivity;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapter;
import cn.fenritor.android.hotel.bean.HotelBean;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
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
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

/**
 * 酒店列表数据界面
 */
@Instrumented
public class HotelListDataFragment extends Fragment {

	private PullToRefreshListView listView;
	private HotelListDataAdapter adapter;
	/**
	 * Request object taken from HotelCache once, when the fragment is built. Every load changes
	 * its start, count, city or filters before it is sent through toXML.
	 */
	private GetHotelListRequest request = HotelCache.getInstance()
			.getHotelListRequest();
	private ContentErrorLayout contentLayout;
	/**
	 * Page size, used both as the request count and as the step to the next offset.
	 */
	private final int count = 20;
	/**
	 * Total hotel count from the last successful response. It starts at 0 and is read by the pull
	 * handler and getTotal.
	 */
	private int total;
	/**
	 * Set from the MODEL argument. 0 and 3 use the plain getHotelList call; any other value uses
	 * getHotelList_xyjdlb and is also written to the request through setXyjdlx.
	 */
	int model = 0;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ActivityInfo.startTraceFragment(this.getClass().getName());
		// Without arguments, or without the MODEL key, model stays 0.
		if (getArguments()!=null) {
			model = getArguments().getInt("MODEL",0);
		}
		View view = inflater.inflate(R.layout.hotel_list_data_fragment, container, false);
		initWidget(view);
		// The first load always starts at offset 0 and does not append.
		refreshHotelData(false,0);
		ActivityInfo.endTraceFragment(this.getClass().getName());
		return view;
	}
	/** 初始化控件与变量 */
	private void initWidget(View v) {
		contentLayout = (ContentErrorLayout) v.findViewById(R.id.hotel_list_data_fragment_content_layout);
		listView = new PullToRefreshListView(getActivity());
		// The list is built in code and handed to contentLayout, which switches between it and the
		// error views.
		contentLayout.init(listView,0);
		// PULL_FROM_END fires onRefresh only from a pull at the bottom, so the handler acts as
		// load-more.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		adapter = new HotelListDataAdapter(getActivity(),model);
		
		//按当前城市设置查询的所在城市编码
		if (VeApplication.getInstance().getHotelCode() == 1) {
			CityContent currentCity1 = HotelSearchLogic.getCurrentCity();
			String shgmHotelListId = undateCityCode(currentCity1);
			Log.e("--code---", shgmHotelListId + "---");
			request.setSzcs(shgmHotelListId);
		}
		request.setStart(0);
		request.setCount(count);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Example with total 45: offsets 20 and 40 pass the check. At 60, 45 > 60 fails,
				// so the toast shows instead.
				int start = request.getStart()+count;
				if(total > start){
					// The fragment does not reload itself here; it hands the new offset to
					// whichever of the two host activities it sits in.
					if (getActivity() instanceof HotelListActivity) {
						((HotelListActivity) getActivity()).refreshView(true,start);
					} else if (getActivity() instanceof HotelAgreementListActivity) {
						((HotelAgreementListActivity) getActivity()).refreshView(true,start);
					}
				}else{
					ToastUtils.Toast_default("数据已加载完成");
					listView.onRefreshComplete(1000);
				}
			}
		});
		contentLayout.setCommonButtonLayout(new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				// Retry reloads the first page with the current request.
				refreshHotelData(false,0);
			}
		});
		
		//回到顶部
		v.findViewById(R.id.hotel_list_data_fragment_backtotop).setOnClickListener(new View.OnClickListener() {
 			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelListDataFragment.class);
				// PullToRefreshListView wraps a plain ListView, and selecting position 0 on that
				// inner list scrolls to the top.
				ListView pullListView = listView.getRefreshableView();
				pullListView.setSelection(0);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}
	
	/**
	 * Walks VeApplication's hotel list and compares each getHotelname with the city name; the
	 * first match's getHotelid is returned. A null list or no match gives an empty code.
	 */
	private String undateCityCode(CityContent city) {
		String cityName = city.getCityName();
		List<HotelBean> bean = VeApplication.getInstance().getHotelList();
		if (bean != null) {
			for (HotelBean hotelBean : bean) {
				String hotelId = hotelBean.getHotelname();
				String hotelCode = hotelBean.getHotelid();
				if (hotelId.equals(cityName)) {
					return hotelCode;
				}
			}
		}
		return "";
	}
	public int getTotal() {
		return total;
	}

	/** 刷新Liste数据 */
	public void refreshHotelData(final boolean isLoadMore, int start) {
 		 // start is the row offset; isLoadMore is passed through to the adapter when the response
 		 // arrives.
 		 request.setStart(start);
		 request.setCount(count);
		 // Stores the check-in date and the night count in HotelCache. The count is the
		 // VeDate.getDays result for ldrq and rzrq, cast to int.
		 HotelCache.getInstance().setCheckInDay(request.getRzrq());
		 int betweenDays = (int) VeDate.getDays(request.getLdrq(), request.getRzrq());
 		 HotelCache.getInstance().setNightCount(betweenDays);
		 RequestParams params;
		if (0 == model || 3 == model ) {//酒店列表
			params = new RequestForJson(VeApplication.getAppTravelType())
					.getHotelList(request.toXML());
		} else {//协议酒店
			request.setXyjdlx(String.valueOf(model));
			params = new RequestForJson(VeApplication.getAppTravelType())
					.getHotelList_xyjdlb(request.toXML());
		}
		
		// Showing the success view before the call replaces any earlier error view while the new
		// page loads.
		contentLayout.setSuccessViewShow();
		new ProgressDialog(getActivity(), true, true).startNetWork(params,
				new ProgressDialog.HpptRequestCallBackImpl() {
					@Override
					public String onSuccess(String result) {
						// The callback can arrive after the fragment has left its activity.
						// Returning early keeps it from touching views.
						if (getActivity() == null || getActivity().isFinishing())
							return null;
						listView.onRefreshComplete();
						HotelListResponse response = PraseUtils.parseJson(result,
								HotelListResponse.class);
						if (response.isSuccess()) {
							total = response.getTotal();
							if (getActivity() instanceof HotelListActivity) {
								((HotelListActivity) getActivity()).refreshTopView(total);
							} else if(getActivity() instanceof HotelAgreementListActivity){
								// In the agreement activity the header count is only updated when
								// model is 1.
								if (1 == model) {
									((HotelAgreementListActivity) getActivity())
											.refreshTopView(total);
								} 
							}
							
							if (total == 0) {//数据为零
								// With isNoConditions true, the empty view offers a button. It
								// clears the filters through queryAll and tells the host to reset
								// its screen flag; otherwise the button is cleared.
								if (request.isNoConditions()) {//没有有其他查询条件
									contentLayout.setFailViewShowMesage(R.mipmap.no_data, "未找到满足条件的酒店");
									contentLayout.setOtherButtonOnclickListener("查看所有酒店", new ContentErrorLayoutInterface() {
										@Override
										public void doButtonOnclick() {
											queryAll();
											if (getActivity() instanceof HotelListActivity) {
												((HotelListActivity)getActivity()).refreshScreenFlag();
 											}else if (getActivity() instanceof HotelAgreementListActivity) {
												((HotelAgreementListActivity)getActivity()).refreshScreenFlag();
 											}
										}
									});
								}else{
									contentLayout.setFailViewShowMesage(R.mipmap.no_data,"未找到满足条件的酒店");
									contentLayout.setOtherButtonOnclickListener("", null);
								}
							}
 						
						    // This runs for every successful response, including one with total 0.
						    adapter.refresh(response.getJdjh(), isLoadMore);
							
						} else {//失败
							// On a failed response only HotelListActivity has its header reset to
							// 0; the message from getRtp is shown.
							if (getActivity() instanceof HotelListActivity) {
								((HotelListActivity)getActivity()).refreshTopView(0);
							}
							contentLayout.setFailViewShowMesage(R.mipmap.system_wrong,response.getRtp());
							contentLayout.setOtherButtonOnclickListener("", null);
						}

						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg, ProgressDialog mDialog) {
						if (getActivity() == null || getActivity().isFinishing())
							return ;
						// When the device is connected the error shows the system-exception image
						// with refresh text. Otherwise it shows the no-network image and a
						// settings button.
						if (CommonlyLogic.isNetworkConnected(getActivity())) {
							contentLayout.setFailViewShowMesage(R.mipmap.system_exception,R.string.refresh_data,msg);
						} else {
							contentLayout.setFailViewShowMesage(R.mipmap.no_net,"",msg);
							contentLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
								@Override
								public void doButtonOnclick() {
									CommonlyLogic.jumpActivity(getActivity());
								}
							});
						}
						contentLayout.setOtherButtonOnclickListener("", null);
						// Ends the pull animation so that the next pull can fire onRefresh again.
						listView.onRefreshComplete();
						
					}
				});
	}

	/**
	 * Exposes the hotels the adapter currently holds.
	 */
	public ArrayList<Hotel> getData() {
		return adapter.getListData();
	}

	/**
	 * Clears the request's screening, cancels every choice in HotelCache's base data when that
	 * exists, then reloads from offset 0.
	 */
	private void queryAll() {
		request.cleanScreening();
		if (HotelCache.getInstance().getBaseData(false) != null) {
			HotelCache.getInstance().getBaseData(false).cacelAllChoose();
		}
		refreshHotelData(false,0);
	}

	/**
	 * These lifecycle overrides wrap the super call in ActivityInfo start and end tracing. Where
	 * they are annotated, they also report to SensorsDataAutoTrackHelper; they add no behavior of
	 * their own.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		ActivityInfo.startOnActivityCreated(getActivity(), getClass().getName());
		super.onActivityCreated(savedInstanceState);
		ActivityInfo.endOnActivityCreated(getActivity(), getClass().getName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ActivityInfo.startCreateFragment(getActivity(), this);
		super.onCreate(savedInstanceState);
		ActivityInfo.endCreateFragment(getActivity(), this);
	}

	@Override
	public void onDestroyView() {
		ActivityInfo.startOnDestroyView(getActivity(), getClass().getName());
		super.onDestroyView();
		ActivityInfo.endOnDestroyView(getActivity(), getClass().getName());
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
		// Unlike the other overrides, onStop calls super first and then a single
		// ActivityInfo.stopActivity with no matching start call.
		super.onStop();
		ActivityInfo.stopActivity();
	}

	@Override
	@SensorsDataInstrumented
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ActivityInfo.startOnViewCreated(getActivity(), getClass().getName());
		super.onViewCreated(view, savedInstanceState);
		SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
		ActivityInfo.endOnViewCreated(getActivity(), getClass().getName());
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
