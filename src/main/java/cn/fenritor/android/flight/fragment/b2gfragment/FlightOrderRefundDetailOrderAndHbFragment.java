/*
 * Builds the order summary and flight cards for a refund detail screen from one
 * FlightGetRefundInfoByNoResponse. The host calls refreshFragmentData after the view exists; it
 * clears both containers, fills one order-number row through initOrderNumberView, then adds one
 * flight card per entry of getHdjh() through initHbDataViewShow. Each flight card also wires a
 * click on its refund/change area that opens either a text notice dialog or a Dhc_Vip_Cabin_popwg
 * popup, depending on CacheFlightCommonData.flightisinternational and whether the flight carries a
 * rule list.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.flight.activity.FlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单详情-订单信息，及订单编号
 */
public class FlightOrderRefundDetailOrderAndHbFragment extends BaseFragment {

    /**
     * Filled by x.view().inject in onCreateView, so refreshFragmentData must only run after the
     * view has been created; it receives one flight card per flight entry.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;
    /**
     * Also injected in onCreateView; holds exactly one order-number row after each refresh.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;
    /**
     * Static, so it is shared by every instance; it keeps the popup from
     * Dhc_Vip_Cabin_popwg.getInstance() so the dismiss listeners built in the click handler can
     * reach it.
     */
    private static Dhc_Vip_Cabin_popwg vip_cabin_popwg;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Binds the @ViewInject fields to views inside the inflated layout; until this runs both
        // containers are null.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Rebuilds everything from scratch on each call, so calling it again with a new response
     * replaces the old rows instead of stacking duplicates.
     */
    public void refreshFragmentData(FlightGetRefundInfoByNoResponse response) {
        if (ordernumberlineral.getChildCount() > 0) {
            ordernumberlineral.removeAllViews();
        }
        if (hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
        }
        // Inflated with a null parent, so the layout's own root layout params are not applied
        // before addView.
        View ordernumberview = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
        initOrderNumberView(ordernumberview, response);
        ordernumberlineral.addView(ordernumberview);

        List<FlightGetRefundHbInfoResponse> hbInfolist = response.getHdjh();
        // A null or empty flight list leaves the flight container empty while the order row is
        // still shown.
        if (hbInfolist != null && hbInfolist.size() > 0) {
            for (int i = 0; i < hbInfolist.size(); i++) {
                FlightGetRefundHbInfoResponse hbinfo = hbInfolist.get(i);
                View hbdetailingview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
                LinearLayout hbline_lineral = (LinearLayout) hbdetailingview.findViewById(R.id.lll);
                // The cabin row goes into the card's R.id.lll container before the card is filled,
                // so the lookups in initHbDataViewShow can find views from both layouts.
                View hbcabinview = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
                hbline_lineral.addView(hbcabinview);
                initHbDataViewShow(hbdetailingview, hbinfo);
                hbdetaillineral.addView(hbdetailingview);
            }
        }
    }

