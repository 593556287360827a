/*
 * Builds the flight search screen by placing a set of fragments into fixed layout containers in
 * one transaction and wiring callbacks between them. The static caches in CacheFlightCommonData,
 * CacheB2GData and CacheLoginMemberInfo are the state that all of these parts share. initWidget
 * clears those caches first, reads any cities and travel info passed in the launching intent, and
 * only then builds the fragment arguments, so the fragments start from empty caches. onStart
 * rearranges the passenger-count and civil-servant rows on every start, and onResume refreshes the
 * cabin label and requests the banner. Leaving through the back key, the back image or a swipe
 * always goes through doBack, which clears the search cache before finishing.
 */
package cn.fenritor.android.flight.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Outline;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.ExternalNotice;
import cn.fenritor.android.flight.fragment.FlightTicketSearchBootomFragment;
import cn.fenritor.android.flight.fragment.GpFlightInternationalMoreHcChooseFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.DHCGpVipTravelFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.GpFlightB2GBtnSearchFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.GpFlightCabinChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.GPFlightBtnSearchHistoryFragment;
import cn.fenritor.android.flight.fragment.commonfragment.GPFlightGwyChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.GpFightTravelTypeFragment;
import cn.fenritor.android.flight.fragment.commonfragment.GpFlightPassengerCountChooseFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.StartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.InternationalFlightCommonLogic;
import cn.fenritor.android.flight.response.FlightBookControlResponse;
import cn.fenritor.android.hotel.fragment.GpAdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.fragment.GpProductMenuFragment;
import cn.fenritor.android.index.request.GetGpGrantsRequest;
import cn.fenritor.android.index.response.GetGpGrantsResponse;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.GetExternalNoticeRequest;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sunfusheng.marqueeview.MarqueeView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * b2g机票查询
 */

@ContentView(R.layout.dhc_gpflightticketsearchactivity_layout)
public class GpFlightTicketSearchActivity extends BaseActivity{
    /**
     * Assigned in initWidget and read later by the business/private toggle listener, so that
     * listener depends on initWidget having run first.
     */
    private FragmentManager fragmentManager;
    @ViewInject(R.id.titleshow)
    LinearLayout titleshow;
    @ViewInject(R.id.lbt)
    LinearLayout lbt;
    @ViewInject(R.id.swtich_tab)
    LinearLayout swtichTab;
    @ViewInject(R.id.swtich_tab_btn_1)
    TextView swtichTabBtn1;
    @ViewInject(R.id.swtich_tab_btn_2)
    TextView swtichTabBtn2;
    @ViewInject(R.id.top_view_right_store_img)
    ImageView top_view_right_store_img;
    @ViewInject(R.id.dynamicadd_viptravel_lineral)//因公因私
            LinearLayout dynamicadd_viptravel_lineral;
    @ViewInject(R.id.dynamicadd_cabinsearch_lineral)//舱位
            LinearLayout cabinsearch_lineral;
    @ViewInject(R.id.dynamicadd_startorarrivecity_lineral)//起飞到达机场
    public
            LinearLayout dynamicadd_startorarrivecity_lineral;
    @ViewInject(R.id.dynamicadd_startorarriveday_lineral)//出发时间
    public
            LinearLayout dynamicadd_startorarriveday_lineral;
    @ViewInject(R.id.dynamicadd_gwychoose_lineral)//公务员
            LinearLayout gwychoose_lineral;
    @ViewInject(R.id.gwyqy)
    TextView gwyqy;
    @ViewInject(R.id.flightticketsearch_pruduct)
    LinearLayout flightticketsearch_pruduct;
    @ViewInject(R.id.marqueeView)
    MarqueeView marqueeView;

