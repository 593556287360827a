/*
 * Builds a flight-ticket search screen by placing fragments into container layouts and linking
 * them through one shared CommonFragmentInterface callback. initWidget clears cached search state,
 * reads the launching intent's extras and sets up the top bar. It then queues every fragment
 * replacement on one FragmentTransaction, which is committed only at the end of the method, and
 * requests the notices shown in the scrolling title bar. Static fields on CacheFlightCommonData
 * carry state between the fragments and this activity; onStart reads one of them
 * (flighttravle_type) to re-lay the cabin, gwy and passenger-count rows. The back key, the back
 * icon and a swipe all go through doBack, which clears the search cache before finishing.
 */
package cn.fenritor.android.flight.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.ExternalNotice;
import cn.fenritor.android.flight.fragment.FlightInternationalMoreHcChooseFragment;
import cn.fenritor.android.flight.fragment.FlightTicketSearchBootomFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.DHCVipTravelFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FightTravelTypeFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightBtnSearchHistoryFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightGwyChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightPassengerCountChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.GetExternalNoticeResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.visa.request.GetExternalNoticeRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.dhc_flightticketsearchactivity_layout)
public class FlightTicketSearchActivity extends BaseActivity {
    /**
     * Start city, arrival city and travel info taken from the launching intent by initJumpDta;
     * each may be null when the extra is absent. They are passed on as fragment arguments in
     * initWidget.
     */
    private CityContent     jumpcfcitycontent;
    private CityContent     jumpddcitycontent;
    private RentCarTravelInfo jumptravelinfo;

    /**
     * Assigned in initWidget; the toggle listeners created there read it later, when the switch
     * changes.
     */
    private FragmentManager fragmentManager;
    @ViewInject(R.id.dynamicadd_traveltype_lineral)
    LinearLayout traveltype_lineral;
    @ViewInject(R.id.dynamicadd_viptravel_lineral)
    LinearLayout dynamicadd_viptravel_lineral;
    @ViewInject(R.id.dynamicadd_startorarrivecity_lineral)
    public LinearLayout dynamicadd_startorarrivecity_lineral;
    @ViewInject(R.id.dynamicadd_startorarriveday_lineral)
    public LinearLayout dynamicadd_startorarriveday_lineral;
    @ViewInject(R.id.dynamicadd_cabinsearch_lineral)
    LinearLayout cabinsearch_lineral;
    @ViewInject(R.id.dynamicadd_gwychoose_lineral)
    LinearLayout gwychoose_lineral;
    @ViewInject(R.id.dynamicadd_internationalchoosehc_lineral)
    public LinearLayout internationalchoosehc_lineral;
    @ViewInject(R.id.dynamicadd_passengercountchoose_lineral)
    LinearLayout passengercountchoose_lineral;
    @ViewInject(R.id.dynamicadd_btnsearch_lineral)
    LinearLayout dynamicadd_btnsearch_lineral;
    @ViewInject(R.id.btnsearch_lineral_history)
    // 历史查询条件
    LinearLayout lineral_history;
    @ViewInject(R.id.titleshow)
    LinearLayout titleshow;
    @ViewInject(R.id.top_view_right_store_img)
    ImageView top_view_right_store_img;
    /**
     * Two-state switch drawn with dhc_swtich_tab_on or dhc_swtich_tab_off. Its two label colours
     * swap with it: on gives btn1 topview_bg and btn2 white, off gives the reverse.
     */
    @ViewInject(R.id.swtich_tab)
    LinearLayout swtichTab;
    @ViewInject(R.id.swtich_tab_btn_1)
    TextView swtichTabBtn1;
    @ViewInject(R.id.swtich_tab_btn_2)
    TextView swtichTabBtn2;

    @ViewInject(R.id.flightticketsearch_bootomlineral)
    LinearLayout bootomlineral;

    @ViewInject(R.id.marqueeView)
    MarqueeView marqueeView;
    @ViewInject(R.id.topview_goback_img)
    ImageView leftBackBtn;
    @ViewInject(R.id.line)
    View line;
    private int testdata;

    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

        @Override
        public void refreshTravelType(int tag) {
            // The tag argument is ignored; any travel-type change simply asks the search-button
            // fragment to redraw.
            b2gbtnsearchfragment.refreshViewShow();
        }

