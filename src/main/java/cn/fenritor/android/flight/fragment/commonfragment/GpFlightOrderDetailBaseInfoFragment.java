/*
 * Builds the flight order detail screen as a stack of child fragments, one per panel, and fills
 * them from an outbound order response and an optional return response. onCreateView reads both
 * responses from the arguments and attaches every child fragment in one transaction. onViewCreated
 * then pushes the data through refreshFragmentData when both responses are present, and
 * pull-to-refresh asks the host activity to reload. refreshFragmentData turns response fields into
 * the request and entity objects each panel expects and hides panels that have nothing to show.
 * The shortcut grid is built only after a coupon-count request and then a show-car request have
 * both finished.
 */
package cn.fenritor.android.flight.fragment.commonfragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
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
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.fragment.GpCommonPaymentInformationFragment;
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
import cn.fenritor.android.flight.activity.GPFlightOrderDetailActivity;
import cn.fenritor.android.flight.adapter.GpFlightOrderDetailGnGridViewAdapter;
import cn.fenritor.android.flight.bean.CouponInfoDetailBean;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.FlightPreferentialCpInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderPayInfo;
import cn.fenritor.android.flight.fragment.GpFlightOrderDetailOrderAndHbFragment;
import cn.fenritor.android.flight.fragment.GpFlightOrderDetailPassengerFragment;
import cn.fenritor.android.flight.fragment.newfragment.ActCouponGoBackBaseFragment;
import cn.fenritor.android.flight.fragment.newfragment.FlightCouponFragment;
import cn.fenritor.android.flight.fragment.newfragment.GpFlightFavorableFragment;
import cn.fenritor.android.flight.fragment.newfragment.GpZjOrderDetailFragment;
import cn.fenritor.android.flight.inter.OnChoiceCouponListener;
import cn.fenritor.android.flight.logic.FlightOrderCommonLogic;
import cn.fenritor.android.flight.request.ShowCarRequest;
import cn.fenritor.android.flight.response.ShowCarResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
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
 * 机票订单详情Fragment
 */
public class GpFlightOrderDetailBaseInfoFragment extends BaseFragment{
    @ViewInject(R.id.flightorderdetailactivity_orderandhblineral)
    LinearLayout orderandhblineral;//订单和航班信息Fragment
    
    @ViewInject(R.id.flightorderdetailactivity_orderandyjcplineral)
    LinearLayout preferentialinfolineral;//订单和优惠信息Fragment
    
    @ViewInject(R.id.part1)
    LinearLayout part1;//优惠信息Fragment
    
    
    @ViewInject(R.id.flightorderdetailactivity_passengerlineral)
    LinearLayout passengerlineral;//乘机人信息Fragment
    
    @ViewInject(R.id.flightorderdetailactivity_bx)
    LinearLayout flightorderdetailactivity_bx;//保险Fragment
    
    
    @ViewInject(R.id.flightorderdetailactivity_ps)
    LinearLayout flightorderdetailactivity_ps;//配送Fragment
    
    @ViewInject(R.id.flightorderdetailactivity_cl)
    LinearLayout flightorderdetailactivity_cl;//差旅信息Fragment
    
    @ViewInject(R.id.flightorderdetailactivity_sp)
    LinearLayout flightorderdetailactivity_sp;//审批
    
    @ViewInject(R.id.flightorderdetailactivity_contactinfolineral)
    LinearLayout contactinfolineral;//联系人信息Fragment
    
    @ViewInject(R.id.flightorderdetailactivity_pulltorefreshscroolview)
    public PullToRefreshScrollView pulltorefreshscrollView;//滚动视图
    @ViewInject(R.id.flightorderdetailactivity_orderpayinfolineral)
    LinearLayout orderpayinfolineral;//支付信息Fragment
    