    @ViewInject(R.id.b2g_index_activity_adv_lly)
    LinearLayout adv_lly;
    @ViewInject(R.id.cxzn)
    LinearLayout cxzn;
    @ViewInject(R.id.line)
    View line;
    @ViewInject(R.id.line2)
    View line2;
    @ViewInject(R.id.dynamicadd_internationalchoosehc_lineral)
    public
    LinearLayout internationalchoosehc_lineral;
    @ViewInject(R.id.dynamicadd_passengercountchoose_lineral)
    LinearLayout passengercountchoose_lineral;
    @ViewInject(R.id.dynamicadd_traveltype_lineral)
    LinearLayout traveltype_lineral;
    @ViewInject(R.id.topview_goback_img)
    ImageView leftBackBtn;
    @ViewInject(R.id.dynamicadd_btnsearch_lineral)
    LinearLayout dynamicadd_btnsearch_lineral;
    @ViewInject(R.id.flightticketsearch_bootomlineral)
    LinearLayout bootomlineral;
    @ViewInject(R.id.btnsearch_lineral_history)
    LinearLayout lineral_history;
    private int testdata;
    /**
     * Holds "0" or "1". Each non-blocked toggle in the travel fragment listener resets it to "0",
     * and ygsz sets it to "1". This makes ygsz show its toast only once until the next toggle.
     */
    private String isgj = "0";

    /**
     * Shared callback passed to the city, date and travel fragments. It reads the fragment fields
     * when it is called, not when it is created, so a travel fragment that initWidget later
     * replaces still receives the calls.
     */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {

        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
            // Travel restriction info is forwarded only in B2G mode. It goes to the travel,
            // multi-segment, date, city and history fragments so they all apply the same limits.
            if ("B2G".equals(apptraveltype)) {
                travelFragment.setTravelXckzInfo(travelXckzInfo);
                hcChooseFragment.setTravelXckzInfo(travelXckzInfo);
                startorarrivedayfragment.setTravelXckzInfo(travelXckzInfo);
                cityFragment.setTravelXckzInfo(travelXckzInfo);
                btnsearchhistoryfragment.setTravelXckzInfo(travelXckzInfo);
            }
        }

        @Override
        public void refreshTravelType(int traveltype) {
            // The passed travel type is not consulted here. The search-button fragment is only
            // told to refresh its view.
            b2gbtnsearchfragment.refreshViewShow();
        }

