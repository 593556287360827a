/*
 * Shows and edits the hotel order-list filter conditions: a city picked on a separate city-list
 * screen and a hotel name text field. refreshShow copies a request's city code and name into the
 * views, resolving the code through the hotel city cache. formatRequest writes the current choices
 * back into a request. chooseCity is the state these methods share, and it is also changed by the
 * city screen's result and by the close icon. onCreateView binds the views, so it must run before
 * any refreshShow call that reaches them.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.commonly.activity.CityListActivity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.request.HoteOrderListRequest;
import cn.fenritor.android.hotel.request.HoteRefundOrderListRequest;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

public class OrderListScreenHotelConditionFragment extends BaseFragment {
    private ClearEditText hotel_name;
    private TextView city;
    private ImageView city_close;
    /**
     * Currently selected city. Null means there is no city filter, and the order-list
     * formatRequest then writes an empty code.
     */
    private CityContent chooseCity;
    private RelativeLayout city_layout;
    /**
     * Request code that links the city screen launch to its result in onActivityResult.
     */
    private final int JUMP_HOTEL_CITY_CODE = 100;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_list_screen_hotel_condition_fragment, container, false);
        city_layout = (RelativeLayout) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_layout);
        city = (TextView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city);
        city_close = (ImageView) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_city_close);
        hotel_name = (ClearEditText) view.findViewById(R.id.order_list_screen_hotel_condition_fragment_hotel_name);
        city_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderListScreenHotelConditionFragment.class);
                // Opens the city list in mode 2 and passes the current choice, which may be null,
                // so that screen can show it. The pick comes back through onActivityResult under
                // this request code.
                Intent intent = new Intent(getActivity(), CityListActivity.class);
                intent.putExtra("MODEL", 2);
                intent.putExtra("CURRENT_CITY", chooseCity);
                startActivityForResult(intent, JUMP_HOTEL_CITY_CODE);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        city_close.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, OrderListScreenHotelConditionFragment.class);
                // Acts only when a city is set. Clearing resets the label and swaps the close icon
                // back to the arrow. That also makes the icon unclickable, so later taps do
                // nothing.
                if (chooseCity != null) {
                    chooseCity = null;
                    SetViewUtils.setView(city, "");
                    doCleanShwo(city_close, false);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }

    /**
     * Copies the filters from an order-list request into the views. A non-blank city code is
     * looked up in the hotel city cache, and with no match the previous city stays. A blank code
     * clears the city. The close icon shows only when the cached entry has a non-blank hotel id.
     */
    public void refreshShow(HoteOrderListRequest request) {
        if (request != null) {
            if (StringUtils.isNotBlank(request.getSzcs())) {
                HotelCity hotelCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
                if (hotelCity != null) {
                    chooseCity = hotelCity.changeTo();
                    SetViewUtils.setView(city, chooseCity.getCityName());
                    doCleanShwo(city_close, StringUtils.isNotBlank(hotelCity.getHotelId()));
                }
            } else {
                chooseCity = null;
                SetViewUtils.setView(city, "");
                doCleanShwo(city_close, false);
            }
            SetViewUtils.setView(hotel_name, request.getJdzwmc());
        }
    }

    /**
     * Works like the order-list overload, except that a blank city code leaves the current city
     * and label as they are.
     */
    public void refreshShow(HoteRefundOrderListRequest request) {
        if (request != null) {
            if (StringUtils.isNotBlank(request.getSzcs())) {
                HotelCity hotelCity = CacheHotelCityCompose.getInstance().getHotelCityByCode(request.getSzcs());
                if (hotelCity != null) {
                    chooseCity = hotelCity.changeTo();
                    SetViewUtils.setView(city, chooseCity.getCityName());
                    doCleanShwo(city_close, StringUtils.isNotBlank(hotelCity.getHotelId()));
                }
            }
            SetViewUtils.setView(hotel_name, request.getJdzwmc());
        }
    }

    /**
     * Writes the trimmed hotel name and the chosen city id into the request. With no city the code
     * becomes an empty string, so clearing the city also clears that filter.
     */
    public void formatRequest(HoteOrderListRequest request) {
        if (request != null) {
            request.setJdzwmc(hotel_name.getTextTrim());
            if (chooseCity != null) {
                request.setSzcs(chooseCity.getCityId());
            } else {
                request.setSzcs("");
            }
        }
    }

    /**
     * Unlike the order-list overload, having no chosen city leaves the request's existing city
     * code unchanged.
     */
    public void formatRequest(HoteRefundOrderListRequest request) {
        if (request != null) {
            request.setJdzwmc(hotel_name.getTextTrim());
            if (chooseCity != null) {
                request.setSzcs(chooseCity.getCityId());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null intent skips the update and keeps the current choice.
        if (data != null) {
            switch (requestCode) {
                case JUMP_HOTEL_CITY_CODE:
                    // The picked city replaces chooseCity, and it becomes null when the extra is
                    // absent. The label is rewritten only for a non-null pick. The close icon
                    // appears only when the pick has a non-blank city code.
                    chooseCity = (CityContent) data.getSerializableExtra("cityContent");
                    if (chooseCity != null) {
                        SetViewUtils.setView(city, chooseCity.getCityName());
                    }
                    doCleanShwo(city_close, chooseCity != null && StringUtils.isNotBlank(chooseCity.getCityCode()));
                    break;
            }
        }
    }

    /**
     * Toggles the city row's trailing icon between a clickable close icon, when a city can be
     * cleared, and a non-clickable arrow otherwise. Callers pass city_close, which the method also
     * updates directly.
     */
    private void doCleanShwo(ImageView view, boolean is_show) {
        view.setClickable(is_show);
        if (is_show) {
            city_close.setClickable(true);
            view.setImageResource(R.mipmap.icon_close);
        } else {
            view.setImageResource(R.mipmap.arrow_more);
            city_close.setClickable(false);
        }
    }
}
