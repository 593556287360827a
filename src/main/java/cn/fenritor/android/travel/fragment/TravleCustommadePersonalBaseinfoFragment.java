/*
 * Collects the basic facts of a custom trip: departure and arrival city, a date range, and
 * counters for days and for travelers. The bound views come from x.view().inject in onCreateView,
 * and onViewCreated then adds the click listeners and puts a TravelProgressBarFragment into the
 * price content layout. Clicks open CityListActivity or CalendarActivity for a result with request
 * code 102, 103 or 105. onActivityResult sends each result to its field and its text view.
 * checkTravelBasicInfo checks the cities and the start date. assembleRequestTravelParams copies
 * the values into a CreateCustomTravelDemandOrderRequest, adding budget bounds from the cached
 * trip data for the position stored by refreshBudgetDataShow.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.calender.DayData;
import cn.fenritor.android.libary.customview.AddAndReduceLinearLayout;
import cn.fenritor.android.travel.request.CreateCustomTravelDemandOrderRequest;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravleCustommadePersonalBaseinfoFragment extends BaseFragment implements View.OnClickListener{
    /**
     * A child fragment that onViewCreated configures and places into the price content layout.
     */
    TravelProgressBarFragment progressBarFragment = new TravelProgressBarFragment();
    /**
     * Only currentArriveCity is set here; currentSetOutCity gets its object in onViewCreated.
     */
    public CityContent currentSetOutCity, currentArriveCity = new CityContent();
    @ViewInject(R.id.travel_custommade_personal_baseinfo_leavecity_tv)
    TextView leavecity_tv;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_arrivecity_tv)
    TextView arrivecity_tv;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_start_date)
    TextView start_date_tv;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_end_date)
    TextView end_date_tv;
    @ViewInject(R.id.travel_custommade_travel_days_layout)
    AddAndReduceLinearLayout travel_days_layout;
    @ViewInject(R.id.travel_custommade_travel_number_layout)
    AddAndReduceLinearLayout travel_number_layout;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_leavecity_layout)
    RelativeLayout leavecity_layout;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_arrivecity_layout)
    RelativeLayout arrivecity_layout;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_date_layout)
    RelativeLayout date_layout;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_layout)
    LinearLayout price_layout;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_title)
    TextView price_title;
    @ViewInject(R.id.travel_custommade_personal_baseinfo_price_content_layout)
    LinearLayout content_layout;
    /**
     * Holds the range chosen in the calendar, read as start at index 0 and end at index 1.
     */
    ArrayList<DayData> dates;
    /**
     * This is a 1-based position in getJgqjjh, set by refreshBudgetDataShow; for example, 2
     * selects entry 1.
     */
    private int location = 0 ;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_custommade_personal_baseinfo_fragment, container, false);
        // Fills every @ViewInject field from the inflated view; onViewCreated and initView depend
        // on this having run.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Counters allow values up to 999 and may be edited directly.
        initView();
        currentSetOutCity = new CityContent();
        dates = new ArrayList<>();
        leavecity_layout.setOnClickListener(this);
        arrivecity_layout.setOnClickListener(this);
        date_layout.setOnClickListener(this);
        Bundle bundle4 = new Bundle();
        bundle4.putInt("InterfaceType", 4);
        bundle4.putInt("FragmentType", 0);
        progressBarFragment.setArguments(bundle4);
        // Replaces whatever sits in the price content layout with the progress-bar fragment,
        // passing InterfaceType 4 and FragmentType 0 as its arguments.
        getChildFragmentManager().beginTransaction().replace(R.id.travel_custommade_personal_baseinfo_price_content_layout,progressBarFragment).commit();
    }

    private void initView() {
        travel_days_layout.setMaxNumber(999);
        travel_days_layout.setBooleanEditNumber(true);
        travel_number_layout.setMaxNumber(999);
        travel_number_layout.setBooleanEditNumber(true);
    }

    /**
     * A saved name and code are used only when both are non-blank; otherwise a fixed default name
     * and code are used. Either way, the chosen city is also stored as TravelCache's currenCity.
     */
    private void initCurrentCity() {
        currentSetOutCity = new CityContent();
        String name = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String cityCode = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if(StringUtils.isNotBlank(name)&&StringUtils.isNotBlank(cityCode)){
            currentSetOutCity.setCityName(name);
            currentSetOutCity.setCityCode(cityCode);
        }else{
            currentSetOutCity.setCityName("武汉");
            currentSetOutCity.setCityCode("10458");
        }
        TravelCache.getInstance().currenCity = currentSetOutCity;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo and SensorsData calls bracket every click for tracking, whichever view
        // was clicked.
        MethodInfo.onClickEventEnter(v, TravleCustommadePersonalBaseinfoFragment.class);
        switch (v.getId()){
            case R.id.travel_custommade_personal_baseinfo_leavecity_layout:
                // The request codes 102, 103 and 105 must match the branches in onActivityResult
                // that apply each result.
                jumpToCityList(currentSetOutCity,102,"出发城市");
                break;
            case R.id.travel_custommade_personal_baseinfo_arrivecity_layout:
                jumpToCityList(currentArriveCity,103,"目的城市");
                break;
            case R.id.travel_custommade_personal_baseinfo_date_layout:
                jumpToCalendarActivity();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Opens the city list in MODEL 2, passing the current selection and the page title; the chosen
     * city comes back under "cityContent" with the given request code.
     */
    public void jumpToCityList(CityContent currentCity, int requestCode, String topViewTitle){
        Intent intent = new Intent(getActivity(),CityListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 2);
        bundle.putSerializable("CURRENT_CITY",currentCity);
        bundle.putString("TOPVIEW_TITLE",topViewTitle);
        intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }
    /**
     * By default the calendar opens on tomorrow and the day after (today plus 1 and plus 2 days).
     * Once a range has been chosen, it opens on that range instead, which needs dates to hold two
     * entries whenever it is non-empty.
     */
    private void jumpToCalendarActivity() {
        Intent intent = new Intent(getActivity(), CalendarActivity.class);
        Bundle bundle = new Bundle();
        ArrayList<Calendar> ca = new ArrayList<Calendar>();
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH,1);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DAY_OF_MONTH,2);
        if(dates!=null && dates.size()>0){
            DayData dayData0 = dates.get(0);
            DayData dayData1 = dates.get(1);
            calendar.setTime(dayData0.getDate());
            calendar1.setTime(dayData1.getDate());
        }
        ca.add(calendar);
        ca.add(calendar1);
        bundle.putSerializable("DATES",ca);
        bundle.putInt("MODEL",7);
        intent.putExtras(bundle);
        startActivityForResult(intent, 105);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent means there is no result, so all three cases are skipped.
        if(data!=null){
            if(102==requestCode){
                // A null returned city still replaces the field; refreshSetOutCityData then leaves
                // the text as it was.
                currentSetOutCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshSetOutCityData();
            }else if(103==requestCode){
                currentArriveCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshArriveCityData();
            }else if(105==requestCode){
                // The old range is cleared first, so a null CHOOSE_DATES leaves dates empty while
                // the date text views keep their earlier text.
                dates.clear();
                ArrayList<DayData> ds = (ArrayList<DayData>) data.getSerializableExtra("CHOOSE_DATES");
                if(ds!=null){
                    dates.addAll(ds);
                    refreshDateView();
                }
            }
        }
    }
    private void refreshSetOutCityData() {
        if(currentSetOutCity!=null){
            SetViewUtils.setView(leavecity_tv,currentSetOutCity.getCityName());
        }
    }
    private void refreshArriveCityData() {
        if(currentArriveCity!=null){
            SetViewUtils.setView(arrivecity_tv,currentArriveCity.getCityName());
        }
    }

    /**
     * Writes the first and second chosen dates through VeDate.dateToStr; the same text is later
     * sent by assembleRequestTravelParams.
     */
    private void refreshDateView() {
        if(dates!=null){
            DayData dayData0 = dates.get(0);
            DayData dayData1 = dates.get(1);
            SetViewUtils.setView(start_date_tv,VeDate.dateToStr(dayData0.getDate()));
            SetViewUtils.setView(end_date_tv,VeDate.dateToStr(dayData1.getDate()));
        }
    }

    public void refreshBudgetDataShow(String budgetType,int location){
        SetViewUtils.setView(price_title,budgetType);
        this.location = location;
    }

    /**
     * Checks in the order departure city, arrival city, start date, and stops at the first
     * failure. showToast false lets a caller test the form silently. The end date is not checked,
     * because refreshDateView sets it together with the start date.
     */
    public boolean checkTravelBasicInfo(boolean showToast){
        if(currentSetOutCity==null || (StringUtils.isBlank(currentSetOutCity.getCityCode()))){
            if(showToast)ToastUtils.Toast_default("请选择出发城市");
            return false;
        }
        if(currentArriveCity==null || (StringUtils.isBlank(currentArriveCity.getCityCode()))){
            if(showToast)ToastUtils.Toast_default("请选择目的地");
            return false;
        }
        if(StringUtils.isBlank(start_date_tv.getText().toString())){
            if(showToast)ToastUtils.Toast_default("请选择出发日期范围");
            return false;
        }
        return true;
    }

    /**
     * Reads the city codes without null checks, so it relies on checkTravelBasicInfo having
     * passed. Days and traveler count are sent as strings of the counter values.
     */
    public void assembleRequestTravelParams(CreateCustomTravelDemandOrderRequest travelCustommadeParam) {
        travelCustommadeParam.setCfcs(currentSetOutCity.getCityCode());
        travelCustommadeParam.setMdcs(currentArriveCity.getCityCode());
        travelCustommadeParam.setCfrqs(start_date_tv.getText().toString());
        travelCustommadeParam.setCfrqz(end_date_tv.getText().toString());
        travelCustommadeParam.setZs(String.valueOf(travel_days_layout.getCurrentNumber()));
        travelCustommadeParam.setZrs(String.valueOf(travel_number_layout.getCurrentNumber()));
        TravelGetTripBasicDataResponse tripBasicDataResponse = TravelCache.getInstance().tripBasicDataResponse;
        // location 0 means no budget range was chosen
        if(location>0){
            // Needs TravelCache's tripBasicDataResponse to be loaded and to hold at least location
            // entries; for example, location 3 reads entry 2 for both bounds.
            travelCustommadeParam.setFyyss(tripBasicDataResponse.getJgqjjh().get(location-1).getZdjg());
            travelCustommadeParam.setFyysz(tripBasicDataResponse.getJgqjjh().get(location-1).getZgjg());
        }
    }
}
