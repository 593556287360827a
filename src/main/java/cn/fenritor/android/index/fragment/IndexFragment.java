/*
 * Builds a home screen with two layers: a carousel of background images read from disk, and a set
 * of tiles that launch the booking and account screens. The tile layout is stored in a local
 * database, and the first run seeds 13 default entries. onActivityCreated loads the bitmaps,
 * builds the carousel once, and builds the tiles. A decor-view layout listener then calls getData
 * again after each later layout pass, with time windows that throttle the rebuilds. A background
 * thread advances the carousel every five seconds through a main-thread handler, and pauses while
 * a tile is pressed. onResume can also request the nearest city and store it in the ticket and
 * travel caches.
 */
package cn.fenritor.android.index.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.indexcache.IndexCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicSearchActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.SDCardUtils;
import cn.fenritor.android.libary.customview.Viewpagers;
import cn.fenritor.android.libary.customview.adv.FixedSpeedScroller;
import cn.fenritor.android.libary.customview.index.SexangleImageView;
import cn.fenritor.android.libary.customview.index.SexangleViewGroup;
import cn.fenritor.android.libary.customview.index.ViewInfo;
import cn.fenritor.android.member.activity.MemberCenterActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.ticket.activity.TicketQueryActivity;
import cn.fenritor.android.train.activity.TrainQueryActivity;
import cn.fenritor.android.travel.activity.TravelH5QuerySearchActivity;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.activity.VisaMainActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.x;

/**
 * Holds state that the UI thread and the carousel thread both touch: currentPage and canChange are
 * written from both, and views is read by the thread.
 */
public class IndexFragment extends BaseFragment {
    /**
     * Makes the decor-view layout listener ignore its first callback, because onActivityCreated
     * already builds the tiles itself with getData(false).
     */
    boolean first = true;
    /**
     * Time of the last tile rebuild, or of the last skipped call; getData measures its throttle
     * windows against it, and the release handler backdates it.
     */
    private long lastRefreshTime = 0;
    /*
     * 六边形底部背景
     */
    private RelativeLayout mainLayout;
    /**
     * Tile records as last read from the database; a null entry is skipped when tiles are added.
     */
    private List<ViewInfo> infos;
    /**
     * Base of the 4200 to 5100 ms window in getData: elapsed + 800 > 5000 opens it, and elapsed <
     * 5100 closes it.
     */
    private static final long TIMES = 5000;

