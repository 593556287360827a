/*
 * Drives a form for booking a car ride whose destination is an airport terminal. The form collects
 * a pickup place (dzdx), an arrival terminal (hzlBen), an optional flight number, the use date
 * plus a time held by a child UseCarTimeFragment, a passenger, and in B2G mode the travel details
 * of a child VipTravelFragment. Values arrive in three ways: from the launching Intent, from
 * screens started with startActivityForResult and handled in onActivityResult, and from the host
 * activity calling the public refresh methods. The query button runs a fixed chain of checks, then
 * formatRequest writes everything into the SearchCarProductListRequest shared through SpecialCache
 * before the model list opens. dzdx and hzlBen are replaced or edited by many of these paths, so
 * the last path to run decides what gets sent.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.dbcache.CacheHotelCityCompose;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.activity.CityHzlListViewActivity;
import cn.fenritor.android.commonly.activity.SelectCommonContactsActivity;
import cn.fenritor.android.commonly.entity.HzlBen;
import cn.fenritor.android.commonly.entity.b2centity.Dzdx;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.HotelCity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.request.HzlRequest;
import cn.fenritor.android.commonly.response.HzlResponse;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.CalendarAtt;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.fragment.b2gfragment.VipTravelFragment;
import cn.fenritor.android.flight.inter.CommonFragmentInterface;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.CarCouponsActivity;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.BarButton;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomHangzanlouDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.MemberLoginLogic;
import cn.fenritor.android.rentcar.activity.CarPassengerActivity;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarMapActivity;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.CarPassengerInfo;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.logic.RentCarLogic;
import cn.fenritor.android.rentcar.request.DynamicQuickSearchRequest;
import cn.fenritor.android.rentcar.request.SearchCarProductListRequest;
import cn.fenritor.android.rentcar.response.DynamicQuickSearchResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class SendAirportFragment extends BaseFragment implements OnClickListener {
    /**
     * Filled from CacheB2GData only when the query button runs in B2G mode; formatRequest reads it
     * for the travel items, so it stays null outside B2G.
     */
    CommonTravelInfo travelInfo=null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.send_airport_fragment, container, false);
        x.view().inject(this, view);
        // This transaction comes from the child fragment manager, as in refreshVipView. It is
        // committed once, after both the time and VIP fragments are queued.
        beginTransaction=getChildFragmentManager().beginTransaction();
        // The argument 1 is passed to the time fragment as is; onActivityResult and formatRequest
        // later read and write its public current field directly.
        useCarTimeFragment=new UseCarTimeFragment(1);
        // JUMP_TO defaults to 2; only the value 3 changes behaviour, here and in
        // refreshArriveAirportBySite, which then ignores site-based airport updates.
        jump = getActivity().getIntent().getIntExtra("JUMP_TO",2);
        // Defaults to today's short date string and is replaced below when a flight lookup result
        // carries a use time.
        chooseday= VeDate.getStringDateShort();
        dynamicBen= (DynamicQuickBen) getActivity().getIntent().getSerializableExtra("DynamicQuickBen");
        // With jump 3 and a non-blank use time, the child fragment is seeded with that full value
        // under "DATE", and chooseday keeps only its first ten characters, the part that matches
        // the "yyyy-MM-dd" pattern used by refreshchoosedateviewShow.
        if (3==jump){
            if (dynamicBen!=null&& StringUtils.isNotBlank(dynamicBen.getYcsj())) {
                Bundle bundle = new Bundle();
                bundle.putString("DATE", dynamicBen.getYcsj());
                useCarTimeFragment.setArguments(bundle);
                chooseday = dynamicBen.getYcsj().substring(0, 10);
            }
        }
        // Any views already inside the time container are removed before the fragment is placed
        // there, so the container holds only the fragment's view.
        if (!useCarTimeFragment.isAdded()) {
            if (send_plane_use_car_time_lly.getChildCount() > 0) {
                send_plane_use_car_time_lly.removeAllViews();
            }
            beginTransaction.replace(R.id.send_plane_use_car_time, useCarTimeFragment);
        }
        // In B2G mode the VIP fragment gets TYPE 23 and the cfi callback, so its travel-type
        // changes reach the host activity through refreshTravelType.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            fragment = new VipTravelFragment();
            Bundle arg = new Bundle();
            arg.putInt("TYPE",23);
        	fragment.setArguments(arg);
            fragment.setFragmentinterface(cfi);
            beginTransaction.replace(R.id.send_plane_vip_layout,fragment);
        }
        beginTransaction.commit();
        // Only the two-argument constructor sets the pager; a fragment built with the no-argument
        // constructor skips registering its view for position pos.
        if (viewPagerForScrollView != null) {
            viewPagerForScrollView.setObjectForPosition(view, pos);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The text and arrow views come from the BarButton wrappers, so they can only be read
        // here, after onCreateView has returned the inflated layout.
        tvCoupon=meet_coupon.getTextView();
        tvCoupon.setHint("请选择优惠券");
        tvMan=meet_man.getTextView();
        tvMan.setHint("请选择出行人");
        imgMan=meet_man.getArrow();
        imgCoupon=meet_coupon.getArrow();
        // Tapping the coupon arrow clears the chosen coupon, hides the passenger row and shows the
        // address, destination and time rows again. The arrow only reacts while doCleanShwo has
        // made it clickable, that is, while a coupon is shown.
        imgCoupon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bean=null;//清空优惠券
                tvCoupon.setText("");
                meet_man.setVisibility(View.GONE);
                showManView(true);
                doCleanShwo(imgCoupon,false);
            }
        });
        // Clearing the passenger hides the trip rows again, because with a coupon chosen those
        // rows only appear once a passenger has been picked (see MEETCODE in onActivityResult).
        imgMan.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                manInfo = null;//清空出行人
                tvMan.setText("");
                showManView(false);
                doCleanShwo(imgMan,false);
            }
        });
        // bean is normally still null on first creation, so the passenger row starts hidden and
        // only the CARTYPE result shows it.
        if(bean!=null){
            meet_man.setVisibility(View.VISIBLE);
        }else {
            meet_man.setVisibility(View.GONE);
        }
        send_plane_rental_time_select_tv = send_plane_car_time_rly.getTextView();
        tv_meet_plane_select_num=plane_num_rly.getTextView();
        tv_meet_plane_select_num.setHint("请输入航班号");
        send_plane_select_tv = send_plane_address_lly.getTextView();
        send_plane_select_tv.setHint("在哪儿上车？");
        send_plane_area_select_tv = send_plane_where_go_lly.getTextView();
        send_plane_area_select_tv.setHint("请选择到达机场");
        // TYPE defaults to 1; with TYPE 3 the pickup point is read from the "SendAirportPoi" extra
        // instead of "HotelPoi". A non-null point becomes dzdx and its name fills the pickup text.
        goPoi= (HotelPoi) getActivity().getIntent().getSerializableExtra("HotelPoi");
        type = getActivity().getIntent().getIntExtra("TYPE",1);
        if (3 == type) {
            goPoi= (HotelPoi) getActivity().getIntent().getSerializableExtra("SendAirportPoi");
        }
        if (goPoi != null) {
            dzdx = goPoi.changeToDzdx();
            SetViewUtils.setView(send_plane_select_tv,goPoi.getPnm());
        }
        // Listeners are attached only after every text view above has been looked up, because the
        // click handlers read those fields.
        initControl();
        refreshchoosedateviewShow();
        setClearImgShow();
        super.onViewCreated(view, savedInstanceState);
    }
    /**
     * 乘客view 控制
     */
    private void showManView(boolean isShow) {
        // true shows and false hides all three trip rows together; the coupon and passenger
        // handlers switch between the two states.
        send_plane_address_lly.setVisibility(isShow?View.VISIBLE:View.GONE);
        send_plane_where_go_lly.setVisibility(isShow?View.VISIBLE:View.GONE);
        send_plane_use_car_time_lly.setVisibility(isShow?View.VISIBLE:View.GONE);
    }
    /**
     * 设置箭头是否显示为可点击的清除图标
     * **/
    public static void doCleanShwo(ImageView imageView,boolean isShow) {
        // The arrow is clickable only while it shows the delete icon, so a tap clears a value only
        // when one is present; otherwise the plain arrow image is shown and the tap falls through
        // to the row.
        imageView.setClickable(isShow);
        if (isShow) {
            imageView.setImageResource(R.drawable.icon_del);
        }else {
            imageView.setImageResource(R.mipmap.arrow_more);
        }
    }
    /**
     * 刷新日历显示
     */
    private void refreshchoosedateviewShow() {
        // Shows chooseday as parsed with the "yyyy-MM-dd" pattern; the four boolean flags are
        // passed to FormatUtils unchanged.
        SetViewUtils.setView(send_plane_rental_time_select_tv,
                FormatUtils.formatDateShwoafterminute(chooseday,
                        "yyyy-MM-dd", false, true, false, true));
    }

    /**
     * *动态速查精确请求
     */
    private void accurateFlightNum(DynamicQuickBen accurateQuickBen) {
        // Looks up one flight exactly: the keyword is the chosen flight number and Jqcz is set to
        // "1", together with the two airport codes from the quick-search result.
        DynamicQuickSearchRequest request = new DynamicQuickSearchRequest();
        request.setGjz(accurateQuickBen.getHbh());
        request.setJqcz("1");
        request.setCfjc(accurateQuickBen.getCfjc());
        request.setDdjc(accurateQuickBen.getDdjc());
        // A blank departure date in the result falls back to the date chosen on this form, so the
        // lookup always carries a date.
        if (StringUtils.isNotBlank(accurateQuickBen.getQfrq())) {
            request.setQfrq(accurateQuickBen.getQfrq());
        } else {
            request.setQfrq(chooseday);
        }
        // The response is handled in onSuccess; the empty onFailure leaves the form unchanged when
        // the request fails.
        new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).DynamicquickSearch(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String json) {
                        DynamicQuickSearchResponse response = PraseUtils.parseJson(json, DynamicQuickSearchResponse.class);
                        // A success with a non-empty list uses only its first entry. A failed
                        // response, an empty list or a null first entry all go to
                        // refreshHbhFailedDataShow, which keeps the typed flight and looks up the
                        // terminal by airport code instead.
                        if (response.isSuccess()) {
                            if (response.getHbjh() != null && response.getHbjh().size() > 0) {
                                DynamicQuickBen dynamicBen = response.getHbjh().get(0);
                                if (dynamicBen != null) {
                                    // A matched flight switches the form out of manual-input mode,
                                    // so checkInUseCarTime skips the format check and
                                    // formatRequest sends dynamic.getHbh().
                                    isManualInput = false;
                                    dynamic = dynamicBen;
                                    formatShow(dynamicBen.getHbh().toUpperCase() + "    预计" + dynamicBen.getJhcf() + "起飞", tv_meet_plane_select_num, dynamicBen.getJhcf(), ContextCompat.getColor(getActivity(), R.color.price_color));
                                    setClearImgShow();
                                    // Passing an empty string clears the child fragment's shown
                                    // use time, so the user picks a time again for the matched
                                    // flight.
                                    useCarTimeFragment.refreshShow("");//通过航班号 清空用车时间
                                    //刷新出发地
                                    hzlBen.setZdgdjd(dynamicBen.getCfgdjd());
                                    hzlBen.setZdgdwd(dynamicBen.getCfgdwd());
                                    if (StringUtils.isNotBlank(dynamicBen.getCfgdjd()) && StringUtils.isNotBlank(dynamicBen.getCfgdwd())) {
                                        // Both strings must be non-blank before parsing. The
                                        // converted pair from Coordtransform.GCJ02ToBD09 is stored
                                        // only when exactly two values come back, so Zdjd and Zdwd
                                        // otherwise keep their earlier contents.
                                        Double[] gcj02ToBD09 = Coordtransform.GCJ02ToBD09(Double.parseDouble(dynamicBen.getCfgdjd()), Double.parseDouble(dynamicBen.getCfgdwd()));
                                        if (gcj02ToBD09 != null && gcj02ToBD09.length == 2) {
                                            hzlBen.setZdjd(String.valueOf(gcj02ToBD09[0]));
                                            hzlBen.setZdwd(String.valueOf(gcj02ToBD09[1]));
                                        }
                                    }
                                    hzlBen.setZdmc(dynamicBen.getCfzw());
                                    hzlBen.setCkmc(StringUtils.isNotBlank(dynamicBen.getCfhzl()) ? dynamicBen.getCfhzl() + "航站楼" : "");
                                    hzlBen.setZdid(dynamicBen.getCfjcid());
                                    hzlBen.setCsbh(dynamicBen.getCfcsbh());
                                    // When the result has no city name, the city is taken from the
                                    // hotel city cache, looked up by the city code just copied
                                    // into hzlBen.
                                    if (StringUtils.isNotBlank(dynamicBen.getCfcsmc())) {
                                        hzlBen.setZdcs(dynamicBen.getCfcsmc());
                                    } else {
                                        HotelCity cityByCode = CacheHotelCityCompose.getInstance().getHotelCityByCode(hzlBen.getCsbh());
                                        hzlBen.setZdcs(cityByCode.getHotelName());
                                    }
                                    hzlBen.setZdbh(dynamicBen.getCfjc());
                                    // If the pickup point lies in another city than the terminal,
                                    // dzdx is replaced by an object holding only the terminal's
                                    // city code and name, and the pickup text is cleared, so the
                                    // user must pick a new pickup point in that city.
                                    if (dzdx != null && StringUtils.isNotBlank(dzdx.getCsbh())) {
                                        if (!hzlBen.getCsbh().equals(dzdx.getCsbh())) {
                                            dzdx = new Dzdx();
                                            dzdx.setCsbh(hzlBen.getCsbh());
                                            dzdx.setCsmc(hzlBen.getZdcs());
                                            SetViewUtils.setView(send_plane_select_tv, "");
                                        }
                                    }
                                    // The terminal name and, when present, its hall name are
                                    // joined with no separator, for example a name followed by
                                    // "T2航站楼".
                                    SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                                } else {
                                    refreshHbhFailedDataShow(accurateQuickBen);
                                }
                            } else {
                                refreshHbhFailedDataShow(accurateQuickBen);
                            }
                        } else {
                            refreshHbhFailedDataShow(accurateQuickBen);
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                    }
                });
    }

    /**
     * Fallback when the exact lookup gives no usable flight: the typed number is kept in upper
     * case in flightno, dynamic is cleared, and the terminal is then fetched by the departure
     * airport code.
     */
    private void refreshHbhFailedDataShow(DynamicQuickBen accurateQuickBen) {
        isManualInput = false;
        dynamic = null;
        // formatRequest sends flightno only when dynamic is null and the form is not in
        // manual-input mode, which is exactly the state set here.
        flightno = accurateQuickBen.getHbh().toUpperCase();
        formatShow(accurateQuickBen.getHbh().toUpperCase() + "    预计" + accurateQuickBen.getJhcf() + "到达", tv_meet_plane_select_num, accurateQuickBen.getJhcf(), ContextCompat.getColor(getActivity(), R.color.price_color));
        setClearImgShow();
        //数据请求
        HzlRequest selectHzllyRequest=new HzlRequest();
        // Type "1" with the airport code as key; the first station in the answer becomes hzlBen
        // through refreshDepartAirportData.
        selectHzllyRequest.setKey(accurateQuickBen.getCfjc());
        selectHzllyRequest.setType("1");
        reqeustData(selectHzllyRequest);
    }
    /**
     * 查询航站楼信息
     *
     * @param selectHzllyRequest
     */
    public void reqeustData(HzlRequest selectHzllyRequest) {
        // The two true flags are passed to ProgressDialog as is; failures are ignored and leave
        // hzlBen unchanged.
        new ProgressDialog(getActivity(), true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getStation(selectHzllyRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                HzlResponse response = PraseUtils.parseJson(json, HzlResponse.class);
                if (response.isSuccess()) {
                    ArrayList<HzlBen> hzljh = response.getHzljh();
                    // A null or empty station list leaves the current terminal in place.
                    if (hzljh != null && !hzljh.isEmpty()) {
                        HzlBen hzlBen = hzljh.get(0);
                        refreshDepartAirportData(hzlBen);
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    private void refreshDepartAirportData(HzlBen hzlBen) {
        // The station object replaces hzlBen as a whole, so any coordinates set earlier from a
        // flight result are dropped.
        this.hzlBen = hzlBen;
        if (dzdx != null) {
            if (StringUtils.isNotBlank(dzdx.getCsbh())) {
                // Same city rule as in accurateFlightNum: a pickup point from another city is
                // reset to the terminal's city and its text cleared. A blank city code on dzdx
                // skips the check.
                if (!hzlBen.getCsbh().equals(dzdx.getCsbh())) {
                    dzdx = new Dzdx();
                    dzdx.setCsbh(hzlBen.getCsbh());
                    dzdx.setCsmc(hzlBen.getZdcs());
                    SetViewUtils.setView(send_plane_select_tv, "");
                }
            }
        }
        SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdmc() + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
    }

    private void setClearImgShow() {
        // The clear icon next to the flight number is visible only while the flight text is
        // non-blank; every path that changes that text calls this afterwards.
        SetViewUtils.setVisible(plane_num_clear, StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString()));
    }

    /**
     * 字体颜色变换
     *
     * @param text
     */
    public void formatShow(String text, TextView textView, String changeText, int color) {
        // Nothing happens for a null view or blank text. Only the first occurrence of changeText
        // is coloured. For example, with text "AB123    预计08:30起飞" and changeText "08:30", indexOf
        // returns 13 and characters 13 to 18 take the colour; if changeText is not found the text
        // is set uncoloured.
        if (textView != null && StringUtils.isNotBlank(text)) {
            SpannableString spannableString1 = new SpannableString(text);
            if (StringUtils.isNotBlank(changeText)) {
                int flightnindex1 = text.indexOf(changeText);
                if (flightnindex1 != -1) {
                    spannableString1.setSpan(new ForegroundColorSpan(color), flightnindex1, flightnindex1 + changeText.length(), 33);
                }
            }
            textView.setText(spannableString1);
        }
    }

    public void setChooseImgGone() {
        // Hides the passenger arrow and removes the row's click listener, so the contact picker
        // can no longer be opened from it.
        SetViewUtils.setVisible(send_plane_query_person_icon, false);
        send_plane_query_person_layout.setOnClickListener(null);
    }

	
    /**
     * Callback handed to each VipTravelFragment; only a travel-type change is acted on, and only
     * when the host is RentCarSpecialCarSearchActivity.
     */
    CommonFragmentInterface cfi = new CommonFragmentInterface() {
        @Override
        public void refreshTravelType(int travelType) {
            if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                ((RentCarSpecialCarSearchActivity)getActivity()).sysTravleType(travelType);
            }
        }
        
        @Override
        public void refreshTravelXckzInfo(TravelXckzInfo travelXckzInfo) {
            
        }
        
        @Override
        public void againGetTravelStandPrice() {
            
        }
    };

    /**
     * Pushes a travel type from the host into the VIP fragment only when it differs from the
     * fragment's own; 1 maps to setTravel(true) and any other value to false. Does nothing before
     * a VIP fragment exists.
     */
    public void refreshTravleType(int travelType) {
        if (fragment != null) {
            if (fragment.getTravelType() != travelType) {
                fragment.setTravel(1 == travelType);
            }
        }
    }
    public void refreshTravleItems(String travelitems) {
        if (fragment != null) {
            // Forwards the travel items text to the VIP fragment, if one has been created.
            fragment.setTravelitemsText(travelitems);
        }
    }
    /**
     * Like onCreateView, this uses the child fragment manager. commitAllowingStateLoss lets it
     * run after state has been saved without throwing.
     */
    public void refreshVipView() {
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_plane_vip_layout, true);
            fragment = new VipTravelFragment();
            Bundle arg = new Bundle();
            arg.putInt("TYPE", 23);
            fragment.setArguments(arg);
            fragment.setFragmentinterface(cfi);
            getChildFragmentManager().beginTransaction().replace(R.id.send_plane_vip_layout, fragment).commitAllowingStateLoss();
        } else {
            SetViewUtils.setVisible(send_plane_vip_layout, false);
        }
    }
    /**
     * Created in onCreateView and committed there once; later child fragment changes open their
     * own transactions.
     */
    private FragmentTransaction beginTransaction;
    /**
     * Request codes for the screens started from onClick; onActivityResult branches on them, so
     * each must stay distinct from the others used here.
     */
    private static final int LOGIN_CHOOSE_PERSON = 117;
    private static final int CARTYPE = 10;
    private static final int MEETCODE =11;
    private static final int ADDRESS_SEND = 349;
    private static final int AIRPORT_GROUND = 453;
    VipTravelFragment fragment;
    @ViewInject(R.id.meet_coupon)
    private BarButton meet_coupon;
    @ViewInject(R.id.meet_man )
    private BarButton meet_man;
    @ViewInject(R.id.send_plane_where_go)
    BarButton send_plane_where_go_lly;
    @ViewInject(R.id.send_plane_query_person_layout)
    RelativeLayout query_person_layout;
    @ViewInject(R.id.send_plane_query_person)
    private TextView send_plane_query_person;
    @ViewInject(R.id.send_plane_query_person_layout)
    private RelativeLayout send_plane_query_person_layout;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_lly)
    LinearLayout travel_starand_lly;
    @ViewInject(R.id.special_car_service_fragment_travel_starand_tv)
    TextView travel_starand_tv;
    @ViewInject(R.id.send_plane_query_person_icon)
    ImageView send_plane_query_person_icon;
    @ViewInject(R.id.send_plane_vip_layout)
    LinearLayout send_plane_vip_layout;
    @ViewInject(R.id.send_plane_car_time)
    private BarButton send_plane_car_time_rly;
    @ViewInject(R.id.send_plane_plane_num_rly)
    private BarButton plane_num_rly;
    @ViewInject(R.id.send_plane_address)
    BarButton send_plane_address_lly;
    @ViewInject(R.id.send_plane_query)
    SubmitButton send_plane_query_btn;
    TextView tvCoupon;
    TextView tvMan;
    private TextView send_plane_rental_time_select_tv;
    TextView tv_meet_plane_select_num;
    TextView send_plane_select_tv, send_plane_area_select_tv;
    @ViewInject(R.id.send_plane_plane_num_clear)
    ImageView plane_num_clear;
    @ViewInject(R.id.send_plane_use_car_time)
    private LinearLayout send_plane_use_car_time_lly;
    @ViewInject(R.id.send_plane_tip)
    TextView send_plane_tip_tv;
    ImageView imgMan;
    ImageView imgCoupon;
    private UseCarTimeFragment useCarTimeFragment;
    boolean isManualInput = false;
	/**
	 * Pickup point. Starts as an empty object and is replaced from the Intent POI, the map screen,
	 * refreshNearbySite or a city reset; formatRequest reads its coordinates, city and address.
	 */
	Dzdx dzdx = new Dzdx();
	/**
	 * Arrival terminal. Filled from flight lookups, station lookups, the terminal picker or the
	 * host's site data; formatRequest reads its name, city, codes and coordinates.
	 */
	private HzlBen hzlBen=new HzlBen();
	/**
	 * Use date shown on the form; onActivityResult compares new calendar picks with it to decide
	 * whether the time and flight number must be reset.
	 */
	private String chooseday = VeDate.getStringDateShort();
    private static final int CHOOSE_DATE=447;
    public static final int JUMP_DATE_CALENDAR=450;
    private HotelPoi goPoi;
	MemberBean bean;
	/**
	 * Holds JUMP_TO from the launching Intent; 3 marks a launch that came with a flight
	 * quick-search result.
	 */
	int jump;
	CarPassengerInfo manInfo;
	/**
	 * The flight chosen through an exact lookup; when not in manual-input mode its flight number
	 * is what formatRequest sends.
	 */
	DynamicQuickBen dynamic;
	DynamicQuickBen dynamicBen;
	/**
	 * Flight number kept in upper case when the exact lookup found no match; used only if dynamic
	 * is null.
	 */
	String flightno;
	int type;
    public static final int JUMP_CHOOSE_PERSON = 400;
    SpecialCache cache = SpecialCache.getInstance();
    private ViewPagerForScrollView viewPagerForScrollView;
    private int pos;
    /**
     * The passenger set by refreshChoosePerson; the query button refuses to search while it is
     * null.
     */
    Contact item=null;
    @Override
    public void onClick(View v) {
        // Each case either opens another screen with a request code handled in onActivityResult,
        // edits the flight number, or runs the query chain.
        switch (v.getId()) {
            case R.id.send_plane_car_time:
                // The calendar opens on chooseday and accepts days from today (offset "0") to
                // today plus 180 days; the same two bounds go both into the CalendarAtt and into
                // the Bundle.
                CalendarAtt state = new CalendarAtt();
                state.setTitel_value("选择日历");
                state.setDate(VeDate.getStringDateShort());
                state.setFrom("");
                state.setMindate(VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                state.setMaxdate(VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
                state.setObj("");
                Intent intent = new Intent(getActivity(), CalendarActivity.class);
                Bundle data = new Bundle();
                data.putString("DATE", chooseday);
                data.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "0"));
                data.putString("maxDate", VeDate.getNextDay(VeDate.getStringDateShort(), "180"));
                data.putSerializable("ATT", state);
                intent.putExtras(data);
                startActivityForResult(intent, CHOOSE_DATE);
                break;
            case R.id.send_plane_plane_num_clear:
                // Only the shown flight text is cleared; isManualInput and dynamic keep their
                // values, and blank text makes both checkInUseCarTime and formatRequest skip the
                // flight number.
                SetViewUtils.setView(tv_meet_plane_select_num, "");
                setClearImgShow();
                break;
            case R.id.send_plane_plane_num_rly:
                // The dialog is prefilled with the typed text in manual-input mode, otherwise with
                // the looked-up flight number, or empty when neither exists.
                String hbh = "";
                if (isManualInput) {
                    hbh = tv_meet_plane_select_num.getText().toString();
                } else {
                    if (dynamic != null) {
                        hbh = dynamic.getHbh();
                    }
                }
                final CustomHangzanlouDialog dialog = new CustomHangzanlouDialog(getContext(), chooseday, hbh);
                // Picking a quick-search suggestion triggers the exact flight lookup; a null
                // result is ignored.
                dialog.setSetQuickSearchInterface(new CustomHangzanlouDialog.QuickSearchInterface() {
                    @Override
                    public void chooseBack(DynamicQuickBen result) {
                        if (result != null) {
                            //精确请求数据
                            accurateFlightNum(result);
                        }
                    }
                });
                // Confirming with the right button keeps the raw typed text and switches to
                // manual-input mode, so its format is checked by checkInUseCarTime when the query
                // runs.
                dialog.setRightButtonListener("确定", new CustomHangzanlouDialog.DoRightButton() {
                    @Override
                    public void doButton(String result) {
                        SetViewUtils.setView(tv_meet_plane_select_num, result);
                        setClearImgShow();
                        isManualInput = true;
                    }
                });
                dialog.showDialog();
                // The keyboard is requested 300 ms after the dialog is shown, from a Timer task
                // rather than directly after showDialog.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {

                    @Override
                    public void run() {
                        dialog.showKeyboard();
                    }
                }, 300);
                break;
            case R.id.send_plane_address:
                Intent selectAddressAirportIntent = new Intent(getActivity(), RentCarSpecialCarMapActivity.class);
                // The current pickup point is handed to the map screen; its answer comes back
                // under ADDRESS_SEND as a POI.
                selectAddressAirportIntent.putExtra("NearLocationResponse", dzdx);
                startActivityForResult(selectAddressAirportIntent, ADDRESS_SEND);
                break;
            case R.id.meet_coupon:
                startActivityForResult(new Intent(getActivity(), CarCouponsActivity.class),CARTYPE);
                break;
            case R.id.meet_man:
                startActivityForResult(new Intent(getActivity(), CarPassengerActivity.class),MEETCODE);
                break;
            case R.id.send_plane_query_person_layout:
                // Not logged in opens the login screen with LOGIN_CHOOSE_PERSON. Logged in with a
                // VIP status "0" shows the login dialog instead. Otherwise the contact picker
                // opens with MODEL 23.
                if (!CacheLoginMemberInfo.getLogin_status().equals(CacheLoginMemberInfo.LoginStatus.NO_LOGIN)) {
                    if ("0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                        MemberLoginLogic.showLoginDialog(getActivity(), null, null, null);
                    } else {
                        Intent jump = new Intent(v.getContext(), SelectCommonContactsActivity.class);
                        jump.putExtra("MODEL", 23);
                        jump.putExtra("MAXCOUNT", 1);// 入参，限制可选人数
                        // The current selection from SpecialCache is passed back in so the picker
                        // can show it as already chosen.
                        jump.putExtra("contacts", (Serializable) SpecialCache.getInstance().getChoosesContact());// 入参 已选联系人
                        startActivityForResult(jump, JUMP_CHOOSE_PERSON);
                    }
                } else {
                    startActivityForResult(new Intent(v.getContext(), VeApplication.getInitLoginClass()), LOGIN_CHOOSE_PERSON);
                }
                break;
            case R.id.send_plane_where_go:
                // The terminal picker returns its choice under "hzldx", handled by the
                // AIRPORT_GROUND branch.
                startActivityForResult(new Intent(getActivity(), CityHzlListViewActivity.class).putExtra("type", "1").putExtra("model", 2).putExtra("cplx", "100002").putExtra("tittle", "到达航站楼"), AIRPORT_GROUND);
                break;
            case R.id.send_plane_query:
                // In B2G mode the VIP fragment must report complete travel details first;
                // getContact is called before CacheB2GData is read so travelInfo reflects the
                // fragment's current entries.
                if ("B2G".equals(VeApplication.getAppTravelType())) {
                    boolean booleanTravelInfoIsComplete = fragment.booleanTravelInfoIsComplete();
                    if(!booleanTravelInfoIsComplete){
                        return;
                    }
                    fragment.getContact();
                    travelInfo = CacheB2GData.getCurrenttravelinfo();
                }
                /**校验时间**/
                if (checkInUseCarTime()) {
                    //校验用车时间是否正确
                    if (useCarTimeFragment.checkUseCarTime()) {
                        //点击查询
                        if (StringUtils.isNotBlank(send_plane_select_tv.getText().toString())) {
                            // Checks run in order: flight number format, use time, pickup text,
                            // arrival text, passenger, VIP status, passenger name, passenger
                            // phone. The first failure shows its own toast, and none of the later
                            // checks or the request building run.
                            if (StringUtils.isNotBlank(send_plane_area_select_tv.getText().toString())) {
                                // The passenger check uses item, while the name and phone checks
                                // below read the first entry of the SpecialCache contact list.
                                if (item==null) {
                                    ToastUtils.Toast_default(getString(R.string.chengkebunengweikong));
                                }else {
                                    // A logged-in member whose VIP status is "0" gets the login
                                    // dialog instead of a search.
                                    if (CacheLoginMemberInfo.isLogin()&&"0".equals(CacheLoginMemberInfo.getVipMember().getZt())) {
                                        MemberLoginLogic.showLoginDialog(getActivity(), null,null,null);
                                    } else {
                                        // A blank result from checkOrderEditName means the name
                                        // passed; any other text is shown after "乘车人" as the
                                        // error.
                                        String checkOrderEditName = CheckColumn.checkOrderEditName(SpecialCache.getInstance().getChoosesContact().get(0).getName());
                                        if (StringUtils.isBlank(checkOrderEditName)) {
                                            boolean checkPhone = CheckColumn.checkPhone(SpecialCache.getInstance().getChoosesContact().get(0).getPhone());
                                            if (checkPhone) {
                                                // formatRequest must run before checkTime and the
                                                // distance check, because both read the shared
                                                // request it fills.
                                                formatRequest();
                                                SearchCarProductListRequest searchCarProductListRequest = cache.getSearchCarProductListRequest();

                                                if (searchCarProductListRequest.checkTime()) {
                                                    // The four values are the pickup coordinates and the
                                                    // terminal coordinates that formatRequest copied
                                                    // from dzdx and hzlBen, parsed here as doubles.
                                                    double distance = RentCarLogic.getDistance1(Double.parseDouble(searchCarProductListRequest.getCfjd()),Double.parseDouble(searchCarProductListRequest.getCfwd()),Double.parseDouble(searchCarProductListRequest.getMdjd()),Double.parseDouble(searchCarProductListRequest.getMdwd()));
                                                    // A distance above 300 only shows a warning toast
                                                    // and stops; the unpaid-order check is not made.
                                                    if (distance>300) {
                                                        ToastUtils.Toast_default("您选择的用车距离过大，可能无法提供服务，请核对!");
                                                    }else{
                                                        // The search continues only when the callback
                                                        // reports false for an unpaid order.
                                                        RentCarLogic.requestQueryNoPayOrder(getActivity(), new RentCarLogic.CheckNoPayOrder() {

                                                            @Override
                                                            public void callback(boolean boo) {
                                                                if (!boo) {
                                                                    // 点击查询 跳转列表
                                                                    cache.setFlg(2);
                                                                    // B2G mode with search type 1 inside
                                                                    // RentCarSpecialCarSearchActivity first asks the
                                                                    // host for the trip standard with 2 and "100002";
                                                                    // every other case opens the model list straight
                                                                    // away. cache.setFlg(2) is called just above in both
                                                                    // cases.
                                                                    if (getActivity() instanceof RentCarSpecialCarSearchActivity && "B2G".equals(VeApplication.getAppTravelType())&&1==CacheB2GData.getSearchType()) {
                                                                        ((RentCarSpecialCarSearchActivity)getActivity()).getTripStandard(2, "100002");
                                                                    }else{
	                                                                    startActivity(new Intent(getActivity(), RentCarModelListActivity.class));
	                                                                }
                                                                }
                                                            }
                                                        });
                                                    }
                                                }
                                            } else {
                                                ToastUtils.Toast_default("乘车人手机号码格式有误");
                                            }
                                        } else {
                                            ToastUtils.Toast_default("乘车人" + checkOrderEditName);
                                        }
                                    }
                                }
                            } else {
                                ToastUtils.Toast_default("请选择到达机场");
                            }
                        } else {
                            ToastUtils.Toast_default("请选择出发地点");
                        }
                    }
                }
                break;
        }
    }
    /**
     * 在首页上设置
     */
    public void refreshNearbySite(Dzdx result){
        // Ignored for null and whenever goPoi is set, so a point taken from the Intent or picked
        // on the map is not replaced by a nearby site. The site is cloned before use.
        if (result!= null ) {
            if (goPoi==null) {
                dzdx=result.clone();
                SetViewUtils.setView(send_plane_select_tv, result.getDbm());
            }
        }
    }
    /**
     * 根据站点刷新到达机场
     */
    public void refreshArriveAirportBySite(Dzdx result) {
        // Copies the site's airport fields into hzlBen and shows the name plus hall. It does
        // nothing for jump 3, which keeps the terminal that came with the flight.
        if (result!=null && 3 != jump) {
            hzlBen.setZdgdjd(result.getJcgdjd());
            hzlBen.setZdgdwd(result.getJcgdwd());
            hzlBen.setZdjd(result.getJcjd());
            hzlBen.setZdwd(result.getJcwd());
            hzlBen.setZdid(result.getJczdid());
            hzlBen.setCsbh(result.getCsbh());
            hzlBen.setZdbh(result.getJcbm());
            hzlBen.setCkdh(result.getJcckdh());
            hzlBen.setZdmc(result.getJcmc());
            hzlBen.setCkmc(result.getJcckmc());
            hzlBen.setZdcs(result.getCsmc());
            SetViewUtils.setView(send_plane_area_select_tv, result.getJcmc() + (StringUtils.isNotBlank(result.getJcckmc()) ? result.getJcckmc() : ""));
        }
    }
    /**
     * 刷新到达机场
     * @param data
     */
    public void refreshArriveAirportData(HzlBen data){
        if (data != null) {
            // Replaces hzlBen as a whole; blank name or hall parts are shown as empty strings.
            hzlBen=data;
            SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(data.getZdmc())?data.getZdmc():"") + (StringUtils.isNotBlank(data.getCkmc())?data.getCkmc():""));
        }
    }
    /**
     * 动态查询返回带入到达地点
     */
    public void refreshArriveSite(DynamicQuickBen result){
        if (result!=null) {
            // Fills both hzlBen and dzdx from the flight's departure fields: the raw pair goes
            // into dzdx's Gdlon/Gdlat, and the converted pair, when exactly two values come back,
            // into hzlBen's Zdjd/Zdwd and dzdx's Lon/Lat.
            hzlBen.setZdgdjd(result.getCfgdjd());
            hzlBen.setZdgdwd(result.getCfgdwd());
            hzlBen.setZdmc(result.getCfzw());
            hzlBen.setCkmc(StringUtils.isNotBlank(result.getCfhzl()) ? result.getCfhzl() + "航站楼" : "");
            hzlBen.setZdid(result.getCfjcid());
            hzlBen.setCsbh(result.getCfcsbh());
            hzlBen.setZdcs(result.getCfcsmc());
            hzlBen.setZdbh(result.getCfjc());
            // dzdx is edited in place here rather than replaced, so its other fields, such as the
            // address, are kept.
            dzdx.setGdlon(result.getCfgdjd());
            dzdx.setGdlat(result.getCfgdwd());
            if (StringUtils.isNotBlank(result.getCfgdjd()) && StringUtils.isNotBlank(result.getCfgdwd())) {
                Double[] gcj02ToBD09 = Coordtransform.GCJ02ToBD09(Double.parseDouble(result.getCfgdjd()), Double.parseDouble(result.getCfgdwd()));
                if (gcj02ToBD09!=null&&gcj02ToBD09.length==2) {
                  hzlBen.setZdjd(String.valueOf(gcj02ToBD09[0]));
                  hzlBen.setZdwd(String.valueOf(gcj02ToBD09[1]));
                  dzdx.setLon(String.valueOf(gcj02ToBD09[0]));
                  dzdx.setLat(String.valueOf(gcj02ToBD09[1]));
                }
            }
            dzdx.setCsbh(result.getCfcsbh());
            dzdx.setCsmc(result.getCfcsmc());
            SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc())?hzlBen.getZdmc():"") + (StringUtils.isNotBlank(hzlBen.getCkmc())?hzlBen.getCkmc():""));
        }
    }
    /**
     * 初始化控件
     */
    public void initControl() {
        // The coupon and passenger rows share the fragment's onClick dispatcher with every other
        // clickable row.
        meet_man.setOnClickListener(this);
        meet_coupon.setOnClickListener(this);
        // The VIP container is visible only in B2G mode, matching the fragment that onCreateView
        // adds there.
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            SetViewUtils.setVisible(send_plane_vip_layout, true);
        }else{
            SetViewUtils.setVisible(send_plane_vip_layout, false);
        }
        send_plane_car_time_rly.setOnClickListener(this);
        plane_num_rly.setOnClickListener(this);
        plane_num_clear.setOnClickListener(this);
        send_plane_address_lly.setOnClickListener(this);
        send_plane_query_btn.setOnClickListener(this);
        send_plane_query_person_layout.setOnClickListener(this);
        send_plane_where_go_lly.setOnClickListener(this);
        query_person_layout.setOnClickListener(this);
    }

    /**
     * 页面返回处理
     **/
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every branch except the login return needs data. A null Intent, such as from a cancelled
        // screen, changes nothing.
        if (data != null) {
            switch (requestCode) {
                case JUMP_CHOOSE_PERSON://乘车人
                    @SuppressWarnings("unchecked")
                    List<Contact> contacts = (List<Contact>) data.getSerializableExtra("contacts");
                    if (contacts != null) {
                        // The chosen contacts go into SpecialCache, where the query checks and
                        // formatRequest read entry 0, and the host activity is told when it is
                        // RentCarSpecialCarSearchActivity.
                        SpecialCache.getInstance().setChoosesContact(contacts);
                        if (getActivity() instanceof RentCarSpecialCarSearchActivity) {
                            ((RentCarSpecialCarSearchActivity)getActivity()).sysChoosePerson();
                        }
                    }
                    break;
                case CARTYPE:
                    // A chosen coupon shows the passenger row and hides the trip rows until a
                    // passenger is chosen, and turns the coupon arrow into a clear icon.
                    bean= (MemberBean) data.getExtras().get("bean");
                    if(bean!=null){
                        String name = bean.getCoupon_name();
                        meet_man.setVisibility(View.VISIBLE);
                        tvCoupon.setText(""+name);
                        showManView(false);
                        doCleanShwo(imgCoupon,true);
                    }
                    break;
                case MEETCODE:
                    // A chosen passenger is shown as two fields joined by a space, the trip rows
                    // come back, and the passenger arrow becomes a clear icon.
                    manInfo = (CarPassengerInfo) data.getExtras().getSerializable("manInfo");
                    if(manInfo!=null){
                        tvMan.setText(manInfo.getJp_cjr()+" "+manInfo.getTkno());
                        showManView(true);
                        doCleanShwo(imgMan,true);
                    }
                    break;
                case ADDRESS_SEND:
                    // The returned POI becomes both goPoi and dzdx, so later refreshNearbySite
                    // calls no longer replace the pickup point.
                    HotelPoi hotelPoi = (HotelPoi) data.getSerializableExtra("POI");
                    if (hotelPoi != null) {
                        goPoi = hotelPoi;
                        dzdx = goPoi.changeToDzdx();
                        SetViewUtils.setView(send_plane_select_tv, hotelPoi.getPnm());
                    }
                    break;

                case AIRPORT_GROUND:
                    // The picked terminal replaces hzlBen. When both it and dzdx have a city code
                    // and the codes differ, each text is prefixed with its city name and "-", for
                    // example "<city>-<terminal><hall>"; in every other case the plain names are
                    // shown.
                    hzlBen= (HzlBen) data.getSerializableExtra("hzldx");
                    if (dzdx != null) {
                        if (StringUtils.isNotBlank(dzdx.getCsbh())&&StringUtils.isNotBlank(hzlBen.getCsbh())) {
                            if (!hzlBen.getCsbh().equals(dzdx.getCsbh())) {
                                SetViewUtils.setView(send_plane_area_select_tv, hzlBen.getZdcs() + "-" + (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                                SetViewUtils.setView(send_plane_select_tv, dzdx.getCsmc() + "-" + dzdx.getDz());
                            }else{
                                SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                                if (dzdx != null) {
                                    SetViewUtils.setView(send_plane_select_tv, dzdx.getDz());
                                }
                            }
                        }else{
                            SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                            if (dzdx != null) {
                                SetViewUtils.setView(send_plane_select_tv, dzdx.getDz());
                            }
                        }
                    } else {
                        SetViewUtils.setView(send_plane_area_select_tv, (StringUtils.isNotBlank(hzlBen.getZdmc()) ? hzlBen.getZdmc() : "") + (StringUtils.isNotBlank(hzlBen.getCkmc()) ? hzlBen.getCkmc() : ""));
                    }
                    break;
                case CHOOSE_DATE:
                    String choose = data.getStringExtra("CHOOSE_DATE");
                    // Picking the same day only redraws the date. A new day moves the child's time
                    // onto it, keeping the part after the space: "D 09:30" becomes chooseday + "
                    // 09:30".
                    if (!chooseday.equals(choose)){
                        chooseday=choose;
                        if (StringUtils.isNotBlank(useCarTimeFragment.current)) {
                            String[] str = useCarTimeFragment.current.split(" ");
                            useCarTimeFragment.current = chooseday + " " + str[1];
                            useCarTimeFragment.refreshShow(useCarTimeFragment.current);
                        }
                        // A new day also drops the flight: dynamic becomes an empty object and the
                        // flight text is cleared, so formatRequest, which checks the text first,
                        // sends no flight number.
                        dynamic = new DynamicQuickBen();
                        SetViewUtils.setView(tv_meet_plane_select_num,"");
                    }
                    refreshchoosedateviewShow();
                    break;

            }
        }
        // Runs whatever data holds, so returning from the login screen always asks the host
        // activity to redo its logged-in request.
        if (LOGIN_CHOOSE_PERSON == requestCode) {
            ((RentCarSpecialCarSearchActivity)getActivity()).loginedRequ();
        }
    }
    private boolean checkInUseCarTime() {
        // Blank flight text passes, and only manually typed numbers are checked. Any "*" is
        // removed first. For example "AB*123" becomes "AB123": five characters pass the length
        // check, "AB" must be a known code in the flight city cache, and "123" must be all digits.
        if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString())) {
            if (isManualInput) {
                String plane = tv_meet_plane_select_num.getText().toString();
                if (plane.contains("*")) {
                    plane = plane.replace("*", "");
                }
                // Fewer than five characters are rejected before the substring calls, which keeps
                // both two-character slices in range.
                if (plane.length() < 5) {
                    ToastUtils.Toast_default("您输入的航班号格式不正确");
                    return false;
                }
                String compcode = plane.substring(0, 2);
                String airComp = CacheFlightCityCompose.getInstance().getAirComp(compcode);
                if (StringUtils.isBlank(airComp)) {
                    ToastUtils.Toast_default("您输入的航班号格式不正确");
                    return false;
                }
                String code = plane.substring(2, plane.length());
                boolean digit = CheckColumn.isDigit(code);
                if (!digit) {
                    ToastUtils.Toast_default("您输入的航班号格式不正确");
                    return false;
                }
            }
        }
        return true;
    }
    private void formatRequest(){
        // The request object is shared through SpecialCache and reused across searches; cleanData
        // runs first so nothing from an earlier search stays in fields this method leaves unset.
        SearchCarProductListRequest searchCarProductListRequest = cache.getSearchCarProductListRequest();
        searchCarProductListRequest.cleanData();
        if(travelInfo != null){
            searchCarProductListRequest.setClsx(travelInfo.getTravelitems());
        }
        // The service type "100002" is the same value passed to the terminal picker and to
        // getTripStandard.
        searchCarProductListRequest.setJslx("100002");
        searchCarProductListRequest.setYcsj(useCarTimeFragment.current);
        if (dzdx != null) {
            // Cfjd/Cfwd take dzdx's Gdlon/Gdlat and Mdjd/Mdwd take hzlBen's Zdgdjd/Zdgdwd; these
            // four strings are what onClick parses for the distance check.
            searchCarProductListRequest.setCfjd(dzdx.getGdlon());
            searchCarProductListRequest.setCfwd(dzdx.getGdlat());
            searchCarProductListRequest.setCfcs(dzdx.getCsbh());
            searchCarProductListRequest.setQyid(dzdx.getQybm());
            searchCarProductListRequest.setJsfwsfd(dzdx.getDbm());
            searchCarProductListRequest.setCfxxdz(dzdx.getDz());
            searchCarProductListRequest.setCfd_bd_x(dzdx.getLon());
            searchCarProductListRequest.setCfd_bd_y(dzdx.getLat());
        }
        // A null hall name adds nothing, so the destination text is the terminal name alone.
        if (hzlBen != null) {
            searchCarProductListRequest.setJsfwmdd(hzlBen.getZdmc() + (hzlBen.getCkmc() == null ? "" : hzlBen.getCkmc()));
            searchCarProductListRequest.setMdcs(hzlBen.getCsbh());
            searchCarProductListRequest.setMdjd(hzlBen.getZdgdjd());
            searchCarProductListRequest.setMdwd(hzlBen.getZdgdwd());
            searchCarProductListRequest.setZddh(hzlBen.getZdbh());
            searchCarProductListRequest.setCzkdh(hzlBen.getCkdh());
            searchCarProductListRequest.setDdxxdz((StringUtils.isNotBlank(hzlBen.getZdmc())?hzlBen.getZdmc():"") + (hzlBen.getCkmc()==null?"":hzlBen.getCkmc()));
            searchCarProductListRequest.setMdd_bd_x(hzlBen.getZdjd());
            searchCarProductListRequest.setMdd_bd_y(hzlBen.getZdwd());
        }
        // Reads the first contact, so the SpecialCache contact list must hold at least one entry
        // by the time this runs.
        searchCarProductListRequest.setCkid(SpecialCache.getInstance().getChoosesContact().get(0).getEmpId());
        // Flight number order: typed text in manual-input mode, else the looked-up flight, else
        // flightno when non-blank. Blank flight text sends none.
        if (StringUtils.isNotBlank(tv_meet_plane_select_num.getText().toString())) {
            if (isManualInput) {
                searchCarProductListRequest.setHbcch(tv_meet_plane_select_num.getText().toString());
            } else {
                if (dynamic != null) {
                    searchCarProductListRequest.setHbcch(dynamic.getHbh());
                } else {
                    if (StringUtils.isNotBlank(flightno)) {
                        searchCarProductListRequest.setHbcch(flightno);
                    }
                }
            }
        }
    }
    /**
     * The no-argument form is the one the framework uses to recreate the fragment; it leaves the
     * pager null and pos 0.
     */
    public SendAirportFragment() {
    }

    /**
     * Keeps the pager and position so onCreateView can register the created view with the pager at
     * that position.
     */
    @SuppressLint("ValidFragment")
    public SendAirportFragment(ViewPagerForScrollView viewPagerForScrollView, int pos) {
        this();
        this.viewPagerForScrollView = viewPagerForScrollView;
        this.pos = pos;
    }

    public void loadData() {
        // Shows the tip text, which the layout otherwise keeps in whatever state it was inflated
        // with.
        send_plane_tip_tv.setVisibility(View.VISIBLE);
    }
    public void refreshChoosePerson(Contact item) {
        // A null contact is ignored and the previous passenger stays. The phone, when present, is
        // appended after two spaces as formatted by CommonlyLogic.formatPhonejiamiShow.
        if (item!=null) {
            this.item=item;
            StringBuilder builder=new StringBuilder();
            builder.append(item.getName());
            if (StringUtils.isNotBlank(item.getPhone())) {
                builder.append("  "+ CommonlyLogic.formatPhonejiamiShow(item.getPhone()));
            }
            SetViewUtils.setView(send_plane_query_person, builder.toString());
        }
    }
    public void refreshTripStandardshow() {
        // Shows the first entry's Clbz from the cached trip standard; nothing changes while no
        // standard has been cached.
        if (CacheB2GData.tripStandardResponse != null) {
            SetViewUtils.setVisible(travel_starand_lly, true);
            SetViewUtils.setView(travel_starand_tv, CacheB2GData.tripStandardResponse.getGkjh().get(0).getClbz());
        }
    }
}
