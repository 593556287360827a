/*
 * Fills a flight order detail screen with an order header and one block per flight segment,
 * choosing a domestic or an international layout from the static
 * CacheFlightCommonData.flightisinternational flag. refreshHbFragmentData is the entry point and
 * needs the injected views from onCreateView. It clears the containers, builds the header through
 * initOrderNumberView and then adds the segment views. For each domestic segment,
 * initCheckinAndHbLineral chains two requests, getCouponNum and then isShowCar, before it fills
 * that segment's button grid. The chain writes couponNum, jjname and sjname, and the grid callback
 * reads them. The static vip_cabin_popwg holds the fare-rule popup that either the fare-rule text
 * or the fare-rule grid button opens.
 */
package cn.fenritor.android.flight.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.GpOrderDetailActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.activity.JSWebActivity;
import cn.fenritor.android.flight.adapter.FlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.international.FlightInternationalOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.international.FlightOrderDetailGjHcInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.request.ShowCarRequest;
import cn.fenritor.android.flight.response.ShowCarResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.GpPersonActivity;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Holds no order data of its own: each refreshHbFragmentData call rebuilds every child view from
 * the response it is given.
 */
public class GpFlightOrderDetailOrderAndHbFragment extends BaseFragment{
    /**
     * Static, so every instance shares it. Each fare-rule tap replaces it with
     * Dhc_Vip_Cabin_popwg.getInstance() before it is filled and shown.
     */
    private static Dhc_Vip_Cabin_popwg vip_cabin_popwg;
    private View allview;

    /**
     * Container for domestic segment cards; it is emptied at the start of each refresh so repeated
     * refreshes do not stack cards.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;
    /**
     * Holds the single order-number header view built by initOrderNumberView.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;
    /**
     * International container: it gets one block holding every leg, followed by one cabin row.
     */
    @ViewInject(R.id.flighorderdetail_hbdetailInternationLineral)
    LinearLayout hbdetailInternationLineral;
    /**
     * Shown on the domestic path and hidden on the international one; internationBackground is
     * always set the opposite way.
     */
    @ViewInject(R.id.domesticBackground)
    ImageView domesticBackground;
    @ViewInject(R.id.internationBackground)
    ImageView internationBackground;