        @Override
        public void againGetTravelStandPrice() {
            // The standard is re-queried only in B2G mode; in any other mode this call does
            // nothing.
            if ("B2G".equals(apptraveltype)) {
                travelFragment.getQueryTravelStandardsData();
            }
        }

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo mTravelXckzInfo) {
            // Hands the same TravelXckzInfo object to five fragments so they all work from one
            // value. Outside B2G the info is dropped.
            if ("B2G".equals(apptraveltype)) {
                travelFragment.setTravelXckzInfo(mTravelXckzInfo);
                hcChooseFragment.setTravelXckzInfo(mTravelXckzInfo);
                startorarrivedayfragment.setTravelXckzInfo(mTravelXckzInfo);
                cityFragment.setTravelXckzInfo(mTravelXckzInfo);
                btnsearchhistoryfragment.setTravelXckzInfo(mTravelXckzInfo);
            }
        }
    };
    /**
     * Each fragment is created once per activity instance and reused by initWidget. travelFragment
     * is the exception: it is replaced when it is already added.
     */
    public FightTravelTypeFragment rangetypefragment = new FightTravelTypeFragment();
    public DHCVipTravelFragment travelFragment = new DHCVipTravelFragment();
    public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(0, fragmentinterface);
    public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(0, fragmentinterface);
    public FlightInternationalMoreHcChooseFragment hcChooseFragment = new FlightInternationalMoreHcChooseFragment();
    public FlightCabinChooseFragment cabinChooseFragment = new FlightCabinChooseFragment(0);
    public FlightPassengerCountChooseFragment countchooseFragment = new FlightPassengerCountChooseFragment();
    public FlightGwyChooseFragment gwyChooseFragment = new FlightGwyChooseFragment();
    public FlightB2GBtnSearchFragment b2gbtnsearchfragment = new FlightB2GBtnSearchFragment();
    public FlightBtnSearchHistoryFragment btnsearchhistoryfragment = new FlightBtnSearchHistoryFragment();

    public FlightTicketSearchBootomFragment bootomfragment = new FlightTicketSearchBootomFragment();
    /**
     * Notice titles handed to the marquee, in the same order as noticeList, so a marquee position
     * indexes both lists.
     */
    List<String> titleinfo = new ArrayList<>();

    GetExternalNoticeRequest externalNoticeRequest = new GetExternalNoticeRequest();
    /**
     * Starts empty and is replaced only by a successful, non-empty notice response. Until then the
     * click handler finds nothing to open.
     */
    List<ExternalNotice> noticeList = new ArrayList<>();
    /**
     * Set to "0" by every switch change that is allowed, and set to "1" by ygsz the first time it
     * shows its toast. Its toast therefore appears once per reset, not on every call.
     */
    private String isgj = "0";

    @Override
    @SuppressLint("NewApi")
    public void initWidget() {
        // Runs before the intent extras and top-bar setup, so the cache starts cleared before
        // initTopView writes values such as isMastGwy into it.
        cleanData();
        initJumpDta();
        initTopView();
        internationalchoosehc_lineral.setVisibility(View.GONE);

        fragmentManager = getSupportFragmentManager();
        // Every replace below is queued on this one transaction. Nothing takes effect until
        // ft.commit() at the end of the method.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // The isAdded guards skip re-adding a fragment that is already attached. Removing leftover
        // child views first leaves the container empty for the replacement.
        if (!this.rangetypefragment.isAdded()) {
            if (traveltype_lineral.getChildCount() > 0) {
                traveltype_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_traveltype_lineral, this.rangetypefragment);
        }
        if (!this.travelFragment.isAdded()) {
            if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
                dynamicadd_viptravel_lineral.removeAllViews();
            }
            // The VIP travel fragment gets TYPE 1 and SEARCHTYPE 1, unlike the search button's
            // TYPE 0. It also gets jumptravelinfo, which may be null.
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putInt("SEARCHTYPE", 1);
            bundle.putSerializable("jumptravelinfo", jumptravelinfo);
            travelFragment.setArguments(bundle);
            travelFragment.setFragmentinterface(fragmentinterface);
            // onChange(check) with the international flag set and getIsygyd("0200") returning "0"
            // ignores check: it hides the panel, shows a toast and forces the switch off. In every
            // other case isgj returns to "0", and check true shows the panel and gwy row with the
            // switch on, while false hides them with the switch off.
            travelFragment.setOnBarButtonClickListener(new DHCVipTravelFragment.OnBarButtonClickListener() {
                @Override
                public void onChange(boolean check) {
                    if (CacheFlightCommonData.flightisinternational) {
                        // getSetresponse() must already hold a response when the flag is set,
                        // because its result is used here without a null check.
                        String data = CacheB2GData.getSetresponse().getIsygyd("0200");
                        if ("0".equals(data)) {
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            ToastUtils.Toast_default("因公预订国际机票未开启");
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                        } else {
                            isgj = "0";
                            if (check) {
                                dynamicadd_viptravel_lineral.setVisibility(View.VISIBLE);
                                gwyChooseFragment.setGwyShowOrGone(true);
                                swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_on));
                                swtichTabBtn1.setTextColor(getResources().getColor(R.color.topview_bg));
                                swtichTabBtn2.setTextColor(getResources().getColor(R.color.white));
                                fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                            } else {
                                dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                                gwyChooseFragment.setGwyShowOrGone(false);
                                swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                                swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                                swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                                fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                            }
                        }
                    } else {
                        isgj = "0";
                        if (check) {
                            dynamicadd_viptravel_lineral.setVisibility(View.VISIBLE);
                            gwyChooseFragment.setGwyShowOrGone(true);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_on));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.topview_bg));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.white));
                            fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                        } else {
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                            fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                        }
                    }
                }
            });
            ft.replace(R.id.dynamicadd_viptravel_lineral, this.travelFragment);
        } else {
            // When the old instance is already attached, a fresh DHCVipTravelFragment takes over
            // the field. It gets the same arguments and toggle listener, then replaces the
            // attached one in the same container.
            travelFragment = new DHCVipTravelFragment();
            if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
                dynamicadd_viptravel_lineral.removeAllViews();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putInt("SEARCHTYPE", 1);
            bundle.putSerializable("jumptravelinfo", jumptravelinfo);
            travelFragment.setArguments(bundle);
            travelFragment.setFragmentinterface(fragmentinterface);
            travelFragment.setOnBarButtonClickListener(new DHCVipTravelFragment.OnBarButtonClickListener() {
                @Override
                public void onChange(boolean check) {
                    if (CacheFlightCommonData.flightisinternational) {
                        String data = CacheB2GData.getSetresponse().getIsygyd("0200");
                        if ("0".equals(data)) {
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            ToastUtils.Toast_default("因公预订国际机票未开启");
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                        } else {
                            isgj = "0";
                            if (check) {
                                dynamicadd_viptravel_lineral.setVisibility(View.VISIBLE);
                                gwyChooseFragment.setGwyShowOrGone(true);
                                swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_on));
                                swtichTabBtn1.setTextColor(getResources().getColor(R.color.topview_bg));
                                swtichTabBtn2.setTextColor(getResources().getColor(R.color.white));
                                fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                            } else {
                                dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                                gwyChooseFragment.setGwyShowOrGone(false);
                                swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                                swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                                swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                                fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                            }
                        }
                    } else {
                        isgj = "0";
                        if (check) {
                            dynamicadd_viptravel_lineral.setVisibility(View.VISIBLE);
                            gwyChooseFragment.setGwyShowOrGone(true);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_on));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.topview_bg));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.white));
                            fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                        } else {
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                            fragmentManager.beginTransaction().replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
                        }
                    }
                }
            });
            ft.replace(R.id.dynamicadd_viptravel_lineral, this.travelFragment);
        }

        // Cabin choice is added only when not yet attached; onResume later refreshes its displayed
        // cabin name.
        if (!this.cabinChooseFragment.isAdded()) {
            if (cabinsearch_lineral.getChildCount() > 0) {
                cabinsearch_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_cabinsearch_lineral, this.cabinChooseFragment);
        }

        // A city key is put into the arguments only when its extra was present, so the fragment
        // sees a missing key rather than a null value.
        if (!this.cityFragment.isAdded()) {
            Bundle cbundle = new Bundle();
            if (jumpcfcitycontent != null) {
                cbundle.putSerializable("choosestartcitycontent", jumpcfcitycontent);
            }
            if (jumpddcitycontent != null) {
                cbundle.putSerializable("choosearrivecitycontent", jumpddcitycontent);
            }
            cityFragment.setArguments(cbundle);
            if (dynamicadd_startorarrivecity_lineral.getChildCount() > 0) {
                dynamicadd_startorarrivecity_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarrivecity_lineral, this.cityFragment);
            // Registered before the commit. Each city selection then refreshes the passenger-count
            // fragment with both the start and arrival cities.
            cityFragment.setStartOrArriveCityFragmentInterface(new StartorArriveCityFragment.StartOrArriveCityFragmentInterface() {

                @Override
                public void refreshCityContent(CityContent cfcontent, CityContent ddcontent) {
                    // 选择城市回来以后重新刷新乘客类型视图
                    countchooseFragment.refreshViewShow(cfcontent, ddcontent);
                }
            });
        }

        if (!this.startorarrivedayfragment.isAdded()) {
            if (dynamicadd_startorarriveday_lineral.getChildCount() > 0) {
                dynamicadd_startorarriveday_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarriveday_lineral, this.startorarrivedayfragment);
        }
        // Applied on every call, even when the day fragment was already added, so the cached
        // maximum date is always current.
        startorarrivedayfragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        // hcChooseFragment and countchooseFragment are replaced without an isAdded guard or a
        // container clear, unlike the fragments above.
        ft.replace(R.id.dynamicadd_internationalchoosehc_lineral, this.hcChooseFragment);
        hcChooseFragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());

        ft.replace(R.id.dynamicadd_passengercountchoose_lineral, this.countchooseFragment);

        // The gwy fragment is placed only for a logged-in member. In B2G it also needs a non-null
        // cached member whose getSfgwy() is "1"; in any other mode login alone is enough.
        if (CacheLoginMemberInfo.isLogin()) {
            if ("B2G".equals(apptraveltype)) {
                LoginResponse login_info = CacheLoginMemberInfo.getVipMember();
                if (login_info != null){
                    if("1".equals(login_info.getSfgwy())) {
                        ft.replace(R.id.dynamicadd_gwychoose_lineral, this.gwyChooseFragment);
                    }
                }
            } else {
                ft.replace(R.id.dynamicadd_gwychoose_lineral, this.gwyChooseFragment);
            }
        }

        // 插入提交按钮
        if (dynamicadd_btnsearch_lineral.getChildCount() > 0) {
            dynamicadd_btnsearch_lineral.removeAllViews();
        }
        // TYPE 0 marks this as the search-button use of the fragment, distinct from the TYPE 1
        // given to the VIP travel fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("TYPE", 0);
        b2gbtnsearchfragment.setArguments(bundle);
        ft.replace(R.id.dynamicadd_btnsearch_lineral, this.b2gbtnsearchfragment);
        // The history container is not cleared before replacement, unlike the search-button
        // container just above.
        ft.replace(R.id.btnsearch_lineral_history, this.btnsearchhistoryfragment);

        ft.replace(R.id.flightticketsearch_bootomlineral, this.bootomfragment);

        // Routing the swipe through doBack clears the search cache just as the back key does.
        // Returning true reports the gesture as handled.
        setSwipeBackInterface(new SwipeBackInterface() {
            @Override
            public boolean finishActivity() {
                doBack();
                return true;
            }
        });

        // Asks only for notices published to the APP channel with the ticket scope. The serialized
        // XML is sent through a request built for the current apptraveltype.
        externalNoticeRequest.setPublishChannel("APP");
        externalNoticeRequest.setPublishScope("ticket");
        new ProgressDialog(this, false, true).startNetWork(new RequestForJson(apptraveltype).getExternalNotice(externalNoticeRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String data) {

                        // Cleared before parsing so a repeated success does not append titles
                        // twice.
                        titleinfo.clear();
                        final GetExternalNoticeResponse externalNoticeResponse = PraseUtils.parseJson(data, GetExternalNoticeResponse.class);
                        if (externalNoticeResponse.isSuccess()) {
                            if (externalNoticeResponse.getExternalNotices() != null && externalNoticeResponse.getExternalNotices().size() > 0) {
                                // Kept so the click handler can look up a notice by the marquee's
                                // position; it uses the same order as titleinfo.
                                noticeList = externalNoticeResponse.getExternalNotices();
                                for (int i = 0; i < externalNoticeResponse.getExternalNotices().size(); i++) {
                                    titleinfo.add(externalNoticeResponse.getExternalNotices().get(i).getTitle());
                                    // For pdf notices the viewable link is built here as a fixed
                                    // host prefix plus the first entry of getPdfFiles(). The click
                                    // handler then reads it ready-made through getPdflink().
                                    if ("pdf".equals(externalNoticeResponse.getExternalNotices().get(i).getReviewType())) {
                                        externalNoticeResponse.getExternalNotices().get(i).setPdflink("http://tmc.example"
                                                + externalNoticeResponse.getExternalNotices().get(i).getPdfFiles().get(0));
                                    }
                                }
                                // The marquee starts and the title bar appears only when the
                                // response succeeds with at least one notice. Every other outcome
                                // hides the bar.
                                marqueeView.startWithList(titleinfo);
                                titleshow.setVisibility(View.VISIBLE);
                            } else {
                                titleshow.setVisibility(View.GONE);
                            }
                        } else {
                            titleshow.setVisibility(View.GONE);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String message, ProgressDialog dialog) {
                        // Any network failure hides the notice bar, so no empty marquee is shown.
                        titleshow.setVisibility(View.GONE);
                    }
                });
        if (marqueeView != null) {
            marqueeView.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
                @Override
                public void onItemClick(int position, TextView textView) {
                    // The position comes from the marquee, whose items were built from the same
                    // list in the same order. With the empty list held before a successful
                    // response, a click does nothing.
                    if (noticeList != null && noticeList.size() > 0) {
                        ExternalNotice externalNotice = noticeList.get(position);
                        if (externalNotice != null) {
                            // Sends an announcement_click event carrying the title, the position
                            // as a string, the user and device identifiers and the app version. A
                            // failure while building or sending it is only printed, so navigation
                            // below still happens.
                            try {
                                JSONObject info = new JSONObject();
                                info.put("announcement_title", externalNotice.getTitle());
                                info.put("announcement_number", String.valueOf(position));
                                info.put("_user_id", CacheData._user_id);
                                info.put("platform_type", "Android");
                                info.put("Version_number", CommonUtils.getCurrentVersion(FlightTicketSearchActivity.this));
                                info.put("UNIONID", CacheData.openId);
                                info.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                                SensorsDataAPI.sharedInstance().track("announcement_click", info);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Chooses the viewer by review type. Text and h5 both pass text and
                            // name to different activities, pdf passes the prebuilt pdflink, and
                            // links passes only getH5Link(). Any other type opens nothing after
                            // tracking.
                            if ("text".equals(externalNotice.getReviewType())) {
                                Intent intent = new Intent(FlightTicketSearchActivity.this, JSTextActivity.class);
                                intent.putExtra("text", externalNotice.getTextContent());
                                intent.putExtra("name", externalNotice.getTitle());
                                startActivity(intent);
                            } else if ("h5".equals(externalNotice.getReviewType())) {
                                Intent intent = new Intent(FlightTicketSearchActivity.this, JSPopTextActivity.class);
                                intent.putExtra("text", externalNotice.getTextContent());
                                intent.putExtra("name", externalNotice.getTitle());
                                startActivity(intent);
                            } else if ("pdf".equals(externalNotice.getReviewType())) {
                                Intent intent = new Intent(FlightTicketSearchActivity.this, JSPdfActivity.class);
                                intent.putExtra("url", externalNotice.getPdflink());
                                intent.putExtra("name", externalNotice.getTitle());
                                startActivity(intent);
                            } else if ("links".equals(externalNotice.getReviewType())) {
                                Intent intent = new Intent(FlightTicketSearchActivity.this, JSWebActivity.class);
                                intent.putExtra("url", externalNotice.getH5Link());
                                startActivity(intent);
                            }
                        }
                    }
                }
            });
        }
        // Applies every queued replacement together, after all arguments and listeners above have
        // been set on the fragments.
        ft.commit();
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();

        if (CacheFlightCommonData.flighttravle_type == 3) {
            resetMoreLayout(true);
        } else {
            resetMoreLayout(false);
        }
        ActivityInfo.endStartTrace(getClass().getName());
    }

    /**
     * Each extra is read with getSerializableExtra and cast. An absent key gives null, which the
     * city block and the travel-fragment arguments tolerate.
     */
    private void initJumpDta() {
        jumpcfcitycontent = (CityContent) getIntent().getSerializableExtra("choosestartcitycontent");
        jumpddcitycontent = (CityContent) getIntent().getSerializableExtra("choosearrivecitycontent");
        jumptravelinfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");
    }

    /**
     * The common and search caches are always cleared; the B2G cache is cleared only in B2G mode.
     */
    private void cleanData() {
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        if ("B2G".equals(apptraveltype)) {
            CacheFlightB2GData.cleanData();
        }
    }

    /**
     * Forces the switch to its off look, hides the gwy row and the VIP panel, and shows the
     * private-booking toast only while isgj is "0". Because isgj then becomes "1", repeated calls
     * stay silent until an onChange resets it.
     */
    public void ygsz() {
        gwyChooseFragment.setGwyShowOrGone(false);
        swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
        swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
        swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
        if("0".equals(this.isgj)){
            this.isgj = "1";
            ToastUtils.Toast_default("因公预订国际机票未开启，已为您切换到因私预订");
        }
        dynamicadd_viptravel_lineral.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        // The cabin name is refreshed before super.onResume. The trace calls bracket the whole
        // method.
        this.cabinChooseFragment.refreshCabinNameViewShow();
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initTopView() {
        swtichTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightTicketSearchActivity.class);
                // The click only forwards to travelFragment.changeBarButton. The switch's colours
                // and panels change in the onChange listener and in ygsz, not here.
                travelFragment.changeBarButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        leftBackBtn.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightTicketSearchActivity.class);
                doBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Turns the right-hand top icon into a phone button that dials a fixed service number
        // through AppInfoUtils.call.
        top_view_right_store_img.setImageDrawable(getResources().getDrawable(R.mipmap.auvgo_icon_phone_blue));
        top_view_right_store_img.setContentDescription("DDH");
        top_view_right_store_img.setOnClickListener(new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightTicketSearchActivity.class);
                AppInfoUtils.call("4000000000", FlightTicketSearchActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        LoginResponse loginInfo = SharedPreferencesUtils.getObject("MEMBERINFO_B2G", LoginResponse.class);
        if (loginInfo != null && "1".equals(loginInfo.getSfgwy())) {
            gwyChooseFragment.setcheck(true);
            if (CacheLoginMemberInfo.isLogin() && "B2G".equals(apptraveltype)) {
                CacheFlightCommonData.isMastGwy = true;
                gwyChooseFragment.setGwyShowOrGone(true);
            }
        } else {
            gwyChooseFragment.setcheck(false);
        }
        // Fetches the international flight booking control for this activity while the top bar is
        // being set up.
        InternationalFlightCommonLogic.getInstance().getInternationalFlightBookControlResponse(this);
        // 机票优惠券 弹窗
        if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0100", "2", null);
        }
    }

    /**
     * Clears only the search cache, not the common data cleared by cleanData, before finishing.
     */
    protected void doBack() {
        CacheFlightCommonData.clearn_Searchdata();
        finish();
    }

    @SuppressWarnings("static-access")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and sent through doBack so the search cache is cleared; every
        // other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Both rows start hidden, then one layout restores them. istask true hides gwy and shows
     * passenger count and the divider, and false does the reverse. The cabin row is shown in both
     * cases, at half the screen minus half of 40dp. Example: 1080 px wide at density 3 gives 40dp
     * = 120 px, so the width is 540 - 60 = 480 px.
     */
    public void resetMoreLayout(boolean istask) {
        WindowManager windowmanager = getWindowManager();
        DisplayMetrics DM = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(DM);
        int screenwidth = DM.widthPixels;
        passengercountchoose_lineral.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        if(istask){
            ViewGroup.LayoutParams layoutParams = cabinsearch_lineral.getLayoutParams();
            layoutParams.width = screenwidth/2 - dipToPx(this, 40)/2;
            cabinsearch_lineral.setLayoutParams(layoutParams);
            cabinsearch_lineral.setVisibility(View.VISIBLE);
            gwychoose_lineral.setVisibility(View.GONE);
            passengercountchoose_lineral.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            ViewGroup.LayoutParams layoutParams = cabinsearch_lineral.getLayoutParams();
            layoutParams.width = screenwidth/2 - dipToPx(this, 40)/2;
            cabinsearch_lineral.setLayoutParams(layoutParams);
            cabinsearch_lineral.setVisibility(View.VISIBLE);
            gwychoose_lineral.setVisibility(View.VISIBLE);
            passengercountchoose_lineral.setVisibility(View.GONE);
            line.setVisibility(View.GONE);

        }
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before the int
     * cast truncates, which rounds positive values half up. Example: 40dp at density 1.3125 gives
     * 52.5 + 0.5 = 53.0, so 53 px.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

}
