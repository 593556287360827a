/*
 * Runs a flight search for one leg of a trip and shows the results in three fragments: a date
 * strip, the flight list and a sort and filter bar. initData turns the intent's query into search
 * requests kept in the static CacheFlightCommonData fields, and initWidget attaches the fragments
 * and may start an ad carousel. The first onResume calls dorequestData, which fetches a set of
 * switches and then takes one of two paths. One path is a single full search through
 * refreshFlightData. The other is two-phase: refreshSKFlightData first shows a list without
 * prices, then onChangeFlightData fetches prices, started by progressRunnable or
 * onWindowFocusChanged. The string flags isSkCabinInit, isSkNotEmpty and isSkSearchClose
 * coordinate those two phases, and onDestroy clears the shared static search caches.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightB2CData;
import cn.fenritor.android.cache.flightcache.CacheFlightB2GData;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.CommonUtils;
import cn.fenritor.android.commonly.Config;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PhoneInfoUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.flight.adapter.FlightAdVpAdater;
import cn.fenritor.android.flight.entity.CpSet;
import cn.fenritor.android.flight.entity.b2gentity.DTICK_B2G_searchFlight;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.DTICK_B2G_searchTicketAirways;
import cn.fenritor.android.flight.entity.commonentity.FilghtTicketListingHkgsInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetStopoverInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketListingQueryInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightB2GListingTicketSortFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.FlightListingTicketInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightListingTicketCalenderFragment;
import cn.fenritor.android.flight.inter.FlightTicketListingInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightAdRequest;
import cn.fenritor.android.flight.request.FlightB2GSearchRequest;
import cn.fenritor.android.flight.request.FlightSKSearchRequest;
import cn.fenritor.android.flight.response.FilghtSKTicketListingResponseInfo;
import cn.fenritor.android.flight.response.FlightAdResponse;
import cn.fenritor.android.flight.response.b2gresponse.FilghtTicketListingResponseInfo;
import cn.fenritor.android.flight.response.b2gresponse.GetFlightSetResponse;
import cn.fenritor.android.flight.utils.DisplayUtils;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.entity.FhzyMemberInfo;
import cn.fenritor.android.member.entity.Passengerdx;
import cn.fenritor.android.member.request.fhzyCheckAndGetVipInfoRequest;
import cn.fenritor.android.member.response.FhzyCheckAndGetVipInfoResponse;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.commons.lang.StringUtils;
import org.json.JSONObject;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 航班列表页
 */
@ContentView(R.layout.dhc_flight_ticketlisting_layout)
public class FlightTicketListingActivity extends BaseActivity {
    /**
     * 航班列表界面
     */
    @ViewInject(R.id.flightticketlisting_topview)
    TopView topview;//航班列表界面
    /**
     * Hidden by initData when the intent carries a complete query, and shown when it does not.
     */
    @ViewInject(R.id.flightticketlisting_calender_lineral)
    LinearLayout calender_lineral;//航班列表日历
    @ViewInject(R.id.flightticketlisting_flightticketlisting_lineral)
    LinearLayout flightticketlisting_lineral;//航班列表详细信息
    @ViewInject(R.id.flightticketlisting_sort_lineral)
    public LinearLayout sort_lineral;//航班列表筛选信息
    /**
     * Overlay with one flight's stopover details. showDialog fills and shows it, and tapping it or
     * its back image hides it again.
     */
    @ViewInject(R.id.dialog)
    LinearLayout dialog;//经停显示
    /**
     * Progress driven by progressRunnable between requests; the real responses set it to 50, 80 or
     * 100.
     */
    @ViewInject(R.id.seek_bar)
    SeekBar seekBar;
    /**
     * Ad banner container. It is hidden in endorse mode, when the activity was opened from an ad,
     * or when the ad request returns nothing.
     */
    @ViewInject(R.id.rl_content)
    RelativeLayout rlContent;//广告
    /**
     * Carousel pager, advanced one page every 2500 ms by adHandler.
     */
    @ViewInject(R.id.vp_content)
    public ViewPager adVp;//轮播
    /**
     * Holds one dot per ad. The dot at the page position modulo the ad count is the selected one.
     */
    @ViewInject(R.id.ll_yuan)
    LinearLayout llYuan;//点容器
    FlightAdVpAdater adVpAdater;//适配器
    /**
     * The three fragments are created once, with the activity, so initWidget and showsort reuse
     * the same instances and add each only if it is not yet added.
     */
    private FlightListingTicketCalenderFragment calenderFragment = new FlightListingTicketCalenderFragment();
    public FlightListingTicketInfoFragment infoFragment = new FlightListingTicketInfoFragment();
    private FlightB2GListingTicketSortFragment sortFragment = new FlightB2GListingTicketSortFragment();
    private FragmentManager fragmentManager;
    /**
     * Starts as "". refreshSKFlightData sets "0" when it shows a list without prices, and the
     * first price trigger sets "1", so onChangeFlightData runs once per accepted SK list.
     */
    private String isSkCabinInit = "";//是否初始化仓位信息 0未初始化 1已初始化
    /**
     * Taken from the flight-set response. "0" makes onChangeFlightData send a single "ALL" request
     * instead of separate ZH and NZH requests.
     */
    private String isBigSearch = "0";//是否分航司查询 0否
    /**
     * Copied from the flight-set response and passed to infoFragment.setRefreshSkData with the
     * priced results.
     */
    private String isSqShow = "0";//是否显示申请选项
    /**
     * Passed on with the priced results; refilled with "60" when the server leaves it blank.
     */
    private String yjjg = "0";//议价价格
    /**
     * "1" once an SK response matches the current search date. After that progressRunnable caps
     * the bar at 80 instead of 90 and may start the price fetch.
     */
    private String isSkSearchClose = "";//传参请求是否关闭  1 关闭
    /**
     * The converted SK list, kept so that setRefreshSkData can merge it with the priced responses
     * that arrive later.
     */
    private FilghtTicketListingResponseInfo skflightlist = new FilghtTicketListingResponseInfo();//传参请求原始数据
    /**
     * Per-flight-number settings from the flight-set response, read by getSkresponse and passed to
     * setRefreshSkData.
     */
    private List<CpSet> cpSetList = new ArrayList<CpSet>();//传参请求原始数据
    /**
     * "1" when the SK list came back empty. This stops both price triggers, because onFlightData
     * has already sent a full search instead.
     */
    private String isSkNotEmpty = "0";//是否航班列表为空 0 不为空 1 为空
    /**
     * Flight numbers from the SK response, sent back on every later price search so the server can
     * line them up.
     */
    private String zhflightno = ""; //传参请求返回的深航航班号
    private String nzhflightno = "";//传参请求返回的非深航航班号
    /**
     * Each sid is recorded from the first priced response whose group flag is "1". dorequestData
     * clears both so every new search records fresh ones.
     */
    private String zhsid = "";//深航更多航班Sid
    private String nzhsid = "";//非深航更多航班Sid
    /**
     * True until the first onResume search finishes. It also gates the VIP check, so only that
     * first search sends it.
     */
    boolean isfirst = true;//用于判断是否第一次进入界面
    /**
     * Set only to true, when any returned member entry has isHighest "1".
     */
    private boolean ishyR = false;//用于判断会员是否为最高等级 true为最高 false为非最高
    /**
     * VIP level name of the member entry marked highest, or "" until the VIP check answers. It is
     * copied into each response as that response arrives.
     */
    private String hydj;
    public static final int SCREENREQUESTCODE = 125;
    /**
     * -1 by default and 1 when the activity is launched from an ad click. onDestroy clears the
     * shared caches only for -1.
     */
    int type = -1;


    /**
     * 初始化控件与列表片段
     */
    @Override
    public void initWidget() {
        // Returning true consumes every touch, so the user cannot drag the bar; only code changes
        // its progress.
        seekBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Reset so a level from an earlier instance is not copied into this search's results
        // before the VIP check answers.
        hydj = "";
        // Must run before any search, because dorequestData reads the requests it stores in
        // CacheFlightCommonData.
        initData();
        sort_lineral.setVisibility(View.GONE);
        // In endorse mode the ad banner is hidden and the intent's type is never read, so type
        // stays -1.
        boolean isEndorse = CacheFlightCommonData.isEndorse;
        Log.e("--isEndorse--", isEndorse + "");
        if (isEndorse) {
            rlContent.setVisibility(View.GONE);
        } else {
            type = getIntent().getIntExtra("type", -1);
            Log.e("--type--", type + "---");

            // An instance opened from an ad click hides its own banner and passes type 1 to the
            // list fragment. setArguments is called before the transaction below adds that
            // fragment.
            if (type == 1) {
                rlContent.setVisibility(View.GONE);
                if (infoFragment != null) {
                    Bundle arg = new Bundle();
                    arg.putInt("type", 1);
                    infoFragment.setArguments(arg);

                }
            } else {
                // Any other type loads the carousel; initAd hides the banner itself when no ads
                // come back.
                initAd();
            }

        }
        // One transaction adds all three fragments. For each fragment not yet added, leftover
        // child views in its container are removed first so only the fragment's view remains.
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transactionM = fragmentManager.beginTransaction();
        if (!calenderFragment.isAdded()) {
            if (calender_lineral.getChildCount() > 0) {
                calender_lineral.removeAllViews();
            }
            // The shared ListingInterface lets the date strip start a new search through
            // changeSearchFlightDate and update the title count.
            calenderFragment.setListingInterface(ListingInterface);
            transactionM.replace(R.id.flightticketlisting_calender_lineral, calenderFragment);
            // The date strip asks the activity to open the stopover overlay, because that overlay
            // belongs to the activity layout, not to the fragment.
            calenderFragment.setShowDialog(new FlightListingTicketCalenderFragment.ShowDialog() {
                @Override
                public void show(String s, FilghtTicketListingInfo filghtTicketListingInfo) {
                    showDialog(s, filghtTicketListingInfo);
                }
            });
        }
        if (!infoFragment.isAdded()) {
            if (flightticketlisting_lineral.getChildCount() > 0) {
                flightticketlisting_lineral.removeAllViews();
            }
            // The list fragment reports its flight count to the title through the same interface.
            infoFragment.setListingInterface(ListingInterface);
            transactionM.replace(R.id.flightticketlisting_flightticketlisting_lineral, infoFragment);
        }
        if (!sortFragment.isAdded()) {
            if (sort_lineral.getChildCount() > 0) {
                sort_lineral.removeAllViews();
            }
            transactionM.replace(R.id.flightticketlisting_sort_lineral, sortFragment);
        }
        // Committed once, after all three replaces, so the fragments appear together.
        transactionM.commit();
    }

