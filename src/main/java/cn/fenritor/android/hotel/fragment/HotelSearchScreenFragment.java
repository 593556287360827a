/*
 * Holds the hotel search conditions: check-in date, number of nights, an early-morning check-in
 * choice, a filter summary, and an optional room and guest count row. The check-in day, night
 * count and filter data are kept in the shared HotelCache, and each control writes there, so views
 * are redrawn from the cache rather than from local state. Changes to nights or check-in are
 * reported through the optional callback's sysNight. The calendar, filter and guest count screens
 * are started through the parent fragment with request codes 100, 300 and 700, so their results go
 * to the parent. refreshApproveData can narrow the date range and the night limit before the
 * calendar opens.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelChooseRzrCountActivity;
import cn.fenritor.android.hotel.activity.HotelScreenActivity;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.inter.HotelSearchSysScreenCallBack;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelSearchLogic;
import cn.fenritor.android.hotel.response.HotelBaseDataListResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 酒店查询条件
 
 */
@Instrumented
public class HotelSearchScreenFragment extends BaseFragment implements View.OnClickListener {

    private BarButton barbutton;
    private TextView checkin;
    private TextView night;
    private TextView night_date;
    private TextView night_date_week;
    private ImageView night_minus;
    private ImageView night_plus;
    private TextView fragment_screen;
    private ImageView screen_arrow;
    private HotelCache dataCatch = HotelCache.getInstance();
    /**
     * Upper limit for the night stepper. It is 15 by default and is lowered by refreshApproveData
     * when an approved date range is shorter.
     */
    private int nightCount = 15;
    /**
     * This bound and minDate come from refreshApproveData and are passed to the calendar only in
     * B2G mode with search type 1; an empty string means no bound.
     */
    private String maxDate;
    private String minDate;
    private BarButton choosecountbarbutton;
    /**
     * Told through sysNight whenever the nights or the check-in day change here; every call checks
     * it for null, because it may never be set.
     */
    private HotelSearchSysScreenCallBack callBack;
    /**
     * Controls whether the room and guest row is shown. It also selects which cached base data the
     * filter summary and clearData use, and it is passed to the filter screen.
     */
    private boolean ischoosecountshow;
    private View choosecount_xian;
    private HotelChooseRzrCountModel countmodel;
    BarButton morning_bar;
    RadioButton mornint_before;
    RadioButton mornint_end;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.hotel_search_screen_fragment_layout,
                container, false);
        //入住日期barbutton
        barbutton = (BarButton) inflate.findViewById(R.id.hotel_search_screen_fragment_checkin_date_layout);
        checkin = barbutton.getTextView();
        //几晚barbutton
        BarButton night_barbutton = (BarButton) inflate.findViewById(R.id.hotel_search_screen_fragment_night_layout);
        View night_view = View.inflate(getActivity(), R.layout.hotel_search_screen_fragment_night, null);
        night_barbutton.setCustomevalueviewShow(night_view);
        night = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night);
        night_date = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_date);
        night_date_week = (TextView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_date_week);
        night_minus = (ImageView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_minus);
        night_plus = (ImageView) night_view.findViewById(R.id.hotel_search_screen_fragment_night_plus);
        //早离店
        morning_bar = (BarButton) inflate.findViewById(R.id.hotel_search_screen_fragment_morning_layout);
        View moring_inflate = View.inflate(getActivity(), R.layout.hotel_search_morning, null);
        mornint_before = (RadioButton) moring_inflate.findViewById(R.id.hotel_search_mornint_before);
        mornint_end = (RadioButton) moring_inflate.findViewById(R.id.hotel_search_mornint_end);
        morning_bar.setCustomevalueviewShow(moring_inflate);
        //刷选
        BarButton screen_barbutton = (BarButton) inflate.findViewById(R.id.hotel_search_screen_fragment_screen_layout);
        fragment_screen = screen_barbutton.getTextView();
        screen_arrow = screen_barbutton.getArrow();
        fragment_screen.setHint("不限");
        fragment_screen.setMaxLines(1);
        fragment_screen.setEllipsize(TextUtils.TruncateAt.END);
        //入住人数选择
        choosecountbarbutton = (BarButton) inflate.findViewById(R.id.hotel_search_screen_fragment_internationalchoosecount_date_layout);
        choosecount_xian = inflate.findViewById(R.id.hotel_search_screen_fragment_choosecount_xian);
        choosecountbarbutton.setOnClickListener(this);
        //初始化监听事件
        screen_barbutton.setOnClickListener(this);
        barbutton.setOnClickListener(this);
        night_minus.setOnClickListener(this);
        night_plus.setOnClickListener(this);
        screen_arrow.setOnClickListener(new View.OnClickListener(){

            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, HotelSearchScreenFragment.class);
                clearData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }} );
        // The arrow starts unclickable and clears the filters only after refreshScreenShow finds a
        // real choice and turns it into a delete button.
        screen_arrow.setClickable(false);
        mornint_before.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    // The before-dawn choice moves check-in to the day before today; the other
                    // radio button sets it back to today.
                    dataCatch.setCheckInDay(VeDate.getNextDay(VeDate.getStringDateShort(),"-1"));
                    mornint_before.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    mornint_end.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
                    if(callBack!=null){
                        callBack.sysNight();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        mornint_end.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener(){

            @Override
            @SensorsDataInstrumented
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if(isChecked){
                    dataCatch.setCheckInDay(VeDate.getStringDateShort());
                    mornint_before.setTextColor(getActivity().getResources().getColor(R.color.text_pale_dark_gray6));
                    mornint_end.setTextColor(getActivity().getResources().getColor(R.color.topview_bg));
                    if(callBack!=null){
                        callBack.sysNight();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        // The guest count saved in the search cache fills the row; if it is null, the row keeps
        // its layout text.
        countmodel = HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
        refreshCountChooseShow(countmodel);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Applies the stored flag to the row and its divider once the views exist.
        refreshPeopleChooseCountisShow(ischoosecountshow);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Check-in is redrawn on every resume, so changes written to the cache while another
        // screen was open appear on return.
        refreshCheckInShow();
    }

    @Override
    @SensorsDataInstrumented
    public  void onClick(View v) {
        MethodInfo.onClickEventEnter(v, HotelSearchScreenFragment.class);
        switch (v.getId()) {
            case R.id.hotel_search_screen_fragment_checkin_date_layout:
                // 酒店查询日期
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("DATE", dataCatch.getCheckInDay());
                bundle.putString("UNIT_CHECKD_NAME", "入住");
                // Date limits reach the calendar only in B2G mode with search type 1; IS_CON_END
                // is sent only when a max date exists.
                if("B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()){
                    if(StringUtils.isNotBlank(minDate)){
                        bundle.putString("minDate", minDate);
                    }
                    if(StringUtils.isNotBlank(maxDate)){
                        bundle.putBoolean("IS_CON_END", true);
                        bundle.putString("maxDate", maxDate);
                    }
                }
                intent.putExtras(bundle);
                // Started through the parent fragment, so the result for request code 100 goes to
                // the parent's onActivityResult, not to this fragment's.
                getParentFragment().startActivityForResult(intent, 100);
                break;
            case R.id.hotel_search_screen_fragment_night_minus:
                //几晚——
                int night = dataCatch.getNightCount();
                // Nights stay between 1 and nightCount. At 1 the minus does nothing; from 2 it
                // stores one less and redraws the checkout date.
                if(night>1){
                    night--;
                    dataCatch.setNightCount(night);
                    refreshLiveNights();
                    if(callBack!=null){
                        callBack.sysNight();
                    }
                }
                break;
            case R.id.hotel_search_screen_fragment_night_plus:
                //几晚++
                night = dataCatch.getNightCount();
                // With nightCount 15 and 15 nights cached, plus is ignored. At 14 it stores 15,
                // and refreshLiveNights switches the plus icon to icon_add_2.
                if(night<nightCount){
                    dataCatch.setNightCount(night+1);
                    refreshLiveNights();
                    if(callBack!=null){
                        callBack.sysNight();
                    }
                }
                break;
            case R.id.hotel_search_screen_fragment_screen_layout:
                // 刷选条件
                Intent intent2 = new Intent(getActivity(), HotelScreenActivity.class);
                // The same flag that selects the cached base data tells the filter screen which
                // set to edit.
                intent2.putExtra("ISINTERNATIONAL", ischoosecountshow);
                getParentFragment().startActivityForResult(intent2, 300);
                break;
            case R.id.hotel_search_screen_fragment_internationalchoosecount_date_layout:
                //国际入住人几晚选择
                Intent iintent = new Intent();
                iintent.setClass(getActivity(), HotelChooseRzrCountActivity.class);
                iintent.putExtra("hotelchooserzrcountmodel",countmodel);
                getParentFragment().startActivityForResult(iintent, 700);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void setCallBack(HotelSearchSysScreenCallBack callBack) {
        this.callBack = callBack;
    }

    private void refreshLiveNights() {
        int night = dataCatch.getNightCount();
        SetViewUtils.setView(this.night, night+"晚");
        // Checkout is the check-in day moved forward by the night count with VeDate.getNextDay, so
        // 3 nights show the day three after check-in.
        SetViewUtils.setView(this.night_date, FormatUtils.formatDateShwo(VeDate.getNextDay(dataCatch.getCheckInDay(),night+""), false, true, true));
        SetViewUtils.setView(this.night_date_week, " 离店");
        refreshNightImg(night);
    }
    private void refreshNightImg(int night) {
        // The icons mark the limits: one minus icon at 1 night or fewer, and one plus icon at
        // nightCount or more.
        if(night<=1){
            this.night_minus.setImageResource(R.mipmap.icon_reduction);
        }else{
            this.night_minus.setImageResource(R.mipmap.icon_reduction_2);
        }
        if(night>=nightCount){
            this.night_plus.setImageResource(R.mipmap.icon_add_2);
        }else{
            this.night_plus.setImageResource(R.mipmap.icon_add);
        }
    }

    public void refreshApproveData(String minDate,String maxDate){
        // Limits reset only when both dates are blank.
        if(StringUtils.isBlank(minDate)&&StringUtils.isBlank(maxDate)){
            this.minDate = "";
            this.maxDate = "";
            nightCount = 15;
            return;
        }
        // A blank or past start date is moved up to today, so check-in is never before today.
        if(StringUtils.isBlank(minDate)||Integer.parseInt(VeDate.getTwoDay(minDate, VeDate.getStringDateShort()))<0){
            this.minDate = VeDate.getStringDateShort();
        }else{
            this.minDate = minDate;
        }
        this.maxDate = maxDate;
        int newNightCount = 15;
        // Example: 20 days between the bounds gives newNightCount 20, and the stored limit is
        // capped at 15. Equal bounds give 1, and a max before the min is held at 1 by Math.max.
        if(StringUtils.isNotBlank(this.minDate)&&StringUtils.isNotBlank(this.maxDate)){
            if (this.minDate.equals(this.maxDate)) {
                newNightCount = 1;
            } else {
                newNightCount = Math.max(1, Integer.parseInt(VeDate.getTwoDay(this.maxDate, this.minDate)));
            }
        }
        nightCount = newNightCount<=15 ? newNightCount : 15;
        // The cached count is cut to the uncapped range length, not to nightCount; a cached 5 with
        // a 3-day range becomes 3.
        if(dataCatch.getNightCount()>newNightCount){
            dataCatch.setNightCount(newNightCount);
        }
        // Check-in is stored from the field, so a start date in the past is stored as today.
        dataCatch.setCheckInDay(this.minDate);


    }

    public void refreshCheckInShow(){
        // Nothing is redrawn while the fragment has no activity or its activity is finishing.
        if(getActivity()==null||getActivity().isFinishing()){

        }else{
            SetViewUtils.setView(checkin, FormatUtils.formatDateShwoafterminute(dataCatch.getCheckInDay(),"yyyy-MM-dd",false, true, false, true));
            // chooseDay is zero when check-in is today and negative when it is earlier; the
            // early-morning row appears only in those cases and only while HotelLogic.isMorning
            // holds.
            int chooseDay = Integer.parseInt(VeDate.getTwoDay(dataCatch.getCheckInDay(), VeDate.getStringDateShort()));
            if(HotelLogic.isMorning()&&chooseDay<=0){
                SetViewUtils.setVisible(morning_bar, true);
                if(chooseDay==0){
                    //入住日期为今天
                    mornint_end.setChecked(true);
                }else{
                    //入住日期早于今天
                    mornint_before.setChecked(true);
                }
            }else{
                SetViewUtils.setVisible(morning_bar, false);
            }
            // This runs last, so the checkout date uses any check-in day that a radio listener
            // just rewrote.
            refreshLiveNights();
        }
    }

    /**
     * 清理所有 条件筛选
     */
    public void clearData() {
        //先清理条件
        HotelBaseDataListResponse baseData = dataCatch.getBaseData(ischoosecountshow);
        if(baseData!=null){
            baseData.cacelAllChoose();
        }
        ((HotelSearchAcitivity)getActivity()).sysScreen();
    }

    /**
     * 刷新刷选框文本显示
     */
    public void refreshScreenShow() {
        if(getActivity()==null||getActivity().isFinishing()){

        }else{
            if(dataCatch.getBaseData(ischoosecountshow)!=null){
                String choose = HotelSearchLogic.formatScreenChooseShowValue(dataCatch.getBaseData(ischoosecountshow));
                // A blank summary falls back to the same text as the hint. The arrow becomes a
                // clear button only when the summary is neither blank nor that default text.
                SetViewUtils.setView(fragment_screen, StringUtils.isNotBlank(choose) ? choose : "不限");
                doCleanShwo(screen_arrow,StringUtils.isNotBlank(choose)&&!"不限".equals(choose));
            }
        }
    }

    private void doCleanShwo(ImageView iv, boolean b) {
        iv.setClickable(b);
        if(b){
            iv.setImageResource(R.drawable.icon_del);
        }else{
            iv.setImageResource(R.mipmap.arrow_more);
        }
    }

    public void refreshCountChooseShow(HotelChooseRzrCountModel countmodel) {
        if(countmodel!=null){
            this.countmodel = countmodel;
            // The text lists the room, adult and child counts in that order, so counts 1, 2 and 0
            // read 房间:1 成人:2 儿童:0.
            StringBuffer show = new StringBuffer().append("房间:"+countmodel.getRoomchooseCount()).append(" 成人:"+countmodel.getPeoplechooseCount()).append(" 儿童:"+countmodel.getChoosecount());
            choosecountbarbutton.setValue(show.toString());
        }
    }

    /**
     * 刷新入住人数选择是否显示
     * @param ischoosecountshow
     */
    public void refreshPeopleChooseCountisShow(boolean ischoosecountshow) {
        this.ischoosecountshow = ischoosecountshow;
        // The divider follows the row's visibility, so no stray line is left when the row is
        // hidden.
        SetViewUtils.setVisible(choosecountbarbutton, ischoosecountshow);
        SetViewUtils.setVisible(choosecount_xian, ischoosecountshow);
    }
}
