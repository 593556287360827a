/*
 * Runs the refund-selection screen for one flight order: it loads the refundable segments and
 * passengers, lets the user pick them and a reason, shows an estimated refund amount, and submits
 * the refund application. The first onResume calls getRefundLegRequest, which builds
 * refundchooselist (one entry per distinct segment id) and allcanChooserefundPassengers, then
 * refreshFragmentData pushes them into the child fragments and fires setResultImpl. setResultImpl
 * rebuilds the bottom price bar and, when segments and passengers are chosen, calls
 * getRefundCostCalculate, whose async callback fills tfzetotalprce, formatPrice and tgqgdExit
 * before the bar is redrawn. The bottom button goes through checkRefundHbsAndPassengers and a
 * confirm dialog to doRefundRequest. checkRefundHbsAndPassengers must run before either request is
 * built, because it fills the shared choosedHbs and choosedPassengers fields that both requests
 * read.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonOrderEditDistributionInfoFragment;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.entity.FlightApplyTicketFjxx;
import cn.fenritor.android.flight.entity.FlightApplyTicketPsxx;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightApplyTicketRefundInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundChoose;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundFlightHbBean;
import cn.fenritor.android.flight.entity.commonentity.FlightRefundLegPassengerBean;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostRequestInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketRefundCostResponseInfo;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChooseHbInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderRefundChoosePassengerInfoFragment;
import cn.fenritor.android.flight.fragment.commonfragment.FlightRefundChooseReasonFragment;
import cn.fenritor.android.flight.fragment.newfragment.EndoreOrderActCouponFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.FlightRefundChooseInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightApplyTicketRefundRequest;
import cn.fenritor.android.flight.request.FlightRefundLegRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCountTicketRefundCostRequest;
import cn.fenritor.android.flight.response.FlightApplyTicketRefundResponse;
import cn.fenritor.android.flight.response.FlightRefundLegRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightCountTicketRefundCostResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The layout comes from the ContentView annotation, and each ViewInject field is bound to the view
 * with the given id, so these containers exist by the time initWidget runs.
 */
@ContentView(R.layout.flightorderrefundchooseactivity_layout)
public class FlightOrderRefundChooseActivity extends BaseActivity {
    @ViewInject(R.id.flightorderrefundchooseactivity_topview)
    TopView topview;

    /**
     * Container that initWidget fills with reasonFragment; the other LinearLayout fields below
     * hold the segment, passenger, discount, delivery and bottom-price fragments in the same way.
     */
    @ViewInject(R.id.flightorderrefundchooseactivity_yychooselineral)
    LinearLayout yychooselineral;
    @ViewInject(R.id.flightorderrefundchooseactivity_hbinfolineral)
    LinearLayout hbinfolineral;
    @ViewInject(R.id.flightorderrefundchooseactivity_passengerinfolineral)
    LinearLayout passengerinfolineral;
    @ViewInject(R.id.ll_favorable)
    LinearLayout llFavorable;
    @ViewInject(R.id.flightorderrefundchooseactivity_addressinfolineral)
    LinearLayout addressinfolineral;

    /**
     * Holds commonBottomPriceFragment, which every price refresh draws into.
     */
    @ViewInject(R.id.refundcommonbootomprice_lineral)
    LinearLayout lineral;
    /**
     * The fragments are created once, as fields, so the transaction in initWidget and the later
     * callbacks all work on the same instances.
     */
    FlightRefundChooseReasonFragment reasonFragment = new FlightRefundChooseReasonFragment();
    FlightOrderRefundChoosePassengerInfoFragment choosePassengerInfoFragment = new FlightOrderRefundChoosePassengerInfoFragment();
    EndoreOrderActCouponFragment actFragment = new EndoreOrderActCouponFragment();
    FlightOrderRefundChooseHbInfoFragment chooseHbInfoFragment = new FlightOrderRefundChooseHbInfoFragment();

    CommonBottomPriceFragment commonBottomPriceFragment = new CommonBottomPriceFragment();

    /**
     * Order number taken from the "ORN" extra in initView; it is sent as Ddbh in both the
     * refundable-leg request and the refund application.
     */
    private String orn;
    private String pj;
    /**
     * Last parsed refundable-leg response; it is only assigned when the screen first loads.
     */
    private FlightRefundLegRes refundlegparseJson;
    /**
     * Non-null passenger beans from that response; refundCabinChooseInterface changes their
     * checked and can-check flags in place, then hands the same list back to the passenger
     * fragment.
     */
    private ArrayList<FlightRefundLegPassengerBean> allcanChooserefundPassengers;
    /**
     * Snapshot of the fragment selections taken by checkRefundHbsAndPassengers;
     * getRefundCostCalculate and getApplyTicketRefundRequest read this field and choosedHbs
     * without re-checking them, so the check has to run first.
     */
    private List<FlightRefundLegPassengerBean> choosedPassengers;
    private List<FlightRefundFlightHbBean> choosedHbs;
    /**
     * Flag copied from the cost response; when it equals "1", a successful cost result still shows
     * "--" instead of an amount.
     */
    private String tgqgdExit;

    /**
     * Every bottom-bar redraw goes through here, both the immediate placeholder and the later
     * result of the async cost call.
     */
    private void refreshBootomPrice(BottomPriceInfo priceinfo) {
        commonBottomPriceFragment.refreshBootomPriceViewShow(priceinfo);
    }