    @Override
    protected void onResume() {
        // resumeActivity and endResumeTrace bracket the resume work for the ActivityInfo tracer.
        ActivityInfo.resumeActivity(getClass().getName());
        //首次进入界面时查询航班
        if (isfirst) {
            dorequestData();
            isfirst = false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Starts a full new search: it resets the UI, starts the fake progress, builds the SK request
     * for the current leg and fetches the flight-set switches. Those switches decide between the
     * SK path and the full search, and the VIP check is sent as well on the first call.
     */
    public void dorequestData() {
        // The sort bar stays hidden until a search succeeds and shows it again.
        sort_lineral.setVisibility(View.GONE);
        infoFragment.showView();
        seekBar.setVisibility(View.VISIBLE);
        seekBar.setProgress(0);
        // The fake progress runnable starts here. Any pending post is removed first, so repeated
        // searches keep a single running copy.
        mHandler.removeCallbacks(progressRunnable);
        // The first tick comes after 100 ms; each later tick schedules itself with a random delay.
        mHandler.postDelayed(progressRunnable, 100);
        // The sort fragment works on the list fragment's adapter, so sorting and filtering act on
        // the rows being shown.
        sortFragment.setadapter(infoFragment.getAdaper());
        // Cleared so that the next priced ZH and NZH responses record their own sids.
        zhsid = "";//深航更多航班Sid
        nzhsid = "";//非深航更多航班Sid
        // The outbound SK request is rebuilt on every search, even on the return leg, because SK
        // and price responses are checked against both the go and back SK dates.
        CacheFlightCommonData.goSearchSKRequest = new FlightSKSearchRequest();
        // Only cities, city flags, ip, member id, clkid and date are copied. Carrier and passenger
        // fields of the full request are not part of the SK request.
        CacheFlightCommonData.goSearchSKRequest.setCfcs(CacheFlightCommonData.goSearchRequest.getCfcs());
        CacheFlightCommonData.goSearchSKRequest.setCfszmbs(CacheFlightCommonData.goSearchRequest.getCfszmbs());
        CacheFlightCommonData.goSearchSKRequest.setDdcs(CacheFlightCommonData.goSearchRequest.getDdcs());
        CacheFlightCommonData.goSearchSKRequest.setDdszmbs(CacheFlightCommonData.goSearchRequest.getDdszmbs());
        CacheFlightCommonData.goSearchSKRequest.setIp(CacheFlightCommonData.goSearchRequest.getIp());
        CacheFlightCommonData.goSearchSKRequest.setHyid(CacheFlightCommonData.goSearchRequest.getHyid());
        CacheFlightCommonData.goSearchSKRequest.setClkid(CacheFlightCommonData.goSearchRequest.getClkid());
        CacheFlightCommonData.goSearchSKRequest.setCfrq(CacheFlightCommonData.goSearchRequest.getCfrq());
        //获取航班列表开关字段请求
        if (CacheFlightCommonData.getSearchTravle() == 1) {
            // The full request's XML is sent to getFlightSet; the response carries the switches
            // that pick the search path.
            new ProgressDialog(FlightTicketListingActivity.this, false, true).startNetWork(new RequestForJson(apptraveltype).getFlightSet(CacheFlightCommonData.goSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String content) {
                            if (FlightTicketListingActivity.this == null || FlightTicketListingActivity.this.isFinishing()) {
                                return null;
                            }
                            GetFlightSetResponse getFlightSetResponse = PraseUtils.parseJson(content, GetFlightSetResponse.class);
                            // The SK path is taken only when the server sets isSkSearch to "1" and
                            // the search is not an endorsement; every other case does one full
                            // search.
                            if ("1".equals(getFlightSetResponse.getIsSkSearch()) && !CacheFlightCommonData.isEndorse) {
                                cpSetList = getFlightSetResponse.getCpset();
                                isBigSearch = getFlightSetResponse.getBigFlightFlg();
                                isSqShow = getFlightSetResponse.getSqhbxs();
                                yjjg = getFlightSetResponse.getYjjg();
                                if (StringUtils.isBlank(yjjg)) {
                                    // Fallback value when the server sends a blank yjjg.
                                    yjjg = 60 + "";//议价价格 赋默认值60
                                }
                                refreshSKFlightData(CacheFlightCommonData.goSearchSKRequest);
                            } else {
                                refreshFlightData(CacheFlightCommonData.goSearchRequest);
                            }
                            return null;
                        }

                        // If the switches cannot be loaded, the activity still searches, using the
                        // full path.
                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                            refreshFlightData(CacheFlightCommonData.goSearchRequest);
                            seekBar.setProgress(100);
                            seekBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            // Same copy as for the outbound leg, but from backSearchRequest, so a return-leg
            // response can match backSearchSKRequest by date.
            CacheFlightCommonData.backSearchSKRequest = new FlightSKSearchRequest();
            CacheFlightCommonData.backSearchSKRequest.setCfcs(CacheFlightCommonData.backSearchRequest.getCfcs());
            CacheFlightCommonData.backSearchSKRequest.setCfszmbs(CacheFlightCommonData.backSearchRequest.getCfszmbs());
            CacheFlightCommonData.backSearchSKRequest.setDdcs(CacheFlightCommonData.backSearchRequest.getDdcs());
            CacheFlightCommonData.backSearchSKRequest.setDdszmbs(CacheFlightCommonData.backSearchRequest.getDdszmbs());
            CacheFlightCommonData.backSearchSKRequest.setIp(CacheFlightCommonData.backSearchRequest.getIp());
            CacheFlightCommonData.backSearchSKRequest.setHyid(CacheFlightCommonData.backSearchRequest.getHyid());
            CacheFlightCommonData.backSearchSKRequest.setClkid(CacheFlightCommonData.backSearchRequest.getClkid());
            CacheFlightCommonData.backSearchSKRequest.setCfrq(CacheFlightCommonData.backSearchRequest.getCfrq());
            new ProgressDialog(FlightTicketListingActivity.this, false, true).startNetWork(new RequestForJson(apptraveltype).getFlightSet(CacheFlightCommonData.backSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String content) {
                            if (FlightTicketListingActivity.this == null || FlightTicketListingActivity.this.isFinishing()) {
                                return null;
                            }
                            GetFlightSetResponse getFlightSetResponse = PraseUtils.parseJson(content, GetFlightSetResponse.class);
                            if ("1".equals(getFlightSetResponse.getIsSkSearch()) && !CacheFlightCommonData.isEndorse) {
                                cpSetList = getFlightSetResponse.getCpset();
                                isBigSearch = getFlightSetResponse.getBigFlightFlg();
                                isSqShow = getFlightSetResponse.getSqhbxs();
                                yjjg = getFlightSetResponse.getYjjg();
                                if (StringUtils.isBlank(yjjg)) {
                                    yjjg = 60 + "";//议价价格 赋默认值60
                                }
                                // The return leg runs the same decision with the back requests.
                                refreshSKFlightData(CacheFlightCommonData.backSearchSKRequest);
                            } else {
                                refreshFlightData(CacheFlightCommonData.backSearchRequest);
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                            seekBar.setProgress(100);
                            seekBar.setVisibility(View.GONE);
                            refreshFlightData(CacheFlightCommonData.backSearchRequest);
                        }
                    });
        }
        // Builds the passenger list for the VIP check from the selected travellers. With no
        // travellers it uses the logged-in VIP member, and each passenger takes the first entry of
        // its document list when there is one.
        List<Contact> cxrjh = CacheData.Contacts;
        // The VIP check runs only when member info is cached.
        if (CacheData.memberInfo != null) {
            fhzyCheckAndGetVipInfoRequest para = new fhzyCheckAndGetVipInfoRequest();
            List<Passengerdx> pas = new ArrayList();
            if (cxrjh != null && cxrjh.size() > 0) {
                for (Contact contact : cxrjh) {
                    Passengerdx dx = new Passengerdx();
                    dx.setClkid(contact.getEmpId());
                    dx.setPassengerName(contact.getName());
                    if (contact.getZjjh() != null && contact.getZjjh().size() > 0) {
                        dx.setZjlx(contact.getZjjh().get(0).getZjlx());
                        dx.setZjhm(contact.getZjjh().get(0).getZjhm());
                    }
                    pas.add(dx);
                }
            } else {
                LoginResponse member = CacheLoginMemberInfo.getVipMember();
                Passengerdx dx = new Passengerdx();
                dx.setClkid(member.getClkid());
                dx.setPassengerName(member.getXm());
                if (member.getZjjh() != null && member.getZjjh().size() > 0) {
                    dx.setZjlx(member.getZjjh().get(0).getZjlx());
                    dx.setZjhm(member.getZjjh().get(0).getZjhm());
                }
                pas.add(dx);
            }
            // isfirst is still true here only during the first call from onResume, which clears it
            // afterwards, so date changes do not repeat the VIP check.
            if (pas.size() > 0 && isfirst) {
                para.setPassengerjh(pas);
                new ProgressDialog(FlightTicketListingActivity.this, false, true).startNetWork(new RequestForJson(apptraveltype).getcheckAndGetVipInfo(para.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String result) {
                                if (FlightTicketListingActivity.this == null || FlightTicketListingActivity.this.isFinishing()) {
                                    return null;
                                }
                                FhzyCheckAndGetVipInfoResponse response = PraseUtils.parseJson(result, FhzyCheckAndGetVipInfoResponse.class);
                                if (response != null) {
                                    // The returned list replaces CacheData.memberInfoList only
                                    // when it is non-empty.
                                    if (response.getMemberInfoList() != null && response.getMemberInfoList().size() > 0) {
                                        CacheData.memberInfoList = response.getMemberInfoList();
                                        // Each entry with isHighest "1" overwrites hydj, so the
                                        // last such entry wins.
                                        for (FhzyMemberInfo fhzyMemberInfo : response.getMemberInfoList()) {
                                            if ("1".equals(fhzyMemberInfo.getIsHighest())) {
                                                hydj = fhzyMemberInfo.getRightInfo().getVipLevelName();
                                                ishyR = true;
                                            }
                                        }
                                    }
                                }
                                return null;
                            }

                            // On failure hydj stays "" and the results show no member level.
                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {

                            }
                        });
            }

        }
    }

    /**
     * Replaces the request's traveller list with one entry per contact: id from getEmpId and type
     * from getLx, or "3" when that is empty. A null or empty contact list yields an empty
     * traveller list.
     */
    public void setTravelInfo(FlightB2GSearchRequest searchRequest, List<Contact> cxrJh) {
        List<FlightTravelPassengerInfo> infos = new ArrayList<>();
        if (cxrJh != null && !cxrJh.isEmpty()) {
            for (int i = 0; i < cxrJh.size(); i++) {
                Contact c = cxrJh.get(i);
                FlightTravelPassengerInfo info = new FlightTravelPassengerInfo();
                String lx = c.getLx();
                if (TextUtils.isEmpty(lx)) {
                    lx = "3";
                }
                info.setCxrlx(lx);
                info.setCxrid(c.getEmpId());
                infos.add(info);
            }
        }
        searchRequest.setCxrjh(infos);

    }

    /**
     * Full one-shot search for the given leg. It updates the title, clears the list, and sends
     * either the endorse search or the normal search. On success it hands the result to
     * refreshListinfoViewShow and ends the progress.
     */
    private void refreshFlightData(final FlightB2GSearchRequest flightB2GSearchRequest) {
        // With one-way travel (type 1) the title gets no "(去)" or "(回)" prefix; otherwise the
        // prefix follows the current leg.
        if (CacheFlightCommonData.flighttravle_type == 1) {
            refreshTopView(flightB2GSearchRequest.getCfcs(), flightB2GSearchRequest.getDdcs(), 0);
        } else {
            refreshTopView(flightB2GSearchRequest.getCfcs(), flightB2GSearchRequest.getDdcs(), CacheFlightCommonData.getSearchTravle());
        }
        // The old rows are removed before the request, so a failure leaves an empty list with the
        // failure view.
        infoFragment.cleanadapter();
        if (CacheFlightCommonData.isEndorse) {
            // Endorse searches carry the order number of the cached order being changed and go to
            // searchChangeTicket.
            flightB2GSearchRequest.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
            new ProgressDialog(FlightTicketListingActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype).searchChangeTicket(flightB2GSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public String onSuccess(String content) {
                            if (!isFinishing()) {
                                FilghtTicketListingResponseInfo filghtTicketListingresponse = PraseUtils.parseJson(content, FilghtTicketListingResponseInfo.class);
                                filghtTicketListingresponse.setHydj(hydj);
                                refreshListinfoViewShow(filghtTicketListingresponse, flightB2GSearchRequest);
                                // The response sid is stored globally for the screens that follow.
                                CacheFlightCommonData.sid = filghtTicketListingresponse.getSid();
                            }
                            // The loading view and bar are closed even when the activity is
                            // finishing.
                            infoFragment.hintView();
                            seekBar.setProgress(100);
                            seekBar.setVisibility(View.GONE);
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                            infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
                            seekBar.setProgress(100);
                            seekBar.setVisibility(View.GONE);
                        }
                    });
        } else {
            // While a filter is active, sid and sfsx are cleared so the server returns a fresh
            // full list. The filter is then applied again locally after the response.
            if (sortFragment.screenflag) {
                flightB2GSearchRequest.setSid("");
                flightB2GSearchRequest.setSfsx("");
            }
            // This ProgressDialog constructor takes four arguments, unlike the three-argument form
            // used for the endorse path.
            new ProgressDialog(this, false, true, true).startNetWork(new RequestForJson(apptraveltype).searchTicket(flightB2GSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override

                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    // A null message from the network layer is replaced with a fixed retry text.
                    infoFragment.contralFailViewShow(msg == null ? "未取得航班数据，请重试" : msg, 0);
                    infoFragment.hintView();
                }

                @Override
                public String onSuccess(String content) {
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    // The price column is shown because this response already carries prices.
                    infoFragment.showPriceView();
                    int responseTime = 0;
                    if (FlightTicketListingActivity.this != null && !FlightTicketListingActivity.this.isFinishing()) {
                        FilghtTicketListingResponseInfo filghtTicketListingresponse = PraseUtils.parseJson(content, FilghtTicketListingResponseInfo.class);
                        // responseTime is read before display so it can go into the analytics
                        // event.
                        responseTime = filghtTicketListingresponse.getResponseTime();
                        filghtTicketListingresponse.setHydj(hydj);
                        refreshListinfoViewShow(filghtTicketListingresponse, flightB2GSearchRequest);
                        if (sortFragment.screenflag) {
                            // screenHblistData reapplies the active filter to the new response
                            // through the sort fragment's callback.
                            FlightCommonLogic.screenHblistData(sortFragment.screenlistinginterface, sortFragment.screenResaultList, filghtTicketListingresponse);
                        }
                    }
                    infoFragment.hintView();
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    // The sort bar becomes visible only after a successful full search.
                    sort_lineral.setVisibility(View.VISIBLE);
                    // Analytics for a successful search. Any exception, such as a date that cannot
                    // be parsed or an unknown city code, is only logged, so tracking never
                    // disturbs the list.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                        jsonObject.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(flightB2GSearchRequest.getCfcs()).getCityName());
                        jsonObject.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(flightB2GSearchRequest.getDdcs()).getCityName());
                        jsonObject.put("inquire_date", format.parse(flightB2GSearchRequest.getCfrq()));
                        // Return_date is added only when a return request with a non-blank date
                        // exists.
                        if (CacheFlightCommonData.backSearchRequest != null && !StringUtils.isBlank(CacheFlightCommonData.backSearchRequest.getCfrq())) {
                            jsonObject.put("Return_date", format.parse(CacheFlightCommonData.backSearchRequest.getCfrq()));
                        }
                        jsonObject.put("Query_source", "航班列表页查询");
                        // The trip is reported as business ("因公") only for the B2G app type with
                        // cllx "1".
                        if ("B2G".equals(apptraveltype) && "1".equals(flightB2GSearchRequest.getCllx())) {
                            jsonObject.put("trip_type", "因公");
                        } else {
                            jsonObject.put("trip_type", "因私");
                        }

                        // A blank cabin class is reported as "不限"; otherwise it is mapped to its
                        // name through FlightUtils.
                        jsonObject.put("Position_type", StringUtils.isBlank(flightB2GSearchRequest.getCwdj()) ? "不限" : FlightUtils.getInstance().getFlightCabinName(flightB2GSearchRequest.getCwdj()));
                        // International searches are always reported as connecting ("联程").
                        // Domestic ones are one-way for travel type 1 and round trip otherwise.
                        if (CacheFlightCommonData.flightisinternational) {
                            jsonObject.put("flight_type", "国际航班");
                            jsonObject.put("Voyage_tpye", "联程");
                        } else {
                            jsonObject.put("flight_type", "国内航班");
                            if (CacheFlightCommonData.flighttravle_type == 1) {
                                jsonObject.put("Voyage_tpye", "单程");
                            } else {
                                jsonObject.put("Voyage_tpye", "往返");
                            }
                        }
                        List<Contact> contacts = CacheData.Contacts;
                        String travel_name = "";
                        // Joins traveller names with commas; a blank running value is replaced
                        // rather than extended. For names "", "B", "C" the loop gives "" then "B"
                        // then "B,C".
                        if (contacts != null && !contacts.isEmpty()) {
                            for (int i = 0; i < contacts.size(); i++) {
                                if (StringUtils.isBlank(travel_name)) {
                                    travel_name = contacts.get(i).getName();
                                } else {
                                    travel_name += "," + contacts.get(i).getName();
                                }
                            }
                        }
                        jsonObject.put("travel_name", travel_name);

                        CommonTravelInfo commonTravelInfo = CacheB2GData.getCurrenttravelinfo();
                        // The application number is sent only when a current travel record with a
                        // non-blank apn exists.
                        if (commonTravelInfo != null && StringUtils.isNotBlank(commonTravelInfo.getApn())) {
                            jsonObject.put("Application_number", commonTravelInfo.getApn());
                        }
                        jsonObject.put("Response_time", responseTime);
                        // True only when sfgp is "1".
                        jsonObject.put("is_servants_buy", "1".equals(flightB2GSearchRequest.getSfgp()));
                        jsonObject.put("_user_id", CacheData._user_id);
                        jsonObject.put("platform_type", "Android");
                        jsonObject.put("Version_number", CommonUtils.getCurrentVersion(FlightTicketListingActivity.this));
                        jsonObject.put("UNIONID", CacheData.openId);
                        jsonObject.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                        SensorsDataAPI.sharedInstance().track("FlightInquire_success", jsonObject);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        }
    }

    /**
     * First phase of the two-phase search. It fetches the flight list without prices, shows it
     * with the progress at 50, and arms isSkCabinInit so that progressRunnable or
     * onWindowFocusChanged fetch the prices. An empty list falls back to onFlightData.
     */
    private void refreshSKFlightData(final FlightSKSearchRequest flightSKSearchRequest) {
        if (CacheFlightCommonData.flighttravle_type == 1) {
            refreshTopView(flightSKSearchRequest.getCfcs(), flightSKSearchRequest.getDdcs(), 0);
        } else {
            refreshTopView(flightSKSearchRequest.getCfcs(), flightSKSearchRequest.getDdcs(), CacheFlightCommonData.getSearchTravle());
        }
        infoFragment.cleanadapter();
        if (CacheFlightCommonData.isEndorse) {
            // Endorse searches skip the list without prices and go straight to the price fetch.
            refreshListPrice();
        } else {
            boolean screenflag = sortFragment.screenflag;
            // The SK request's XML goes to searchSkTicket.
            new ProgressDialog(this, false, true, true).startNetWork(new RequestForJson(apptraveltype).searchSkTicket(flightSKSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override

                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                    // On failure the bar closes, isSkSearchClose keeps its value, and no price
                    // fetch is armed.
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    infoFragment.contralFailViewShow(msg == null ? "未取得航班数据，请重试" : msg, 0);
                }

                @Override
                public String onSuccess(String content) {
                    infoFragment.showPriceView();
                    if (FlightTicketListingActivity.this != null && !FlightTicketListingActivity.this.isFinishing()) {
                        FilghtSKTicketListingResponseInfo filghtSKTicketListingResponseInfo = PraseUtils.parseJson(content, FilghtSKTicketListingResponseInfo.class);
                        // A response is used only if the request's date still matches the current
                        // go or back SK date. Example: the user switches from date D1 to D2, so
                        // both SK requests now hold D2; a late D1 response matches neither,
                        // isSkSearchClose becomes "", and no prices are fetched for D1.
                        if (!StringUtils.equals(CacheFlightCommonData.goSearchSKRequest.getCfrq(), flightSKSearchRequest.getCfrq()) && !StringUtils.equals(CacheFlightCommonData.backSearchSKRequest.getCfrq(), flightSKSearchRequest.getCfrq())) {
                            isSkSearchClose = "";
                        } else {
                            isSkSearchClose = "1";
                            // The SK request and response are converted into the B2G types the
                            // fragments accept.
                            FlightB2GSearchRequest skrequest = getSkrequest(flightSKSearchRequest);
                            FilghtTicketListingResponseInfo skresponse = getSkresponse(filghtSKTicketListingResponseInfo);
                            zhflightno = filghtSKTicketListingResponseInfo.getZhFlightNo();
                            nzhflightno = filghtSKTicketListingResponseInfo.getNzhFlightNo();
                            // With no flights, the price phase is skipped: isSkNotEmpty "1" stops
                            // both triggers. onFlightData sends a full "ALL" search and itself
                            // swaps in the return request on the return leg.
                            if (skresponse.getHbjh() == null || skresponse.getHbjh().size() == 0) {
                                isSkNotEmpty = "1";//传参请求没有返回航班，直接走综合请求
                                onFlightData(CacheFlightCommonData.goSearchRequest);//综合请求
                            } else {
                                isSkNotEmpty = "0";
                                // Kept for setRefreshSkData, which merges it with the priced
                                // responses.
                                skflightlist = skresponse;
                                // "0" arms the price fetch; the first trigger to see it sets "1".
                                isSkCabinInit = "0";
                                skresponse.setHydj(hydj);
                                refreshListinfoViewShow(skresponse, skrequest);
                                // An active filter is applied again to the list without prices.
                                if (sortFragment.screenflag) {
                                    FlightCommonLogic.screenHblistData(sortFragment.screenlistinginterface, sortFragment.screenResaultList, skresponse);
                                }
                            }
                        }
                    }
                    // The bar stops at 50 and the price column is hidden. From here
                    // progressRunnable creeps toward 80 until the prices arrive.
                    seekBar.setProgress(50);
                    infoFragment.notShowPriceView();
                    infoFragment.hintView();
                    return null;
                }
            });
        }
    }

    /**
     * Carries only cities, date, departure flag and carrier over from the SK request. sfgp becomes
     * "1" when CacheData.isgpsearch is set.
     */
    private FlightB2GSearchRequest getSkrequest(FlightSKSearchRequest r) {
        FlightB2GSearchRequest b2gSearchRequest = new FlightB2GSearchRequest();
        b2gSearchRequest.setCfcs(r.getCfcs());
        b2gSearchRequest.setCfrq(r.getCfrq());
        b2gSearchRequest.setCfszmbs(r.getCfszmbs());
        b2gSearchRequest.setDdcs(r.getDdcs());
        b2gSearchRequest.setHkgs(r.getHkgs());
        if (CacheData.isgpsearch) {
            b2gSearchRequest.setSfgp("1");
        }
        return b2gSearchRequest;
    }

    /**
     * Maps the SK response into the list response type. Each flight is marked isSK "1" with
     * minPrice "0.0", and each airline keeps only its two-letter code and short name. A null input
     * returns an empty response.
     */
    private FilghtTicketListingResponseInfo getSkresponse(FilghtSKTicketListingResponseInfo skr) {
        FilghtTicketListingResponseInfo response = new FilghtTicketListingResponseInfo();
        List<FilghtTicketListingInfo> hbs = new ArrayList();
        List<FilghtTicketListingHkgsInfo> hkgsList = new ArrayList();
        FilghtTicketListingInfo info;
        FilghtTicketListingHkgsInfo hkgsinfo;
        if (skr != null) {
            if (skr.getHbjh() != null && skr.getHbjh().size() > 0) {
                for (DTICK_B2G_searchFlight item : skr.getHbjh()) {
                    info = new FilghtTicketListingInfo();
                    // Entries are checked in list order and each match assigns, so later entries
                    // win. A "-" entry sets "00" on every flight, and an exact flight-number match
                    // sets that entry's cplx. Example: ["-", {A1, X}] gives flight A1 "X" and all
                    // others "00"; the reverse order gives A1 "00".
                    if (cpSetList != null && cpSetList.size() > 0) {
                        for (CpSet cpSet : cpSetList) {
                            if ("-".equals(cpSet.getHbh())) {
                                info.setIsSetCp("00");
                            }
                            if (StringUtils.equals(item.getHbh(), cpSet.getHbh())) {
                                info.setIsSetCp(cpSet.getCplx());
                            }
                        }
                    }
                    info.setIsSK("1");
                    // cfrq takes the SK cprq value. onChangeFlightData later compares the first
                    // priced flight's cfrq against the SK request dates.
                    info.setCfrq(item.getCprq());//起飞日期
                    info.setCfhzl(item.getCfhzl());//出发航站楼
                    info.setCfjc(item.getCfjc());//出发机场
                    // Both cpsmmc and csmc take the departure city name.
                    info.setCpsmmc(item.getCfcsmc());//出发城市名称
                    info.setCfsj(item.getCfsj());//起飞时间
                    info.setCsmc(item.getCfcsmc());//出发城市名称
                    info.setCyhbh(item.getCyhbh());//承运航班号
                    info.setDdjc(item.getDdjc());//到达机场
                    info.setDdhzl(item.getDdhzl());//到达航站楼
                    info.setHbh(item.getHbh());//航班号
                    info.setDdsj(item.getDdsj());//到达时间
                    info.setFxsj(item.getFxsj());//飞行时间
                    info.setJx(item.getJx());//机型
                    info.setJxzl(item.getJxzl());
                    info.setHkgs(item.getHkgs());//航空公司
                    info.setMinPrice("0.0");//最低票价
                    hbs.add(info);
                }
            }
            if (skr.getHkgsjh() != null && skr.getHkgsjh().size() > 0) {
                for (DTICK_B2G_searchTicketAirways item : skr.getHkgsjh()) {
                    hkgsinfo = new FilghtTicketListingHkgsInfo();
                    hkgsinfo.setEzm(item.getEzm());//航空公司二字代码
                    hkgsinfo.setHkgsjc(item.getHkgsjc());//航空公司简称
                    hkgsList.add(hkgsinfo);
                }
            }
            // sts, isSk and the three airline-group flags are copied so the fragments can read
            // success and grouping from the converted response.
            response.setSts(skr.getSts());
            response.setIsSk("1");
            response.setHbjh(hbs);
            response.setHkgsjh(hkgsList);
            response.setBigAirLineFlg(skr.getBigAirLineFlg());
            response.setShenzhenairFlg(skr.getShenzhenairFlg());
            response.setOtherairFlg(skr.getOtherairFlg());
        }
        return response;
    }

    /**
     * Fills the stopover overlay with one flight's times, airports, airline, aircraft,
     * punctuality, meal and first stopover, wires the two close handlers, and shows the overlay
     * last. from becomes the overlay's header text.
     */
    private void showDialog(String from, final FilghtTicketListingInfo flightB2GSearchRequest) {
        ((TextView) this.findViewById(R.id.stay_tag)).setText(from);
        TextView departureTime = (TextView) findViewById(R.id.flight_info_sharing_depart_time);//出发时间
        TextView departureCity = (TextView) findViewById(R.id.flight_info_sharing_depart_airport);//出发机场
        TextView depart_hall = (TextView) findViewById(R.id.flight_info_sharing_arrive_time);//到达时间
        TextView ddcsjc = (TextView) findViewById(R.id.flight_info_sharing_arrive_airport_tv);//到达机场
        TextView stoping = (TextView) findViewById(R.id.flight_info_sharing_stoping_info);//经停文字
        TextView xingshi = (TextView) findViewById(R.id.flight_info_sharing_flytime);//飞行时间
        TextView arrive_hall = (TextView) findViewById(R.id.tv_newday);//跨天标识
        TextView hkgsmc = (TextView) findViewById(R.id.flight_info_sharing_aircompany);//航空公司名称
        TextView hbh = (TextView) findViewById(R.id.flight_info_sharing_hbh);//航班号
        TextView zdl = (TextView) findViewById(R.id.flight_info_sharing_airtype);//机型
        TextView pctdl = (TextView) findViewById(R.id.flight_info_sharing_punctuality);//准点率
        TextView cs = (TextView) findViewById(R.id.flight_info_sharing_flymeal);//餐食
        TextView cs_div = (TextView) findViewById(R.id.flight_info_sharing_flymeal_div);//餐食分隔
        ImageView flight_icon = (ImageView) findViewById(R.id.flight_info_sharing_airlogo);//航空公司图标
        String cfjcs = flightB2GSearchRequest.getCfjc();//出发机场
        // Airport names go through getCabinjcNameShow; a blank terminal becomes "" so it adds
        // nothing to the text.
        cfjcs = FlightCommonLogic.getCabinjcNameShow(cfjcs);
        String cfjc_dt_mc = flightB2GSearchRequest.getCfhzl();//出发航站楼
        cfjc_dt_mc = TextUtils.isEmpty(cfjc_dt_mc) ? "" : cfjc_dt_mc;
        String ddsj = flightB2GSearchRequest.getDdsj();//到达时间
        String ddjs_dt_mc = flightB2GSearchRequest.getDdhzl();//到达航站楼
        ddjs_dt_mc = TextUtils.isEmpty(ddjs_dt_mc) ? "" : ddjs_dt_mc;
        String ddjc = flightB2GSearchRequest.getDdjc();//到达机场
        ddjc = FlightCommonLogic.getCabinjcNameShow(ddjc);
        String sfjt = flightB2GSearchRequest.getSfjt();//是否经停
        String hkgs_num = flightB2GSearchRequest.getHkgs();//航空公司二字码
        // The lower-case code selects the airline icon; the original code looks up the airline
        // name.
        String hkgs = hkgs_num.toLowerCase();//航空公司二字码小写
        String airCompName = CacheFlightCityCompose.getInstance().getAirComp(hkgs_num);//航空公司名称
        SetViewUtils.setView(departureTime, flightB2GSearchRequest.getCfsj());//出发时间
        // A null departure airport shows "" instead of a name with a terminal.
        departureCity.setText(cfjcs == null ? "" : cfjcs + cfjc_dt_mc);
        ddcsjc.setText(ddjc + ddjs_dt_mc);

        if ("1".equals(sfjt)) {
            stoping.setText("经停");
        } else {
            stoping.setText("");
        }
        SetViewUtils.set_img_icon_flight(FlightTicketListingActivity.this, flight_icon, hkgs);//航空公司简称小写
        SetViewUtils.setView(xingshi, FlightUtils.getInstance().getFlyTimeToEn(flightB2GSearchRequest.getFxsj()));
        // Arrival text may carry a day offset after "+". "08:30+1" shows "08:30" with the next-day
        // tag; "08:30" shows the time and hides the tag.
        if (StringUtils.isNotBlank(ddsj)) {
            String[] split_ddsj = ddsj.split("\\+");
            if (split_ddsj == null || split_ddsj.length <= 1) {
                arrive_hall.setVisibility(View.GONE);
                SetViewUtils.setView(depart_hall, split_ddsj[0]);
            } else {
                arrive_hall.setVisibility(View.VISIBLE);
                SetViewUtils.setView(depart_hall, split_ddsj[0]);
            }
        }
        hkgsmc.setText(airCompName);
        FlightCommonLogic.setHbhViewShow(hbh, flightB2GSearchRequest.getHbh(), FlightTicketListingActivity.this, R.color.topview_bg);
        zdl.setText("机型" + flightB2GSearchRequest.getJx());
        try {
            // Punctuality is parsed as a double. 0 shows nothing, 85.5 shows "准点率" plus the
            // formatted value and "%", and a value that cannot be parsed is shown as it stands.
            if (flightB2GSearchRequest.getZdl() != null && !TextUtils.isEmpty(flightB2GSearchRequest.getZdl())) {
                Double zdlValue = Double.valueOf(flightB2GSearchRequest.getZdl());
                if (zdlValue == 0) {
                    SetViewUtils.setView(pctdl, "");
                } else {
                    SetViewUtils.setView(pctdl, "准点率" + FormatUtils.formatPrice(zdlValue) + "%");
                }
            } else {
                SetViewUtils.setView(pctdl, "");
            }
        } catch (Exception e) {
            SetViewUtils.setView(pctdl, flightB2GSearchRequest.getZdl());
        }
        SetViewUtils.setView(cs, FlightUtils.getInstance().fromatEatString(flightB2GSearchRequest.getCs()));
        // The meal divider is visible only when the formatted meal text is non-empty.
        if (StringUtils.isNotEmpty(FlightUtils.getInstance().fromatEatString(flightB2GSearchRequest.getCs()))) {
            cs_div.setVisibility(View.VISIBLE);
        } else {
            cs_div.setVisibility(View.GONE);
        }
        LinearLayout ll_stopover = (LinearLayout) findViewById(R.id.ll_stopover);
        // Only the first entry of the static Config.goStopover list is shown, with its time
        // shortened; "1小时20分钟" becomes "1h20m". Without entries the stopover row is hidden.
        if (Config.goStopover != null && Config.goStopover.getJtcsjh() != null && !Config.goStopover.getJtcsjh().isEmpty()) {
            TextView stopover_city = (TextView) findViewById(R.id.stopover_city);
            TextView stopover_time = (TextView) findViewById(R.id.stopover_time);
            List<FlightGetStopoverInfo> jtcsjh = Config.goStopover.getJtcsjh();
            stopover_city.setText(jtcsjh.get(0).getJtcs());//经停城市
            stopover_time.setText("停留 " + jtcsjh.get(0).getJthssj().replace("小时", "h").replace("分钟", "m"));//经停时间
            ll_stopover.setVisibility(View.VISIBLE);
        } else {
            ll_stopover.setVisibility(View.GONE);
        }

        ((ImageView) findViewById(R.id.back_img)).setOnClickListener(new View.OnClickListener() {

            // Closing the overlay also restores the date strip's icon. The tracking calls around
            // it are there for the click tracers.
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightTicketListingActivity.class);
                calenderFragment.showIcon();
                dialog.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        dialog.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, FlightTicketListingActivity.class);
                calenderFragment.showIcon();
                dialog.setVisibility(View.GONE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        // Shown only after every field is filled and both close handlers are set.
        dialog.setVisibility(View.VISIBLE);
    }

    /**
     * Copies the non-blank member level into every flight, then feeds both fragments. On success
     * the list shows the rows and the sort bar refreshes. On failure the sort fragment still gets
     * the request and response, while the list shows the server's rtp message in failure mode 2.
     */
    private void refreshListinfoViewShow(FilghtTicketListingResponseInfo filghtTicketListingresponse, FlightB2GSearchRequest flightB2GSearchRequest) {
        if (filghtTicketListingresponse != null && StringUtils.isNotBlank(filghtTicketListingresponse.getHydj()) && filghtTicketListingresponse.getHbjh() != null) {
            for (int i = 0; i < filghtTicketListingresponse.getHbjh().size(); i++) {
                filghtTicketListingresponse.getHbjh().get(i).setHydj(filghtTicketListingresponse.getHydj());
            }
        }
        if (filghtTicketListingresponse.isSuccess()) {
            infoFragment.contralSuccessViewShow();
            infoFragment.setRefeshSearchRequest(flightB2GSearchRequest);
            sortFragment.setRefreshSearchRequest(flightB2GSearchRequest);
            infoFragment.setRefreshData(filghtTicketListingresponse);
            sortFragment.setresponseData(filghtTicketListingresponse);
            sortFragment.setRefreshViewShow();
        } else {
            sortFragment.setRefreshSearchRequest(flightB2GSearchRequest);
            sortFragment.setresponseData(filghtTicketListingresponse);
            infoFragment.contralFailViewShow(filghtTicketListingresponse.getRtp(), 2);
        }
    }

    /**
     * Callbacks shared by the date strip and list fragments: the flight count updates the title's
     * second line, and a date change starts a full new search.
     */
    FlightTicketListingInterface ListingInterface = new FlightTicketListingInterface() {

        @Override
        public void refreshTitleHbCount(int HbCount) {
            // Both branches give "共N条"; with zero flights the text is "共0条".
            if (HbCount == 0) {
                topview.setTitleBelowText("共0条");
            } else {
                topview.setTitleBelowText("共" + HbCount + "条");
            }
        }

        @Override
        public void refreshFlightCabinData(Object bean) {

        }

        // dorequestData reads the requests in CacheFlightCommonData, which the date strip is
        // expected to have updated.
        @Override
        public void changeSearchFlightDate() {
            dorequestData();
        }
    };

    /**
     * index 0 gives no prefix, 1 gives "(去)" and 2 gives "(回)". City names come from the
     * preferences saved by initData. On the return leg the order is swapped: with depart "A" and
     * arrive "B", index 2 sets title "(回)B" and second text "A".
     */
    private void refreshTopView(String cfcs, String ddcs, int index) {
        String flight_travle_type = "";
        if (index == 0) {
            flight_travle_type = "";
        } else if (index == 1) {
            flight_travle_type = "(去)";
        } else {
            flight_travle_type = "(回)";
        }
        String cfcsjc = SharedPreferencesUtils.get("DepartCityNAME");
        String ddcsjc = SharedPreferencesUtils.get("ArrivelCityNAME");
        if (topview != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(flight_travle_type);
            if (index == 2) {
                builder.append(ddcsjc);
                builder.append(" ⇀ ");
            } else {
                builder.append(cfcsjc);
                builder.append(" ⇀ ");
            }
            if (index == 2) {
                builder.append(cfcsjc);
                topview.setTitleAndSize(((index == 0 ? "" : index == 1 ? "(去)" : "(回)") + ddcsjc), cfcsjc, 15);
            } else {
                builder.append(ddcsjc);
                topview.setTitleAndSize(((index == 0 ? "" : index == 1 ? "(去)" : "(回)") + cfcsjc), ddcsjc, 15);
            }
        }
    }

    /**
     * Only an instance with type -1 clears the shared static data. An instance opened from an ad
     * click starts on top of another listing, which still needs that data.
     */
    @Override
    protected void onDestroy() {
        Log.e("--onDestroy---", type + "--");
        if (type == -1) {
            // Leaving the outbound leg clears endorse data when endorsing, or otherwise all search
            // caches and filter lists. Leaving the return leg only drops the stored outbound
            // choice and the return filter lists.
            if (CacheFlightCommonData.getSearchTravle() == 1) {
                if (CacheFlightCommonData.isEndorse) {
                    if ("B2G".equals(apptraveltype)) {
                        CacheFlightB2GData.clean_endorseData();
                    } else if ("B2C".equals(apptraveltype)) {
                        CacheFlightB2CData.clean_endorseData();
                    }
                } else {
                    if ("B2G".equals(apptraveltype)) {
                        CacheFlightB2GData.cleanData();
                    } else if ("B2C".equals(apptraveltype)) {
                        CacheFlightB2CData.cleanData();
                    }
                    FlightCommonLogic.refreshSearchScreenCabinListData();
                    CacheFlightCommonData.clearn_data();
                }
            } else if (CacheFlightCommonData.getSearchTravle() == 2) {
                CacheFlightCommonData.travelDataMap.remove("GO_FLIGHT_DATA");
                CacheFlightCommonData.backlastScreenResaultList = null;
                CacheFlightCommonData.backnowScreenResaultList = null;
                if ("B2G".equals(apptraveltype)) {
                    CacheFlightB2GData.backweibei = false;
                }
            }
        }
        // Stops the self-posting progress runnable so it does not keep running after destroy.
        mHandler.removeCallbacks(progressRunnable);
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        ActivityInfo.stopActivity();
        super.onStop();
        // Removes every pending carousel message, which stops auto-scrolling while the activity is
        // not visible.
        adHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.e("-onWindowFocusChanged-", hasFocus + "--");
        super.onWindowFocusChanged(hasFocus);
        // Second price-fetch trigger, with the same guard as progressRunnable. Whichever sees
        // isSkCabinInit "0" first sets it to "1", so prices are fetched once.
        if (hasFocus && "0".equals(isSkCabinInit) && "0".equals(isSkNotEmpty)) {
            isSkCabinInit = "1";
            sortFragment.setadapter(infoFragment.getAdaper());
            if (CacheFlightCommonData.getSearchTravle() == 1) {
                onChangeFlightData(CacheFlightCommonData.goSearchRequest);
            } else {
                onChangeFlightData(CacheFlightCommonData.backSearchRequest);
            }
        }
    }

    /**
     * Endorse form of the price fetch used by refreshSKFlightData. It hands the list adapter to
     * the sort fragment, then calls onChangeFlightData with the outbound request.
     */
    private void refreshListPrice() {
        sortFragment.setadapter(infoFragment.getAdaper());
        if (CacheFlightCommonData.getSearchTravle() == 1) {
            onChangeFlightData(CacheFlightCommonData.goSearchRequest);
        } else {
            onChangeFlightData(CacheFlightCommonData.goSearchRequest);
        }
    }

    /**
     * Fallback full search, used when the SK list is empty. Endorse searches go to
     * searchChangeTicket; other searches ask for all airlines ("ALL") and pass the SK flight
     * numbers along.
     */
    private void onFlightData(final FlightB2GSearchRequest flightob2gSearchRequest) {
        if (CacheFlightCommonData.isEndorse) {
            flightob2gSearchRequest.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
            new ProgressDialog(FlightTicketListingActivity.this, false, true).startNetWork(new RequestForJson(apptraveltype).searchChangeTicket(flightob2gSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String result) {
                            if (FlightTicketListingActivity.this == null || FlightTicketListingActivity.this.isFinishing()) {
                                return null;
                            }
                            FilghtTicketListingResponseInfo responseInfo = PraseUtils.parseJson(result, FilghtTicketListingResponseInfo.class);
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                            infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
                        }
                    });
        } else {
            // As in refreshFlightData, an active filter clears sid and sfsx for a fresh list.
            if (sortFragment.screenflag) {
                flightob2gSearchRequest.setSid("");
                flightob2gSearchRequest.setSfsx("");
            }
            if (CacheData.isgpsearch) {
                flightob2gSearchRequest.setSfgp("1");
            }
            // On the return leg, backSearchRequest is filled and sent, while the display still
            // receives the request passed in.
            FlightB2GSearchRequest travelSearchRequest = CacheFlightCommonData.getSearchTravle() == 1 ? flightob2gSearchRequest : CacheFlightCommonData.backSearchRequest;
            travelSearchRequest.setHkgssz("ALL");//全部
            travelSearchRequest.setZhFlightNo(zhflightno);
            travelSearchRequest.setNzhFlightNo(nzhflightno);
            new ProgressDialog(FlightTicketListingActivity.this, true, true, true).startNetWork(new RequestForJson(apptraveltype).searchTicket(travelSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    infoFragment.contralFailViewShow(msg == null ? "未取得航班数据，请重试" : msg, 0);
                    infoFragment.hintView();
                }

                @Override
                public String onSuccess(String content) {
                    if (FlightTicketListingActivity.this != null && !FlightTicketListingActivity.this.isFinishing()) {
                        FilghtTicketListingResponseInfo filghtTicketListingresponse = PraseUtils.parseJson(content, FilghtTicketListingResponseInfo.class);
                        // Only a non-null successful response is shown; the adapter is handed to
                        // the sort fragment in either case.
                        if (filghtTicketListingresponse != null && filghtTicketListingresponse.isSuccess()) {
                            filghtTicketListingresponse.setHydj(hydj);
                            refreshListinfoViewShow(filghtTicketListingresponse, flightob2gSearchRequest);
                        }
                        sortFragment.setadapter(infoFragment.getAdaper());
                    }
                    seekBar.setProgress(100);
                    seekBar.setVisibility(View.GONE);
                    sort_lineral.setVisibility(View.VISIBLE);
                    return null;
                }
            });
        }
    }