    /**
     * Grid of shortcut buttons filled by initCheckinAndHbLineral; each click passes the button's
     * label text on, so the label also tells the click handler what to do.
     */
    @ViewInject(R.id.flight_info_sharing_gridbuttonview)
    ScrollViewForGridView gridView;
    @ViewInject(R.id.ll_coupon)
    LinearLayout llCoupon;
    @ViewInject(R.id.ll_act)
    LinearLayout llAct;
    @ViewInject(R.id.ll_zj)
    LinearLayout llZj;
    
    /**
     * Child fragments are created together with this fragment, so the same instances are attached
     * in onCreateView and reused by every refresh.
     */
    GpFlightOrderDetailOrderAndHbFragment orderandhbFragment = new GpFlightOrderDetailOrderAndHbFragment();
    
    GpFlightFavorableFragment favorableFragment = new GpFlightFavorableFragment();
    
    ActCouponGoBackBaseFragment actFragment = new ActCouponGoBackBaseFragment();
    
    GpZjOrderDetailFragment zjFragment = new GpZjOrderDetailFragment();
   
    GpFlightOrderDetailPassengerFragment passengerfragment = new GpFlightOrderDetailPassengerFragment();
    
    GpOrderDetailContactInfoFrament contactInfoFrament = new GpOrderDetailContactInfoFrament();
    
    FlightCouponFragment couponFragment = new FlightCouponFragment();
    
    GpCommonPaymentInformationFragment payinfofragment = new GpCommonPaymentInformationFragment();
    
    public GpOrderDetailInsuranceFragment insuranceFragment = new GpOrderDetailInsuranceFragment();
    /**
     * The insurance and approval requests live as fields; each refresh only overwrites their order
     * fields before handing them to their panels.
     */
    private OrderDetailInsuranceRequest insuranceRequest = new OrderDetailInsuranceRequest();
    
    public GpOrderDetailDistributionFragment distributionFragment = new GpOrderDetailDistributionFragment();
    /**
     * Stays null until getinfo finds delivery data; refreshFragmentData hides the delivery
     * container while it is null.
     */
    private OrderDetailDistribution distribution;
    
    
    private GpOrderDetailTravelFragment travelFragment = new GpOrderDetailTravelFragment();
    /**
     * Filled by getinfo only for the "B2G" travel type; the travel panel is shown only when the
     * order's getCllx() is "1".
     */
    private OrderDetailTravel detailtravel = new OrderDetailTravel();
    
    public GpOrderDetailApprovalFragment approvalFragment = new GpOrderDetailApprovalFragment();
    private GetOrderApprovalRecordsRequest approvalRecordsRequest = new GetOrderApprovalRecordsRequest();
    
    /**
     * First read from the arguments "goresponse" and "backresponse"; refreshFragmentData replaces
     * only the outbound one in the field.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    private FlightGetOrderInfoByNoResponse backresponse;
    
    /**
     * Coupon-choice listener that onCreateView hands to couponFragment.
     */
    private OnChoiceCouponListener listener;

