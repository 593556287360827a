/*
 * Holds a special-car search form made of a departure, a destination and a pickup time. Starting
 * values come from the host activity's intent, from a location fix passed to refreshLocationShow,
 * or from refreshDestinationData. User picks go through a map activity and a search activity, and
 * their results come back through onActivityResult. departurePoi, arrivePoi and locationResponse
 * are the shared state, and the text views mirror them. The chosen time is written to the shared
 * request at once, but places reach it only through setRequestParameter or a swap.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.rentcar.activity.RentCarSearchActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class SpecailCarSearchConditionFragment extends BaseFragment implements View.OnClickListener {
     View rootView;

    BarButton departure_layout;
    private TextView special_car_search_condition_departure;

    BarButton arrive_layout;
    private TextView special_car_search_condition_arrive;
    private TextView special_car_search_condition_time;

    ImageView change_img;

    /**
     * Null until a location fix, an intent extra, a map pick or refreshDestinationData sets it.
     * While it is null, locationResponse stands in for the departure when pickers are launched.
     */
    public HotelPoi departurePoi;
    private HotelPoi arrivePoi;
    /**
     * The last location fix that refreshLocationShow accepted. It is stored only while
     * departurePoi is null.
     */
    private Dzdx locationResponse;

    /**
     * The selected pickup time string. A blank value means "now", both in the display and in the
     * request.
     */
    private String timeCode;
/**
 * Built on the first tap on the time row and then reused, so later taps only refresh its range and
 * selection.
 */
