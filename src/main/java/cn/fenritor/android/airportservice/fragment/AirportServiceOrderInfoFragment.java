/*
 * Lets the user enter a flight number and takeoff time for an airport service order, and reports
 * each change to a listener set through setInfoInter. onCreateView builds the view. onViewCreated
 * then reads the SYCJ argument and the cached date to seed the displayed time; in mode 2 the
 * number row and time field become clickable and a search icon appears. Picking a suggested flight
 * starts a server lookup that fills in the number and the scheduled departure, while confirming
 * typed text or picking a time updates the fields directly. The fields current, dynamic and
 * isManualInput hold the chosen time, the matched flight and whether the number was typed, and
 * checkInChooseTime and the getters read them later.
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

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 类描述： 机场服务下单时输入航班号和起飞时间
 */
@Instrumented
public class AirportServiceOrderInfoFragment extends BaseFragment implements View.OnClickListener {
    public static final int TRAINCODE = 23;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_lly)
    RelativeLayout flight_number_lly;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_number_cet)
    TextView       flight_number_cet;
    @ViewInject(R.id.airport_service_order_info_fragment_flight_time_tv)
    TextView       flight_time_tv;

    @ViewInject(R.id.iv_search)
    ImageView ivSearch;

    /**
     * Receives the flight number and time after each change; every call site checks it for null,
     * so it may be left unset.
     */
    private AirportServiceOrderInfoInter infoInter;
    private SpecailCarTimePickerView     pickerView;
    /**
     * Set to true after the user confirms a typed number in the dialog and to false after a server
     * lookup fills it. For non-mandatory service types, checkInChooseTime validates the number
     * format only when this is true.
     */
    boolean          isManualInput = false;
    /**
     * Mode taken from the SYCJ argument, defaulting to 1: mode 1 fills the fields from the
     * FlightNumber and FlightTime arguments, and mode 2 enables the pickers and the search icon.
     */
    int              sycj          = 1;
    /**
     * Departure date taken from the cache, or today's short date from VeDate when the cache is
     * blank; it is sent as the query date and handed to the number dialog.
     */
    String           chooseday;
    /**
     * Product type code read from the cache once at creation; it stays null when no product is
     * cached, and null matches none of the mandatory-number codes.
     */
    String           serviceType;
    /**
     * First flight from the last successful lookup; it stays null until a lookup succeeds, and
     * getFlightNumber returns an empty string until then.
     */
    DynamicQuickBen dynamic;
    /**
     * Chosen takeoff stored as a date, a space, then a time; getCurrentChooseTime splits on that
     * space and returns the second part.
     */
    String          current;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.airport_service_order_info_fragment, container, false);
        // xUtils fills the @ViewInject fields from the inflated view here, so those fields can be
        // used only after this call.
        x.view().inject(AirportServiceOrderInfoFragment.this, view);
        if(AirportServiceCache.getInstance().product!=null)
        serviceType = AirportServiceCache.getInstance().product.getCplx();
        return  view;
    }
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            sycj = getArguments().getInt("SYCJ", 1);
            //初始化航班信息
            if(1==sycj)
                refreshView(getArguments().getString("FlightNumber") ,getArguments().getString("FlightTime"));
        }
        chooseday=AirportServiceCache.getInstance().chooseDate;
        if (StringUtils.isBlank(chooseday)){
            chooseday= VeDate.getStringDateShort();
        }
        // Builds the date, a space and VeDate's hour-minute string, which is the format
        // getCurrentChooseTime expects to split.
        current=chooseday+" "+VeDate.getTimeHourMin();
        // This overwrites any time that refreshView set from the FlightTime argument in mode 1.
        SetViewUtils.setView(flight_time_tv,current);
        // Only mode 2 attaches the click handlers; in other modes the number row and time field
        // display values but open no picker.
        initchangeModel(2 == sycj);
        if (sycj==2){
            ivSearch.setVisibility(View.VISIBLE);
        }else {
            ivSearch.setVisibility(View.GONE);
        }

        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                MethodInfo.onClickEventEnter(view, AirportServiceOrderInfoFragment.class);
                // The current field text goes out under the key hbh, and the host activity starts
                // the search with request code 100, so the result arrives there; refreshHbhView
                // can put a returned number into the field.
                Intent intent = new Intent(getActivity(), AirportServiceTravelActivity.class);
                intent.putExtra("hbh",flight_number_cet.getText().toString());
                getActivity().startActivityForResult(intent,100);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    //刷新航班号
    public void refreshHbhView(String hbh){
        // Prefixing an empty string turns a null argument into the text null instead of throwing.
        flight_number_cet.setText("" + hbh);
    }

    private void initchangeModel(boolean isShowTime) {
        //这些服务类型航班号必填
        if( "05000501".equals(serviceType)||"05000201".equals(serviceType)||"05000301".equals(serviceType)){
            flight_number_cet.setHint("请填写所乘航班号(必填)");
        }else{
            flight_number_cet.setHint("请填写所乘航班号(非必填)");
        }
        flight_time_tv.setHint(isShowTime ? "请选择起飞时间" : "");
        if (isShowTime) {
            flight_number_lly.setOnClickListener( this);
            flight_time_tv.setOnClickListener( this);
        }
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, AirportServiceOrderInfoFragment.class);
        switch (view.getId()) {
            case R.id.airport_service_order_info_fragment_flight_number_lly:
                // The dialog starts from the departure date and the number currently shown; the
                // cached city's code, when present, is passed to it as its departure code.
                final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getActivity(), chooseday, flight_number_cet.getText()
                        .toString());
                CityContent cityContent=AirportServiceCache.getInstance().cityContent;
                if(cityContent!=null){
                    dialog.setCfjc(cityContent.getCityCode());
                }
                // Choosing a suggested flight does not fill the fields directly; accurateFlightNum
                // first looks it up on the server.
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
                    @Override
                    public void chooseBack(DynamicQuickBen ben) {
                        if(ben!=null){
                            accurateFlightNum(ben);
                        }
                    }
                });
                // Confirming typed text puts it in the field as is and marks it manual, so
                // checkInChooseTime will check its format later; the time stays unchanged and is
                // sent to the listener along with the new number.
                dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {
                    @Override
                    public void doButton(String hbh) {
                        SetViewUtils.setView(flight_number_cet, hbh);
                        isManualInput = true;
                        if (infoInter != null) {
                            infoInter.refreshView(hbh, current);
                        }
                    }
                });
                dialog.showDialog();
                // The keyboard is requested 300 ms after the dialog is shown, from a Timer thread,
                // so the dialog has appeared before input focus is sought.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        dialog.showKeyboard();
                    }
                }, 300);
                break;
            case R.id.airport_service_order_info_fragment_flight_time_tv:
                showTimeDialog();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
    private void accurateFlightNum(DynamicQuickBen ben) {
        // The query carries the picked flight's number, its departure and arrival codes and
        // chooseday; the Jqcz flag is sent as 1.
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        request.setGjz(ben.getHbh());
        request.setJqcz("1");
        request.setCfjc(ben.getCfjc());
        request.setDdjc(ben.getDdjc());
        request.setQfrq(chooseday);
        ProgressDialog progress = new ProgressDialog(getActivity());
        RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
        progress.startNetWork(requestForJson.DynamicquickSearch(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progress) {

            }
            @Override
            public String onSuccess(String result) {
                // Only the first returned flight is used; an unsuccessful or empty response
                // changes nothing.
                DynamicQuickSearchResponse response = PraseUtils.parseJson(result, DynamicQuickSearchResponse.class);
                if(response.isSuccess()){
                    if(response.getHbjh()!=null&&response.getHbjh().size()>0){
                        dynamic= response.getHbjh().get(0);
                        if(dynamic!=null){
                            // isManualInput is cleared because the number now comes from the
                            // server and needs no format check.
                            isManualInput = false;
                            // The time becomes the flight's date and its scheduled departure
                            // joined by a space, so getCurrentChooseTime can still split it.
                            current=dynamic.getQfrq()+" "+dynamic.getJhcf();
                            refreshFlightNumAndTime();
                            if (infoInter != null) {
                                infoInter.refreshView(dynamic.getHbh(), current);
                            }
                        }
                    }
                }
                return null;
            }
        });
    }
    private void showTimeDialog() {
        // The picker is built once and then reused; each show first resets its selection to
        // current, so it opens at the displayed time.
        if (pickerView == null) {
            pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "起飞时间", 1
                    , 3, "", false, new SpecailCarTimePickerView.OnTimeSelectListener() {

                @Override
                public void onTimeSelect(String flightNumber, String date) {
                    // The listener's first argument is ignored; only the date string becomes
                    // current, and the number sent to the listener is whatever the field shows.
                    current = date;
                    SetViewUtils.setView(flight_time_tv, current);
                    if (infoInter != null) {
                        infoInter.refreshView(flight_number_cet.getText()
                                .toString(), current);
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
  * Needs dynamic to be set; the only call shown here comes right after a successful lookup has
  * assigned it.
  */
 public void refreshFlightNumAndTime(){
     SetViewUtils.setView(flight_number_cet, dynamic.getHbh());
     SetViewUtils.setView(flight_time_tv, current);
 }
    public void refreshView(String flightNum, String flightTime) {
        // A blank number hides the whole number row instead of showing an empty field; the time
        // text is set in both cases.
        if (StringUtils.isNotBlank(flightNum)) {
            SetViewUtils.setVisible(flight_number_lly, true);
            SetViewUtils.setView(flight_number_cet, flightNum);
        } else {
            SetViewUtils.setVisible(flight_number_lly, false);
        }
        SetViewUtils.setView(flight_time_tv, flightTime);
    }
    public String getCurrentChooseTime() {
        // Splits current on its space, so for a value whose time part is 08:30 the result is
        // 08:30.
        String time[] = new String[2];
        if (StringUtils.isNotBlank(current)) {
            time = current.split(" ");
        }
        return time[1];
    }
    public String getFlightNumber() {
        // Returns only a server-matched number; a number that was typed and confirmed without a
        // later lookup is not returned here.
        if(dynamic==null)
            return "";
        return  dynamic.getHbh();
    }
    /**
     * 参数校验
     */
    public boolean checkInChooseTime(boolean isToastMsg) {

        //这些服务类型航班号必填
        if("05000501".equals(serviceType)||"05000201".equals(serviceType)||
                "05000301".equals(serviceType)){
            // For the mandatory codes, a blank number fails, and the toast appears only when
            // isToastMsg is true.
            if (StringUtils.isBlank(flight_number_cet.getText()
                    .toString())) {
                if (isToastMsg) {
                    ToastUtils.Toast_default("请填写航班号");
                }
                return false;
            }else {
                String hbh=flight_number_cet.getText()
                        .toString();
                // Asterisks are removed before checking, so CA*1234 is checked as CA1234.
                if (hbh.contains("*")){
                    hbh=hbh.replace("*","");
                }
                // A valid number has at least five characters, its first two must be an airline
                // code the city cache knows, and the rest must be digits. CA1234 passes if CA is
                // known, while CA12X4 fails the digit check. These toasts appear whether or not
                // isToastMsg is set.
                if (hbh.length()<5){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                }
                String airlineCode=hbh.substring(0,2);
                String compName= CacheFlightCityCompose.getInstance().getAirComp(airlineCode);
                if(StringUtils.isBlank(compName)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                }
                String last=hbh.substring(2,hbh.length());
                if (!CheckColumn.isDigit(last)){
                    ToastUtils.Toast_default("请输入正确的航班号");
                    return false;
                }
            }
        } else if (StringUtils.isNotBlank(flight_number_cet.getText()
                .toString())&&isManualInput) {
            //验证航班号是否正确
            String hbh=flight_number_cet.getText().toString();
            // For other product types, the format is checked only for a non-blank number the user
            // confirmed as typed, using the same rules as above; a blank or server-matched number
            // goes straight to the time check.
            if (hbh.contains("*")){
                hbh=hbh.replace("*","");
            }
            if (hbh.length()<5){
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            }
            String airlineCode=hbh.substring(0,2);
            String compName= CacheFlightCityCompose.getInstance().getAirComp(airlineCode);
            if(StringUtils.isBlank(compName)){
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            }
            String last=hbh.substring(2,hbh.length());
            if (!CheckColumn.isDigit(last)){
                ToastUtils.Toast_default("请输入正确的航班号");
                return false;
            }
        }
        // Every path that passes the number checks still needs non-blank time text before the
        // method returns true.
        if (StringUtils.isBlank(flight_time_tv.getText()
                .toString())) {
            if (isToastMsg) {
                ToastUtils.Toast_default("请选择起飞时间");
            }
            return false;
        }
        return true;
    }

    public void setInfoInter(AirportServiceOrderInfoInter infoInter) {
        this.infoInter = infoInter;
    }
    /**
     * Callback the host implements to receive the flight number and time together after any
     * change.
     */
    public interface AirportServiceOrderInfoInter {
        void refreshView(String flightNumer, String time);
    }

}
