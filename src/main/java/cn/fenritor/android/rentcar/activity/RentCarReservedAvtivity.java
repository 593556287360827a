/*
 * Shows a ride order that is under way on a map and keeps the screen in step with the order's
 * status on the server. initWidget reads the order id and registers a broadcast receiver for a
 * timing service. It then builds the map, adds two hidden fragments, asks for the order details
 * after 100 ms and starts a poll that asks for the status every 3 seconds. Each status reply goes
 * through resreshView, which sets the title, shows the fragments and may ask for the details
 * again. The details reply places the boarding and destination markers once and can switch to the
 * payment screen. The receiver, service intent, timer, orientation listener and map view are
 * shared state that stopTime and onDestroy release.
 */
package cn.fenritor.android.rentcar.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.rentcatcache.CacheRentCat;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.rentcar.fragment.RemntCatOwnerInfomactionFrangment;
import cn.fenritor.android.rentcar.fragment.RentCarReservedProtmotFragment;
import cn.fenritor.android.rentcar.inter.MyOrientationListener;
import cn.fenritor.android.rentcar.request.CARB2CCancelSpecialOrderRequest;
import cn.fenritor.android.rentcar.request.CARB2CgetSpecialOrderDetailRequest;
import cn.fenritor.android.rentcar.request.CarB2CGetOrderStatusRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CarB2CGetOrderStatusResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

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
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

//派车中
@ContentView(value = R.layout.act_reserved)
public class RentCarReservedAvtivity extends BaseActivity {
    /**
     * Order number read from the launching intent. It is sent in every request and forwarded to
     * the detail, cancel and timing screens.
     */
    private String Orderid;
    /**
     * 1 or 2. It starts from the TYPE extra and is replaced by the first details reply. It picks
     * the info window label and is passed to the timing service.
     */
    private int type;
    /**
     * Broadcast action built from the order id. It is shared by the receiver filter, the Receiver
     * check and the service extras.
     */
    private String TIME_ACTION;
    private Receiver time_r;
    /**
     * Single Intent used both to start the timing service with its extras and to stop it in
     * stopTime.
     */
    private Intent services;
    @ViewInject(value = R.id.rent_car_reserved)
    TopView topView;
    RentCarReservedProtmotFragment protmotFragment = new RentCarReservedProtmotFragment();
    RemntCatOwnerInfomactionFrangment remntCatOwnerInfomactionFrangment = new RemntCatOwnerInfomactionFrangment();
    /**
     * Request code for the cancel-reason screen, checked in onActivityResult.
     */
    private final int JUMP_CANCEL_REASON = 100;
    //百度地图
    private MapView mMapView;
    private BaiduMap mBaiduMap;
    private TextView time,time_state,time_msg;
    //当前手机位置信息
    private double mCurrentLantitude;
    private double mCurrentLongitude;
    private float mCurrentAccracy;
    private Marker mdriverMarker , myPlaceMarker;
    BitmapDescriptor mCurrentMarker;
    /**
     * Heading in whole degrees from the orientation sensor, cast from float, used as the direction
     * of the location dot.
     */
    private int mXDirection;
    MyOrientationListener myOrientationListener;
    MyLocationConfiguration config;
    /**
     * Status poll. It is cancelled on destroy or once the status becomes 105 or 106.
     */
    CountDownTimer timer;
    @ViewInject(R.id.act_reserved_driver_layout)
    private LinearLayout driver_layout;
    @ViewInject(R.id.act_reserved_promot_layout)
    private LinearLayout promot_layout;
    @ViewInject(R.id.act_reserved_map_layout)
    private LinearLayout map_layout;
    /**
     * Latest status from the poll. onFinish reads it, so it stays null until the first poll reply
     * arrives.
     */
    private String ddzt;
    /**
     * Payment rule from the first details reply. It is later compared with "0" to decide whether
     * to go to payment, and is passed to the cancel screen.
     */
    private String ffgz;//支付规则

