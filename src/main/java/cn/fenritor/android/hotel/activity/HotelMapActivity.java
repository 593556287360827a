/*
 * Shows hotels on a Baidu map, either a list of hotels passed as "Hts" when TYPE is 1, or one
 * hotel passed as "HOTEL" for other TYPE values. initWidget reads the Intent extras, builds the
 * MapView and picks a starting zoom. The first onResume then places the markers. In list mode each
 * hotel gets an icon marker and a hidden detail-card marker; the cards are shown as the zoom
 * crosses 16 or when a marker is tapped, and tapping a shown card opens that hotel's room list. In
 * single-hotel mode a marker tap passes the hotel's coordinates to HotelMapLogic.jumpMap.
 */
package cn.fenritor.android.hotel.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.entity.HotelMarker;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.ViewCatch;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelMapLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.hotel_map_layout)
public class HotelMapActivity extends BaseActivity implements
		View.OnClickListener, BaiduMap.OnMarkerClickListener,
		OnGetGeoCoderResultListener {

	@ViewInject(R.id.hotel_map_docenter_layout)
	private LinearLayout hotel_map_docenter_layout;
	@ViewInject(R.id.hotel_map_sub_layout)
	private LinearLayout hotel_map_sub_layout;
	@ViewInject(R.id.hotel_map_plus_layout)
	LinearLayout plus_layout;
	@ViewInject(R.id.hotel_map_mapview_layout)
	LinearLayout hotel_map_mapview_layout;
	/**
	 * Mode flag read from the "TYPE" extra; it stays 0 when the Intent has no extras, so neither
	 * the list nor the single-hotel branches run.
	 */
	private int type;
	private MapView mMapView;
	private BaiduMap mBaiduMap;
	private Marker mMarker;
	private Hotel roomListJump;
	GeoCoder mSearch = null;
	/**
	 * 上一次的地图缩放比例
	 */
	private float LastZoomLevel = 0;
	/**
	 * Current target zoom, shared by the plus and minus buttons and refreshed after every gesture
	 * in onMapStatusChangeFinish.
	 */
	private float zoomLevel = 14.0f;
	/**
	 * Zoom threshold above which the detail cards are shown in list mode.
	 */
	private final float criticalValue = 16.0f;
	/**
	 * Running z-index given to each new marker; onMarkerClick reads the z-index back as a position
	 * in htlist and detail_markers.
	 */
	int index;
	int width; // 地图宽度
	int height;// 地图高度
	ViewCatch viewCatch;
	boolean first = true;
	/**
	 * Icon markers, one per hotel in htlist order, visible from the start.
	 */
	ArrayList<HotelMarker> price_markers = new ArrayList<HotelMarker>();
	/**
	 * Detail-card markers in htlist order, hidden until zoom or a tap reveals them.
	 */
	ArrayList<HotelMarker> detail_markers = new ArrayList<HotelMarker>();
	private boolean isfirst = true;
	List<BitmapDescriptor> bitmapDescriptors;
	ArrayList<Hotel> htlist;
	ArrayList<HotelMarker> markers = new ArrayList<HotelMarker>();

	@Override
	public void initWidget() {

		// Must run before initMap, because initMap reads type to decide whether to push the device
		// location.
		initJumpData();
		initMap();

		// Types 2 and 4 zoom close to the single hotel. In list mode a search of type 2 or one
		// with a POI uses 15, otherwise 11 for a wider view; other types keep the default 14 used
		// to build the map.
		if (2 == type || type == 4)
			zoomLevel = 16.0f;
		else if (type == 1) {
			if (HotelCache.getInstance().getCacheSearch().getType() == 2
					|| HotelCache.getInstance().getCacheSearch().getPoi() != null) {
				zoomLevel = 15.0f;
			} else {
				zoomLevel = 11.0f;
			}
		}
		mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(zoomLevel));
		plus_layout.setOnClickListener(this);
		hotel_map_sub_layout.setOnClickListener(this);
		hotel_map_docenter_layout.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		ActivityInfo.resumeActivity(this.getClass().getName());
		super.onResume();
		if (isfirst) {
			isfirst = false;
			// Markers are placed only on the first resume, so returning from the room list does
			// not add duplicate overlays.
			init_show();
		}
		// The MapView must get the activity lifecycle events forwarded by hand, here and in
		// onPause and onDestroy.
		mMapView.onResume();
		ActivityInfo.endResumeTrace(this.getClass().getName());
	}

	private void initJumpData() {
		Bundle bundle = getIntent().getExtras();
		if (bundle == null) {
			return;
		}
		type = bundle.getInt("TYPE", 1);
		if (1 == type) {
			// The list and the icon cache are created only in list mode; other modes leave
			// bitmapDescriptors null, which showLocationOverlay and onDestroy check.
			htlist = (ArrayList<Hotel>) bundle.getSerializable("Hts");
			bitmapDescriptors = new ArrayList<BitmapDescriptor>();
			viewCatch = new ViewCatch();
		} else {
			roomListJump = (Hotel) bundle.getSerializable("HOTEL");
		}
	}

	private void initMap() {
		// The SDK has to be initialised before the GeoCoder and MapView are created.
		SDKInitializer.initialize(VeApplication.getAppContext());
		mSearch = GeoCoder.newInstance();
		MapStatus build = null;
		// A zero latitude or longitude is treated as having no location fix, so the map opens on a
		// fixed fallback coordinate instead.
		if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {

			build = new MapStatus.Builder().target(
					new LatLng(VeApplication.mlatitude,
							VeApplication.mlontitude)).zoom(zoomLevel).build();
		} else {
			build = new MapStatus.Builder().target(
					new LatLng(39.904965, 116.327764)).zoom(zoomLevel).build();
		}
		BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions();
		mBaiduMapOptions.zoomControlsEnabled(false);
		mBaiduMapOptions.mapStatus(build);
		// The MapView is built in code rather than from the layout, so the initial status and the
		// disabled zoom controls can be passed in; it is then added to the container.
		mMapView = new MapView(this, mBaiduMapOptions);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mMapView.setLayoutParams(params);
		hotel_map_mapview_layout.addView(mMapView);
		mBaiduMap = mMapView.getMap();
		mBaiduMap.setOnMarkerClickListener(this);
		mBaiduMap.setMyLocationEnabled(true);
		mBaiduMap.getUiSettings().setCompassEnabled(true);
		mSearch.setOnGetGeoCodeResultListener(this);
		mBaiduMap
				.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
					@Override
					public void onMapStatusChangeStart(MapStatus mapStatus) {
					}

					/**
					 * 缩放拖动旋转改变期间对此回调
					 * 
					 * @param mapStatus
					 *            地图状态改变期间的地图状态
					 */
					@Override
					public void onMapStatusChange(MapStatus mapStatus) {
					}

					/**
					 * 完成改变时。对此回调
					 * 
					 * @param mapStatus
					 *            -地图状态改变结束后的地图状态
					 */
					@Override
					public void onMapStatusChangeFinish(MapStatus mapStatus) {
						// Example: with LastZoomLevel at 15.5 and a gesture ending at 16.5, the
						// cards are shown; going back to 15.8 hides them. A zoom of exactly 16
						// matches neither comparison, so nothing changes.
						zoomLevel = mBaiduMap.getMapStatus().zoom;
						if (1 == type) {
							if (zoomLevel > criticalValue
									&& LastZoomLevel < criticalValue) {
								MarkerVisable(detail_markers, true);
							} else if (zoomLevel < criticalValue
									&& LastZoomLevel > criticalValue) {
								MarkerVisable(detail_markers, false);
							}
						}
						// LastZoomLevel starts at 0, so the first gesture that ends above 16
						// counts as a crossing.
						LastZoomLevel = mapStatus.zoom;
					}
				});
		if (type == 1) {
			navigateTo();
		}

		try {
			// Starting the shared location client may throw; the error is only printed, and the
			// map still works without a fix.
			VeApplication.mLocationClient.start();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private int getCircleSize() {
		// Converts the cached search range string to a circle radius by multiplying by 1000, e.g.
		// "2.5" gives 2500.
		return (int) Arith.mul(Double.valueOf(HotelCache.getInstance()
				.getCacheSearch().getRange()), 1000);
	}

	private void navigateTo() {
		if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
			MyLocationData.Builder builder = new MyLocationData.Builder();
			builder.latitude(VeApplication.mlatitude);
			builder.longitude(VeApplication.mlontitude);
			MyLocationData data = builder.build();
			// Draws the device location dot; skipped when either coordinate is zero.
			mBaiduMap.setMyLocationData(data);
		}
	}

	private void init_show() {
		if (2 == type || type == 4) {
			showLocationOverlay("", true);
		} else if (htlist != null) {
			// Icon markers are added before the detail markers, so the cards draw on top of them.
			initPriceOverlay(htlist);
			initDetailOverlay(htlist);
			MarkerVisable(price_markers, true);
			if (HotelCache.getInstance().getCacheSearch().getType() == 2) {
				// For a search of type 2, a translucent circle of the search range is drawn around
				// the device location.
				CircleOptions circleOptions = new CircleOptions();// 获取圆的各种参数配置
				circleOptions.center(new LatLng(VeApplication.mlatitude,
						VeApplication.mlontitude));
				circleOptions.radius(getCircleSize());
				// Parsed as ARGB, so the leading 30 is the alpha and the fill is mostly
				// transparent.
				int strokeColor = Color.parseColor("#30005AFF");// 填充颜色 参数分别为
				circleOptions.fillColor(strokeColor);// 透明度 红 绿 蓝
				mBaiduMap.addOverlay(circleOptions);
			}
			MarkerVisable(detail_markers, false);
			if (!htlist.isEmpty()) {
				Hotel h = htlist.get(0);
				// Recentres on the first hotel in the list. timer swaps its arguments back, so the
				// centre matches the marker position built from getBdwd and getBdjd.
				timer(h.getBdjd(), h.getBdwd());
			}
		}

	}

	private void initDetailOverlay(List<Hotel> htlist) {
		// Restarting at 0 gives both marker lists the same z-indexes, so the same z-index points
		// to the same hotel in either list.
		index = 0;
		for (final Hotel lvh : htlist) {
			View detailview = null;
			// A single card view is inflated once, kept in viewCatch and refilled for each hotel;
			// fromView turns its current contents into that hotel's bitmap.
			if (viewCatch.getDetailview() == null) {
				detailview = getLayoutInflater().inflate(
						R.layout.hotel_map_price_detail, null);
				viewCatch.setDetailview(detailview);
			} else {
				detailview = viewCatch.getDetailview();
			}
			TextView price = (TextView) detailview
					.findViewById(R.id.hotel_map_price_detail_price);
			TextView name = (TextView) detailview
					.findViewById(R.id.hotel_map_price_detail_name);
			TextView ywname = (TextView) detailview
					.findViewById(R.id.hotel_map_price_detail_ywname);
			TextView address = (TextView) detailview
					.findViewById(R.id.hotel_map_price_detail_info);
			String ywmc = lvh.getJdywmc();
			if (TextUtils.isEmpty(ywmc)) {
				ywname.setVisibility(View.GONE);
			} else {
				ywname.setVisibility(View.VISIBLE);
				SetViewUtils.setView(ywname, ywmc);
			}
			name.setText(lvh.getJdzwmc());
			price.setText("¥" + lvh.getZdj() + "起");
			address.setText(lvh.getXjmc());

			final BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromView(detailview);
			bitmapDescriptors.add(bitmap);
			double lon = lvh.getBdwd();
			double lat = lvh.getBdjd();
			// The LatLng takes getBdwd as latitude and getBdjd as longitude, the same order used
			// for the icon markers and in showLocationOverlay.
			LatLng p = new LatLng(lon, lat);
			try {
				MarkerOptions options = new MarkerOptions().position(p)
						.icon(bitmap).zIndex(index);
				mMarker = (Marker) mBaiduMap.addOverlay(options);
				detail_markers.add(new HotelMarker(mMarker, false));
				// index only advances after the marker is added, so each detail marker's z-index
				// equals its position in detail_markers.
				index++;
				detailview.setOnClickListener(new View.OnClickListener() {

					@Override
					@SensorsDataInstrumented
					public void onClick(View v) {
						MethodInfo.onClickEventEnter(v, HotelMapActivity.class);
						jumpRoomPrice(lvh);
						SensorsDataAutoTrackHelper.trackViewOnClick(v);
						MethodInfo.onClickEventEnd();
					}
				});
			} catch (Exception e) {
				// If adding the overlay throws, the coordinates are logged and that hotel gets no
				// detail card.
				LogUtils.e(lon + " " + lat + "-----------" + p);
			}

		}

	}

	/***
	 * 初始化Overlay
	 * 
	 * @param hotellist
	 *            酒店信息
	 */
	private void initPriceOverlay(List<Hotel> hotellist) {
		index = 0;
		for (final Hotel lvh : hotellist) {
			// Every hotel uses the same icon resource; each descriptor is kept in
			// bitmapDescriptors so onDestroy can clear the list.
			final BitmapDescriptor bitmap = BitmapDescriptorFactory
					.fromResource(R.mipmap.hotel_d);
			bitmapDescriptors.add(bitmap);
			double lon = lvh.getBdwd();
			double lat = lvh.getBdjd();
			LatLng p = new LatLng(lon, lat);
			MarkerOptions options = new MarkerOptions().position(p)
					.icon(bitmap).zIndex(index);
			mMarker = (Marker) mBaiduMap.addOverlay(options);
			price_markers.add(new HotelMarker(mMarker, true));

			index++;
		}
	}

	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				break;
			case 2:
				((HotelMarker) msg.obj).setVisible();
				break;
			}
		}
	};
	private void initPopOverlay(int i, Hotel lvh) {
	}

	public void MarkerVisable(List<HotelMarker> markers, boolean bvis) {
		// Hides any info window first. Nothing happens until some marker has been added (mMarker
		// set) or when the list is empty.
		mBaiduMap.hideInfoWindow();
		if (mMarker != null && markers.size() > 0) {
			for (HotelMarker h : markers) {
				Message msg = new Message();
				msg.what = 2;
				msg.obj = h;
				// The show flag is set right away, while setVisible runs later from the handler;
				// onMarkerClick reads the flag through isShwo.
				h.setShwo(bvis);
				handler.sendMessage(msg);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void showLocationOverlay(String string, boolean ret) {
		// The screen centre is only used when ret is false and this is not the first call.
		Point center = new Point(width / 2, height / 2);
		LatLng p = null;
		if (ret) {
			// The hotel's position is used only when both coordinates are positive; otherwise p
			// stays null and no marker is added.
			if (roomListJump != null && roomListJump.getBdwd() > 0
					&& roomListJump.getBdjd() > 0) {
				p = new LatLng(roomListJump.getBdwd(), roomListJump.getBdjd());
				timer(roomListJump.getBdjd(), roomListJump.getBdwd());
				string = roomListJump.getJddz();
			}
		} else {
			if (first) {
				p = new LatLng(VeApplication.mlatitude,
						VeApplication.mlontitude);
				first = false;
			} else {
				p = mBaiduMap.getProjection().fromScreenLocation(center);
			}
		}
		// Also redraws the device location dot whenever a location marker is placed.
		navigateTo();
		View view = getLayoutInflater().inflate(
				R.layout.hotel_map_price_detail, null);
		TextView price = (TextView) view
				.findViewById(R.id.hotel_map_price_detail_price);
		TextView name = (TextView) view
				.findViewById(R.id.hotel_map_price_detail_name);
		TextView start = (TextView) view
				.findViewById(R.id.hotel_map_price_detail_start_title);
		TextView address = (TextView) view
				.findViewById(R.id.hotel_map_price_detail_info);
		TextView ywname = (TextView) view
				.findViewById(R.id.hotel_map_price_detail_ywname);
		// Type 4 changes the card's title label.
		if (type == 4) {
			SetViewUtils.setView(start, "评分:");
		}
		// Reads roomListJump directly, so callers rely on initJumpData having set it, as it does
		// for types other than 1.
		String ywmc = roomListJump.getJdywmc();
		if (TextUtils.isEmpty(ywmc)) {
			ywname.setVisibility(View.GONE);
		} else {
			ywname.setVisibility(View.VISIBLE);
			SetViewUtils.setView(ywname, ywmc);
		}
		SetViewUtils.setView(address, roomListJump.getXjmc());
		SetViewUtils.setView(name, roomListJump.getJdzwmc());
		if (StringUtils.isNotBlank(roomListJump.getZdj())) {
			SetViewUtils.setView(price, "¥" + roomListJump.getZdj() + "起");
		}
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
		if (null != bitmap && null != p) {
			MarkerOptions options = new MarkerOptions().position(p)
					.icon(bitmap).zIndex(index + 2);
			Marker marker = (Marker) mBaiduMap.addOverlay(options);
			markers.add(new HotelMarker(marker, true));
		}
		if (bitmapDescriptors != null)
			bitmapDescriptors.add(bitmap);
	}

	@SuppressWarnings("deprecation")
	private void init_location_Overlay(double lon, double lat) {
		delMarker();
		View view = getLayoutInflater().inflate(R.layout.hotel_map_popview,
				null);
		TextView zh = (TextView) view.findViewById(R.id.image);
		zh.setBackgroundResource(R.mipmap.icon_mark_hotel);
		BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
		LatLng p = new LatLng(lon, lat);
		MarkerOptions options = new MarkerOptions().position(p).icon(bitmap)
				.zIndex(0);
		mMarker = (Marker) mBaiduMap.addOverlay(options);
		markers.add(new HotelMarker(mMarker, true));
	}

	/**
	 * Removes the overlays of both marker lists from the map but leaves the lists themselves
	 * unchanged; nothing is removed when no marker has been added.
	 */
	private void delMarker() {
		mBaiduMap.hideInfoWindow();
		if (mMarker != null) {
			if (price_markers.size() > 0) {
				for (int i = 0; i < price_markers.size(); i++)
					price_markers.get(i).getMarker().remove();
			}
			if (detail_markers.size() > 0) {
				for (int i = 0; i < detail_markers.size(); i++) {
					detail_markers.get(i).getMarker().remove();
				}
			}
		}
	}

	/**
	 * Posts the recentring to the main looper. The Runnable builds LatLng(lat, lon), so a call
	 * timer(getBdjd, getBdwd) centres on LatLng(getBdwd, getBdjd); nothing moves unless both
	 * values are positive.
	 */
	public void timer(final double lon, final double lat) {
		Handler handler = new Handler();
		handler.postAtTime(new Runnable() {
			public void run() {
				if (lon > 0 && lat > 0) {
					LatLng latLng = new LatLng(lat, lon);
					MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
							.newLatLng(latLng);
					mBaiduMap.animateMapStatus(mapStatusUpdate);
				}
			}
		}, 1000);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A successful reverse geocode is ignored; only a null or failed result shows a toast.
		if (result != null
				&& result.error == SearchResult.ERRORNO.NO_ERROR) {
		} else {
			ToastUtils.Toast_default("抱歉，未能找到结果");
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		if (1 == type) {
			// The tapped marker's z-index picks the hotel. The first tap on a hotel hides all
			// cards and shows that hotel's card, and a tap while its card is shown opens the room
			// list.
			if (htlist != null && htlist.size() > 0 && marker.getZIndex() >= 0) {
				HotelMarker h = detail_markers.get(marker.getZIndex());
				if (!h.isShwo()) {
					MarkerVisable(detail_markers, false);
					Message msg = new Message();
					msg.what = 2;
					msg.obj = h;
					h.setShwo(true);
					handler.sendMessage(msg);
				} else {
					jumpRoomPrice(htlist.get(marker.getZIndex()));
				}
			}
		} else if (2 == type || 3 == type || type == 4) {
			// Single-hotel modes build a POI from the hotel, with getBdwd as lat and getBdjd as
			// lon, and a city code from the list request's szcs or, when that is blank, the cached
			// search city.
			boolean isinter = HotelCache.getInstance().getCacheSearch()
					.isinternationa();
			if (roomListJump != null) {

				HotelPoi po = new HotelPoi();
				po.setPnm(roomListJump.getJddz());
				po.setLat(String.valueOf(roomListJump.getBdwd()));
				po.setLon(String.valueOf(roomListJump.getBdjd()));
				String szcs = HotelCache.getInstance().getHotelListRequest()
						.getSzcs();
				if (StringUtils.isNotBlank(szcs)) {
					po.setCsbh(szcs);
				} else {
					po.setCsbh(HotelCache.getInstance().getCacheSearch()
							.getSruCityId());
				}
				RentCarTravelInfo mRentCarTravelInfo = null;
				// Travel info is attached only when the app travel type is "B2G"; otherwise null
				// is passed on.
				if ("B2G".equals(VeApplication.getAppTravelType())) {
					mRentCarTravelInfo = new RentCarTravelInfo();
					mRentCarTravelInfo.setCllx(HotelCache.getInstance()
							.getHotelListRequest().getCllx());
					CommonTravelInfo cti = CacheB2GData.getCurrenttravelinfo();
					if (cti != null) {
						mRentCarTravelInfo.setClsx(cti.getTravelitems());
					}
				}

				HotelMapLogic.jumpMap(mRentCarTravelInfo, this,
						String.valueOf(roomListJump.getBdjd()),
						String.valueOf(roomListJump.getBdwd()),
						roomListJump.getJdzwmc(), po, isinter);
			}
		}
		// Returning false does not mark the tap as consumed by this listener.
		return false;
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		MethodInfo.onClickEventEnter(v, this);
		switch (v.getId()) {
		case R.id.hotel_map_docenter_layout:
			if (VeApplication.mlatitude != 0
					&& VeApplication.mlontitude != 0) {
				MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory
						.newLatLng(new LatLng(VeApplication.mlatitude,
								VeApplication.mlontitude));
				mBaiduMap.animateMapStatus(mapStatusUpdate);
			} else {
				ToastUtils.Toast_default("定位失败");
			}
			break;
		case R.id.hotel_map_plus_layout:
			// Each step changes the zoom by 0.9, e.g. from 14 to 14.9. onMapStatusChangeFinish
			// then reads the real zoom back from the map.
			zoomLevel += 0.9f;
			MapStatusUpdate zoomTo = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(zoomTo);
			break;
		case R.id.hotel_map_sub_layout:
			zoomLevel -= 0.9f;
			MapStatusUpdate zoomTo1 = MapStatusUpdateFactory.zoomTo(zoomLevel);
			mBaiduMap.setMapStatus(zoomTo1);
			break;
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}

	private void jumpRoomPrice(Hotel lvh) {
		Intent intent = null;
		// The cached search flag picks the international or the domestic room list; the chosen
		// hotel is put in HotelCache before the new screen starts.
		if (HotelCache.getInstance().getCacheSearch().isinternationa()) {
			intent = new Intent(this, HotelInternationalRoomListActivity.class);
		} else {
			intent = new Intent(this, HotelRoomListActivity.class);
		}
		HotelCache.getInstance().setChooseHotelCache(lvh);
		startActivity(intent);
	}

	@Override
	protected void onDestroy() {
		// Releases overlays and marker lists, then destroys the MapView before calling super.
		if (bitmapDescriptors != null)
			bitmapDescriptors.clear();
		if (mMarker != null)
			mMarker.remove();
		if (mBaiduMap != null)
			mBaiduMap.clear();
		if(price_markers!=null)
			price_markers.clear();
		if(detail_markers!=null)
			detail_markers.clear();
		if (mMapView != null) {
			mMapView.removeAllViews();
			mMapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		ActivityInfo.pauseActivity(this.getClass().getName());
		super.onPause();
		mMapView.onPause();
		ActivityInfo.endPauseActivity(this.getClass().getName());
	}
}