    /**
     * 左右上下滑动-底部背景图
     */
    private Viewpagers mViewPager;
    /**
     * Carousel pages, one full-size ImageView per bitmap; AdvAdapter and the carousel thread both
     * use its size as the page count.
     */
    private List<View> views = null;
    /**
     * Page indicator dots, index-aligned with views; onPageSelected needs both arrays to have the
     * same length.
     */
    private ImageView[] imageViews = null;
    /**
     * Index of the page being shown; the carousel thread increments it, and onPageSelected resyncs
     * it after a manual swipe.
     */
    private int currentPage = 0;
    /**
     * Decoded background images in key order; initViewpagers needs this list set, so getBitmap
     * must run first.
     */
    private List<Bitmap> bitmaps;
    private LinearLayout bottom;
    private SexangleImageView sexangleImageView;
    /**
     * Created on the first rebuild and added to mainLayout once; later rebuilds empty and reuse
     * it.
     */
    private SexangleViewGroup sexangleViewGroup;
    /**
     * Stays null if the reflective swap in setAdapter fails, so the carousel thread checks it
     * before changing the duration.
     */
    private FixedSpeedScroller scroller;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Kept so that onDestroyView can interrupt it; without that, the loop would keep posting page
     * changes.
     */
    private Thread carouselThread;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing a null root means the layout parameters on the XML root are not applied by the
        // inflater.
        return inflater.inflate(R.layout.index_fragment,null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before initViewpagers, which returns early when this list is empty.
        getBitmap();
        mainLayout = (RelativeLayout) getView().findViewById(R.id.mainLayout);

        // Runs before getData, which calls it again; the loadFirst flag makes every later call a
        // no-op.
        initViewpagers();

        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // After the first callback, every global layout pass of the whole window requests
                // a rebuild; the throttle in getData filters out most of these requests.
                if(first){
                    first = false;
                }else {
                    getData(true);
                }

            }
        };
        // Registered on the activity's decor view instead of the fragment view, so it must be
        // removed in onDestroyView.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        if("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))){
            mainLayout.setBackgroundResource(R.mipmap.index_szmgw_bg);
        }else{
            mainLayout.setBackgroundResource(R.mipmap.index_szmgw_bg);
        }
        // A non-blank stored value is loaded with xUtils image binding, and a load exception is
        // only logged; a blank value falls back to the bundled logo resource.
        String logo = SharedPreferencesUtils.get("HOME_B2GPAGE_ICON");
        if(StringUtils.isNotBlank(logo)){
            try {
                x.image().bind((ImageView) getView().findViewById(R.id.index_icon_img),logo);
            }catch (Exception e){
                Log.e("设置主界面图片异常",e.toString());
            }

        }else{
            getView().findViewById(R.id.index_icon_img).setBackgroundResource(R.mipmap.icon_index_zglt_log);
        }
        // Builds the tiles after mainLayout is assigned, because getData adds the tile group to
        // it.
        getData(false);
    }

    /**
     * Probes keys HOME_B2GPAGE_BG0 through HOME_B2GPAGE_BG99 and decodes each non-empty value as a
     * disk path, so gaps in the numbering are skipped; for example, keys 0 and 3 give a two-page
     * carousel.
     */
    public void getBitmap() {
        bitmaps = new ArrayList<Bitmap>();
        for (int i = 0; i < 100; i++) {
            String bgImg = SharedPreferencesUtils.get("HOME_B2GPAGE_BG" + i);
            if(!TextUtils.isEmpty(bgImg)){
                Bitmap bitmap = SDCardUtils.getDiskBitmap(bgImg);
                bitmaps.add(bitmap);
            }
        }
    }

    /**
     * Rebuilds every tile from the database, unless a throttle window applies. With
     * isRefreshWithCache true, any call within 500 ms of the last one is dropped. Any call between
     * 4200 and 5100 ms after it is dropped whatever the flag.
     */
    public void getData(boolean isRefreshWithCache) {
        initViewpagers();
        // For example, with lastRefreshTime at t, a layout pass at t+300 returns early, a call at
        // t+4500 returns early for either flag, and a call at t+6000 rebuilds.
        if ((isRefreshWithCache&&(System.currentTimeMillis()-lastRefreshTime<500))
                ||(System.currentTimeMillis()-lastRefreshTime+800>TIMES&&System.currentTimeMillis()-lastRefreshTime<TIMES+100 )) {
            // A skipped call still moves lastRefreshTime forward, so steady layout passes keep
            // restarting the 500 ms window.
            this.lastRefreshTime = System.currentTimeMillis();
            return;
        }
        // Reusing the group requires clearing both its children and the shared view list in
        // ViewListHelper, so stale tiles from the last build are not kept.
        if(null!=sexangleViewGroup){
            sexangleViewGroup.removeAllViews();
            SexangleViewGroup.ViewListHelper.getInstance().viewList.clear();
        }else {
            this.sexangleViewGroup = new SexangleViewGroup(getActivity());
            mainLayout.addView(sexangleViewGroup);
        }

        // An empty or null result means no layout has been stored yet, which leads to seeding the
        // defaults.
        infos = VeDbUtils.findAllPosByNumber();
        if (infos != null && !infos.isEmpty()) {
            for (int i = 0; i < infos.size(); i++) {
                if (infos.get(i) != null) {
                    ViewInfo info = infos.get(i);
                    if("差旅单据".equals(info.getName())){
                        // The 差旅单据 tile is shown only when the app travel type is B2G and a member
                        // is logged in; this changes the in-memory record only and is not saved.
                        info.setIsshow(("B2G".equals(VeApplication.getAppTravelType())&& CacheLoginMemberInfo.isLogin())?1:0);
                    }
                    addViews(info);
                }
            }
        } else {
            // The defaults are saved and then read back, so later rebuilds take the database path.
            initDefaultPosition();
        }
        // The time is recorded only after a full rebuild, and the throttle windows count from it.
        this.lastRefreshTime = System.currentTimeMillis();
    }

    /**
     * Seeds the 13 default tile records, saves each one, then re-reads the table and adds the
     * tiles. The identifiers plane, hotel, train, travel, car, bus, person and manage match the
     * tags that clickListener dispatches on.
     */
    private void initDefaultPosition() {
        ViewInfo info = null;
        DbManager dbManager = null;
        // Each pass builds exactly one record, whose last constructor argument is the loop index i
        // from 0 to 12.
        for (int i = 0; i < 13; i++) {
            if (i == 0) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 1) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 2) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 3) {
                info = new ViewInfo(2, 1, "hotel", "酒店", i);
            } else if (i == 4) {
                info = new ViewInfo(1, 1, "train", "火车票", i);
            } else if (i == 5) {
                info = new ViewInfo(6, 0, "notice", "", i);
            } else if (i == 6) {
                info = new ViewInfo(0, 1, "plane", "机票", i);
            } else if (i == 7) {
                info = new ViewInfo(7, 0, "notice", "", i);
            } else if (i == 8) {
                info = new ViewInfo(5, 1, "travel", "旅游", i);
            } else if (i == 9) {
                info = new ViewInfo(9, 1, "car", "用车", i);
            } else if (i == 10) {
                info = new ViewInfo(8, 1, "bus", "汽车票", i);
            } else if (i == 11) {
                info = new ViewInfo(4, 1, "person", "个人中心", i);
            } else if (i == 12) {
                // In this seeded record, the B2G travel type alone turns the tile on, with no
                // login check.
                info = new ViewInfo(3, 0, "manage", "差旅单据", i);
                if("B2G".equals(VeApplication.getAppTravelType())) info.setIsshow(1);
            }
            // A failed save for one entry is printed and skipped, and the remaining entries are
            // still saved.
            dbManager = VeApplication.getXDbManager(1);
            try {
                dbManager.save(info);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Tiles are added from the reloaded records, not from the objects built above.
        infos = VeDbUtils.findAllPosByNumber();
        for (int j = 0; j < infos.size(); j++) {
            if (infos.get(j) != null) {
                info = infos.get(j);
                addViews(info);
            }
        }

    }

    /**
     * Every tile shares the same two listeners, and the sexangleImageView field ends up holding
     * the last tile added.
     */
    private void addViews(ViewInfo info) {
        sexangleImageView = new SexangleImageView(getActivity(), info);
        sexangleImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        sexangleViewGroup.addView(sexangleImageView);
        sexangleImageView.setOnMyClickListener(clickListener);
        sexangleImageView.setIsClickListener(isClickListener);
    }

    /**
     * 用于设置点击某个六边形时全部停止轮播图的轮、播状态
     * true 停止轮播
     * false 恢复轮播
     */
    SexangleImageView.IsClickListener isClickListener =  new SexangleImageView.IsClickListener() {
        // A press pauses the carousel at once, and a release resumes it 500 ms later.
        @Override
        public void onClick(boolean isClick) {
            if (isClick) {
                // The carousel thread still advances currentPage while this is false; only the
                // message to the handler is held back.
                canChange = false;
                Log.w(getActivity().getLocalClassName(),"六边形点击了");

            } else {
                //用handler的延时操作，来改变是否停止轮播的状态
                //目的是为了让某个六边形可以点击，解决如果两个事件（轮播与点击）同时发生
                //造成混乱的问题
                Handler handler = new Handler();
                Runnable r = new Runnable() {
                    public void run() {

                        canChange = true;
                        Log.w(getActivity().getLocalClassName(),"六边形松开了");
                        // Backdating by 10 s puts the next getData call outside both throttle
                        // windows, because elapsed is then at least 10000 ms.
                        lastRefreshTime = System.currentTimeMillis()-10000;
                    }
                };
                // The Handler is bound to the looper of the thread that delivers the click.
                handler.postDelayed(r, 500);
            }
        }
    };
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutListener != null) {
            // Removing the listener stops layout passes of the still-living activity from calling
            // getData on a destroyed view.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
        }
        if (carouselThread != null) {
            // If the thread is sleeping, the interrupt raises InterruptedException; otherwise the
            // flag stays set and the next sleep throws. Either way, the loop ends.
            carouselThread.interrupt();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The request runs only while the trip basic data in TravelCache is still missing.
        if(TravelCache.getInstance().tripBasicDataResponse == null){
            TravelLogic.cacheTravelRouteScreenData(getActivity());
            refreshPlace();
        }
    }
    /**
     * 定位
     */
    private void refreshPlace() {
        // One object is shared by both caches, so the fallback edits below reach TicketDataCache
        // as well.
        final CityContent currentCity = new CityContent();
        GetNearPlaceRequest request = new GetNearPlaceRequest();
        request.setJd(String.valueOf(VeApplication.mlontitude)); //经度
        request.setWd(String.valueOf(VeApplication.mlatitude)); //纬度
        request.setYwlx("1");
        // The loading and failure callbacks do nothing, so the cached cities stay as they were.
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
            }

            @Override
            public void requestSuccess(BaseResponse response) {
                if (response instanceof GetNearPlaceResponse){
                    List<Dzdx> dzjhs = ((GetNearPlaceResponse) response).getDzjh();
                    if(dzjhs != null && !dzjhs.isEmpty()){
                        Dzdx dzdx = dzjhs.get(0);
                        if(dzdx != null){
                            currentCity.setCityName(dzdx.getCsmc());
                            currentCity.setCityId(dzdx.getCsbh());
                            // City id and city code both take the same number from the response.
                            currentCity.setCityCode(dzdx.getCsbh());
                            TicketDataCache.getInstance().cityContent = currentCity;
                            // A blank name or id in the first result is replaced by fixed default
                            // city values.
                            if(StringUtils.isBlank(TicketDataCache.getInstance().cityContent.getCityName()) || StringUtils.isBlank(TicketDataCache.getInstance().cityContent.getCityId())){
                                currentCity.setCityName("上海");
                                currentCity.setCityId("10621");
                                currentCity.setCityCode("10621");
                            }
                            TravelCache.getInstance().cityContent = currentCity;
                        }

                    }
                }
            }

            // When the request fails, neither cache is written.
            @Override
            public void requestFail() {
            }
        });
    }
    SexangleImageView.OnMyClickListener clickListener = new SexangleImageView.OnMyClickListener() {

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Dispatches on the tile's tag string; a tag that matches no branch opens nothing, but
            // is still tracked below.
            String id = v.getTag().toString();
            if ("plane".equals(id)) {
                try {
                    JSONObject properties = new JSONObject();
                    properties.put("referrer_title", "首页");
                    properties.put("_user_id", CacheData._user_id);
                    properties.put("platform_type", "Android");
                    properties.put("Version_number", CommonUtils.getCurrentVersion(getContext()));
                    properties.put("UNIONID", CacheData.openId);
                    properties.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                    // A failure while building or sending the event is printed, and navigation
                    // continues.
                    SensorsDataAPI.sharedInstance().track("load_flight_Query_page", properties);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The flight search opens whether or not the tracking event was sent.
                Intent mIntent = new Intent(getActivity(), FlightTicketSearchActivity.class);
                startActivity(mIntent);
            } else if ("train".equals(id)) {
                // The train, hotel, travel and car tiles open only when their IndexCache flag is
                // set; otherwise they show a not-yet-available toast.
                if(IndexCache.isOpenTrain) {
                    startActivity(new Intent(getActivity(), TrainQueryActivity.class));
                }else{
                    ToastUtils.Toast_default("此功能尚未开放");
                }
            } else if ("hotel".equals(id)) {
                if(IndexCache.isOpenHotel) {
                    startActivity(new Intent(getActivity(), HotelSearchAcitivity.class));
                }else{
                    ToastUtils.Toast_default("此功能尚未开放");
                }
            } else if ("manage".equals(id)) {
                startActivity(new Intent(getActivity(), TravelAndApprovalWaitApprovalActivity.class));
            } else if ("person".equals(id)) {
                startActivity(new Intent(getActivity(), MemberCenterActivity.class));
            } else if ("flight".equals(id)) {
                startActivity(new Intent(getActivity(), FlightDynamicSearchActivity.class));
            } else if ("online".equals(id)) {
                Intent inten = new Intent(getActivity(), FlightCheckInSearchActivity.class);
                startActivity(inten);
            } else if ("travel".equals(id)) {
                if(IndexCache.isOpenTravel) {
                    getActivity().startActivity(new Intent(getActivity(), TravelH5QuerySearchActivity.class));
                }else
                {
                    ToastUtils.Toast_default("此功能尚未开放");
                }
            } else if ("ticket".equals(id)) {
                getActivity().startActivity(new Intent(getActivity(), TicketQueryActivity.class));
            }
            else if ("visa".equals(id)) {
                getActivity().startActivity(new Intent(getActivity(), VisaMainActivity.class));
            } else if ("car".equals(id)) {
                if(IndexCache.isOpenCar) {
                    getActivity().startActivity(new Intent(getActivity(), RentCarSpecialCarSearchActivity.class));
                }else{
                    ToastUtils.Toast_default("此功能尚未开放");
                }
            }
            else if ("bus".equals(id)) {
                // The bus tile always shows the not-yet-available toast and opens no screen.
                ToastUtils.Toast_default("此功能尚未开放");
            }

            // Runs for every tag, including tags that matched no branch.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);

        }
    };

    /**
     * Makes initViewpagers build the carousel at most once per fragment instance.
     */
    boolean loadFirst = true;
    /**
     * Builds one page per bitmap and one 20 by 20 indicator dot per page, with dot 0 marked as
     * current. The flag is cleared before the empty check, so a carousel that starts with no
     * bitmaps is never built later.
     */
    public void initViewpagers() {
        if(loadFirst){
            loadFirst = false;
        }else{
            return;
        }
        if(bitmaps.isEmpty()){
            return;
        }
        Log.d(getActivity().getLocalClassName(),"initViewpagers()加载");
        views = new ArrayList<View>();
        LinearLayout llAdv = (LinearLayout) getView().findViewById(R.id.rlAdv);
        bottom = (LinearLayout) llAdv.findViewById(com.tsy.sdk.myokhttp.R.id.bottom);
        mViewPager = (Viewpagers) llAdv.findViewById(R.id.mViewPager);
        // 广告数据在此添加
        for (int i = 0; i < bitmaps.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setImageBitmap(bitmaps.get(i));
            views.add(imageView);
        }
        // Sized from views, so that the dot index and the page index match.
        imageViews = new ImageView[views.size()];
        for (int i = 0; i < views.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
            imageViews[i] = imageView;
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.mipmap.feature_point_cur);
            } else {
                imageViews[i].setBackgroundResource(R.mipmap.feature_point);
            }
            bottom.addView(imageViews[i]);
        }
        // Starts the carousel thread, so the thread also starts only once.
        setAdapter();

    }

    /**
     * 是否允许轮播
     */
    private boolean canChange = true;

    /**
     * 设置幻灯效果设置主线程
     */
    @SuppressLint("HandlerLeak")
    public void setAdapter() {
        try {
            // Swaps ViewPager's private scroller by reflection so page changes use a fixed
            // duration. If the swap fails, scroller stays null and the rotation thread below skips
            // setmDuration.
            Field mField = ViewPager.class.getDeclaredField("mScroller");
            mField.setAccessible(true);
            FixedSpeedScroller mScroller = new FixedSpeedScroller(
                    mViewPager.getContext(), new AccelerateInterpolator());
            scroller = mScroller;
            mField.set(mViewPager, mScroller);
            mScroller.setmDuration(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.setAdapter(new AdvAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int index) {
                MethodInfo.onPageSelectedEnter(index, IndexFragment.class);
                currentPage = index;
                for (int i = 0; i < views.size(); i++) {
                    if (i == index) {// 遍历所有焦点图片 设置成当前页的效果
                        imageViews[i]
                                .setBackgroundResource(R.mipmap.feature_point_cur);
                    } else {
                        imageViews[i]
                                .setBackgroundResource(R.mipmap.feature_point);
                    }
                }
                MethodInfo.onPageSelectedEnd();
            }
        });
        // 轮播线程
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The message's what field carries the target page index.
                mViewPager.setCurrentItem(msg.what);
                super.handleMessage(msg);
            }
        };
        // This background loop runs until the thread is interrupted and holds the fragment. It only
        // writes currentPage and posts the index to the main-thread handler, which performs the
        // actual page change.
        carouselThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(5000);
                        // Wraps past the last page; for example, with three pages, 2 becomes 3 and
                        // is reset to 0.
                        currentPage = (currentPage + 1);
                        // 超出ViewPager的页数时重新开始轮播
                        if (currentPage > views.size() - 1) {
                            currentPage = 0;
                        }
                        // The jump back to page 0 crosses every page, so it gets a 100 ms scroll,
                        // while each single-page step gets 500 ms.
                        if (currentPage == 0 && scroller != null) {
                            scroller.setmDuration(100);
                        } else if (scroller != null) {
                            scroller.setmDuration(500);
                        }
                        // While a tile is held, the index keeps advancing, but no page change is
                        // posted.
                        if (canChange) {
                            handler.sendEmptyMessage(currentPage);
                        }
                    } catch (InterruptedException e) {
                        // Returning ends the loop, so an interrupt is the only way this thread
                        // stops.
                        return;
                    }
                }
            }
        });
        carouselThread.start();
    }

    /**
     * Serves the prebuilt views directly, with the page index used as the position.
     */
    class AdvAdapter extends PagerAdapter{
        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public boolean isViewFromObject(View v, Object object) {
            // An identity check works because instantiateItem returns the page view itself as the
            // key.
            return v == object;
        }
        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state of its own.
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }
    }
    /**
     * 刷新以显隐差旅单据
     */
    public void refreshShow(){
        // Finds the 差旅单据 tile and sets its visibility from the login state and the B2G travel
        // type.
        if(sexangleViewGroup!=null&&sexangleViewGroup.getChildCount()>0){
            for(int i = 0;i<sexangleViewGroup.getChildCount();i++){
                SexangleImageView childView = (SexangleImageView) sexangleViewGroup.getChildAt(i);
                if("差旅单据".equals(childView.getInfo().getName())){
                    if(CacheLoginMemberInfo.isLogin() && "B2G".equals(VeApplication.getAppTravelType())){
                        childView.getInfo().setIsshow(1);
                    }else{
                        childView.getInfo().setIsshow(0);
                    }

                    // The flag is saved first, because getData rebuilds from the database; it can
                    // still skip the rebuild if the call falls inside the 4200 to 5100 ms window.
                    VeDbUtils.updatePosition(childView.getInfo());
                    getData(false);
                }
            }
        }
    }
}
