/*
 * Runs the airport-pickup booking form. The user picks a flight, a terminal, a drop-off address, a
 * pickup time and a passenger, and can then submit. onViewCreated seeds the terminal from the
 * cached location and sets a default time. onClick opens the pickers, and onActivityResult stores
 * their results in the fields cchzl, arrivePoi, dynamicBen and arrDzdx. On submit, the handler
 * checks the form and calls formatRequstData to refill the shared SearchCarProductListRequest held
 * in SpecialCache. It then opens the model list, or asks the host activity for a trip standard,
 * when the computed distance is at most 300.
 */
package cn.fenritor.android.rentcar.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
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
import cn.fenritor.android.rentcar.activity.RentcarChooseFlightDynamicActicity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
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

@Instrumented
public class RentcarMeetAirportFragment extends BaseFragment implements View.OnClickListener {

    public static final String CHOOSE_DATE = "CHOOSE_DATE";
    /**
     * Request code for the terminal picker; onActivityResult reads the "hzldx" extra when this
     * code comes back.
     */
    public static final int AIRPORT_GROUND = 111;
    /**
     * Request code for the drop-off place picker; onActivityResult reads the "HotelPoi" extra when
     * this code comes back.
     */
    public static final int ADDRESS_NUM = 513;
    public static final int NOW_DAY = 543;
    public static final int JUMP_CHOOSE_PERSON = 400;
    @ViewInject(R.id.rentcar_meetsent_airport_fightnum_tv)
    TextView fightnum_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_tv)
    TextView selecttime_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_departrue_tv)
    TextView departrue_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_arrive_tv)
    TextView arrive_tv;
    @ViewInject(R.id.rentcar_meetsent_airport_fightnum_layout)
    LinearLayout fightnum_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_layout)
    LinearLayout selecttime_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_layout)
    LinearLayout fighttime_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_selecttime_edit_layout)
    LinearLayout selecttime_edit_layout;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_delete_img)
    ImageView delete_img;
    @ViewInject(R.id.rentcar_meetsent_sirport_btn)
    Button button;
    @ViewInject(R.id.rentcar_meetsent_airport_fighttime_tv)
    TextView fighttime_tv;

    @ViewInject(R.id.relate_layout)
    LinearLayout relate_layout;
    private static final int LOGIN_CHOOSE_PERSON = 18;

    /**
     * Reference location handed to the place picker as "NearLocationResponse". It starts as the
     * cached location, or an empty Dzdx when there is none, and is rebuilt from the chosen
     * terminal in onActivityResult.
     */
    Dzdx arrDzdx;
    /**
     * 出发基础站
     */
    private HzlBen cchzl = new HzlBen();
    /**
     * Location taken from SpecialCache in initJump; refreshInitView passes it to refreshNearbySite
     * again to restore the terminal.
     */
    private Dzdx locationResponse;
    /**
     * Pickup time as a "yyyy-MM-dd HH:mm" string, the pattern refreshchoosedateviewShow parses. It
     * is sent as ycsj and is what the time picker reopens on.
     */
    private String choosehour;
    /**
     * Created on the first tap of the time row and reused afterwards, so its selection persists
     * between openings.
     */
    private SpecailCarTimePickerView pickerView;
    /**
     * 航班号
     */
    DynamicQuickBen dynamicBen;
    /**
     * 到达地点
     */
    private HotelPoi arrivePoi;

    /**
     * Filled only in B2G mode on submit; formatRequstData copies its travel items only when it is
     * non-null.
     */
    CommonTravelInfo travelInfo = null;

    /**
     * Shared singleton holding the search request and the flg value that later screens read.
     */
    SpecialCache cache = SpecialCache.getInstance();

    /**
     * Child fragment placed in relate_layout; it shows the passenger and, in B2G mode, decides
     * whether the travel info is complete.
     */
    RentCarSZRelateFragment relateFragment = new RentCarSZRelateFragment();

    /**
     * Passenger contact, read from CacheData when the fragment is constructed and replaced by
     * refreshChoosePerson. Submit stops with a toast while it is null.
     */
    Contact item = CacheData.getVipContact(0);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_meetsent_airport_fragment, container, false);
        // Binds the @ViewInject fields to this view; every listener and setter in onViewCreated
        // depends on this having run first.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        departrue_tv.setHint("请选择到达机场");
        // Fills cchzl and the terminal label from the cached location before the time and
        // listeners are set.
        initJump();
        // 默认时间就是1个小时后
        String currentTime = VeDate.getTimeHourMin();
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        // Rounds the minutes up to the next multiple of ten before adding the hour. For example,
        // at 14:37 the last digit is 7, so 10-7=3 gives 14:40, and 60 more gives 15:40. A time
        // such as 14:30 skips the rounding and becomes 15:30.
        if(!currentTime.endsWith("0")){//当前时间不是整数
            String lastnumString = currentTime.substring(currentTime.length() - 1, currentTime.length());
            int lastnumint = Integer.parseInt(lastnumString);
            choosehour = VeDate.getPreTime(choosehour,(10-lastnumint));
        }
        choosehour = VeDate.getPreTime(choosehour,60);
        refreshchoosedateviewShow();
        Bundle bundle = new Bundle();
        // The passenger goes in as fragment arguments before the commit, so the child sees it when
        // it is created.
        bundle.putSerializable("item", item);
        relateFragment.setArguments(bundle);
        getChildFragmentManager().beginTransaction().replace(R.id.relate_layout,relateFragment).commit();
        
        fightnum_layout.setOnClickListener(this);
        selecttime_layout.setOnClickListener(this);
        departrue_tv.setOnClickListener(this);
        arrive_tv.setOnClickListener(this);
        delete_img.setOnClickListener(this);
        button.setOnClickListener(this);
    }


    /**
     * 初始化起点
     */
    private void initJump() {
        locationResponse = SpecialCache.getInstance().getLoactionResponse();
        if (locationResponse != null) {
            arrDzdx = locationResponse;
        }else{
            arrDzdx = new Dzdx();
        }

        refreshNearbySite(locationResponse);
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this handler must pair onClickEventEnd with this call, which is why the
        // early B2G return below repeats the two closing calls.
        MethodInfo.onClickEventEnter(v, RentcarMeetAirportFragment.class);
        switch (v.getId()) {
            // 选择航班
            case R.id.rentcar_meetsent_airport_fightnum_layout:
                // The literal 100 matches the first case in onActivityResult.
                startActivityForResult(new Intent(getActivity(), RentcarChooseFlightDynamicActicity.class), 100);
                break;
                // 选择机场
            case R.id.rentcar_meetsent_airport_departrue_tv:
                Intent intent = new Intent(getActivity(), CityHzlListViewActivity.class);
                intent.putExtra("type", "1");
                intent.putExtra("model", 2);
                intent.putExtra("tittle", "出发航站楼");
                startActivityForResult(intent, AIRPORT_GROUND);
                break;
            // 选择地址
            case R.id.rentcar_meetsent_airport_arrive_tv:
                Intent in = new Intent(getActivity(), RentCarSelectPlaceActivity.class);
                in.putExtra("title", "选择下车地点");
                in.putExtra("NearLocationResponse", arrDzdx);
                startActivityForResult(in, ADDRESS_NUM);
                break;
            // 选择用车时间
            case R.id.rentcar_meetsent_airport_selecttime_layout:
                // On later taps the existing picker is reset to the current choosehour instead of
                // being rebuilt.
                if (pickerView == null) {
                    pickerView = SetViewUtils.showSpecailCarTimeChooseDialog(getActivity(),"用车时间选择", 180, 2,"愿等30分钟,更容易被接单", false,new SpecailCarTimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(String timedate, String hour) {
                            // Only the hour string is kept; timedate is ignored, and the label is
                            // refreshed straight away.
                            choosehour = hour;
                            refreshchoosedateviewShow();
                        }
                    });
                    pickerView.show();
                }else{
                    pickerView.refreshChooseTime(180, 2,choosehour);
                    pickerView.show();
                }
                break;
                // 删除
            case R.id.rentcar_meetsent_airport_fighttime_delete_img:
                refreshInitView();
                break;
                // 立即包车
            case R.id.rentcar_meetsent_sirport_btn:
                // In B2G mode, submit stops silently when the child fragment reports incomplete
                // travel info; otherwise the current travel info is captured for formatRequstData.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    boolean fal = relateFragment.booleanTravelInfoIsComplete();
                    if (!fal) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        MethodInfo.onClickEventEnd();
                        return;
                    }
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }
                // Checks run in a fixed order: terminal label, drop-off label, passenger, then
                // member status, each with its own toast.
                if (StringUtils.isNotBlank(departrue_tv.getText().toString())) {
                    //  是否到达地点
                    if (StringUtils.isNotBlank(arrive_tv.getText().toString())) {
                        if(item!=null){
                            // A logged-in member whose zt is "0" gets the login dialog instead of
                            // a search.
                            if(CacheLoginMemberInfo.isLogin() && "0".equals(CacheLoginMemberInfo.getVipMember().getZt())){
                                MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                            }else{
                                // Must run before the request is read, because it clears the
                                // request and refills it from the current selections.
                                formatRequstData();
                                SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
                                // Only the start coordinates are checked for blank. The
                                // destination coordinates are parsed as they are.
                                if(StringUtils.isNotBlank(request.getCfjd()) &&
                                        StringUtils.isNotBlank(request.getCfwd())){
                                    double distance = RentCarLogic.getDistance(Double.parseDouble(request.getCfjd()),Double.parseDouble(request.getCfwd()),Double.parseDouble(request.getMdjd()),Double.parseDouble(request.getMdwd()));
                                    // Distances above 300 stop with a toast, and nothing is
                                    // opened.
                                    if (distance <= 300) {
                                        // 包车
                                        cache.setFlg(2);
                                        // Only a RentCarMeetSentAirportActivity host in B2G mode
                                        // with search type 1 takes the trip-standard route; every
                                        // other case opens the model list.
                                        if(getActivity() instanceof RentCarMeetSentAirportActivity
                                                && "B2G".equals(VeApplication.getAppTravelType())
                                                && 1 == CacheB2GData.getSearchType()){
                                            ((RentCarMeetSentAirportActivity)getActivity()).getTripStandard(2, "100001");
                                        }else{
                                            Intent intentcar = new Intent(getActivity(), RentCarModelListActivity.class);
                                            startActivity(intentcar);
                                        }

                                    }else{
                                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                    }
                                }else{
                                    // Missing start coordinates show the same toast as an overlong
                                    // distance.
                                    ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                }
                            }
                        }else{
                            ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                        }
                    } else {
                        ToastUtils.Toast_default("请输入去哪里");
                    }
                } else {
                    ToastUtils.Toast_default("请输入出发机场");

                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * 封装相应的数据
     */
    private void formatRequstData() {
        SearchCarProductListRequest request = cache.getSearchCarProductListRequest();
        // Clears the request first, since each field below is set only when its source exists;
        // without this, values from an earlier search would remain.
        request.cleanData();
        // 差旅事由
        if(travelInfo!=null){
            request.setClsx(travelInfo.getTravelitems());
        }
        // 接机
        request.setJslx("100001");
        // 出发基站
        if (cchzl != null) {
            request.setCfjd(cchzl.getZdgdjd());
            request.setCfwd(cchzl.getZdgdwd());
            request.setCfcs(cchzl.getCsbh());
            request.setZddh(cchzl.getZdbh());
            request.setCzkdh(cchzl.getCkdh());
            // A null window name becomes "", so the address is just the terminal name.
            request.setCfxxdz(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
            request.setJsfwsfd(cchzl.getZdmc() + (cchzl.getCkmc() == null ? "" : cchzl.getCkmc()));
        }
        // 到达地点
        if (arrivePoi != null) {
            request.setJsfwmdd(arrivePoi.getPnm());
            request.setDdxxdz(arrivePoi.getDz());
            request.setMdcs(arrivePoi.getCsbh());
            request.setQyid(arrivePoi.getQybm());
            // Longitude maps to mdjd and latitude to mdwd, the order the distance check in onClick
            // reads them.
            request.setMdjd(arrivePoi.getLon());
            request.setMdwd(arrivePoi.getLat());
        }
        // 航班号
        if (StringUtils.isNotBlank(fightnum_tv.getText().toString())) {
            // The flight number is sent only when the label is non-blank, so a cleared flight
            // sends none.
            request.setHbcch(fightnum_tv.getText().toString());
        }
        // 用车时间
        request.setYcsj(choosehour);
        // 出行人
        request.setCkid(CacheLoginMemberInfo.getVipMember().getClkid());
        // The search type number is sent as a string.
        request.setCllx(CacheB2GData.getSearchType() + "");
    }

    /**
     * Resets the flight selection after the delete icon is tapped.
     */
    private void refreshInitView() {
        SetViewUtils.setVisible(fighttime_layout, false);
        SetViewUtils.setVisible(selecttime_edit_layout, false);
        SetViewUtils.setView(fightnum_tv, "");
        // Resets the time to the current minute, without the rounding and extra hour applied in
        // onViewCreated.
        choosehour = VeDate.getStringDateShort() + " " + VeDate.getTimeHourMin();
        refreshchoosedateviewShow();
        refreshNearbySite(locationResponse);
        SetViewUtils.setView(arrive_tv, "");
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any returned non-null Intent is processed; a cancelled
        // picker without data changes nothing.
        if (data != null) {
            switch (requestCode) {
                // 选择航班动态
                case 100:
                    dynamicBen = (DynamicQuickBen) data.getSerializableExtra("hbjh");
                    if (dynamicBen != null) {
                        SetViewUtils.setVisible(fighttime_layout, true);
                        SetViewUtils.setView(fightnum_tv, dynamicBen.getHbh());
                        // Label reads "预计" followed by the formatted arrival date, the arrival
                        // time and "到达".
                        SetViewUtils.setView(fighttime_tv, "预计" + VeDate.getRentcarHotelDate(dynamicBen.getDdrq(), false)
                                + dynamicBen.getJhdd() + "到达");
                        // Highlights "30分钟" in dark yellow through formatShow.
                        formatShow("航班到达后 30分钟 上车", selecttime_tv, "30分钟", getResources().getColor(R.color.dark_yellow_text));
                        SetViewUtils.setVisible(selecttime_edit_layout, true);
                    }
                    break;
                // 选择机场
                case AIRPORT_GROUND:
                    HzlBen selectedHzl = (HzlBen) data.getSerializableExtra("hzldx");
                    if (selectedHzl != null) {
                        // A new terminal in a different city, or a current terminal with no city,
                        // clears the drop-off address and its label.
                        if(StringUtils.isBlank(cchzl.getCsbh()) || !selectedHzl.getCsbh().equals(cchzl.getCsbh())){
                            SetViewUtils.setView(arrive_tv, "");
                            arrivePoi = null;
                        }
                        cchzl = selectedHzl;
                        // Compares references. A new Dzdx is made while arrDzdx is still the
                        // cached location object, so the setters below never write into the shared
                        // cache entry.
                        if(arrDzdx == null || arrDzdx == locationResponse
                                || arrDzdx == SpecialCache.getInstance().getLoactionResponse()){
                            arrDzdx = new Dzdx();
                        }
                        arrDzdx.setGdlon(cchzl.getZdgdjd());
                        arrDzdx.setGdlat(cchzl.getZdgdwd());
                        // The raw coordinates are stored as gdlon and gdlat. The converted BD09
                        // pair goes into lon and lat only when both are present and the conversion
                        // returns two values.
                        if(StringUtils.isNotBlank(cchzl.getZdgdjd()) && StringUtils.isNotBlank(cchzl.getZdgdwd())){
                            Double[] GCJ02ToBD09 = Coordtransform.GCJ02ToBD09(Double.parseDouble(cchzl.getZdgdjd()), Double.parseDouble(cchzl.getZdgdwd()));
                            if(GCJ02ToBD09!=null && GCJ02ToBD09.length==2){
                                arrDzdx.setLon(String.valueOf(GCJ02ToBD09[0]));
                                arrDzdx.setLat(String.valueOf(GCJ02ToBD09[1]));
                            }
                        }
                        arrDzdx.setCsbh(cchzl.getCsbh());
                        arrDzdx.setCsmc(cchzl.getZdcs());
                        SetViewUtils.setView(departrue_tv, cchzl.getZdmc() + (StringUtils.isNotBlank(cchzl.getCkmc()) ? cchzl.getCkmc() : ""));
                    }
                    break;
                // 选择地址
                case ADDRESS_NUM:
                    HotelPoi poi = (HotelPoi) data.getSerializableExtra("HotelPoi");
                    // Assigned even when the extra is missing, which clears any earlier address;
                    // the cache and label are updated only for a non-null result.
                    arrivePoi = poi;
                    if(arrivePoi!=null){
                        cache.setHotelPoi(arrivePoi);
                        SetViewUtils.setView(arrive_tv, arrivePoi.getCnm() + " " + arrivePoi.getPnm());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Lets the host push a newly chosen passenger, keeping this field and the child fragment in
     * step.
     */
    public void refreshChoosePerson(Contact contact) {
        item = contact;
        relateFragment.refreshChoosePerson(contact);
    }


    /**
     * 设置选择时间的文字
     */
    private void refreshchoosedateviewShow() {
        // Parses choosehour with the "yyyy-MM-dd HH:mm" pattern, so any value stored in choosehour
        // must use that format.
        SetViewUtils.setView(selecttime_tv, FormatUtils.formatDateShwo(choosehour,"yyyy-MM-dd HH:mm",false,true,true,true));
    }


    /**
     * 刷新基站信息
     */
    public void refreshNearbySite(Dzdx resp) {
        // Does nothing for a null location, or once a flight has been chosen, so the terminal
        // label is left as it is in those cases.
        if (resp != null) {
            if (dynamicBen == null) {
                this.locationResponse = resp;
                // Copies the airport fields of the location into the terminal fields of cchzl.
                // formatRequstData later reads these as the start point.
                cchzl.setZdgdjd(locationResponse.getJcgdjd());
                cchzl.setZdgdwd(locationResponse.getJcgdwd());
                cchzl.setZdid(locationResponse.getJczdid());
                cchzl.setCsbh(locationResponse.getCsbh());
                cchzl.setZdbh(locationResponse.getJcbm());
                cchzl.setCkdh(locationResponse.getJcckdh());
                cchzl.setZdmc(locationResponse.getJcmc());
                cchzl.setCkmc(locationResponse.getJcckmc());
                cchzl.setZdcs(locationResponse.getCsmc());
                // The window name is appended only when non-blank.
                SetViewUtils.setView(departrue_tv, locationResponse.getJcmc() + (StringUtils.isNotBlank(locationResponse.getJcckmc())?locationResponse.getJcckmc():""));
            }
        }
    }

    /**
     * 格式化输出
     */
    public void formatShow(String formatString, TextView textView, String changeString, int textcolor) {
        // A null view or blank text leaves the view untouched. Without changeString, or when it is
        // absent from the text, the text is set with no colour.
        if (textView != null && StringUtils.isNotBlank(formatString)) {
            SpannableString spannableString = new SpannableString(formatString);
            if (StringUtils.isNotBlank(changeString)) {
                // Only the first occurrence is coloured. For "航班到达后 30分钟 上车" with "30分钟", i is 6
                // and j is 6+4=10.
                int i = formatString.indexOf(changeString);
                if (i != -1) {
                    int j = i + changeString.length();
                    ForegroundColorSpan spanColor = new ForegroundColorSpan(textcolor);
                    spannableString.setSpan(spanColor, i, j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            textView.setText(spannableString);
        }
    }

}