    /**
     * Visible only when the order's isGp is "0" and at least one passenger has a non-empty
     * GrantInfoJh list; tapping it opens GpPersonActivity.
     */
    @ViewInject(R.id.gp_order_detail_img)
    ImageView gp_order_detail_img;
    /**
     * Pickup button label. isShowCar swaps this and sjname for prefixed labels, and no shown code
     * sets them back, so after one swap later refreshes of this instance keep the prefixed labels.
     */
    String jjname="接机";
    String sjname="送机";
    /**
     * Starts at 0, so if the count is never parsed isShowCar keeps the plain labels.
     */
    int couponNum = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment's container attaches the returned
        // view itself.
        allview=inflater.inflate(R.layout.gpflightorderdetailorderandhbfragment_layout, group,false);
        // Must run before refreshHbFragmentData, which dereferences the injected containers and
        // image.
        x.view().inject(this, allview);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Nothing is filled here; the screen stays empty until refreshHbFragmentData is called.
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * 功能:查询优惠券总数
     */
    private void getCouponNum(final CallBackListener backListener) {
        // First step of the chain. It asks for the member's coupons with fixed filter codes,
        // starting at 1 with a page size of 20. A success, a non-success reply and an HTTP failure
        // each go on to isShowCar, which then calls backListener.
        MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
        request.setPxfs("1");
        request.setZt("0");
        request.setKjlx("999");
        request.setCplx("1");
        request.setCount(20);
        request.setStart(1);
        // apptraveltype is inherited from BaseFragment and picks the request target for both
        // requests in the chain.
        RequestForJson requestForJson = new RequestForJson(apptraveltype);
        new ProgressDialog(getActivity(), false, true).startNetWork(requestForJson.queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                MemberCentTicketListResponse response = PraseUtils.parseJson(result, MemberCentTicketListResponse.class);
                // If the response succeeds but the count field is blank, or parsing throws,
                // couponNum keeps its earlier value and isShowCar still runs, so the row's
                // button grid is still built.
                if (response.isSuccess()) {
                    Log.e("---queryMemberCoupons--", result + "");
                    if (StringUtils.isNotBlank(response.getTotalCount())) {
                        try {
                            // For example a total of "3" sets couponNum to 3, while non-numeric
                            // text throws NumberFormatException, which the catch below absorbs.
                            couponNum = Integer.parseInt(response.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    isShowCar(backListener);
                } else {
                    isShowCar(backListener);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String result, ProgressDialog progressDialog) {
                isShowCar(backListener);
            }
        });
    }

    /**
     * 功能:用车，接送机开关
     */
    private void isShowCar(final CallBackListener backListener) {
        // Second step of the chain: it fetches the car-service switch. Each outcome, success or
        // not, ends with backListener.callback(), so the segment's buttons are still built when
        // this request fails.
        ShowCarRequest request = new ShowCarRequest();
        RequestForJson requestForJson = new RequestForJson(apptraveltype);
        new ProgressDialog(getActivity(), false, true).startNetWork(requestForJson.isShowCar(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                ShowCarResponse response = PraseUtils.parseJson(result, ShowCarResponse.class);
                if (response.isSuccess()) {
                    String isShow = response.getIsShow();
                    Log.e("--total--", couponNum + "");
                    Log.e("--isShow--", isShow + "");
                    // Both conditions are needed. For example, isShow "1" with couponNum 0 keeps
                    // the plain labels, and only isShow "1" with couponNum 2 switches them.
                    if (!TextUtils.isEmpty(isShow) && isShow.equals("1") && couponNum > 0) {
                        jjname="易慧接机";
                        sjname="易慧送机";
                    }
                    backListener.callback();
                } else {
                    backListener.callback();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String result, ProgressDialog progressDialog) {
                backListener.callback();
            }
        });
    }

    /**
     * No-argument hook that lets initCheckinAndHbLineral delay building its buttons until both
     * chained requests have finished.
     */
    private interface CallBackListener {
        void callback();
    }

    public void refreshHbFragmentData(final FlightGetOrderInfoByNoResponse response, FlightGetOrderInfoByNoResponse response2) {
        // All three containers are cleared first because this method may run several times on the
        // same views.
        if (ordernumberlineral.getChildCount()>0){
            ordernumberlineral.removeAllViews();
        }
        if (hbdetaillineral.getChildCount()>0){
            hbdetaillineral.removeAllViews();
        }
        if (hbdetailInternationLineral.getChildCount()>0){
            hbdetailInternationLineral.removeAllViews();
        }
        // Inflated with a null parent and added right after it is filled, so the header is the
        // only child of ordernumberlineral.
        View ordernumberview = LayoutInflater.from(getActivity()).inflate(R.layout.gpordernumber_layout, null);
        initOrderNumberView(response, ordernumberview);
        ordernumberlineral.addView(ordernumberview);
        // Becomes true at the first passenger whose GrantInfoJh is non-empty; null passengers and
        // null lists are skipped.
        boolean b=false;
        if (response.getCjrjh()!=null&&response.getCjrjh().size()>0){
            for (FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo:response.getCjrjh()){
                if (flightOrderDetailPassengerInfo!=null&&flightOrderDetailPassengerInfo.getGrantInfoJh()!=null
                        &&flightOrderDetailPassengerInfo.getGrantInfoJh().size()>0){
                    b=true;
                    break;
                }
            }
        }
        // The response is serialized with Gson when the image is tapped and passed to
        // GpPersonActivity as the "goresponse" extra.
        gp_order_detail_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), GpPersonActivity.class);
                intent.putExtra("goresponse",new Gson().toJson(response));
                startActivity(intent);
            }
        });
        // A null jbxx or any isGp other than "0" hides the image.
        if (response.getJbxx() != null && "0".equals(response.getJbxx().getIsGp())){
            gp_order_detail_img.setVisibility(View.VISIBLE);
        }else {
            gp_order_detail_img.setVisibility(View.GONE);
        }

        // Overrides the check above: with isGp "0" but no passenger grant info, the image still
        // ends up GONE.
        if (!b){
            gp_order_detail_img.setVisibility(View.GONE);
        }
        // The static flag decides which container is shown and which layout family is inflated;
        // the same flag also controls internationVoyage in the header.
        if (!CacheFlightCommonData.flightisinternational) {
            hbdetailInternationLineral.setVisibility(View.GONE);
            hbdetaillineral.setVisibility(View.VISIBLE);
            List<FlightOrderDetailHbInfo> hbjh = response.getHdjh();
            if (hbjh!=null&&hbjh.size()>0) {
                // One card per segment. The button layout is added into the card's R.id.lll before
                // the card is filled, so lookups on itemview also search the added buttons.
                for (int hbfor = 0; hbfor < hbjh.size(); hbfor++) {
                    View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.gpflight_detailinfo_sharing_new, null);
                    LinearLayout linearLayout = (LinearLayout) itemview.findViewById(R.id.lll);
                    View gridButtonView = LayoutInflater.from(getActivity()).inflate(R.layout.gporderdetail_cabininfo_lineral_layout_gridbutton, null);
                    linearLayout.addView(gridButtonView);
                    FlightOrderDetailHbInfo flightOrderDetailHbInfo = hbjh.get(hbfor);
                    FlightCommonLogic.flight_info_viewgp(itemview, flightOrderDetailHbInfo, getActivity(),response);
                    // Each call starts its own coupon and car-switch requests, so an order with 3
                    // segments sends 6 requests.
                    initCheckinAndHbLineral(itemview, flightOrderDetailHbInfo, response);
                    hbdetaillineral.addView(itemview);
                }
            }
            domesticBackground.setVisibility(View.VISIBLE);
            internationBackground.setVisibility(View.GONE);
        }else{
            hbdetaillineral.setVisibility(View.GONE);
            hbdetailInternationLineral.setVisibility(View.VISIBLE);
            final List<FlightInternationalOrderDetailHbInfo> hbinfos = response.getGjhcxx().getGjhcjh();
            if (hbinfos != null && !hbinfos.isEmpty()) {
                LinearLayout alllineral = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_layout, null);
                LinearLayout detaiviewshow_layout_lineral = (LinearLayout) alllineral.findViewById(R.id.internationaldetaiviewshow_layout_lineral);
                // With travel type 2 only the first two legs are shown, labelled outbound and
                // return, so a third leg gets no row. Any other type shows every leg with an empty
                // label.
                if (CacheFlightCommonData.orderdetailflighttravle_type == 2) {
                    FlightInternationalOrderDetailHbInfo internationaldetailhbInfo = hbinfos.get(0);
                    final View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                    initInternationalOrderDetailHbViewShow(internationaldetailhbInfo, itemview, "去程");
                    detaiviewshow_layout_lineral.addView(itemview);
                    if (hbinfos.size() > 1) {
                        FlightInternationalOrderDetailHbInfo internationaldetailhbInfo1 = hbinfos.get(1);
                        View itemview1 = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                        initInternationalOrderDetailHbViewShow(internationaldetailhbInfo1, itemview1, "回程");
                        detaiviewshow_layout_lineral.addView(itemview1);
                    }
                } else {
                    for (int hbfor = 0; hbfor < hbinfos.size(); hbfor++) {
                        FlightInternationalOrderDetailHbInfo internationaldetailhbInfo = hbinfos.get(hbfor);
                        View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderedithbinfo_liem_layout, null);
                        initInternationalOrderDetailHbViewShow(internationaldetailhbInfo, itemview, "");
                        detaiviewshow_layout_lineral.addView(itemview);
                    }
                }
                hbdetailInternationLineral.addView(alllineral);
                // Copies the group's Crjtx onto every leg. The tap handler below reads this same
                // hbinfos list, so the details dialog sees the copied value.
                if (hbinfos != null && !hbinfos.isEmpty()) {
                    for (int i = 0; i < hbinfos.size(); i++) {
                        FlightInternationalOrderDetailHbInfo detailhbInfo = hbinfos.get(i);
                        detailhbInfo.setCrjtx(response.getGjhcxx().getCrjtx());
                    }
                }
                // Tapping anywhere on the legs block opens a title-less dialog that lists the full
                // details of all legs.
                alllineral.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialog customDialog = new CustomDialog(getActivity());
                        View view = LayoutInflater.from(getActivity()).inflate(R.layout.flightcabinlisthbdetailfragment_layout_scroolview, null);
                        LinearLayout lineral = (LinearLayout) view.findViewById(R.id.flightcabinlisthbdetailfragment_layout_scroolview_addlineral);//查看航班详情
                        FlightCommonLogic.refreshInternationalHbOrderDetailViewShow(hbinfos, getActivity(), lineral);
                        customDialog.setCustomView(view);
                        customDialog.setTitleGone();
                        customDialog.setType(1);
                        customDialog.showDialog();
                    }
                });
                // The cabin row is added only when at least one leg exists, after the legs block.
                View itemview = LayoutInflater.from(getActivity()).inflate(R.layout.flightinternationalorderdetailcabininfo_liem_layout, null);
                initcabininfo_liem_layoutView(itemview, response.getGjhcxx());
                hbdetailInternationLineral.addView(itemview);
            }
            domesticBackground.setVisibility(View.GONE);
            internationBackground.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the cabin class name. The fare-rule link builds its rule list from the international
     * fare response when tapped.
     */
    private void initcabininfo_liem_layoutView(View view, final FlightOrderDetailGjHcInfo gjhcxx) {
        TextView flightinternationalordereditcabininfo_liem_layout_cabinname = (TextView) view.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_cabinname);
        SetViewUtils.setView(flightinternationalordereditcabininfo_liem_layout_cabinname, gjhcxx.getCwdjmc());
        TextView flightinternationalordereditcabininfo_liem_layout_tgqsm = (TextView) view.findViewById(R.id.flightinternationalordereditcabininfo_liem_layout_tgqsm);
        flightinternationalordereditcabininfo_liem_layout_tgqsm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<FlightOrderDetailTgqResInfo> internationalInfos = FlightCommonLogic.getInternationalInfos(gjhcxx.getFlightInternationalTgqResponse());
                // The fallback notice is passed only when no rules were found; otherwise an empty
                // message goes with the list.
                FlightCommonLogic.createFlightTgqPopwindow(internationalInfos, internationalInfos.isEmpty() ? "退改签以航司客规为准，详情请联系航空公司或客服" : "", null, null, null, getActivity());
            }
        });
    }

    private void initInternationalOrderDetailHbViewShow(FlightInternationalOrderDetailHbInfo internationaldetailhbInfo, View itemview, String qc) {
        TextView detaiviewshow_layout_hbsj = (TextView) itemview.findViewById(R.id.internationaldetaiviewshow_layout_hbsj);
        TextView detaiviewshow_layout_hblx = (TextView) itemview.findViewById(R.id.internationaldetaiviewshow_layout_hblx);
        TextView detaiviewshow_layout_startcity = (TextView) itemview.findViewById(R.id.internationaldetaiviewshow_layout_startcity);
        TextView detaiviewshow_layout_arrivecitycity = (TextView) itemview.findViewById(R.id.internationaldetaiviewshow_layout_arrivecitycity);
        TextView detaiviewshow_layout_taketime = (TextView) itemview.findViewById(R.id.internationaldetaiviewshow_layout_taketime);
        // Only the text before the first space is formatted. For example, a "<date> <time>" value
        // keeps just the date part for VeDate.getHotelDate.
        String cfsj = internationaldetailhbInfo.getCfrq();
        if (!TextUtils.isEmpty(cfsj)) {
            String[] strings = cfsj.split(" ");
            String s = VeDate.getHotelDate(strings[0], true);
            SetViewUtils.setView(detaiviewshow_layout_hbsj, s);
        }
        // INVISIBLE rather than GONE, so rows without an outbound or return label keep the same
        // alignment as labelled rows.
        if (TextUtils.isEmpty(qc)) {
            detaiviewshow_layout_hblx.setVisibility(View.INVISIBLE);
        } else {
            detaiviewshow_layout_hblx.setVisibility(View.VISIBLE);
            SetViewUtils.setView(detaiviewshow_layout_hblx, qc);
        }
        String cfcs = internationaldetailhbInfo.getCfcs();
        // Departure and arrival codes are resolved through the city cache; any exception during
        // the lookup leaves the city text empty.
        try {
            SetViewUtils.setView(detaiviewshow_layout_startcity, CacheFlightCityCompose.getInstance().getFlightCity(cfcs).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(detaiviewshow_layout_startcity, "");
        }
        String ddcs = internationaldetailhbInfo.getDdcs();
        try {
            SetViewUtils.setView(detaiviewshow_layout_arrivecitycity, CacheFlightCityCompose.getInstance().getFlightCity(ddcs).getCityName());
        } catch (Exception e) {
            SetViewUtils.setView(detaiviewshow_layout_arrivecitycity, "");
        }
        SetViewUtils.setView(detaiviewshow_layout_taketime, internationaldetailhbInfo.getFxsc());

    }

    /**
     * 初始化航班下方的按钮和退改签说明
     */
    private void initCheckinAndHbLineral(View itemview, final FlightOrderDetailHbInfo flightOrderDetailHbInfo, final FlightGetOrderInfoByNoResponse response) {
        // All views are looked up inside this segment's card, so each card gets its own listeners.
        final ScrollViewForGridView canclnchangelineral = (ScrollViewForGridView) itemview.findViewById(R.id.flight_info_sharing_gridbuttonview);
        final TextView flight_info_sharing_tkq = (TextView) itemview.findViewById(R.id.flight_info_sharing_tkq);
        final View line_view = itemview.findViewById(R.id.line);
        final TextView tv = (TextView) itemview.findViewById(R.id.gpcy);
        // Hidden by default and shown below only when isGp is "0"; a null response or jbxx leaves
        // it hidden.
        tv.setVisibility(View.GONE);
        // Html.fromHtml renders the second part of the prompt in red.
        tv.setText(Html.fromHtml("公务员机票验真，报销无忧! <font color='red'>马上去查验</font>"));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens JSWebActivity with a fixed check page passed as the "url" extra.
                Intent intent = new Intent(getContext(), JSWebActivity.class);
                String url="https://www.gpticket.org/ticketCheck/eletkt.action";
                intent.putExtra("url",url);
                getContext().startActivity(intent);
            }
        });

        if (response != null && response.getJbxx() != null) {
            if ("0".equals(response.getJbxx().getIsGp())) {
                tv.setVisibility(View.VISIBLE);
            }}

        // The grid and the fare-rule text get their content and listeners only inside this
        // callback, so both stay inert until the two requests finish.
        getCouponNum(new CallBackListener() {
            @Override
            public void callback() {
                Log.e("--callback---", "----");
                // The order of adds sets grid positions. For example, with product 0300 open, 0800
                // closed, jj "1", sj not "1" and fare rules shown, the list is hotel, rebook,
                // pickup, fare rule, and position 3 opens the fare popup.
                final List<String> list = new ArrayList<>();
                String sfkzj = flightOrderDetailHbInfo.getSfkzj();
                String sfgzhbdt = flightOrderDetailHbInfo.getSfgzhbdt();
                String jj = flightOrderDetailHbInfo.getJj();
                String sj = flightOrderDetailHbInfo.getSj();
                String cfsj = flightOrderDetailHbInfo.getCfsj();
                cfsj = VeDate.getStringDateShort();
                /*更多预订->计算需要加的*/
                try {
                    if (CacheData.isOpenCurrentProduct("0300")) {
                        list.add("目的地酒店");
                    }
                    String ddjc = flightOrderDetailHbInfo.getDdjc();
                    boolean aBoolean = false;
                    try {
                        // Attractions are skipped when the city cache's getGngj for ddjc is "0".
                        // If the lookup throws, aBoolean stays false and attractions are still
                        // added.
                        if (TextUtils.isEmpty(ddjc) == false && "0".equals(CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getGngj())) {
                            aBoolean = true;
                        }
                    } catch (Exception e) {

                    }
                    if (CacheData.isOpenCurrentProduct("0800")) {
                        if (aBoolean == false) {
                            list.add("目的地景点");
                        }
                    }
                } catch (Exception e) {
                }
                // Rebooking is added on every path, so the grid has at least one button.
                list.add("再次预定");
                if ("1".equals(jj)) {
                    // Uses jjname as it stands when the callback runs, so the prefixed label
                    // appears only if isShowCar switched it.
                    list.add(jjname);
                }
                if ("1".equals(sj)) {
                    list.add(sjname);
                }
                if (FlightCommonLogic.isShowFlightTgqXs()) {
                    list.add("退改签说明");
                }
                // The adapter and onItemClick share this list, and clicks are resolved by index
                // into it.
                FlightOrderDetailGnGridViewAdapter adapter = new FlightOrderDetailGnGridViewAdapter(getActivity(), list);
                canclnchangelineral.setAdapter(adapter);

                // Tapping the fare-rule text builds and shows the popup with
                // GPFlightOrderDetailActivity.gpflightOrderDetailActivity as its context, while
                // the grid path below passes getActivity().
                flight_info_sharing_tkq.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
                        FilghtTicketListingInfo filghtTicketListingInfo = new FilghtTicketListingInfo();
                        FlightTicketDetailResInfo cabinInfo = new FlightTicketDetailResInfo();
                        List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<>();
                        if (flightOrderDetailHbInfo != null && flightOrderDetailHbInfo.getTgqxljh() != null && flightOrderDetailHbInfo.getTgqxljh().size() > 0) {

                            for (FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo : flightOrderDetailHbInfo.getTgqxljh()) {
                                FlightOrderDetailTgqResInfo info = new FlightOrderDetailTgqResInfo();
                                // Only two rule names pass through, under new titles: "退改费"
                                // becomes "退票规定" and "同期改签费" becomes "改签规定". Other names are
                                // dropped from rgas.
                                if ("退改费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    info.setGdmc("退票规定");
                                    info.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                    rgas.add(info);
                                } else if ("同期改签费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    info.setGdmc("改签规定");
                                    info.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                    rgas.add(info);
                                }
                                // A separate check: for the baggage rule, the description of its
                                // first entry becomes Xlgd, and any later entries are not read.
                                if ("行李规定".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    List<FlightOrderDetailTgqResBean> gzjh = flightOrderDetailTgqResInfo.getGzjh();
                                    if (gzjh != null && gzjh.size() > 0) {
                                        filghtTicketListingInfo.setXlgd(gzjh.get(0).getGzms());
                                    }
                                }

                            }
                        }
                        cabinInfo.setRgas(rgas);
                        filghtTicketListingInfo.setCwdx(cabinInfo);
                        filghtTicketListingInfo.setHkgs(flightOrderDetailHbInfo.getHkgs());
                        // setData receives an empty list, the built listing, the numbers 0 and 4,
                        // and the passengers. initPop must run before showPop, and both close
                        // actions only dismiss the popup.
                        vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
                        vip_cabin_popwg.setData(new ArrayList<>(), filghtTicketListingInfo, null, null, 0, 4, cjrjh);
                        vip_cabin_popwg.init(GPFlightOrderDetailActivity.gpflightOrderDetailActivity,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vip_cabin_popwg.disPop();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vip_cabin_popwg.disPop();
                            }
                        });
                        vip_cabin_popwg.initPop();
                        vip_cabin_popwg.showPop();
                    }
                });
                canclnchangelineral.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Each button opens the feature it names; the fare-rule button opens the
                        // fare-rule popup below.
                        final String flighorderchannelinfo = list.get(position);
                        // Every button except the fare-rule one is routed by its label text,
                        // including the prefixed pickup and drop-off labels when they were
                        // switched.
                        if (!"退改签说明".equals(flighorderchannelinfo)) {
                            FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGn(flighorderchannelinfo, getActivity(), response, flightOrderDetailHbInfo);
                            return;
                        }
                        // Builds the same popup data as the fare-rule text handler above, from
                        // this segment's tgqxljh.
                        List<FlightOrderDetailPassengerInfo> cjrjh = response.getCjrjh();
                        FilghtTicketListingInfo filghtTicketListingInfo = new FilghtTicketListingInfo();
                        FlightTicketDetailResInfo cabinInfo = new FlightTicketDetailResInfo();
                        List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<>();
                        if (flightOrderDetailHbInfo != null && flightOrderDetailHbInfo.getTgqxljh() != null && flightOrderDetailHbInfo.getTgqxljh().size() > 0) {

                            for (FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo : flightOrderDetailHbInfo.getTgqxljh()) {
                                FlightOrderDetailTgqResInfo info = new FlightOrderDetailTgqResInfo();
                                if ("退改费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    info.setGdmc("退票规定");
                                    info.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                    rgas.add(info);
                                } else if ("同期改签费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    info.setGdmc("改签规定");
                                    info.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                    rgas.add(info);
                                }
                                if ("行李规定".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                    List<FlightOrderDetailTgqResBean> gzjh = flightOrderDetailTgqResInfo.getGzjh();
                                    if (gzjh != null && gzjh.size() > 0) {
                                        filghtTicketListingInfo.setXlgd(gzjh.get(0).getGzms());
                                    }
                                }

                            }
                        }
                        cabinInfo.setRgas(rgas);
                        filghtTicketListingInfo.setCwdx(cabinInfo);
                        filghtTicketListingInfo.setHkgs(flightOrderDetailHbInfo.getHkgs());
                        vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
                        vip_cabin_popwg.setData(new ArrayList<>(), filghtTicketListingInfo, null, null, 0, 4, cjrjh);
                        vip_cabin_popwg.init(getActivity(),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vip_cabin_popwg.disPop();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vip_cabin_popwg.disPop();
                            }
                        });
                        vip_cabin_popwg.initPop();
                        vip_cabin_popwg.showPop();
                    }
                });
            }
        });

    }

    /**
     * 功能:检查乘机人是否选择值机的乘机人
     *
     * @param cjrjh
     * @return 始终返回false，并提示选择乘机人
     */
    private boolean checkChooseCheckInPassengerData(List<FlightOrderDetailPassengerInfo> cjrjh) {
        if (cjrjh != null && cjrjh.size() > 0) {
            for (int i = 0; i < cjrjh.size(); i++) {
                FlightOrderDetailPassengerInfo info = cjrjh.get(i);
            }
        }
        ToastUtils.Toast_default("请选择需要值机的乘机人");
        return false;
    }

    /**
     * 初始化订单编号等信息
     */
    private void initOrderNumberView(FlightGetOrderInfoByNoResponse response, View view) {
        TextView flightorderdetail_ordernumber = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber);
        TextView flightorderdetail_orderstatus = (TextView) view.findViewById(R.id.flightorderdetail_orderstatus);
        TextView flightorderdetail_shenpistatus = (TextView) view.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView flightorderdetail_orderstatusygys = (TextView) view.findViewById(R.id.flightorderdetail_orderstatusygys);
        TextView flightorderdetail_ydsj = (TextView) view.findViewById(R.id.flightorderdetail_ydsj);
        TextView gpordernumbertv = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        TextView price = (TextView) view.findViewById(R.id.gp_order_detail_price);
        ImageView priceimg = (ImageView) view.findViewById(R.id.gp_order_detail_price_img);
        LinearLayout internationVoyage = (LinearLayout) view.findViewById(R.id.internationVoyage);

        // The price row opens the price breakdown only when the host activity is a
        // GpOrderDetailActivity; in any other host the tap does nothing.
        LinearLayout gp_order_price = (LinearLayout) view.findViewById(R.id.gp_order_price);
        //显示价格详情
        gp_order_price.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() instanceof GpOrderDetailActivity){
                    ((GpOrderDetailActivity)getActivity()).openprice();
                }
            }
        });
        FlightGetOrderBaseInfo jbxx = response.getJbxx();
        // With a null jbxx the price, status, order number and booking time keep their layout
        // defaults.
        if (jbxx != null) {

            String discountPrice = jbxx.getYfje();
            String orderPrice = jbxx.getDdje();
            // Shows the paid amount yfje unless it is zero, in which case it shows the order
            // amount ddje. For example, yfje "0" with ddje "850" shows "850", and yfje "720" shows
            // "720". If either value fails to parse, the price text stays unchanged.
            try{
                double v = Double.valueOf(orderPrice);
                double discountPriceValue = Double.valueOf(discountPrice);
                if (discountPriceValue != 0){
                    price.setText(discountPrice);
                }else {
                    price.setText(orderPrice);
                }
            }catch (Exception e){

            }

            //订单状态
            String sixinmiContact = jbxx.getDdzt();
            SetViewUtils.setView(flightorderdetail_orderstatus, sixinmiContact);

            String flightCode = response.getOrn();
            SetViewUtils.setView(flightorderdetail_ordernumber, flightCode);
            String shenPiFlag = jbxx.getSpzt();
            String cllx = jbxx.getCllx();
            // Only the B2G travel type gets a label. cllx "1" shows the official label and appends
            // a non-empty approval status after "|", and any other cllx, null included, shows the
            // private label.
            if ("B2G".equals(VeApplication.getAppTravelType())) {


                if ("1".equals(cllx)) {//1:因公 2.因私
                    gpordernumbertv.setVisibility(View.VISIBLE);
                    gpordernumbertv.setText("因公");
                    if (!TextUtils.isEmpty(shenPiFlag)) {
                        SetViewUtils.setView(flightorderdetail_shenpistatus, "|" + shenPiFlag);
                    }
                } else {
                    gpordernumbertv.setVisibility(View.VISIBLE);
                    gpordernumbertv.setText("因私");
                }
            }


            String appointTime = jbxx.getYdsj();
            SetViewUtils.setView(flightorderdetail_ydsj, appointTime);
        }
        // Follows the same static flag that refreshHbFragmentData uses to pick the segment layout.
        if (!CacheFlightCommonData.flightisinternational) {
            internationVoyage.setVisibility(View.GONE);
        } else {
            internationVoyage.setVisibility(View.VISIBLE);
        }
    }
}
