/*
 * Hosts the app's main tabbed screen and switches the bottom-menu pages (home, travel, orders,
 * member centre) by showing and hiding fragments that share one container. Which home and travel
 * page is used depends on the B2C or B2G travel type, the login state and the B2G travel-confirm
 * flag. In B2G-only mode a single IndexFragment is placed in a separate container. A LOGIN_CHANGE
 * broadcast re-applies the current tab and refetches the product list. It also marks the home ad
 * for refetching and, for logged-in users, the coupon dialog for showing on the next return home.
 * Startup also starts two background services, which onDestroy stops with the same intents.
 */
package cn.fenritor.android.index.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.service.UpdateCityService;
import cn.fenritor.android.commonly.service.UpdateParasService;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.activity.WebActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.entity.MemberCentTicketListinfo;
import cn.fenritor.android.index.entity.OpenProductInfo;
import cn.fenritor.android.index.fragment.B2CIndexBasicFragment;
import cn.fenritor.android.index.fragment.B2GIndexBasicFragment;
import cn.fenritor.android.index.fragment.IndexBottomMenuFragment;
import cn.fenritor.android.index.fragment.IndexFragment;
import cn.fenritor.android.index.fragment.MemberCentAllOrderFragment;
import cn.fenritor.android.index.fragment.MemberCentFragment;
import cn.fenritor.android.index.fragment.MemberCentTravelFragment;
import cn.fenritor.android.index.fragment.MembercentMyTravelItemFragment;
import cn.fenritor.android.index.request.HomePictureResquest;
import cn.fenritor.android.index.response.GetAvailableProductsResponse;
import cn.fenritor.android.index.response.HomePictureResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.indexactivity_layout)
public class IndexActivity extends BaseActivity {
    /**
     * Action matched in LoginChangeReceiver.onReceive; the filter in registerLoginChangeReceiver
     * listens only for this value.
     */
    public static final String LOGIN_CHANGE = "LOGIN_CHANGE";
    // 预订的机票订单/查询的机票订单
    BaseFragment serverFragment = new MemberCentAllOrderFragment(0, false);
    // 我的行程
    BaseFragment travleFragment = new MembercentMyTravelItemFragment(true);
    //商旅行程
    BaseFragment b2gTravelFragment = new MemberCentTravelFragment();
    // 用户信息
    public MemberCentFragment vipFragment = new MemberCentFragment(false);
    // 底部菜单
    public IndexBottomMenuFragment bottomMenuFragment = new IndexBottomMenuFragment();
    //B2C首页（主页）
    B2CIndexBasicFragment b2CIndexBasicFragment = new B2CIndexBasicFragment();
    //B2G首页（主页）
    B2GIndexBasicFragment b2GIndexBasicFragment = new B2GIndexBasicFragment();
    //登录状态改变反馈
    private LoginChangeReceiver changeReceiver;
    /**
     * Kept so onDestroy can stop the same service that initWidget started.
     */
    private Intent intentcityservice;
    private Intent parasservice;
    /**
     * Taken from the "isShowFirstInterface" extra in initWidget; when true the home tab is applied
     * at once through refreshShow(1).
     */
    private boolean isShowFirstInterface = false;
    /**
     * Read from the "index" extra in initWidget, defaulting to 1.
     */
    int index;
    /**
     * Set true by LoginChangeReceiver after a login change; the next refreshShow(1) refetches the
     * home ad once and clears it.
     */
    boolean isShow = false;
    /**
     * Held as a field so both click handlers and onDestroy can dismiss the dialog that is showing;
     * each showAdDialog call replaces it.
     */
    Dialog adDialog;

