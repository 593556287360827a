/*
 * Collects the flight number and departure time for an airport-service order and keeps the host
 * informed of both. onCreateView reads the service type from AirportServiceCache, and
 * onViewCreated uses the SYCJ argument to decide whether the fields are filled from arguments (1)
 * or edited through a flight-search dialog and a time picker (2). A flight picked in the dialog
 * triggers an exact-match query whose first result fills dynamic and current, while typed numbers
 * and time picks update current and the text views directly. Each change is pushed to the
 * registered AirportServiceOrderInfoInter, and the host reads the outcome through
 * checkInChooseTime, getFlightNumber and getCurrentChooseTime.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.activity.AirportServiceTravelActivity;
import cn.fenritor.android.cache.airportservicecache.AirportServiceCache;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AirportServiceOrderNewInfoFragment extends BaseFragment implements View.OnClickListener {

    public static final int TRAINCODE = 23;

    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_lly)
    RelativeLayout flight_number_lly;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_cet)
    TextView flight_number_cet;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_time_tv)
    TextView flight_time_tv;
    @ViewInject(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Host callback; it is null until setInfoInter is called, and every notification checks for
     * null, so changes made before registration are not reported.
     */
    private AirportServiceOrderInfoInter infoInter;

    private SpecailCarTimePickerView pickerView;
    /**
     * current holds the departure day, a space, then the time, and getCurrentChooseTime returns
     * the part after the space; chooseday is the day used to seed the search dialog and the exact
     * query.
     */
    String current, chooseday;
    /**
     * True only after the user confirms a typed number in the dialog; a successful exact query
     * resets it, and the optional-number branch of checkInChooseTime validates the format only
     * while it is true.
     */
    boolean isManualInput = false;
    /**
     * Last flight returned by the exact query; getFlightNumber reads its number, so a typed number
     * with no successful query yields an empty string.
     */
    DynamicQuickBen dynamic;
    /**
     * Mode from the SYCJ argument, default 1: 1 shows the passed flight data, 2 enables editing
     * and shows the search icon.
     */
    int sycj = 1;
    String serviceType;//服务类型

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.airport_service_order_info_fragment, container, false);
        x.view().inject(this, v);
        // Read once per view creation; if the cached product is null, serviceType stays null and
        // both the hint and the validation take the optional-number branch.
        if (AirportServiceCache.getInstance().product != null) {
            serviceType = AirportServiceCache.getInstance().product.getCplx();
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initchangeModel because sycj decides whether click listeners
        // are attached; without arguments sycj keeps 1.
        if (getArguments() != null) {
            sycj = getArguments().getInt("SYCJ", 1);
            if (1 == sycj) {
                refreshView(getArguments().getString("FlightNumber"), getArguments().getString("FlightTime"));
            }
        }
        // The day cached by AirportServiceQueryInfoFragment.cacheChooseDate, replaced by today
        // when blank.
        chooseday = AirportServiceCache.getInstance().chooseDate;
        if (StringUtils.isBlank(chooseday)) {
            chooseday = VeDate.getStringDateShort();
        }
        // Seeds current so the time picker and a manual confirm have a value before any pick is
        // made.
        current = chooseday + " " + VeDate.getTimeHourMin();
        initchangeModel(2 == sycj);
        if (sycj == 2) {
            ivSearch.setVisibility(View.VISIBLE);
        } else {
            ivSearch.setVisibility(View.GONE);
        }
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request goes through the host activity, so result code 100 arrives in the
                // activity's onActivityResult rather than in this fragment; refreshHbhView lets
                // the activity write the number back.
                Intent intent = new Intent(getActivity(), AirportServiceTravelActivity.class);
                intent.putExtra("hbh", flight_number_cet.getText().toString());
                getActivity().startActivityForResult(intent,100);
            }
        });
    }

    /**
     * 回填航班号
     */
    public void refreshHbhView(String hbh){
        // Only the text changes; dynamic and isManualInput are left as they were, so
        // getFlightNumber still reflects the last exact query.
        flight_number_cet.setText(hbh+"");
    }


    /**
     * Picks the number hint by service type, where one of three codes marks the number as
     * required, and attaches click listeners only when editing is enabled; with Dateisdiabled
     * false the time hint is empty and taps do nothing.
     */
    private void initchangeModel(boolean Dateisdiabled) {
        if ("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)) {
            //机场接送
            flight_number_cet.setHint("\u8bf7\u586b\u5199\u6240\u4e58\u822a\u73ed\u53f7(\u5fc5\u586b)");
        } else {
            flight_number_cet.setHint("\u8bf7\u586b\u5199\u6240\u4e58\u822a\u73ed\u53f7(\u975e\u5fc5\u586b)");
        }

        flight_time_tv.setHint(Dateisdiabled ? "\u8bf7\u9009\u62e9\u8d77\u98de\u65f6\u95f4" : "");
        if (Dateisdiabled) {
            flight_number_lly.setOnClickListener(this);
            flight_time_tv.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airport_service_order_info_fragment_flight_number_lly:
                // The dialog is seeded with chooseday and the text now shown, and gets the
                // departure airport code from the cached city when one is set.
                CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getActivity(), chooseday, flight_number_cet.getText().toString());
                CityContent cityContent = AirportServiceCache.getInstance().cityContent;
                if (cityContent != null) {
                    dialog.setCfjc(cityContent.getCityCode());
                }
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
                    @Override
                    public void chooseBack(DynamicQuickBen item) {
                        if (item!= null) {
                            accurateFlightNum(item);
                        }

                    }
                });
                dialog.setRightButtonListener("\u786e\u5b9a", new CustomHangzanlouDialog.DoRightButton() {
                    @Override
                    public void doButton(String flightnumber) {
                        SetViewUtils.setView(flight_number_cet, flightnumber);
                        isManualInput = true;
                        if (infoInter != null) {
                            infoInter.refreshView(flightnumber, current);
                        }

                    }
                });
                dialog.showDialog();
                // Shows the keyboard 300 ms after the dialog opens; the task runs once on the
                // Timer's own thread.
                Timer timer = new Timer();
                TimerTask task = new TimerTask() {
                    public void run() {
                        dialog.showKeyboard();
                    }
                };
                timer.schedule(task, 300);
                break;
            case R.id.airport_service_order_info_fragment_flight_time_tv:
                showTimeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 查询精确航班号
     */
    private void accurateFlightNum(final DynamicQuickBen item) {
        // Departure and arrival codes come from the picked item, the date from chooseday, so the
        // query is tied to the day chosen on the query screen.
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        request.setGjz(item.getHbh());
        request.setJqcz("1");// 1完全匹配
        request.setCfjc(item.getCfjc());
        request.setDdjc(item.getDdjc());
        request.setQfrq(chooseday);
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String result) {
                        DynamicQuickSearchResponse response = PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
                        // Only the first flight of a non-empty successful list is used; an empty
                        // list, a failed response or a network failure leaves the fields and
                        // dynamic unchanged.
                        if (response.isSuccess() && response.getHbjh() != null && response.getHbjh().size() > 0) {
                            dynamic = response.getHbjh().get(0);
                            if (dynamic != null) {
                                // The number now comes from the search, so the manual flag is
                                // cleared, and current is rebuilt as the flight's date, a space
                                // and its planned departure time.
                                isManualInput = false;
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
        // The picker is built once and reused; both paths re-seed it with current so it opens on
        // the last chosen time.
        if (pickerView == null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "\u8d77\u98de\u65f6\u95f4", 1, 3,
                    "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String datetime, String Time) {
                            // current is replaced by the picker's Time string, and the host
                            // receives it together with the number currently shown.
                            current = Time;
                            SetViewUtils.setView(flight_time_tv, current);
                            if (infoInter != null) {
                                infoInter.refreshView(flight_number_cet.getText().toString(), current);
                            }
                        }
                    });
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        } else {
            pickerView.refreshChooseTime(1, 3, current);
            pickerView.show();
        }
    }

    /**
     * Needs dynamic to be non-null; here it is called only right after a successful exact query
     * sets it.
     */
    public void refreshFlightNumAndTime() {
        SetViewUtils.setView(flight_number_cet, dynamic.getHbh());
        SetViewUtils.setView(flight_time_tv, current);

    }

    /**
     * Used in mode 1 with the argument values: a blank number hides the number row, and the time
     * label is set either way.
     */
    public void refreshView(String flightNumber, String flightTime) {
        if (StringUtils.isNotBlank(flightNumber)) {
            SetViewUtils.setVisible(flight_number_lly, true);
            SetViewUtils.setView(flight_number_cet, flightNumber);
        } else {
            SetViewUtils.setVisible(flight_number_lly, false);
        }
        SetViewUtils.setView(flight_time_tv, flightTime);
    }

    /**
     * 获取当前选择的出发时间
     */
    public String getCurrentChooseTime() {
        // If current is blank the unsplit two-slot array is kept and null is returned; for a date,
        // a space and 08:30 the result is 08:30.
        String[] chooseTimeContent = new String[2];
        if (StringUtils.isNotBlank(current)) {
            chooseTimeContent = current.split(" ");
        }
        return chooseTimeContent[1];
    }

    /**
     * 获取航班号
     */
    public String getFlightNumber() {

        if (dynamic == null) {
            return "";
        }

        return dynamic.getHbh();
    }

    /**
     * 机场预定，新的订单页面————验证数据合法性
     */
    public boolean checkInChooseTime(boolean isShowToast) {
        //如果是接机，送机服务，航班号码必填
        if ("05000501".equals(serviceType) || "05000201".equals(serviceType) || "05000301".equals(serviceType)) {
            // For the three required-number service codes a blank field fails; only this blank
            // check honours isShowToast, while the format checks below always show their toast.
            if (StringUtils.isBlank(flight_number_cet.getText().toString())) {
                if (isShowToast) {
                    ToastUtils.Toast_default("\u8bf7\u586b\u5199\u822a\u73ed\u53f7");
                }
                return false;
            } else {
                // Format check, the same in both branches: stars are removed, at least five
                // characters must remain, the first two must be an airline code known to
                // CacheFlightCityCompose and the rest must be digits. Example: MU*5101 becomes
                // MU5101, MU is looked up and 5101 passes; CA12 fails on length.
                String hangbanhao = flight_number_cet.getText().toString();
                if (hangbanhao.contains("*")) {
                    hangbanhao = hangbanhao.replace("*","");
                }
                if (hangbanhao.length() < 5) {
                    ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                    return false;
                } else {
                    String hg = CacheFlightCityCompose.getInstance().getAirComp(hangbanhao.substring(0, 2));
                    if (StringUtils.isBlank(hg)) {
                        ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                        return false;
                    } else {
                        if (!CheckColumn.isDigit(hangbanhao.substring(2, hangbanhao.length()))) {
                            ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                            return false;
                        }
                    }
                }
            }
        } else {
            //航班号，非必填。有的话，去验证格式
            if (StringUtils.isNotBlank(flight_number_cet.getText().toString()) && isManualInput) {
                // Optional numbers are checked only when non-blank and typed by hand; numbers from
                // the exact query or from arguments skip the format check.
                String hangbanhao = flight_number_cet.getText().toString();
                if (hangbanhao.contains("*")) {
                    hangbanhao = hangbanhao.replace("*","");
                }
                if (hangbanhao.length() < 5) {
                    ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                    return false;
                } else {
                    String hg = CacheFlightCityCompose.getInstance().getAirComp(hangbanhao.substring(0, 2));
                    if (StringUtils.isBlank(hg)) {
                        ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                        return false;
                    } else {
                        if (!CheckColumn.isDigit(hangbanhao.substring(2, hangbanhao.length()))) {
                            ToastUtils.Toast_default("\u8bf7\u8f93\u5165\u6b63\u786e\u7684\u822a\u73ed\u53f7");
                            return false;
                        }
                    }
                }
            }
        }

        // Both branches end with the time check, which fails on a blank time label whatever the
        // state of the number.
        if (StringUtils.isBlank(flight_time_tv.getText().toString())) {
            if (isShowToast) {
                ToastUtils.Toast_default("\u8bf7\u9009\u62e9\u8d77\u98de\u65f6\u95f4");
            }
            return false;
        }
        return true;
    }

    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    public void setInfoInter(AirportServiceOrderInfoInter inter) {
        infoInter = inter;
    }


    /**
     * Called on each number or time change with the shown number and current, letting the host
     * keep its order data in step.
     */
    public interface AirportServiceOrderInfoInter {
        void refreshView(String flightNumber, String flightTime);
    }
}
