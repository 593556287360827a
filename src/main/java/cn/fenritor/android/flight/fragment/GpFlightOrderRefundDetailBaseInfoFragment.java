/*
 * Fills the base-information tab of a flight refund order detail screen. onCreateView inflates the
 * layout, binds the @ViewInject fields through xUtils, and places nine child fragments into their
 * containers in one transaction. The host activity later passes the refund response to
 * refreshBaseFragmentViewShow, which hands parts of it to those children and hides sections that
 * have no data. Pulling the scroll view down asks the host activity to request the order again.
 * When the response has segments, two chained network calls (member coupons, then a car-service
 * flag) end in a callback that fills the action button grid for the first segment.
 */
package cn.fenritor.android.flight.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailPayInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.CommonPaymentInformationFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailApprovalFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailContactInfoFrament;
import cn.fenritor.android.commonly.fragment.GpOrderDetailDistributionFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailInsuranceFragment;
import cn.fenritor.android.commonly.fragment.GpOrderDetailTravelFragment;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.request.B2GRequest.GetOrderApprovalRecordsRequest;
import cn.fenritor.android.commonly.request.OrderDetailInsuranceRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.GpFlightOrderRefundDetailActivity;
import cn.fenritor.android.flight.adapter.GpFlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.entity.FlightGetRefundPayInfo;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.b2gfragment.GpFlightOrderRefundDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.b2gfragment.GpFlightOrderRefundDetailPassengerFragment;
import cn.fenritor.android.flight.fragment.newfragment.GpEndoreOrderActCouponFragment;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.request.ShowCarRequest;
import cn.fenritor.android.flight.response.ShowCarResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.request.MemberCentDiscountListRequest;
import cn.fenritor.android.index.response.MemberCentTicketListResponse;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 退票订单详情 基本信息fragment
 */