    @Override
    public void initWidget() {
        index = getIntent().getIntExtra("index", 1);
        // Turns off the swipe-back gesture on this screen.
        mSwipeBackLayout.setEnableGesture(false);
        // Registered here and unregistered in onDestroy, so login changes are seen for the whole
        // life of the activity.
        registerLoginChangeReceiver();
        intentcityservice = new Intent(IndexActivity.this, UpdateCityService.class);
        // The city and parameter services are started with intents kept in fields, because
        // stopService in onDestroy needs them.
        startService(intentcityservice);
        parasservice = new Intent(IndexActivity.this, UpdateParasService.class);
        startService(parasservice);
        //神策用户信息设置
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        // Only a logged-in member sets the analytics user id from getClkid(). The super properties
        // then go with every later analytics event. If building the JSON throws, nothing is
        // registered and startup continues.
        if (null != loginResponse) {
            CacheData._user_id = loginResponse.getClkid();
            try {
                JSONObject properties = new JSONObject();
                properties.put("_user_id", CacheData._user_id);
                properties.put("platform_type", "Android");
                properties.put("Version_number", CommonUtils.getCurrentVersion(this));
                properties.put("UNIONID", CacheData.openId);
                properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                SensorsDataAPI.sharedInstance().registerSuperProperties(properties);
            } catch (JSONException e) {
            }
        }

        FragmentTransaction tx = getSupportFragmentManager().beginTransaction();
        // In B2G-only mode the combined layout is hidden and only IndexFragment is added, with no
        // bottom menu. onNewIntent also skips tab switching in this mode.
        if (CommonlyLogic.isJustB2G()) {
            SetViewUtils.setVisible(findViewById(R.id.index_layout_3he1_layout), false);
            SetViewUtils.setVisible(findViewById(R.id.index_layout_fragmentb2g), true);
            tx.add(R.id.index_layout_fragmentb2g, new IndexFragment()).commit();
        } else {
            // Orders and member pages go into the shared container with the bottom menu in one
            // commit. refreshLoginState then adds the matching home page in its own transaction,
            // and refreshShow hides whichever pages are not current.
            tx.add(R.id.index_layout_fragment, serverFragment);
            tx.add(R.id.index_layout_fragment, vipFragment);
            tx.replace(R.id.index_bottom_menu_layout, bottomMenuFragment).commit();
            refreshLoginState();
        }
        // For example, with isShowFirstInterface=true, refreshShow(1) shows the home page and
        // hides orders, member and travel pages that are visible.
        isShowFirstInterface = getIntent().getBooleanExtra("isShowFirstInterface", false);
        if (isShowFirstInterface) {
            refreshShow(1);
        }
        //获取可用产品
        getAvailableProducts();
        // For a member already logged in at startup, the coupon dialog data is requested at once
        // rather than waiting for the IndexCache flag.
        if (CacheLoginMemberInfo.isLogin()) {
            CommonlyLogic.getCouponseDialogDatas(IndexActivity.this, false, true, "", "", "1", null);
        }
        getPictureUrl();
        // Clears leftover stopover data in Config each time the main screen is set up.
        clearDate();
    }

