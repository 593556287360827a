/*
 * Shows a list of recommended sights for a city, either on its own with a title bar or embedded in
 * a ViewPagerForScrollView. refreshData is the entry point. It checks that the product is open,
 * then either looks up a city first or goes straight to HotScenicRequest. HotScenicRequest queries
 * hot sights for a cached city. When that answer is unsuccessful or empty, it passes the same
 * request to requestAroundScenery for a city/nearby list. Both requests write their parsed result
 * into the shared response field, which the item click listener reads by position. When a pager is
 * present, the title is hidden and errorLayout shows the loading, empty and failure states.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.activity.TicketSceneryDetailsActivity;
import cn.fenritor.android.ticket.adapter.HotRecommendAdapter;
import cn.fenritor.android.ticket.adapter.MorThemeAdapter;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.HotRecommentRequest;
import cn.fenritor.android.ticket.request.NearSceneryRequest;
import cn.fenritor.android.ticket.response.NearSceneryResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 景点门票 热门推荐 以及搜索体验类型碎片
 * 
 */
public class TicketHotRecommendFragment extends BaseFragment {
	@ViewInject(R.id.fragment_ticket_hot_recommend_city_tip_tv)
	TextView tip_tv;
	@ViewInject(R.id.fragment_ticket_hot_recommend_city_tv)
	TextView city_tv;
	@ViewInject(R.id.fragment_ticket_hot_recommend_split_line_view)
	View split_line_view;
	@ViewInject(R.id.fragment_ticket_hot_recommend_title_layout)
	RelativeLayout hot_recommend_title_layout;
	@ViewInject(R.id.fragment_ticket_hot_recommend_errorlayout)
	ContentErrorLayout errorLayout;
	@ViewInject(R.id.fragment_ticket_hot_recommend_net_layout)
	RelativeLayout net_layout;
	/**
	 * One-based page index inside the pager; it is registered there as modle - 1.
	 */
	int modle;
	/**
	 * A non-null pager marks embedded mode; most errorLayout updates below happen only in that
	 * mode.
	 */
	ViewPagerForScrollView viewPager;
	@ViewInject(R.id.recyclerView_gridView_hot)
	RecyclerView recyclerView_gridView_hot;
	private HotRecommendAdapter mAdapter;
	/**
	 * Last result parsed by either request. It is replaced on every success callback and read
	 * later by the click listener.
	 */
	NearSceneryResponse response;
	/**
	 * Set by refreshData; decides whether HotScenicRequest takes the city from cityContent or
	 * currentCity.
	 */
	boolean isHomePage;

	public TicketHotRecommendFragment() {
		super();
	}

