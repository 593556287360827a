/*
 * Shows a short trip summary for a car-rental order (start, destination, use time, flight number,
 * addresses, trip note, start and end times) and turns four action buttons into new searches built
 * from that order. onViewCreated reads the MODEL argument. In model 2 it renders order-detail or
 * refund-detail responses passed as Serializable arguments and wires the buttons. In model 1 it
 * renders the search requests held in SpecialCache. Each public refreshView overload fills one
 * group of views, and the response overloads chain the smaller ones together. onClick reads the
 * response kept in a field, picked by interfaceType, builds HotelPoi or GetHotelListRequest
 * objects, and starts the search, hotel-list or scenery screen.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelListActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.request.GetHotelListRequest;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.MeetSendCar;
import cn.fenritor.android.rentcar.entity.MeetSendOrderInfo;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.request.SearchSpecialProductListRequest;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarRefundOrderDetailResponse;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Handles clicks itself as the View.OnClickListener for the four service buttons, but only after
 * initView has registered it on them.
 */
@Instrumented
public class RentCarBriefInfoFragment extends BaseFragment implements View.OnClickListener{

    /**
     * The view fields below stay null until x.view().inject runs in onCreateView, so no
     * refreshView overload may be called before the view exists.
     */
    @ViewInject(R.id.rent_car_brief_info_fragment_start_tv)
    TextView start_tv;
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_lly)
    TextView destination_lly;
    @ViewInject(R.id.rent_car_brief_info_fragment_use_time)
    TextView use_time;
    @ViewInject(R.id.rent_car_brief_info_fragment_use_time_tv)
    TextView use_time_tv;
    @ViewInject(R.id.rent_car_brief_info_fragment_flightno_tv)
    TextView flightno_tv;
    @ViewInject(R.id.rent_car_brief_info_fragment_start_address_tv)
    TextView start_address_tv;
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_address_lly)
    TextView destination_address_lly;
    @ViewInject(R.id.rent_car_brief_info_fragment_travel_details)
    TextView travel_details;
    @ViewInject(R.id.car_order_details_carinfo_go_again)
    TextView go_again;
    @ViewInject(R.id.car_order_details_carinfo_back_again)
    TextView back_again;
    @ViewInject(R.id.car_order_details_carinfo_search_hotel)
    TextView search_hotel;
    @ViewInject(R.id.car_order_details_carinfo_serach_scenic)
    TextView serach_scenic;
    @ViewInject(R.id.car_order_details_carinfo_service)
    LinearLayout carinfo_service;
    @ViewInject(R.id.rent_car_brief_info_fragment_start_time_tv)
    TextView start_time_tv;
    @ViewInject(R.id.rent_car_brief_info_fragment_destination_time_tv)
    TextView destination_time_tv;
    @ViewInject(R.id.car_order_details_carinfo_service_splite_line)
    View splite_line;

    /**
     * Display mode read from the MODEL argument, defaulting to 1. Only 1 and 2 lead anywhere in
     * onViewCreated.
     */
    int model = 1;
    /**
     * Tells onClick which stored response to read. It is set to 1 by
     * refreshView(RentCarOrderDetailResponse), 2 in onViewCreated, and 3 by
     * refreshView(RentCarRefundOrderDetailResponse). onClick only acts on 1 and 2, so under any
     * other value a click does nothing except the tracking calls.
     */
    int interfaceType;
    /**
     * Order response from the "CAR_B2C_getOrderDetailResponse" argument. onClick reads it whenever
     * interfaceType is 2.
     */
    CAR_B2C_getOrderDetailResponse response;
    RentCarRefundOrderDetailResponse refundResponse;
    /**
     * Set by refreshView(RentCarOrderDetailResponse) and read by onClick whenever interfaceType is
     * 1.
     */
    RentCarOrderDetailResponse specialResponse;
    RentCarRefundOrderDetailResponse specialRefundResponse;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        View view = inflater.inflate(R.layout.rent_car_brief_info_fragment, container, false);
        // Fills every @ViewInject field from this view. onViewCreated and all refreshView
        // overloads depend on it having run.
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments nothing is rendered and initView never runs, so the layout defaults
        // stay and the buttons have no listener.
        if (getArguments() != null) {
            model = getArguments().getInt("MODEL", 1);
            if (2 == model) {
                // Model 2 overrides the use_time label with a fixed text before the order data is
                // shown.
                SetViewUtils.setView(use_time,"预约用车时间");
                response = (CAR_B2C_getOrderDetailResponse) getArguments().getSerializable("CAR_B2C_getOrderDetailResponse");
                if(response != null){
                    // Set before refreshView because that overload does not set interfaceType
                    // itself, and onClick uses 2 to choose the response field.
                    interfaceType = 2;
                    refreshView(response);
                }
                // Both arguments are checked independently, so when both are present the refund
                // response renders second and overwrites the views.
                refundResponse = (RentCarRefundOrderDetailResponse) getArguments().getSerializable("RentCarRefundOrderDetailResponse");
                if(refundResponse != null){
                    // refreshView(RentCarRefundOrderDetailResponse) then assigns 3, so after this
                    // block interfaceType is 3, not 4.
                    interfaceType = 4;
                    refreshView(refundResponse);
                }
                // Only model 2 wires the buttons. In model 1 they get no listener, and their
                // visibility is left to the layout.
                initView(getArguments().getBoolean("isShowService",false));
            } else if (1 == model) {
                // getInt returns 0 when TYPE is absent, which matches neither branch and leaves
                // the views untouched.
                int TYPE = getArguments().getInt("TYPE");
                if (1 == TYPE) {
                    // Reads the search request from the SpecialCache singleton, so it must have
                    // been stored before this fragment is shown. A null value would throw on the
                    // next line.
                    SearchSpecialProductListRequest proudctListRequest = SpecialCache.getInstance().getProductListRequest();
                    // A blank getYcsj shows a fixed placeholder label instead of a formatted time.
                    // The flight number is always empty on this path.
                    refreshView(proudctListRequest.cfdmc, proudctListRequest.mddmc, StringUtils.isBlank(proudctListRequest.getYcsj()) ? "现在用车" : FormatUtils.formatDateShwo(proudctListRequest.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),"");
                    // The two-argument overload passes the default "100005", which matches none of
                    // the four suppressing codes, so each non-blank address is shown.
                    refreshDetailsAddress(proudctListRequest.getCfxxdz(), proudctListRequest.getDdxxdz());
                } else if(2 == TYPE){
                    SearchCarProductListRequest carProductListRequest = SpecialCache.getInstance().getSearchCarProductListRequest();
                    refreshView(carProductListRequest.getJsfwsfd(),carProductListRequest.getJsfwmdd(), FormatUtils.formatDateShwo(carProductListRequest.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),carProductListRequest.getHbcch());
                    // Passes getJslx, so the codes it contains decide which address lines appear.
                    // This branch has no placeholder for a blank use time.
                    refreshDetailsAddress(carProductListRequest.getCfxxdz(), carProductListRequest.getDdxxdz(), carProductListRequest.getJslx());
                }
            }
        }
    }

    /**
     * Sets the visibility of the service row and its divider together, then registers this
     * fragment as the listener for all four buttons, whether or not they are shown.
     */
    private void initView(boolean isShow) {
        SetViewUtils.setVisible(carinfo_service,isShow);
        SetViewUtils.setVisible(splite_line,isShow);
        go_again.setOnClickListener(this);
        back_again.setOnClickListener(this);
        search_hotel.setOnClickListener(this);
        serach_scenic.setOnClickListener(this);
    }

    /**
     * Convenience form that passes "100005", a value containing none of the codes that hide an
     * address.
     */
    public void refreshDetailsAddress(String startAddress, String destinationAddress){
        refreshDetailsAddress(startAddress, destinationAddress, "100005");
    }
    /**
     * jslx must be non-null, since contains is called on it first. Matching is by substring, so
     * "100001,100004" hides both lines. Given "100001", the start address stays hidden and the
     * destination shows if non-blank. The method only ever makes a line visible. A blank address
     * or a suppressing code leaves the view as it was, so a line shown by an earlier call stays
     * visible.
     */
    public void refreshDetailsAddress(String startAddress, String destinationAddress, String jslx){
        if(!jslx.contains("100001") && !jslx.contains("100003") && StringUtils.isNotBlank(startAddress)){
            SetViewUtils.setVisible(start_address_tv,true);
            SetViewUtils.setView(start_address_tv,startAddress);
        }
        if(!jslx.contains("100002") && !jslx.contains("100004") && StringUtils.isNotBlank(destinationAddress)){
            SetViewUtils.setVisible(destination_address_lly,true);
            SetViewUtils.setView(destination_address_lly,destinationAddress);
        }
    }

    /**
     * Sets the four headline fields in one pass. Each value goes through SetViewUtils.setView, and
     * an empty string is what the model 1 paths pass for the flight number.
     */
    public void refreshView(String departSitr, String destinationCity, String sendTime,  String flightNo){
        SetViewUtils.setView(start_tv,departSitr);
        SetViewUtils.setView(destination_lly,destinationCity);
        SetViewUtils.setView(use_time_tv, sendTime);
        SetViewUtils.setView(flightno_tv,flightNo);
    }

    /**
     * Shows the trip note only when it has non-whitespace text. Otherwise it hides the view, so a
     * later call with a blank note clears an earlier one.
     */
    public void refreshView(String travelDetails){
        if(StringUtils.isNotBlank(travelDetails)){
            SetViewUtils.setVisible(travel_details,true);
            SetViewUtils.setView(travel_details,travelDetails);
        } else
            SetViewUtils.setVisible(travel_details,false);
    }

    /**
     * Stores the response and sets interfaceType to 1 before rendering, which is what lets onClick
     * later read specialResponse. Rendering runs headline, trip note, addresses (default code,
     * both may show) and times, in that order.
     */
    public void refreshView(RentCarOrderDetailResponse response){
        specialResponse = response;
        interfaceType = 1;
        // The use time goes through FormatUtils.formatDateShwo with pattern "yyyy-MM-dd HH:mm".
        // The flight number is left empty.
        refreshView(response.getCfdmc(),response.getMddmc(), FormatUtils.formatDateShwo(response.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),"");
        refreshView(response.getXcjl());
        refreshDetailsAddress(response.getCfxxdz(),response.getDdxxdz());
        refreshView(response.getScsj(),response.getXcsj());
    }

    /**
     * Both time views are shown or hidden together. If only one value is non-blank, both become
     * visible and the other shows whatever SetViewUtils.setView writes for a blank value.
     */
    public void refreshView(String startTime, String destinationTime){
        if(StringUtils.isBlank(startTime) && StringUtils.isBlank(destinationTime)){
            SetViewUtils.setVisible(start_time_tv,false);
            SetViewUtils.setVisible(destination_time_tv,false);
        } else {
            SetViewUtils.setVisible(start_time_tv,true);
            SetViewUtils.setVisible(destination_time_tv,true);
            SetViewUtils.setView(start_time_tv,startTime);
            SetViewUtils.setView(destination_time_tv,destinationTime);
        }
    }

    /**
     * Renders from getYcxx and getDdxx. Both must be non-null, and getJslx must be non-null for
     * refreshDetailsAddress. Unlike the other response overloads it neither stores the response
     * nor sets interfaceType, so onViewCreated does both.
     */
    public void refreshView(CAR_B2C_getOrderDetailResponse response){
        MeetSendCar ycxx = response.getYcxx();
        refreshView(ycxx.getCfcszw(), ycxx.getMdcszw(), FormatUtils.formatDateShwo(ycxx.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),ycxx.getHbcch());
        refreshView(ycxx.getXcsm());
        refreshDetailsAddress(response.getDdxx().getCfxxdz(), response.getDdxx().getDdxxdz(),response.getYcxx().getJslx());
        refreshView(response.getDdxx().getScsj(),response.getDdxx().getXcsj());
    }

    /**
     * Keeps the response in specialRefundResponse and sets interfaceType to 3, then renders with
     * the same steps and field sources as the CAR_B2C overload.
     */
    public void refreshView(RentCarRefundOrderDetailResponse response){
        specialRefundResponse = response;
        interfaceType = 3;
        RentCaroOrderDetailUseCarInfos ycxx = response.getYcxx();
        refreshView(ycxx.getCfcszw(), ycxx.getMdcszw(), FormatUtils.formatDateShwo(ycxx.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),ycxx.getHbcch());
        refreshView(ycxx.getXcsm());
        refreshDetailsAddress(response.getDdxx().getCfxxdz(), response.getDdxx().getDdxxdz(),response.getYcxx().getJslx());
        refreshView(response.getDdxx().getScsj(),response.getDdxx().getXcsj());
    }

    /**
     * Renders a special-order response the same way as refreshView(RentCarOrderDetailResponse) but
     * stores nothing and leaves interfaceType unchanged, so it gives the buttons no data.
     */
    public void refreshView(CARB2CgetSpecialOrderDetailResponse response){
        refreshView(response.getCfdmc(),response.getMddmc(), FormatUtils.formatDateShwo(response.getYcsj(),"yyyy-MM-dd HH:mm",false,true,true,true),"");
        refreshView(response.getXcjl());
        refreshDetailsAddress(response.getCfxxdz(),response.getDdxxdz());
        refreshView(response.getScsj(),response.getXcsj());
    }

    /**
     * Each button rebuilds its data from the response matching interfaceType. Types 1 and 2 read
     * different field sets, and for any other value no screen opens.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Opens the click-tracking span that MethodInfo.onClickEventEnd closes after the switch.
        MethodInfo.onClickEventEnter(v, RentCarBriefInfoFragment.class);
        switch (v.getId()){
            // Return trip: the new search starts where the order ended.
            case R.id.car_order_details_carinfo_back_again:
                //目的地点再次包车
                if(1 == interfaceType){
                    // Built from the order's start-side fields (getCfxxdz, getCfdmc, getCfcs,
                    // getCfcsmc, getCfjd, getCfwd).
                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(specialResponse.getCfxxdz());
                    departPoi.setPnm(specialResponse.getCfdmc());
                    departPoi.setCsbh(specialResponse.getCfcs());
                    departPoi.setCnm(specialResponse.getCfcsmc());
                    departPoi.setLon(specialResponse.getCfjd());
                    departPoi.setLat(specialResponse.getCfwd());
                    // Stored BD coordinates win only if both are non-blank and both parse to more
                    // than zero. For example, getCfd_bd_x "0" falls through to conversion of
                    // getCfjd/getCfwd. A non-numeric value throws NumberFormatException from
                    // parseDouble.
                    if(StringUtils.isNotBlank(specialResponse.getCfd_bd_x()) && StringUtils.isNotBlank(specialResponse.getCfd_bd_y())
                            && Double.parseDouble(specialResponse.getCfd_bd_x())>0 && Double.parseDouble(specialResponse.getCfd_bd_y())>0) {
                        // Parsing and re-formatting with String.valueOf normalises the text, so
                        // "120.5000" is stored as "120.5".
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getCfjd()) && StringUtils.isNotBlank(specialResponse.getCfwd())){
                        // Fallback converts the stored getCfjd/getCfwd pair with
                        // Coordtransform.GCJ02ToBD09, passing longitude first.
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getCfjd()), Double.parseDouble(specialResponse.getCfwd()));
                        // The result is used only when it has exactly two elements, longitude then
                        // latitude. Otherwise the BD fields stay unset while Lon/Lat keep the raw
                        // values.
                        if(doubles != null && doubles.length == 2){
                            departPoi.setBdjd(String.valueOf(doubles[0]));
                            departPoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }

                    // Built from the destination-side fields, using the same coordinate preference
                    // as departPoi.
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(specialResponse.getDdxxdz());
                    arrivePoi.setPnm(specialResponse.getMddmc());
                    arrivePoi.setCsbh(specialResponse.getMdcs());
                    arrivePoi.setCnm(specialResponse.getMdcsmc());
                    arrivePoi.setLon(specialResponse.getMdjd());
                    arrivePoi.setLat(specialResponse.getMdwd());
                    if(StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y())
                            && Double.parseDouble(specialResponse.getMdd_bd_x())>0 && Double.parseDouble(specialResponse.getMdd_bd_y())>0){
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            arrivePoi.setBdjd(String.valueOf(doubles[0]));
                            arrivePoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    // Only the car type (getCllx) is carried over into the new search.
                    RentCarTravelInfo carinfo = new RentCarTravelInfo();
                    carinfo.setCllx(specialResponse.getCllx());
                    Intent intent = new Intent(getActivity(),RentCarSpecialCarSearchActivity.class);
                    // 从目的地出发，返回出发地
                    intent.putExtra("departPoi",arrivePoi);
                    intent.putExtra("arrivePoi",departPoi);
                    intent.putExtra("travelInfo",carinfo);
                    // The "model" extra 3 is shared by both type 1 buttons. Only the POI order
                    // differs between them.
                    intent.putExtra("model",3);
                    startActivity(intent);
                } else if(2 == interfaceType){
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("TYPE",3);

                    MeetSendCar ycxx = response.getYcxx();
                    MeetSendOrderInfo ddxx = response.getDdxx();
                    // jslx picks the JUMP_TO target below and must be non-null.
                    String jslx = ycxx.getJslx();

                    // Although named departPoi, it is filled from the destination side (getDdxxdz,
                    // getMdcszw, getMdjd, and so on), and arrivePoi from the start side. It also
                    // carries the shared getQybm value.
                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(ddxx.getDdxxdz());
                    departPoi.setPnm(ycxx.getMdcszw());
                    departPoi.setCsbh(ycxx.getMdcs());
                    departPoi.setCnm(ycxx.getMdcsmc());
                    departPoi.setLon(ycxx.getMdjd());
                    departPoi.setLat(ycxx.getMdwd());
                    departPoi.setQybm(ycxx.getQybm());
                    // Same preference as the type 1 branch: stored getMdd_bd_x/y when both are
                    // positive, otherwise the converted getMdjd/getMdwd pair.
                    if(StringUtils.isNotBlank(ycxx.getMdd_bd_x()) && StringUtils.isNotBlank(ycxx.getMdd_bd_y())
                            && Double.parseDouble(ycxx.getMdd_bd_x())>0 && Double.parseDouble(ycxx.getMdd_bd_y())>0){
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(ycxx.getMdjd()) && StringUtils.isNotBlank(ycxx.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getMdjd()), Double.parseDouble(ycxx.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            departPoi.setBdjd(String.valueOf(doubles[0]));
                            departPoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }

                    // Start-side POI for the type 2 path, with its coordinates chosen by the same
                    // rule.
                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(ddxx.getCfxxdz());
                    arrivePoi.setPnm(ycxx.getCfcszw());
                    arrivePoi.setCsbh(ycxx.getCfcs());
                    arrivePoi.setCnm(ycxx.getCfcsmc());
                    arrivePoi.setLon(ycxx.getCfjd());
                    arrivePoi.setLat(ycxx.getCfwd());
                    arrivePoi.setQybm(ycxx.getQybm());
                    if(StringUtils.isNotBlank(ycxx.getCfd_bd_x()) && StringUtils.isNotBlank(ycxx.getCfd_bd_y())
                            && Double.parseDouble(ycxx.getCfd_bd_x())>0 && Double.parseDouble(ycxx.getCfd_bd_y())>0){
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(ycxx.getCfd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(ycxx.getCfd_bd_y())));
                    } else if(StringUtils.isNotBlank(ycxx.getCfjd()) && StringUtils.isNotBlank(ycxx.getCfwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getCfjd()), Double.parseDouble(ycxx.getCfwd()));
                        if(doubles != null && doubles.length == 2){
                            arrivePoi.setBdjd(String.valueOf(doubles[0]));
                            arrivePoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    // Carries car type and getClsx from the order info into the search screen.
                    RentCarTravelInfo carInfo = new RentCarTravelInfo();
                    carInfo.setCllx(response.getDdxx().getCllx());
                    carInfo.setClsx(response.getDdxx().getClsx());
                    intent.putExtra("travelInfo",carInfo);
                    // The first matching code wins. On this button "100001" sends JUMP_TO 3 with
                    // departPoi as SendAirportPoi, "100002" sends 2 with arrivePoi as
                    // MeetAirportPoi, "100003" sends 5 with departPoi as SendTrainPoi, and
                    // "100004" sends 4 with arrivePoi as MeetTrainPoi. When none matches, the
                    // intent is built but never started. The airport cases pass getZddh under
                    // "jcszm", the train cases under "zdbm".
                    if(jslx.contains("100001")) {
                        intent.putExtra("JUMP_TO",3);
                        intent.putExtra("jcszm",ycxx.getZddh());
                        intent.putExtra("SendAirportPoi",departPoi);
                        startActivity(intent);
                    } else if(jslx.contains("100002")){
                        intent.putExtra("JUMP_TO",2);
                        intent.putExtra("jcszm",ycxx.getZddh());
                        intent.putExtra("MeetAirportPoi",arrivePoi);
                        startActivity(intent);
                    } else if(jslx.contains("100003")){
                        intent.putExtra("JUMP_TO",5);
                        intent.putExtra("zdbm",ycxx.getZddh());
                        intent.putExtra("SendTrainPoi",departPoi);
                        startActivity(intent);
                    } else if(jslx.contains("100004")){
                        intent.putExtra("JUMP_TO",4);
                        intent.putExtra("zdbm",ycxx.getZddh());
                        intent.putExtra("MeetTrainPoi",arrivePoi);
                        startActivity(intent);
                    }
                }
                break;
            // Repeat trip: the new search keeps the order's own direction.
            case R.id.car_order_details_carinfo_go_again:
                //接送地点再次包车
                if(1 == interfaceType) {
                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(specialResponse.getCfxxdz());
                    departPoi.setPnm(specialResponse.getCfdmc());
                    departPoi.setCsbh(specialResponse.getCfcs());
                    departPoi.setCnm(specialResponse.getCfcsmc());
                    departPoi.setLon(specialResponse.getCfjd());
                    departPoi.setLat(specialResponse.getCfwd());
                    if(StringUtils.isNotBlank(specialResponse.getCfd_bd_x()) && StringUtils.isNotBlank(specialResponse.getCfd_bd_y())
                            && Double.parseDouble(specialResponse.getCfd_bd_x())>0 && Double.parseDouble(specialResponse.getCfd_bd_y())>0) {
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getCfd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getCfjd()) && StringUtils.isNotBlank(specialResponse.getCfwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getCfjd()), Double.parseDouble(specialResponse.getCfwd()));
                        if(doubles != null && doubles.length == 2){
                            departPoi.setBdjd(String.valueOf(doubles[0]));
                            departPoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }

                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(specialResponse.getDdxxdz());
                    arrivePoi.setPnm(specialResponse.getMddmc());
                    arrivePoi.setCsbh(specialResponse.getMdcs());
                    arrivePoi.setCnm(specialResponse.getMdcsmc());
                    arrivePoi.setLon(specialResponse.getMdjd());
                    arrivePoi.setLat(specialResponse.getMdwd());
                    if(StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y())
                            && Double.parseDouble(specialResponse.getMdd_bd_x())>0 && Double.parseDouble(specialResponse.getMdd_bd_y())>0){
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            arrivePoi.setBdjd(String.valueOf(doubles[0]));
                            arrivePoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    RentCarTravelInfo carinfo = new RentCarTravelInfo();
                    carinfo.setCllx(specialResponse.getCllx());
                    Intent intent = new Intent(getActivity(),RentCarSpecialCarSearchActivity.class);
                    // Unswapped: the start stays the start and the destination stays the arrival.
                    intent.putExtra("departPoi",departPoi);
                    intent.putExtra("arrivePoi",arrivePoi);
                    intent.putExtra("travelInfo",carinfo);
                    intent.putExtra("model",3);
                    startActivity(intent);
                } else if(2 == interfaceType){
                    Intent intent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
                    intent.putExtra("TYPE",3);

                    MeetSendCar ycxx = response.getYcxx();
                    MeetSendOrderInfo ddxx = response.getDdxx();
                    String jslx = ycxx.getJslx();

                    HotelPoi departPoi = new HotelPoi();
                    departPoi.setDz(ddxx.getDdxxdz());
                    departPoi.setPnm(ycxx.getMdcszw());
                    departPoi.setCsbh(ycxx.getMdcs());
                    departPoi.setCnm(ycxx.getMdcsmc());
                    departPoi.setLon(ycxx.getMdjd());
                    departPoi.setLat(ycxx.getMdwd());
                    departPoi.setQybm(ycxx.getQybm());
                    if(StringUtils.isNotBlank(ycxx.getMdd_bd_x()) && StringUtils.isNotBlank(ycxx.getMdd_bd_y())
                            && Double.parseDouble(ycxx.getMdd_bd_x())>0 && Double.parseDouble(ycxx.getMdd_bd_y())>0){
                        departPoi.setBdjd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_x())));
                        departPoi.setBdwd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(ycxx.getMdjd()) && StringUtils.isNotBlank(ycxx.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getMdjd()), Double.parseDouble(ycxx.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            departPoi.setBdjd(String.valueOf(doubles[0]));
                            departPoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }

                    HotelPoi arrivePoi = new HotelPoi();
                    arrivePoi.setDz(ddxx.getCfxxdz());
                    arrivePoi.setPnm(ycxx.getCfcszw());
                    arrivePoi.setCsbh(ycxx.getCfcs());
                    arrivePoi.setCnm(ycxx.getCfcsmc());
                    arrivePoi.setLon(ycxx.getCfjd());
                    arrivePoi.setLat(ycxx.getCfwd());
                    arrivePoi.setQybm(ycxx.getQybm());
                    if(StringUtils.isNotBlank(ycxx.getCfd_bd_x()) && StringUtils.isNotBlank(ycxx.getCfd_bd_y())
                            && Double.parseDouble(ycxx.getCfd_bd_x())>0 && Double.parseDouble(ycxx.getCfd_bd_y())>0){
                        arrivePoi.setBdjd(String.valueOf(Double.parseDouble(ycxx.getCfd_bd_x())));
                        arrivePoi.setBdwd(String.valueOf(Double.parseDouble(ycxx.getCfd_bd_y())));
                    } else if(StringUtils.isNotBlank(ycxx.getCfjd()) && StringUtils.isNotBlank(ycxx.getCfwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getCfjd()), Double.parseDouble(ycxx.getCfwd()));
                        if(doubles != null && doubles.length == 2){
                            arrivePoi.setBdjd(String.valueOf(doubles[0]));
                            arrivePoi.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    RentCarTravelInfo carInfo = new RentCarTravelInfo();
                    carInfo.setCllx(response.getDdxx().getCllx());
                    carInfo.setClsx(response.getDdxx().getClsx());
                    intent.putExtra("travelInfo",carInfo);
                    // The mapping is the reverse of the return button. "100001" sends JUMP_TO 2
                    // with departPoi as MeetAirportPoi, "100002" sends 3 with arrivePoi as
                    // SendAirportPoi, "100003" sends 4 with departPoi as MeetTrainPoi, and
                    // "100004" sends 5 with arrivePoi as SendTrainPoi. When none matches, nothing
                    // starts.
                    if(jslx.contains("100001")) {
                        intent.putExtra("JUMP_TO",2);
                        intent.putExtra("jcszm",ycxx.getZddh());
                        intent.putExtra("MeetAirportPoi",departPoi);
                        startActivity(intent);
                    } else if(jslx.contains("100002")){
                        intent.putExtra("JUMP_TO",3);
                        intent.putExtra("jcszm",ycxx.getZddh());
                        intent.putExtra("SendAirportPoi",arrivePoi);
                        startActivity(intent);
                    } else if(jslx.contains("100003")){
                        intent.putExtra("JUMP_TO",4);
                        intent.putExtra("zdbm",ycxx.getZddh());
                        intent.putExtra("MeetTrainPoi",departPoi);
                        startActivity(intent);
                    } else if(jslx.contains("100004")){
                        intent.putExtra("JUMP_TO",5);
                        intent.putExtra("zdbm",ycxx.getZddh());
                        intent.putExtra("SendTrainPoi",arrivePoi);
                        startActivity(intent);
                    }
                }
                break;
            // Hotel search around the order's destination.
            case R.id.car_order_details_carinfo_search_hotel:
                //查附近酒店
                if(1 == interfaceType){
                    // Clears HotelCache and CacheData.Contacts before building the request, so no
                    // state from an earlier hotel flow is carried into this one.
                    HotelCache.getInstance().cleanAllData();
                    CacheData.Contacts.clear();
                    HotelCache instance = HotelCache.getInstance();
                    GetHotelListRequest request = new GetHotelListRequest();
                    // Fixed request values: type "4" and an empty hotel name.
                    request.setLx("4");
                    request.setJdzwmc("");
                    // Takes the destination coordinates with the usual preference. If both sources
                    // are blank or conversion fails, the request has no coordinates.
                    if(StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y())
                            && Double.parseDouble(specialResponse.getMdd_bd_x())>0 && Double.parseDouble(specialResponse.getMdd_bd_y())>0) {
                        request.setBdjd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));// 百度坐标
                        request.setBdwd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            request.setBdjd(String.valueOf(doubles[0]));
                            request.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    //订单时间进行处理，判断，如果用车时间早于当前日期，则用车时间就等于当前日期
                    String dateStr = specialResponse.getYcsj().substring(0, 10);
                    String currentDateStr = VeDate.getStringDateShort();
                    // A negative VeDate.getDays result picks today's date string from
                    // VeDate.getStringDateShort. Otherwise the order's own date is the first
                    // night.
                    long days = VeDate.getDays(dateStr, currentDateStr);
                    if(days<0){
                        request.setRzrq(currentDateStr);
                    }else{
                        request.setRzrq(dateStr);
                    }
                    // The second date is derived from the chosen first date through
                    // VeDate.getNextDay with "1", so it always follows whichever date was picked.
                    request.setLdrq(VeDate.getNextDay(request.getRzrq(), "1"));
                    request.setCllx("2");
                    // The intent carries no extras. The list request reaches the next screen only
                    // through the HotelCache singleton, so it must be stored before startActivity.
                    instance.setHotelListRequest(request);
                    //直接跳转到列表页
                    Intent intent = new Intent(getActivity(),HotelListActivity.class);
                    startActivity(intent);
                } else if(2 == interfaceType){
                    // Type 2 builds the same request from response.getYcxx(), with the same cache
                    // clearing, coordinate choice and date rule.
                    HotelCache.getInstance().cleanAllData();
                    CacheData.Contacts.clear();
                    MeetSendCar ycxx = response.getYcxx();
                    HotelCache instance = HotelCache.getInstance();
                    GetHotelListRequest request = new GetHotelListRequest();
                    request.setLx("4");
                    request.setJdzwmc("");
                    if(StringUtils.isNotBlank(ycxx.getMdd_bd_x()) && StringUtils.isNotBlank(ycxx.getMdd_bd_y())
                            && Double.parseDouble(ycxx.getMdd_bd_x())>0 && Double.parseDouble(ycxx.getMdd_bd_y())>0){
                        request.setBdjd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_x())));// 百度坐标
                        request.setBdwd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_y())));
                    }else if(StringUtils.isNotBlank(ycxx.getMdjd()) && StringUtils.isNotBlank(ycxx.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getMdjd()), Double.parseDouble(ycxx.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            request.setBdjd(String.valueOf(doubles[0]));
                            request.setBdwd(String.valueOf(doubles[1]));
                        }
                    }
                    //订单时间进行处理，判断，如果用车时间早于当前日期，则用车时间就等于当前日期
                    String dateStr = ycxx.getYcsj().substring(0, 10);
                    String currentDateStr = VeDate.getStringDateShort();
                    long days = VeDate.getDays(dateStr, currentDateStr);
                    if(days<0){
                        request.setRzrq(currentDateStr);
                    }else{
                        request.setRzrq(dateStr);
                    }
                    // Derived from the first date exactly as in the type 1 branch.
                    request.setLdrq(VeDate.getNextDay(request.getRzrq(), "1"));
                    request.setCllx("2");
                    instance.setHotelListRequest(request);
                    //直接跳转到列表页
                    Intent intent = new Intent(getActivity(),HotelListActivity.class);
                    startActivity(intent);
                }
                break;
            // Scenery search around the order's destination.
            case R.id.car_order_details_carinfo_serach_scenic:
                //查附近景点
                if(1 == interfaceType){
                    // The point is built with the same coordinate preference, but only Title, type
                    // 0 and the city code from getMdcs go into the intent.
                    Distance distance = new Distance();
                    if(StringUtils.isNotBlank(specialResponse.getMdd_bd_x()) && StringUtils.isNotBlank(specialResponse.getMdd_bd_y())
                            && Double.parseDouble(specialResponse.getMdd_bd_x())>0 && Double.parseDouble(specialResponse.getMdd_bd_y())>0){
                        distance.setJd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_x())));// 百度坐标
                        distance.setWd(String.valueOf(Double.parseDouble(specialResponse.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(specialResponse.getMdjd()) && StringUtils.isNotBlank(specialResponse.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(specialResponse.getMdjd()), Double.parseDouble(specialResponse.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            distance.setJd(String.valueOf(doubles[0]));
                            distance.setWd(String.valueOf(doubles[1]));
                        }
                    }
                    // The screen gets a fixed title label, type 0, and the destination city code
                    // as CityCode.
                    startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class).putExtra("Title","周边景点").putExtra("type",0).putExtra("CityCode",specialResponse.getMdcs()));
                } else if(2 == interfaceType){
                    // Type 2 takes the destination city code and coordinates from getYcxx.
                    MeetSendCar ycxx = response.getYcxx();
                    Distance distance = new Distance();
                    if(StringUtils.isNotBlank(ycxx.getMdd_bd_x()) && StringUtils.isNotBlank(ycxx.getMdd_bd_y())
                            && Double.parseDouble(ycxx.getMdd_bd_x())>0 && Double.parseDouble(ycxx.getMdd_bd_y())>0){
                        distance.setJd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_x())));// 百度坐标
                        distance.setWd(String.valueOf(Double.parseDouble(ycxx.getMdd_bd_y())));
                    } else if(StringUtils.isNotBlank(ycxx.getMdjd()) && StringUtils.isNotBlank(ycxx.getMdwd())){
                        Double[] doubles = Coordtransform.GCJ02ToBD09(Double.parseDouble(ycxx.getMdjd()), Double.parseDouble(ycxx.getMdwd()));
                        if(doubles != null && doubles.length == 2){
                            distance.setJd(String.valueOf(doubles[0]));
                            distance.setWd(String.valueOf(doubles[1]));
                        }
                    }
                    // Same extras as the type 1 branch, with the city code taken from
                    // ycxx.getMdcs().
                    startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class).putExtra("Title","周边景点").putExtra("type",0).putExtra("CityCode",ycxx.getMdcs()));
                }
                break;
        }
        // Reports the click to analytics after the handling, then closes the span opened on entry.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
