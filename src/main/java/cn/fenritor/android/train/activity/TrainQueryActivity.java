/*
 * Hosts the train ticket search screen, where the user picks departure and arrival cities and a
 * date, plus travel requirements and travellers in B2G mode. On start it reads an optional
 * TrainCacheTravelInfo from the intent and builds the city, date, travel-requirement, submit and
 * bottom fragments in one transaction. It wires the horizontal search-history list, and each
 * onResume reloads that list. Searches come from the submit button, the voice dialog or a history
 * tap and all pass through requestQuery. requestQuery checks the date and cities, caches state and
 * opens TrainListActivity with a TrainQueryRequst. controlDateAndPlace pushes B2G date and place
 * limits into the date and city fragments, and action stores completed searches as history.
 */
package cn.fenritor.android.train.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheTrainCityCompose;
import cn.fenritor.android.cache.traincache.CacheTrainB2GData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.AdvitiseResult;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.fragment.commonfragment.OldStartorArriveCityFragment;
import cn.fenritor.android.flight.fragment.commonfragment.OldStartorArriveDayFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.fragment.AdvFragment;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.voice.VoiceDialog;
import cn.fenritor.android.libary.customview.voice.entity.VoiceData;
import cn.fenritor.android.libary.customview.voice.entity.VoiceResult;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.train.adapter.b2gadapter.TrainHistoryCityAdapter;
import cn.fenritor.android.train.entity.b2bentity.TrainCacheTravelInfo;
import cn.fenritor.android.train.entity.b2bentity.TrainQueryData;
import cn.fenritor.android.train.entity.b2bentity.TrainSearchHistory;
import cn.fenritor.android.train.fragment.b2gfragment.SubmitButFragment;
import cn.fenritor.android.train.fragment.b2gfragment.TrainQueryBottomFragment;
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.android.train.prot.b2gprot.TrainOrdCityInterface;
import cn.fenritor.android.train.request.TrainQueryRequst;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.android.visa.entity.VisaAdavitiseinfos;
import cn.fenritor.android.visa.request.VisaAdvitiseRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 车票预定页面
 */
@ContentView(R.layout.act_tarin_query)
public class TrainQueryActivity extends BaseActivity implements TrainOrdCityInterface {
    private final static String TAG = "TrainQueryActivity";
    @ViewInject(R.id.cxtopView)
    TopView cxtopView;
    @ViewInject(R.id.llchalvbiaozhun)
    LinearLayout llchalvbiaozhun;
    @ViewInject(R.id.lltoCityfoCity)
    LinearLayout lltoCityfoCity;
    @ViewInject(R.id.llDate)
    LinearLayout llDate;
    @ViewInject(R.id.rl_sub)
    RelativeLayout rl_sub;
    @ViewInject(R.id.l_buttom_view)
    LinearLayout l_buttom_view;

    /**
     * Created when the activity is built rather than in initBindFragment, so the same instance is
     * reused and its isAdded check is meaningful across calls.
     */
    TrainQueryBottomFragment trainQueryBottomFragment = new TrainQueryBottomFragment();
    /**
     * Holds the chosen city pair; subexecute, checkSearchTicketRequest, requestQuery and the
     * history click all read or write it, so initBindFragment must run before any of them.
     */
    public OldStartorArriveCityFragment sacf;
    public OldStartorArriveDayFragment sadf;
    public VipTravelFragment vipTravelFragment;
    public SubmitButFragment submitButFragment;
    AdvFragment advFragment;

    private String endData;

    @ViewInject(R.id.dynamicadd_viptravel_lines)
    LinearLayout viptravel_lines;

    /**
     * Assigned only in checkSearchTicketRequest, together with toCityContent; initAdvData reads
     * both, so they stay null until that check has run.
     */
    private CityContent foCityContent;

