/*
 * Runs the screen for booking a car to a train station, where the user picks a pickup place, a
 * destination station and a time, then confirms. On creation it seeds the pickup and the station
 * from the location held in SpecialCache, sets a default time and embeds a RentCarSZRelateFragment
 * for the passenger. The pickers return through onActivityResult, which updates locationResponse
 * (origin), hzlBen (station) and arrDzdx (reference point for the place picker). On confirm,
 * onClick validates the input and has formatRequstData fill the shared SearchCarProductListRequest
 * in the cache. It then checks the trip distance and either opens the model list or hands off to
 * the host activity.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.wheel.SpecailCarTimePickerView;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.RentCarMeetSentAirportActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSelectPlaceActivity;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 送火车
 */

@Instrumented
public class RentcarSentTrainFragment extends BaseFragment implements View.OnClickListener {

    private static final int LOGIN_CHOOSE_PERSON = 18;

    private HzlBen hzlBen = new HzlBen();
    @ViewInject(R.id.rentcar_sent_airport_departrue_tv)
    TextView departrue_tv;
    @ViewInject(R.id.rentcar_sent_airport_arrive_tv)
    TextView arrive_tv;
    @ViewInject(R.id.rentcar_sent_airport_selecttime_layout)
    LinearLayout selecttime_layout;
    @ViewInject(R.id.relate_layout)
    LinearLayout relate_layout;
    @ViewInject(R.id.rentcar_sent_airport_selecttime_tv)
    TextView selecttime_tv;
    @ViewInject(R.id.rentcar_meetsent_sirport_btn)
    Button button;

    public static final String CHOOSE_DATE = "CHOOSE_DATE";

    /**
     * Filled only on a B2G confirm, from CacheB2GData, and read by formatRequstData to set Clsx;
     * it stays null until then.
     */
    CommonTravelInfo travelInfo = null;
    /**
     * Shared singleton that holds the SearchCarProductListRequest filled here and read by the next
     * screen.
     */
    SpecialCache cache = SpecialCache.getInstance();

    /**
     * 到达航站楼代码
     */
    public static final int AIRPORT_GROUND = 111;
    /**
     * Request codes for the pickers; onActivityResult tells the two results apart by these values.
     */
    public static final int ADDRESS_NUM = 513;//上车地点
    private static final int TRAIN_GROUND = 212;//到达车站

    public static final int JUMP_CHOOSE_PERSON = 400;

    /**
     * 行程关联Fargment
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();
    /**
     * Passenger for the order, first taken from the cached VIP contacts and later replaced by
     * refreshChoosePerson; confirming with it null shows a toast instead of booking.
     */
    Contact item = CacheData.getVipContact(0);
    /**
     * Reference location sent to the place picker as NearLocationResponse; it may alias
     * locationResponse until a station is chosen.
     */
    Dzdx arrDzdx;
    /**
     * Origin of the trip, read by formatRequstData for the Cf* fields; the place picker result
     * replaces it.
     */
    private Dzdx locationResponse;
    private HotelPoi arrivePoi;
    private SpecailCarTimePickerView pickerView;