        @Override
        public void againGetTravelStandPrice() {
            // Re-requesting travel standards happens only in B2G mode. In any other mode the call
            // does nothing.
            if ("B2G".equals(apptraveltype)) {
                travelFragment.getQueryTravelStandardsData();
            }
        }
    };

    /**
     * Every fragment is created once, together with the activity. initWidget checks isAdded before
     * placing most of them, so a repeated call does not add a second copy.
     */
    GpAdvFragment advFragment = new GpAdvFragment();
    public GpFightTravelTypeFragment rangetypefragment = new GpFightTravelTypeFragment();
    public DHCGpVipTravelFragment travelFragment = new DHCGpVipTravelFragment();
    /**
     * Field initializers run in textual order, so fragmentinterface is already non-null when it is
     * handed to this constructor and the next one.
     */
    public StartorArriveCityFragment cityFragment = new StartorArriveCityFragment(0, fragmentinterface);
    public StartorArriveDayFragment startorarrivedayfragment = new StartorArriveDayFragment(0, fragmentinterface);
    public GpFlightInternationalMoreHcChooseFragment hcChooseFragment = new GpFlightInternationalMoreHcChooseFragment();
    public GpFlightCabinChooseFragment cabinChooseFragment = new GpFlightCabinChooseFragment(0);
    public GpFlightPassengerCountChooseFragment countchooseFragment = new GpFlightPassengerCountChooseFragment();
    public GPFlightGwyChooseFragment gwyChooseFragment = new GPFlightGwyChooseFragment();
    public GpFlightB2GBtnSearchFragment b2gbtnsearchfragment = new GpFlightB2GBtnSearchFragment();
    public GpProductMenuFragment gpProductMenuFragment = new GpProductMenuFragment();
    public GPFlightBtnSearchHistoryFragment btnsearchhistoryfragment = new GPFlightBtnSearchHistoryFragment();
    public FlightTicketSearchBootomFragment bootomfragment = new FlightTicketSearchBootomFragment();
    List<String> titleinfo = new ArrayList<>();
    List<ExternalNotice> noticeList = new ArrayList<>();
    GetExternalNoticeRequest externalNoticeRequest = new GetExternalNoticeRequest();
    /**
     * Set from the launching intent by initJumpDta. Each of these three fields is null when the
     * caller supplied no such extra.
     */
    private CityContent jumpcfcitycontent;
    private CityContent jumpddcitycontent;
    private RentCarTravelInfo jumptravelinfo;

    /**
     * Fills every container through a single transaction, ft, which is committed only at the end,
     * so none of the fragments appear until that commit. Before each fragment replaces its
     * container, any leftover child views are removed, so the container holds only that fragment.
     */
    @Override
    @SuppressLint("NewApi")
    public void initWidget() {
        // Must run before the fragments are configured, so that none of them reads data left over
        // from an earlier search.
        cleanData();
        // Must run before the bundles below are built, because they carry the jump values.
        initJumpDta();
        initTopView();
        // Starts an asynchronous permission request. Its result only hides or shows the gwyqy and
        // line2 views, so nothing later in this method waits for it.
        getAvailableProducts();
        // The multi-segment container starts hidden, although hcChooseFragment is still placed
        // into it further down.
        internationalchoosehc_lineral.setVisibility(View.GONE);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        if (!rangetypefragment.isAdded()) {
            if (traveltype_lineral.getChildCount() > 0) {
                traveltype_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_traveltype_lineral, rangetypefragment);//基础页面填充
        }
        if (!gpProductMenuFragment.isAdded()) {
            ft.replace(R.id.flightticketsearch_pruduct, gpProductMenuFragment);//基础页面填充
        }
        if (cxzn != null) {

            // Opens the travel guide page in GPWebActivity, passing the address in the "url"
            // extra.
            cxzn.setOnClickListener(new View.OnClickListener() {

                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, GpFlightTicketSearchActivity.class);
                    Intent intent = new Intent(GpFlightTicketSearchActivity.this, GPWebActivity.class);
                    intent.putExtra("url", "http://tmc.airline.example/static/demo/gp/travelGuide.html");
                    startActivity(intent);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    MethodInfo.onClickEventEnd();
                }
            });
        }
        ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The corner radius is in pixels, not dp, so the curve looks smaller on denser
                // screens.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        };
        // Set before the fragment is added, so the fragment is configured before its view is
        // built.
        advFragment.setShowBottom(false);
        lbt.setOutlineProvider(viewOutlineProvider);
        lbt.setClipToOutline(true);
        if (!advFragment.isAdded()) {
            if (adv_lly.getChildCount() > 0) {
                adv_lly.removeAllViews();
            }
            ft.replace(R.id.b2g_index_activity_adv_lly, advFragment);
        }
        if (!travelFragment.isAdded()) {
            if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
                dynamicadd_viptravel_lineral.removeAllViews();
            }
            // The travel fragment receives TYPE 1 and SEARCHTYPE 1. jumptravelinfo may be null,
            // and it is stored under its key either way.
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putInt("SEARCHTYPE", 1);
            bundle.putSerializable("jumptravelinfo", jumptravelinfo);
            travelFragment.setArguments(bundle);
            travelFragment.setFragmentinterface(fragmentinterface);
            travelFragment.setOnBarButtonClickListener(new DHCGpVipTravelFragment.OnBarButtonClickListener() {
                @Override
                public void onChange(boolean isChecked) {
                    // International search with business booking turned off (the "0" setting for
                    // code "0200") forces the private look and shows a toast, whatever isChecked
                    // says. Otherwise isChecked chooses between the business style (container
                    // visible, civil-servant row shown, "on" tab background) and the private
                    // style.
                    if (CacheFlightCommonData.flightisinternational){
                        if ("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))){
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            ToastUtils.Toast_default("因公预订国际机票未开启");
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                        }else{
                            isgj = "0";
                            if (isChecked) {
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
                    }else{
                        isgj = "0";
                        if (isChecked) {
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
            ft.replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
        } else {
            // When the fragment is already added, a fresh instance replaces the field and is
            // configured exactly like the branch above. Later reads of travelFragment, such as the
            // tab click in initTopView, then reach the new instance.
            travelFragment = new DHCGpVipTravelFragment();
            if (dynamicadd_viptravel_lineral.getChildCount() > 0) {
                dynamicadd_viptravel_lineral.removeAllViews();
            }
            Bundle bundle = new Bundle();
            bundle.putInt("TYPE", 1);
            bundle.putInt("SEARCHTYPE", 1);
            bundle.putSerializable("jumptravelinfo", jumptravelinfo);
            travelFragment.setArguments(bundle);
            travelFragment.setFragmentinterface(fragmentinterface);
            travelFragment.setOnBarButtonClickListener(new DHCGpVipTravelFragment.OnBarButtonClickListener() {
                @Override
                public void onChange(boolean isChecked) {
                    // Same rule as the listener in the first branch. International search with
                    // business booking disabled keeps the private style no matter what the toggle
                    // reports.
                    if (CacheFlightCommonData.flightisinternational){
                        if ("0".equals(CacheB2GData.getSetresponse().getIsygyd("0200"))){
                            dynamicadd_viptravel_lineral.setVisibility(View.GONE);
                            ToastUtils.Toast_default("因公预订国际机票未开启");
                            gwyChooseFragment.setGwyShowOrGone(false);
                            swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
                            swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
                            swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
                        }else{
                            isgj = "0";
                            if (isChecked) {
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
                    }else{
                        isgj = "0";
                        if (isChecked) {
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
            ft.replace(R.id.dynamicadd_viptravel_lineral, travelFragment);
        }
        if (!cabinChooseFragment.isAdded()) {
            if (cabinsearch_lineral.getChildCount() > 0) {
                cabinsearch_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_cabinsearch_lineral, cabinChooseFragment);
        }
        if (!cityFragment.isAdded()) {

            // The bundle gets a key only for a jump city that is not null. With no jump data at
            // all, the city fragment receives an empty bundle.
            Bundle bundle = new Bundle();
            if (jumpcfcitycontent != null) {
                bundle.putSerializable("choosestartcitycontent", jumpcfcitycontent);
            }
            if (jumpddcitycontent != null) {
                bundle.putSerializable("choosearrivecitycontent", jumpddcitycontent);
            }
            cityFragment.setArguments(bundle);
            if (dynamicadd_startorarrivecity_lineral.getChildCount() > 0) {
                dynamicadd_startorarrivecity_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarrivecity_lineral, cityFragment);
            // When either city changes, the passenger-count fragment is told about both cities so
            // its display can follow them.
            cityFragment.setStartOrArriveCityFragmentInterface(new StartorArriveCityFragment.StartOrArriveCityFragmentInterface() {
                @Override
                public void refreshCityContent(CityContent cfCityContent, CityContent ddCityContent) {
                    countchooseFragment.refreshViewShow(cfCityContent, ddCityContent);
                }
            });
        }

        if (!startorarrivedayfragment.isAdded()) {
            if (dynamicadd_startorarriveday_lineral.getChildCount() > 0) {
                dynamicadd_startorarriveday_lineral.removeAllViews();
            }
            ft.replace(R.id.dynamicadd_startorarriveday_lineral, startorarrivedayfragment);
        }
        // Both date limits are set on every call, whether or not the fragment was just added, so
        // each one takes the current value from the cache.
        startorarrivedayfragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());
        // Unlike the fragments above, these two are replaced with no isAdded check.
        ft.replace(R.id.dynamicadd_internationalchoosehc_lineral, hcChooseFragment);
        hcChooseFragment.setMaxDate(CacheFlightCommonData.getCanChooseMaxDate());
        ft.replace(R.id.dynamicadd_passengercountchoose_lineral, countchooseFragment);

        // The civil-servant fragment is placed only for a logged-in member. In B2G mode the member
        // must also have sfgwy equal to "1", while any other mode accepts any logged-in member.
        // When neither holds, the container stays empty.
        if (CacheLoginMemberInfo.isLogin()) {
            if ("B2G".equals(apptraveltype)) {
                LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
                if (loginResponse != null && "1".equals(loginResponse.getSfgwy()))
                    ft.replace(R.id.dynamicadd_gwychoose_lineral, gwyChooseFragment);
            } else {
                ft.replace(R.id.dynamicadd_gwychoose_lineral, gwyChooseFragment);
            }
        }

        if (dynamicadd_btnsearch_lineral.getChildCount() > 0) {
            dynamicadd_btnsearch_lineral.removeAllViews();
        }
        Bundle bundle = new Bundle();
        // The search-button fragment gets TYPE 0, while the travel fragment above gets TYPE 1.
        bundle.putInt("TYPE", 0);
        b2gbtnsearchfragment.setArguments(bundle);
        ft.replace(R.id.dynamicadd_btnsearch_lineral, b2gbtnsearchfragment);
        ft.replace(R.id.btnsearch_lineral_history, btnsearchhistoryfragment);
        ft.replace(R.id.flightticketsearch_bootomlineral, bootomfragment);

        // A swipe-back gesture also goes through doBack, so the search cache is cleared. Returning
        // true tells the swipe layout the exit has been handled.
        this.setSwipeBackInterface(new SwipeBackInterface() {
            @Override
            public boolean finishActivity() {
                doBack();
                return true;
            }
        });
        // The single commit for every replace queued above. A commit after the activity state has
        // been saved throws IllegalStateException, so this must run while the activity is still
        // active.
        ft.commit();
    }

    @Override
    protected void onStart() {
        ActivityInfo.onStartTrace(this.getClass().getName());
        super.onStart();
        // Runs on every start, so a travel type changed on another screen is applied when the user
        // returns. Only the value 3 shows the passenger-count row; every other value shows the
        // civil-servant row.
        if (CacheFlightCommonData.flighttravle_type == 3) {

            resetMoreLayout(true);
        } else {
            resetMoreLayout(false);

        }
        ActivityInfo.endStartTrace(this.getClass().getName());

    }

    private void initJumpDta() {
        // Each getSerializableExtra returns null when its key is missing. A value of a different
        // type under the same key would fail the cast with ClassCastException.
        jumpcfcitycontent = (CityContent) getIntent().getSerializableExtra("choosestartcitycontent");
        jumpddcitycontent = (CityContent) getIntent().getSerializableExtra("choosearrivecitycontent");
        jumptravelinfo = (RentCarTravelInfo) getIntent().getSerializableExtra("travelInfo");

    }

    private void cleanData() {
        // Both common cache groups are cleared every time. The B2G-specific cache is cleared only
        // when the app runs in B2G mode.
        CacheFlightCommonData.clearn_data();
        CacheFlightCommonData.clearn_Searchdata();
        if("B2G".equals(apptraveltype)){
            CacheFlightB2GData.cleanData();
        }
    }

    /**
     * Switches the toggle to the private look: civil-servant row hidden, "off" tab background,
     * swapped text colours and the travel container hidden. The toast appears only while isgj is
     * still "0", so repeated calls stay silent.
     */
    public void ygsz() {
        gwyChooseFragment.setGwyShowOrGone(false);
        swtichTab.setBackground(getResources().getDrawable(R.drawable.dhc_swtich_tab_off));
        swtichTabBtn1.setTextColor(getResources().getColor(R.color.white));
        swtichTabBtn2.setTextColor(getResources().getColor(R.color.topview_bg));
        if ("0".equals(isgj)) {
            isgj = "1";
            ToastUtils.Toast_default("因公预订国际机票未开启，已为您切换到因私预订");
        }
        dynamicadd_viptravel_lineral.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        // Refreshed on every resume, so a cabin chosen on another screen shows up when the user
        // returns.
        cabinChooseFragment.refreshCabinNameViewShow();

        //adv
        VisaAdvitiseRequest advitiseRequest = new VisaAdvitiseRequest();
        // Asks for a single banner for this fixed position code. When the result is null, the
        // banner falls back to the bundled default image resource.
        advitiseRequest.setGgwbh("ASMS-0000-G-AZ-4");
        advitiseRequest.setQueryTotal("1");
        TravelLogic.doAdvitiseRequest(this, advitiseRequest, new AdvitiseResult() {
            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> visaAdavitiseinfos) {
                if (visaAdavitiseinfos != null) {
                    advFragment.initImgViewNew(1, visaAdavitiseinfos);
                } else {
                    advFragment.initDefaultImgResView(R.mipmap.icon_index_default_adv);
                }
            }
        });
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    private void initTopView() {
        // The tab click does not change any styling itself. It asks the current travel fragment to
        // toggle, and that fragment's listener set in initWidget applies the style.
        swtichTab.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpFlightTicketSearchActivity.class);
                travelFragment.changeBarButton();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        leftBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, GpFlightTicketSearchActivity.class);
                doBack();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
        // Turns the right-hand top icon into a phone button that dials the fixed service number
        // through AppInfoUtils.call.
        top_view_right_store_img.setImageDrawable(getResources().getDrawable(R.mipmap.auvgo_icon_phone_blue));
        top_view_right_store_img.setContentDescription("DDH");
        top_view_right_store_img.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, GpFlightTicketSearchActivity.class);
                AppInfoUtils.call("4000000000", GpFlightTicketSearchActivity.this);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });

        // The civil-servant box starts checked when sfmrgp is "1". If the user is also logged in,
        // the app is in B2G mode and the member has sfgwy "1", the static isMastGwy flag is set
        // and the row is shown. This sets up the international booking rules next, and shows the
        // coupon dialog unless the intent passed isShowCouponsDialog as false (the default is
        // true).
        FlightCommonLogic.getFlightBookControlResponse(this, new FlightCommonLogic.FlightBookControlCallback() {
            @Override
            public void callback(FlightBookControlResponse flightBookControlResponse) {
                gwyChooseFragment.setIscheck("1".equals(flightBookControlResponse.getSfmrgp()));

                if ("1".equals(flightBookControlResponse.getSfmrgp()) && CacheLoginMemberInfo.isLogin() && "B2G".equals(apptraveltype)) {
                    LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
                    if (loginResponse != null && "1".equals(loginResponse.getSfgwy())) {
                        CacheFlightCommonData.isMastGwy = true;
                        gwyChooseFragment.setGwyShowOrGone(true);
                    }
                }

            }
        });

        //国际机票控制方法
        InternationalFlightCommonLogic.getInstance().getInternationalFlightBookControlResponse(this);
        //显示优惠券
        if (getIntent().getBooleanExtra("isShowCouponsDialog", true))
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0100", "2", null);
    }

    /**
     * Only the search cache is cleared here. The common data cleared by clearn_data is kept when
     * the screen finishes.
     */
    protected void doBack() {
        CacheFlightCommonData.clearn_Searchdata();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through doBack so that the search cache is cleared. Returning
        // true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Always hides the passenger-count row and its divider first, then sets the cabin row to half
     * the screen width minus half of 40 dp. For example, a 1080 px screen at density 3 gives 540 -
     * 120/2 = 480 px. With true the passenger-count row and divider are shown and the
     * civil-servant row hidden; with false the reverse.
     */
    public void resetMoreLayout(boolean havevipchannel) {//true 显示乘机人数，隐藏公务员选择
        WindowManager wm = getWindowManager();
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int screenWidth = outMetrics.widthPixels;
        passengercountchoose_lineral.setVisibility(View.GONE);
        line.setVisibility(View.GONE);
        ViewGroup.LayoutParams ps = cabinsearch_lineral.getLayoutParams();
        ps.width = screenWidth / 2 - dipToPx(this, 40) / 2;
        cabinsearch_lineral.setLayoutParams(ps);
        if (havevipchannel) {
            gwychoose_lineral.setVisibility(View.GONE);
            passengercountchoose_lineral.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);

        } else {
            gwychoose_lineral.setVisibility(View.VISIBLE);
            passengercountchoose_lineral.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before the int cast truncates. For example, 40 dip
     * at density 1.5 gives 60.5, which becomes 60, and at density 2 gives 80.5, which becomes 80.
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 获取产品子权限
     */
    private void getAvailableProducts() {

        // The request is built from the member's first identity document when the member has one.
        // Otherwise it is sent without an identity number or type.
        GetGpGrantsRequest getGpGrantsRequest = new GetGpGrantsRequest();
        LoginResponse loginResponse = CacheLoginMemberInfo.getVipMember();
        if (loginResponse != null && loginResponse.getZjjh() != null && loginResponse.getZjjh().size() > 0) {
            getGpGrantsRequest.setZjhm(loginResponse.getZjjh().get(0).getZjhm());
            getGpGrantsRequest.setZjlx(loginResponse.getZjjh().get(0).getZjlx());
        }
        new ProgressDialog(GpFlightTicketSearchActivity.this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getGpGrants(getGpGrantsRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String string) {
                // A successful response with a non-empty grant list is stored both on the member
                // object and in CacheData.grantInfoList. A failed response or an empty list hides
                // gwyqy and line2 instead.
                GetGpGrantsResponse getGpGrantsResponse = PraseUtils.parseJson(string, GetGpGrantsResponse.class);
                if (getGpGrantsResponse.isSuccess()) {
                    if (getGpGrantsResponse.getGrantInfoList() != null && getGpGrantsResponse.getGrantInfoList().size() > 0) {
                        CacheLoginMemberInfo.getVipMember().setGrantInfoList(getGpGrantsResponse.getGrantInfoList());


                        CacheData.grantInfoList = getGpGrantsResponse.getGrantInfoList();


                    } else {
                        gwyqy.setVisibility(View.GONE);
                        line2.setVisibility(View.GONE);
                    }
                } else {
                    gwyqy.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                }

                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

            }
        });
    }


}
