/*
 * Shows a confirmation screen for a trip between a departure point and a destination, both read
 * from the product-list request held in SpecialCache. initWidget adds a car-type fragment and then
 * builds a Baidu map in code. initMap picks a zoom level from the trip distance, converts both
 * endpoints from GCJ-02 to BD-09, draws a labelled marker for each and asks timer to centre the
 * map between them. The map view and geocoder are created in initMap and released in onDestroy,
 * and onPause and onResume forward to the map view in between.
 */
package cn.fenritor.android.rentcar.activity;

import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.rentcar.fragment.RentCarSZConfirmInfoCarTypeFragment;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.rent_car_sz_confirm_info_activity)
public class RentCarSZConfirmInfoActivity extends BaseActivity{

    @ViewInject(R.id.rent_car_sz_confirm_info_topview)
    TopView topView;

    @ViewInject(R.id.rent_car_sz_confirm_info_car_type_layout)
    LinearLayout car_type_layout;

    @ViewInject(R.id.rent_car_sz_confirm_info_mapview_layout)
    LinearLayout mapview_layout;

    RentCarSZConfirmInfoCarTypeFragment carTypeFragment = new RentCarSZConfirmInfoCarTypeFragment();

    GeoCoder mSearch = null;

    /**
     * Read once when the activity object is constructed, so the cache must already hold the
     * request; checkDistance, initMap and timer dereference it without a null check.
     */
    SearchSpecialProductListRequest request = SpecialCache.getInstance().getProductListRequest();

    @Override
    public void initWidget() {
        topView.setTitle("确认信息");
        getSupportFragmentManager().beginTransaction().add(R.id.rent_car_sz_confirm_info_car_type_layout, carTypeFragment).commit();
        initMap();
    }

    /**
     * Turns the trip distance, in whatever unit RentCarLogic.getDistance returns, into a map zoom
     * level. It finds the first band from numbers2[i]*3 to numbers2[i+1]*3 that contains the
     * distance and returns jb[i]. For example, a distance of 4 misses band 0 (1.5 to 3) and falls
     * in band 1 (3 to 6), giving zoom 14; a distance of exactly 3 matches band 0 first and gives
     * 15.
     */
    public float checkDistance(){
        double distance = RentCarLogic.getDistance(request.getCfjd(), request.getCfwd(), request.getMdjd(), request.getMdwd());
        float[] numbers2 = {0.5f, 1f, 2f, 5f, 10f, 20f, 25f, 50f, 100f};
        for(int i = 0;i<numbers2.length-1;i++){
            if(distance>=numbers2[i]*3&&distance<=numbers2[i+1]*3){
                return jb[i];
            }
        }
        // Distances below 1.5 or above 300 fall outside every band and get zoom 4.
        return 4;
    }

    /**
     * Index i holds the zoom for band i in checkDistance; shorter trips get larger, closer zoom
     * values.
     */
    float[] jb = {15,14,13,12,11,10,9,8,7};