    /**
     * Handed to the segment fragment. Each bean in allcanChooserefundPassengers that appears, by
     * reference, in the given list becomes enabled and checked, and every other bean is disabled
     * and unchecked. An empty or null list disables them all. The passenger fragment is then
     * redrawn with the updated beans.
     */
    FlightRefundChooseInterface refundCabinChooseInterface=new FlightRefundChooseInterface() {
        @Override
        public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> passengers) {

            // Before the leg response arrives this list is null; the marking is skipped, but the
            // passenger fragment is still refreshed, with that null list.
            if(allcanChooserefundPassengers!=null&&!allcanChooserefundPassengers.isEmpty()) {

                actFragment.payBackData(passengers);
                if(passengers!=null&&!passengers.isEmpty()){

                    for(int i=0;i<allcanChooserefundPassengers.size();i++){
                        FlightRefundLegPassengerBean flightRefundLegPassengerBean =allcanChooserefundPassengers.get(i);
                        boolean isexit = findPassengerBeanFromCanChoose(flightRefundLegPassengerBean,passengers);
                        if(isexit){

                            // Either branch leaves a matched bean both enabled and checked; the
                            // else branch also turns on the can-check flag it was missing.
                            if(flightRefundLegPassengerBean.iscanchecked()){
                                flightRefundLegPassengerBean.setIschecked(true);
                            }else{
                                flightRefundLegPassengerBean.setIscanchecked(true);
                                flightRefundLegPassengerBean.setIschecked(true);
                            }

                        }else{
                            flightRefundLegPassengerBean.setIscanchecked(false);
                            flightRefundLegPassengerBean.setIschecked(false);
                        }
                    }
                }else{

                    for(int i=0;i<allcanChooserefundPassengers.size();i++){
                        FlightRefundLegPassengerBean flightRefundLegPassengerBean =allcanChooserefundPassengers.get(i);
                        flightRefundLegPassengerBean.setIscanchecked(false);
                        flightRefundLegPassengerBean.setIschecked(false);

                    }
                }
            }

            choosePassengerInfoFragment.refreshChoosedPassengerData(allcanChooserefundPassengers,passengerchooseInterface);
        }
    };
    /**
     * Handed to the passenger fragment. Unlike the segment callback, it changes no flags and only
     * forwards the selection to the discount fragment.
     */
    FlightRefundChooseInterface passengerchooseInterface = new FlightRefundChooseInterface() {
        @Override
        public void refreshChoosedPassengers(List<FlightRefundLegPassengerBean> passengers) {

            actFragment.payBackData(passengers);
            if(passengers!=null&&!passengers.isEmpty()){

            }

        }
    };

    /**
     * The raw passenger list from the leg response, passed whole to the discount fragment when the
     * screen first loads.
     */
    private List<FlightRefundLegPassengerBean> favatableList;
    private boolean findPassengerBeansFromCanChoose(List<FlightRefundLegPassengerBean> passengers,List<FlightRefundLegPassengerBean> chooseList) {

        boolean isexit = false;
        if(passengers!=null&&!passengers.isEmpty()&&chooseList!=null&&!chooseList.isEmpty()){

            for(int i=0;i<passengers.size();i++){
                FlightRefundLegPassengerBean flightRefundLegPassengerBean =passengers.get(i);
                isexit = findPassengerBeanFromCanChoose(flightRefundLegPassengerBean,chooseList);
                if(!isexit){
                    return isexit;
                }
            }
        }else{
            return isexit;
        }

        return true;
    }


    /**
     * Matches by object identity, not by field values, so only the very beans held in
     * allcanChooserefundPassengers can match. It returns false for a null bean or for a null or
     * empty list. For example, with chooseList [P1, P2], bean P2 returns true, while a separate
     * copy of P2 returns false.
     */
    private boolean findPassengerBeanFromCanChoose(FlightRefundLegPassengerBean flightRefundLegPassengerBean, List<FlightRefundLegPassengerBean> chooseList) {

        boolean isexit = false;

        if(flightRefundLegPassengerBean!=null&&chooseList!=null&&!chooseList.isEmpty()){

            for(int i=0;i<chooseList.size();i++){
                FlightRefundLegPassengerBean flightRefundLegPassengerBean1 =chooseList.get(i);
                if(flightRefundLegPassengerBean==flightRefundLegPassengerBean1){
                    isexit=true;
                    return isexit;
                }
            }


        }

        return  isexit;
    }

    /**
     * Adds every child fragment in one transaction that is committed at the end, so the containers
     * fill together after the header and intent extras are set by initView.
     */
    @Override
    public void initWidget() {
        initView();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        // The reason fragment is replaced with no isAdded guard, and it gets the same result
        // callback that the passenger and segment fragments receive.
        reasonFragment.setResultImpl(setResultImpl);
        transaction.replace(R.id.flightorderrefundchooseactivity_yychooselineral,reasonFragment);

        // The isAdded guard keeps a fragment from being added twice, and clearing any child views
        // first leaves the container holding only the fragment.
        if(!choosePassengerInfoFragment.isAdded()) {

            if(passengerinfolineral.getChildCount()>0){
                passengerinfolineral.removeAllViews();
            }
            transaction.replace(R.id.flightorderrefundchooseactivity_passengerinfolineral,choosePassengerInfoFragment);
            choosePassengerInfoFragment.setResultImpl(setResultImpl);
        }

        if(!actFragment.isAdded()) {
            if(llFavorable.getChildCount()>0){
                llFavorable.removeAllViews();
            }
            transaction.replace(R.id.ll_favorable,actFragment);
        }

        if(!chooseHbInfoFragment.isAdded()) {
            if(hbinfolineral.getChildCount()>0){
                hbinfolineral.removeAllViews();
            }
            transaction.replace(R.id.flightorderrefundchooseactivity_hbinfolineral, chooseHbInfoFragment);
            chooseHbInfoFragment.setResultImpl(setResultImpl);
        }

        // The delivery fragment is rebuilt on every call, unlike the field fragments, and it
        // reports its choices through deliverinfoInterface.
        distributioninfofragment = new CommonOrderEditDistributionInfoFragment();
        distributioninfofragment.setisOrderEdit(false);
        Bundle bundle = new Bundle();
        // TYPE is 9 when the cached order is flagged international and 0 otherwise.
        if (CacheFlightCommonData.flightisinternational) {
            bundle.putInt("TYPE",9);
        }
        else
            bundle.putInt("TYPE",0);

        bundle.putInt("SCENARIOS", 0);
        // SEARCHTYPE is set only when the cached order response and its Jbxx part are both
        // present: Cllx "1" gives 1, and any other value, null included, gives 2.
        FlightGetOrderInfoByNoResponse flightgetorderinfobynoresponse = CacheFlightCommonData.flightgetorderinfobynoresponse;
        if (flightgetorderinfobynoresponse != null) {
            FlightGetOrderBaseInfo flightgetorderbaseinfo = flightgetorderinfobynoresponse.getJbxx();
            if (flightgetorderbaseinfo != null) {
                if ("1".equals(flightgetorderbaseinfo.getCllx())) {
                    bundle.putInt("SEARCHTYPE", 1);
                } else {
                    bundle.putInt("SEARCHTYPE", 2);
                }
            }
        }
        distributioninfofragment.setCommonDeliverinfoInterface(deliverinfoInterface);
        distributioninfofragment.setArguments(bundle);
        transaction.replace(R.id.flightorderrefundchooseactivity_addressinfolineral, distributioninfofragment);

        transaction.replace(R.id.refundcommonbootomprice_lineral, commonBottomPriceFragment);
        transaction.commit();
    }

    public CommonOrderEditDistributionInfoFragment distributioninfofragment;

    /**
     * Only stores what the delivery fragment reports; the stored values are used later when the
     * refund application is built.
     */
    CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface deliverinfoInterface = new CommonOrderEditDistributionInfoFragment.CommonDeliverinfoInterface() {
        @Override
        public void refreshJourneyPrice(double journeyprice,boolean checkedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
            FlightOrderRefundChooseActivity.this.refreshJourneyInfo(journeyprice,checkedjourney,deliveryTypeInfo);

        }
    };

    private double journeyprice;
    /**
     * Together with deliveryTypeInfo, this decides whether getApplyTicketRefundRequest attaches
     * delivery details: both must be set.
     */
    private boolean hascheckedjourney;
    private CommonDeliveryTypeInfo deliveryTypeInfo;

    private void refreshJourneyInfo(double journeyprice,boolean checkedjourney,CommonDeliveryTypeInfo deliveryTypeInfo) {
        this.journeyprice = journeyprice;
        this.hascheckedjourney = checkedjourney;
        this.deliveryTypeInfo=deliveryTypeInfo;
    }

    private boolean booleanisshowrefundticketview(FlightCountTicketRefundCostResponse countTicketRefundCostResponse) {
        return true;

    }

    /**
     * Photo results (request codes 233 and 666) count only with RESULT_OK and a non-null Intent,
     * and they replace the reason fragment's picture list before uploading the new picks.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK) {

            if ((requestCode == 233 || requestCode == 666) && data != null) {

                // The list is cleared even when the result holds no photos, so returning with an
                // empty selection drops the earlier pictures.
                reasonFragment.piclist.clear();
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                if (photos != null && !photos.isEmpty()) {
                    reasonFragment.uploadPic(photos);
                }
            }
        }
        // The reason result (code 101) is applied whenever data is present, without checking
        // resultCode.
        if (data != null && requestCode == 101) {
            FlightRefundOrEndorseReasonInfo reasoninfo = (FlightRefundOrEndorseReasonInfo) data.getSerializableExtra("refundreason");
            reasonFragment.refreshFzyViewShow(reasoninfo);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Reached only from the confirm dialog's left button, after checkRefundHbsAndPassengers has
     * passed.
     */
    private void onclickShenqing() {
        doRefundRequest();
    }

    /**
     * Estimated refund total (Tfze plus Sxf) from the last successful cost call; setResultImpl
     * resets it to 0 before each recalculation.
     */
    private double tfzetotalprce = 0.0;

    /**
     * Fee breakdown for the price-detail dialog; it is null after a failed cost call.
     */
    ArrayList<PriceInfo> formatPrice = null;
    /**
     * 获取退票费、手续费等计算结果
     */
    private void getRefundCostCalculate(final ResultImpl costimpl) {
        checkRefundHbsAndPassengers();

        FlightCountTicketRefundCostRequest countTicketRefundCostRequest = new FlightCountTicketRefundCostRequest();

        // Segment ids are joined with commas in selection order, e.g. ids A and B give "A,B";
        // every ticket entry below carries this same string.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < choosedHbs.size(); i++) {
            String hbid = choosedHbs.get(i).getHdid();
            if (!TextUtils.isEmpty(hbid)) {
                if (i != choosedHbs.size() - 1) {
                    stringBuffer.append(hbid + ",");
                } else {
                    stringBuffer.append(hbid);
                }
            }
        }
        List<FlightTicketRefundCostRequestInfo> ticketrefundcostrequestinfolist = new ArrayList<>();

        // A passenger's Ph may hold several comma-separated ticket numbers. Ph "p1,p2" gives two
        // entries, both with that passenger's Jpid and the joined segment ids; a passenger with an
        // empty Ph adds nothing.
        for (int i = 0; i < choosedPassengers.size(); i++) {
            FlightRefundLegPassengerBean btl = choosedPassengers.get(i);
            String ph = btl.getPh();
            if (!TextUtils.isEmpty(ph)) {
                String[] phs = ph.split(",");
                for (int j = 0; j < phs.length; j++) {
                    String mph = phs[j];
                    FlightTicketRefundCostRequestInfo refundcostrequestinfo = new FlightTicketRefundCostRequestInfo();
                    refundcostrequestinfo.setPh(mph);
                    refundcostrequestinfo.setHdid(stringBuffer.toString());
                    refundcostrequestinfo.setJpid(btl.getJpid());
                    ticketrefundcostrequestinfolist.add(refundcostrequestinfo);
                }
            }
        }
        countTicketRefundCostRequest.setPhjh(ticketrefundcostrequestinfolist);
        // Sfzytf follows the reason fragment's voluntary flag: "1" when set, "0" otherwise.
        if (reasonFragment.iszychoose) {
            countTicketRefundCostRequest.setSfzytf("1");
        } else {
            countTicketRefundCostRequest.setSfzytf("0");
        }

        ProgressDialog mprogressdialog = new ProgressDialog(this, false);
        mprogressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).countTicketRefundCost(countTicketRefundCostRequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String s) {
                        // A reply that arrives after the activity has started finishing is
                        // dropped, and costimpl is not called at all in that case.
                        if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {

                            FlightCountTicketRefundCostResponse countTicketRefundCostResponse = PraseUtils.parseJson(s, FlightCountTicketRefundCostResponse.class);
                            if (countTicketRefundCostResponse.isSuccess()) {


                                tgqgdExit = countTicketRefundCostResponse.getTgqgdExit();

                                // If Tfze or Sxf is missing or not a number, the catch blocks
                                // leave that part at 0 rather than failing the whole result.
                                String tfze = countTicketRefundCostResponse.getTfze();// 退票总费
                                String sxf = countTicketRefundCostResponse.getSxf(); // 手续费
                                double mtfze = 0.0, msxf = 0.0;
                                try {
                                    mtfze = Double.valueOf(tfze);
                                } catch (Exception e) {
                                }
                                try {
                                    msxf = Double.valueOf(sxf);
                                } catch (Exception e) {
                                }
                                // formatPrice and tfzetotalprce are set before costimpl.onResult,
                                // because that callback reads both to draw the bar and the detail
                                // dialog.
                                formatPrice = formatPriceData(countTicketRefundCostResponse);
                                // For example, Tfze "300" and Sxf "20" give tfzetotalprce 320.0.
                                tfzetotalprce = Arith.add(mtfze, Arith.add(msxf, 0));
                                costimpl.onResult(true);
                            } else {
                                costimpl.onResult(false);
                                formatPrice = null;
                            }


                        }

                        return null;
                    }

                    // A network failure reports false, so the bar shows "--", and clears the
                    // breakdown.
                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mprogressdialog) {
                        costimpl.onResult(false);
                        formatPrice = null;
                    }
                });

    }

    /**
     * Builds the rows for the fee-detail dialog. Passenger counts per Cjrlx ("1", "2", "3") come
     * from the passenger fragment's current selection, and unit values per type come from the
     * response's Tfxxjh entries. Each total is unit value times count, and a row is added only
     * when its total is nonzero; the Sxf row and the Tfze row are the exceptions. Rows appear in
     * this order: Pj, Tfze, Tjj, Tryf, coupon cost, Sxf items, insurance.
     */
    private ArrayList<PriceInfo> formatPriceData(FlightCountTicketRefundCostResponse countTicketRefundCostResponse) {

        if (countTicketRefundCostResponse == null)
            return null;
        ArrayList<PriceInfo> mpriceinfolist = new ArrayList<PriceInfo>();
        List<FlightRefundLegPassengerBean> passengerbaseinfolist = choosePassengerInfoFragment.getChoosedPassengers();
        // With no selected passengers the list comes back empty rather than null.
        if (passengerbaseinfolist == null || passengerbaseinfolist.isEmpty())
            return mpriceinfolist;
        PriceInfo pjpriceinfo = new PriceInfo();
        pjpriceinfo.setName("票价");
        PriceInfo sxfpriceinfo = new PriceInfo();
        sxfpriceinfo.setName("手续费");
        ArrayList<PriceItem> mipriceitemlist = new ArrayList<PriceItem>();
        int adultcount = 0;
        int childrencount = 0;
        int babycount = 0;
        for (FlightRefundLegPassengerBean mbase : passengerbaseinfolist) {
            if ("1".equals(mbase.getCjrlx())) {
                adultcount = adultcount + 1;
            }
            if ("2".equals(mbase.getCjrlx())) {
                childrencount = childrencount + 1;
            }

            if ("3".equals(mbase.getCjrlx())) {
                babycount = babycount + 1;
            }
        }
        double adulttipiao = 0;
        double adulttuipiaofei = 0;
        double adultjijianfei = 0;
        double adultshouyouzhanghao = 0;
        double adultbaoxianfei = 0;


        double childtipiao = 0;
        double childtuipiaofei = 0;
        double childjijianfei = 0;
        double childbaoxianfei = 0;
        double childshouyouzhanghao = 0;

        double babytipiao = 0;
        double babytuipiaofei = 0;
        double babyjijianfei = 0;
        double babybaoxianfei = 0;
        double baoyouzhanghao = 0;

        List<FlightTicketRefundCostResponseInfo> flightticketrefundcostreseponseinfolist = countTicketRefundCostResponse.getTfxxjh();
        // Values are assigned, not summed, so if several entries share a Cjrlx the last one wins.
        // An entry with a blank Tpf is skipped completely, including its Pj, Tjj, Tryf and
        // insurance values.
        for (FlightTicketRefundCostResponseInfo info : flightticketrefundcostreseponseinfolist) {

            if (StringUtils.isNotBlank(info.getTpf())) {
                if ("1".equals(info.getCjrlx())) {
                    adulttipiao = Double.parseDouble(info.getTpf());
                    if (StringUtils.isNotBlank(info.getPj())) {
                        adulttuipiaofei = Double.parseDouble(info.getPj());
                    }
                    if (StringUtils.isNotBlank(info.getTjj())) {
                        adultjijianfei = Double.parseDouble(info.getTjj());
                    }
                    if (StringUtils.isNotBlank(info.getTryf())) {
                        adultshouyouzhanghao = Double.parseDouble(info.getTryf());
                    }
                    // Tbxf is used only when Tbxfs is also non-blank; otherwise that type's
                    // insurance stays 0.
                    if (StringUtils.isNotBlank(info.getTbxf()) && StringUtils.isNotBlank(info.getTbxfs())) {
                        adultbaoxianfei = Double.parseDouble(info.getTbxf());
                    }
                } else if ("2".equals(info.getCjrlx())) {
                    childtipiao = Double.parseDouble(info.getTpf());
                    if (StringUtils.isNotBlank(info.getPj())) {
                        childtuipiaofei = Double.parseDouble(info.getPj());
                    }
                    if (StringUtils.isNotBlank(info.getTjj())) {
                        childjijianfei = Double.parseDouble(info.getTjj());
                    }
                    if (StringUtils.isNotBlank(info.getTryf())) {
                        childshouyouzhanghao = Double.parseDouble(info.getTryf());
                    }
                    if (StringUtils.isNotBlank(info.getTbxf()) && StringUtils.isNotBlank(info.getTbxfs())) {
                        childbaoxianfei = Double.parseDouble(info.getTbxf());
                    }
                } else if ("3".equals(info.getCjrlx())) {
                    babytipiao = Double.parseDouble(info.getTpf());
                    if (StringUtils.isNotBlank(info.getPj())) {
                        babytuipiaofei = Double.parseDouble(info.getPj());
                    }
                    if (StringUtils.isNotBlank(info.getTjj())) {
                        babyjijianfei = Double.parseDouble(info.getTjj());
                    }
                    if (StringUtils.isNotBlank(info.getTryf())) {
                        baoyouzhanghao = Double.parseDouble(info.getTryf());
                    }
                    if (StringUtils.isNotBlank(info.getTbxf()) && StringUtils.isNotBlank(info.getTbxfs())) {
                        babybaoxianfei = Double.parseDouble(info.getTbxf());
                    }

                }
            }

        }

        // One item per type that has selected passengers; the unit price is the number turned into
        // a string, e.g. 150.0 becomes "150.0", with the count stored beside it.
        if (adultcount > 0) {
            PriceItem pritem = new PriceItem();
            pritem.setType(1);
            pritem.setName("成人");

            pritem.setUnitPrice(adulttipiao + "");
            pritem.setNumber(adultcount);

            mipriceitemlist.add(pritem);
        }

        if (childrencount > 0) {
            PriceItem pritem = new PriceItem();
            pritem.setType(1);
            pritem.setName("儿童");

            pritem.setUnitPrice(childtipiao + "");
            pritem.setNumber(childrencount);

            mipriceitemlist.add(pritem);
        }

        if (babycount > 0) {
            PriceItem pritem = new PriceItem();
            pritem.setType(1);
            pritem.setName("婴儿");

            pritem.setUnitPrice(babytipiao + "");
            pritem.setNumber(babycount);

            mipriceitemlist.add(pritem);
        }


        // Per-type totals are unit value times passenger count. For example, 2 passengers of type
        // "1" at Tpf 150 and 1 of type "2" at Tpf 75 give offerprice 375.
        double originadulttipiao = Arith.mul(adulttipiao, adultcount);
        double originadulttuipiaofei = Arith.mul(adulttuipiaofei, adultcount);

        double originchildtipiao = Arith.mul(childtipiao, childrencount);
        double originchildtuipiaofei = Arith.mul(childtuipiaofei, childrencount);

        double originbabytipiao = Arith.mul(babytipiao, babycount);
        double originbabytuipiaofei = Arith.mul(babytuipiaofei, babycount);

        double offerprice = Arith.add(originadulttipiao, Arith.add(originchildtipiao, originbabytipiao));
        double ticketprice = Arith.add(originadulttuipiaofei, Arith.add(originchildtuipiaofei, originbabytuipiaofei));

        // The Pj row is left out when the summed Pj totals come to zero.
        if (ticketprice != 0) {
            pjpriceinfo.setTotoalPrice(ticketprice);
            mpriceinfolist.add(pjpriceinfo);
        }

        // The Tfze row holds the response's total as given, not multiplied by any count.
        if (StringUtils.isNotBlank(countTicketRefundCostResponse.getTfze())) {
            PriceInfo pi = new PriceInfo();
            pi.setName("退票计算总价");
            pi.setTotoalPrice(Double.valueOf(countTicketRefundCostResponse.getTfze()));
            mpriceinfolist.add(pi);
        }


        // Tjj totals are weighted by passenger count just like Tpf, and their row is dropped at
        // zero.
        double origintwotjj = Arith.mul(adultjijianfei, adultcount);
        double origintwochildtjj = Arith.mul(childjijianfei, childrencount);

        double originbabyjjf = Arith.mul(babyjijianfei, babycount);

        double alltjj = Arith.add(origintwotjj, Arith.add(origintwochildtjj, originbabyjjf));
        if (alltjj != 0) {
            PriceInfo pi = new PriceInfo();
            pi.setName("机建");
            pi.setTotoalPrice(alltjj);
            mpriceinfolist.add(pi);
        }

        // The Tryf row follows the same rule: unit value times passenger count per type, left out
        // when the sum is zero.
        double chilldshouyouzhanghaoonetwo = Arith.mul(adultshouyouzhanghao, adultcount);
        double alltwochilryf = Arith.mul(childshouyouzhanghao, childrencount);

        double babybaoyouzhanghao = Arith.mul(baoyouzhanghao, babycount);
        double allallret = Arith.add(chilldshouyouzhanghaoonetwo, Arith.add(alltwochilryf, babybaoyouzhanghao));

        if (allallret != 0) {
            PriceInfo pshouyouzhanghao = new PriceInfo();
            pshouyouzhanghao.setName("燃油费");
            pshouyouzhanghao.setTotoalPrice(allallret);
            mpriceinfolist.add(pshouyouzhanghao);
        }

        // Coupon cost is summed over every Tfxxjh entry whatever its type and is not multiplied by
        // passenger counts; entries with an empty value are skipped.
        double allYhCost = 0.0;
        for (int i = 0; i < flightticketrefundcostreseponseinfolist.size(); i++) {
            FlightTicketRefundCostResponseInfo tfxx = flightticketrefundcostreseponseinfolist.get(i);
            String couponCost = tfxx.getCouponCost();//服务费
            if(!TextUtils.isEmpty(couponCost)){
                allYhCost= Arith.add(allYhCost,Double.valueOf(couponCost));
            }
        }
        if(allYhCost!=0){
            PriceInfo priceInfo = new PriceInfo();
            priceInfo.setName("产品服务费");
            priceInfo.setTotoalPrice(allYhCost);
            mpriceinfolist.add(priceInfo);
        }

        Log.e("--allCouponPrice-",allYhCost+"");

        // The Sxf row is always added, even when offerprice is 0, and it carries the per-type
        // items built above as its detail list.
        sxfpriceinfo.setFjjh(mipriceitemlist);
        sxfpriceinfo.setTotoalPrice(offerprice);
        mpriceinfolist.add(sxfpriceinfo);

        // Insurance uses the Tbxf values kept above, times each type's count, and is added last
        // only when the sum is nonzero.
        double tolpricebaoxianfei = Arith.mul(adultbaoxianfei, adultcount);
        double tolpricebaoxianfeiTwo = Arith.mul(childbaoxianfei, childrencount);
        double tolpricebaoxianfeiThree = Arith.mul(babybaoxianfei, babycount);

        double allpricbaoxianfei = Arith.add(tolpricebaoxianfei, Arith.add(tolpricebaoxianfeiTwo, tolpricebaoxianfeiThree));

        if (allpricbaoxianfei != 0) {
            PriceInfo baoxianfei = new PriceInfo();
            baoxianfei.setName("保险金额");
            baoxianfei.setTotoalPrice(allpricbaoxianfei);
            mpriceinfolist.add(baoxianfei);
        }

        return mpriceinfolist;

    }

    /**
     * Called at the start of initWidget, so orn is set before onResume sends the first request.
     */
    private void initView() {

        topview.setTitle(getResources().getString(R.string.flight_orderrefundchoose_topview));
        orn = getIntent().getStringExtra("ORN");
        pj = getIntent().getStringExtra("PJ");
    }

    /**
     * Keeps the leg request to the first onResume, so coming back from the photo picker or the
     * reason screen keeps the current selections.
     */
    private boolean isfirst = true;

    @Override
    protected void onResume() {
        // These tracing calls bracket onResume; the leg request is only started here, and its
        // reply is handled later on the callback.
        ActivityInfo.resumeActivity(this.getClass().getName());
        if (isfirst) {
            getRefundLegRequest();
            isfirst = false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    /**
     * 获得可退航段
     */
    private void getRefundLegRequest() {

        FlightRefundLegRequest refundlegrequest = new FlightRefundLegRequest();
        refundlegrequest.setDdbh(orn);
        ProgressDialog mprogressdialog = new ProgressDialog(this, true, true);
        mprogressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).refundLeg(refundlegrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String s) {

                        if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {

                            refundlegparseJson = PraseUtils.parseJson(s, FlightRefundLegRes.class);
                            if (refundlegparseJson.isSuccess()) {
                                favatableList = refundlegparseJson.getCjrjh();

                                final List<FlightRefundLegPassengerBean> cjrjh = refundlegparseJson.getCjrjh();

                                // With no passengers the user is told there is nothing to refund,
                                // and either dialog button closes the screen. A null list returns
                                // at once, while an empty list falls through and builds empty
                                // lists.
                                if (cjrjh == null || cjrjh.size() == 0) {
                                    FlightCommonLogic.showNoticeInfoDialog(FlightOrderRefundChooseActivity.this, "提示", "没有可退票的航段信息!", new FlightNoticeDialogInterface() {

                                        @Override
                                        public void confirm() {
                                            FlightOrderRefundChooseActivity.this.finish();
                                        }

                                        @Override
                                        public void cancel() {
                                            FlightOrderRefundChooseActivity.this.finish();
                                        }
                                    });
                                    if (cjrjh == null) {
                                        return null;
                                    }
                                }

                                // 汇总所有乘机人的航段，按航段id去重
                                refundchooselist = new ArrayList<FlightRefundChoose>();

                                for (int i = 0; i < cjrjh.size(); i++) {
                                    FlightRefundLegPassengerBean bean = cjrjh.get(i);
                                    List<FlightRefundFlightHbBean> hbList = bean.getHdjh();
                                    for (int j = 0; j < hbList.size(); j++) {

                                        FlightRefundFlightHbBean hb = hbList.get(j);
                                        // The first segment is always added; each later one is
                                        // added only if checkFlightInfo finds no entry with the
                                        // same id. For example, passengers with segments [A,B] and
                                        // [B,C] give entries A, B, C.
                                        if (refundchooselist.size() == 0) {
                                            FlightRefundChoose refundchoose = new FlightRefundChoose();
                                            refundchoose.setRefundFlight(hb);
                                            refundchooselist.add(refundchoose);
                                        } else {
                                            boolean flightexit = checkFlightInfo(hb);
                                            if (flightexit) {
                                                FlightRefundChoose refundchoose = new FlightRefundChoose();
                                                refundchoose.setRefundFlight(hb);
                                                refundchooselist.add(refundchoose);
                                            }
                                        }
                                    }
                                }

                                // 为每个航段找出包含该航段的乘机人
                                for (int i = 0; i < refundchooselist.size(); i++) {
                                    List<FlightRefundLegPassengerBean> passengers = new ArrayList<FlightRefundLegPassengerBean>();
                                    FlightRefundFlightHbBean refundFlight = refundchooselist.get(i).getRefundFlight();
                                    for (int j = 0; j < cjrjh.size(); j++) {
                                        FlightRefundLegPassengerBean bean = cjrjh.get(j);
                                        List<FlightRefundFlightHbBean> hdjh = bean.getHdjh();
                                        for (int k = 0; k < hdjh.size(); k++) {
                                            String hdid = hdjh.get(k).getHdid();
                                            // Continuing the example, A gets the first passenger,
                                            // B gets both, and C gets the second. A passenger who
                                            // lists the same id twice is added twice.
                                            if (hdid.equals(refundFlight.getHdid())) {
                                                passengers.add(bean);
                                            }
                                        }
                                    }
                                    refundchooselist.get(i).setRefundpassengers(passengers);

                                }

                                // Null beans are left out here, though the grouping loops above
                                // read every bean's Hdjh directly.
                                allcanChooserefundPassengers = new ArrayList<FlightRefundLegPassengerBean>();
                                for (int i = 0; i < cjrjh.size(); i++) {
                                    FlightRefundLegPassengerBean mpassenger = cjrjh.get(i);
                                    if (mpassenger != null) {
                                        allcanChooserefundPassengers.add(mpassenger);
                                    }
                                }

                                // Runs only on a successful response, after both lists are
                                // complete.
                                refreshFragmentData();
                            }

                            return null;
                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mprogressdialog) {

                    }

                });


    }

    /**
     * Each fragment is fed only when its list is non-empty, and the final setResultImpl call draws
     * the first bottom bar and starts the first cost calculation.
     */
    protected void refreshFragmentData() {
        if (refundchooselist != null && refundchooselist.size() > 0) {
            chooseHbInfoFragment.refreshHbFragmentData(refundchooselist, refundCabinChooseInterface);
        }

        if (allcanChooserefundPassengers != null && !allcanChooserefundPassengers.isEmpty()) {
            choosePassengerInfoFragment.refreshChoosedPassengerData(allcanChooserefundPassengers, passengerchooseInterface);
        }

        if(allcanChooserefundPassengers != null && !allcanChooserefundPassengers.isEmpty()){
            // The discount fragment gets the full raw list from the response here, while later
            // selection changes send it only the chosen passengers.
            actFragment.payBackData(favatableList);
        }


        setResultImpl.onResult(true);
    }


    private List<FlightRefundChoose> refundchooselist;

    /**
     * Returns true only when no entry in refundchooselist has the same Hdid as hb, meaning hb
     * should be added; it returns false on the first match.
     */
    private boolean checkFlightInfo(FlightRefundFlightHbBean hb) {
        boolean flightexit = true;
        for (int i = 0; i < refundchooselist.size(); i++) {
            FlightRefundFlightHbBean mhb = refundchooselist.get(i).getRefundFlight();
            if (mhb.getHdid().equals(hb.getHdid())) {
                flightexit = false;
                return flightexit;
            }
        }

        return flightexit;
    }

    /**
     * Set on the bottom bar's button in setResultImpl and matched by its title. After the checks
     * pass, a dialog warns that the final fee depends on review; its left button submits and its
     * right button only closes it.
     */
    GroupButton.OnItemsClickListener listener = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig bc) {
            String title = bc.getTitle();
            if (title.equals("申请退票")) {//申请退票

                boolean pass = checkRefundHbsAndPassengers();
                if (pass) {
                    final CustomDialog customdialog = new CustomDialog(FlightOrderRefundChooseActivity.this);
                    customdialog.setTitle("提示");
                    customdialog.setMessage("最终退票费以最终审核为准");
                    customdialog.setLeftButton("确定", new View.OnClickListener() {

                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            // These tracking calls wrap the click handling; they do not change the
                            // refund flow.
                            MethodInfo.onClickEventEnter(v, FlightOrderRefundChooseActivity.class);
                            customdialog.dismiss();
                            onclickShenqing();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    customdialog.setRightButton("取消", new View.OnClickListener() {
                        @Override
                        @SensorsDataInstrumented
                        public void onClick(View v) {
                            MethodInfo.onClickEventEnter(v, FlightOrderRefundChooseActivity.class);
                            customdialog.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            MethodInfo.onClickEventEnd();
                        }
                    });
                    customdialog.showDialog();

                }
            }
        }
    };


    /**
     * 申请退票
     */

    protected FlightApplyTicketRefundRequest getApplyTicketRefundRequest() {
        FlightApplyTicketRefundRequest flightapplyticketrefundrequest = new FlightApplyTicketRefundRequest();
        flightapplyticketrefundrequest.setDdbh(orn);
        FlightRefundOrEndorseReasonInfo reasoninfo = reasonFragment.getrefundReason();

        if (reasoninfo != null) {
            // The voluntary case is chosen by comparing the reason text Yysm; other reasons send
            // their Yybh and Yysm and may attach pictures.
            if ("自愿退票".equals(reasoninfo.getYysm())) {

                flightapplyticketrefundrequest.setSfzytf("1");
                flightapplyticketrefundrequest.setTpyxsm("自愿退票");

            } else {
                flightapplyticketrefundrequest.setSfzytf("0");//非自愿退票
                flightapplyticketrefundrequest.setTpyybh(reasoninfo.getYybh());
                flightapplyticketrefundrequest.setTpyxsm(reasoninfo.getYysm());
                List<TravelAndApprovalAddpicinfos> piclist = reasonFragment.piclist;
                if (piclist != null && !piclist.isEmpty()) {
                    List<FlightApplyTicketFjxx> mflightfjxxlist = new ArrayList<FlightApplyTicketFjxx>();//申请附件信息
                    for (int i = 0; i < piclist.size(); i++) {
                        // The entry at index 0 of piclist is never sent; only entries from index 1
                        // on become attachments.
                        if (i != 0) {
                            FlightApplyTicketFjxx item = new FlightApplyTicketFjxx();
                            TravelAndApprovalAddpicinfos mtravelapprovalinfo = piclist.get(i);
                            String scdz = mtravelapprovalinfo.getScdz();
                            // Every occurrence of the stored "NAMESPACE" preference value is
                            // removed from the upload address before it is sent as the file path.
                            String url = scdz.replace(SharedPreferencesUtils.get("NAMESPACE"), "");
                            String fjrealname = mtravelapprovalinfo.getFjrealname();
                            item.setFilename(fjrealname);
                            item.setFilepath(url);
                            mflightfjxxlist.add(item);
                        }
                    }

                    flightapplyticketrefundrequest.setSqfjjh(mflightfjxxlist);
                }

            }
        }
        StringBuffer strb = new StringBuffer();
        for (int j = 0; j < choosedHbs.size(); j++) {
            String hdid = choosedHbs.get(j).getHdid();
            if (!TextUtils.isEmpty(hdid)) {
                if (j != choosedHbs.size() - 1) {
                    strb.append(hdid + ",");
                } else {
                    strb.append(hdid);
                }
            }
        }
        List<FlightApplyTicketRefundInfo> flightapplyticketrefundinfolist = new ArrayList<FlightApplyTicketRefundInfo>();

        // Here each ticket number fills both Phid and Ph, and unlike the cost request no Jpid is
        // sent.
        for (int j = 0; j < choosedPassengers.size(); j++) {
            String ph = choosedPassengers.get(j).getPh();
            if (!TextUtils.isEmpty(ph)) {
                String[] phs = ph.split(",");
                for (int k = 0; k < phs.length; k++) {
                    String mphh = phs[k];
                    FlightApplyTicketRefundInfo flightapplyticketrefundinfo = new FlightApplyTicketRefundInfo();
                    flightapplyticketrefundinfo.setPhid(mphh);
                    flightapplyticketrefundinfo.setPh(mphh);
                    flightapplyticketrefundinfo.setHdid(strb.toString());
                    flightapplyticketrefundinfolist.add(flightapplyticketrefundinfo);
                }
            }
        }

        flightapplyticketrefundrequest.setPhjh(flightapplyticketrefundinfolist);

        // Delivery details are attached only when the delivery fragment last reported the journey
        // option as checked and supplied a delivery type.
        if (hascheckedjourney && deliveryTypeInfo != null) {
            FlightApplyTicketPsxx flightapplyticketpsxx = new FlightApplyTicketPsxx();
            flightapplyticketpsxx.setPscs(deliveryTypeInfo.getCityCode());
            flightapplyticketpsxx.setPsdz(deliveryTypeInfo.getDeliveryAddress());
            flightapplyticketpsxx.setPslx(deliveryTypeInfo.getDeliveryType());
            flightapplyticketpsxx.setPsrq(deliveryTypeInfo.getDeliveryDate());
            flightapplyticketpsxx.setPssf(deliveryTypeInfo.getProviceCode());
            flightapplyticketpsxx.setSjr(deliveryTypeInfo.getRecipient());
            flightapplyticketpsxx.setSjrdh(deliveryTypeInfo.getRecipPhone());
            flightapplyticketrefundrequest.setPsdx(flightapplyticketpsxx);
        }
        return flightapplyticketrefundrequest;
    }

    /**
     * Checks run in order: segments, then passengers, then the reason fragment's own check. The
     * first failure stops the chain, and the segment and passenger checks show a toast. The fields
     * are assigned as they are read, so they hold the latest selections even when false is
     * returned.
     */
    protected boolean checkRefundHbsAndPassengers() {

        choosedHbs = chooseHbInfoFragment.getChoosedHbs();

        if (choosedHbs == null || choosedHbs.size() == 0) {
            ToastUtils.Toast_default("你还没有选择要退票的航段");
            return false;
        }
        choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
        if (choosedPassengers == null || choosedPassengers.size() == 0) {

            ToastUtils.Toast_default("你还没有选择要退票的乘机人");
            return false;

        }
        boolean fzy = reasonFragment.checkChooseReason();
        if (!fzy) {
            return false;
        }

        return true;

    }

    /**
     * Sends the application built from the current selections. On success it opens the refund
     * detail screen and closes this one; on a failed response it returns the message to the
     * progress dialog.
     */
    private void doRefundRequest() {

        FlightApplyTicketRefundRequest flightapplyticketrefundrequest = getApplyTicketRefundRequest();

        ProgressDialog mprogressdialog = new ProgressDialog(this);
        mprogressdialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).applyTicketRefund(flightapplyticketrefundrequest.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public String onSuccess(String s) {
                        if (FlightOrderRefundChooseActivity.this != null && !FlightOrderRefundChooseActivity.this.isFinishing()) {


                            FlightApplyTicketRefundResponse flightapplyticketrefundresponse = PraseUtils.parseJson(s, FlightApplyTicketRefundResponse.class);
                            // On a failed response the server's Rtp text, or a default message
                            // when it is null, is returned to the ProgressDialog callback instead
                            // of moving on.
                            if (!flightapplyticketrefundresponse.isSuccess()) {
                                String rtp = flightapplyticketrefundresponse.getRtp();
                                if (rtp == null) {
                                    rtp = "退票申请失败!";
                                }
                                return rtp;
                            }

                            // The new screen gets the refund number Tpdh and whatflag 1, and this
                            // activity finishes so the back key skips it.
                            Intent intent = new Intent(FlightOrderRefundChooseActivity.this, GpFlightOrderRefundDetailActivity.class);
                            intent.putExtra("refundordernumber", flightapplyticketrefundresponse.getTpdh());
                            intent.putExtra("whatflag", 1);
                            startActivity(intent);
                            FlightOrderRefundChooseActivity.this.finish();

                        }

                        return null;
                    }

                    @Override
                    public void onFailure(HttpException error, String msg, ProgressDialog mprogressdialog) {

                    }
                });

    }

    /**
     * Handed to the reason, passenger and segment fragments and also called at the end of
     * refreshFragmentData. Each call builds a new bar and draws it at once with a placeholder.
     * When segments and passengers are both chosen it also starts getRefundCostCalculate, whose
     * callback changes the same priceino object and draws it again.
     */
    ResultImpl setResultImpl = new ResultImpl() {

        @Override
        public void onResult(boolean success) {
            BottomPriceInfo priceino = new BottomPriceInfo();

            // The title and the "calculating" text appear only for a voluntary refund; otherwise
            // the title is hidden.
            if (reasonFragment.iszychoose) {
                priceino.setTitle("预计应退金额:" + "");
                priceino.setPrice("正在计算...");
            } else {

                priceino.setHideTitle(true);
            }
            // Cleared so an old total is never shown while the new cost call is still running.
            tfzetotalprce = 0;
            ArrayList<GroupButton.ButtonConfig> btnList = new ArrayList<GroupButton.ButtonConfig>();
            GroupButton.ButtonConfig btn = new GroupButton.ButtonConfig();
            btn.setTitle("申请退票");
            btnList.add(btn);

            priceino.setShowTwoLines(true);
            if (reasonFragment.iszychoose) {
                priceino.setPricebootomnotice("实际退票费以航司审核为准!");
            } else {
                priceino.setPricebootomnotice("非自愿退票实际退票费以航司审核为准!");
            }
            priceino.setButtons(btnList);

            priceino.setOscl(listener);
            List<FlightRefundLegPassengerBean> choosedPassengers = choosePassengerInfoFragment.getChoosedPassengers();
            List<FlightRefundFlightHbBean> choosedHbs = chooseHbInfoFragment.getChoosedHbs();
            // The selections are read straight from the fragments into local lists here; the
            // shared fields are only refreshed inside getRefundCostCalculate.
            if (choosedPassengers != null && choosedPassengers.size() > 0 && choosedHbs != null && choosedHbs.size() > 0) {
                getRefundCostCalculate(new ResultImpl() {
                    @Override
                    public void onResult(boolean success) {
                        if (success) {

                            // After a successful call an amount is set only in the voluntary case:
                            // tgqgdExit "1" shows "--", and otherwise the formatted total is shown
                            // and the detail dialog is enabled with formatPrice.
                            if (reasonFragment.iszychoose) {
                                if (!TextUtils.isEmpty(tgqgdExit) && tgqgdExit.equals("1")) {
                                    priceino.setPrice("--");
                                } else {
                                    priceino.setPrice(FormatUtils.formatPrice(tfzetotalprce));
                                    commonBottomPriceFragment.refreshPriceData(formatPrice, "应退金额：", "费用明细");
                                    commonBottomPriceFragment.setUserPriceInfoDialog(true);
                                }
                            }
                        } else {
                            priceino.setPrice("--");
                        }
                        refreshBootomPrice(priceino);

                    }

                });

            } else {
                // Without both a segment and a passenger chosen, no request is sent and the bar
                // shows "--".
                priceino.setPrice("--");
            }

            // Draws the bar at once; when a cost request was started, its callback draws it a
            // second time with the result.
            refreshBootomPrice(priceino);
        }

    };

}