    @Override
    public void initWidget() {
        // The marker icon and configuration are built before the map so that both location
        // updaters can apply the same config.
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.mipmap.location_my_place);
        config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true, mCurrentMarker);
        setSwipeBackEnable(false);
        Orderid = getIntent().getStringExtra("OrderID");
        type = getIntent().getIntExtra("TYPE",1);
        // Appending the order id gives each order its own action, for example id A1 yields
        // TIME_UPDATEA1, so this receiver reacts only to ticks for this order.
        TIME_ACTION = "TIME_UPDATE" + Orderid;
        services = new Intent(this, RentCarTimeingService.class);
        topView.setTitle(getResources().getString(R.string.yuyuezhong));
        topView.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onFinish();
            }
        });
        time_r = new Receiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(TIME_ACTION);
        // The receiver is registered before any service start, so the first tick is not missed.
        // stopTime unregisters it.
        this.registerReceiver(time_r, filter);
        // The map must exist before the orientation listener and every later callback, since they
        // all use mBaiduMap without a null check.
        initMap();
        initOritationListener();
        // Both fragments are added hidden in one transaction. resreshView shows them later
        // depending on status, and until then isVisible is false, so details replies skip
        // refreshing the driver fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.act_reserved_driver_layout, remntCatOwnerInfomactionFrangment).hide(remntCatOwnerInfomactionFrangment).add(R.id.act_reserved_promot_layout, protmotFragment).hide(protmotFragment).commit();
        // Posts the first detail request to the main looper 100 ms later, after the rest of this
        // setup, including the timer, has run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestHttpDetails();
            }
        }, 100);
        initTimer();
    }

    private void initTimer() {
        // Integer.MAX_VALUE milliseconds is about 2,147,483 seconds, roughly 24.8 days, so in
        // practice onFinish never fires and the timer works as an endless 3000 ms poll.
        timer = new CountDownTimer(Integer.MAX_VALUE,3000) {
            @Override
            public void onTick(long millisUntilFinished) {
                requestHttpOdeType();
            }

            @Override
            public void onFinish() {

            }
        };
        timer.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver and the service before the map is destroyed.
        stopTime();
        if (mMapView != null) {
            mMapView.onDestroy();
        }

        // Cancelling stops further ticks, so no poll reply arrives to update a destroyed map.
        if (timer != null) {
            timer.cancel();
        }
        if(myOrientationListener!=null){
            myOrientationListener.stop();
        }
        super.onDestroy();
    }

    /**
     * Safe to call more than once: unregistering a receiver twice throws IllegalArgumentException,
     * which the catch absorbs. Each step has its own try so the service is stopped even if
     * unregistering fails.
     */
    private void stopTime() {
        try {
            if (time_r != null) {
                unregisterReceiver(time_r);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
        try {
            if (services != null) {
                stopService(services);
            }
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Stays true until a details reply places the boarding or destination point. While it is true,
     * each details reply repeats the one-time setup, including starting the timing service. It is
     * also passed to ProgressDialog.
     */
    boolean isFirst = true;
    /**
     * These let statuses 104/111/112, and status 107, each trigger just one extra details request,
     * which loads the driver data into the fragment.
     */
    boolean is104First = true;
    boolean is107First = true;

    /**
     * Fetches the full order. Its reply either hands off to payment or does the one-time map
     * setup, and it refreshes the driver fragment when that fragment is visible.
     */
    private void requestHttpDetails() {
        // 获取用车详情
        CARB2CgetSpecialOrderDetailRequest request = new CARB2CgetSpecialOrderDetailRequest();
        request.setDdbh(Orderid);
        new ProgressDialog(this, isFirst, true)
                .startNetWork(new RequestForJson(apptraveltype).getSpecialOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        CARB2CgetSpecialOrderDetailResponse response = PraseUtils.parseJson(json, CARB2CgetSpecialOrderDetailResponse.class);
                        if (response.isSuccess()) {
                            // Example: the first reply with status 105 finds ffgz still null, so
                            // it takes the else branch. That branch stores ffgz and calls
                            // resreshView("105"), which asks for the details again. If ffgz is "0"
                            // and sfkzf is "1", that second reply opens payment.
                            if("105".equals(response.getDdzt()) && "0".equals(ffgz) &&"1".equals(response.getSfkzf())){
                                PayCache.getInstance().ffgz=ffgz;
                                Intent intent = new Intent();
                                ArrayList<OrderInfo> pay = new ArrayList<OrderInfo>();//订单信息
                                OrderInfo info = new OrderInfo();
                                info.setCpbh("1000");
                                info.setDdbh(response.getDdbh());
                                info.setDdlx("10001");
                                info.setDdje(response.getSfje());
                                pay.add(info);
                                Bundle b = new Bundle();
                                if("B2G".equals(VeApplication.getAppTravelType())){
                                    b.putString("CLLX",response.getCllx());
                                }
                                b.putSerializable("OrderInfos", pay);
                                // Ride type moves from the server's zero-based text to the value
                                // the payment screen expects, for example "0" becomes 1. Text that
                                // is not numeric throws NumberFormatException.
                                b.putInt("YCLX", Integer.parseInt(response.getYclx())+1);
                                intent.setClass(RentCarReservedAvtivity.this,WXPayEntryActivity.class );
                                b.putString("SceneType", "12");
                                intent.putExtras(b);
                                startActivity(intent);
                                // This screen is closed after launching payment, so going back
                                // does not return to it.
                                finish();
                            }else{
                                if (remntCatOwnerInfomactionFrangment.isVisible()) {
                                    remntCatOwnerInfomactionFrangment.resreshViewData(response);
                                }
                                if (isFirst) {
                                    ffgz=response.getFfgz();
                                    resreshView(response.getDdzt());
                                    // Example: yclx "0" gives type 1 and the label "已等待"; any
                                    // other value gives 2 and "倒计时".
                                    type = "0".equals(response.getYclx()) ? 1 : 2;
                                    // The server's bd strings come first. x is the longitude and y
                                    // the latitude, so y is passed as the first argument. Both
                                    // must be non-blank and positive; malformed text would throw
                                    // from parseDouble.
                                    if (StringUtils.isNotBlank(response.getCfd_bd_x()) && StringUtils.isNotBlank(response.getCfd_bd_y()) && Double.parseDouble(response.getCfd_bd_x()) > 0 && Double.parseDouble(response.getCfd_bd_y()) > 0) {
                                        initBoardingLocation(Double.parseDouble(response.getCfd_bd_y()), Double.parseDouble(response.getCfd_bd_x()));
                                        // The waiting-time info window is drawn only for statuses
                                        // 102 and 103.
                                        if ("102".equals(response.getDdzt()) || "103".equals(response.getDdzt()))
                                            initTime(Double.parseDouble(response.getCfd_bd_y()), Double.parseDouble(response.getCfd_bd_x()));
                                        isFirst = false;
                                    } else if (response.getCfwd() > 0 && response.getCfjd() > 0) {
                                        Double[] result = Coordtransform.GCJ02ToBD09(response.getCfjd(), response.getCfwd());
                                        if (result != null && result.length == 2) {
                                            initBoardingLocation(result[1], result[0]);

                                            if ("102".equals(response.getDdzt()) || "103".equals(response.getDdzt()))
                                                initTime(result[1], result[0]);
                                        }
                                        // Cleared here even if the conversion returned nothing, so
                                        // this one-time block is not repeated.
                                        isFirst = false;
                                    }

                                    // Destination follows the same order: BD09 strings first, then
                                    // GCJ-02 text values that are converted.
                                    if (StringUtils.isNotBlank(response.getMdd_bd_x()) && StringUtils.isNotBlank(response.getMdd_bd_y()) && Double.parseDouble(response.getMdd_bd_x()) > 0 && Double.parseDouble(response.getMdd_bd_y()) > 0) {
                                        initArriveLocation(Double.parseDouble(response.getMdd_bd_y()), Double.parseDouble(response.getMdd_bd_x()));
                                        isFirst = false;
                                    } else if (StringUtils.isNotBlank(response.getMdwd()) && StringUtils.isNotBlank(response.getMdjd()) && Double.parseDouble(response.getMdwd()) > 0 && Double.parseDouble(response.getMdjd()) > 0) {
                                        Double[] result = Coordtransform.GCJ02ToBD09(Double.parseDouble(response.getMdjd()), Double.parseDouble(response.getMdwd()));
                                        if (result != null && result.length == 2) {
                                            initArriveLocation(result[1], result[0]);
                                        }
                                    }
                                    // The timing service starts with the order time only during
                                    // this one-time block. Its broadcasts drive the Receiver.
                                    ctTimingService(response.getDdsj());
                                }

                            }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {

                    }
                });
    }

    /**
     * Poll body run on every timer tick. It passes false to ProgressDialog, unlike the first
     * details request.
     */
    public void requestHttpOdeType() {
        CarB2CGetOrderStatusRequest request = new CarB2CGetOrderStatusRequest();
        request.setDdbh(Orderid);
        new ProgressDialog(this, false, true)
                .startNetWork(new RequestForJson(apptraveltype).CAR_B2C_getOrderStatus(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String json) {
                        CarB2CGetOrderStatusResponse response = PraseUtils.parseJson(json, CarB2CGetOrderStatusResponse.class);//汽车订单状态刷新
                        if (response.isSuccess()) {
                            // The version stored here is sent with the cancel request built in
                            // cancelOrder.
                            CacheRentCat.getInstance().setVesion(response.getVersion());
                            ddzt = response.getDdzt();
                            resreshView(response.getDdzt());
                            // The driver marker is created hidden by initDriverLocation. It is
                            // shown and moved only when both driver coordinates are positive,
                            // after GCJ-02 to BD09 conversion.
                            if (response.getSjjd() > 0 && response.getSjwd() > 0) {
                                mdriverMarker.setVisible(true);
                                Double[] result = Coordtransform.GCJ02ToBD09(response.getSjjd(), response.getSjwd());
                                if (result != null && result.length == 2)
                                    mdriverMarker.setPosition(new LatLng(result[1], result[0]));
                            }
                            // For 105 and 106, resreshView has already handled the status.
                            // Stopping the service and the timer ends the polling for this screen.
                            if ("105".equals(response.getDdzt()) || "106".equals(response.getDdzt())) {
                                stopTime();
                                timer.cancel();
                            }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog pdialog) {

                    }
                });
    }

    /**
     * Called on every poll reply and once from the first details reply. Each call re-runs
     * navigateTo. A status matching none of the branches only refreshes the location. ddzt must
     * not be null, since equals is called on it.
     */
    public void resreshView(String ddzt) {
        navigateTo();
        if (ddzt.equals("103") || ddzt.equals("102")) {
            topView.setTitle(getResources().getString(R.string.dengdaijiejai));
            // commitAllowingStateLoss lets these transactions run from network callbacks even
            // after the activity state has been saved, where commit would throw.
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("如超过2分钟无人接单，订单可能被取消。");
            // The location layer is enabled for every status except 107, where it is turned off.
            mBaiduMap.setMyLocationEnabled(true);
        } else if (ddzt.equals("104") || ddzt.equals("111") || ddzt.equals("112")) {
            topView.setTitle("等待接驾");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("司机接单后1分钟内，可以免费取消！");
            mBaiduMap.hideInfoWindow();
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(ddzt);
            if (is104First) {
                requestHttpDetails();
                is104First = false;
            }
            mBaiduMap.setMyLocationEnabled(true);
        } else if (ddzt.equals("107")) {
            topView.setTitle("接驾成功");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            protmotFragment.refreshMsg("祝您用车愉快!");
            mBaiduMap.hideInfoWindow();
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(ddzt);
            if (is107First) {
                requestHttpDetails();
                is107First = false;
            }
            mBaiduMap.setMyLocationEnabled(false);
        } else if (ddzt.equals("105")) {
            topView.setTitle("用车完成");
            getSupportFragmentManager().beginTransaction().show(protmotFragment).commitAllowingStateLoss();
            getSupportFragmentManager().beginTransaction().show(remntCatOwnerInfomactionFrangment).commitAllowingStateLoss();
            mBaiduMap.hideInfoWindow();
            protmotFragment.refreshMsg("感谢您的本次用车!");
            remntCatOwnerInfomactionFrangment.refreshShowOrderType(ddzt);
            stopTime();
            mBaiduMap.setMyLocationEnabled(true);
            // Asks for the details again so that the payment check in the details reply can run
            // with ffgz now set.
            requestHttpDetails();
        }else if (ddzt.equals("106")){
            // For 106, confirming the dialog opens the order detail screen and closes this one.
            // The poll is stopped by the caller.
            HotelLogic.callSimplePormoDialog(this, "提示",
                    "您的订单已取消!", "", "确定", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog dialog) {
                            Intent intent = new Intent(RentCarReservedAvtivity.this, RentCarOrderDetailActivity.class);
                            intent.putExtra("OrderId", Orderid);
                            startActivity(intent);
                            finish();
                        }
                    });
        }
    }

    /**
     * BACK is consumed and triggers onFinish; other keys, including volume, get the default
     * handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            onFinish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * After status 105, leaving the screen returns to the car search activity. In every other
     * case, including before any poll reply, it just finishes.
     */
    private void onFinish() {
        if ("105".equals(ddzt)) {
            startActivity(new Intent(this, RentCarSpecialCarSearchActivity.class));
            VeApplication.clean_acitivitys(RentCarSpecialCarSearchActivity.class);
            finish();
        } else {
            finish();
        }
    }

    public void cancelRentOrder(View view) {
        cancelOrder();
    }

    /**
     * Click handler that opens this order's detail screen and then closes this one.
     */
    public void LookOrder(View view) {
        Intent intent = new Intent(this, RentCarOrderDetailActivity.class);
        intent.putExtra("OrderId", Orderid);
        startActivity(intent);
        VeApplication.clean_acitivitys(RentCarOrderDetailActivity.class);
        finish();
    }

    /**
     * After confirmation, builds a cancel request with force set to "false" and the cached order
     * version, hands it to the reason screen with the payment rule, and finishes this screen.
     */
    public void cancelOrder() {
        HotelLogic.callSimplePormoDialog(this, "提示", "您确定要取消这次叫车吗？", "再等一会", "不等了", new HotelInter.SimpleDialogCallBack() {
            @Override
            public void execut(CustomDialog dialog) {
                Intent intent = new Intent(RentCarReservedAvtivity.this, RentCarSelectReasonActivity.class);
                CARB2CCancelSpecialOrderRequest request = new CARB2CCancelSpecialOrderRequest();
                request.setDdbh(Orderid);
                request.setForce("false");
                request.setVersion(CacheRentCat.getInstance().getVesion());
                intent.putExtra("CARB2CCancelSpecialOrderRequest", request);
                intent.putExtra("TYPE", 1);
                intent.putExtra("MODEL", 1);
                intent.putExtra("ffgz",ffgz);
                if("B2G".equals(VeApplication.getAppTravelType())){
                    // For the B2G travel type, the car type is taken from CacheB2GData and sent as
                    // text.
                    intent.putExtra("cllx",CacheB2GData.getSearchType()+"");
                }
                startActivityForResult(intent, JUMP_CANCEL_REASON);
                finish();
            }
        });
    }

    /**
     * Puts the broadcast action, ride type and order time on the shared service intent.
     * startService then delivers the new extras to the service.
     */
    private void ctTimingService(String ddsj) {
        services.putExtra("BORAD_ACTION", TIME_ACTION);
        services.putExtra("ORDER_TYPE", type);
        services.putExtra("ddsj", ddsj);
        startService(services);
        LogUtils.e("", "活动TimeingServiceService 启动");
    }

    /**
     * Handles ticks from the timing service. Each tick writes its text into the time view created
     * by initTime.
     */
    private class Receiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (TIME_ACTION.equals(intent.getAction())) {
                String data = intent.getStringExtra("data");
                LogUtils.e("活动广播接收的数据" + data);
                SetViewUtils.setView(time, data);
                // The service marks the final tick with "end". That tick stops the service, opens
                // the order detail and closes this screen.
                if (intent.getBooleanExtra("end", false)) {
                    stopTime();
                    startActivity(new Intent(RentCarReservedAvtivity.this, RentCarOrderDetailActivity.class).putExtra("OrderId", Orderid));
                    finish();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the launched screen returns without an intent, so the extra is only
        // read when one exists.
        if (data != null) {
            boolean finish = data.getBooleanExtra("CANCEL_RESULT", false);
            // The screen finishes only for the cancel-reason request code and only when the result
            // reports a completed cancellation.
            if (requestCode == JUMP_CANCEL_REASON && finish) {
                finish();
            }
        }
    }

    GeoCoder mSearch = null;

    /**
     * The SDK is initialised before the MapView is created. The map starts at the last known phone
     * position, or at a fixed fallback point when either stored coordinate is 0.
     */
    private void initMap() {
        // 初始化地图
        SDKInitializer.initialize(VeApplication.getAppContext());
        // 初始化搜索模块
        mSearch = GeoCoder.newInstance();
        MapStatus mapstatus;
        if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
            mapstatus = new MapStatus.Builder().target(
                    new LatLng(VeApplication.mlatitude,
                            VeApplication.mlontitude)).zoom(14)
                    .build();
        } else {
            mapstatus = new MapStatus.Builder()
                    .target(new LatLng(39.904965, 116.327764)).zoom(14)
                    .build();
        }
        BaiduMapOptions options = new BaiduMapOptions();
        options.zoomControlsEnabled(false).mapStatus(mapstatus);
        mMapView = new MapView(RentCarReservedAvtivity.this, options);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mMapView.setLayoutParams(params);
        map_layout.addView(mMapView);
        if (mMapView != null) {
            mBaiduMap = mMapView.getMap();
            // 设置缩放比例
            MapStatusUpdate u = MapStatusUpdateFactory.zoomTo(zoomLevel);
            mBaiduMap.setMapStatus(u);
            // 开启定位图层
            mBaiduMap.setMyLocationEnabled(true);
            // 指南针
            mBaiduMap.getUiSettings().setCompassEnabled(true);
            // The finally block creates the driver marker and requests a location even if starting
            // the location client throws, so mdriverMarker is never null when a poll reply uses
            // it.
            try {
                VeApplication.mLocationClient.start();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                initDriverLocation(VeApplication.mlatitude, VeApplication.mlontitude);
                navigateTo();
            }
        }
    }

    /**
     * The field initializer runs before initWidget, so initMap reads 17 here.
     */
    private float zoomLevel = 17;

    /**
     * On each heading change, redraws the location dot with the new direction but the last stored
     * position, and reapplies the shared marker config.
     */
    private void initOritationListener() {
        myOrientationListener = new MyOrientationListener(
                getApplicationContext());
        myOrientationListener
                .setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
                    @Override
                    public void onOrientationChanged(float x) {
                        mXDirection = (int) x;
                        // 构造定位数据
                        MyLocationData locData = new MyLocationData.Builder()
                                .accuracy(0)
                                // 此处设置开发者获取到的方向信息，顺时针0-360
                                .direction(mXDirection)
                                .latitude(mCurrentLantitude)
                                .longitude(mCurrentLongitude).build();

                        // 设置定位数据
                        mBaiduMap.setMyLocationData(locData);
                        // 设置自定义图标
                        mBaiduMap.setMyLocationConfigeration(config);
                    }

                });
    }

    /**
     * Parameters are longitude first, then latitude. The camera is moved to the point only when
     * both are positive, so an unset 0 coordinate never recentres the map.
     */
    private void timer(final double log, final double lati) {
        new Handler().postAtTime(new Runnable() {

            @Override
            public void run() {
                if (log > 0 && lati > 0) {
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLng(new LatLng(lati, log));
                    mBaiduMap.animateMapStatus(u);
                }
            }
        }, 1000);
    }

    /**
     * 为地图定位
     */
    private void navigateTo() {
        // Asks VeApplication for a location fix. When the fix has non-zero coordinates, it stores
        // them and redraws the location dot with the current heading. A zero result leaves the map
        // unchanged.
        VeApplication.doLocation(new ResultImpl() {

            @Override
            public void onResult(boolean arg0) {
                if (VeApplication.mlatitude != 0 && VeApplication.mlontitude != 0) {
                    mCurrentLantitude = VeApplication.mlatitude;
                    mCurrentLongitude = VeApplication.mlontitude;
                    mCurrentAccracy = VeApplication.mCurrentAccracy;
                    // 构造定位数据
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(0)
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(mXDirection).latitude(mCurrentLantitude)
                            .longitude(mCurrentLongitude).build();

                    // 设置定位数据
                    mBaiduMap.setMyLocationData(locData);
                    // 设置自定义图标

                    mBaiduMap.setMyLocationConfigeration(config);
                }
            }
        });

    }

    /**
     * Builds the waiting-time info window at the boarding point. It also keeps the time TextView
     * that the Receiver fills, so ticks update this window.
     */
    private void initTime(double lati, double log) {
        LatLng point = new LatLng(lati, log);
        View v = View.inflate(this, R.layout.fragment_reserved_trimer, null);
        time = (TextView) v.findViewById(R.id.reserved_fragment_time);
        time_state = (TextView)v.findViewById(R.id.reserved_fragment_state);
        if(1==type)
            SetViewUtils.setView(time_state,"已等待");
        else if(2==type)
            SetViewUtils.setView(time_state,"倒计时");
        time_msg = (TextView)v.findViewById(R.id.reserved_fragment_msg);
        InfoWindow mInfoWindow = new InfoWindow(v, point,
                -(int) getResources().getDimension(R.dimen.dp_100));
        mBaiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Boarding and destination markers use z-index 11 and the driver marker uses 12, so the driver
     * is drawn on top when they overlap.
     */
    private void initBoardingLocation(double lati, double log) {
        View marker = View.inflate(this, R.layout.rent_car_map_loca, null);

        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(marker);
        LatLng latLng = new LatLng(lati, log);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(11);
        mBaiduMap.addOverlay(option);
        // Recentres the camera on the boarding point. The argument order matches timer(longitude,
        // latitude).
        timer(log, lati);
    }

    /**
     * Reuses the boarding marker layout and replaces its label with the destination text.
     */
    private void initArriveLocation(double lati, double log) {
        View marker = View.inflate(this, R.layout.rent_car_map_loca, null);
        TextView text = (TextView) marker.findViewById(R.id.rent_car_map_boarding_location);
        SetViewUtils.setView(text, "目的地");
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(marker);
        LatLng latLng = new LatLng(lati, log);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap).zIndex(11);
        mBaiduMap.addOverlay(option);
    }

    /**
     * Placed at the phone's position as a placeholder. The poll moves it to the driver's
     * coordinates and makes it visible.
     */
    private void initDriverLocation(double lati, double log) {
        View marker = View.inflate(this, R.layout.rent_car_map_driver_place, null);
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(marker);
        LatLng latLng = new LatLng(lati, log);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap)
                .zIndex(12);
        mdriverMarker=(Marker) mBaiduMap.addOverlay(option);
        mdriverMarker.setVisible(false);
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        // The orientation listener starts in onStart, after initWidget has created it, and is
        // stopped only in onDestroy.
        if (myOrientationListener != null) myOrientationListener.start();
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    protected void onPause() {
        // The MapView's pause and resume are forwarded, as the map SDK requires. Both are wrapped
        // in ActivityInfo tracing calls.
        ActivityInfo.pauseActivity(getClass().getName());
        if (mMapView != null)
            mMapView.onPause();
        super.onPause();
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        if (mMapView != null)
            mMapView.onResume();
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
}
