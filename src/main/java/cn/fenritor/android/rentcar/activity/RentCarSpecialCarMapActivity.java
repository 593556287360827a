/*
 * Screen where the user picks a location by dragging a Baidu map under a marker, by typing a
 * keyword, or from stored history, and where tapping the current-address text returns the marker's
 * point to the caller as a HotelPoi. initWidget reads the starting Dzdx from the intent, or falls
 * back to a default city, builds the map only when that Dzdx has coordinates, and wires every
 * listener. When a map drag ends, mapMoveSearch sends the shared nearPlaceRequest and fills the
 * info window, the address text and the bottom list. Typing rewrites the same request, the text
 * length decides whether the map, the history or the search results are shown, and two or more
 * characters start refreshShow. Picking a city through CityListActivity (request code 103) updates
 * both requests and switches between the map and the history view.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.request.PoiListRequest;
import cn.fenritor.android.hotel.response.NearLocationResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentLayout;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.rentcar.adapter.RentcarSearchAdapter;
import cn.fenritor.android.rentcar.entity.RentCarSearchHistory;
import cn.fenritor.android.rentcar.fragment.RentCarSelectCommonAddressFragment;
import cn.fenritor.android.rentcar.logic.SearchLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.special_car_map_layout)
public class RentCarSpecialCarMapActivity extends BaseActivity {
	
	@ViewInject(R.id.special_car_map_surrounding_place)
	private LinearLayout surrounding_place;
	
	@ViewInject(R.id.special_car_map_mapview_layout)
	private LinearLayout mapview_layout;
	
	@ViewInject(R.id.special_car_map_location_img)
	ImageView location_img;

	@ViewInject(R.id.special_car_poi_search)
	private ClearEditText special_car_poi_search;

	@ViewInject(R.id.special_car_poi_search_content)
	private ContentLayout special_car_poi_search_content;

	@ViewInject(R.id.special_car_poi_bottom_listview)
	private ListView special_car_poi_bottom_listview;

	@ViewInject(R.id.special_car_poi_history_listview)
	ListView poi_history_listview;

	@ViewInject(R.id.special_car_poi_history_layout)
	LinearLayout poi_history_layout;

	@ViewInject(R.id.special_car_poi_local_city)
	private TextView local_city;

	@ViewInject(R.id.special_car_poi_local_city_rly)
	RelativeLayout local_city_rly;

	@ViewInject(R.id.special_car_poi_bottom_current)
	private TextView special_car_poi_bottom_current;
	

	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Marker mMarker;

	/**
	 * The three list adapters share one class; the last constructor argument selects a mode: 2 for
	 * the bottom nearby list, 0 for the history list and 1 for the keyword results.
	 */
	private RentcarSearchAdapter bottomPoiAdapter;
	private RentcarSearchAdapter poiHistoryAdapter;
	private RentcarSearchAdapter poiAdapter;

	private CityContent currentCity;

	/**
	 * Holds the typed text and the city id; of these, only the typed text is read back here, in
	 * the not-found message.
	 */
	private PoiListRequest request = new PoiListRequest();

	/**
	 * Shared by keyword search and map-move search, so each sets its own type before sending:
	 * afterTextChanged sets "3" and mapMoveSearch sets "2", and the last writer wins.
	 */
	private GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
	
	/**
	 * Starting location: taken from the intent by initJump, otherwise a default with only a city
	 * id and name. onActivityResult may replace it with the cached location.
	 */
	private Dzdx locationResponse;
	
	GeoCoder mSearch = null;

	@Override
	public void initWidget() {
		// currentCity has to exist before initJump runs, because initJump writes the starting city
		// into it.
		currentCity = new CityContent();
		initJump();
		RentCarSelectCommonAddressFragment fragment = new RentCarSelectCommonAddressFragment();
		Bundle bundle = new Bundle();
		// initJump has already run, so the fragment gets the resolved starting location, including
		// the default when the intent had none.
		bundle.putSerializable("DZDX", locationResponse);
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().replace(R.id.rent_special_car_common_address_layout, fragment).commit();
		// After initJump this is never null. The real split is whether both coordinates are
		// present: with them the map is built and the marker placed; without them the search
		// content is hidden and the history list is shown.
		if(locationResponse != null){
			if(StringUtils.isNotBlank(locationResponse.getLon()) && StringUtils.isNotBlank(locationResponse.getLat())){
				initMap();	
				// initOverlay takes longitude first, unlike mapMoveSearch and movelMarker, which
				// take latitude first.
				initOverlay(Double.parseDouble(locationResponse.getLon()), Double.parseDouble(locationResponse.getLat()));
			}else{
				SetViewUtils.setVisible(special_car_poi_search_content, false);
				SetViewUtils.setVisible(poi_history_layout, true);
			}
		}
		
		bottomPoiAdapter = new RentcarSearchAdapter(null, RentCarSpecialCarMapActivity.this, 2); 
		special_car_poi_bottom_listview.setAdapter(bottomPoiAdapter);
		
		poiHistoryAdapter = new RentcarSearchAdapter(null, RentCarSpecialCarMapActivity.this, 0);
		poi_history_listview.setAdapter(poiHistoryAdapter);
		ListView listView = new ListView(this);
		// The ContentLayout hosts a plain ListView created here, and the search results adapter is
		// attached to that list.
		special_car_poi_search_content.init(listView);
		poiAdapter = new RentcarSearchAdapter(null, this, 1);
		listView.setAdapter(poiAdapter);
		
		location_img.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarMapActivity.class);
				backToLocation();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		
		special_car_poi_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit and copies the text into both requests before the visibility
				// switch below.
				request.setValue(special_car_poi_search.getText().toString());
				nearPlaceRequest.setGjz(special_car_poi_search.getText().toString());
				nearPlaceRequest.setYwlx("3");
				// Text length picks the visible view. Empty shows the map, one character shows the
				// history, and two or more show the search results and start a search. For
				// example, typing "a" shows the history and "ab" triggers refreshShow.
				SetViewUtils.setVisible(special_car_poi_search_content, s.length() > 1);
				SetViewUtils.setVisible(poi_history_layout, 1 == s.length());
				SetViewUtils.setVisible(mapview_layout, s.length() == 0);
				if(s.length() > 1){
					refreshShow();
				}
			}
		});
		
		// mBaiduMap is set only by initMap, so without starting coordinates none of the map
		// listeners, the initial search or the city label below are set up.
		if(mBaiduMap != null){
			mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
				
				@Override
				public void onMapStatusChangeStart(MapStatus arg0) {
					mBaiduMap.hideInfoWindow();
				}
				
				// While the map moves, the marker is moved to the new centre each time, so it
				// stays over the centre.
				@Override
				public void onMapStatusChange(MapStatus mapStatus) {
					LatLng latLng = mapStatus.target;
					double lat = latLng.latitude;
					double lon = latLng.longitude;
					movelMarker(lat,lon);
				}
				
				// The lookup is sent only when a move finishes, not on every intermediate change.
				@Override
				public void onMapStatusChangeFinish(MapStatus mapStatus) {
					LatLng latLng = mapStatus.target;
					double lat = latLng.latitude;
					double lon = latLng.longitude;
					mapMoveSearch( lat, lon);
				}
			});
			// Sends the first lookup for the starting point so the info window and the bottom list
			// are filled before any drag.
			if(StringUtils.isNotBlank(locationResponse.getLat()) && StringUtils.isNotBlank(locationResponse.getLon())){
				mapMoveSearch(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()));
			}
			SetViewUtils.setView(local_city, locationResponse.getCsmc());
		}
		special_car_poi_bottom_current.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarMapActivity.class);
				// Only the address text is put into the response before it is converted; the
				// coordinates come from the marker. Without a marker the tap does nothing beyond
				// the tracking calls.
				NearLocationResponse nearLocationResponse = new NearLocationResponse();
				nearLocationResponse.setArn(special_car_poi_bottom_current.getText().toString());
				if(mMarker != null){
					HotelPoi poi = nearLocationResponse.changToPOI(mMarker.getPosition().longitude,mMarker.getPosition().latitude);
					doChoose(poi);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		local_city_rly.setOnClickListener(new View.OnClickListener() {
			
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, RentCarSpecialCarMapActivity.class);
				Intent intent = new Intent(RentCarSpecialCarMapActivity.this, CityListActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("MODEL", 6);
				bundle.putString("TOPVIEW_TITLE", "选择城市");
				// The current city is handed over both in the bundle and through
				// SpecialCache.poiCity. The result comes back in onActivityResult under the same
				// request code, 103.
				bundle.putSerializable("CURRENT_CITY", currentCity);
				SpecialCache.getInstance().poiCity = currentCity;
				intent.putExtras(bundle);
				startActivityForResult(intent, 103);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		getCarHistory();
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only results from the city picker with data are handled; a cancelled pick with no data
		// leaves everything unchanged.
		if (null != data && requestCode == 103) {
			currentCity = (CityContent) data.getSerializableExtra("cityContent");
			if (null != currentCity) {
				SetViewUtils.setView(local_city, currentCity.getCityName());
				request.setCityId(currentCity.getCityId());
				nearPlaceRequest.setCsbh(currentCity.getCityId());
				Dzdx loactionResponse = SpecialCache.getInstance().getLoactionResponse();
				if(loactionResponse != null){
					// The chosen city is compared with the cached device location's city. On a
					// match the map is shown again; otherwise the map and nearby list are hidden
					// and the history view takes over.
					if(currentCity.getCityId().equals(loactionResponse.getCsbh())){
						SetViewUtils.setVisible(mapview_layout, View.VISIBLE);
						SetViewUtils.setVisible(surrounding_place, View.VISIBLE);
						SetViewUtils.setVisible(poi_history_layout, View.INVISIBLE);
						// If the starting location came from another city, it is replaced by the
						// cached location and the marker is placed again at those coordinates.
						// When no map was built, initOverlay has no marker icon and does nothing.
						if(!locationResponse.getCsbh().equals(loactionResponse.getCsbh())){
							locationResponse = SpecialCache.getInstance().getLoactionResponse();
							initOverlay(Double.parseDouble(locationResponse.getLon()), Double.parseDouble(locationResponse.getLat()));
						}
					}else{
						SetViewUtils.setVisible(mapview_layout, View.INVISIBLE);
						SetViewUtils.setVisible(surrounding_place, View.INVISIBLE);
						SetViewUtils.setVisible(poi_history_layout, View.VISIBLE);
						// In another city, an existing search text of two or more trimmed
						// characters is searched again with the new city id; otherwise the history
						// for the new city is loaded.
						if(StringUtils.isNotBlank(special_car_poi_search.getTextTrim()) && special_car_poi_search.getTextTrim().length() > 1){
							refreshShow();
						}else{
							getCarHistory();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Assumes the marker and the map exist; it is only reached from the map listener and from
	 * backToLocation, which checks both.
	 */
	private void movelMarker(double lat, double lon){
		LatLng point = new LatLng(lat,lon);
		mMarker.setPosition(point);
		mBaiduMap.hideInfoWindow();
	}
	
	private void mapMoveSearch(double lat,double lon){
		LatLng point = new LatLng(lat,lon);
		// A fresh popup view is inflated on each call and captured by the callback, which writes
		// the loading, result or failure text into it and shows the window again each time.
		View view = View.inflate(this, R.layout.special_car_map_pop, null);
		TextView textView = (TextView) view.findViewById(R.id.special_car_map_pop_title);
		//初始化info窗口
		InfoWindow mInfoWindow = new InfoWindow(view, point, -(int)getResources().getDimension(R.dimen.dp_51));  
        //显示信息框
        mBaiduMap.showInfoWindow(mInfoWindow);
        nearPlaceRequest.setJd(String.valueOf(lon));
        nearPlaceRequest.setWd(String.valueOf(lat));
        nearPlaceRequest.setYwlx("2");
        // The request carries this point's coordinates and type "2", overwriting what a keyword
        // search left in the shared request.
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
			@Override
			public void requestSuccess(BaseResponse response) {
				if(null != response && response instanceof GetNearPlaceResponse){
					GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) response;
					List<Dzdx> dzdxs = nearPlaceResponse.getDzjh();
					if(null != dzdxs && !dzdxs.isEmpty()){
						// Only the first result fills the popup title and the bottom address text.
						// The popup gets getDbm, and the bottom text gets getDz followed by
						// getDbm.
						Dzdx dzdx = dzdxs.get(0);
						String jd = dzdx.getDz();
						String wd = dzdx.getDbm();
						SetViewUtils.setView(textView, dzdx.getDbm());
						mBaiduMap.showInfoWindow(mInfoWindow);
						SetViewUtils.setView(special_car_poi_bottom_current, jd + wd);
						
						try {
							double dz = Double.parseDouble(dzdx.getGdlat());
							double dw = Double.parseDouble(dzdx.getGdlon());
							
							if(mMarker.getPosition().latitude == dz){
								dz = mMarker.getPosition().longitude;
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						ArrayList<RentCarSearchHistory> histories = new ArrayList<RentCarSearchHistory>();
						// The bottom list is filled only when there are at least two results, and
						// then it holds all of them, the first included; a single result leaves
						// the list empty.
						if(dzdxs.size() > 1){
							for (int i = 0; i < dzdxs.size(); i++) {
								histories.add(dzdxs.get(i).changeToRent());
							}
						}
						bottomPoiAdapter.refreshHistory(histories);
					}else{
						// An empty result list is shown with the same retry message as a failed
						// request.
						SetViewUtils.setView(textView, "定位失败,请重试!");
						mBaiduMap.showInfoWindow(mInfoWindow);
					}
				}	
			}
			
			@Override
			public void requestFail() {
				SetViewUtils.setView(textView, "定位失败,请重试!");
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
			
			@Override
			public void loading() {
				SetViewUtils.setView(textView, "定位中...");
				mBaiduMap.showInfoWindow(mInfoWindow);
			}
		});
		
	}

	private void initJump() {
		// With no location in the intent, a default holding only a city id and name is used, so
		// the map is never built and the history view is shown.
		locationResponse = (Dzdx) getIntent().getSerializableExtra("NearLocationResponse");
		if(locationResponse == null){
			locationResponse = new Dzdx();
			locationResponse.setCsbh("10458");
			locationResponse.setCsmc("武汉");
		}
		request.setCityId(locationResponse.getCsbh());
		nearPlaceRequest.setCsbh(locationResponse.getCsbh());
		currentCity.setCityId(locationResponse.getCsbh());
		currentCity.setCityName(locationResponse.getCsmc());
		SetViewUtils.setView(local_city, currentCity.getCityName());
	}
	
	BitmapDescriptor markerIcon;
	/**
	 * Does nothing until initMap has created markerIcon. The draggable marker is placed with a
	 * grow animation, and timer then centres the map on it.
	 */
	public void initOverlay(double lon,double lat) {  
        LatLng ll = new LatLng(lat, lon);   
        if(markerIcon != null){
        	MarkerOptions ooA = new MarkerOptions()  
	        .position(ll)  
	        .icon(markerIcon)
	        .zIndex(9) 
	        .draggable(true); 
	        ooA.animateType(MarkerOptions.MarkerAnimateType.grow);  
	        mMarker = (Marker) (mBaiduMap.addOverlay(ooA)); 
	        timer(lon,lat);  
        }
    }  

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		// mMapView exists only when initMap ran; otherwise the map lifecycle calls are skipped.
		if (mMapView != null) {
			mMapView.onPause();
		}
		super.onPause();
		ActivityInfo.endPauseActivity(this.getClass().getName());
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		if (mMapView != null) {
			mMapView.onResume();
		}
		super.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	@Override
	protected void onDestroy() {
		if (mMapView != null) {
			mMapView.onDestroy();
		}
		super.onDestroy();
		// The marker icon is released only after the map view has been destroyed.
		if (markerIcon != null) {
			markerIcon.recycle();
		}
	}
	
	private void initMap(){
		SDKInitializer.initialize(VeApplication.getAppContext());
		
		mSearch = GeoCoder.newInstance();
		
		MapStatus ms = null;
		// When the app has a device location, the start target is the intent's coordinates, not
		// the device ones; otherwise a fixed point is used.
		if(VeApplication.mlatitude != 0.0 && VeApplication.mlontitude != 0.0){
			 ms = new MapStatus.Builder().zoom(14f)  
  		        .target(new LatLng(Double.parseDouble(locationResponse.getLat()), Double.parseDouble(locationResponse.getLon()))).build();  
		}else{
			 ms = new MapStatus.Builder().zoom(14f)  
	     	        .target(new LatLng(39.904965,116.327764)).build();  
		}
		
		// 构建BaiduMapOptions
        BaiduMapOptions mapOptions = new BaiduMapOptions();
     // 隐藏缩放控件  
        mapOptions.zoomControlsEnabled(false);  
        mapOptions.mapStatus(ms);  
		
		mMapView = new MapView(RentCarSpecialCarMapActivity.this,mapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		mapview_layout.addView(mMapView);
		
		markerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark_hotel);
		
		if(mMapView != null){
			mBaiduMap = mMapView.getMap(); 
			// The map is zoomed to 17 once it exists, replacing the zoom of 14 set in the options.
			MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(17);
			mBaiduMap.setMapStatus(u);
			// 开启定位图层  
			mBaiduMap.setMyLocationEnabled(true);  
			
			UiSettings uiSettings = mBaiduMap.getUiSettings();
			uiSettings.setCompassEnabled(true);
			try {
				// Starting the shared location client may throw; the exception is only printed so
				// the map still builds.
				VeApplication.mLocationClient.start();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private void refreshShow(){
		// The loading animation replaces the left drawable of the search field. The cast below
		// needs that resource to be an AnimationDrawable.
		refreshSearchDrawable(R.drawable.search_loading_anim);
		AnimationDrawable anim = (AnimationDrawable) special_car_poi_search.getCompoundDrawables()[0];
		anim.start();
		special_car_poi_search_content.showContentView();
		SearchLogic.refreshLocaCity(RentCarSpecialCarMapActivity.this, nearPlaceRequest, true, new HotelInter.LocationCallBack() {
			
			@Override
			public void requestSuccess(BaseResponse response) {
				anim.stop();
				if(null != response && response instanceof GetNearPlaceResponse){
					GetNearPlaceResponse nearPlaceResponse = (GetNearPlaceResponse) response;
					List<Dzdx> dzdxs = nearPlaceResponse.getDzjh();
					ArrayList<RentCarSearchHistory> histories = new ArrayList<RentCarSearchHistory>();
					// Each result is converted to a history row, and the keyword is passed along
					// with the list. No results clear the list and show a not-found message
					// quoting the typed text.
					if(null != dzdxs && !dzdxs.isEmpty()){
						for (Dzdx dzdx : dzdxs) {
							histories.add(dzdx.changeToRent());
						}
						poiAdapter.refreshHistory(histories, nearPlaceRequest.getGjz());
					}else{
						poiAdapter.refreshHistory(histories);
						special_car_poi_search_content.showInfoMessage("很抱歉未找到您输入的地标["+request.getValue()+"]，请输入其他关键地标，比如，小区、大厦、学校、医院、酒店、地铁站、公交站、加油站等地标名称。");
					}
				}
			}
			
			// A failed search only stops the spinner and leaves the previous results in place.
			@Override
			public void requestFail() {
				anim.stop();
			}

			@Override
			public void loading() {
			}
		});
	}
	
	private void refreshSearchDrawable(int drawable){
		Drawable anim = getResources().getDrawable(drawable);
		// setCompoundDrawables uses the drawable's own bounds, so they are set to its minimum size
		// first; without bounds the icon would not be drawn.
		anim.setBounds(0, 0, anim.getMinimumWidth(), anim.getMinimumHeight());
		special_car_poi_search.setCompoundDrawables(anim, null, null, null);
	}
	
	public void timer(final double lon,final double lat) {
		// The Handler is created on the calling thread, so the runnable runs there and can touch
		// the map.
		Handler handler = new Handler();
		handler.postAtTime(new Runnable() {
			@Override
			public void run() {
				// The map is moved only when both values are above zero, so a zero or negative
				// coordinate leaves the map and the marker where they are.
				if(lon>0 && lat>0){
					LatLng ll = new LatLng(lat, lon);   
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					mBaiduMap.animateMapStatus(u);
					mMarker.setPosition(ll);
				}
			}
		}, 1000);
	}
	
	private void doChoose(HotelPoi poi){
		Intent intent = new Intent();
		intent.putExtra("POI", poi);
		// Sends the chosen point back under the "POI" extra with result code 100 and closes the
		// screen.
		setResult(100, intent);
		finish();
	}
	
	public void getCarHistory() {
		// The query object carries the current city id, when there is one, and model "1"; the rows
		// read from the local database replace the history list.
		RentCarSearchHistory histories = new RentCarSearchHistory();
		if(null != currentCity)
			histories.setCsbh(currentCity.getCityId());
		histories.setModel("1");
		ArrayList<RentCarSearchHistory> list = VeDbUtils.getCarPoiHistory(histories);
		poiHistoryAdapter.refreshHistory(list);
	}
	
	
	public void backToLocation(){
		// Both values at 0.0 mean no device location yet, and the button then does nothing.
		// Without a map and marker the button also does nothing.
		if(mBaiduMap != null && mMarker != null && VeApplication.mlatitude != 0.0 && VeApplication.mlontitude != 0.0){
			// The marker is moved first, then the popup and lookup run for the device position,
			// and timer then centres the map there. movelMarker and mapMoveSearch take latitude
			// first, while timer takes longitude first.
			movelMarker(VeApplication.mlatitude, VeApplication.mlontitude);
			mapMoveSearch(VeApplication.mlatitude, VeApplication.mlontitude);
			timer(VeApplication.mlontitude,VeApplication.mlatitude);
		}
	}
}
