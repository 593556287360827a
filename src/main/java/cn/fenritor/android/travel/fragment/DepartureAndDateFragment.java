/*
 * Lets the user pick a departure city and a start and end date for a holiday search, each on a
 * separate screen opened for a result. onCreateView wires three rows to onClick, which launches
 * the city list or the calendar with its own request code. onActivityResult matches that code,
 * stores the returned value in a field, updates the matching label and copies the value into the
 * TravelCache singleton. initData seeds currentCity from saved preferences before any pick is
 * made. The end-date calendar is bounded by the start date when one has been chosen, and the
 * getters expose the current picks to the host.
 */
package cn.fenritor.android.travel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 度假 出发日期Fragment
 */
@Instrumented
public class DepartureAndDateFragment extends BaseFragment implements View.OnClickListener {
    /**
     * 出发地
     */
    public CityContent currentCity;
    /**
     * 最初时间
     */
    String chooseInitialData;
    /**
     * 最后时间
     */
    String chooseLatestData;
    //view
    TextView departvre_city_tv;
    /**
     * Date labels, written only from onActivityResult after the calendar returns a non-blank date.
     */
    TextView data_initial_mortgage_tv;
    TextView data_latest_tv;
    //常量
    private final int CITY_DEPARTURE = 102;
    /**
     * Request codes that onActivityResult uses to tell the start-date calendar (this one), the
     * end-date calendar (LATEST_DATA) and the city list (CITY_DEPARTURE) apart.
     */
    private final int INITIAL_DATA = 103;
    private final int LATEST_DATA = 104;
    //缓存
    private HotelCache dataCatch = HotelCache.getInstance();

