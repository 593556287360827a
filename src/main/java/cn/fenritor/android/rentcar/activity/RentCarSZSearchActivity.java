/*
 * Lets the user choose a pickup point by panning a Baidu map under a centre pin. While the map
 * moves, the pin follows the map centre and the info window stays hidden. When a move ends, a new
 * info window is built at the centre, and the centre is sent to HotelLogic.getNearPlace for a
 * reverse lookup. The lookup callbacks update the window title and the departure text of the
 * car-type fragment, and the first place returned becomes currentLocation. At start, if the
 * application has a location fix, the pin and the user's own marker are placed there and the same
 * lookup runs at once.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSZCarTypeFragment;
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
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_sz_search_activity)
public class RentCarSZSearchActivity extends BaseActivity {

    @ViewInject(R.id.rent_car_sz_search_topview)
    TopView topView;

    @ViewInject(R.id.rent_car_sz_search_car_type_layout)
    LinearLayout car_type_layout;

    @ViewInject(R.id.rent_car_sz_search_mapview_layout)
    LinearLayout mapview_layout;

    View windowView;
    TextView mapTitle;
    RelativeLayout time_layout;

    /**
     * Receives departure text from the getLocation callbacks through refreshDepartText.
     */
    RentCarSZCarTypeFragment carTypeFragment = new RentCarSZCarTypeFragment();

    GeoCoder mSearch = null;

    @Override
    public void initWidget() {
        topView.setTitle("用车");
        getSupportFragmentManager().beginTransaction().add(R.id.rent_car_sz_search_car_type_layout, carTypeFragment).commit();
        // initMap sets mBaiduMap, so it must run before the listener below is registered; if
        // mBaiduMap were null, no listener would be attached.
        initMap();

        if(mBaiduMap!=null){
            mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
                // Hiding the window when a move starts stops the old address bubble from staying
                // at the previous centre.
                @Override
                public void onMapStatusChangeStart(MapStatus mapStatus) { mBaiduMap.hideInfoWindow(); }

                // Called repeatedly while the map moves; only the pin follows, and no lookup is
                // sent.
                @Override
                public void onMapStatusChange(MapStatus mapStatus) {
                    LatLng mCenterLatLng = mapStatus.target;
                    double latitude = mCenterLatLng.latitude;
                    double longitude = mCenterLatLng.longitude;
                    movelMarker(latitude, longitude);
                }

                // The lookup runs once, with the final centre, after the move has settled.
                @Override
                public void onMapStatusChangeFinish(MapStatus mapStatus) {
                    LatLng mCenterLatLng = mapStatus.target;
                    double latitude = mCenterLatLng.latitude;
                    double longitude = mCenterLatLng.longitude;
                    mapMoveSearch(latitude, longitude);
                }
            });
        }

        // Zero coordinates mean no location fix yet. In that case there is no marker, and mMarker
        // stays null until movelMarker first runs.
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            // Mind the argument order: initOverlay, initMinePlace and timer take longitude first,
            // while initInfoWindow, getLocation, movelMarker and mapMoveSearch take latitude
            // first.
            initOverlay(VeApplication.mlontitude, VeApplication.mlatitude);

            initMinePlace(VeApplication.mlontitude, VeApplication.mlatitude);

            // The info window must exist before getLocation runs, because getLocation shows it
            // straight away and its callbacks write into the window's views.
            initInfoWindow(VeApplication.mlatitude, VeApplication.mlontitude);

            //调用逆行解析接口进行解析
            getLocation(VeApplication.mlatitude, VeApplication.mlontitude);
        }

    }

    /**
     * 初始化pop窗
     * */
    InfoWindow mInfoWindow;
    /**
     * Builds a new info window anchored at the given point from a freshly inflated view, and
     * stores that view's title and time row in fields. Each call replaces the previous ones, so
     * callbacks that arrive later write into the latest window. The y offset of minus dp_40 pixels
     * lifts the window above its anchor.
     */
    private void initInfoWindow(double latitude, double longitude) {
        LatLng location = new LatLng(latitude, longitude);
        windowView = View.inflate(this,R.layout.sz_car_search_location_layout,null);
        mapTitle = (TextView) windowView.findViewById(R.id.sz_car_type_title);
        time_layout = (RelativeLayout) windowView.findViewById(R.id.sz_car_type_time_layout);
        mInfoWindow = new InfoWindow(windowView, location, -(int) getResources().getDimension(R.dimen.dp_40));
    }

    /**
     * 地图移动事件
     * */
    private void mapMoveSearch(double latitude, double longitude) {
        // The window is rebuilt first because getLocation shows mInfoWindow immediately.
        initInfoWindow(latitude, longitude);
        //调用逆行解析接口进行解析
        getLocation(latitude, longitude);
    }

    BitmapDescriptor bdA;
    public void initOverlay(double lontitude, double latitude) {
        LatLng llA = new LatLng(latitude, lontitude);
        // The pin uses the sz_location icon loaded in initMap, so initMap must have run; bdA is
        // null before that.
        MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA).zIndex(9).draggable(true);
        ooA.animateType(MarkerOptions.MarkerAnimateType.grow);
        // mMarker is the centre-pin marker that movelMarker and timer move. movelMarker creates it
        // if it does not exist yet.
        mMarker = (Marker) mBaiduMap.addOverlay(ooA);
        // Recentres on the same point; timer also moves mMarker, which is why mMarker is assigned
        // first.
        timer(lontitude, latitude);
    }

    public void initMinePlace(double lontitude, double latitude) {
        // Adds a marker for the user's own position. It is not kept in a field, so it is never
        // moved, and at z-index 11 it is drawn above the pin at 9.
        BitmapDescriptor bdA0 = BitmapDescriptorFactory.fromResource(R.mipmap.head_place);
        LatLng llA0 = new LatLng(latitude, lontitude);
        MarkerOptions ooA0 = new MarkerOptions().position(llA0).icon(bdA0).zIndex(11);
        mBaiduMap.addOverlay(ooA0);
    }

    /**
     * Posts a runnable that animates the map centre to the point and moves the pin there. Points
     * with a non-positive latitude or longitude are ignored, so zero coordinates never move the
     * map. mMarker must be set first; initOverlay assigns it and backToLocation creates it through
     * movelMarker.
     */
    public void timer(final double lontitude, final double latitude){
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                if(lontitude>0&&latitude>0){
                    LatLng ll = new LatLng(latitude, lontitude);
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(ll);
                    mBaiduMap.animateMapStatus(msu);
                    mMarker.setPosition(ll);
                }
            }
        }, 1000);
    }

    /**
     * Creates mMarker here when initOverlay has not set it yet.
     */
    private void movelMarker(double latitude, double longitude) {
        LatLng location = new LatLng(latitude, longitude);
        if (mMarker == null) {
            mMarker = (Marker) mBaiduMap.addOverlay(new MarkerOptions().position(location).icon(bdA).zIndex(9).draggable(true));
        } else {
            mMarker.setPosition(location);
        }
        // The window stays anchored at its old point until mapMoveSearch builds a new one, so it
        // is hidden while the pin moves.
        mBaiduMap.hideInfoWindow();
    }

    /**
     * One request object is reused for every lookup: jd carries the longitude and wd the latitude
     * as strings, and ywlx is always "2".
     */
    private GetNearPlaceRequest nearPlaceRequest = new GetNearPlaceRequest();
    boolean isFirst = true;
    public Dzdx currentLocation;
    /**
     * Shows the current info window, then sends the point for a reverse lookup. loading and
     * requestFail both hide the time row and show a status message in the window and the fragment.
     * On success, the first place in dzjh becomes currentLocation, the window title is set, and
     * the place's dbm and the place object go to the fragment. A response of any other type is
     * ignored.
     */
    private void getLocation(double latitude, double longitude) {
        mBaiduMap.showInfoWindow(mInfoWindow);
        nearPlaceRequest.setJd(String.valueOf(longitude));
        nearPlaceRequest.setWd(String.valueOf(latitude));
        nearPlaceRequest.setYwlx("2");
        HotelLogic.getNearPlace(this, nearPlaceRequest, new HotelInter.LocationCallBack() {
            @Override
            public void requestFail() {
                SetViewUtils.setView(mapTitle, "获取位置失败，请选择城市");
                carTypeFragment.refreshDepartText("获取位置失败，请选择城市");
                SetViewUtils.setVisible(time_layout, false);
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void loading() {
                SetViewUtils.setView(mapTitle, "正在获取上车地点...");
                carTypeFragment.refreshDepartText("正在获取上车地点...");
                SetViewUtils.setVisible(time_layout, false);
                mBaiduMap.showInfoWindow(mInfoWindow);
            }

            @Override
            public void requestSuccess(BaseResponse res) {
                if (null != res && res instanceof GetNearPlaceResponse) {
                    GetNearPlaceResponse response = (GetNearPlaceResponse) res;
                    List<Dzdx> dzjh = response.getDzjh();
                    if (null != dzjh && ( ! dzjh.isEmpty())) {
                        Dzdx dzdx = dzjh.get(0);
                        currentLocation = dzdx;
                        // While isFirst is true, the place is also stored in SpecialCache.
                        if(isFirst){
                            SpecialCache.getInstance().setLoactionResponse(currentLocation);
                        }
                        String destPlace = dzdx.getDz()+dzdx.getDbm();
                        SetViewUtils.setView(mapTitle, "我在这里上车");
                        mBaiduMap.showInfoWindow(mInfoWindow);

                        carTypeFragment.refreshDepartText(dzdx.getDbm(), dzdx);
                        // Parse errors in gdlat or gdlon are only printed; the screen has already
                        // been updated above.
                        try {
                            double latitude = Double.parseDouble(dzdx.getGdlat());
                            double longitude = Double.parseDouble(dzdx.getGdlon());
                            if(mMarker.getPosition().latitude!=latitude&&mMarker.getPosition().longitude!=longitude){
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {
                        // Unlike requestFail, an empty or missing list leaves the fragment's
                        // departure text unchanged.
                        SetViewUtils.setView(mapTitle, "获取位置失败，请选择城市");
                        SetViewUtils.setVisible(time_layout, false);
                        mBaiduMap.showInfoWindow(mInfoWindow);
                    }
                }
            }
        });
    }

    @Override
    protected void onPause() {
        // The ActivityInfo calls bracket the pause work, and the map view is paused before the
        // base class.
        ActivityInfo.pauseActivity(getClass().getName());
        if(mMapView!=null){
            mMapView.onPause();
        }
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }
    @Override
    protected void onResume() {
        // Same bracketing on resume; here the map view resumes before super.onResume.
        ActivityInfo.resumeActivity(getClass().getName());
        if(mMapView!=null){
            mMapView.onResume();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
    @Override
    protected void onDestroy() {
        if(mMapView!=null){
            mMapView.onDestroy();
        }
        super.onDestroy();
        // The marker icon is released only after the map view has been destroyed.
        if(bdA!=null){
            bdA.recycle();
        }
    }

    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private Marker mMarker;

    //初始化地图
    private void initMap() {
        SDKInitializer.initialize(VeApplication.getAppContext());

        // 初始化地图
        mSearch = GeoCoder.newInstance();
        MapStatus mMapStatus;
        if(VeApplication.mlatitude!= 0&&VeApplication.mlontitude!= 0){
            mMapStatus = new MapStatus.Builder().target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(14f).build();
        }else{
            // Fallback centre when there is no location fix (zero coordinates); initWidget places
            // no pin in that case.
            mMapStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(14f).build();
        }
        BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions().zoomControlsEnabled(false).mapStatus(mMapStatus);
        mMapView = new MapView(this, mBaiduMapOptions);
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(mLp);
        mapview_layout.addView(mMapView);

        bdA = BitmapDescriptorFactory.fromResource(R.mipmap.sz_location);
        if(mMapView!=null){
            mBaiduMap = mMapView.getMap();
            // The zoom of 14 in the initial status is overridden here, so the screen opens at zoom
            // 17.
            MapStatusUpdate zoomStatusUpdate = MapStatusUpdateFactory.zoomTo(17f);
            mBaiduMap.setMapStatus(zoomStatusUpdate);
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.getUiSettings().setCompassEnabled(true);

            try {
                // Starts the shared location client; a failure is printed and ignored.
                VeApplication.mLocationClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns to the application's last known location. It moves or creates the pin, rebuilds the
     * info window and reruns the lookup there, then animates the map back. Without a location fix
     * it does nothing.
     */
    public void backToLocation() {
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            //移动marker
            movelMarker(VeApplication.mlatitude, VeApplication.mlontitude);

            //调用逆行解析接口进行解析
            mapMoveSearch(VeApplication.mlatitude, VeApplication.mlontitude);

            timer(VeApplication.mlontitude, VeApplication.mlatitude);
        }
    }
}