    //初始化地图
    private void initMap() {
        // The SDK is initialised with the application context before any MapView is created,
        // because the map classes below depend on it.
        SDKInitializer.initialize(VeApplication.getAppContext());

        // 初始化地图
        mSearch = GeoCoder.newInstance();
        MapStatus mMapStatus;
        if(VeApplication.mlatitude!= 0&&VeApplication.mlontitude!= 0){
            // The zoom of 1 here is only the starting state; just below it is replaced by the
            // distance-based level from checkDistance.
            mMapStatus = new MapStatus.Builder().target(new LatLng(VeApplication.mlatitude, VeApplication.mlontitude)).zoom(1f).build();
        }else{
            // Used when the application has no location fix, which it reports as zero latitude and
            // longitude.
            mMapStatus = new MapStatus.Builder().target(new LatLng(39.904965, 116.327764)).zoom(1f).build();
        }
        BaiduMapOptions mBaiduMapOptions = new BaiduMapOptions().zoomControlsEnabled(false).mapStatus(mMapStatus);
        // The map view is built in code with zoom controls off and added to the placeholder layout
        // so that it fills it.
        mMapView = new MapView(this, mBaiduMapOptions);
        LinearLayout.LayoutParams mLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(mLp);
        mapview_layout.addView(mMapView);

        bdA = BitmapDescriptorFactory.fromResource(R.mipmap.sz_location);
        if(mMapView!=null){
            mBaiduMap = mMapView.getMap();
            MapStatusUpdate zoomStatusUpdate = MapStatusUpdateFactory.zoomTo(checkDistance());
            mBaiduMap.setMapStatus(zoomStatusUpdate);
            mBaiduMap.setMyLocationEnabled(true);
            mBaiduMap.getUiSettings().setCompassEnabled(true);

            try {
                // Starts the shared application location client; any exception is printed and the
                // screen carries on without it.
                VeApplication.mLocationClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The conversion result is read as {longitude, latitude}: element 1 is passed as latitude
        // and element 0 as longitude. A null result, or one without exactly two elements, skips
        // that marker.
        Double[] cfd_loca = Coordtransform.GCJ02ToBD09(request.getCfjd(), request.getCfwd());
        if(cfd_loca!=null&&cfd_loca.length==2){
            // Type 1 draws the departure marker and type 2 the destination marker.
            initBoardingLocation(cfd_loca[1], cfd_loca[0], request.getCfdmc(), 1);
        }
        Double[] mdd_loca = Coordtransform.GCJ02ToBD09(request.getMdjd(), request.getMdwd());
        if(mdd_loca!=null&&mdd_loca.length==2){
            initBoardingLocation(mdd_loca[1], mdd_loca[0], request.getMddmc(), 2);
        }
        timer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Both objects created in initMap are released here and their fields cleared.
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        super.onDestroy();
    }

    BitmapDescriptor bdA;
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private Marker mMarker;

    /**
     * Renders the rent_car_sz_confirm_map layout into a bitmap marker at (lat, lon), labelled with
     * mapName. Type 1 uses the departure icon with pale black text, and type 2 uses the arrival
     * icon with the price colour; any other type keeps the layout as inflated. The marker sits at
     * z-index 11 and needs mBaiduMap, so it can only run after initMap has fetched the map.
     */
    private void initBoardingLocation(double lat, double lon,String mapName,int type) {
        View view = View.inflate(this, R.layout.rent_car_sz_confirm_map, null);
        TextView tv = (TextView) view.findViewById(R.id.rent_car_confirm_info_text);
        ImageView confirm_info_img = (ImageView) view.findViewById(R.id.rent_car_confirm_info_img) ;
        SetViewUtils.setView(tv, mapName);
        if(1==type){
            confirm_info_img.setImageResource(R.mipmap.location_depart);
            tv.setTextColor(ContextCompat.getColor(this, R.color.text_pale_black));
        }else if(2==type){
            confirm_info_img.setImageResource(R.mipmap.location_arrive);
            tv.setTextColor(ContextCompat.getColor(this, R.color.price_color));
        }
        // The view is captured as a bitmap here, so later changes to it do not reach the marker.
        BitmapDescriptor cfIcon = BitmapDescriptorFactory.fromView(view);

        LatLng ll = new LatLng(lat, lon);
        MarkerOptions option = new MarkerOptions().position(ll).icon(cfIcon).zIndex(11);
        mBaiduMap.addOverlay(option);
    }


    /**
     * Recomputes both converted endpoints and posts a runnable that animates the map centre to
     * their midpoint. The midpoint averages element 1 (latitude) and element 0 (longitude) of each
     * pair; for endpoints at latitudes 22.5 and 22.7, the centre latitude is 22.6. The map moves
     * only when all four converted values are positive.
     */
    public void timer(){
        final Double[] cfd_loca = Coordtransform.GCJ02ToBD09(request.getCfjd(), request.getCfwd());
        final Double[] mdd_loca = Coordtransform.GCJ02ToBD09(request.getMdjd(), request.getMdwd());
        new Handler().postAtTime(new Runnable() {
            @Override
            public void run() {
                if(cfd_loca[0]>0&&cfd_loca[1]>0&&mdd_loca[0]>0&&mdd_loca[1]>0){
                    MapStatusUpdate msu = MapStatusUpdateFactory.newLatLng(new LatLng((cfd_loca[1]+mdd_loca[1])/2, (cfd_loca[0]+mdd_loca[0])/2));
                    mBaiduMap.animateMapStatus(msu);
                }
            }
        }, 1000);
    }

}