    /**
     * Labels for the two transfer buttons; isShowCar reassigns them when the show flag is "1" and
     * couponNum is positive.
     */
    String jjname = "接机服务";
    String sjname = "送机服务";
    /**
     * Total from the last successful parse in getCouponNum; it keeps its previous value when the
     * total is blank or not a number.
     */
    int couponNum = 0;
    
    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.gpflightorderdetailbaseinfofragment_layout, container, false);
        // xUtils injection fills every @ViewInject field from rootView; all later view access
        // depends on it having run first.
        x.view().inject(this,rootView);
        // Arguments are optional; without them both responses stay null and onViewCreated skips
        // the first refresh.
        Bundle args = getArguments();
        if(args != null){
            goresponse = (FlightGetOrderInfoByNoResponse)args.getSerializable("goresponse");
            backresponse = (FlightGetOrderInfoByNoResponse)args.getSerializable("backresponse");
        }
        couponFragment.setListenter(listener);
        FragmentManager childFragmentManager = getChildFragmentManager();
        // All child panels go into one transaction; replace puts each fragment into its container,
        // replacing whatever that container held.
        FragmentTransaction fragmentTransaction = childFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderandhblineral,orderandhbFragment);
        //优惠券Fragment
        fragmentTransaction.replace(R.id.flightorderdetailactivity_orderandyjcplineral,favorableFragment);
        if(!actFragment.isAdded()){
            llAct.setVisibility(View.GONE);
        }else {
            llAct.setVisibility(View.GONE);
        }
        //使用DirectCoupon的字段
        if(!zjFragment.isAdded()){
            // zjFragment goes into ll_zj only if it is not attached yet; otherwise that container
            // is hidden.
            fragmentTransaction.replace(R.id.ll_zj,zjFragment);
        }else {
            llZj.setVisibility(View.GONE);
        }
        fragmentTransaction.replace(R.id.flightorderdetailactivity_passengerlineral,passengerfragment);
        
        fragmentTransaction.replace(R.id.flightorderdetailactivity_contactinfolineral,contactInfoFrament);
        
        fragmentTransaction.replace(R.id.ll_coupon,couponFragment);

        fragmentTransaction.replace(R.id.flightorderdetailactivity_sp,approvalFragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_cl,travelFragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_ps,distributionFragment);
        fragmentTransaction.replace(R.id.flightorderdetailactivity_bx,insuranceFragment);
        // commit schedules the transaction rather than running it at once, so the child fragments
        // are attached after this method returns.
        fragmentTransaction.commit();

        llCoupon.setVisibility(View.GONE);
        return rootView;
    }
    
    /**
     * getinfo must run after goresponse is assigned, which refreshFragmentData does just before
     * calling it. For the "B2G" travel type it copies the travel details from getClxx() into
     * detailtravel, along with one Contact per passenger. Delivery data is built only when
     * getFppsxx() exists and its delivery mode is not "无需配送"; otherwise the method returns and
     * distribution keeps its current value.
     */
    private void getinfo() {
        if(goresponse == null)
            return;
        if("B2G".equals(VeApplication.getAppTravelType())){
            FlightOrderDetailTravelInfo clxx = goresponse.getClxx();
            if(clxx != null){
                detailtravel.setClsx(clxx.getCcsx());
                detailtravel.setQysph(clxx.getQysph());
                detailtravel.setXmmc(clxx.getXmmc());
                detailtravel.setWbyy(clxx.getWbyysm());
                // Each passenger becomes a Contact holding exactly one ZJDX built from its
                // document fields; a null or empty passenger list still sets an empty list on
                // detailtravel.
                ArrayList<Contact> list = new ArrayList<Contact>();
                List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
                if(null != cjrjh && !cjrjh.isEmpty()){
                    for(int i =0 ; i < cjrjh.size(); i ++){
                        FlightOrderDetailPassengerInfo passenger = cjrjh.get(i);
                        Contact c = new Contact();
                        c.setName(passenger.getCjrxm());
                        c.setEmpId(passenger.getCjrid());
                        c.setPassengertype(passenger.getCjrlx());
                        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
                        ZJDX zjdx = new ZJDX();
                        zjdx.setZjlx(passenger.getZjlx());
                        zjdx.setZjhm(passenger.getZjhm());
                        zjjh.add(zjdx);
                        c.setZjjh(zjjh);
                        c.setPhone(passenger.getCjrsj());
                        c.setWbsx(passenger.getWbsxdm());
                        c.setWbsxmc(passenger.getWbsxsm());
                        c.setCct(passenger.getCbzxdm());
                        c.setCmc(passenger.getCbzxmc());
                        c.setTicketXxJh(passenger.getTicketXxJh());
                        list.add(c);
                    }
                }
                detailtravel.setDatas(list);
            }
        }
        FlightOrderDeliveryAndInvoiceInfo fppsxx = goresponse.getFppsxx();
        // psfs is null when there is no delivery block, and the test below returns early for that
        // case as well as for "无需配送".
        String psfs = fppsxx != null ? fppsxx.getPsfs() : null;
        if(fppsxx == null || "无需配送".equals(psfs))
            return;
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

    private OrderDetailInsuranceInter orderDetailInsuranceInter;
    /**
     * Stored and passed to insuranceFragment on every refresh, so it must be set before
     * refreshFragmentData to reach the insurance panel.
     */
    public void setOrderDetailInsuranceInter(OrderDetailInsuranceInter orderDetailInsuranceInter) {
        this.orderDetailInsuranceInter = orderDetailInsuranceInter;
    }

    /**
     * 填充值接机送机布局
     */
    private void initCheckinAndHbLineral(final FlightOrderDetailHbInfo lastObject, final FlightGetOrderInfoByNoResponse flightGetOrderInfoByNoResponse) {
         // Only the first segment of getHdjh() drives the buttons, and the caller checks that the
         // list is non-empty. The grid is built in the callback, which runs after getCouponNum and
         // then isShowCar return, whether they succeed or fail.
         final FlightOrderDetailHbInfo flightOrderDetailHbInfo = flightGetOrderInfoByNoResponse.getHdjh().get(0);
        getCouponNum(new CallBackListener(){

            @Override
            public void callback() {
                Log.e("--callback---","----");
                // Button order: hotel when CacheData reports product key "0300" open, sights when
                // key "0800" is open and the destination is not flagged, then always "再次预定", then
                // the pickup and drop-off labels when getJj() or getSj() is "1". Example: both
                // products closed, jj "1", sj "0" gives ["再次预定", jjname].
                final List<String> buttons = new ArrayList<>();
                String sfkzj = flightOrderDetailHbInfo.getSfkzj();
                String sfgzhbdt = flightOrderDetailHbInfo.getSfgzhbdt();
                String jj = flightOrderDetailHbInfo.getJj();
                String sj = flightOrderDetailHbInfo.getSj();
                String cfsj = flightOrderDetailHbInfo.getCfsj();
                String nowTime = VeDate.getStringDateShort();

                // Any exception during the product checks is swallowed, so the buttons added so
                // far stay and "再次预定" is still appended.
                try{
                    //酒店分销关
                    String dicValueByKey = "0300";
                    if (CacheData.isOpenCurrentProduct(dicValueByKey)) {
                        buttons.add("目的地酒店");
                    }

                    //景点分享关
                    boolean flag = false;
                    String ddjc = flightOrderDetailHbInfo.getDdjc();
                    // The sights button is suppressed when the destination city's getGngj() is
                    // "0"; a failed city lookup leaves flag false, so the button can still appear.
                    try{
                        if(!TextUtils.isEmpty(ddjc) && "0".equals(CacheFlightCityCompose.getInstance().getFlightCity(ddjc).getGngj())){
                            flag = true;
                        }
                    }catch (Exception e){
                    }
                    String dicValueByKey2 = "0800";
                    if (CacheData.isOpenCurrentProduct(dicValueByKey2)&&!flag) {
                        buttons.add("目的地景点");
                    }
                }catch (Exception e){

                }
                buttons.add("再次预定");
                if("1".equals(jj))//接机
                    buttons.add(jjname);//接机
                if("1".equals(sj))//送机
                    buttons.add(sjname);//送机

                // A new adapter is set on each callback, so every refresh rebuilds the grid from
                // the new button list.
                GpFlightOrderDetailGnGridViewAdapter orderDetailGnGridViewAdapter = new GpFlightOrderDetailGnGridViewAdapter(getActivity(), buttons);
                gridView.setAdapter(orderDetailGnGridViewAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, GpFlightOrderDetailBaseInfoFragment.class);
                        // The clicked label itself, together with the full response and the first
                        // segment, is handed to FlightOrderCommonLogic, so changing a label text
                        // also changes what is passed there.
                        FlightOrderCommonLogic.getInstance().jumpOrderdetailToOtherGn(buttons.get(position),getActivity(), flightGetOrderInfoByNoResponse, flightOrderDetailHbInfo);
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });

            }
        });
    }


    /**
     * Requests the first page of up to 20 member coupons with fixed filter codes. It then chains
     * to isShowCar on success, on an unsuccessful result and on network failure alike. The count
     * comes from getTotal(), but only when getTotalCount() is non-blank; a parse failure is
     * printed and couponNum stays as it was.
     */
    private void getCouponNum(final CallBackListener backListener) {
        MemberCentDiscountListRequest request = new MemberCentDiscountListRequest();
        request.setPxfs("1");
        request.setZt("0");
        request.setKjlx("999");
        request.setCplx("1");
        request.setCount(20);
        request.setStart(1);
        // Uses the inherited apptraveltype to build the request; the response is handled in the
        // callback below.
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(apptraveltype).queryMemberCoupons(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {

                MemberCentTicketListResponse jsonResult = PraseUtils.parseJson(responseInfo,MemberCentTicketListResponse.class);
                if(jsonResult.isSuccess()){
                    Log.e("---queryMemberCoupons--",""+responseInfo);
                    if(StringUtils.isNotBlank(jsonResult.getTotalCount())){
                        try{
                            couponNum = Integer.parseInt(jsonResult.getTotal());
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    isShowCar(backListener);
                }else{
                    isShowCar(backListener);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                isShowCar(backListener);
            }
        });
    }
    /**
     * Fetches the show flag and then invokes the callback on the success, unsuccessful and failure
     * paths alike, so the grid is built even when both requests fail. The labels are assigned only
     * when isShow is "1" and couponNum > 0; for example, isShow "1" with couponNum 0 leaves them
     * untouched.
     */
    private void isShowCar(final CallBackListener backListener) {
        ShowCarRequest request = new ShowCarRequest();
        new ProgressDialog(getActivity(),false,true).startNetWork(new RequestForJson(apptraveltype).isShowCar(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {

                ShowCarResponse jsonResult = PraseUtils.parseJson(responseInfo,ShowCarResponse.class);
                if(jsonResult.isSuccess()){
                    String isShow = jsonResult.getIsShow();
                    Log.e("--total--",""+couponNum);
                    Log.e("--isShow--",""+isShow);
                    if(!TextUtils.isEmpty(isShow)&&isShow.equals("1")&&couponNum>0){
                        jjname= "接机服务";
                        sjname = "送机服务";
                    }

                    backListener.callback();
                }else{
                    backListener.callback();
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog pd) {
                backListener.callback();
            }
        });
    }

        /**
         * Lets the two chained requests hand control back to initCheckinAndHbLineral once both
         * have finished.
         */
        private interface CallBackListener{
        void callback();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The first refresh happens only when both responses came in the arguments; with only an
        // outbound response, the panels wait for an explicit refreshFragmentData call.
        if(goresponse != null && backresponse != null){
            refreshFragmentData(goresponse,backresponse);
        }
        pulltorefreshscrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // The host must be a GPFlightOrderDetailActivity; under any other activity this
                // cast throws ClassCastException when the user pulls to refresh.
                GPFlightOrderDetailActivity activity =  (GPFlightOrderDetailActivity)getActivity();
                activity.doGetOrderInfoByNoRequest();
            }
        });
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Sends the two responses to every panel. The outbound response is the main source; the return
     * response adds only hotel-less data such as segments, coupons and passengers. The shortcut
     * grid is rebuilt only when the outbound response has at least one segment.
     */
    public void refreshFragmentData(FlightGetOrderInfoByNoResponse goresponse,FlightGetOrderInfoByNoResponse backresponse) {
        orderandhbFragment.refreshHbFragmentData(goresponse,backresponse);
        couponFragment.setGoresponse(goresponse);
        if(goresponse != null){
            if(goresponse.getHdjh() != null && goresponse.getHdjh().size()>0){
                initCheckinAndHbLineral(null, goresponse);
            }
            // The new outbound response is stored before getinfo, which reads it from the field.
            this.goresponse = goresponse;
            getinfo();
            insuranceRequest.setDdbh(goresponse.getOrn());
            insuranceRequest.setDdlx(goresponse.getJbxx() == null ? null : goresponse.getJbxx().getDdlx());
            insuranceFragment.setInterface(orderDetailInsuranceInter);
            approvalRecordsRequest.setDdbh(goresponse.getOrn());
            // Approval records are always requested with this fixed order type code, together with
            // the order number.
            approvalRecordsRequest.setDdlx("01001");
            if(insuranceFragment != null)
                insuranceFragment.refreshView(insuranceRequest);
            else
                flightorderdetailactivity_bx.setVisibility(View.GONE);
            // The delivery container is hidden whenever getinfo has not built a distribution.
            if(distributionFragment != null && distribution != null)
                distributionFragment.refreshView(distribution);
            else
                flightorderdetailactivity_ps.setVisibility(View.GONE);
            // The travel panel is refreshed only when the base info exists and its getCllx() is
            // "1"; in every other case it is hidden and refreshView is not called.
            if(travelFragment == null || detailtravel == null || goresponse.getJbxx() == null || !"1".equals(goresponse.getJbxx().getCllx()))
                flightorderdetailactivity_cl.setVisibility(View.GONE);
            else {
                travelFragment.refreshView(detailtravel);
            }
            if(approvalFragment != null && approvalRecordsRequest != null){
                approvalFragment.refreshView(approvalRecordsRequest);
            }else{
                flightorderdetailactivity_sp.setVisibility(View.GONE);
            }
        }
        
        //优惠信息
        List<FlightPreferentialCpInfo> lst = new ArrayList<FlightPreferentialCpInfo>();
        // For domestic flights, each segment with both a non-empty getYjcpid() and getYjcpmc()
        // adds one FlightPreferentialCpInfo to lst, and part1 is shown; segments missing either
        // are skipped. The static flag is read at refresh time.
        if(!CacheFlightCommonData.flightisinternational){
            List<FlightOrderDetailHbInfo> hdjh = goresponse.getHdjh();
            if(null != hdjh && !hdjh.isEmpty()){
                for(int i =0; i <hdjh.size(); i ++){
                    FlightOrderDetailHbInfo hbInfo = hdjh.get(i);
                    FlightPreferentialCpInfo cpInfo = new FlightPreferentialCpInfo();
                    if(!TextUtils.isEmpty(hbInfo.getYjcpid()) && !TextUtils.isEmpty(hbInfo.getYjcpmc())){
                        cpInfo.setCpid(hbInfo.getYjcpid());
                        cpInfo.setCpsmmc(hbInfo.getYjcpmc());
                        cpInfo.setCpsmxx(hbInfo.getYjcpsm());
                        lst.add(cpInfo);
                    }
                }
            }
            part1.setVisibility(View.VISIBLE);
        }else {//国际的不显示 优惠信息
            part1.setVisibility(View.GONE);
        }
        
        List<CouponInfoDetailBean> allCouponBean = new ArrayList<CouponInfoDetailBean>();
        if(goresponse != null){
            List<CouponInfoDetailBean> dxcouponBean = goresponse.getCouponBean();
            if(null != dxcouponBean && dxcouponBean.size() > 0){
                allCouponBean.addAll(dxcouponBean);
            }
        }
        // Outbound and return coupons are passed together, outbound first. The discount panel is
        // hidden only when neither side has any.
        if(backresponse != null){
            List<CouponInfoDetailBean> dxcouponBean = backresponse.getCouponBean();
            if(null != dxcouponBean && dxcouponBean.size() > 0){
                allCouponBean.addAll(dxcouponBean);
            }
        }
        if(allCouponBean.size() > 0){
            favorableFragment.setDetailData(allCouponBean);
        }else
            preferentialinfolineral.setVisibility(View.GONE);

        // The outbound direct coupons reach zjFragment 500 ms later through a Handler on the
        // calling thread's looper; a null list hides ll_zj instead.
        if(goresponse != null){
            llAct.setVisibility(View.GONE);
            final List directCoupon = goresponse.getDirectCoupon();
            if(null != directCoupon){
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zjFragment.setDetailData(directCoupon);
                    }
                },500);
            }else {
                llZj.setVisibility(View.GONE);
            }
        }

        if(backresponse != null){
            llAct.setVisibility(View.GONE);
            // Relies on goresponse being non-null, since the return trip's direct coupons are
            // always combined with the outbound ones.
            final List directCoupon  = FlightOrderDetailBaseInfoFragment.join(goresponse.getDirectCoupon(), backresponse.getDirectCoupon());
            if(directCoupon != null){
                // Same delayed hand-off for the return trip, with the outbound and return direct
                // coupons together; this runnable is posted second, so its list is applied last.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zjFragment.setDetailData(directCoupon);
                    }
                },500);
            }else {
                llZj.setVisibility(View.GONE);
            }
        }
        //乘机人信息
        passengerfragment.refreshPassengerFragmentData(goresponse,backresponse);
        //联系人信息
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if(jbxx != null){
            contactInfoFrament.refreshContactInfoFragmentData(jbxx.getLxrxm(),jbxx.getLxrdh(),jbxx.getLxryx());
            String spzt = jbxx.getSpzt();
            String ddzt = jbxx.getDdzt();

            String sfkzf = jbxx.getSfkzf();//是否可以支付
            String sfkss = jbxx.getSfkss();
            // By Java precedence this reads (sfkzf is "1") || (sfkss is "1"), each side with its
            // own empty check.
            if(!TextUtils.isEmpty(sfkzf)&&sfkzf.equals("1")||!TextUtils.isEmpty(sfkss)&&sfkss.equals("1")){
                    llCoupon.setVisibility(View.GONE);

                List<FlightOrderDetailHbInfo> hdjh = goresponse.getHdjh();
                if (hdjh!=null&&hdjh.size()>0){
                    FlightOrderDetailHbInfo flightOrderDetailHbInfo = hdjh.get(0);
                    String hkgs = flightOrderDetailHbInfo.getHkgs();
                    String airComp = CacheFlightCityCompose.getInstance().getAirComp(hkgs);
                    if(airComp.equals("深航")){
                        llCoupon.setVisibility(View.GONE);
                    }else {
                        llCoupon.setVisibility(View.GONE);
                    }
                }

            }else {
                llCoupon.setVisibility(View.GONE);
            }
                    
            
            //支付信息
            String zfzt = jbxx.getZfzt();
            // Only orders whose getZfzt() is "已支付" or "已付" keep the payment container; an empty
            // payment list hides it and returns, which is already the last step of the method.
            if("已支付".equals(zfzt) || "已付".equals(zfzt)){
                List<FlightOrderPayInfo> zfxxjh = goresponse.getZfxxjh();
                if(null == zfxxjh || zfxxjh.isEmpty()){
                    orderpayinfolineral.setVisibility(View.GONE);
                    return;
                }
                List zfinfos = new ArrayList();
                // One converted entry per payment record, in the order of getZfxxjh(), built with
                // changeToPayInfo().
                for(int i =0; i < zfxxjh.size(); i++){
                    zfinfos.add(zfxxjh.get(i).changeToPayInfo());
                }
            }else {
                orderpayinfolineral.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Sets the insurance container visible; the insurance fragment itself is not touched.
     */
    public void removeinsurance(){
        flightorderdetailactivity_bx.setVisibility(View.VISIBLE);
    }

    /**
     * Must be called before onCreateView; a later call only updates the field and does not reach
     * the couponFragment that was already set up.
     */
    public void setListener(OnChoiceCouponListener listener) {
        this.listener = listener;
    }

}
