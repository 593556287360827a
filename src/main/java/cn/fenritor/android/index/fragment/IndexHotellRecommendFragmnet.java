/*
 * Shows a short, non-scrolling list of recommended hotels for the current travel city, usually as
 * one page of an outer ViewPagerForScrollView. Callers start loading through refreshView. If
 * TravelCache has no city yet, refreshPlace looks up nearby places from the app's stored
 * coordinates, caches the first result and then calls refreshHotelData. refreshHotelData fills the
 * hotel list request with paging and city, chooses one of two endpoints by model, and then either
 * fills the adapter or shows a message in ContentErrorLayout. Nothing loads until onCreateView has
 * run initWidget, because refreshHotelData returns early while contentLayout is null.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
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
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.adapter.HotelListDataAdapterIndex;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.hotel.response.HotelListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public class IndexHotellRecommendFragmnet extends BaseFragment {
	private ContentErrorLayout contentLayout;
	private RecyclerView listView;
	private int total;
	private HotelListDataAdapterIndex adapter;
	/**
	 * Registered with the outer pager in onViewCreated so the pager can find this page's view.
	 */
	RelativeLayout net_layout;
	ViewPagerForScrollView viewPager;
	/**
	 * Page size sent with every hotel request; refreshHotelData overwrites the 20 set in
	 * initWidget with this value.
	 */
	private final int count = 20;
	/**
	 * Taken once from HotelCache when the fragment is built; initWidget and refreshHotelData
	 * change it in place before each toXML call.
	 */
	private GetHotelListRequest request = HotelCache.getInstance().getHotelListRequest();
	/**
	 * List mode. 0 or 3 uses the general hotel-list endpoint; any other value is sent as xyjdlx to
	 * the getHotelList_xyjdlb endpoint. The MODEL argument can override the default of 0.
	 */
	int model;
	/**
	 * 1-based page number from the two-argument constructor; for example, modle 2 registers
	 * net_layout at pager position 1.
	 */
	int modle;

	public IndexHotellRecommendFragmnet() {
		super();
		model = 0;
	}

	/**
	 * A non-null pager also turns on the empty-result and error messages in refreshHotelData.
	 */
	public IndexHotellRecommendFragmnet(int fragmentNumber,ViewPagerForScrollView viewPagerForScrollView) {
		super();
		model = 0;
		this.modle =  fragmentNumber;
		this.viewPager = viewPagerForScrollView;

	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
		// Read before initWidget so that the adapter is built with the final model value.
		if (getArguments() != null) {
			model = getArguments().getInt("MODEL", 0);
		}
		View view = inflater.inflate(R.layout.hotel_list_data_fragment_index, container, false);
		initWidget(view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The RecyclerView never scrolls on its own, so scrolling is left to whatever view
		// contains it.
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity()) {
			@Override public boolean canScrollVertically() {
				return false;
			}
		};
		listView.setLayoutManager(linearLayoutManager);
		listView.setVerticalScrollBarEnabled(false);
		// Fragments made with the no-argument constructor have no pager and skip this
		// registration.
		if (viewPager != null) {
			viewPager.setObjectForPosition(net_layout,modle - 1);
		}
	}

	private void initWidget(View view) {
		contentLayout = (ContentErrorLayout) view.findViewById(R.id.hotel_list_data_fragment_content_layout);
		listView = (RecyclerView) view.findViewById(R.id.hotellist_data_hot_recycle);
		net_layout = (RelativeLayout) view.findViewById(R.id.hotel_list_data_fragment_net_layout);
		contentLayout.init(listView, 1);
		adapter = new HotelListDataAdapterIndex(getActivity(), model);
		// Prepares the first page: start 0, check-in today and check-out one day later, both as
		// VeDate formats them.
		request.setStart(0);
		request.setCount(20);
		request.setRzrq(VeDate.getStringDateShort());
		request.setLdrq(VeDate.getNextDay(VeDate.getStringDateShort(), "1"));
		listView.setAdapter(adapter);
		listView.setFocusable(false);
		listView.setFocusableInTouchMode(false);
		// Retry always reloads from the first row and passes isAdd false.
		contentLayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
			@Override
			public void doButtonOnclick() {
				refreshHotelData(false, 0);
			}
		});
		view.findViewById(R.id.hotel_list_data_fragment_backtotop).setVisibility(View.GONE);
	}

	public int getTotal() {
		return total;
	}



	/**
	 * Passes isAdd and start through unchanged. When no city is cached, the hotel load only
	 * happens if the nearby-place lookup succeeds.
	 */
	public void refreshView(final boolean isAdd, final int start) {
		if (TravelCache.getInstance().cityContent == null) {
			refreshPlace(isAdd, start);
		} else {
			refreshHotelData(isAdd, start);
		}
	}

	private void refreshPlace(final boolean isAdd, final int start) {
		final CityContent currentCity = new CityContent();
		// 取缓存中的酒店历史城市
		if (StringUtils.isBlank(currentCity.getCityName()) || StringUtils.isBlank(currentCity.getCityId())) {
			currentCity.setCityName(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME"));
			currentCity.setCityId(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
			currentCity.setCityCode(SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE"));
		}

		// A separate nearby-place request that shadows the hotel request field; jd gets the
		// longitude and wd the latitude.
		GetNearPlaceRequest request = new GetNearPlaceRequest();
		request.setJd(String.valueOf(VeApplication.mlontitude));
		request.setWd(String.valueOf(VeApplication.mlatitude));
		request.setYwlx("1");
		HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
			@Override public void requestSuccess(BaseResponse baseResponse) {
				if (baseResponse instanceof GetNearPlaceResponse) {
					//得到周边城市
					GetNearPlaceResponse getNearPlaceResponse = (GetNearPlaceResponse) baseResponse;
					List<Dzdx> getNearPlaceDxList = getNearPlaceResponse.getDzjh();
					if (getNearPlaceDxList != null && !getNearPlaceDxList.isEmpty()) {
						// Only the first returned place is used. Its csbh becomes both id and
						// code, and it is cached in TicketDataCache and TravelCache so later
						// refreshView calls skip this lookup.
						Dzdx currentCityDx = getNearPlaceDxList.get(0);
						if (currentCityDx != null) {
							currentCity.setCityName(currentCityDx.getCsmc());
							currentCity.setCityId(currentCityDx.getCsbh());
							currentCity.setCityCode(currentCityDx.getCsbh());
							TicketDataCache.getInstance().cityContent = currentCity;
							TravelCache.getInstance().cityContent = currentCity;
							refreshHotelData(isAdd, start);
						}
					}
				}
			}

			// On failure no city is cached and no hotel request is sent.
			@Override public void requestFail() {

			}

			@Override public void loading() {

			}
		});
	}
   //重新查询酒店
	public void refreshHotelData(final boolean isAdd, int start) {
		// Loads only when product code 0300 is open in CacheData, the code the menu fragment gives
		// its hotel entry; otherwise the else branch shows a not-opened notice.
		if(CacheData.isOpenCurrentProduct("0300")){
		// Stops before initWidget has run or while the activity is finishing, because both the
		// layout and the activity are needed for the request dialog.
		if (contentLayout == null || getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		request.setStart(start);
		request.setCount(count);
		// Needs TravelCache's city to be set; refreshView makes sure of this by going through
		// refreshPlace first.
		request.setSzcs(TravelCache.getInstance().cityContent.getCityId());
		RequestParams params;
		if (model == 0 || 3 == model) {
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList(request.toXML());
		} else {
			request.setXyjdlx(String.valueOf(model));
			params = new RequestForJson(VeApplication.getAppTravelType()).getHotelList_xyjdlb(request.toXML());
		}
		contentLayout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		ProgressDialog progressDialog = new ProgressDialog(getActivity(), false);
		progressDialog.startNetWork(params, new ProgressDialog.HpptRequestCallBackImpl() {
			@Override public String onSuccess(String result) {
				// The reply can arrive after the screen has closed; returning early avoids
				// touching views of a finished activity.
				if (getActivity() == null || getActivity().isFinishing()) {
					return null;
				}

				contentLayout.setSuccessViewShow();
				HotelListResponse hotelListResponse = PraseUtils.parseJson(result, HotelListResponse.class);
				if (hotelListResponse.isSuccess()) {
					if (hotelListResponse.getJdjh() != null&&!hotelListResponse.getJdjh().isEmpty()) {
						// isAdd is passed straight to the adapter together with the non-empty
						// hotel list.
						adapter.refresh(hotelListResponse.getJdjh(), isAdd);
					} else {
						// Empty or failed results show a message only inside a pager; otherwise
						// the current list stays as it is.
						if (viewPager != null) {
							contentLayout.setFailViewShowMesage(R.mipmap.no_data, "抱歉，没有查询到结果！");
						}
					}
				} else {
					if (viewPager != null) {
						contentLayout.setFailViewShowMesage(R.mipmap.system_wrong, "系统异常，请稍后再试！");
					}
				}
				return null;
			}

			@Override public void onFailure(HttpException httpException, String errorMessage, ProgressDialog progressDialog) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}

				// Uses a refresh-labelled error view when the device is online and a no-network
				// image when it is offline; the other button is cleared in both cases.
				if (CommonlyLogic.isNetworkConnected(getActivity())) {
					contentLayout.setFailViewShowMesage(R.mipmap.system_exception, R.string.refresh_data, errorMessage);
				} else {
					contentLayout.setFailViewShowMesage(R.mipmap.no_net, "", errorMessage);
				}
				contentLayout.setOtherButtonOnclickListener("", null);
			}
		});
		}else{
			// The not-opened notice also needs both the pager and the inflated layout.
			if (viewPager != null && contentLayout != null) {
			contentLayout.setFailViewShowMesage(R.mipmap.no_data, "该产品尚未开通，请联系客服！！！");
		}
	}
	}

	/**
	 * Returns the adapter's current hotels; initWidget must have created the adapter first.
	 */
	public ArrayList<Hotel> getData() {
		return adapter.getListData();
	}

	/**
	 * Empties the list by refreshing with an empty list and isAdd false; does nothing before the
	 * adapter exists.
	 */
	public void clanData() {
		if (adapter != null) {
			adapter.refresh(new ArrayList<Hotel>(), false);
		}
	}

}