    private CityContent toCityContent;
    /**
     * Set by requestQuery to the date of the last search and read by initAdvData as the
     * advertisement's departure date.
     */
    private String startData;
    //浏览历史
    @ViewInject(R.id.train_history_city_layout)
    LinearLayout train_historycity_layout;
    @ViewInject(R.id.train_historycity_list)
    HorizontalListView train_historycity_list;
    private TrainHistoryCityAdapter cityAdapter = new TrainHistoryCityAdapter(this);
    /**
     * Replaced on every onResume by readcacheDate; the history click handler indexes it by list
     * position, which matches because the same list is handed to cityAdapter.refresh.
     */
    ArrayList<TrainSearchHistory> hist;
    @ViewInject(R.id.train_advertisement_layout)
    LinearLayout advertisement_layout;

    /**
     * True only when initData sees B2G mode; initBindFragment adds vipTravelFragment only when it
     * is set, so initData must run first.
     */
    private boolean isshow = false;

    /**
     * Optional prefill from the intent's TrainCacheTravelInfo, supplying start and end cities, the
     * chosen person and the cached start date; null when the extra is absent.
     */
    TrainQueryData trainQueryData;


    /**
     * 乘旅要求接口,主要回写乘旅要求与出行人信息
     */
    CommonFragmentInterface fragmentinterface = new CommonFragmentInterface() {
        // Only in B2G mode, hands the new restriction info to the travel fragment and applies its
        // date and place limits to the date and city fragments.
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo info) {
            if ("B2G".equals(apptraveltype)) {
                vipTravelFragment.setTravelXckzInfo(info);
                controlDateAndPlace(info);
            }
        }

        @Override
        public void refreshTravelType(int type) {

        }