    /* 首页广告弹窗 */
    private void showAdDialog(HomePictureResponse.ActivityManageBean activityManageBean) {
        // Builds a new dialog on every call; the previous adDialog reference is overwritten.
        adDialog = new Dialog(this, R.style.myDialog);
        View adView = View.inflate(this, R.layout.dialog_home_ad, null);
        ImageView iv_del = (ImageView) adView.findViewById(R.id.iv_del);
        // The picture view is looked up by the support library's icon id, so dialog_home_ad must
        // declare its image with that id for this lookup to find it.
        ImageView image= (ImageView) adView.findViewById(android.support.v4.R.id.icon);
        // Glide loads the ad picture from getMobilePicUrl(); a failed load shows
        // icon_default_photo instead.
        Glide.with(getBaseContext())
                .load(activityManageBean.getMobilePicUrl())
                .error(R.drawable.icon_default_photo)
                .into(image);
        // Tapping the picture dismisses the dialog, records a pop_up_ads_click event with the ad
        // title and user properties, then opens the ad's target.
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,IndexActivity.class);
                if (adDialog != null && adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                    // Any failure while building or sending the analytics event is only printed,
                    // so navigation still happens.
                    try {
                        JSONObject properties = new JSONObject();
                        properties.put("advertisement_title",activityManageBean.getLinkTitle());
                        properties.put("_user_id", CacheData._user_id);
                        properties.put("platform_type", "Android");
                        properties.put("Version_number", CommonUtils.getCurrentVersion(IndexActivity.this));
                        properties.put("UNIONID", CacheData.openId);
                        properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("pop_up_ads_click",properties);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                // A non-blank link URL opens WebActivity with that URL and the link title.
                // Otherwise the ad is taken as a route and a flight search opens, prefilled with
                // its start and end city.
                if (StringUtils.isNotBlank(activityManageBean.getLinkUrl())) {
                    Intent intent = new Intent(getBaseContext(), WebActivity.class);
                    intent.putExtra("url", activityManageBean.getLinkUrl());
                    intent.putExtra("name",activityManageBean.getLinkTitle());
                    startActivity(intent);
                }else {
                    String cityStart=activityManageBean.getCityStart();
                    String cityEnd = activityManageBean.getCityEnd();
                    String cityStartCode = activityManageBean.getCityStartCode();
                    String cityEndCode = activityManageBean.getCityEndCode();
                    // cc is the departure city and cca the arrival city, each holding a code and a
                    // display name from the ad.
                    CityContent cc=new CityContent();
                    CityContent cca=new CityContent();
                    cc.setCityCode(cityStartCode);
                    cc.setCityName(cityStart);
                    cca.setCityCode(cityEndCode);
                    cca.setCityName(cityEnd);
                    Intent intent_mf=new Intent(getBaseContext(), FlightTicketSearchActivity.class);
                    intent_mf.putExtra("choosestartcitycontent", cc);
                    intent_mf.putExtra("choosearrivecitycontent", cca);
                    startActivity(intent_mf);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // The close button only dismisses the dialog; no navigation or ad event is sent.
        iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v,IndexActivity.class);
                if (adDialog != null && adDialog.isShowing()) {
                    adDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        adDialog.setContentView(adView);
        adDialog.show();
    }

    private void getPictureUrl() {
        HomePictureResquest resquest = new HomePictureResquest();
        ProgressDialog dialog = new ProgressDialog(IndexActivity.this, false, false);
        // Requests the home picture config; the ad dialog opens only from the success callback, so
        // it appears after the response arrives.
        dialog.startNetWork(new RequestForJson(apptraveltype).homePicture(resquest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                Log.e("--首页图片----", result + "");
                HomePictureResponse response = PraseUtils.parseJson(result, HomePictureResponse.class);
                // A dialog is shown only for a successful response that carries an ActivityManage
                // entry; otherwise nothing is displayed.
                if (response.isSuccess()) {
                    HomePictureResponse.ActivityManageBean activityManageBean = response.getActivityManage();
                    if (activityManageBean != null) {
                        showAdDialog(activityManageBean);
                    }
                }
                return null;
            }

            // Network failure is ignored, so no ad is shown and nothing is retried.
            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Builds three fixed coupon entries in loop order. i=0 falls to the else branch (0300 hotel,
     * status 2), i=1 gives 0100 flight and i=2 gives 1000 car transfer. The list is therefore
     * hotel, flight, car.
     */
    private ArrayList<MemberCentTicketListinfo> getResponseData() {
        ArrayList<MemberCentTicketListinfo> memberCentTicketListinfoArrayList = new ArrayList<>();
        MemberCentTicketListinfo couponseinfo = null;
        for (int i = 0; i < 3; i++) {
            couponseinfo = new MemberCentTicketListinfo();
            if (i == 1) {
                couponseinfo.setBh("0100");
                couponseinfo.setGmje("300");
                couponseinfo.setMc("机票");
                couponseinfo.setJe("500");
                couponseinfo.setYxq("2017-11-30");
                couponseinfo.setYhsm("满1000减500");
                couponseinfo.setKjlx("1");
                couponseinfo.setZt("1");
                couponseinfo.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else if (i == 2) {
                couponseinfo.setBh("1000");
                couponseinfo.setGmje("30");
                couponseinfo.setMc("专车接送");
                couponseinfo.setJe("100");
                couponseinfo.setYxq("2017-11-30");
                couponseinfo.setYhsm("任意使用");
                couponseinfo.setKjlx("2");
                couponseinfo.setZt("1");
                couponseinfo.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            } else {
                couponseinfo.setBh("0300");
                couponseinfo.setGmje("20");
                couponseinfo.setMc("酒店");
                couponseinfo.setJe("50");
                couponseinfo.setYxq("2017-11-30");
                couponseinfo.setYhsm("满100减50");
                couponseinfo.setKjlx("1");
                couponseinfo.setZt("2");
                couponseinfo.setSygz("优惠券有使用期限限制，过了有效期不能使用；订单中包含特价商品时不能使用优惠券，优惠券不能与其他优惠(如促销活动)同时使用；优惠券只能抵扣订单金额，优惠金额超出订单金额\n" +
                        "部分不能再次使用，不能兑换现金；每个订单只能使用一张优惠券");
            }
            memberCentTicketListinfoArrayList.add(couponseinfo);
        }
        return memberCentTicketListinfoArrayList;
    }

    @Override
    protected void onStart() {
        // Trace hooks wrap super.onStart so the timing covers only the base-class start work.
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Resets the application's hotel code to 0 on every return to this screen.
        VeApplication.getInstance().setHotelCode(0);
        // Only for logged-in users, the online customer-service setting is fetched, and the
        // callback refreshes that entry on whichever home page applies.
        if (CacheLoginMemberInfo.isLogin()) {
            CommonlyLogic.getSfxianshiQQ(IndexActivity.this, new CommonlyLogic.GetFWZQQListener() {
                @Override
                public void callback() {
                    // b2GIndexBasicFragment is created when the field is declared, so this branch
                    // is taken only when the B2G page has been added for a B2G user.
                    if (b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()
                            && "B2G".equals(VeApplication.getAppTravelType())) {
                        b2GIndexBasicFragment.refreshOnlineCustomerShow();
                    } else if (b2CIndexBasicFragment != null) {
                        b2CIndexBasicFragment.refreshOnlineCustomerShow();
                    }
                }
            });
        }
        // Called on every resume, even when the B2G home page has not been added.
        b2GIndexBasicFragment.refreshDwggShow();
        Intent intent = getIntent();
        // A value of "0" marks a return from a list screen. It is rewritten to "1" before
        // switching, so a later resume with the same intent does not jump to the orders tab again.
        if ("0".equals(intent.getStringExtra("isBackFromList"))) {
            intent.putExtra("isBackFromList", "1");
            refreshShow(3);
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }


    /**
     * 切换底部菜单对应的页面：1首页，2行程，3订单，4个人中心
     */
    public void refreshShow(int index) {
        //首页
        if (1 == index) {
            // The home tab first makes sure the home page matching the current travel type and
            // login state is added.
            refreshLoginState();
            // Set by LoginChangeReceiver, so the ad is refetched only on the first home visit
            // after a login change.
            if (isShow) {
                getPictureUrl();
                isShow = false;
            }
        }
        //用户行程及页面选项
        if (2 == index) {
            // The travel tab first adds the travel page or refreshes the one already added.
            refreshTravelState();
        }
        //B2C首页
        if (b2CIndexBasicFragment != null && "B2C".equals(VeApplication.getAppTravelType())) {
            if (1 == index) {
                refreshFragment(b2CIndexBasicFragment, true);
            } else {
                refreshFragment(b2CIndexBasicFragment, false);
            }
            if (b2GIndexBasicFragment != null && b2GIndexBasicFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(b2GIndexBasicFragment).commitAllowingStateLoss();
            }
        } else if (b2GIndexBasicFragment != null && "B2G".equals(VeApplication.getAppTravelType())) {//B2G首页
            if (1 == index) {
                refreshFragment(b2GIndexBasicFragment, true);
            } else {
                refreshFragment(b2GIndexBasicFragment, false);
            }
            if (b2CIndexBasicFragment != null && b2CIndexBasicFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(b2CIndexBasicFragment).commitAllowingStateLoss();
            }
        }
        //行程
        if (b2gTravelFragment != null
                && "B2G".equals(VeApplication.getAppTravelType())
                && "1".equals(CacheB2GData.getTravelConfirm())) {
            if (2 == index) {
                refreshFragment(b2gTravelFragment, true);
            } else {
                refreshFragment(b2gTravelFragment, false);
            }
            if (null != travleFragment && travleFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(travleFragment).commitAllowingStateLoss();
            }
        } else if (null != travleFragment) {
            if (2 == index) {
                refreshFragment(travleFragment, true);
            } else {
                refreshFragment(travleFragment, false);
            }
            if (b2gTravelFragment != null && b2gTravelFragment.isAdded()) {
                getSupportFragmentManager().beginTransaction().hide(b2gTravelFragment).commitAllowingStateLoss();
            }
        }

        // 订单
        if (3 == index) {
            refreshFragment(serverFragment, true);
        } else {
            refreshFragment(serverFragment, false);
        }
        // 个人中心
        if (4 == index) {
            refreshFragment(vipFragment, true);
        } else {
            refreshFragment(vipFragment, false);
        }
        //底部菜单
        bottomMenuFragment.refreshChooseShow(index);
        //登录后回到首页时判断用户是否有优惠券信息。
        if (1 == index && IndexCache.isShowCouponsDialog) {
            IndexCache.isShowCouponsDialog = false;
            CommonlyLogic.getCouponseDialogDatas(IndexActivity.this, false, true, "", "", "1", null);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes this method and later onResume checks, such as
        // isBackFromList, read the new extras.
        setIntent(intent);
        if (intent != null) {
            // A missing "index" extra gives -1 and leaves the current tab unchanged; B2G-only mode
            // never switches tabs.
            int pageindex = getIntent().getIntExtra("index", -1);
            if (pageindex != -1 && !CommonlyLogic.isJustB2G()) {
                refreshShow(pageindex);
            }
        }
    }

    /**
     * 刷新Fragment是否显示
     */
    private void refreshFragment(Fragment fragment, boolean isShow) {
        // Commits only when the state actually changes. A fragment that was never added is neither
        // hidden nor visible, so both calls do nothing for it. commitAllowingStateLoss lets this
        // run after the activity state is saved.
        if (isShow) {
            if (fragment.isHidden()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
            }
        } else {
            if (fragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
            }
        }
    }

    public void refreshNoticeSignShow() {
        bottomMenuFragment.refreshNoticeSignShow();
    }

    /**
     * 获取可用产品
     */
    private void getAvailableProducts() {
        // On success the open product codes are cached in CacheData. A failed request leaves the
        // previous cached value in place.
        BaseRequest request = new BaseRequest();
        ProgressDialog dialog = new ProgressDialog(IndexActivity.this, false);
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAvailableProducts(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                GetAvailableProductsResponse response = PraseUtils.parseJson(result, GetAvailableProductsResponse.class);
                if (response.isSuccess()) {
                    String cpbh = "";
                    // The codes from the product list are joined first; a non-blank getCpbh() then
                    // replaces that result. For example, a list of 0100 and 0300 gives
                    // "0100,0300". A getCpbh() of "0300" instead gives "0100,0200,0300".
                    if (null != response.getCpjh()) {
                        cpbh = getOpenProductNumber(response.getCpjh());
                    }
                    if (StringUtils.isNotBlank(response.getCpbh())) {
                        cpbh = "0100,0200," + response.getCpbh();
                    }
                    // When no code came back, the fixed "not opened" text is stored in place of an
                    // empty string.
                    CacheData.setCpbh(StringUtils.isBlank(cpbh) ? "所有产品未开通" : cpbh);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * 已开通的产品编号，以逗号分隔
     */
    private String getOpenProductNumber(ArrayList<OpenProductInfo> lists) {
        // Joins the product codes with commas between entries and none at the end. For example,
        // [0100, 0200] gives "0100,0200", and an empty list gives "".
        StringBuffer bh = new StringBuffer();
        for (int i = 0; i < lists.size(); i++) {
            bh.append(lists.get(i).getCpbh());
            if (i != lists.size() - 1) {
                bh.append(",");
            }
        }
        return bh.toString();
    }

    /**
     * 按登录状态加载B2G或B2C首页
     */
    private void refreshLoginState() {
        // The B2G home page is used only when the type is B2G and the user is logged in; any other
        // case falls back to the B2C home page.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheLoginMemberInfo.isLogin()) {
            // Added at most once, since isAdded guards it; an exception while adding or committing
            // is swallowed and the page is simply not added.
            if (!b2GIndexBasicFragment.isAdded()) {
                try {
                    transaction.add(R.id.index_layout_fragment, b2GIndexBasicFragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            }
        } else {
            if (!b2CIndexBasicFragment.isAdded()) {
                transaction.add(R.id.index_layout_fragment, b2CIndexBasicFragment);
                transaction.commitAllowingStateLoss();
            } else {
                // When the B2C home page already exists, its recommendation data is cleared
                // instead of adding it again.
                if (b2CIndexBasicFragment instanceof B2CIndexBasicFragment) {
                    b2CIndexBasicFragment.cleanRecommendData();
                }
            }
        }
    }


    /**
     * 刷新行程
     */
    private void refreshTravelState() {
        // Uses the same guard pattern as refreshLoginState. It adds the page on first use and
        // otherwise refreshes the page already added.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All three conditions must hold for the business travel page: B2G type, logged in, and
        // travel-confirm "1".
        if ("B2G".equals(VeApplication.getAppTravelType())
                && CacheLoginMemberInfo.isLogin()
                && "1".equals(CacheB2GData.getTravelConfirm())) {//商旅账户并开启商旅行程确认
            if (!b2gTravelFragment.isAdded()) {
                try {
                    transaction.add(R.id.index_layout_fragment, b2gTravelFragment);
                    transaction.commitAllowingStateLoss();
                } catch (Exception e) {
                }
            } else {
                if (b2gTravelFragment instanceof MemberCentTravelFragment) {
                    ((MemberCentTravelFragment) b2gTravelFragment).refreshView();
                }
            }
        } else {
            if (!travleFragment.isAdded()) {
                transaction.add(R.id.index_layout_fragment, travleFragment);
                transaction.commitAllowingStateLoss();
            } else {
                if (travleFragment instanceof MembercentMyTravelItemFragment) {
                    ((MembercentMyTravelItemFragment) travleFragment).refreshView(false);
                }
            }
        }
    }

    /**
     * 注册登录状态改变广播
     */
    private void registerLoginChangeReceiver() {
        // A failure while registering is only printed, and the activity carries on without
        // login-change updates.
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(LOGIN_CHANGE);
            this.changeReceiver = new LoginChangeReceiver();
            LogUtils.e("注册LOGIN_CHANGE");
            registerReceiver(changeReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录状态改变广播接收
     */
    public class LoginChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String ac = intent.getAction();
            if (LOGIN_CHANGE.equals(ac)) {
                // UI refresh is skipped while the activity is finishing. It re-applies the tab the
                // bottom menu has selected, so the home or travel page matching the new login
                // state is added.
                if (!IndexActivity.this.isFinishing()) {
                    refreshShow(bottomMenuFragment.getCurrentIndex());
                    refreshNoticeSignShow();
                    getAvailableProducts();
                    isShow = true;
                }
                // Runs even while finishing, so a login still arms the coupon dialog for the next
                // home visit.
                if (CacheLoginMemberInfo.isLogin()) {
                    IndexCache.isShowCouponsDialog = true;
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the setup from initWidget: the receiver is unregistered and both services are
        // stopped with their saved intents.
        if (null != changeReceiver) {
            unregisterReceiver(changeReceiver);
        }
        if (intentcityservice != null) {
            stopService(intentcityservice);
        }
        if (parasservice != null) {
            stopService(parasservice);
        }
        // A dialog still showing is dismissed so it does not outlive its activity window.
        if (adDialog != null && adDialog.isShowing()) {
            adDialog.dismiss();
        }
        // Writes null under the EMP_BRANKS key in shared preferences when the screen is destroyed.
        SharedPreferencesUtils.putObject("EMP_BRANKS", null);
    }

    /**
     * 清除变量数据
     */
    private void clearDate() {
        // Config.goStopover is shared static state, so clearing it here stops stopover data from
        // an earlier search carrying into a new session.
        if (Config.goStopover != null) {
            Config.goStopover = null;
        }
    }

    /**
     * Callback pair: onFinish receives the response text, onError receives the exception.
     */
    public interface HttpCallbackListener {
        void onFinish(String response);

        void onError(Exception e);
    }


    private void refreshB2GFragment() {
    }
}
