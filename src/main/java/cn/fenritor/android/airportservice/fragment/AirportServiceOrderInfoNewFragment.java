/*
 * Shows and checks the flight number and departure time for an airport service order. The SYCJ
 * launch argument picks a mode. Mode 1 fills both fields from the arguments, and mode 2 shows a
 * search icon that opens AirportServiceTravelActivity. Values reach the fields from those
 * arguments, from a flight search result kept in dynamic and current, or from the time picker.
 * Each search result or picked time is also passed to the AirportServiceOrderInfoInter set through
 * setInfoInter. The host calls checkInChooseTime before going on, and reads the time part and
 * flight number back through the getters.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.fenritor.android.airportservice.activity.AirportServiceTravelActivity;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class AirportServiceOrderInfoNewFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_cet)
    EditText flight_number_cet;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_lly)
    RelativeLayout flight_number_lly;

    @ViewInject(R.id.iv_search)
    ImageView ivSearch;

    @ViewInject(R.id.airport_service_order_info_fragment_flight_time_tv)
    EditText flight_time_tv;

    /**
     * A search result that fills the fields sets this to false. While it is false, service types
     * outside the three listed codes skip the flight-number format checks in checkInChooseTime.
     */
    boolean isManualInput = false;
    /**
     * Built on first use and then reused, so later openings only reset its preselected time.
     */
    private SpecailCarTimePickerView pickerView;

    private AirportServiceOrderInfoInter infoInter;
    String serviceType;
    /**
     * Last flight search result. It stays null until accurateFlightNum succeeds, and until then
     * getFlightNumber returns an empty string.
     */
    DynamicQuickBen dynamic;
    /**
     * Holds the departure text: either a date, a space and a time from a search result, or the
     * picker's display string. getCurrentChooseTime splits it on the space.
     */
    String current;
    /**
     * Mode read from the SYCJ argument, and 1 when the argument is absent. Mode 1 fills the fields
     * from the arguments; mode 2 turns on the search icon and the time hint.
     */
    int sycj = 1;
    public static final int TRAINCODE = 23;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_order_info_new_fragment, container, false);
        x.view().inject(this, view);
        // Without a cached product, serviceType stays null, so checkInChooseTime takes the branch
        // for the other service types.
        if (AirportServiceCache.getInstance().product != null)
            serviceType = AirportServiceCache.getInstance().product.getCplx();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            sycj = getArguments().getInt("SYCJ", 1);
            if (1 == sycj) {
                // Only mode 1 fills the fields here. A blank FlightNumber argument hides the whole
                // flight number row.
                refreshView(getArguments().getString("FlightNumber"),
                        getArguments().getString("FlightTime"));
            }
        }
        initchangeModel(2 == sycj);

        if (sycj == 2)
            ivSearch.setVisibility(View.VISIBLE);
        else
            ivSearch.setVisibility(View.GONE);

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportServiceOrderInfoNewFragment.class);
                // The typed flight number goes along as the hbh extra. The request is started on
                // the activity, not the fragment, so the result with code 100 goes to the
                // activity's onActivityResult.
                Intent intent = new Intent(getActivity(), AirportServiceTravelActivity.class);
                intent.putExtra("hbh", flight_number_cet.getText().toString());
                getActivity().startActivityForResult(intent, 100);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Writes both fields directly and leaves dynamic and current alone, so getFlightNumber and
     * getCurrentChooseTime keep their old values.
     */
    public void refreshHbhView(String handbaoHao, String time) {
        SetViewUtils.setView(flight_number_cet, handbaoHao);
        SetViewUtils.setView(flight_time_tv, time);
    }


    private void initchangeModel(boolean manualInput) {
        if ("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)) {
            flight_number_cet.setHint("请先选择行程");
        } else {
            flight_number_cet.setHint("请先选择行程");
        }
        flight_time_tv.setHint(manualInput ? "请先选择行程" : "");//不可选时不显示hint
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, AirportServiceOrderInfoNewFragment.class);
        // Only the flight time field opens the picker; any other id just passes through the
        // tracking calls.
        switch (v.getId()) {
            case R.id.airport_service_order_info_fragment_flight_time_tv:
                showTimeDialog();
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * Searches with the bean's flight number and its departure and arrival codes, with jqcz set to
     * "1", and keeps the first flight in the reply. On success it fills both fields and tells
     * infoInter. A failed or empty reply, or a network failure, leaves all state as it was.
     */
    private void accurateFlightNum(DynamicQuickBen bean) {
        DynamicQuickSearchRequest dynamicQuickSearchRequest = new DynamicQuickSearchRequest();
        dynamicQuickSearchRequest.setGjz(bean.getHbh());
        dynamicQuickSearchRequest.setJqcz("1");
        dynamicQuickSearchRequest.setCfjc(bean.getCfjc());
        dynamicQuickSearchRequest.setDdjc(bean.getDdjc());
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(dynamicQuickSearchRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                DynamicQuickSearchResponse dynamicQuickSearchResponse = PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
                if (dynamicQuickSearchResponse.isSuccess() && dynamicQuickSearchResponse.getHbjh() != null && dynamicQuickSearchResponse.getHbjh().size() > 0) {
                    dynamic = dynamicQuickSearchResponse.getHbjh().get(0);
                    if (dynamic != null) {
                        isManualInput = false;
                        // Joins the flight's date and planned time with one space, the form that
                        // getCurrentChooseTime expects.
                        current = dynamic.getQfrq() + " " + dynamic.getJhcf();
                        refreshFlightNumAndTime();
                        if (infoInter != null) {
                            infoInter.refreshView(dynamic.getHbh(), current);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    private void showTimeDialog() {
        if (pickerView == null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "起飞时间", 1, 3, "", false,
                    new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String date, String displayDate) {
                            // The picker's display string replaces current, so
                            // getCurrentChooseTime then splits this string instead of a search
                            // result.
                            current = displayDate;
                            SetViewUtils.setView(flight_time_tv, current);

                            if (infoInter != null) {
                                infoInter.refreshView(flight_number_cet.getText().toString(), current);
                            }
                        }
                    });
            // Passes current so the picker opens on the last chosen or searched time.
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        } else {
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        }
    }

    /**
     * Needs dynamic to be set; in the code shown it is called only after a non-null search result.
     */
    public void refreshFlightNumAndTime() {
        SetViewUtils.setView(flight_number_cet, dynamic.getHbh());
        SetViewUtils.setView(flight_time_tv, current);
    }

    /**
     * Unlike refreshHbhView, this hides the flight number row when hbh is blank. It always writes
     * the time, even a blank one.
     */
    public void refreshView(String hbh, String time) {
        if (StringUtils.isNotBlank(hbh)) {
            SetViewUtils.setVisible(flight_number_lly, true);
            SetViewUtils.setView(flight_number_cet, hbh);
        } else {
            SetViewUtils.setVisible(flight_number_lly, false);
        }
        SetViewUtils.setView(flight_time_tv, time);
    }

    /**
     * Returns the second space-separated token of current, for example the time in "date time", or
     * null when current is blank. It relies on current containing at least one space.
     */
    public String getCurrentChooseTime() {
        String time = null;
        if (StringUtils.isNotBlank(current)) {
            String[] strings = current.split(" ");
            time = strings[1];
        }
        return time;
    }

    /**
     * Returns the flight from the last search, not the text field, so a hand-typed number is not
     * returned here.
     */
    public String getFlightNumber() {
        return dynamic == null ? "" : dynamic.getHbh();
    }

    /**
     * Returns true only when the flight number passes its checks and the time field is not blank.
     * The manual flag only controls the toasts for blank fields; format errors always show a
     * toast.
     */
    public boolean checkInChooseTime(boolean manual) {
        // For these three codes a flight number is required. For any other type it is checked only
        // when it is non-blank and isManualInput is true.
        if ("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)) {
            if (StringUtils.isBlank(flight_number_cet.getText().toString())) {
                if (manual) {
                    ToastUtils.Toast_default("请填写航班号");
                }
                return false;
            }
            String content = flight_number_cet.getText().toString();

            // Stars are removed first, so masked input is checked on the characters that remain.
            if (content.contains("*")) {
                String substring = content.replace("*", "");
                content = substring;
            }
            // Format rule: at least five characters, the first two must map to an airline in
            // CacheFlightCityCompose, and the rest must be digits. For example, "AB1234" passes
            // when "AB" is cached, since "1234" is all digits, while "AB12" fails on length.
            if (content.length() < 5) {
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            } else if (StringUtils.isBlank(CacheFlightCityCompose.getInstance().getAirComp(content.substring(0, 2)))) {
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            } else if (!CheckColumn.isDigit(content.substring(2, content.length()))) {
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            }
        } else {
            if (StringUtils.isNotBlank(flight_number_cet.getText().toString()) && isManualInput) {
                String content = flight_number_cet.getText().toString();

                if (content.contains("*")) {
                    String substring = content.replace("*", "");
                    content = substring;
                }
                if (content.length() < 5) {
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                } else if (StringUtils.isBlank(CacheFlightCityCompose.getInstance().getAirComp(content.substring(0, 2)))) {
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                } else if (!CheckColumn.isDigit(content.substring(2, content.length()))) {
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                }
            }
        }
        // Both branches check the time, after the flight number.
        if (StringUtils.isBlank(flight_time_tv.getText().toString())) {
            if (manual) {
                ToastUtils.Toast_default("请选择起飞时间");
            }
            return false;
        }
        return true;
    }

    /**
     * Without a listener, results still fill the fields, but nothing above this fragment is told.
     */
    public void setInfoInter(AirportServiceOrderInfoInter infoInter) {
        this.infoInter = infoInter;
    }

    public interface AirportServiceOrderInfoInter {
        void refreshView(String hbh, String time);
    }
}