        // Makes the travel fragment fetch its travel standard data again.
        @Override
        public void againGetTravelStandPrice() {
            vipTravelFragment.getQueryTravelStandardsData();
        }
    };

    @Override
    public void initWidget() {
        // Order matters: initData sets isshow, trainQueryData and travelInfo, which
        // initBindFragment reads when building fragment arguments and deciding which fragments to
        // add.
        initData();
        initBindFragment();
        refreshHistoryView();
        refreshView();
        if("B2G".equals(VeApplication.getAppTravelType())&&travelInfo!=null) {
            // FragmentTransaction.commit runs asynchronously, so the travel fragment is filled 500
            // ms later rather than in the same pass that added it. getCllx must parse as an
            // integer, and only the value 1 passes true to setTravel.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//设置乘旅要求及出行人信息
                    vipTravelFragment.setTravel(Integer.parseInt(travelInfo.getCllx())==1);
                    vipTravelFragment.setTravelitemsText(travelInfo.getClsx());
                }
            }, 500);
        }

        // The coupon dialog data is fetched unless the caller explicitly passes false; a missing
        // extra counts as true.
        if (getIntent().getBooleanExtra("isShowCouponsDialog", true))
            CommonlyLogic.getCouponseDialogDatas(this, false, false, "", "0600", "2",null);
    }

    private void refreshView() {
        // Copies the prefilled departure date into the shared CacheData.startdate; without prefill
        // data the existing static value is left untouched.
        if (trainQueryData != null) {
            CacheData.startdate = trainQueryData.getCfrq();
        }

    }

    /**
     * 获取jumptravelInfo对象
     */
    RentCarTravelInfo travelInfo;

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Reloading here means history entries saved while another screen was on top show up when
        // the user comes back.
        readcacheDate();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void initData() {
        cxtopView.setTitle(getResources().getString(R.string.trianquery));
        if(apptraveltype.equals("B2G")){
            viptravel_lines.setVisibility(View.VISIBLE);
            isshow = true;
        }else{
            viptravel_lines.setVisibility(View.GONE);
        }
        cxtopView.setRightButtonBg(R.mipmap.auvgo_icon_phone_blue);
        cxtopView.setDobutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                // Dials the phone number stored in shared preferences under PropertiesUtil.PHONE
                // when the top bar's right button is pressed.
                AppInfoUtils.call(SharedPreferencesUtils.get(PropertiesUtil.PHONE), TrainQueryActivity.this);
            }
        });
        // The extra is optional; when it is missing, trainQueryData and travelInfo stay null and
        // the fragments start without prefill.
        TrainCacheTravelInfo serializableExtra = (TrainCacheTravelInfo) getIntent().getSerializableExtra("TrainCacheTravelInfo");
        if (serializableExtra != null) {
            trainQueryData = serializableExtra.getTrainQueryData();
            travelInfo = serializableExtra.getTravelInfo();
        }
    }

    /**
     * 绑定Fragment控件并且填充数据
     */
    private void initBindFragment() {
        // The travel fragment gets TYPE 3, the jump travel info and, when prefill data exists, the
        // chosen person under "Contact".
        vipTravelFragment = new VipTravelFragment();
        Bundle vipbundle = new Bundle();
        vipbundle.putInt("TYPE", 3);
        vipbundle.putSerializable("jumptravelinfo", travelInfo);
        if (trainQueryData != null)
            vipbundle.putSerializable("Contact", trainQueryData.getChoosePerson());
        vipTravelFragment.setArguments(vipbundle);
        vipTravelFragment.setFragmentinterface(fragmentinterface);
        // ---------------------绑定城市选择页面参数以及初始化时间--------------------
        Bundle bundle;
        // -----------------------初始化城市参数-----------------------------
        sacf = new OldStartorArriveCityFragment(1, fragmentinterface);
        // The city and date fragments share one bundle, so both see the same prefilled start and
        // arrival city.
        sadf = new OldStartorArriveDayFragment(1, fragmentinterface);
        bundle = new Bundle();
        if (trainQueryData != null && trainQueryData.getStartCity() != null)
            bundle.putSerializable("choosestartcitycontent", trainQueryData.getStartCity());
        if (trainQueryData != null && trainQueryData.getEndCity() != null)
            bundle.putSerializable("choosearrivecitycontent", trainQueryData.getEndCity());

        sacf.setArguments(bundle);
        sadf.setArguments(bundle);


        submitButFragment = new SubmitButFragment();

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Each target container is emptied of leftover views before its fragment replaces it, so
        // stale child views cannot stack under the new fragment.
        if (!sacf.isAdded()) {
            if (lltoCityfoCity.getChildCount() > 0) {
                lltoCityfoCity.removeAllViews();
            }
            transaction.replace(R.id.lltoCityfoCity, sacf);
        }

        // The travel-requirement fragment is added only in B2G mode (isshow); otherwise its
        // container stays empty.
        if (!vipTravelFragment.isAdded() && isshow) {
            if (llchalvbiaozhun.getChildCount() > 0) {
                llchalvbiaozhun.removeAllViews();
            }
            transaction.replace(R.id.llchalvbiaozhun, vipTravelFragment);
        }
        if (!sadf.isAdded()) {
            if (llDate.getChildCount() > 0) {
                llDate.removeAllViews();
            }
            transaction.replace(R.id.llDate, sadf);
        }
        if (!submitButFragment.isAdded()) {
            if (rl_sub.getChildCount() > 0) {
                rl_sub.removeAllViews();
            }
            transaction.replace(R.id.rl_sub, submitButFragment);
        }
        if (!trainQueryBottomFragment.isAdded()) {
            if (l_buttom_view.getChildCount() > 0) {
                l_buttom_view.removeAllViews();
            }
            transaction.replace(R.id.l_buttom_view, trainQueryBottomFragment);
        }
        // A single commit attaches every fragment queued above.
        transaction.commit();
        // The latest selectable date is computed from today's short date string and the day count
        // from TrainLogic.getYdrq, via VeDate.getNextDay.
        sadf.setMaxDate(VeDate.getNextDay(VeDate.getStringDateShort(), TrainLogic.getYdrq()));
    }

    private void refreshHistoryView() {
        train_historycity_list.setAdapter(cityAdapter);
        train_historycity_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MethodInfo.onItemClickEnter(view, i, TrainQueryActivity.class);
                // Position i indexes hist, which readcacheDate also handed to the adapter, so the
                // tapped row and the entry agree.
                TrainSearchHistory history = hist.get(i);
                CityContent from = new CityContent();
                from.setCityCode(history.getCityCode());
                from.setCityName(history.getCityName());
                sacf.setStartCity(from);

                CityContent to = new CityContent();
                to.setCityCode(history.getDdCityCode());
                to.setCityName(history.getDdCityName());
                sacf.setArriveCity(to);

                // Date and place limits are applied again only for B2G with travel type 1, using
                // the travel fragment's current restriction info.
                if ("B2G".equals(apptraveltype) && 1 == vipTravelFragment.getTravelType()) {
                    controlDateAndPlace(vipTravelFragment.getXckzInfo());//日期出发目的限制
                }
                SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
                MethodInfo.onItemClickEnd();
            }
        });
    }

    private void readcacheDate() {
        hist = TrainBookLogic.getSearchHistoryData(1);
        // A null or empty history hides the whole history strip instead of showing an empty list.
        if (hist != null && !hist.isEmpty()) {
            cityAdapter.refresh(hist);
            SetViewUtils.setVisible(train_historycity_layout, true);
        } else {
            SetViewUtils.setVisible(train_historycity_layout, false);
        }
    }


    /**
     * Only the first voice result is used. All five fields (both names, both codes and the date)
     * must be non-empty, otherwise a retry toast appears. requestQuery receives only the date and
     * the two city codes.
     */
    public void vicoexecute() {
        VoiceDialog voiceDialog = new VoiceDialog(this, 3, new VoiceDialog.VoiceResultListener<VoiceResult>() {
            @Override
            public void onSuccess(VoiceResult s) {
                if (s != null) {
                    List<VoiceData> voiceData = s.getVoiceDatas();
                    if (voiceData != null && voiceData.size() > 0) {
                        VoiceData data = voiceData.get(0);
                        String depName = data.getDepName();
                        String depCode = data.getDepCode();
                        String arrName = data.getArrName();
                        String arrCode = data.getArrCode();
                        String date = data.getDate();
                        CityContent cf = new CityContent();
                        cf.setCityName(depName);
                        cf.setCityCode(depCode);
                        CityContent ct = new CityContent();
                        ct.setCityName(arrName);
                        ct.setCityCode(arrCode);
                        if (!TextUtils.isEmpty(depName) && !TextUtils.isEmpty(depCode) && !TextUtils.isEmpty(arrName) && !TextUtils.isEmpty(arrCode) && !TextUtils.isEmpty(date)) {
                            requestQuery(date, depCode, arrCode);
                        } else {
                            ToastUtils.Toast_default("语音信息有误,请重新输入!");
                        }
                    }
                }
            }
        });
        voiceDialog.showVoiceDialog();
    }

    /**
     * 提交按钮点击事件
     */
    public void subexecute() {
        // If either city is still unset, the tap does nothing and shows no message.
        CityContent departCityContent = sacf.getDepartCityContent();
        CityContent arriveCityContent = sacf.getArriveCityContent();
        if (departCityContent != null && arriveCityContent != null)
            requestQuery(sadf.getStartData(), departCityContent.getCityCode(), arriveCityContent.getCityCode());
    }

    /**
     * 判断出发城市与到达城市是否相同
     */
    public boolean checkSearchTicketRequest() {
        // Compares city codes, not names: two selections with the same code show the same-city
        // toast and return false.
        foCityContent = sacf.getDepartCityContent();

        toCityContent = sacf.getArriveCityContent();
        if (foCityContent.getCityCode().equals(toCityContent.getCityCode())) {//出发城市和到达城市是否相同判断
            ToastUtils.Toast_default(TrainQueryActivity.this, R.string.foCityAndToCityisUnOnly);
            return false;
        }
        return true;
    }

    /*
    校验查询条件并跳转到车次列表
     */
    public void requestQuery(final String startdatastr, String CfcsStr, String DdcsStr) {
        // The input date is parsed to midnight while now carries the current time, so today's date
        // would always test as before now. The nowday string match lets today through. For
        // example, at 10:00 the input for today passes but yesterday's date is rejected. A
        // ParseException is only printed and the query continues.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String nowday = sdf.format(date);
        Date dateIn;
        try {
            dateIn = sdf.parse(startdatastr);
            if (dateIn.before(date) && !nowday.equals(startdatastr)) {//日期合法性判断
                ToastUtils.Toast_default(TrainQueryActivity.this, R.string.Date_can_not_be_less_than_today);
                return;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // 判断出发城市和到达城市
        if (TextUtils.equals(CfcsStr, DdcsStr)) {//出发城市和到达城市是否相同判断
            ToastUtils.Toast_default(TrainQueryActivity.this, R.string.foCityAndToCityisUnOnly);
            return;
        }

        if("B2G".equals(apptraveltype)){
            // Stores the B2G travel type in shared preferences under CACHETRAININFO before the
            // remaining checks.
            SharedPreferencesUtils.put("CACHETRAININFO",vipTravelFragment.getTravelType());
        }

        // The city pair and start date are cached before the travel-requirement check, so they
        // persist even when the query stops at that check.
        sacf.saveCityData();
        startData = startdatastr;
        CacheData.startdate = startData;
        // The travel information must be complete only for B2G with travel type 1; other cases go
        // straight to building the request.
        if(("B2G".equals(apptraveltype)) && 1 == vipTravelFragment.getTravelType()) {//乘旅要求是校验
            if(!vipTravelFragment.booleanTravelInfoIsComplete()){
                return;
            }
        }
        TrainQueryRequst querryreqult = new TrainQueryRequst();   //车次查询
        // 城市
        querryreqult.setCfzd(CfcsStr);
        querryreqult.setDdzd(DdcsStr);
        // 出发日期
        querryreqult.setCcrq(startdatastr);
        if ("B2G".equals(apptraveltype)) {
            // The travel type sent in the request comes from CacheB2GData.getSearchType, while the
            // traveller list below depends on the searchType field being 1.
            querryreqult.setCllx(String.valueOf(CacheB2GData.getSearchType()));//差旅类型
            if (CacheB2GData.searchType == 1) {
                List<Contact> contactlist = vipTravelFragment.getContact();
                // Joins the non-blank employee ids with commas and then drops the trailing comma.
                // Ids A and B give "A,B," and then "A,B". If no id is non-blank, Cxryid is left
                // unset.
                StringBuilder cont = new StringBuilder();
                if (contactlist != null && !contactlist.isEmpty()) {
                    for (int i = 0; i < contactlist.size(); i++) {
                        if (StringUtils.isNotBlank(contactlist.get(i).getEmpId())) {
                            cont.append(contactlist.get(i).getEmpId() + ",");
                        }
                    }
                }
                if(StringUtils.isNotBlank(cont.toString())&&cont.toString().length()>0){
                    querryreqult.setCxryid(cont.toString().substring(0, cont.length() - 1));
                }
            }

        }
        // The bookable min and max dates are cached in the CacheTrainB2GData singleton for the
        // list screen that opens next.
        CacheTrainB2GData.getInstance().setMinChooseDay(TrainBookLogic.getCanChooseMinDate());
        CacheTrainB2GData.getInstance().setMaxChooseDay(TrainBookLogic.getCanChooseMaxDate());
        querryreqult.setCxlx("0");

        // The request reaches TrainListActivity as a serializable extra under the key
        // "TrainQueryRequst".
        Intent intent = new Intent(this, TrainListActivity.class);
        intent.putExtra("TrainQueryRequst", querryreqult);
        startActivity(intent);
    }

    /**
     * Picks the ad slot code by app type and leaves it unset for any type other than B2C or B2G.
     * It fills cities and date from foCityContent, toCityContent and startData, and passes the
     * returned image URLs to advFragment only when the list is non-empty.
     */
    private void initAdvData() {
        VisaAdvitiseRequest request=new VisaAdvitiseRequest();

        if(apptraveltype.equals("B2C")){
            request.setGgwbh("ASMS-0600-C-AZ-1");
        }else if(apptraveltype.equals("B2G")){
            request.setGgwbh("ASMS-0600-G-AZ-1");
        }
        request.setCfcs(foCityContent.getCityCode());
        request.setDdcs(toCityContent.getCityCode());
        request.setCfrq(startData);
        cn.fenritor.android.commonly.logic.b2glogic.TravelLogic.doAdvitiseRequest(this, request, new AdvitiseResult() {
            @Override
            public void getAdvResult(List<VisaAdavitiseinfos> list) {
                if (list != null && !list.isEmpty())
                    advFragment.initImgView(1, TravelLogic.getAdvUrls(list));
            }
        });
    }

    boolean isFirst = true;

    /**
     * 控制日期和城市可操作范围
     *
     * @param info
     */
    private void controlDateAndPlace(TravelXckzInfo info) {
        // VeDate.getTwoDay gives a signed day count as a string, which is parsed to int. Three
        // sign patterns of the restriction start (Rqs) and end (Rqz) against the bookable min and
        // max are accepted. The first moves Rqs up to the min date, the second keeps the range as
        // it is, and the third moves Rqz down to the max date. Any other pattern removes the date
        // limit and clears kzrq on info.
        if (info != null) {
            if (info.isKzrq()) {
                int startToMin = Integer.parseInt(VeDate.getTwoDay(info.getRqs(), TrainBookLogic.getCanChooseMinDate()));
                int endToMax = Integer.parseInt(VeDate.getTwoDay(info.getRqz(), TrainBookLogic.getCanChooseMaxDate()));
                if (startToMin < 0
                        && Integer.parseInt(VeDate.getTwoDay(info.getRqz(), TrainBookLogic.getCanChooseMinDate())) > 0
                        && endToMax < 0) {
                    info.setRqs(TrainBookLogic.getCanChooseMinDate());
                    sadf.setTravelXckzInfo(info);
                } else if (startToMin > 0 && endToMax < 0) {
                    sadf.setTravelXckzInfo(info);
                } else if (startToMin > 0
                        && Integer.parseInt(VeDate.getTwoDay(info.getRqs(), TrainBookLogic.getCanChooseMaxDate())) < 0
                        && endToMax > 0) {
                    info.setRqz(TrainBookLogic.getCanChooseMaxDate());
                    sadf.setTravelXckzInfo(info);
                } else {
                    sadf.setTravelXckzInfo(null);
                    info.setKzrq(false);
                }

            } else {
                sadf.setTravelXckzInfo(null);
            }
            // The place limit is decided separately from the date limit and depends only on
            // isKzdz.
            if (info.isKzdz()) {
                sacf.setTravelXckzInfo(info);
            } else {
                sacf.setTravelXckzInfo(null);
            }
        } else {
            // Null info lifts both the date and the place limits.
            sadf.setTravelXckzInfo(null);
            sacf.setTravelXckzInfo(null);
        }
    }

    /**
     * Saves a history entry only when both station codes are non-blank and both resolve through
     * CacheTrainCityCompose; otherwise it returns without saving. The creation time is stored as
     * the current epoch milliseconds in string form.
     */
    @Override
    public void action(TrainQueryRequst request) {
        CacheTrainCityCompose compose = new CacheTrainCityCompose();
        TrainSearchHistory history = new TrainSearchHistory();
        //拼装
        if (StringUtils.isNotBlank(request.getCfzd()) && StringUtils.isNotBlank(request.getDdzd())) {
            history.setCityCode(request.getCfzd());
            if (compose.getTrainCity(request.getCfzd()) == null) {
                return;
            }
            history.setCityName(compose.getTrainCity(request.getCfzd()).getTrainName());
            history.setDdCityCode(request.getDdzd());
            if (compose.getTrainCity(request.getDdzd()) == null) {
                return;
            }
            history.setDdCityName(compose.getTrainCity(request.getDdzd()).getTrainName());
            history.setCreateDate(String.valueOf(System.currentTimeMillis()));
            history.setStartTime(request.getCcrq());
            VeDbUtils.saveTrainCityHistory(history);
        }

    }


}