    /**
     * Price phase of the SK path. It sends one "ALL" search, or one ZH and one NZH search, and
     * merges each priced response into the list without prices via setRefreshSkData. Progress and
     * the analytics event finish only when the last expected group has arrived.
     */
    private void onChangeFlightData(final FlightB2GSearchRequest flightob2gSearchRequest) {
        if (CacheFlightCommonData.isEndorse) {
            flightob2gSearchRequest.setDdbh(CacheFlightCommonData.flightgetorderinfobynoresponse.getOrn());
            new ProgressDialog(FlightTicketListingActivity.this, true, true).startNetWork(new RequestForJson(apptraveltype).searchChangeTicket(flightob2gSearchRequest.toXML()),
                    new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String result) {
                            if (FlightTicketListingActivity.this == null || FlightTicketListingActivity.this.isFinishing()) {
                                return null;
                            }
                            FilghtTicketListingResponseInfo responseInfo = PraseUtils.parseJson(result, FilghtTicketListingResponseInfo.class);
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                            infoFragment.contralFailViewShow(getResources().getString(R.string.flight_interneterror), 0);
                        }
                    });
        } else {
            if (sortFragment.screenflag) {
                flightob2gSearchRequest.setSid("");
                flightob2gSearchRequest.setSfsx("");
            }
            String SHenZHEN_KEY = "ZH";//深航
            String OTHER_KEY = "NZH";//其他航空公司
            // With isBigSearch "1" the loop sends two requests: ZH, then NZH. With "0" the first
            // pass sets "ALL" and i = 2 ends the loop after one request. The same request object
            // is reused, but toXML serializes it before the next pass changes hkgssz.
            for (int i = 0; i < 2; i++) {
                FlightB2GSearchRequest travelSearchRequest = CacheFlightCommonData.getSearchTravle() == 1 ? flightob2gSearchRequest : CacheFlightCommonData.backSearchRequest;
                if (i == 0) {
                    travelSearchRequest.setHkgssz(SHenZHEN_KEY);//深航
                } else if (i == 1) {
                    travelSearchRequest.setHkgssz(OTHER_KEY);//其他航空公司
                }
                if ("0".equals(isBigSearch)) {
                    travelSearchRequest.setHkgssz("ALL");//不分航司，只查询一次全部
                    i = 2;
                }
                if (CacheData.isgpsearch) {
                    travelSearchRequest.setSfgp("1");
                }
                travelSearchRequest.setZhFlightNo(zhflightno);
                travelSearchRequest.setNzhFlightNo(nzhflightno);
                new ProgressDialog(FlightTicketListingActivity.this, false, true, true).startNetWork(new RequestForJson(apptraveltype).searchTicket(travelSearchRequest.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog2) {
                                // The raw network message is shown here, including null.
                                infoFragment.contralFailViewShow(msg, 0);
                                seekBar.setProgress(100);
                                seekBar.setVisibility(View.GONE);
                                infoFragment.hintView();
                            }

                            @Override
                            public String onSuccess(String content) {
                                // Stale responses are dropped: the request date must still equal
                                // the current go or back SK date.
                                if (StringUtils.equals(flightob2gSearchRequest.getCfrq(), CacheFlightCommonData.goSearchSKRequest.getCfrq()) || StringUtils.equals(flightob2gSearchRequest.getCfrq(), CacheFlightCommonData.backSearchSKRequest.getCfrq())) {
                                    FilghtTicketListingResponseInfo response = PraseUtils.parseJson(content, FilghtTicketListingResponseInfo.class);
                                    if (response == null || !response.isSuccess()) {
                                        // The server's emg is shown when present, otherwise "".
                                        infoFragment.contralFailViewShow(response != null && StringUtils.isNotBlank(response.getEmg()) ? response.getEmg() : "", 2);
                                        seekBar.setProgress(100);
                                        seekBar.setVisibility(View.GONE);
                                        infoFragment.hintView();
                                    } else {
                                        if (response != null && response.getHbjh() != null && response.getHbjh().size() > 0) {
                                            // The first priced flight's date must also match a
                                            // current SK date, or the response is ignored.
                                            if (StringUtils.equals(response.getHbjh().get(0).getCfrq(), CacheFlightCommonData.goSearchSKRequest.getCfrq()) || StringUtils.equals(response.getHbjh().get(0).getCfrq(), CacheFlightCommonData.backSearchSKRequest.getCfrq())) {
                                                int responseTime = response.getResponseTime();
                                                if (response != null) {
                                                    infoFragment.showPriceView();
                                                    infoFragment.setSkRefeshSearchRequest(flightob2gSearchRequest);
                                                    sortFragment.setRefreshSearchRequest(flightob2gSearchRequest);
                                                    boolean isSuccess = false;
                                                    // Each group's sid is recorded only from the first
                                                    // response flagged for that group. Later responses
                                                    // keep the first sid, which is passed to the list
                                                    // for loading more flights.
                                                    if ("1".equals(response.getShenzhenairFlg())) {
                                                        if (StringUtils.isBlank(zhsid)) {
                                                            response.setZhsid(response.getSid());
                                                            zhsid = response.getSid();
                                                        }
                                                    }
                                                    if ("1".equals(response.getOtherairFlg())) {
                                                        if (StringUtils.isBlank(nzhsid)) {
                                                            response.setNzhsid(response.getSid());
                                                            nzhsid = response.getSid();
                                                        }
                                                    }
                                                    response.setHydj(hydj);
                                                    // Merges the stored list without prices with this
                                                    // priced response, together with the flight-set
                                                    // values and both sids.
                                                    infoFragment.setRefreshSkData(skflightlist, response, cpSetList, isSqShow, yjjg, zhsid, nzhsid, hydj);//加载真实数据
                                                    sortFragment.setresponseData(response);
                                                    sortFragment.setadapter(infoFragment.getAdaper());
                                                    // When results are split by group, a ZH response
                                                    // sets 80 and an NZH response sets 100 and finishes.
                                                    // An unsplit response finishes at once. The
                                                    // analytics event is sent only on finish, so a split
                                                    // search reports once, on its NZH response.
                                                    if ("1".equals(response.getBigAirLineFlg())) {
                                                        if ("1".equals(response.getShenzhenairFlg())) {
                                                            seekBar.setProgress(80);
                                                        }
                                                        if ("1".equals(response.getOtherairFlg())) {
                                                            seekBar.setProgress(100);
                                                            seekBar.setVisibility(View.GONE);
                                                            sort_lineral.setVisibility(View.VISIBLE);
                                                            isSuccess = true;
                                                        }
                                                    } else {
                                                        seekBar.setProgress(100);
                                                        seekBar.setVisibility(View.GONE);
                                                        sort_lineral.setVisibility(View.VISIBLE);
                                                        isSuccess = true;
                                                    }
                                                    if (isSuccess) {
                                                        // Same event and fields as in refreshFlightData,
                                                        // with the response time of the response that
                                                        // finished the search.
                                                        try {
                                                            JSONObject jsonObject = new JSONObject();
                                                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                                                            jsonObject.put("start_city", CacheFlightCityCompose.getInstance().getFlightCity(flightob2gSearchRequest.getCfcs()).getCityName());
                                                            jsonObject.put("arrive_city", CacheFlightCityCompose.getInstance().getFlightCity(flightob2gSearchRequest.getDdcs()).getCityName());
                                                            jsonObject.put("inquire_date", format.parse(flightob2gSearchRequest.getCfrq()));
                                                            if (CacheFlightCommonData.backSearchRequest != null && !StringUtils.isBlank(CacheFlightCommonData.backSearchRequest.getCfrq())) {
                                                                jsonObject.put("Return_date", format.parse(CacheFlightCommonData.backSearchRequest.getCfrq()));
                                                            }
                                                            jsonObject.put("Query_source", "航班列表页查询");
                                                            if ("B2G".equals(apptraveltype) && "1".equals(flightob2gSearchRequest.getCllx())) {
                                                                jsonObject.put("trip_type", "因公");
                                                            } else {
                                                                jsonObject.put("trip_type", "因私");
                                                            }
                                                            jsonObject.put("Position_type", StringUtils.isBlank(flightob2gSearchRequest.getCwdj()) ? "不限" : FlightUtils.getInstance().getFlightCabinName(flightob2gSearchRequest.getCwdj()));
                                                            if (CacheFlightCommonData.flightisinternational) {
                                                                jsonObject.put("flight_type", "国际航班");
                                                                jsonObject.put("Voyage_tpye", "联程");
                                                            } else {
                                                                jsonObject.put("flight_type", "国内航班");
                                                                if (CacheFlightCommonData.flighttravle_type == 1) {
                                                                    jsonObject.put("Voyage_tpye", "单程");
                                                                } else {
                                                                    jsonObject.put("Voyage_tpye", "往返");
                                                                }
                                                            }
                                                            List<Contact> contacts = CacheData.Contacts;
                                                            String travel_name = "";
                                                            if (contacts != null && !contacts.isEmpty()) {
                                                                for (int i = 0; i < contacts.size(); i++) {
                                                                    if (StringUtils.isBlank(travel_name)) {
                                                                        travel_name = contacts.get(i).getName();
                                                                    } else {
                                                                        travel_name += "," + contacts.get(i).getName();
                                                                    }
                                                                }
                                                            }
                                                            jsonObject.put("travel_name", travel_name);

                                                            CommonTravelInfo commonTravelInfo = CacheB2GData.getCurrenttravelinfo();
                                                            if (commonTravelInfo != null && StringUtils.isNotBlank(commonTravelInfo.getApn())) {
                                                                jsonObject.put("Application_number", commonTravelInfo.getApn());
                                                            }
                                                            jsonObject.put("Response_time", responseTime);
                                                            jsonObject.put("is_servants_buy", "1".equals(flightob2gSearchRequest.getSfgp()));
                                                            jsonObject.put("_user_id", CacheData._user_id);
                                                            jsonObject.put("platform_type", "Android");
                                                            jsonObject.put("Version_number", CommonUtils.getCurrentVersion(FlightTicketListingActivity.this));
                                                            jsonObject.put("UNIONID", CacheData.openId);
                                                            jsonObject.put("_Device_ID", PhoneInfoUtils.getANDROID_ID());
                                                            SensorsDataAPI.sharedInstance().track("FlightInquire_success", jsonObject);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                }
                                            }
                                            // The loading view closes and the adapter is handed
                                            // over again for any response with flights, whether or
                                            // not its date matched.
                                            infoFragment.hintView();
                                            sortFragment.setadapter(infoFragment.getAdaper());
                                        }
                                    }

                                }
                                return null;
                            }
                        });
            }
        }
    }

    /**
     * Adds the sort fragment to its container if it is not added yet, clearing leftover child
     * views as initWidget does.
     */
    private void showsort() {
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transactionN = fragmentManager.beginTransaction();
        if (!sortFragment.isAdded()) {
            if (sort_lineral.getChildCount() > 0) {
                sort_lineral.removeAllViews();
            }
            transactionN.replace(R.id.flightticketlisting_sort_lineral, sortFragment);
        }
        transactionN.commit();
    }

    /**
     * 轮播
     */
    private void initAd() {
        // Loads the ad list. With ads, it sets up the pager, click handler, page listener and
        // dots, then starts auto-scrolling every 2500 ms. An unsuccessful or empty response hides
        // the banner; a network failure leaves it as it is.
        FlightAdRequest adRequest = new FlightAdRequest();
        new ProgressDialog(FlightTicketListingActivity.this, false, false).startNetWork(new RequestForJson(apptraveltype).flightPicture(adRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog arg2) {

            }

            @Override
            public String onSuccess(String result) {
                FlightAdResponse adResponse = PraseUtils.parseJson(result, FlightAdResponse.class);
                if (adResponse.isSuccess()) {
                    final List<FlightAdResponse.TSpecialAdListBean> adList = adResponse.getTSpecialAdList();
                    if (adList != null && adList.size() > 0) {
                        adVpAdater = new FlightAdVpAdater(rlContent, adList, getBaseContext());
                        adVp.setAdapter(adVpAdater);
                        adVpAdater.setPhotoOnclickListener(new FlightAdVpAdater.adPhotoOnclickListener() {
                            // Tapping an ad opens another listing with type 1, which hides its own
                            // banner and does not clear the shared caches when it closes.
                            @Override
                            public void setOnClick() {
                                Log.e("----setOnClick----", "---------");
                                Intent intent = new Intent(getBaseContext(), FlightTicketListingActivity.class);
                                intent.putExtra("type", 1);
                                startActivity(intent);
                            }
                        });
                        adVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }

                            @Override
                            public void onPageSelected(int position) {
                                MethodInfo.onPageSelectedEnter(position, FlightTicketListingActivity.class);
                                if (adList != null) {
                                    // Moves the selected dot. Page positions map to dots modulo
                                    // the ad count: with 3 ads, page 7 selects dot 1. The bounds
                                    // checks skip dots that are not there.
                                    if (selectPoint < llYuan.getChildCount()) {
                                        llYuan.getChildAt(selectPoint).setSelected(false);
                                    }
                                    if (position % adList.size() < llYuan.getChildCount()) {
                                        llYuan.getChildAt(position % adList.size()).setSelected(true);
                                    }
                                    selectPoint = position % adList.size();
                                }
                                MethodInfo.onPageSelectedEnd();
                            }
                        });
                        if (adList != null && adList.size() > 0) {
                            addPoint(adList);
                            // Message 1 starts adHandler's loop, which keeps reposting itself.
                            adHandler.sendEmptyMessageDelayed(1, 2500);//打开消息队列，开始轮播
                        }
                    } else {
                        rlContent.setVisibility(View.GONE);
                    }
                } else {
                    rlContent.setVisibility(View.GONE);
                }
                return null;
            }
        });

    }

    /**
     * 添加点
     */
    private void addPoint(List<FlightAdResponse.TSpecialAdListBean> recomlist) {
        // Clears the old dots, then adds one 8 dp dot per ad with a 5 dp right margin, so repeated
        // loads do not stack dots.
        if (recomlist != null && recomlist.size() > 0) {
            llYuan.removeAllViews();//清除已有的点
            for (int i = 0; i < recomlist.size(); i++) {
                View viewPoint = new View(this);//包含多少张图片就创建多少点
                int iconSize = DisplayUtils.dip2px(this, 8);
                int spcaing = DisplayUtils.dip2px(this, 5);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(iconSize, iconSize);
                params.setMargins(0, 0, spcaing, 0);
                viewPoint.setBackgroundResource(R.drawable.point_yuan);//设置点的选中效果
                viewPoint.setLayoutParams(params);
                llYuan.addView(viewPoint);//添加到线性容器
            }
        }
    }

    /**
     * 轮播
     */
    int selectPoint = 0;//添加点第一个时候默认为0
    /**
     * Each message 1 moves the pager one page forward and posts the next message 2500 ms later.
     * Only onStop's removeCallbacksAndMessages ends the loop.
     */
    Handler adHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {//获取消息
                if (adVp != null) {
                    Log.e("----adVp--", adVp.getCurrentItem() + "");
                    //轮播到下一张图片
                    adVp.setCurrentItem(adVp.getCurrentItem() + 1);
                    sendEmptyMessageDelayed(1, 2500);//再次发送延迟消息
                }
            }
        }
    };

    /**
     * Turns the intent's ListingQueryInfo into the outbound request, and for travel type 2 the
     * mirrored return request, stored in CacheFlightCommonData. Without the query or either city,
     * the date strip is shown and the cached requests are left unchanged.
     */
    private void initData() {
        FlightTicketListingQueryInfo listingQueryInfo = (FlightTicketListingQueryInfo) getIntent().getSerializableExtra("ListingQueryInfo");
        if (listingQueryInfo != null && listingQueryInfo.getCfcityContent() != null && listingQueryInfo.getDdcityContent() != null) {
            SetViewUtils.setVisible(calender_lineral, false);
            int travel_type = listingQueryInfo.getFlight_traveltype();
            int flight_type = listingQueryInfo.getFlight_type();
            int cllx = listingQueryInfo.getCllx();
            List<Contact> cxrJh = listingQueryInfo.getCxrjh();
            CityContent cityContentGo = listingQueryInfo.getCfcityContent();
            CityContent cityContentReturn = listingQueryInfo.getDdcityContent();
            String requestDateGo = listingQueryInfo.getCfrq();
            FlightB2GSearchRequest flightB2GSearchRequest = new FlightB2GSearchRequest();
            flightB2GSearchRequest.setCfcs(cityContentGo.getCityCode());
            flightB2GSearchRequest.setDdcs(cityContentReturn.getCityCode());
            flightB2GSearchRequest.setCfrq(requestDateGo);
            // iscitycode "1" marks a city code rather than an airport, sent as cfszmbs or ddszmbs
            // "1".
            if ("1".equals(cityContentGo.getIscitycode())) {
                flightB2GSearchRequest.setCfszmbs("1");
            }
            if ("1".equals(cityContentReturn.getIscitycode())) {
                flightB2GSearchRequest.setDdszmbs("1");
            }
            // Only the B2G app type sends cllx, and only cllx 1 attaches the travellers.
            if ("B2G".equals(apptraveltype)) {
                flightB2GSearchRequest.setCllx(cllx + "");
                if (cllx == 1) {
                    setTravelInfo(flightB2GSearchRequest, cxrJh);
                }
            }
            // Saved city names are what refreshTopView reads for the title.
            SharedPreferencesUtils.put("DepartCityNAME", cityContentGo.getCityName());
            SharedPreferencesUtils.put("ArrivelCityNAME", cityContentReturn.getCityName());
            CacheFlightCommonData.goSearchRequest = flightB2GSearchRequest;
            if (travel_type == 2) {
                String requestDateReturn = listingQueryInfo.getFhrq();
                FlightB2GSearchRequest flightB2GSearchRequestR = new FlightB2GSearchRequest();
                // The return request swaps departure and arrival cities and their city-code flags.
                flightB2GSearchRequestR.setCfcs(cityContentReturn.getCityCode());
                flightB2GSearchRequestR.setDdcs(cityContentGo.getCityCode());
                flightB2GSearchRequestR.setCfrq(requestDateReturn);
                if ("1".equals(cityContentReturn.getIscitycode())) {
                    flightB2GSearchRequestR.setCfszmbs("1");
                }
                if ("1".equals(cityContentGo.getIscitycode())) {
                    flightB2GSearchRequestR.setDdszmbs("1");
                }
                if ("B2G".equals(apptraveltype)) {
                    flightB2GSearchRequestR.setCllx(cllx + "");
                    if (cllx == 1) {
                        setTravelInfo(flightB2GSearchRequestR, cxrJh);
                    }
                }
                CacheFlightCommonData.backSearchRequest = flightB2GSearchRequestR;
            }
            CacheFlightCommonData.setFlighttravle_type(travel_type);
            CacheFlightCommonData.setFlight_type(flight_type);
            // Clears the cached order flight lists so a new search starts without earlier
            // selections.
            CacheFlightCommonData.orderHbListCaches = null;
            if ("B2G".equals(apptraveltype) && cllx == 1) {
                CacheB2GData.setSearchType(cllx);
                // For B2G with cllx 1 and flight type 0, the shared traveller list is replaced by
                // the query's travellers. The VIP check and the analytics events read that list.
                if (flight_type == 0 && (cxrJh != null && !cxrJh.isEmpty())) {
                    CacheData.Contacts.clear();
                    CacheData.Contacts.addAll(cxrJh);//出行人
                }
            }
        } else {
            SetViewUtils.setVisible(calender_lineral, true);
        }
    }

    //用于seekbar的滚动
    final Handler mHandler = new Handler();
    /**
     * Fake progress tick. Each tick adds 1 to 10 and reschedules itself after 500 to 2000 ms. The
     * cap is 90 before an SK list is accepted and 80 after, so only real responses reach 100. The
     * runnable keeps posting until dorequestData or onDestroy removes it.
     */
    Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            int delayMillis = new Random().nextInt(2000);
            // nextInt(2000) gives 0..1999, and % 1501 + 500 maps it into 500..2000 ms. For example
            // 1700 % 1501 = 199, so the next tick comes after 699 ms.
            delayMillis = (delayMillis % 1501 + 500);
            int num = new Random().nextInt(10);
            // nextInt(10) gives 0..9, so the step is 1..10.
            num = (num % 10 + 1);
            if ("1".equals(isSkSearchClose)) {
                if (seekBar.getProgress() + num >= 80) {
                    seekBar.setProgress(80);
                } else {
                    seekBar.setProgress(seekBar.getProgress() + num);
                }
                // First price-fetch trigger. It fires on the first tick after an accepted,
                // non-empty SK list, unless onWindowFocusChanged has already set isSkCabinInit to
                // "1".
                if ("0".equals(isSkCabinInit) && "0".equals(isSkNotEmpty) && "1".equals(isSkSearchClose)) {
                    isSkCabinInit = "1";
                    sortFragment.setadapter(infoFragment.getAdaper());
                    if (CacheFlightCommonData.getSearchTravle() == 1) {
                        onChangeFlightData(CacheFlightCommonData.goSearchRequest);
                    } else {
                        onChangeFlightData(CacheFlightCommonData.backSearchRequest);
                    }
                }
            } else {
                if (seekBar.getProgress() + num >= 90) {
                    seekBar.setProgress(90);
                } else {
                    seekBar.setProgress(seekBar.getProgress() + num);
                }
            }
            // Reposts with the new random delay even after the bar is hidden.
            mHandler.postDelayed(this, delayMillis);
        }
    };
}