    /**
     * Inflates the layout, routes clicks on the city row and both date rows to onClick, and keeps
     * the three labels for later updates; initData then fills currentCity, so it is non-null once
     * the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.departvre_and_data_fragment, container, false);
        view.findViewById(R.id.departver_rly).setOnClickListener(this);
        view.findViewById(R.id.data_initial_mortgage_rly).setOnClickListener(this);
        view.findViewById(R.id.data_latest_rly).setOnClickListener(this);
        departvre_city_tv = (TextView) view.findViewById(R.id.departvre_city_tv);
        data_initial_mortgage_tv = (TextView) view.findViewById(R.id.data_initial_mortgage_tv);
        data_latest_tv = (TextView) view.findViewById(R.id.data_latest_tv);
        initData();
        return view;
    }

    /**
     * Builds currentCity from the name and code saved under the hotel city history keys; both must
     * be non-blank, otherwise the fixed fallback id and name below are used. Only the field is set
     * here; the city label is written later by refreshCityShow.
     */
    private void initData() {
        currentCity = new CityContent();
        String cityName = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_NAME");
        String cityId = SharedPreferencesUtils.get("HOTEL_CITY_HISTORY_CODE");
        if (StringUtils.isNotBlank(cityName) && StringUtils.isNotBlank(cityId)) {
            currentCity.setCityId(cityId);
            currentCity.setCityName(cityName);
        } else {
            currentCity.setCityId("10458");
            currentCity.setCityName("武汉");

        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, DepartureAndDateFragment.class);
        Intent intent;
        Bundle bundle;
        // Each branch opens its screen with a distinct request code so onActivityResult can route
        // the answer; the tracking calls around the switch run for every click, including ids not
        // listed.
        switch (v.getId()) {
            case R.id.departver_rly:
                //出发地
                intent = new Intent(getActivity(), CityListActivity.class);
                bundle = new Bundle();
                // Passes the current city to the list, together with mode value 2 and the text for
                // the top title bar.
                bundle.putInt("MODEL", 2);
                //顶部title title
                bundle.putString("TOPVIEW_TITLE", "选择出发地");
                bundle.putSerializable("CURRENT_CITY", currentCity);
                intent.putExtras(bundle);
                startActivityForResult(intent, CITY_DEPARTURE);
                break;
            case R.id.data_initial_mortgage_rly:
                //最初时间
                intent = new Intent(getActivity(), CalendarActivity.class);
                bundle = new Bundle();
                // Reopens the calendar on the previously chosen start date, or on today when none
                // is set; the selectable range starts at today and ends at what
                // VeDate.getNextMonthShort gives for today with offset 5.
                if (StringUtils.isNotBlank(chooseInitialData)) {
                    bundle.putString("DATE", chooseInitialData);
                } else {
                    bundle.putString("DATE", VeDate.getStringDateShort());
                }
                bundle.putString("minDate", VeDate.getStringDateShort());
                bundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 5));
                intent.putExtras(bundle);
                startActivityForResult(intent, INITIAL_DATA);
                break;
            case R.id.data_latest_rly:
                intent = new Intent(getActivity(), CalendarActivity.class);
                bundle = new Bundle();
                // The end-date range is anchored on the chosen start date, which is both the
                // preselected day and the minimum; the maximum is getNextMonthShort of that start
                // with offset 5. Without a start date it falls back to the same today-based window
                // as the start calendar. The current end date is not used to preselect.
                if (StringUtils.isNotBlank(chooseInitialData)) {
                    bundle.putString("DATE", chooseInitialData);
                    bundle.putString("minDate", chooseInitialData);
                    bundle.putString("maxDate", VeDate.getNextMonthShort(chooseInitialData, 5));
                } else {
                    bundle.putString("DATE", VeDate.getStringDateShort());
                    bundle.putString("minDate", VeDate.getStringDateShort());
                    bundle.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 5));
                }
                intent.putExtras(bundle);
                startActivityForResult(intent, LATEST_DATA);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any returned Intent is processed, while a result with no
        // Intent leaves everything unchanged.
        if (data != null) {
            if (CITY_DEPARTURE == requestCode) {
                //出发地
                CityContent cityContent = (CityContent) data.getSerializableExtra("cityContent");
                if (cityContent != null) {
                    // The picked city goes into TravelCache even when the check below skips
                    // updating the field and label.
                    TravelCache.getInstance().cityContent = cityContent;
                    // initData always gives currentCity an id, so this passes unless an earlier
                    // pick returned a city with an empty id.
                    if (!TextUtils.isEmpty(currentCity.getCityId())) {
                        currentCity = cityContent;
                        refreshCityShow();
                    }
                }
            } else if (INITIAL_DATA == requestCode) {
                //最初时间
                chooseInitialData = data.getStringExtra("CHOOSE_DATE");
                // The field was already overwritten above, so a blank result clears the start
                // date. The label and cache keep the old text, but the next calendar opens on
                // today and the end-date range falls back to today.
                if (StringUtils.isNotBlank(chooseInitialData)) {
                    data_initial_mortgage_tv.setText(chooseInitialData);
                    TravelCache.getInstance().startDate = chooseInitialData;
                }
            } else if (LATEST_DATA == requestCode) {
                // Handled like the start date; the end date is only displayed, cached and returned
                // by its getter.
                chooseLatestData = data.getStringExtra("CHOOSE_DATE");
                if (StringUtils.isNotBlank(chooseLatestData)) {
                    data_latest_tv.setText(chooseLatestData);
                    TravelCache.getInstance().endDate = chooseLatestData;
                }
            }
        }
    }

    /**
     * 刷新show
     */
    private void refreshCityShow() {
        // Skips the update when the host activity is gone or finishing. Besides setting the label,
        // it writes the city id into the HotelCache search as its destination city id.
        if (getActivity() != null && !getActivity().isFinishing()) {
            dataCatch.getCacheSearch().setDesCityId(currentCity.getCityId());
            SetViewUtils.setView(departvre_city_tv, currentCity.getCityName());
        }
    }

    /**
     * Returns currentCity, the departure city: the saved or fallback city from initData, or the
     * last pick; it is null before onCreateView.
     */
    public CityContent getDestinationCity() {
        return currentCity;
    }

    /**
     * Both date getters return null until the calendar returns, and may hold a blank string after
     * an empty result.
     */
    public String getChooseInitialData() {
        return chooseInitialData;
    }

    public String getChooseLatestData() {
        return chooseLatestData;
    }

}