	/**
	 * Embedded-mode constructor; the no-arg constructor leaves viewPager null, which selects
	 * standalone mode.
	 */
	public TicketHotRecommendFragment(int modle,
			ViewPagerForScrollView viewPager) {
		super();
		this.modle = modle;
		this.viewPager = viewPager;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_ticket_hot_recommend,
				container, false);
		// Binds the @ViewInject fields. It must run before onViewCreated, which uses them.
		x.view().inject(this, view);
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (viewPager != null) {
			SetViewUtils.setVisible(hot_recommend_title_layout, false);
			// Lets the pager size itself from this page's content; for example, modle 1 maps to
			// pager position 0.
			viewPager.setObjectForPosition(net_layout, modle - 1);
			SetViewUtils.setVisible(split_line_view, false);
			errorLayout.init(recyclerView_gridView_hot, 1);
			SetViewUtils.setVisible(errorLayout, true);
		}
		initView();
	}

	private void initView() {
		// Returning false from canScrollVertically means the list never scrolls by itself, so
		// vertical scrolling is left to the enclosing container.
		LinearLayoutManager manager = new LinearLayoutManager(getActivity()) {
			@Override
			public boolean canScrollVertically() {
				// 直接禁止垂直滚动
				return false;
			}

		};
		recyclerView_gridView_hot.setLayoutManager(manager);
		recyclerView_gridView_hot.setVerticalScrollBarEnabled(false);
		// The flag passed to the adapter is true only in embedded mode.
		mAdapter = new HotRecommendAdapter(getActivity(),
				viewPager != null);
		recyclerView_gridView_hot.setAdapter(mAdapter);
		// Must come after the adapter is created, because initEvent calls mAdapter.
		initEvent();
		// Keeps the list from taking focus when it is laid out inside its scrolling parent.
		recyclerView_gridView_hot.setFocusable(false);
		recyclerView_gridView_hot.setFocusableInTouchMode(false);
		errorLayout
				.setCommonButtonLayout(new ContentErrorLayoutInterface() {

					@Override
					public void doButtonOnclick() {
						// The error layout's retry button reruns the hot query with whatever city
						// is cached at that time.
						HotScenicRequest();
					}
				});
	}

	// 设置item点击监听器
	public void initEvent() {
		mAdapter.setOnItemClickLitener(new MorThemeAdapter.OnItemClickLitener() {

			public void onItemClick(View view, int position) {
				// response can be null before the first load, and a later request can replace it
				// with a shorter list; positions outside the current list are ignored.
				if (response != null && response.getJqjh() != null
						&& position < response.getJqjh().size()) {
					String jqid = response.getJqjh().get(position).getJqid();
					startActivity(new Intent(getActivity(),
							TicketSceneryDetailsActivity.class).putExtra(
							"scenerId", jqid));

					// Records a browse-history entry with the type code "4", the sight id, name
					// and getPj_jqxsj value.
					CommonlyLogic
							.storeBrowseHistory(
									"4",
									jqid,
									response.getJqjh().get(position).getJqmc(),
									response.getJqjh().get(position)
											.getPj_jqxsj(), null);

				}
			}

			public void onItemLongClick(View view, int position) {

			}
		});
	}

	public void refreshData(boolean isHomePage) {
		// When product "0800" is not open, no request is sent; only embedded mode shows the
		// notice.
		if(CacheData.isOpenCurrentProduct("0800")){
			this.isHomePage=isHomePage;
			// Checks TravelCache, not TicketDataCache. A city lookup happens only while the travel
			// cache has no city.
			if (TravelCache.getInstance().cityContent == null) {
				refreshPlace();
			} else {
				HotScenicRequest();
			}
		}else{
			if (viewPager != null) {
				errorLayout.setFailViewShowMesage(R.mipmap.no_data,"该产品尚未开通，请联系客服！！！");
			}
		}
	}

	/**
	 * Seeds the ticket caches from the saved hotel city, asks the server for the place nearest to
	 * the app's coordinates, then starts the hot query.
	 */
	private void refreshPlace() {
		final CityContent currentCity = new CityContent();
		String cityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
		String cityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
		// Both saved values must be non-blank. The city code also serves as the city id.
		if(StringUtils.isNotBlank(cityName)&&StringUtils.isNotBlank(cityCode)){
			currentCity.setCityCode(cityCode);
			currentCity.setCityName(cityName);
			currentCity.setCityId(cityCode);
			TicketDataCache.getInstance().currentCity = currentCity;
			// currentCity is always replaced here, but cityContent keeps any city it already has.
			if (TicketDataCache.getInstance().cityContent == null) {
				TicketDataCache.getInstance().cityContent = currentCity;
			}
		}
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		request.setJd(String.valueOf(VeApplication.mlontitude));
		request.setWd(String.valueOf(VeApplication.mlatitude));
		request.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), request,
				new HotelInter.LocationCallBack() {
					@Override
					public void requestSuccess(BaseResponse result) {
						if (result instanceof GetNearPlaceResponse) {
							final List<Dzdx> cityList = ((GetNearPlaceResponse) result)
									.getDzjh();
							if (cityList != null && !cityList.isEmpty()) {
								// Only the first returned place is used. It overwrites fields of
								// the same currentCity object that may already be in the caches.
								Dzdx city = cityList.get(0);
								if (city != null) {
									currentCity.setCityName(city.getCsmc());
									currentCity.setCityId(city.getCsbh());
									currentCity.setCityCode(city.getCsbh());
									// All three caches end up pointing at this one instance, so
									// the next refreshData skips the lookup.
									TicketDataCache.getInstance().cityContent = currentCity;
									TicketDataCache.getInstance().currentCity= currentCity;
									TravelCache.getInstance().cityContent = currentCity;
								}
							}
						}
					}

					@Override
					public void requestFail() {

					}

					@Override
					public void loading() {

					}
				});
		// Called right after starting the lookup, not from its callback. It therefore uses the
		// city cached at this moment, which is the saved history city or none.
		HotScenicRequest();
	}

	public void HotScenicRequest() {
		// Updates the "<city>热门" title from currentCity before querying.
		refreshView();
		final HotRecommentRequest request = new HotRecommentRequest();
		// From the home page, the code uses cityContent and always sends coordinates. Otherwise it
		// uses currentCity and sends coordinates only when TicketLogic.isCurrentCity accepts that
		// city code. With no cached city, the request goes out without a city code or coordinates.
		if (isHomePage) {
			if (TicketDataCache.getInstance().cityContent != null) {
				request.setCsbh(TicketDataCache.getInstance().cityContent
						.getCityCode());
				request.setJqjd(String.valueOf(VeApplication.mlontitude));
				request.setJqwd(String.valueOf(VeApplication.mlatitude));
			}
		} else {
			if (TicketDataCache.getInstance().currentCity != null) {
				request.setCsbh(TicketDataCache.getInstance().currentCity
						.getCityCode());
				if (TicketLogic.isCurrentCity(TicketDataCache.getInstance().currentCity
						.getCityCode())) {
					request.setJqjd(String.valueOf(VeApplication.mlontitude));
					request.setJqwd(String.valueOf(VeApplication.mlatitude));
				}
			}
		}
		if(errorLayout!=null&&viewPager!=null){
			// Shows a 30×30 loading image in the error layout while the query runs, in embedded
			// mode only.
			errorLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		}
		new ProgressDialog(getActivity(), false, true)
				.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType())
								.SCENERY_B2C_queryHotScenic(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								// Overwrites the shared response, so clicks immediately index into
								// this new list.
								response = PraseUtils.parseJson(result,
										NearSceneryResponse.class);
								if (response.isSuccess()) {
									// The adapter receives the city code that was actually sent,
									// which may be null.
									mAdapter.setCsbh(request.getCsbh());
									if (response.getJqjh() != null
											&& response.getJqjh().size() > 0) {
										// The tip stays hidden for real hot results; only the
										// fallback path shows it.
										SetViewUtils.setVisible(tip_tv, false);
										// Clears the old child views before the adapter is
										// refilled.
										recyclerView_gridView_hot.removeAllViews();
										mAdapter.resreshHotrecommendView(response.getJqjh());
										if (viewPager != null) {
											errorLayout.setSuccessViewShow();
										}
										
									} else {
										// An empty hot list falls back to the city/nearby query
										// with the same request, so the fallback inherits the same
										// city and coordinates.
										requestAroundScenery(request);
									}
								} else {
									requestAroundScenery(request);
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// On network failure, the list is cleared in both modes. The error
								// message is shown only when the activity is still alive and the
								// fragment is embedded.
								recyclerView_gridView_hot.removeAllViews();
								if(getActivity()!=null&&!getActivity().isFinishing()){
									if(viewPager!=null){
										if (CommonlyLogic
												.isNetworkConnected(getActivity())) {
											errorLayout.setFailViewShowMesage(
													R.mipmap.system_exception,
													R.string.refresh_data, msg);
										} else {
											errorLayout.setFailViewShowMesage(
													R.mipmap.no_net, "", msg);
										}
									}
								}
							}
						});
	}

	/**
	 * Does nothing when no currentCity is cached, leaving the previous title.
	 */
	public void refreshView() {
		if (TicketDataCache.getInstance().currentCity != null) {
			SetViewUtils.setView(city_tv, TicketDataCache.getInstance().currentCity
					.getCityName()
					+ "热门");
		}
	}

	/**
	 * Empties the list by handing the adapter a new, empty list.
	 */
	public void clanData() {
		if(mAdapter!=null){
			mAdapter.resreshHotrecommendView(new ArrayList<>());
		}
	}

	/**
	 * Fallback query keyed by the first request's city code and coordinates. Both may be null, for
	 * example when coordinates were not sent for a city other than the current one.
	 */
	private void requestAroundScenery(final HotRecommentRequest initRequest) {
		NearSceneryRequest request = new NearSceneryRequest();
		request.setCsbh(initRequest.getCsbh());
		request.setJd(initRequest.getJqjd());
		request.setWd(initRequest.getJqwd());
		new ProgressDialog(getActivity(), true, true)
				.startNetWork(
						new RequestForJson(VeApplication.getAppTravelType())
								.SCENERY_B2C_queryCityScenic(request.toXML()),
						new ProgressDialog.HpptRequestCallBackImpl() {

							@Override
							public String onSuccess(String result) {
								response = PraseUtils.parseJson(result,
										NearSceneryResponse.class);
								if (response.isSuccess()) {
									if (response.getJqjh() != null
											&& !response.getJqjh().isEmpty()) {
										// The tip is shown to mark these results as the fallback
										// list rather than hot ones.
										SetViewUtils.setVisible(tip_tv, true);
										recyclerView_gridView_hot.removeAllViews();
										mAdapter.resreshHotrecommendView(response.getJqjh());
										if (viewPager != null) {
											errorLayout.setSuccessViewShow();
										}
									
									} else {
										if (viewPager != null) {
											// A successful but empty fallback shows the no-data
											// message in embedded mode and leaves the list as it
											// was.
											errorLayout.setFailViewShowMesage(R.mipmap.no_data,"抱歉，没有查询到结果！");
										}
									}
								} else {	
									// An unsuccessful answer hides the tip and clears the list in
									// both modes; the system-error message appears only when
									// embedded.
									SetViewUtils.setVisible(tip_tv, false);
									recyclerView_gridView_hot.removeAllViews();
									if (viewPager != null) {
										errorLayout.setFailViewShowMesage(R.mipmap.system_wrong,"系统异常，请稍后再试！");
									}
								}
								return null;
							}

							@Override
							public void onFailure(HttpException error,
									String msg, ProgressDialog dialog) {
								// Unlike the hot query's failure path, this one updates
								// errorLayout even when there is no pager.
								if(getActivity()!=null&&!getActivity().isFinishing()){
								if (CommonlyLogic
										.isNetworkConnected(getActivity())) {
									errorLayout.setFailViewShowMesage(
											R.mipmap.system_exception,
											R.string.refresh_data, msg);
								} else {
									errorLayout.setFailViewShowMesage(
											R.mipmap.no_net, "", msg);
									// When offline, an extra "去设置" button is added that calls
									// CommonlyLogic.jumpActivity.
									errorLayout.setOtherButtonOnclickListener("去设置", new ContentErrorLayoutInterface() {
										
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

}
