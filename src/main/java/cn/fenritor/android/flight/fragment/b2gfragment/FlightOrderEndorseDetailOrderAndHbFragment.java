/*
 * Renders one ticket-change order: its summary block plus its original and new flight segments,
 * each into its own container. After onCreateView injects the views, the host calls
 * refreshFragmentData. That method clears both containers, stores the order for later click
 * handlers, fills the order-number block through initOrderNumberView, and inflates one card per
 * segment through initOldOrNewHbViewShow, then adds coupon views. New-segment cards get a grid of
 * action buttons; the fare-rule button and the card's refund/change strip both turn the segment's
 * rule list into a popup held in a static field. When an international order has no new segments,
 * a notice with a dialable service phone number appears instead.
 */
package cn.fenritor.android.flight.fragment.b2gfragment;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightOrderEndorseDetailActivity;
import cn.fenritor.android.flight.adapter.FlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FilghtTicketListingInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailTgqResInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTicketDetailResInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetChangeOrderBaseInfo;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.utils.Dhc_Vip_Cabin_popwg;
import cn.fenritor.android.flight.utils.FlightUtils;
import cn.fenritor.android.flight.view.EndorseAddCoupon;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightOrderEndorseDetailOrderAndHbFragment extends BaseFragment {
    /**
     * Container for the single order-number block; refreshFragmentData empties it on each call
     * before adding a fresh one.
     */
    @ViewInject(R.id.flighorderdetail_ordernumberlineral)
    LinearLayout ordernumberlineral;

    /**
     * Receives the old-segment cards, the "新航程信息" header, the new-segment cards and any coupon
     * views, in that order.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineral)
    LinearLayout hbdetaillineral;

    /**
     * Title above the segment list; it is set to "原航程信息" only when old segments exist.
     */
    @ViewInject(R.id.flighorderdetail_hbdetaillineraltitle)
    TextView gohbdetaillineraltitle;

    /**
     * Notice shown only in the international branch with no new segments; it is left untouched
     * otherwise.
     */
    @ViewInject(R.id.flighorderdetail_internationalnotice)
    TextView internationalnotice;
    /*解析单行程订单信息*/
    private FlightGetChangeOrderByNumRes parseendorseorderJson;
    /**
     * Static, so it holds the popup instance from getInstance() across all cards and fragment
     * instances; each fare-rule click reassigns it before configuring and showing it.
     */
    private static Dhc_Vip_Cabin_popwg vip_cabin_popwg;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.flightorderdetailorderandhbfragment_layout, container, false);
        // Binds every @ViewInject field to this view, so refreshFragmentData must not run before
        // onCreateView or the container fields are still null.
        x.view().inject(this, view);
        return view;
    }


    /*初始化行程信息*/
    public void refreshFragmentData(FlightGetChangeOrderByNumRes ordernumberandhbinfoinfo) {
        // Clearing both containers first lets the host call this method again with a new order
        // without stacking duplicate cards.
        if (ordernumberlineral.getChildCount() > 0) {
            ordernumberlineral.removeAllViews();
        }
        if (hbdetaillineral.getChildCount() > 0) {
            hbdetaillineral.removeAllViews();
        }
        // Stored before any card is built, because the button-grid click handler reads this field
        // later to pass the whole order to the shared jump logic.
        parseendorseorderJson = ordernumberandhbinfoinfo;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ordernumber_layout, null);
        initOrderNumberView(ordernumberandhbinfoinfo, view);
        ordernumberlineral.addView(view);
        // yhcjh holds the original segments and xhcjh the new ones; either may be null or empty,
        // and each is checked separately.
        List<FlightRefundNewAndOldHbInfo> flightOldHbInfoList = ordernumberandhbinfoinfo.getYhcjh();
        List<FlightRefundNewAndOldHbInfo> flightNewHbInfoList = ordernumberandhbinfoinfo.getXhcjh();
        if (flightOldHbInfoList != null && !flightOldHbInfoList.isEmpty()) {
            SetViewUtils.setView(gohbdetaillineraltitle, "原航程信息");
            for (int i = 0; i < flightOldHbInfoList.size(); i++) {
                FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = flightOldHbInfoList.get(i);
                // Old segments use the cabin-info layout without a button grid, which matches
                // isformer = true below, so no grid lookup happens for them.
                View sharingview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
                LinearLayout mlll = (LinearLayout) sharingview.findViewById(R.id.lll);
                View cabininfoview = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout, null);
                mlll.addView(cabininfoview);
                initOldOrNewHbViewShow(sharingview, flightRefundNewAndOldHbInfo, true);
                hbdetaillineral.addView(sharingview);
            }
            //添加旧的优惠券
            if (ordernumberandhbinfoinfo != null) {
                // Old coupons go after all old cards, so they sit above the new-segment header
                // added next.
                View view2 = EndorseAddCoupon.addAllOldCouponView(getActivity(),ordernumberandhbinfoinfo);
                if(view2!=null){
                    hbdetaillineral.addView(view2);
                }
            }
        }
        // This header is added whether or not new segments exist, so the new section always has a
        // title.
        View newhblayout = LayoutInflater.from(getActivity()).inflate(R.layout.flighorderdetail_hbdetaillineraltitle_layout, null);
        TextView newhbTextView = (TextView) newhblayout.findViewById(R.id.flighorderdetail_hbdetaillineraltitle);
        SetViewUtils.setView(newhbTextView, "新航程信息");
        newhbTextView.setBackgroundColor(getResources().getColor(R.color.pale_grey_bg));
        hbdetaillineral.addView(newhblayout);
        if (flightNewHbInfoList != null && !flightNewHbInfoList.isEmpty()) {
            for (int i = 0; i < flightNewHbInfoList.size(); i++) {
                FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo = flightNewHbInfoList.get(i);
                View sharingview = LayoutInflater.from(getActivity()).inflate(R.layout.flight_detailinfo_sharing_new, null);
                LinearLayout ll = (LinearLayout) sharingview.findViewById(R.id.lll);
                // The gridbutton variant of the cabin layout is used here because
                // initOldOrNewHbViewShow with isformer = false looks up
                // flight_info_sharing_gridbuttonview and fills it.
                View cabininfoview = LayoutInflater.from(getActivity()).inflate(R.layout.orderdetail_cabininfo_lineral_layout_gridbutton, null);
                ll.addView(cabininfoview);
                initOldOrNewHbViewShow(sharingview, flightRefundNewAndOldHbInfo, false);
                hbdetaillineral.addView(sharingview);
            }
            //添加新优惠券
            if (ordernumberandhbinfoinfo != null) {
                View view2 = EndorseAddCoupon.addAllNewCouponView(getActivity(),ordernumberandhbinfoinfo);
                if(view2!=null){
                    hbdetaillineral.addView(view2);
                }
            }
        }else{
            // Reached only when the new-segment list is null or empty; the notice then appears
            // only for international orders, using the global flag in CacheFlightCommonData.
            if(CacheFlightCommonData.flightisinternational){
                internationalnotice.setVisibility(View.VISIBLE);
                StringBuffer stringBuffer = new StringBuffer();
                String pio="";
                // An absent stored phone becomes an empty string, so the concatenation and the
                // span below still work; the notice then ends with "客服电话:)".
                if(TextUtils.isEmpty(SharedPreferencesUtils.get(PropertiesUtil.PHONE))){
                    pio="";
                }else{
                    pio=SharedPreferencesUtils.get(PropertiesUtil.PHONE);
                }
                stringBuffer.append("  您的改签申请已经提交成功,请及时联系客服人员确定您要改签的航程.(客服电话:"+pio+")");
                SpannableString spannableString = new SpannableString(stringBuffer.toString());
                // Offset 40 is the length of the fixed prefix up to and including "客服电话:" (2
                // spaces, 31 text characters and the punctuation), so the underline covers exactly
                // the phone digits. With pio empty the span is zero-length at index 40.
                spannableString.setSpan(new UnderlineSpan(),40,pio.length()+40,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                internationalnotice.setText(spannableString);
                internationalnotice.setMovementMethod(LinkMovementMethod.getInstance());
                // Copied into a final local so the anonymous listener can capture it.
                final String phone = pio;
                internationalnotice.setOnClickListener(new View.OnClickListener() {
          @Override
          @SensorsDataInstrumented
          public void onClick(View v) {
            MethodInfo.onClickEventEnter(v, FlightOrderEndorseDetailOrderAndHbFragment.class);
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // place the call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phone));
            startActivity(intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            MethodInfo.onClickEventEnd();
          }
        });
        }
    }
}

    /*加载单行程订单信息*/
    private void initOrderNumberView(FlightGetChangeOrderByNumRes ordernumberandhbinfoinfo, View view) {
        // Every label is looked up in the inflated ordernumber_layout view passed in, not in the
        // fragment root.
        TextView orderstatustv = (TextView) view.findViewById(R.id.flightorderdetail_orderstatus_tv);
        TextView ordernumbertv = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber);
        TextView orderstatus = (TextView) view.findViewById(R.id.flightorderdetail_orderstatus);
        TextView orderstatus_shenpi = (TextView) view.findViewById(R.id.flightorderdetail_shenpistatus);
        TextView orderstatusygys = (TextView) view.findViewById(R.id.flightorderdetail_orderstatusygys);
        TextView ydsjtv = (TextView) view.findViewById(R.id.flightorderdetail_ydsjtv);
        TextView ydsj = (TextView) view.findViewById(R.id.flightorderdetail_ydsj);
        TextView ordernumber_ygys = (TextView) view.findViewById(R.id.flightorderdetail_ordernumber_ygys);
        //订单号码
        SetViewUtils.setView(ordernumbertv, ordernumberandhbinfoinfo.getOrn());
        FlightGetChangeOrderBaseInfo jbxx = ordernumberandhbinfoinfo.getJbxx();
        if (jbxx != null) {
            // Status and application time are filled only when jbxx is present; without it, only
            // the order number is shown.
            SetViewUtils.setView(orderstatus, jbxx.getDdzt());

            String spzt = jbxx.getSpzt();//审批状态
            String cllx = jbxx.getCllx();//处理类型
            // The business or private tag is shown only in B2G travel mode; in other modes
            // ordernumber_ygys keeps its layout default.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                // cllx "1" marks business travel and also appends the approval status after a "|"
                // when present, e.g. spzt "已审批" shows "|已审批". Any other cllx value, including
                // null, is labelled private.
                if ("1".equals(cllx)) {
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因公");
                    if (!TextUtils.isEmpty(spzt)) {
                        SetViewUtils.setView(orderstatus_shenpi, "|" + spzt);
                    }
                } else {
                    ordernumber_ygys.setVisibility(View.VISIBLE);
                    ordernumber_ygys.setText("因私");
                }
            }
            //申请时间
            SetViewUtils.setView(ydsjtv, "申请时间:");
            SetViewUtils.setView(ydsj, jbxx.getSqsj());
            SetViewUtils.setView(orderstatustv, "改签状态:");
        }
    }

    /**
     * 加载原航程或新航程信息
     * @param sharingview  一个条航程显示控件
     * @param flightRefundNewAndOldHbInfo 航程信息
     * @param isformer 是否原航程（原航程不显示按钮组）
     */
    private void initOldOrNewHbViewShow(View sharingview, FlightRefundNewAndOldHbInfo flightRefundNewAndOldHbInfo, boolean isformer) {
        TextView tv_newday = (TextView) sharingview.findViewById(R.id.tv_newday);
        ImageView imgairlogo = (ImageView) sharingview.findViewById(R.id.flight_info_sharing_airlogo);//航空图标
        TextView aircompany = (TextView) sharingview.findViewById(R.id.flight_info_sharing_aircompany);//航空公司
        TextView hbh = (TextView) sharingview.findViewById(R.id.flight_info_sharing_hbh);
        TextView cabindh = (TextView) sharingview.findViewById(R.id.flight_info_sharing_cabindh);
        TextView airtype = (TextView) sharingview.findViewById(R.id.flight_info_sharing_airtype);
        TextView flight_info_sharing_date = (TextView) sharingview.findViewById(R.id.flight_info_sharing_date);
        RelativeLayout build_layout = (RelativeLayout) sharingview.findViewById(R.id.flight_info_sharing_build_layout);
        TextView fltstop_tv = (TextView) sharingview.findViewById(R.id.flight_info_sharing_stoping_info);

        TextView runairpot = (TextView) sharingview.findViewById(R.id.flight_info_sharing_depart_airport);//出发机场
        TextView runtime = (TextView) sharingview.findViewById(R.id.flight_info_sharing_depart_time);

        TextView depart_date = (TextView) sharingview.findViewById(R.id.flight_info_sharing_depart_date);//出发
        TextView arriveairpot = (TextView) sharingview.findViewById(R.id.flight_info_sharing_arrive_airport_tv);//目的地机场
        TextView arrivetime = (TextView) sharingview.findViewById(R.id.flight_info_sharing_arrive_time);
        TextView arrive_date = (TextView) sharingview.findViewById(R.id.flight_info_sharing_arrive_date);//到达
        LinearLayout sharing_tgq_layout = (LinearLayout) sharingview.findViewById(R.id.flight_info_sharing_tgq_layout);//退改签

        // Stop information is always hidden on these cards.
        fltstop_tv.setVisibility(View.GONE);
        //改签没有底部
        LinearLayout bottem_layout = (LinearLayout) sharingview.findViewById(R.id.ll_bottom);
        if (bottem_layout != null) {
            bottem_layout.setVisibility(View.GONE);
        }
        // Only new segments get the button grid. The list is built in a fixed order, and click
        // positions index straight into it, so the adapter and the listener must share this same
        // list.
        if (!isformer) {
            ScrollViewForGridView mGridButtonView = (ScrollViewForGridView) sharingview.findViewById(R.id.flight_info_sharing_gridbuttonview);//按钮展示
            final List<String> buttons = new ArrayList<>();
            String sfgzhbdt = flightRefundNewAndOldHbInfo.getSfgzhbdt();
            String jj = flightRefundNewAndOldHbInfo.getJj();
            String sj = flightRefundNewAndOldHbInfo.getSj();
            String sfkzj = flightRefundNewAndOldHbInfo.getSfkzj();
            if ("1".equals(sfgzhbdt)) {
                buttons.add("航班动态");
            }
            String cfsj = flightRefundNewAndOldHbInfo.getCfsj();
            String today = VeDate.getStringDateShort();
            try {
                // Product code "0300" gates the hotel button. If this check throws, the catch
                // below skips the sights button as well, and building resumes at pick-up.
                if (CacheData.isOpenCurrentProduct("0300")) {//判断是否有酒店信息
                    buttons.add("目的地酒店");
                }
                String ddjc = flightRefundNewAndOldHbInfo.getDdjc();
                boolean isGj = false;
                // A failed city lookup, for example an unknown code returning null, is swallowed
                // and leaves isGj false, so the sights button may still be added.
                try {
                    if (!TextUtils.isEmpty(ddjc)) {
                        String gngj = CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getGngj();
                        // A gngj of "0" marks the destination as international, which suppresses
                        // the sights button gated by product "0800".
                        isGj = "0".equals(gngj);//国际
                    }
                } catch (Exception e) {
                }

                if (CacheData.isOpenCurrentProduct("0800") && isGj == false) {//判断是否有门票信息
                    buttons.add("目的地景点");
                }
            } catch (Exception e) {
            }


            // Each of the next flags adds its button only when it equals "1"; null or any other
            // value leaves it out.
            if ("1".equals(jj)) {
                buttons.add("接机");
            }
            if ("1".equals(sj)) {
                buttons.add("送机");
            }

            if ("1".equals(sfkzj)) {
                buttons.add("在线值机");
            }

            // The same switch also controls the visibility of the refund/change strip further
            // down.
            if (FlightCommonLogic.isShowFlightTgqXs()) {
                buttons.add("退改签说明");
            }
          mGridButtonView.setAdapter(new FlightOrderDetailGnGridViewAdapter(getActivity(), buttons));
            mGridButtonView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
              @Override
              @SensorsDataInstrumented
              public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, FlightOrderEndorseDetailOrderAndHbFragment.class);
                // Each button opens the feature it names; the fare-rule button opens the fare-rule
                // popup below.
                String buttonname = buttons.get(position);
                // Every button except the fare-rule one is routed by its label text, along with
                // the stored order and this segment, so label strings here and in
                // FlightOrderCommonLogic must match.
                if (!"退改签说明".equals(buttonname)) {
                  FlightOrderCommonLogic.getInstance().jumpOrderEndorsedetailToOtherGn(buttonname, getActivity(), parseendorseorderJson, flightRefundNewAndOldHbInfo);
                  SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                  MethodInfo.onItemClickEnd();
                  return;
                }

                // Builds the popup's input from the segment's rule list. "退改费" is renamed "退票规定"
                // and "同期改签费" is renamed "改签规定", keeping their rule items. For "行李规定" only the
                // first item's description becomes the baggage text. All other entries are
                // dropped, so an empty or missing list yields a popup with no rules.
                FilghtTicketListingInfo filghtTicketListingInfo = new FilghtTicketListingInfo();
                FlightTicketDetailResInfo cabinInfo = new FlightTicketDetailResInfo();
                List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<>();
                if (flightRefundNewAndOldHbInfo != null && flightRefundNewAndOldHbInfo.getTgqxljh() != null && flightRefundNewAndOldHbInfo.getTgqxljh().size() > 0) {

                  List<FlightOrderDetailTgqResInfo> tgqxljh = flightRefundNewAndOldHbInfo.getTgqxljh();
                  for (FlightOrderDetailTgqResInfo d : tgqxljh) {
                    FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = new FlightOrderDetailTgqResInfo();
                    if ("退改费".equals(d.getGdmc())) {
                      flightOrderDetailTgqResInfo.setGdmc("退票规定");
                      flightOrderDetailTgqResInfo.setGzjh(d.getGzjh());
                      rgas.add(flightOrderDetailTgqResInfo);

                    } else if ("同期改签费".equals(d.getGdmc())) {
                      flightOrderDetailTgqResInfo.setGdmc("改签规定");
                      flightOrderDetailTgqResInfo.setGzjh(d.getGzjh());
                      rgas.add(flightOrderDetailTgqResInfo);
                    }
                    if ("行李规定".equals(d.getGdmc())) {
                      if (d.getGzjh() != null && d.getGzjh().size() > 0) {
                        filghtTicketListingInfo.setXlgd(d.getGzjh().get(0).getGzms());
                      }
                    }
                  }
                }

                cabinInfo.setRgas(rgas);
                filghtTicketListingInfo.setCwdx(cabinInfo);

                // Configures the shared singleton. Both callbacks just dismiss it, and init must
                // precede initPop and showPop.
                vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
                vip_cabin_popwg.setData(
                        new ArrayList<>(), filghtTicketListingInfo, null, null, 0, 3, null);
                // The host activity is taken from a static field on
                // FlightOrderEndorseDetailActivity rather than getActivity().
                vip_cabin_popwg.init(FlightOrderEndorseDetailActivity.flightOrderEndorseDetailActivity, new View.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FlightOrderEndorseDetailOrderAndHbFragment.class);
                    vip_cabin_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                  }
                }, new View.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FlightOrderEndorseDetailOrderAndHbFragment.class);
                    vip_cabin_popwg.disPop();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                  }
                });
                vip_cabin_popwg.initPop();
                vip_cabin_popwg.showPop();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
              }
            });
        }
        // The cabin code is shown with "舱" appended, e.g. "Y" becomes "Y舱"; when it is empty the
        // view keeps its layout visibility.
        String cwbh = flightRefundNewAndOldHbInfo.getCwbh();
        if (!TextUtils.isEmpty(cwbh)) {
            cabindh.setVisibility(View.VISIBLE);
            SetViewUtils.setView(cabindh, cwbh + "舱");//舱位代号
        }

        //退改签
        if (sharing_tgq_layout != null) {
            try {
                if (FlightCommonLogic.isShowFlightTgqXs()) {//是否展示退改签
                    sharing_tgq_layout.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE rather than GONE keeps the strip's space, so the card layout does
                    // not shift.
                    sharing_tgq_layout.setVisibility(View.INVISIBLE);
                }
                sharing_tgq_layout.setOnClickListener(new View.OnClickListener() {
                  @Override
                  @SensorsDataInstrumented
                  public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, FlightOrderEndorseDetailOrderAndHbFragment.class);
                    // International orders show plain text: the segment's tgqsm, or a fixed
                    // fallback when it is empty. Domestic orders use the structured rule popup
                    // when a rule list exists.
                    if (CacheFlightCommonData.flightisinternational) {
                      List<FlightDialogNoticeInfo> flightDialogNoticeInfos = new ArrayList<>();
                      FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                      flightDialogNoticeInfo.setTitle("退改签说明:");
                      if (TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getTgqsm())) {
                        flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
                      } else {
                        flightDialogNoticeInfo.setContent(flightRefundNewAndOldHbInfo.getTgqsm());
                      }
                      flightDialogNoticeInfos.add(flightDialogNoticeInfo);
                      FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", flightDialogNoticeInfos);

                    } else {

                      if (flightRefundNewAndOldHbInfo.getTgqxljh() != null && !flightRefundNewAndOldHbInfo.getTgqxljh().isEmpty()) {
                        // Same conversion as the grid's fare-rule button: renamed refund and
                        // change entries plus the first baggage description.
                        FilghtTicketListingInfo filghtTicketListingInfo = new FilghtTicketListingInfo();
                        FlightTicketDetailResInfo cabinInfo = new FlightTicketDetailResInfo();
                        List<FlightOrderDetailTgqResInfo> rgas = new ArrayList<>();

                        if (flightRefundNewAndOldHbInfo != null && flightRefundNewAndOldHbInfo.getTgqxljh() != null && flightRefundNewAndOldHbInfo.getTgqxljh().size() > 0) {
                          List<FlightOrderDetailTgqResInfo> tgqxljh = flightRefundNewAndOldHbInfo.getTgqxljh();
                          for (FlightOrderDetailTgqResInfo d : tgqxljh) {
                            FlightOrderDetailTgqResInfo flightOrderDetailTgqResInfo = new FlightOrderDetailTgqResInfo();
                            if ("退改费".equals(d.getGdmc())) {
                              flightOrderDetailTgqResInfo.setGdmc("退票规定");
                              flightOrderDetailTgqResInfo.setGzjh(d.getGzjh());
                              rgas.add(flightOrderDetailTgqResInfo);

                            } else if ("同期改签费".equals(d.getGdmc())) {
                              flightOrderDetailTgqResInfo.setGdmc("改签规定");
                              flightOrderDetailTgqResInfo.setGzjh(d.getGzjh());
                              rgas.add(flightOrderDetailTgqResInfo);
                            }
                            if ("行李规定".equals(d.getGdmc())) {
                              if (d.getGzjh() != null && d.getGzjh().size() > 0) {
                                filghtTicketListingInfo.setXlgd(d.getGzjh().get(0).getGzms());
                              }
                            }
                          }
                        }
                        cabinInfo.setRgas(rgas);
                        filghtTicketListingInfo.setCwdx(cabinInfo);
                        vip_cabin_popwg = Dhc_Vip_Cabin_popwg.getInstance();
                        vip_cabin_popwg.setData(new ArrayList<>(), filghtTicketListingInfo, null, null, 0, 3, null);
                        vip_cabin_popwg.init(
                                FlightOrderEndorseDetailActivity.flightOrderEndorseDetailActivity, new View.OnClickListener() {
                          @Override
                          @SensorsDataInstrumented
                          public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, FlightOrderEndorseDetailOrderAndHbFragment.class);
                            vip_cabin_popwg.disPop();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                          }
                        }, new View.OnClickListener() {
                          @Override
                          @SensorsDataInstrumented
                          public void onClick(View view) {
                            MethodInfo.onClickEventEnter(view, FlightOrderEndorseDetailOrderAndHbFragment.class);
                            vip_cabin_popwg.disPop();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            MethodInfo.onClickEventEnd();
                          }
                        });
                        vip_cabin_popwg.initPop();
                        vip_cabin_popwg.showPop();
                      } else {
                        // A domestic segment with no rule list falls back to the fixed text
                        // dialog.
                        List<FlightDialogNoticeInfo> flightDialogNoticeInfos = new ArrayList<>();
                        FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
                        flightDialogNoticeInfo.setTitle("退改签说明:");
                        flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
                        flightDialogNoticeInfos.add(flightDialogNoticeInfo);
                        FlightCommonLogic.createNoticeInfoDialog(getActivity(), "提示", flightDialogNoticeInfos);
                      }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                  }
                });
            } catch (Exception e) {
            }
        }


        // A null or empty airline code becomes "" so the toLowerCase call below cannot fail. The
        // lowercase form selects the logo, while the original code is used for the name lookup.
        String hkgs = flightRefundNewAndOldHbInfo.getHkgs();//航空公司
        if (TextUtils.isEmpty(hkgs)) {
            hkgs = "";
        } else {
            hkgs = flightRefundNewAndOldHbInfo.getHkgs();
        }
        String hkgsLower = hkgs.toLowerCase();
        SetViewUtils.set_img_icon_flight(getActivity(), imgairlogo, hkgsLower);
        CacheFlightCityCompose cacheFlightCityCompose = CacheFlightCityCompose.getInstance();
        SetViewUtils.setView(aircompany, cacheFlightCityCompose.getAirComp(hkgs));
        //航班号
        SetViewUtils.setView(hbh, flightRefundNewAndOldHbInfo.getHbh());
        // Always prefixed with "机型", so a missing type shows just that word.
        SetViewUtils.setView(airtype, "机型" + (TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getJx()) ? "" : flightRefundNewAndOldHbInfo.getJx()));
        String departuredate = flightRefundNewAndOldHbInfo.getCfsj();
        if (StringUtils.isNotBlank(departuredate)) {
            try {

                // Expects cfsj as "date time". Its first four characters plus "年" give the year
                // label, and a shorter string is caught and leaves the label unchanged.
                SetViewUtils.setView(flight_info_sharing_date, departuredate.substring(0, 4) + "年");
            } catch (Exception e) {

            }
            // The part after the first space is the time. For "08:30:00" the length is 8, so it is
            // cut to "08:30"; "08:30" is kept as it is.
            String time = departuredate.split(" ")[1];//出发时间
            if (!TextUtils.isEmpty(time)) {
                if (time.length() > 5) {
                    SetViewUtils.setView(runtime, time.substring(0, 5));//出发时间
                } else {
                    SetViewUtils.setView(runtime, time);//出发时间
                }
            }
            // The date part before the space is formatted with the shared CacheData.formattime
            // pattern and the flag set used for both departure and arrival.
            SetViewUtils.setView(depart_date, FlightUtils.getInstance().formatDateShwo(departuredate.split(" ")[0], CacheData.formattime, false, true, false, false));//出发
        }


        // Airport display name plus the cfhzl text appended directly, or nothing when that is
        // empty; the arrival line does the same with ddhzl.
        SetViewUtils.setView(runairpot, FlightCommonLogic.getCabinjcNameShow(flightRefundNewAndOldHbInfo.getCfjc()) + (TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getCfhzl()) ? "" : flightRefundNewAndOldHbInfo.getCfhzl()));
        SetViewUtils.setView(arriveairpot, FlightCommonLogic.getCabinjcNameShow(flightRefundNewAndOldHbInfo.getDdjc()) + (TextUtils.isEmpty(flightRefundNewAndOldHbInfo.getDdhzl()) ? "" : flightRefundNewAndOldHbInfo.getDdhzl()));

        String destinationdate = flightRefundNewAndOldHbInfo.getDdsj();
        if (StringUtils.isNotBlank(destinationdate)) {
            // A time like "21:40+1" splits on "+" into "21:40" and "1" and is rejoined as
            // "21:40+1". Without "+", the first five characters are used.
            if (StringUtils.isNotBlank(destinationdate.split(" ")[1])) {
                String[] split = destinationdate.split(" ")[1].split("\\+");
                if (split != null && split.length > 1) {
                    SetViewUtils.setView(arrivetime, split[0] + "+" + split[1]);
                } else {
                    SetViewUtils.setView(arrivetime, destinationdate.split(" ")[1].substring(0, 5));//达到时间
                }
            }
            SetViewUtils.setView(arrive_date, FlightUtils.getInstance().formatDateShwo(destinationdate.split(" ")[0], CacheData.formattime, false, true, false, false));//到达
        }
        // Runs after the block above and writes arrivetime again, so for any non-blank ddsj the
        // text that remains is everything from the first space onward, leading space included.
        String taketime = flightRefundNewAndOldHbInfo.getDdsj();

        if (StringUtils.isNotBlank(taketime)) {
            taketime = taketime.substring(taketime.indexOf(" "));
            String nextDay = flightRefundNewAndOldHbInfo.getNextDay();
            // A nextDay other than blank or "0" shows a badge such as "+1" for "1"; otherwise the
            // badge is hidden.
            if (StringUtils.isNotBlank(nextDay) && !nextDay.equals("0")) {
                SetViewUtils.setView(arrivetime, taketime);
                tv_newday.setVisibility(View.VISIBLE);
                tv_newday.setText("+" + nextDay);
            } else {
                tv_newday.setVisibility(View.GONE);
                SetViewUtils.setView(arrivetime, taketime);
            }
        }
    }

    /**
     * 添加背景压暗效果内容的背景色
     */
    private void addBackGroundContentDark(final View view) {
        // Darkens a card by laying a tinted cover image over its bordered area, using views from
        // the flight_voyage_sharing layout.
        final ImageView flight_voyage_sharing_cover = (ImageView) view.findViewById(R.id.flight_voyage_sharing_cover);
        final LinearLayout flight_voyage_sharing_brder_layout = (LinearLayout) view.findViewById(R.id.flight_voyage_sharing_brder_layout);
        flight_voyage_sharing_cover.setVisibility(View.VISIBLE);
        // The border's size is known only after layout, so the cover is sized in a global-layout
        // callback.
        flight_voyage_sharing_brder_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // Removing the listener first makes the resize run once rather than on every later
                // layout pass.
                flight_voyage_sharing_brder_layout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout.LayoutParams relayoutParams = new RelativeLayout.LayoutParams(flight_voyage_sharing_brder_layout.getWidth(), flight_voyage_sharing_brder_layout.getHeight());
                Log.e("1", view.getWidth() + "----------------" + view.getHeight());

                flight_voyage_sharing_cover.setLayoutParams(relayoutParams);
                // MULTIPLY with opaque mid-grey scales each colour channel of the cover down,
                // which gives the darkened look.
                flight_voyage_sharing_cover.setColorFilter(0xff888888, PorterDuff.Mode.MULTIPLY);
                flight_voyage_sharing_cover.setBackgroundResource(R.mipmap.test_tm_bg);
            }

        });
    }
}