public class GpFlightOrderRefundDetailBaseInfoFragment extends BaseFragment {
    @ViewInject(R.id.flightorderrefunddetailactivity_orderandhblineral)
    LinearLayout rderandhblineral;
    /**
     * Each child fragment is created once, together with this fragment, and reused on every
     * refresh; onCreateView attaches it to its container.
     */
    GpFlightOrderRefundDetailOrderAndHbFragment orderAndHbFragment = new GpFlightOrderRefundDetailOrderAndHbFragment();
    @ViewInject(R.id.flightorderrefunddetailactivity_passengerlineral)
    LinearLayout passengerlineral;
    GpFlightOrderRefundDetailPassengerFragment passengerFragment = new GpFlightOrderRefundDetailPassengerFragment();
    @ViewInject(R.id.flightorderrefunddetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;
    GpOrderDetailContactInfoFrament contactInfoFragment = new GpOrderDetailContactInfoFrament();
    @ViewInject(R.id.ll_favorable)
    LinearLayout llFavorable;
    GpEndoreOrderActCouponFragment actFragment = new GpEndoreOrderActCouponFragment();

    @ViewInject(R.id.orderrefunddetail_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscroolview;
    public GpOrderDetailInsuranceFragment insuranceFragment = new GpOrderDetailInsuranceFragment();

    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    /**
     * Kept as a field and refilled with the order number and order type on each refresh before it
     * goes to insuranceFragment.
     */
    private OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
    public GpOrderDetailDistributionFragment distributionFragment = new GpOrderDetailDistributionFragment();
    private GpOrderDetailTravelFragment travelFragment = new GpOrderDetailTravelFragment();
    public GpOrderDetailApprovalFragment approvalFragment = new GpOrderDetailApprovalFragment();
    /**
     * Refilled on each refresh with the order number and a fixed type code, then passed to
     * approvalFragment.
     */
    private GetOrderApprovalRecordsRequest approvalRecordsRequest = new GetOrderApprovalRecordsRequest();
    @ViewInject(R.id.flightorderrefunddetailactivity_payinfolineral)
    LinearLayout payinfolineral;
    /**
     * Stays null until getinfo finds delivery info, and the delivery section is shown only when it
     * is set. Nothing in this class resets it to null, so a value from an earlier refresh carries
     * over.
     */
    private OrderDetailDistribution distribution;
    /**
     * One shared object that getinfo changes in place, so travelFragment always receives the same
     * instance.
     */
    private OrderDetailTravel detailtravel = new OrderDetailTravel();
    CommonPaymentInformationFragment informationson = new CommonPaymentInformationFragment();


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false keeps the inflated view detached, because the fragment manager adds the
        // returned view itself.
        View contentView = inflater.inflate(R.layout.gpflightorderrefunddetailbaseinfofragment_layout,container,false);
        // Must run before anything touches the annotated fields, which stay null until then.
        x.view().inject(this,contentView);
        // replace clears whatever a container already holds before adding the child, so the same
        // container never stacks two children.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.flightorderrefunddetailactivity_orderandhblineral,orderAndHbFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_passengerlineral,passengerFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_contactinfolineral,contactInfoFragment);
        transaction.replace(R.id.flightorderdetailactivity_sp, approvalFragment);
        transaction.replace(R.id.flightorderdetailactivity_cl,travelFragment);
        transaction.replace(R.id.flightorderdetailactivity_ps,distributionFragment);
        transaction.replace(R.id.flightorderdetailactivity_bx, insuranceFragment);
        transaction.replace(R.id.ll_favorable, actFragment);
        transaction.replace(R.id.flightorderrefunddetailactivity_payinfolineral, informationson);
        // commit only schedules the transaction. The children's views are created later on the
        // main thread, not before this method returns.
        transaction.commit();
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The cast requires the host to be GpFlightOrderRefundDetailActivity; any other host
        // throws ClassCastException on the first pull.
        pulltorefreshscroolview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                ((GpFlightOrderRefundDetailActivity)getActivity()).doRefundOrderInfoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Needs onCreateView to have run, because it calls setVisibility on injected views. It also
     * needs a non-null response, since getOrn and getJbxx are called on it without a check. Each
     * section is either refreshed from the response or hidden.
     */
    public void refreshBaseFragmentViewShow(FlightGetRefundInfoByNoResponse response){
        orderAndHbFragment.refreshFragmentData(response);
        passengerFragment.refreshFragment(response);
        // Must come before the distribution and travel branches below, because it fills
        // distribution and detailtravel.
        getinfo(response);
        insuranceRequest.setDdbh(response.getOrn());
        insuranceRequest.setDdlx(response.getJbxx().getDdlx());
        insuranceFragment.setInterface(orderDetailInsuranceInter);

        approvalRecordsRequest.setDdbh(response.getOrn());
        approvalRecordsRequest.setDdlx("01002");

        // The grid is built only when at least one segment exists, and it uses the first one.
        if (response.getHdjh() != null && response.getHdjh().size() > 0){
            initCheckinAndHbLineral(null,response);
        }

        List<FlightGetRefundDetailPassengerInfoResponse> getRefundDetailList = response.getCjrjh();
        // When the passenger list is null or empty, llFavorable keeps whatever visibility it
        // already had.
        if(getRefundDetailList != null && getRefundDetailList.size() > 0){//有优惠券时显示优惠信息
            boolean isTure = false;
            // A single passenger with any non-empty coupon list is enough. For example, with two
            // passengers where only the second has one active coupon, isTure becomes true and the
            // whole list is passed on.
            for (FlightGetRefundDetailPassengerInfoResponse ggi : getRefundDetailList) {
                if ((ggi.getCouponList() != null && ggi.getCouponList().size() > 0)
                        || (ggi.getActiveCoupon() != null && ggi.getActiveCoupon().size() > 0)
                        || (ggi.getDirectCouponList() != null && ggi.getDirectCouponList().size() > 0)) {
                    isTure = true;
                }
            }
            if (isTure) {
                actFragment.payBackDetailData(getRefundDetailList);
                llFavorable.setVisibility(View.VISIBLE);
            } else {
                llFavorable.setVisibility(View.GONE);
            }
        }
        FlightGetRefundBaseInfo baseinfo = response.getJbxx();
        // With no base info, the contact fragment is not refreshed and keeps its earlier data.
        if(baseinfo != null) {
            contactInfoFragment.refreshContactInfoFragmentData(baseinfo.getLxrxm(),baseinfo.getLxrdh(),baseinfo.getLxryx());
        }

        List<FlightGetRefundPayInfo> refundPayList = response.getTkxxjh();

        // A null or empty refund list hides the payment section.
        if (refundPayList == null || refundPayList.isEmpty()){
            payinfolineral.setVisibility(View.GONE);
        } else {
            List<CommonOrderDetailPayInfo> commonOrderDetailPayInfos = new ArrayList<CommonOrderDetailPayInfo>();

            // Converts each refund entry one to one, keeping the order.
            for (int i=0;i<refundPayList.size();i++){
                commonOrderDetailPayInfos.add(refundPayList.get(i).changeToCommonOrderDetailPayInfo());
            }
            informationson.refreshView(1,commonOrderDetailPayInfos);
        }

        if (insuranceFragment != null) {
            insuranceFragment.refreshView(insuranceRequest);
        } else {
            flightorderdetailactivity_bx.setVisibility(View.GONE);
        }



        // distribution is non-null only after getinfo has seen delivery info whose method is not
        // "无需配送".
        if (distributionFragment != null && distribution != null) {//配送信息
            distributionFragment.refreshView(distribution);
        } else {
            flightorderdetailactivity_ps.setVisibility(View.GONE);
        }


        // The travel section is shown only when the base info's cllx is exactly "1"; any other
        // value, including null, hides it.
        if (travelFragment != null && detailtravel != null && "1".equals(response.getJbxx().getCllx())) {//差旅信息
            travelFragment.refreshView(detailtravel);
        } else {
            flightorderdetailactivity_cl.setVisibility(View.GONE);
        }

        // Both operands are field instances created at construction, so the approval fragment
        // receives the request filled in above.
        if (approvalFragment != null && approvalRecordsRequest != null) {//审批记录
            approvalFragment.refreshView(approvalRecordsRequest);
        } else {
            flightorderdetailactivity_sp.setVisibility(View.GONE);
        }
    }


    /**
     * These four containers are hidden by refreshBaseFragmentViewShow when their section has
     * nothing to show.
     */
    @ViewInject(R.id.flightorderdetailactivity_sp)
    LinearLayout flightorderdetailactivity_sp;  //审批记录

    @ViewInject(R.id.flightorderdetailactivity_cl)
    LinearLayout flightorderdetailactivity_cl; //差旅

    @ViewInject(R.id.flightorderdetailactivity_ps)
    LinearLayout flightorderdetailactivity_ps;//配送


    @ViewInject(R.id.flightorderdetailactivity_bx)
    LinearLayout flightorderdetailactivity_bx;//保险

    /**
     * Copies travel details into detailtravel and delivery or invoice details into a new
     * distribution. A null response changes nothing.
     */
    private void getinfo(FlightGetRefundInfoByNoResponse response) {
        if (response != null) {
            // Travel details are copied only when the app's travel type is "B2G"; otherwise
            // detailtravel keeps its previous content.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                FlightOrderDetailTravelInfo clxx = response.getClxx();
                if (clxx != null) {
                    detailtravel.setClsx(clxx.getCcsx());
                    detailtravel.setQysph(clxx.getQysph());
                    detailtravel.setXmmc(clxx.getXmmc());
                    detailtravel.setWbyy(clxx.getWbyysm());
                    // Each passenger becomes one Contact carrying a one-element ZJDX list built
                    // from its zjlx and zjhm. Three passengers give three Contacts.
                    ArrayList<Contact> cols = new ArrayList<Contact>();
                    List<FlightGetRefundDetailPassengerInfoResponse> passengerList = response.getCjrjh();
                    if (passengerList != null && !passengerList.isEmpty()) {
                        for (int i = 0; i < passengerList.size(); i++) {
                            FlightGetRefundDetailPassengerInfoResponse detailPassengerInfo = passengerList.get(i);
                            Contact employeeInfo = new Contact();
                            employeeInfo.setName(detailPassengerInfo.getCjrxm());
                            employeeInfo.setEmpId(detailPassengerInfo.getCjrid());
                            employeeInfo.setPassengertype(detailPassengerInfo.getCjrlx());
                            ArrayList<ZJDX> idDocuments = new ArrayList<>();
                            ZJDX idDocument = new ZJDX();
                            idDocument.setZjlx(detailPassengerInfo.getZjlx());
                            idDocument.setZjhm(detailPassengerInfo.getZjhm());
                            idDocuments.add(idDocument);
                            employeeInfo.setZjjh(idDocuments);
                            employeeInfo.setPhone(detailPassengerInfo.getCjrsj());
                            employeeInfo.setWbsx(detailPassengerInfo.getWbsxdm());
                            employeeInfo.setWbsxmc(detailPassengerInfo.getWbsxsm());
                            employeeInfo.setCct(detailPassengerInfo.getCbzxdm());
                            employeeInfo.setCmc(detailPassengerInfo.getCbzxmc());
                            cols.add(employeeInfo);
                        }
                    }
                    // Replaces the list on every pass; with no passengers, this sets an empty
                    // list.
                    detailtravel.setDatas(cols);
                }
            }
            FlightOrderDeliveryAndInvoiceInfo fppsxx = response.getFppsxx();
            // The null-safe read lets the equals check below run even when fppsxx is absent.
            String psfs = fppsxx != null ? fppsxx.getPsfs() : null;
            if (fppsxx != null && !"无需配送".equals(psfs)) {
                distribution = new OrderDetailDistribution();
                distribution.setFptt(fppsxx.getFptt());
                distribution.setFplx(fppsxx.getFplx());
                distribution.setFpmx(fppsxx.getFpmx());
                distribution.setNsrsbh(fppsxx.getNsrsb());
                distribution.setSjr(fppsxx.getSjr());
                distribution.setSjdz(fppsxx.getSjdz());
                distribution.setSjrdh(fppsxx.getSjrdh());
                distribution.setPsfs(fppsxx.getPsfs());
                distribution.setKd(fppsxx.getKd());
                distribution.setYjpsf(fppsxx.getYjpsf());
            }
        }

    }

    //初始值化值其他功能(获取关联的Hb)
    @ViewInject(R.id.flight_info_sharing_gridbuttonview)
    ScrollViewForGridView gridView;

    /**
     * Uses only the first segment of goresponse. The grid is filled inside the callback, after the
     * coupon and car-service requests have each finished or failed.
     */
    private void initCheckinAndHbLineral(FlightOrderDetailHbInfo info,final FlightGetRefundInfoByNoResponse goresponse) {
        final FlightGetRefundHbInfoResponse flightOrderDetailHbInfo = goresponse.getHdjh().get(0);

        getCouponNum(new CallBackListener() {
            @Override
            public void callback() {
                Log.e("--callback---","----");
                final List<String> buttons = new ArrayList<>();
                flightOrderDetailHbInfo.getCfsj();
                VeDate.getStringDateShort();
                try {
                    // Adds the hotel button only when product code "0300" is open in the cached
                    // settings.
                    if (CacheData.isOpenCurrentProduct("0300")) {
                        buttons.add("目的地酒店");
                    }
                    boolean isgj = false;
                    String ddjc = flightOrderDetailHbInfo.getDdjc();
                    // A failed city lookup is swallowed and leaves isgj false, so the scenic-spot
                    // button can still appear.
                    try {
                        if (!TextUtils.isEmpty(ddjc)
                                && "0".equals(CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getGngj())) {
                            isgj = true;
                        }
                    } catch (Exception e2) {
                    }
                    // Example: with "0800" open and a destination city whose gngj is "1", isgj
                    // stays false and the button is added; with gngj "0" it is left out.
                    if (CacheData.isOpenCurrentProduct("0800") && !isgj) {
                        buttons.add("目的地景点");
                    }
                } catch (Exception e) {
                }
                // Always added last, so the grid has at least this one button even if both checks
                // above throw.
                buttons.add("再次预定");
                //根据选项加载相应的功能布局
                final GpFlightOrderDetailGnGridViewAdapter adapter = new GpFlightOrderDetailGnGridViewAdapter(getActivity(), buttons);
                gridView.setAdapter(adapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The MethodInfo enter and end calls bracket the click handling for
                        // monitoring; the Sensors Data call records the list click.
                        MethodInfo.onItemClickEnter(view, position, GpFlightOrderRefundDetailBaseInfoFragment.class);
                        String item = buttons.get(position);
                        // Passes the clicked label, the activity, the full response and the first
                        // segment to the shared jump logic.
                        FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGnrefund(item, getActivity(), goresponse, flightOrderDetailHbInfo);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
            }
        });
    }

    /**
     * Signals that the asynchronous coupon and car-service chain has finished.
     */
    private interface CallBackListener {
        void callback();
    }
    /**
     * Starts at 0 and is overwritten only when a total is parsed, so it keeps the last good count
     * across refreshes.
     */
    int couponNum = 0;

    /**
     * Requests the member's coupons with fixed filter values. Every outcome, whether success, an
     * unsuccessful reply or an HTTP failure, continues to isShowCar with the same listener.
     */
    private void getCouponNum(final CallBackListener backListener) {
        MemberCentDiscountListRequest memberCentDiscountListRequest = new MemberCentDiscountListRequest();
        memberCentDiscountListRequest.setPxfs("1");
        memberCentDiscountListRequest.setZt("0");
        memberCentDiscountListRequest.setKjlx("999");
        memberCentDiscountListRequest.setCplx("1");
        memberCentDiscountListRequest.setCount(20);
        memberCentDiscountListRequest.setStart(1);
        // The request body is the XML form of the filter object.
        new ProgressDialog(getActivity(), false,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(memberCentDiscountListRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String bodyResponseInfo) {
                MemberCentTicketListResponse memberCentTicketListResponse = PraseUtils.parseJson(bodyResponseInfo, MemberCentTicketListResponse.class);
                if (memberCentTicketListResponse.isSuccess()) {
                    Log.e("---queryMemberCoupons--",""+bodyResponseInfo);
                    // A blank total count or a parse error leaves couponNum as it was; isShowCar
                    // still runs, so the buttons get built.
                    if (StringUtils.isNotBlank(memberCentTicketListResponse.getTotalCount())) {
                        try {
                            //总数
                            couponNum = Integer.parseInt(memberCentTicketListResponse.getTotal());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // On success, isShowCar runs after couponNum has been updated, so the car
                    // check sees the new count.
                    isShowCar(backListener);
                } else {
                    isShowCar(backListener);
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dia) {
                // On failure, the request chain still continues with isShowCar, using whatever
                // couponNum already held.
                isShowCar(backListener);
            }
        });

    }

    /**
     * Labels for the pickup and drop-off car services.
     */
    String jjname = "接机服务";
    String sjname = "送机服务";

    /**
     * Asks the server whether to show car services, then always calls the listener, so the grid is
     * built on success, on an unsuccessful reply and on failure.
     */
    private void isShowCar(final CallBackListener backListener) {
        ShowCarRequest isShowCarRequest = new ShowCarRequest();
        new ProgressDialog(getActivity(), false,true).startNetWork(new RequestForJson(apptraveltype).isShowCar(isShowCarRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String bodyResponseInfo) {
                ShowCarResponse showCarResponse = PraseUtils.parseJson(bodyResponseInfo, ShowCarResponse.class);
                if (showCarResponse.isSuccess()) {
                    String isShow = showCarResponse.getIsShow();
                    Log.e("--total--",""+couponNum);
                    Log.e("--isShow--",""+isShow);
                    // 有可使用的优惠券
                    if (!TextUtils.isEmpty(isShow) && isShow.equals("1")  && couponNum > 0) {
                        jjname = "接机服务";
                        sjname = "送机服务";
                    }
                    // Runs on the main thread inside the network callback, which is where the
                    // button grid gets filled.
                    backListener.callback();
                } else {
                    backListener.callback();
                }
                return null;
            }
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dia) {
                backListener.callback();
            }
        });

    }


}