    /**
     * 用车时间
     */
    private String choosehour;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_sent_train_fragment, container, false);
        // Binds the @ViewInject fields to the inflated view; onViewCreated depends on them being
        // set.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        arrive_tv.setHint("请选择到达火车站");

        initJump();
        // Example of the default time: the clock reads 14:37, so the last digit 7 gives ling = 7
        // and 3 minutes are added to reach 14:40; 60 more gives 15:40. A time ending in 0, such as
        // 14:40, skips the rounding and becomes 15:40.
        String time = VeDate.getTimeHourMin();

        // 默认用车时间：当前时间向上取整到10分钟后再加一小时
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        if (!time.endsWith("0")) {
            int ling = Integer.parseInt(time.substring(time.length() - 1, time.length()));
            choosehour = VeDate.getPreTime(choosehour, 10 - ling);
        }

        choosehour = VeDate.getPreTime(choosehour, 60);
        refreshchoosedateviewShow();


        // The passenger travels to the child fragment as the "item" argument; the child replaces
        // whatever is in relate_layout.
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", item);

        relateFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.relate_layout, relateFragment).commit();


        selecttime_layout.setOnClickListener(this);
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        relate_layout.setOnClickListener(this);
        button.setOnClickListener(this);



    }

    /**
     * 主页跳转进来传递参数
     */
    private void initJump() {
        // The cached location serves both as the departure and, through its Jc* fields, as the
        // default destination station. Without one, arrDzdx is an empty Dzdx, so the place picker
        // still gets a non-null extra.
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if(locationResponse!=null){
            arrDzdx=locationResponse;
        }else{
            arrDzdx=new Dzdx();
        }
        refreshArriveAirportBySite(locationResponse);
        refreshNearbySite(locationResponse);
    }


    private void refreshchoosedateviewShow() {
        // Shows choosehour in the same "yyyy-MM-dd HH:mm" format it is stored in; call this after
        // every change to choosehour.
        SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour, "yyyy-MM-dd HH:mm", false, true, true, true));
    }

    /**
     * 周边推荐服务设定地点
     * @param locationResponse
     */
    public void refreshNearbySite(Dzdx locationResponse) {
        if (locationResponse == null) {
            return;
        }
        // Only the Dbm name is shown; the coordinates used later come from locationResponse
        // itself.
        SetViewUtils.setView(departrue_tv, locationResponse.getDbm());
    }

    /**
     * 送站 传递目的地
     * @param locationResponse
     */
    public void refreshArriveAirportBySite(Dzdx locationResponse) {

        if (locationResponse == null) {
            return;
        }else{
            // Copies the Jc* fields of the location into hzlBen, so formatRequstData can build the
            // destination without the station picker. The label is Jcmc, followed by Jcckmc when
            // that is not blank.
            hzlBen.setZdgdjd(locationResponse.getJcgdjd());
            hzlBen.setZdgdwd(locationResponse.getJcgdwd());
            hzlBen.setZdid(locationResponse.getJczdid());
            hzlBen.setCsbh(locationResponse.getCsbh());
            hzlBen.setZdbh(locationResponse.getJcbm());
            hzlBen.setCkdh(locationResponse.getJcckdh());
            hzlBen.setZdmc(locationResponse.getJcmc());
            hzlBen.setCkmc(locationResponse.getJcckmc());
            hzlBen.setZdcs(locationResponse.getCsmc());
            SetViewUtils.setView(arrive_tv, locationResponse.getJcmc()+(StringUtils.isNotBlank(locationResponse.getJcckmc())?locationResponse.getJcckmc():""));
        }

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, RentcarSentTrainFragment.class);
        switch (view.getId()) {
            // Taps on pickup, station, time and confirm each branch here. The tracking calls after
            // the switch run for every tap, since each break leaves only the switch.
            case R.id.rentcar_sent_airport_departrue_tv://选择上车地点

                Intent intent = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                intent.putExtra("title", "选择上车地点");
                // arrDzdx is the place to search near: the cached location at first, and the
                // chosen station once one is picked.
                intent.putExtra("NearLocationResponse", arrDzdx);
                startActivityForResult(intent, ADDRESS_NUM);

                break;
            case R.id.rentcar_sent_airport_arrive_tv://选择到达车站

                /**
                 * 到达地点
                 */
                startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class)
                        .putExtra("type", "2")
                                .putExtra("model", 2)
                                .putExtra("tittle", "到达车站"),
                        TRAIN_GROUND);
                break;

            case R.id.rentcar_sent_airport_selecttime_layout:
                // The picker is built once and kept. Later taps call refreshChoosePerson-style
                // refresh with the current choosehour, so the dialog opens on the time already
                // chosen.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(), "用车时间选择", 180, 2, "愿等30分钟,更容易被接单", false, new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String date, String time) {
                            // The callback's time value replaces choosehour and its date value is
                            // unused, so time must carry the full date string the display expects.
                            choosehour = time;
                            refreshchoosedateviewShow();
                        }
                    });
                    pickerView.show();
                } else {
                    pickerView.refreshChooseTime(180, 2, choosehour);
                    pickerView.show();
                }
                break;

            case R.id.rentcar_meetsent_sirport_btn: //确认下单 开始行程
                // In B2G mode the child fragment must report complete trip info first; otherwise
                // the tap ends with no further checks.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    if (! relateFragment.booleanTravelInfoIsComplete())
                        break;
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }

                // Both checks test the displayed text, not locationResponse or hzlBen, so a label
                // cleared on a change of city blocks the order until a new pickup is chosen.
                if(!StringUtils.isNotBlank(departrue_tv.getText().toString())){
                    ToastUtils.Toast_default("请选择在哪儿上车");
                    break;
                }

                if(!StringUtils.isNotBlank(arrive_tv.getText().toString())){
                    ToastUtils.Toast_default("请选择到达火车站");
                    break;
                }

                if(item!=null){
                    // A logged-in member whose Zt is "0" gets the login dialog and the order stops
                    // there.
                    if(CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                        break;
                    }
                    // Must run before the distance check, which parses Cfjd/Cfwd/Mdjd/Mdwd from
                    // the request this call fills.
                    formatRequstData();
                    SearchCarProductListRequest searchCarProductListRequest = cache.getSearchCarProductListRequest();
                    Double juli = RentCarLogic.getDistance(Double.parseDouble(searchCarProductListRequest.getCfjd())
                            , Double.parseDouble(searchCarProductListRequest.getCfwd())
                            , Double.parseDouble(searchCarProductListRequest.getMdjd())
                            , Double.parseDouble(searchCarProductListRequest.getMdwd()));
                    // Trips with a distance over 300 as returned by getDistance are refused with a
                    // toast; the request stays filled in the cache.
                    if(juli>300){
                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                        break;
                    }
                    cache.setFlg(2);
                    // B2G searches of type 1 inside RentCarMeetSentAirportActivity go through the
                    // activity's getTripStandard with the same "100004" code set as Jslx;
                    // everything else opens the model list.
                    if (getActivity() instanceof RentCarMeetSentAirportActivity && "B2G".equals(VeApplication.getAppTravelType()) && 1 == CacheB2GData.getSearchType()) {
                        ((RentCarMeetSentAirportActivity) getActivity()).getTripStandard(2, "100004");
                    } else {
                        startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
                    }
                }else{
                    ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                }
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    private void formatRequstData() {
        SearchCarProductListRequest searchCarProductListRequest = cache.getSearchCarProductListRequest();
        // The cached request object is reused across orders, so cleanData runs first and every
        // field is then set again from this screen's state.
        searchCarProductListRequest.cleanData();
        if (travelInfo != null) {
            searchCarProductListRequest.setClsx(travelInfo.getTravelitems());
        }
        searchCarProductListRequest.setJslx("100004");//送火车
        if (locationResponse != null) {//起点
            searchCarProductListRequest.setCfjd(locationResponse.getGdlon());
            searchCarProductListRequest.setCfwd(locationResponse.getGdlat());
            searchCarProductListRequest.setCfcs(locationResponse.getCsbh());
            searchCarProductListRequest.setQyid(locationResponse.getQybm());
            searchCarProductListRequest.setJsfwsfd(locationResponse.getDbm());
            searchCarProductListRequest.setCfxxdz(locationResponse.getDz());
        }

        if (hzlBen != null) {//终点
            // Ensures the destination name contains the station suffix. A name "A" becomes "A火车站",
            // while "A火车站" is left unchanged.
            if (hzlBen.getZdmc().contains("火车站")) {
                searchCarProductListRequest.setJsfwmdd(hzlBen.getZdmc());
            } else {
                searchCarProductListRequest.setJsfwmdd(hzlBen.getZdmc() + "火车站");
            }

            searchCarProductListRequest.setMdcs(hzlBen.getCsbh());
            searchCarProductListRequest.setMdjd(hzlBen.getZdgdjd());
            searchCarProductListRequest.setMdwd(hzlBen.getZdgdwd());
            searchCarProductListRequest.setZddh(hzlBen.getZdid());
            searchCarProductListRequest.setCzkdh(hzlBen.getCkdh());
            // The detailed destination address is the composed station name from above, not a
            // separate street address.
            searchCarProductListRequest.setDdxxdz(searchCarProductListRequest.getJsfwmdd());

        }

        // Ckid, time and Cllx are set on every call, whatever origin or destination data is
        // present.
        searchCarProductListRequest.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
        searchCarProductListRequest.setYcsj(choosehour);
        searchCarProductListRequest.setCllx("" + CacheB2GData.getSearchType());
    }


    /**
     * Keeps this fragment's passenger and the child fragment's display in step; the confirm check
     * reads item.
     */
    public void refreshChoosePerson(Contact data) {
        item = data;
        relateFragment.refreshChoosePerson(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null Intent means the picker returned nothing, so both cases are skipped; resultCode
        // is not checked.
        if (data != null) {
            switch (requestCode) {
                case TRAIN_GROUND://到达车站

                    HzlBen _hzlBen = (HzlBen) data.getSerializableExtra("hzldx");
                    if (_hzlBen != null) {
                        // When the new station is in a different city (Csbh) from the current one,
                        // or none was set, the pickup label and arrivePoi are cleared so a pickup
                        // from the old city is not kept.
                        if (StringUtils.isBlank(hzlBen.getCsbh()) || !_hzlBen.getCsbh().equals(hzlBen.getCsbh())) {
                            SetViewUtils.setView(departrue_tv, "");
                           arrivePoi=null;
                        }
                        hzlBen=_hzlBen;
                        // A new Dzdx is made when arrDzdx is still the departure or cached
                        // location object, so writing station coordinates below cannot overwrite
                        // the origin that formatRequstData reads.
                        if(arrDzdx==null||arrDzdx==locationResponse
                                ||arrDzdx==SpecialCache.getInstance().getLoactionResponse()){
                            arrDzdx=new Dzdx();
                        }

                        // Gdlon/Gdlat keep the station's raw coordinates; Lon/Lat get the
                        // converted pair only when both values are present and two numbers come
                        // back.
                        arrDzdx.setGdlon(hzlBen.getZdgdjd());
                        arrDzdx.setGdlat(hzlBen.getZdgdwd());
                        if(StringUtils.isNotBlank(hzlBen.getZdgdjd())&&
                                StringUtils.isNotBlank(hzlBen.getZdgdwd())){
                            Double[] lonlat = Coordtransform.GCJ02ToBD09(
                                    Double.parseDouble(hzlBen.getZdgdjd()),
                                    Double.parseDouble(hzlBen.getZdgdwd()));
                            if(lonlat!=null&&lonlat.length==2){
                                arrDzdx.setLon(String.valueOf(lonlat[0]));
                                arrDzdx.setLat(String.valueOf(lonlat[1]));
                            }
                        }
                        arrDzdx.setCsbh(hzlBen.getCsbh());
                        arrDzdx.setCsmc(hzlBen.getZdcs());

                        SetViewUtils.setView(arrive_tv, hzlBen.getZdmc()+(StringUtils.isNotBlank(hzlBen.getCkmc())?hzlBen.getCkmc():""));
                    }
                    break;
                // 选择周边点
                case ADDRESS_NUM:
                    // A chosen place becomes the new origin through changeToDzdx. The label is Cnm
                    // and Pnm joined by a space, and a null result leaves the old pickup in place.
                    arrivePoi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    if (arrivePoi != null){
                        locationResponse=arrivePoi.changeToDzdx();
                        SetViewUtils.setView(departrue_tv,(arrivePoi.getCnm() + " " + arrivePoi.getPnm()));
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