    // 初始化订单信息view
    private void initOrderNumberView(View view, FlightGetRefundInfoByNoResponse response) {
        TextView orderNumberview = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatusview = (TextView) view.findViewById(R.id.flightorderdetail_orderstatus);
        TextView shenpistatusview = (TextView) view.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView orderstatusvygysview = (TextView) view.findViewById(R.id.flightorderdetail_orderstatusygys);
        TextView ydsj_tv = (TextView) view.findViewById(R.id.flightorderdetail_ydsjtv);
        TextView ydsjview = (TextView) view.findViewById(R.id.flightorderdetail_ydsj);
        TextView order_number_ygys = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        TextView orderNumberStatus = (TextView) view.findViewById(R.id.flightorderdetail_orderstatus_tv);

        // The order number and the status label are set even when getJbxx() is null; only the
        // status, travel-type tag and application time depend on it.
        FlightGetRefundBaseInfo baseinfo = response.getJbxx();
        SetViewUtils.setView(orderNumberview, response.getOrn());
        SetViewUtils.setView(orderNumberStatus, "退单状态:");
        if (baseinfo != null) {
            SetViewUtils.setView(orderstatusview, baseinfo.getDdzt());
            String spzt = baseinfo.getSpzt();
            String cllx = baseinfo.getCllx();
            // The travel-type tag is set only for the B2G travel type; for any other type it is
            // left as the layout has it.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // Code "1" shows 因公 and, when non-empty, the approval status prefixed with "|",
                // e.g. spzt "已审批" shows "|已审批"; every other code, null included, shows 因私 and no
                // approval status.
                if ("1".equals(cllx)) {//公务类型
                    order_number_ygys.setVisibility(View.VISIBLE);
                    order_number_ygys.setText("因公");
                    if (!TextUtils.isEmpty(spzt)) {
                        SetViewUtils.setView(shenpistatusview, "|" + spzt);
                    }
                } else {//私人类型
                    order_number_ygys.setVisibility(View.VISIBLE);
                    order_number_ygys.setText("因私");
                }
            }
            SetViewUtils.setView(ydsj_tv, "申请时间:");
            SetViewUtils.setView(ydsjview, baseinfo.getSqsj());
        }
    }

    /**
     * Fills one flight card from hbinfo; departure and arrival strings are expected as a date
     * part, a space, then a time part.
     */
    private void initHbDataViewShow(View view, FlightGetRefundHbInfoResponse hbinfo) {
        TextView newdayview = (TextView) view.findViewById(R.id.tv_newday);
        ImageView flight_info_sharing_airlogoview = (ImageView) view.findViewById(R.id.flight_info_sharing_airlogo);
        TextView flight_info_sharing_aircompanyview = (TextView) view.findViewById(R.id.flight_info_sharing_aircompany);
        TextView flight_info_sharing_airhbhview = (TextView) view.findViewById(R.id.flight_info_sharing_hbh);
        TextView flight_info_sharing_airjxview = (TextView) view.findViewById(R.id.flight_info_sharing_airtype);
        TextView flight_info_sharing_dateview = (TextView) view.findViewById(R.id.flight_info_sharing_date);
        RelativeLayout flight_info_sharing_build_layout = (RelativeLayout) view.findViewById(R.id.flight_info_sharing_build_layout);
        TextView flight_info_sharing_stoping_infoview = (TextView) view.findViewById(R.id.flight_info_sharing_stoping_info);
        TextView flight_info_sharing_depart_airportview = (TextView) view.findViewById(R.id.flight_info_sharing_depart_airport);
        TextView flight_info_sharing_depart_timeview = (TextView) view.findViewById(R.id.flight_info_sharing_depart_time);
        TextView flight_info_sharing_depart_dateview = (TextView) view.findViewById(R.id.flight_info_sharing_depart_date);
        TextView flight_info_sharing_arrive_airportview = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_airport_tv);
        TextView flight_info_sharing_arrive_timeview = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView flight_info_sharing_arrive_dateview = (TextView) view.findViewById(R.id.flight_info_sharing_arrive_date);
        TextView flight_info_sharing_cabindhview = (TextView) view.findViewById(R.id.flight_info_sharing_cabindh);
        LinearLayout flight_info_sharing_tgq_layout = (LinearLayout) view.findViewById(R.id.flight_info_sharing_tgq_layout);


        // The stop-over line is hidden on every card here.
        flight_info_sharing_stoping_infoview.setVisibility(View.GONE);
        //航空公司  logo
        String hbcode = hbinfo.getHbh().replace("*", "").substring(0, 2);
        String sgFlightSuppliersLogo = hbcode.toLowerCase();
        SetViewUtils.set_img_icon_flight(getActivity(), flight_info_sharing_airlogoview, sgFlightSuppliersLogo);
        SetViewUtils.setView(flight_info_sharing_aircompanyview, CacheFlightCityCompose.getInstance().getAirComp(hbcode));
        //航班号
        SetViewUtils.setView(flight_info_sharing_airhbhview, hbinfo.getHbh());
        // The "机型" prefix is always shown, with an empty jx leaving just the prefix.
        SetViewUtils.setView(flight_info_sharing_airjxview, "机型" + (TextUtils.isEmpty(hbinfo.getJx()) ? "" : hbinfo.getJx()));

        String cfsj = hbinfo.getCfsj();
        // With no departure time the year, date and time views keep their layout defaults and
        // ll_bottom stays visible.
        if (StringUtils.isNotBlank(cfsj)) {
            String[] cfsj1 = cfsj.split(" ");
            LinearLayout ll_bottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
            ll_bottom.setVisibility(View.GONE);
            // Shows the first four characters of cfsj with 年 appended; a string shorter than four
            // characters throws here and is silently skipped, leaving the year view unchanged.
            try {
                SetViewUtils.setView(flight_info_sharing_dateview, cfsj.substring(0, 4) + "年");
            } catch (Exception e) {
            }
            // The date part is formatted by FlightUtils.formatDateShwo using CacheData.formattime;
            // the part after the first space is shown unchanged as the departure time.
            SetViewUtils.setView(flight_info_sharing_depart_dateview, FlightUtils.getInstance().formatDateShwo(cfsj1[0], CacheData.formattime, false, true, false, false));
            SetViewUtils.setView(flight_info_sharing_depart_timeview, cfsj1[1]);

        }
        String cwbh = hbinfo.getCwbh();
        // The cabin label is made visible only when cwbh is non-empty, e.g. "Y" shows "Y舱".
        if (!TextUtils.isEmpty(cwbh)) {
            flight_info_sharing_cabindhview.setVisibility(View.VISIBLE);
            SetViewUtils.setView(flight_info_sharing_cabindhview, cwbh + "舱");

        }
        // Read before the listener is set but used only for the airport names further down.
        String cfjc = hbinfo.getCfjc();
        String ddjc = hbinfo.getDdjc();
        // 退改签
        flight_info_sharing_tgq_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For international flights the dialog shows getTgqsm(), or a fixed fallback text
                // when it is empty, and returns before any rule list is looked at.
                if (CacheFlightCommonData.flightisinternational) {
                    List<FlightDialogNoticeInfo> flightDialogNoticeInfos = new ArrayList<>();
                    FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                    flightDialogNoticeInfo.setTitle("退改签说明:");
                    if (TextUtils.isEmpty(hbinfo.getTgqsm())) {
                        flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
                    } else {
                        flightDialogNoticeInfo.setContent(hbinfo.getTgqsm());
                    }
                    flightDialogNoticeInfos.add(flightDialogNoticeInfo);
                    FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", flightDialogNoticeInfos);
                    return;
                }

                // For other flights a non-empty rule list opens the cabin popup; a null or empty
                // list falls through to the fixed-text dialog below.
                if (hbinfo.getTgqxljh() != null && !hbinfo.getTgqxljh().isEmpty()) {
                    FilghtTicketListingInfo filghtTicketListingInfo = new FilghtTicketListingInfo();
                    FlightTicketDetailResInfo cabinInfo = new FlightTicketDetailResInfo();
                    List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<>();


                    if (hbinfo != null && hbinfo.getTgqxljh() != null && hbinfo.getTgqxljh().size() > 0) {
                        // Rebuilds the rules under display titles: 退改费 becomes 退票规定 and 同期改签费
                        // becomes 改签规定, each keeping its getGzjh() list; entries with any other
                        // name are left out of rgas.
                        for (FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo : hbinfo.getTgqxljh()) {
                            FlightOrderDetailTgqResInfo rga = new FlightOrderDetailTgqResInfo();
                            if ("退改费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                rga.setGdmc("退票规定");
                                rga.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                rgas.add(rga);
                            } else if ("同期改签费".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                rga.setGdmc("改签规定");
                                rga.setGzjh(flightOrderDetailTgqResInfo.getGzjh());
                                rgas.add(rga);
                            }
                            // For 行李规定 only the description of the first rule in its list is kept,
                            // as the listing's baggage text; an empty list leaves it unset.
                            if ("行李规定".equals(flightOrderDetailTgqResInfo.getGdmc())) {
                                if (flightOrderDetailTgqResInfo.getGzjh() != null && flightOrderDetailTgqResInfo.getGzjh().size() > 0) {
                                    filghtTicketListingInfo.setXlgd(flightOrderDetailTgqResInfo.getGzjh().get(0).getGzms());
                                }
                            }
                        }
                    }
                    // The popup reads the rules through the listing's cabin object, so both must
                    // be set before setData.
                    cabinInfo.setRgas(rgas);
                    filghtTicketListingInfo.setCwdx(cabinInfo);

                    vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
                    vip_cabin_popwg.setData(new ArrayList<>(), filghtTicketListingInfo,
                            null, null, 0, 3, null);
                    // Uses the refund detail activity's static reference as the host; both
                    // listeners only dismiss the popup.
                    vip_cabin_popwg.init(FlightOrderRefundDetailActivity.flightOrderRefundDetailActivity, new View.OnClickListener() {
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
                    // Builds the popup, then shows it, in that order, after setData and init have
                    // been given everything it displays.
                    vip_cabin_popwg.initPop();
                    vip_cabin_popwg.showPop();
                } else {

                    // Same fixed fallback text as the international branch when no rule list is
                    // available.
                    List<FlightDialogNoticeInfo> flightDialogNoticeInfos = new ArrayList<>();
                    FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                    flightDialogNoticeInfo.setTitle("退改签说明:");
                    flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
                    flightDialogNoticeInfos.add(flightDialogNoticeInfo);
                    FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", flightDialogNoticeInfos);
                }
            }
        });

        // The name comes from FlightCommonLogic.getCabinjcNameShow on the code read above, with
        // getCfhzl() (or getDdhzl() for arrival) appended when non-empty.
        SetViewUtils.setView(flight_info_sharing_depart_airportview, FlightCommonLogic.getCabinjcNameShow(cfjc) + (TextUtils.isEmpty(hbinfo.getCfhzl()) ? "" : hbinfo.getCfhzl()));
        SetViewUtils.setView(flight_info_sharing_arrive_airportview, FlightCommonLogic.getCabinjcNameShow(ddjc) + (TextUtils.isEmpty(hbinfo.getDdhzl()) ? "" : hbinfo.getDdhzl()));



        String ddsj = hbinfo.getDdsj();
        // With no arrival time the arrival date, time and next-day badge keep their layout
        // defaults.
        if (StringUtils.isNotBlank(ddsj)) {
            String[] ddsjs = ddsj.split(" ");
            // Splits the time on a literal "+": "08:30+1" gives ["08:30", "1"] and is rejoined as
            // "08:30+1", while "08:30" is shown as it is.
            String[] addDays = ddsjs[1].split("\\+");
            if (addDays != null && addDays.length > 1) {
                SetViewUtils.setView(flight_info_sharing_arrive_timeview, addDays[0] + "+" + addDays[1]);
            } else {
                SetViewUtils.setView(flight_info_sharing_arrive_timeview, ddsjs[1]);
            }

            // Formatted the same way as the departure date.
            SetViewUtils.setView(flight_info_sharing_arrive_dateview, FlightUtils.getInstance().formatDateShwo(ddsjs[0], CacheData.formattime, false, true, false, false));
        }
        // Replaces the arrival time set above with everything from the first space onward, leading
        // space included, e.g. a date followed by " 08:30" gives " 08:30".
        if (StringUtils.isNotBlank(hbinfo.getDdsj())) {
            String ddsj2 = hbinfo.getDdsj();
            String ddsj3 = ddsj2.substring(ddsj2.indexOf(" "));
            String nextday = hbinfo.getNextDay();
            // A non-blank next-day value other than "0" shows a badge such as "+1" for "1"; blank
            // or "0" hides the badge.
            if (StringUtils.isNotBlank(nextday) && !nextday.equals("0")) {

                SetViewUtils.setView(flight_info_sharing_arrive_timeview, ddsj3);
                newdayview.setVisibility(View.VISIBLE);
                newdayview.setText("+" + nextday);
            } else {
                newdayview.setVisibility(View.GONE);
                SetViewUtils.setView(flight_info_sharing_arrive_timeview, ddsj3);
            }
        }
    }
}
