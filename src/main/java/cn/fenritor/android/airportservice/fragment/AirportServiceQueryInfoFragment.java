/*
 * Lets the user choose the airport city and service date for an airport-service query and hands
 * them to the shared AirportServiceCache. onViewCreated sets the date to today, wires the row
 * clicks, builds a near-place request and starts a location lookup whose first result becomes
 * currentCity. The user can replace the city through CityListActivity and the date through
 * CalendarActivity, and onActivityResult tells the two replies apart by request code.
 * checkInQueryData reports whether a city is set, and cacheChooseDate and
 * cacheChooseProductServicePlace copy the choices into the cache, where
 * AirportServiceOrderNewInfoFragment reads chooseDate.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.request.B2CRequest.GetNearPlaceRequest;
import cn.fenritor.android.commonly.response.B2GResponse.GetNearPlaceResponse;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceQueryInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes that separate the city-list reply from the calendar reply in onActivityResult.
     */
    private static final int CITY_DEPARTURE = 154;
    private final int INITIAL_DATA = 103;

    @ViewInject(R.id.airport_service_query_location_city_content)
    TextView location_city_content;
    @ViewInject(R.id.airport_service_query_location_city_lly)
    LinearLayout location_city_lly;
    @ViewInject(R.id.airport_service_query_choose_city_rly)
    RelativeLayout choose_city_rly;

    @ViewInject(R.id.airport_service_query_service_place_rly)
    RelativeLayout service_place_rly;
    @ViewInject(R.id.airport_service_query_service_place_content)
    TextView service_place_content;

    @ViewInject(R.id.airport_service_query_choose_date_rly)
    RelativeLayout choose_date_rly;
    @ViewInject(R.id.airport_service_query_choose_date_content)
    TextView choose_date_content;

    /**
     * Null until location or the city list supplies a city, or refreshCurrentCityData fills in its
     * fallback; checkInQueryData fails while it is null.
     */
    CityContent currentCity;
    String chooseDate;
    /**
     * Last successful near-place response; only its first place is used.
     */
    GetNearPlaceResponse nearPlaceResponse;
    GetNearPlaceRequest request;

    public AirportServiceQueryInfoFragment() {
    }

    public CityContent getCurrentCity() {
        return currentCity;
    }

    public String getChooseDate() {
        return chooseDate;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.airport_service_query_info_fragment, container, false);
        x.view().inject(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Defaults to today so the date row and cacheChooseDate have a value before the calendar
        // is ever opened.
        chooseDate = VeDate.getStringDateShort();
        choose_date_rly.setOnClickListener(this);
        location_city_lly.setOnClickListener(this);
        service_place_rly.setOnClickListener(this);
        choose_city_rly.setOnClickListener(this);
        request = new GetNearPlaceRequest();
        request.setYwlx("1");
        // The lookup runs before refreshChooseData; the city label is filled later by the lookup
        // callback, not here.
        getLocalCity();
        refreshChooseData();
    }

    private void refreshCurrentCityData() {
        // Fallback city used when none is set, for instance after a failed near-place response;
        // its code drives the label lookup below.
        if (currentCity == null) {
            currentCity = new CityContent();
            currentCity.setCityCode("WUH");
            currentCity.setCityName("\u6b66\u6c49");
            currentCity.setCityId("10458");
        }
        // Shows the airport name when the cache has one for the code, otherwise the city name.
        FlightCity flightCity = CacheFlightCityCompose.getInstance().getFlightCity(currentCity.getCityCode());
        SetViewUtils.setView(location_city_content, StringUtils.isNotBlank(flightCity.getAirportName()) ? flightCity.getAirportName() : flightCity.getCityName());
    }

    private void refreshChooseData() {
        if (StringUtils.isNotBlank(chooseDate)) {
            // The format argument reads chooseDate as yyyy-MM-dd; only the label is reformatted,
            // chooseDate itself is kept for the cache and the calendar.
            SetViewUtils.setView(choose_date_content, FormatUtils.formatDateShwoafterminute(chooseDate, "yyyy-MM-dd", false, true, false, true));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airport_service_query_choose_city_rly:
                Intent iac = new Intent(getActivity(), CityListActivity.class);
                Bundle bundlec = new Bundle();
                // Passes the current city so the list can mark it; the reply returns under
                // CITY_DEPARTURE.
                bundlec.putInt("MODEL", 0);
                bundlec.putString("TOPVIEW_TITLE", "\u9009\u62e9\u673a\u573a");
                if (currentCity != null)
                    bundlec.putSerializable("CURRENT_CITY", currentCity);
                iac.putExtras(bundlec);
                startActivityForResult(iac, CITY_DEPARTURE);
                break;
            case R.id.airport_service_query_choose_date_rly:
                Intent iad = new Intent(getActivity(), CalendarActivity.class);
                Bundle bundled = new Bundle();
                // The calendar opens on chooseDate and is limited from today to twelve months
                // ahead.
                if (StringUtils.isNotBlank(chooseDate))
                    bundled.putString("DATE", chooseDate);
                else
                    bundled.putString("DATE", VeDate.getStringDateShort());
                bundled.putString("minDate", VeDate.getStringDateShort());
                bundled.putString("maxDate", VeDate.getNextMonthShort(VeDate.getStringDateShort(), 12));
                iad.putExtras(bundled);
                startActivityForResult(iad, INITIAL_DATA);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens that return no data are ignored; resultCode is not checked, so any returned
        // Intent is applied.
        if (data != null) {
            if (INITIAL_DATA == requestCode) {
                // A missing CHOOSE_DATE extra makes chooseDate null, which refreshChooseData
                // skips, so the old label stays.
                chooseDate = data.getStringExtra("CHOOSE_DATE");
                refreshChooseData();
            } else if (CITY_DEPARTURE == requestCode) {
                currentCity = (CityContent) data.getSerializableExtra("cityContent");
                refreshCurrentCityData();
            }
        }
    }

    private void getLocalCity() {
        HotelLogic.getNearPlace(getActivity(), request, new HotelInter.LocationCallBack() {
            @Override
            public void loading() {
                SetViewUtils.setView(location_city_content, "\u5b9a\u4f4d\u4e2d...");
            }

            @Override
            public void requestSuccess(BaseResponse response) {
                // A failed response falls back through refreshCurrentCityData; a successful one
                // with no places changes nothing.
                if (response != null && response.isSuccess()) {
                    nearPlaceResponse = (GetNearPlaceResponse) response;
                    // Takes the first nearby place, if the list has any.
                    // Its airport code becomes the city code.
                    Dzdx dx = nearPlaceResponse.getDzjh() != null && !nearPlaceResponse.getDzjh().isEmpty() ? nearPlaceResponse.getDzjh().get(0) : null;
                    if (dx != null) {
                        currentCity = new CityContent();
                        currentCity.setCityName(dx.getCsmc());
                        currentCity.setCityId(dx.getCsbh());
                        currentCity.setCityCode(dx.getJcbm());
                        refreshCurrentCityData();
                    }
                } else {
                    refreshCurrentCityData();
                }

            }

            @Override
            public void requestFail() {
                // Only the label changes; currentCity stays as it was, so checkInQueryData still
                // fails if no city had been set.
                SetViewUtils.setView(location_city_content, "\u5b9a\u4f4d\u5931\u8d25!");
            }
        });
    }

    public void cacheChooseDate() {
        // AirportServiceOrderNewInfoFragment reads this as the day for its time default and its
        // flight query.
        AirportServiceCache.getInstance().chooseDate = chooseDate;
    }

    public void cacheChooseProductServicePlace() {
        // Builds the city name, two dashes and the airport name looked up by city code, so city A
        // with airport B gives A--B; with no city the cached value becomes an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        if (currentCity != null) {
            stringBuffer.append(currentCity.getCityName());
            stringBuffer.append("--");
            String jichang = CacheFlightCityCompose.getInstance().getAirport(currentCity.getCityCode());
            stringBuffer.append(jichang);
        }
        AirportServiceCache.getInstance().servicrPlace = stringBuffer.toString();
    }

    /**
     * 机场预定，查询页面————验证数据合法性
     */
    public boolean checkInQueryData(boolean isShowToast) {
        // Only the city is required here; the date already has a value from onViewCreated unless a
        // calendar reply cleared it.
        if (currentCity == null) {
            if (isShowToast) {
                ToastUtils.Toast_default("\u8bf7\u9009\u62e9\u4f7f\u7528\u673a\u573a");
            }
            return false;
        }
        return true;
    }
}