private SpecailCarTimePickerView pickerView;
    /**
     * Request codes that onActivityResult uses to tell a departure pick from a destination pick.
     */
    private final int JUMP_DEPART_CODE=200;
    private final int JUMP_ARRIVE_CODE=300;
    /**
     * Launch mode read from the "model" intent extra, defaulting to 0. Only 2 and 3 change the
     * setup, and only 2 changes how the time picker opens.
     */
    int model;
    /**
     * The shared product-list request from SpecialCache, fetched when the fragment is constructed.
     * The time picker, the swap and setRequestParameter all write into this object.
     */
    SearchSpecialProductListRequest request=SpecialCache.getInstance().getProductListRequest();

    /**
     * Number of days the time picker offers: 3 by default, and 30 when model 2 arrives with a
     * preset time.
     */
    int dayNumber=3;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.specail_car_search_condition_fragment, container,false);

        // The time row starts with the "now" text, which matches a blank timeCode.
        BarButton time_layout= (BarButton) rootView.findViewById(R.id.special_car_search_condition_time_layout);
        special_car_search_condition_time = time_layout.getTextView();
        special_car_search_condition_time.setText("现在用车");


        departure_layout= (BarButton) rootView.findViewById(R.id.special_car_search_condition_departure_layout);
        special_car_search_condition_departure=departure_layout.getTextView();
        // Single line with an end ellipsis so long place names fit. The loading text shown here is
        // later replaced by refreshLocationShow, and checkChoose treats it as not chosen.
        special_car_search_condition_departure.setLines(1);
        special_car_search_condition_departure.setEllipsize(TextUtils.TruncateAt.END);
        special_car_search_condition_departure.setText("定位中...");
        special_car_search_condition_departure.setHint("请选择出发地点");

        arrive_layout= (BarButton) rootView.findViewById(R.id.special_car_search_condition_arrive_layout);
        special_car_search_condition_arrive=arrive_layout.getTextView();
        special_car_search_condition_arrive.setLines(1);
        special_car_search_condition_arrive.setEllipsize(TextUtils.TruncateAt.END);
        special_car_search_condition_arrive.setHint("您要去哪儿");

        change_img= (ImageView) rootView.findViewById(R.id.special_car_search_condition_change_img);

        // All four clickable views share one listener, and onClick tells them apart by view id.
        time_layout.setOnClickListener(this);
        departure_layout.setOnClickListener(this);
        arrive_layout.setOnClickListener(this);
        change_img.setOnClickListener(this);

        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the host activity's own intent, not fragment arguments, so every launch extra is
        // read from there.
        Intent intent=getActivity().getIntent();
        if(intent!=null){
            initShow(intent);
        }
    }

    private void initShow(Intent intent) {
        model = intent.getIntExtra("model",0);
        // Model 3 brings both places as extras and shows each one.
        if(3==model){
            departurePoi = (HotelPoi) intent.getSerializableExtra("departPoi");
            arrivePoi = (HotelPoi) intent.getSerializableExtra("arrivePoi");
            refreshDepartuerAddress();
            refreshArriveAddress();
        }else if(2==model){
            // Model 2 brings only a destination, plus an optional preset time.
            arrivePoi = (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
            String ycsj = getActivity().getIntent().getStringExtra("ycsj");
            if(StringUtils.isNotBlank(ycsj)){
                // A preset time is stored in both timeCode and the request, shown formatted, and
                // widens the picker to 30 days.
                timeCode=ycsj;
                request.setYcsj(timeCode);
            SetViewUtils.setView(special_car_search_condition_time, FormatUtils.formatDateShwo(timeCode, "yyyy-MM-dd HH:mm", false, true, true, true));
                dayNumber=30;
            }
            // With departurePoi still null, a non-null destination makes this call blank the
            // departure text, replacing the loading text.
            refreshArriveAddress();
        }
    }

    /**
     * Error text wins over a location fix. A null fix with no error shows the failure text, which
     * checkChoose rejects.
     */
    public void refreshLocationShow(Dzdx nearLocationResponse, String error){
        if(StringUtils.isNotBlank(error)){
            SetViewUtils.setView(special_car_search_condition_departure,error);
        }else if(nearLocationResponse!=null){
            // A fix is applied only while no departure has been chosen, so a later fix never
            // overwrites the user's pick.
            if(departurePoi==null){
                    locationResponse = nearLocationResponse;
                    departurePoi=locationResponse.changeTo();
                // The label stays empty unless getDz() is non-blank.
                StringBuilder str=new StringBuilder();
                if (StringUtils.isNotBlank(locationResponse.getDz())) {
                    str.append(locationResponse.getDbm());
                }
                SetViewUtils.setView(special_car_search_condition_departure,str.toString());
            }
        }else{
            SetViewUtils.setView(special_car_search_condition_departure,"定位失败,请重试!");
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo enter and end calls bracket the whole switch, and the click is tracked
        // after the chosen branch has run.
        MethodInfo.onClickEventEnter(v, SpecailCarSearchConditionFragment.class);
        switch (v.getId()) {
            case R.id.special_car_search_condition_time_layout:
                // On the first tap the dialog is built with the current dayNumber, and the
                // listener below writes back each time it is confirmed.
                if(pickerView==null){
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择",
                            dayNumber, 1,"愿等30分钟,更容易被接单",false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String title,String time) {
                            timeCode = time;
                            // A blank time means "now": the display resets and the standard
                            // request's date becomes today's short date. Otherwise that date is
                            // derived from timeCode.
                            if (StringUtils.isBlank(timeCode)) {
                                SetViewUtils.setView(special_car_search_condition_time, "现在用车");
                                CacheB2GData.standardRequest.setYcrq(VeDate.getStringDateShort());
                            } else {
                                CacheB2GData.standardRequest.setYcrq(VeDate.format(timeCode));
                                SetViewUtils.setView(special_car_search_condition_time, FormatUtils.formatDateShwo(time, "yyyy-MM-dd HH:mm", false, true, true, true));
                            }
                            // ycsj is written even when blank, so choosing "now" clears any
                            // earlier time held in the shared request.
                            request.setYcsj(timeCode);
                            request.ycsjzw=title;
                        }
                    });
                    // In model 2 with a preset time, the new dialog is moved to that time before
                    // it first opens.
                    if(2==model&&StringUtils.isNotBlank(timeCode)){
                        pickerView.refreshChooseTime(dayNumber,1,timeCode);
                    }
                    pickerView.show();
                }else{
                    // Reuses the dialog but re-syncs it with the current dayNumber and timeCode.
                    pickerView.refreshChooseTime(dayNumber,1,timeCode);
                    pickerView.show();
                }
                break;
            case R.id.special_car_search_condition_departure_layout:
                Intent specail=new Intent(getActivity(),RentCarSpecialCarMapActivity.class);
                // The map screen receives the current departure as a Dzdx. When nothing is chosen
                // it gets the raw location fix, which may itself be null.
                if(departurePoi==null){
                    specail.putExtra("NearLocationResponse", locationResponse);
                }else{
                    specail.putExtra("NearLocationResponse", departurePoi.changeToDzdx());
                }
                startActivityForResult(specail,JUMP_DEPART_CODE);
                break;
            case R.id.special_car_search_condition_arrive_layout:
                Intent search = new Intent(getActivity(), RentCarSearchActivity.class);
                // ZDDX falls back from the destination to the departure and then to the location
                // fix. cfddx falls back from the departure to the fix.
                if(arrivePoi!=null){
                    search.putExtra("ZDDX", arrivePoi.changeToDzdx());
                }else {
                    if(departurePoi==null){
                        search.putExtra("ZDDX", locationResponse);
                    }else{
                        search.putExtra("ZDDX", departurePoi.changeToDzdx());
                    }
                }
                if(departurePoi==null){
                    search.putExtra("cfddx", locationResponse);
                }else{
                    search.putExtra("cfddx", departurePoi.changeToDzdx());
                }
                // Launched from the parent fragment, so the result is delivered to the parent's
                // onActivityResult rather than directly here. getParentFragment() must be
                // non-null.
                getParentFragment().startActivityForResult(search, JUMP_ARRIVE_CODE);
                break;
            case R.id.special_car_search_condition_change_img:// 交换出发地与目的地
                // The animation runs first, then the two POIs are exchanged, and the departure
                // labels and request fields are refreshed from the new departure.
                change_person(departure_layout, arrive_layout);
                new HotelPoi();
                HotelPoi hotelPoi_temp = departurePoi;
                departurePoi = arrivePoi;
                arrivePoi = hotelPoi_temp;
                if(departurePoi!=null){
                SetViewUtils.setView(special_car_search_condition_departure,departurePoi.getPnm());
                    request.setCfcs(departurePoi.getCsbh());
                    // Only a non-null departure is copied into the request after the swap.
                    // If lon or lat is null or not numeric, the coordinates reset to 0.0.
                    try {
                        request.setCfjd(Double.parseDouble(departurePoi.getLon()));
                        request.setCfwd(Double.parseDouble(departurePoi.getLat()));
                    } catch (Exception e) {
                        request.setCfjd(0.0);
                        request.setCfwd(0.0);
                        e.printStackTrace();
                    }
                    request.cfdmc=departurePoi.getPnm();
                    request.setCfxxdz(departurePoi.getDz());
                }else{
                // A swap that leaves no departure blanks its text, which checkChoose then rejects.
                SetViewUtils.setView(special_car_search_condition_departure,"");
                }
                // Redraws the destination from the swapped arrivePoi and, depending on the city
                // codes, also rewrites the departure label.
                refreshArriveAddress();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Animates both row texts with opposite direction flags, each moved by its own row's height,
     * so the two labels appear to trade places.
     */
    private void change_person(BarButton departure_layout, BarButton arrive_layout) {
        AnimatorUtils.translateYCity(departure_layout.getTextView(),true,departure_layout.getHeight());
        AnimatorUtils.translateYCity(arrive_layout.getTextView(),false,arrive_layout.getHeight());
        AnimatorUtils.translateYCity2(departure_layout.getTextView(), false, departure_layout.getHeight());
        AnimatorUtils.translateYCity2(arrive_layout.getTextView(), true, arrive_layout.getHeight());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null data intent, for example a cancelled pick, leaves every field unchanged.
        if(data!=null){
            if(JUMP_DEPART_CODE==requestCode){
                HotelPoi reaultPoi= (HotelPoi) data.getSerializableExtra("POI");
                if(reaultPoi!=null) {
                    // A new departure in another city clears the destination. The city comes from
                    // the current departure, or from the location fix when none is chosen. For
                    // example, "A" to "B" clears it, "A" to "A" keeps it, and a blank current code
                    // keeps it.
                    if(departurePoi==null){
                        if(locationResponse!=null&&StringUtils.isNotBlank(locationResponse.getCsbh())&&!locationResponse.getCsbh().equals(reaultPoi.getCsbh())){
                            SetViewUtils.setView(special_car_search_condition_arrive,"");
                            arrivePoi=null;
                        }
                    }else{
                        if(StringUtils.isNotBlank(departurePoi.getCsbh())&&!departurePoi.getCsbh().equals(reaultPoi.getCsbh())) {
                            SetViewUtils.setView(special_car_search_condition_arrive,"");
                            arrivePoi=null;
                        }
                    }

                    // The departure is shown with its plain name, even if the destination
                    // currently shows city-prefixed labels.
                    departurePoi = reaultPoi;
                    SetViewUtils.setView(special_car_search_condition_departure,departurePoi.getPnm());
                }
            }else if(JUMP_ARRIVE_CODE==requestCode){
                HotelPoi reaultPoi= (HotelPoi) data.getSerializableExtra("POI");
                if(reaultPoi!=null) {
                    // Only a non-null POI replaces the destination. refreshArriveAddress then
                    // redraws both labels.
                    arrivePoi=reaultPoi;
                    refreshArriveAddress();
                }
            }
        }
    }

    private void refreshDepartuerAddress() {
        if(departurePoi!=null){
            SetViewUtils.setView(special_car_search_condition_departure,departurePoi.getPnm());
        }

    }

    /**
     * When both places have non-blank, different city codes, both labels get a city prefix. For
     * example, cnm "X" with pnm "Y" shows "X-Y". Otherwise plain names are shown, and the
     * departure is blank if null.
     */
    private void refreshArriveAddress() {
        if(arrivePoi!=null){
            if(departurePoi!=null&&StringUtils.isNotBlank(arrivePoi.getCsbh())&&StringUtils.isNotBlank(departurePoi.getCsbh())&&!arrivePoi.getCsbh().equals(departurePoi.getCsbh())){
                SetViewUtils.setView(special_car_search_condition_arrive,arrivePoi.getCnm()+"-"+arrivePoi.getPnm());
                SetViewUtils.setView(special_car_search_condition_departure,departurePoi.getCnm()+"-"+departurePoi.getPnm());
            }else{
                SetViewUtils.setView(special_car_search_condition_arrive,arrivePoi.getPnm());
                if(departurePoi!=null){
                    SetViewUtils.setView(special_car_search_condition_departure,departurePoi.getPnm());
                }else{
                    SetViewUtils.setView(special_car_search_condition_departure,"");
                }
            }
        }else{
            // A null destination clears only the destination text and leaves the departure label
            // as it is.
            SetViewUtils.setView(special_car_search_condition_arrive,"");
        }
    }
    /**
     * Validates by reading the displayed texts, not the POI fields. A status message in the
     * departure row therefore counts as no choice, and a toast is shown on failure.
     */
    public boolean checkChoose() {
        String departure_txt = special_car_search_condition_departure.getText().toString();
        // Rejects the loading text, both failure texts and an empty label.
        if("定位失败,请重试!".equals(departure_txt)||"定位中...".equals(departure_txt)||"".equals(departure_txt)||"定位失败".equals(departure_txt)){
            ToastUtils.Toast_default("请选择出发地点");
            return false;
        }
        String arrive_txt=special_car_search_condition_arrive.getText().toString();
            if(StringUtils.isBlank(arrive_txt)){
                ToastUtils.Toast_default("请选择下车地点");
                return false;
            }
        return true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // 通过反射清空支持库 Fragment 的子 FragmentManager
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Copies both places into the shared request before a search. A bad departure or destination
     * coordinate is logged and resets to 0.0. The names
     * and city codes are set either way.
     */
    public void setRequestParameter() {
        if(departurePoi!=null){//出发地
            try {
                // The coordinates from setBdjd/setBdwd are set before parsing, so they keep their
                // values even when the lon/lat parse fails. A null POI leaves that side of the
                // request as it was.
                request.setCfd_bd_x(departurePoi.getBdjd());
                request.setCfd_bd_y(departurePoi.getBdwd());
                request.setCfjd(Double.parseDouble(departurePoi.getLon()));
                request.setCfwd(Double.parseDouble(departurePoi.getLat()));
            } catch (Exception e) {
                request.setCfjd(0.0);
                request.setCfwd(0.0);
                e.printStackTrace();
            }
            request.cfdmc=departurePoi.getPnm();
            request.setCfxxdz(departurePoi.getDz());
            request.setCfcs(departurePoi.getCsbh());
        }
        if(arrivePoi!=null){
            try {
                request.setMdd_bd_x(arrivePoi.getBdjd());
                request.setMdd_bd_y(arrivePoi.getBdwd());
                request.setMdjd(Double.parseDouble(arrivePoi.getLon()));
                request.setMdwd(Double.parseDouble(arrivePoi.getLat()));
            }catch (Exception e){
                request.setMdjd(0.0);
                request.setMdwd(0.0);
                e.printStackTrace();
            }
            request.mddmc=arrivePoi.getPnm();
            request.setMdcs(arrivePoi.getCsbh());
            request.setDdxxdz(arrivePoi.getDz());
        }

    }

    /**
     * Types 2 and 4 fill the departure, types 3 and 5 fill the destination, and any other type
     * does nothing. An existing POI is changed in place rather than replaced.
     */
    public void refreshDestinationData(HzlBen data,int type) {
        if(2==type||4==type){
            if(departurePoi==null){
                departurePoi=new HotelPoi();
            }
            if(2==type){
                // For types 2 and 3 the name joins zdmc and ckmc with blank parts dropped. For
                // example, "S" with "E1" gives "SE1", and "S" with a blank ckmc gives "S".
                departurePoi.setPnm((StringUtils.isNotBlank(data.getZdmc())?data.getZdmc():"")+(StringUtils.isNotBlank(data.getCkmc())?data.getCkmc():""));
                departurePoi.setDz((StringUtils.isNotBlank(data.getZdmc())?data.getZdmc():"")+(StringUtils.isNotBlank(data.getCkmc())?data.getCkmc():""));
            }else{
                departurePoi.setPnm(data.getZdmc());
                departurePoi.setDz(data.getZdmc());
            }
            // These lon/lat strings are what setRequestParameter and the swap later parse into
            // doubles.
            departurePoi.setLon(data.getZdgdjd());
            departurePoi.setLat(data.getZdgdwd());
            departurePoi.setBdjd(data.getZdjd());
            departurePoi.setBdwd(data.getZdwd());
            departurePoi.setCsbh(data.getCsbh());
            departurePoi.setCnm(data.getZdcs());
            // Shows only the plain departure name, unlike the destination path, which may add city
            // prefixes.
            refreshDepartuerAddress();
        }else if(3==type||5==type){
            if(arrivePoi==null){
                arrivePoi=new HotelPoi();
            }
            if(3==type){
                arrivePoi.setPnm((StringUtils.isNotBlank(data.getZdmc())?data.getZdmc():"")+(StringUtils.isNotBlank(data.getCkmc())?data.getCkmc():""));
                arrivePoi.setDz((StringUtils.isNotBlank(data.getZdmc())?data.getZdmc():"")+(StringUtils.isNotBlank(data.getCkmc())?data.getCkmc():""));
            }else{
                arrivePoi.setPnm(data.getZdmc());
                arrivePoi.setDz(data.getZdmc());
            }
            arrivePoi.setLon(data.getZdgdjd());
            arrivePoi.setLat(data.getZdgdwd());
            arrivePoi.setBdjd(data.getZdjd());
            arrivePoi.setBdwd(data.getZdwd());
            arrivePoi.setCsbh(data.getCsbh());
            arrivePoi.setCnm(data.getZdcs());
            refreshArriveAddress();
        }
    }
}
