/*
 * Lets the user choose a hotel-search keyword from grouped district categories, a nearby-place
 * search, or a list of earlier searches. District data is fetched from the network on every open,
 * with no cache, and split into named groups in a fixed order for an expandable list. Typing in
 * the title search box calls refreshShow, which switches between the district list and the place
 * list and sends the near-place query using one shared poiSearchRequest. The history list is
 * hidden while results are shown and shown again when a search finds nothing or fails. Submit
 * records the trimmed text in the history singleton, then returns it under SEARCH_KEY with result
 * code 100.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.utils.MyListView;
import cn.fenritor.android.hotel.adapter.HotelDisrictAdater;
import cn.fenritor.android.hotel.adapter.HotelPOIAdapter;
import cn.fenritor.android.hotel.adapter.KeyWordHistoryAdater;
import cn.fenritor.android.hotel.bean.DistrictBaseBean;
import cn.fenritor.android.hotel.bean.DistrictBean;
import cn.fenritor.android.hotel.bean.DistrictGroupBean;
import cn.fenritor.android.hotel.entity.KeyWordHistoryData;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelKeyWordLogic;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_key_word_new_layout)
public class HotelKeyWordNewActivity extends BaseActivity {
	@ViewInject(R.id.hotel_key_word_topview)
	private TopView topview;

	@ViewInject(R.id.hotel_key_word_data_layout)
	private LinearLayout data_layout;
	@ViewInject(R.id.hotel_key_word_contenterror_layout)
	private ContentErrorLayout contenterror_layout;
	@ViewInject(R.id.hotel_key_word_district_listview)
	private PullToRefreshExpandableListView district_listview;
	@ViewInject(R.id.hotel_key_word_poi_listview)
	private MyListView poi_listview;
	@ViewInject(R.id.lv_search_history)
	MyListView lvSearchHistory;

	/**
	 * Stays null until the first successful district response, because getDistrictData creates it
	 * rather than initWidget.
	 */
	private HotelDisrictAdater adapter;
	private HotelPOIAdapter poiAdapter;
	KeyWordHistoryAdater historyAdater;
	ClearEditText poiSearch;
	/**
	 * One request object is reused for every search, and its city and query fields are overwritten
	 * before each call.
	 */
	private GetNearPlaceRequest poiSearchRequest = new GetNearPlaceRequest();

	@Override
	public void initWidget() {
		// Must run first because it assigns poiSearch, which refreshSearchDrawable and refreshShow
		// use without a null check.
		initTopView();
		// The history is read once when the activity is built, so an entry added on submit appears
		// only the next time the activity opens.
		initSearchHistory();
		contenterror_layout.init(data_layout, 1);
		poiAdapter = new HotelPOIAdapter(this);
		poi_listview.setAdapter(poiAdapter);
		refreshView();
	}

	private void initSearchHistory() {
		List<String> historyList = KeyWordHistoryData.getInstance().getHistoryList();
		historyAdater = new KeyWordHistoryAdater(historyList,getActivity());
		lvSearchHistory.setAdapter(historyAdater);
	}

	private void refreshView() {
		// Always goes to the network: this class neither reads nor writes HotelCache district
		// data.
		getDistrictData();
	}

	private void initTopView() {
		// The city id comes from the cached search; refreshShow sets it again before every query.
		poiSearchRequest.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		Log.e("---setCsbh--", poiSearchRequest.getCsbh() + "---");
		poiSearchRequest.setYwlx("3");
		View webtopview = View.inflate(this, R.layout.key_word_top_search, null);
		poiSearch = (ClearEditText) webtopview.findViewById(R.id.key_word_search_et);
		TextView submit = (TextView) webtopview.findViewById(R.id.key_word_search_submit);

		poiSearch.setHint("地标/酒店名称");
		topview.addTitleView(webtopview);

		poiSearch.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Two or more characters start a search and one character does nothing. For
				// example, "a" leaves the view as it is, while "ab" sets Gjz to "ab" and runs
				// refreshShow(2). Clearing the box shows the district list again.
				if (s.length() > 1) {
					poiSearchRequest.setGjz(s.toString());
					refreshShow(2);
				} else if (s.length() == 0) {
					contenterror_layout.setSuccessViewShow();
					refreshShow(1);
				}
			}
		});

		refreshSearchDrawable(R.mipmap.icon_search);

		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, HotelKeyWordNewActivity.class);
				Intent intent = new Intent();
				intent.putExtra("SEARCH_KEY", poiSearch.getTextTrim());
				Log.e("--search--", "" + poiSearch.getTextTrim());
				// The trimmed text is stored before the result is set; no emptiness check is made
				// here.
				KeyWordHistoryData.getInstance().addHistoryData(poiSearch.getTextTrim());
				// The caller must check for result code 100 to read SEARCH_KEY.
				setResult(100, intent);
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
	}

	private void getDistrictData() {
		contenterror_layout.showRequestimg(R.mipmap.requestlittleimg, 30, 30, true);
		HotelKeyWordLogic.getDistrictData(this, HotelCache.getInstance().getCacheSearch().getDesCityId(), new DataCallBack() {

			@Override
			public void execute(String json) {
				// Restores the data view before parsing, so the no-data and error branches below
				// replace it only when they apply.
				contenterror_layout.setSuccessViewShow();
				DistrictBean bean = PraseUtils.parseJson(json, DistrictBean.class);
				if (bean.isSuccess()) {
					// 行政区
					List<DistrictBaseBean> xzq = bean.getXzq();
					// 餐饮
					List<DistrictBaseBean> cy = bean.getCy();
					// 购物
					List<DistrictBaseBean> gw = bean.getGw();
					// 娱乐
					List<DistrictBaseBean> yl = bean.getYl();
					// 大学
					List<DistrictBaseBean> dx = bean.getDx();
					// 机场
					List<DistrictBaseBean> jc = bean.getJc();
					// 地铁站
					List<DistrictBaseBean> dtz = bean.getDtz();
					// 景点
					List<DistrictBaseBean> jd = bean.getJd();
					// 商城百货
					List<DistrictBaseBean> scbh = bean.getScbh();
					// 商业区
					List<DistrictBaseBean> syq = bean.getSyq();
					// 火车站
					List<DistrictBaseBean> hcz = bean.getHcz();
					// 医院
					List<DistrictBaseBean> yy = bean.getYy();
					// 市中心
					List<DistrictBaseBean> szx = bean.getSzx();
					// The display order is fixed by these calls, not by the order of the getters
					// above, and null categories are skipped inside addGroupList.
					List<DistrictGroupBean> data = new ArrayList<>();
					addGroupList(data, xzq, "行政区");
					addGroupList(data, jc, "机场");
					addGroupList(data, hcz, "火车站");
					addGroupList(data, dtz, "地铁站");
					addGroupList(data, syq, "商业区");
					addGroupList(data, cy, "餐饮");
					addGroupList(data, gw, "购物");
					addGroupList(data, yl, "娱乐");
					addGroupList(data, dx, "大学");
					addGroupList(data, jd, "景点");
					addGroupList(data, scbh, "商城百货");
					addGroupList(data, yy, "医院");
					addGroupList(data, szx, "市中心");
					// The list is non-empty whenever at least one category is non-null, even one
					// with no entries. A new adapter is built for each response and the expandable
					// list's indicator and divider are reset with it.
					if (!data.isEmpty() && data.size() > 0) {
						adapter = new HotelDisrictAdater(data, getActivity(), district_listview);
						district_listview.getRefreshableView().setAdapter(adapter);
						district_listview.getRefreshableView().setGroupIndicator(null);
						district_listview.getRefreshableView().setDivider(null);
					} else {
						contenterror_layout.setFailViewShowMesage(R.mipmap.no_data, "暂无数据!");
					}
				} else {
					// Passes the response's Rtp value to the fail view together with the generic
					// service-error text.
					contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror),
							bean.getRtp());
				}
			}
		});
	}

	/**
	 * Adds one group only for a non-null list; an empty list still becomes a group. For example, a
	 * null xzq with a two-item jc adds only the "机场" group, holding 2 items.
	 */
	private void addGroupList(List<DistrictGroupBean> data, List<DistrictBaseBean> list, String type) {
		if (null != list) {
			data.add(new DistrictGroupBean(type, list));
		}
	}

	/**
	 * 刷开关
	 */
	public void refreshShow(int type) {
		// Type 1 shows only the district list and type 2 only the place list; any other value
		// hides both.
		SetViewUtils.setVisible(district_listview, 1 == type);
		SetViewUtils.setVisible(poi_listview, 2 == type);
		poiSearchRequest.setCsbh(HotelCache.getInstance().getCacheSearch().getDesCityId());
		Log.e("---setCsbh--", poiSearchRequest.getCsbh() + "---");
		if (2 == type) {
			// The animated drawable must be installed first, because the cast below relies on
			// index 0 (the left drawable) being that AnimationDrawable.
			refreshSearchDrawable(R.drawable.search_loading_anim);
			final AnimationDrawable searchAnimatedDrawable = (AnimationDrawable) poiSearch.getCompoundDrawables()[0];
			searchAnimatedDrawable.start();
			contenterror_layout.setSuccessViewShow();
			// Uses getNearNewPlace rather than getNearPlace, sending the same shared request.
			HotelLogic.getNearNewPlace(this, poiSearchRequest, new HotelInter.LocationCallBack() {

				@Override
				public void requestSuccess(BaseResponse response) {
					searchAnimatedDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					// A response of any other type only stops the spinner, leaving the lists and
					// history visibility as they were.
					if (response instanceof GetNearPlaceResponse) {
						GetNearPlaceResponse nearPlace = (GetNearPlaceResponse) response;
						if (nearPlace.getDzjh() != null && !nearPlace.getDzjh().isEmpty()) {
							poiAdapter.refresh(nearPlace.formatData(), poiSearch.getTextTrim());
							// History is hidden only when results come back; the empty and fail
							// paths show it again.
							lvSearchHistory.setVisibility(View.GONE);
						} else {
							lvSearchHistory.setVisibility(View.VISIBLE);
							// Clears old results before the not-found message, which echoes the
							// Gjz value that was searched.
							poiAdapter.refresh(new ArrayList());
							contenterror_layout.setFailViewShowMesage(R.mipmap.no_data,
									"很抱歉未找到您输入的地标[" + poiSearchRequest.getGjz() + "]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
						}
					}
				}

				@Override
				public void requestFail() {
					searchAnimatedDrawable.stop();
					refreshSearchDrawable(R.mipmap.icon_search);
					lvSearchHistory.setVisibility(View.VISIBLE);
					contenterror_layout.setFailViewShowMesage(R.mipmap.system_wrong, getResources().getString(R.string.serviceerror));
				}

				@Override
				public void loading() {

				}
			});
		}
	}

	private void refreshSearchDrawable(int resId) {
		Drawable searchDrawable = getResources().getDrawable(resId);
		// Bounds are set from the minimum size because setCompoundDrawables draws using the
		// drawable's existing bounds rather than computing them.
		searchDrawable.setBounds(0, 0, searchDrawable.getMinimumWidth(), searchDrawable.getMinimumHeight());
		poiSearch.setCompoundDrawables(searchDrawable, null, null, null);
	}

	/**
	 * Gives anonymous callbacks, where `this` is the callback object, a way to pass the activity
	 * to adapters.
	 */
	public HotelKeyWordNewActivity getActivity() {
		return HotelKeyWordNewActivity.this;
	}
}
