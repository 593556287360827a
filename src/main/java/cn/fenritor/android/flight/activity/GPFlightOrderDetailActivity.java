/*
 * Shows the detail of one flight order, or of a pair of flight orders, passed in the BTKS extra,
 * and lets the user act on them from a bottom price bar. Each onResume fetches the first order,
 * then fetches the second order if there is one, then goes through doInSuranseRequest into
 * refreshFragmentData. That step builds the price detail, the action buttons, the travel info and
 * the fragment contents from goresponse and backresponse. Taps on the bottom buttons lead to the
 * cancel, refund, date-change, approval or payment flows. Payment can first check the chosen
 * coupons and the payment-method tip, then offer associated orders, and finally starts
 * WXPayEntryActivity. The screen and those flows share state through CacheFlightCommonData's
 * static fields.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.GpOrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailInsurance;
import cn.fenritor.android.commonly.entity.OrderDetailInsuranceBBRinfos;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInsuranceInter;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ScreenUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.adapter.FlightGetAssociateOrderInfoAdapter;
import cn.fenritor.android.flight.bean.CouponInfo;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.FlightRefundOrEndorseReasonInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightTicketDetailPrice;
import cn.fenritor.android.flight.fragment.commonfragment.GpFlightOrderDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.inter.OnChoiceCouponListener;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.CheckPayWayTipRequest;
import cn.fenritor.android.flight.request.FlightCancelTicketOrderRequest;
import cn.fenritor.android.flight.request.FlightCheckCouponRequest;
import cn.fenritor.android.flight.request.FlightGetAssociateOrderRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.CheckPayWayTipResponse;
import cn.fenritor.android.flight.response.FlightCheckCouponResponse;
import cn.fenritor.android.flight.response.FlightGetAssociateOrderResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.PriceDetailedLayout;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.google.gson.Gson;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Builds on GpOrderDetailActivity, which supplies priceFragment, the title, the bottom price view
 * and the initView and refreshView helpers used here. It implements OrderDetailInsuranceInter so
 * that insurance lists can be pushed back into refreshInsuranceData.
 */
public class GPFlightOrderDetailActivity extends GpOrderDetailActivity implements OrderDetailInsuranceInter {

    /**
     * Assigned in initWidget, so it refers to whichever instance ran initWidget last. Being
     * static, it keeps that reference until another instance overwrites it.
     */
    public static GPFlightOrderDetailActivity gpflightOrderDetailActivity;
    /**
     * Filled from the JUMPCLASSNAME intent extra in initView.
     */
    public String jumpclassname;

    /**
     * Created together with the activity. initWidget and initView register the insurance callback
     * and the coupon listener on it, and the base initView receives it on the first refresh.
     */
    GpFlightOrderDetailBaseInfoFragment baseInfoFragment = new GpFlightOrderDetailBaseInfoFragment();
    /**
     * The orders from the BTKS extra. Index 0 is always queried, so the list must not be empty
     * when doGetOrderInfoByNoRequest runs. A second entry triggers the second order request and
     * fills backresponse.
     */
    private ArrayList<FlightBookTicketInfo> btks;
    /**
     * Read from the BPMID extra and passed unchanged to TravelLogic.approveOrder in checkApprove.
     */
    private String bmpid;
    /**
     * Rebuilt on every refresh in refreshFragmentData. refreshInsuranceData only edits insurance
     * rows once this is non-null.
     */
    private FlightTicketDetailPrice goTicketDetailPrice;
    /**
     * Non-null only while backresponse is present. Otherwise it stays null after the reset at the
     * start of each refresh.
     */
    private FlightTicketDetailPrice backTicketDetailPrice;
    private boolean isfirst =true;
    /**
     * True until the first full pass of refreshFragmentData. It chooses initView over refreshView
     * and a delayed fragment refresh over an immediate one.
     */
    private boolean isfirstrefreshview = true;
    /**
     * Response for btks[0], with its orn set to that order's getDdbh. Cancel, refund, date change,
     * approval and the associated-order filter all read getOrn from it.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    /**
     * From the flag extra, 0 by default. When it is 1, the title becomes 核对支付, initWidget calls
     * VeApplication.clean_acitivitys for this class, and the cancel-order button is never added.
     */
    private int flag;
    /**
     * Set to true after a successful approve or stop-approval. From then on, refreshes leave out
     * the 不通过, 通过 and 终止审批 buttons for this instance.
     */
    private boolean isfirstshowpassorunpass = false;

    /**
     * Stays false until doInSuranseRequest runs, and is then handed to the base initView on the
     * first refresh.
     */
    private boolean isshowInsurance = false;
    private boolean is_pend; // 是否待审批
    private boolean is_kzz; // 是否可终止审批
    private int spmodel; // 所属业务模式: 1：创建人模式 2:审批人模式
    /**
     * Response for btks[1]. It is null when only one order was passed, or when the second query
     * reported failure.
     */
    private FlightGetOrderInfoByNoResponse backresponse;
    /**
     * Captured from the approval view's callback in goArrroval. refreshSendApproveChoosePeople
     * forwards the picked approvers to it, and it does nothing while this is null.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * From the CZLX extra, 0 by default. A value of 1 adds the move-to-next-approval-order button.
     */
    private int czlx;
    /**
     * Only ever reassigned, never cleared. A later refresh whose invoice info is null or 无需配送
     * keeps the value built by an earlier refresh.
     */
    private OrderDetailDistribution distribution;
    private String cfsj;
    private String hbh;
    private String hkgs;
    /**
     * Price rows built at the end of each refresh. refreshInsuranceData changes this same list in
     * place, adding or replacing the 保险 row.
     */
    private ArrayList<PriceInfo> orderDetailPriceDatas;
    /**
     * Coupons chosen in the base info fragment. onResume resets this to null. While it is
     * non-null, sending for approval and paying both run checkCoupon first.
     */
    private List<MemberBean> couponBeanList;
    /**
     * Set by getAssociateOrder to an associated order whose number differs from the current order.
     * payOrder sends it as JSON when it is present.
     */
    private FlightGetAssociateOrderInfo glinfo;
    /**
     * initView runs first because it reads the flag extra, and the flag == 1 check just below
     * depends on it. The swipe-back handler goes through goBack, so swiping sets the same result
     * code 200 as the back key and the top button.
     */
    @Override
    public void initWidget() {
        initView();
        gpflightOrderDetailActivity = this ;
        baseInfoFragment.setOrderDetailInsuranceInter(this);
        if(flag == 1){
            VeApplication.clean_acitivitys(GPFlightOrderDetailActivity.class);
        }
        setSwipeBackInterface(new SwipeBackInterface() {
            public boolean finishActivity() {
                goBack();
                return true;
            }
        });
    }

    /**
     * Reads every launch extra before any request runs. MODEL defaults to 1, so the screen uses
     * the non-approver button set unless MODEL is 2.
     */
    private void initView() {
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        flag = getIntent().getIntExtra("flag", 0);
        if(1 == flag){
            setTitleValue("核对支付");
        }else{
            setTitleValue("订单详细");
        }
        btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
        // BPMID is read as a Serializable and cast to String, so an extra of another type would
        // fail the cast here.
        bmpid = (String) getIntent().getSerializableExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND", false);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
        spmodel = getIntent().getIntExtra("MODEL", 1);
        czlx = getIntent().getIntExtra("CZLX", 0);
        CacheFlightCommonData.clearn_Searchdata();
        setDoBack(new TopView.Dobutton() {

            @Override
            public void execute() {
                // 返回
                goBack();
            }
        });
        // The same insurance callback is registered on the base activity as well as on the
        // fragment, so either one can call refreshInsuranceData.
        setOrderDetailInsuranceInter(this);
        // Runs when the fragment reports a coupon choice. The price fragment is redrawn with the
        // coupons before the bottom price is read, so the price read afterwards reflects the new
        // choice.
        baseInfoFragment.setListener(new OnChoiceCouponListener() {
            @Override
            public void choice(List<MemberBean> beanList, boolean isShow) {
                couponBeanList = beanList;
                priceFragment.refreshCouponData(couponBeanList,isShow);
                if(goresponse!=null){
                    // 支付金额
                    BottomPriceInfo info = priceFragment.getBottomPriceInfo();
                    // Only when a bottom price exists and isShow is false. Only the first jgzcjh
                    // entry gets the new amount, and noRelatedOrderPay later converts that entry
                    // into an OrderInfo for payment.
                    if(info!=null&&!isShow) {
                        String zfje = info.getPrice();
                        List<FlightPayInfo> jgzcjhs = goresponse.getJgzcjh();
                        if(jgzcjhs!=null&&jgzcjhs.size()>0){
                            jgzcjhs.get(0).setDdje(zfje);
                        }
                    }
                }
            }
        });
    }

    /**
     * For each insurance, adds up the parsed bxfs counts of its insured people into recount. Every
     * bxjg price, across all insurances, is added with Arith.add into bxtotalprice. Each insurance
     * becomes one type-1 PriceItem labelled "/recount份". Example: two insured people with bxjg
     * "30" and "25" give a running total of 55, and the unit price shown is 25, from the last
     * person in the loop. goTicketDetailPrice must be non-null, which refreshInsuranceData checks.
     */
    void setNewInsuranceInfo(ArrayList<OrderDetailInsurance> bxdatas, PriceInfo priceinfo) {
        int adultcount = goTicketDetailPrice.getAdultCount();
        int childrencount = goTicketDetailPrice.getChildrenCount();
        int bodycount = goTicketDetailPrice.getBadyCount();
        ArrayList<PriceItem> fjjh = new ArrayList<>();
        double bxtotalprice = 0d;
        for (int i = 0; i < bxdatas.size(); i++) {
            OrderDetailInsurance receivePlacesChooseBxinfo = bxdatas.get(i);
            // 遍历保险数据设置值
            int recount = 0;
            double price = 0.0d;
            for (int j = 0; j < receivePlacesChooseBxinfo.getBbrjh().size(); j++) {
                OrderDetailInsuranceBBRinfos order = receivePlacesChooseBxinfo.getBbrjh().get(j);
                String bxjg = order.getBxjg();
                String bxfs = order.getBxfs();
                // Reset for each insured person, so a bxjg that cannot be parsed counts as 0 and
                // does not reuse the previous person's price.
                price = 0;
                try {
                    price = Double.valueOf(bxjg);
                } catch (Exception e1) {
                    price = 0.0d;
                }
                int count;
                try {
                    // A bxfs value that fails to parse through FormatUtils.formatPrice and
                    // Integer.parseInt adds nothing to recount.
                    count = Integer.parseInt(FormatUtils.formatPrice(bxfs));
                    recount += count;
                } catch (Exception e) {
                    count = 0;
                }
                Arith.mul(recount, count);
                bxtotalprice = Arith.add(bxtotalprice, price);
            }
            PriceItem item = new PriceItem();
            item.setType(1);
            item.setName(receivePlacesChooseBxinfo.getBxmc());
            item.setUnitPrice(FormatUtils.formatPrice(price));
            item.setExplain("/" + recount + "份");
            fjjh.add(item);
        }
        // Replaces the row's total and item list rather than adding to them, so repeated calls do
        // not stack up old insurance items.
        priceinfo.setTotoalPrice(bxtotalprice);
        priceinfo.setFjjh(fjjh);
    }

    /**
     * Consumes the hardware back key so that it always goes through goBack and its result code.
     * Other keys go to the default handling.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }

    }

    public void removeinsurance() {
        baseInfoFragment.removeinsurance();
    }

    /**
     * Every exit path ends here: back key, top button and swipe. The caller therefore always sees
     * result code 200, with an intent carrying a single empty-keyed extra.
     */
    protected void goBack() {
        Intent intent = new Intent();
        intent.putExtra("", "");
        setResult(200, intent);
        finish();
    }

    /**
     * Refetches both orders every time the screen comes to the front, including returns from the
     * refund, date-change and pay screens. The coupon choice is cleared before the fetch, so
     * coupons from an earlier visit are not checked against the refreshed order.
     */
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        couponBeanList = null;
        doGetOrderInfoByNoRequest();
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * Chains up to two requests. The second order is queried only after the first succeeds, and
     * only then does doInSuranseRequest refresh the view. A failure of either request shows the
     * error layout, whose button calls this method again through commonbuttonlayoutInterface.
     * contralSuccessViewShow runs before each attempt, including those retries.
     */
    public void doGetOrderInfoByNoRequest() {

        contralSuccessViewShow();

        final FlightBookTicketInfo goinfo = btks.get(0);

        FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
        request.setDdbh(goinfo.getDdbh());

        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());

        new ProgressDialog(this, true, true).startNetWork(requestForJson.getOrderInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            public String onSuccess(String json) {
                // Drops the response if the activity is finishing, so no views are touched after
                // the screen is closed.
                if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing()) {
                    return null;
                }
                // The pull-to-refresh spinner is stopped on both success and failure, so a pull
                // gesture never leaves it spinning.
                if(baseInfoFragment.pulltorefreshscrollView!=null){
                    baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                }
                // The order number is copied onto the parsed response because later steps read it
                // back through getOrn.
                goresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
                goresponse.setOrn(goinfo.getDdbh());
                if (!goresponse.isSuccess()) {
                    // Uses the server's rtp text when it is present, otherwise a fixed message.
                    // The view refresh is skipped, so the previous content is not updated.
                    contralFailViewShow(TextUtils.isEmpty(goresponse.getRtp()) ?"订单详数据获取失败":goresponse.getRtp(), 2, commonbuttonlayoutInterface);
                    return null;
                }

                if (btks.size() > 1) {
                    // A second local goinfo shadows the outer one inside this branch. The outer
                    // goinfo, which is btks[0], is unaffected.
                    final FlightBookTicketInfo goinfo = btks.get(1);

                    FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
                    request.setDdbh(goinfo.getDdbh());

                    RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());

                    new ProgressDialog(GPFlightOrderDetailActivity.this, false, true).startNetWork(requestForJson.getOrderInfoByNo(request.toXML()),
                            new ProgressDialog.HpptRequestCallBackImpl() {

                                public String onSuccess(String json) {
                                    // backresponse is only written here. Each fetch overwrites it,
                                    // so a second order that was queried successfully earlier
                                    // cannot survive a failed query now.
                                    backresponse = PraseUtils.parseJson(json, FlightGetOrderInfoByNoResponse.class);
                                    backresponse.setOrn(goinfo.getDdbh());
                                    // The view is refreshed either way. A failed second order is
                                    // cleared before the refresh, so it is left out of the view
                                    // and of later pay and approval lists.
                                    if (backresponse.isSuccess()) {
                                        doInSuranseRequest();
                                    } else {
                                        backresponse = null;
                                        doInSuranseRequest();
                                    }
                                    return null;
                                }

                                // A transport failure on the second order shows the error layout
                                // without refreshing. goresponse keeps its new value, but the view
                                // still shows the previous data.
                                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                    contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
                                }
                            });
                } else {
                    // With a single order, backresponse keeps whatever value it had, which is null
                    // unless an earlier fetch of a second order succeeded.
                    doInSuranseRequest();
                }
                return null;
            }

            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
                if(baseInfoFragment.pulltorefreshscrollView!=null){
                    baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                }
            }
        });

    }

    /**
     * Makes no network call. It derives the order-type code from jbxx, marks insurance as shown
     * and runs the full refresh. A ddlx of "0" sets the static international flag to true, and
     * this file only ever sets that flag to true. Example: ddlx "0" gives orderdetailOthderDdlx
     * "02001", which goArrroval, checkApprove and stopApprove send on.
     */
    private void doInSuranseRequest() {
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if (jbxx != null) {
            if ("0".equals(jbxx.getDdlx())) {
                CacheFlightCommonData.flightisinternational = true;
            }
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }
        }
        isshowInsurance = true;
        refreshFragmentData(true);

    }

    /**
     * Does nothing when called with false. When called with true, it rebuilds every piece of the
     * screen from goresponse and backresponse in this order: delivery info, bottom price and
     * buttons, order type, travel info, base fragment data, and price rows.
     */
    protected void refreshFragmentData(final boolean isshowinsurance) {
        if (isshowinsurance) {
            // Both details are cleared first, so a back-leg price from an earlier refresh is not
            // shown once backresponse is null.
            goTicketDetailPrice = null;
            backTicketDetailPrice = null;
            FlightOrderDeliveryAndInvoiceInfo fppsxx = goresponse.getFppsxx();
            String psfs = fppsxx != null ? fppsxx.getPsfs() : null;
            // Delivery and invoice info is built only when fppsxx exists and its psfs is not 无需配送.
            if (fppsxx != null&&!"无需配送".equals(psfs)) {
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
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                // 支付金额
                BottomPriceInfo info = new BottomPriceInfo();
                String cllx = jbxx.getHclx();
                // Maps hclx "1", "2" or "3" to the static travel type that both price builders
                // read. Any other value leaves the previous static value in place.
                if ("1".equals(cllx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 1;
                } else if ("2".equals(cllx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 2;
                } else if ("3".equals(cllx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 3;
                }
                // If yfje parses to a non-zero value, it becomes the bottom price and the rebate
                // is ddje minus yfje. Otherwise ddje is shown. Example: ddje "1000" and yfje "950"
                // show 950 with a rebate of 50. yfje "0" shows 1000 with a rebate of 0. If either
                // value fails to parse, the exception is swallowed and the rebate stays 0.
                String zhekouje = jbxx.getYfje();
                String ddjs = jbxx.getDdje();
                double ddjsdouble = 0.0d;
                double zhekoujedouble;
                goTicketDetailPrice = new FlightTicketDetailPrice();
                double fandianprice = 0.0d;
                try {
                    ddjsdouble = Double.valueOf(ddjs);
                    zhekoujedouble = Double.valueOf(zhekouje);
                    if(zhekoujedouble!=0.0d){
                        info.setPrice(FormatUtils.formatPrice(zhekouje));
                        fandianprice = Arith.sub(ddjsdouble,zhekoujedouble);
                    }else{
                        info.setPrice(FormatUtils.formatPrice(ddjsdouble));
                    }
                } catch (Exception e) {
                }
                goTicketDetailPrice.setFandianPriceTal(fandianprice);


                // The rebate is stored before initDetailPriceInfo fills in the rest of the go-leg
                // detail from goresponse.
                FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);
                if (backresponse != null) {
                    backTicketDetailPrice = new FlightTicketDetailPrice();
                    FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
                }
                // Buttons are added in the order they are added to configs, and
                // bottombuttononclick matches each title by its literal text. In non-approver mode
                // each button appears only when its jbxx flag is "1". The cancel button is
                // additionally suppressed when flag is 1.
                ArrayList<GroupButton.ButtonConfig> configs = new ArrayList<GroupButton.ButtonConfig>();
                if (spmodel != 2) {
                    String sfkzf = jbxx.getSfkzf();
                    if ("1".equals(jbxx.getSfkqx()) && flag != 1) {
                        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
                        buttonConfig.setTitle("取消订单");
                        configs.add(buttonConfig);
                    }

                    if ("1".equals(sfkzf)) {
                        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
                        buttonConfig.setTitle("立即支付");
                        configs.add(buttonConfig);
                    }

                    if ("1".equals(jbxx.getSfktp())) {
                        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
                        buttonConfig.setTitle("申请退票");
                        configs.add(buttonConfig);
                    }
                    if ("1".equals(jbxx.getSfkgq())) {
                        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
                        buttonConfig.setTitle("申请改期");
                        configs.add(buttonConfig);
                    }
                    if ("1".equals(jbxx.getSfkss())) {
                        GroupButton.ButtonConfig buttonConfig = new GroupButton.ButtonConfig();
                        buttonConfig.setTitle("立即送审");
                        configs.add(buttonConfig);
                    }
                }

                // Approver mode: 不通过 and 通过 appear for a pending order, and 终止审批 appears for a
                // stoppable one. None of them appear after this instance has already approved or
                // stopped.
                if (spmodel == 2 && is_pend && !isfirstshowpassorunpass) {
                    // 待审批
                    configs.add(new GroupButton.ButtonConfig("不通过"));
                    configs.add(new GroupButton.ButtonConfig("通过"));
                }
                if (spmodel == 2 && is_kzz && !isfirstshowpassorunpass) {
                    // 可终止
                    configs.add(new GroupButton.ButtonConfig("终止审批"));
                }
                if (czlx == 1) {
                    configs.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                }
                info.setButtons(configs);
                // The bottom bar is hidden when no button applies, for example in approver mode
                // with nothing pending and czlx other than 1.
                if (configs.size() > 0) {
                    bootompriceviewvisible();
                } else {
                    bootompriceviewgone();
                }
                // Shows the go and back price details for the cached travel type. Tapping the
                // layout only closes the price popup when it is showing.
                PriceDetailedLayout view = new PriceDetailedLayout(this, 0, goTicketDetailPrice, backTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type, true);
                info.setView(view);
                info.setIsviewheightmatch_parent(true);
                view.setOnClickListener(new PriceDetailedLayout.OnClickListener() {
                    @Override
                    public void Event() {
                        if (booleanPopWindowIsShow()) {
                            dissPopWindow();
                        }
                    }
                });
                info.setOscl(bootombuttononclick);
                // Only the first entry of zfxxjh supplies the payment mode shown in the bottom
                // bar.
                if(goresponse.getZfxxjh()!=null&&goresponse.getZfxxjh().size()>0){
                    info.setZffs(goresponse.getZfxxjh().get(0).getZffs());
                }
                refreshBootomPriceViewShow(info);
            }
            // jbxx may be missing here as well, so it is checked again before its order type is
            // read.
            if (jbxx != null && "0".equals(jbxx.getDdlx())) {
                CacheFlightCommonData.flightisinternational = true;
            }
            // Recomputed here with the same rule as in doInSuranseRequest, and it is done even
            // when jbxx is null, using the static flag alone.
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }

            // B2G builds travel info from clxx and passengers, but hands it to the view only when
            // jbxx's cllx is "1". B2C never shows travel info. For any other app type, neither
            // initView nor refreshView runs, yet the steps after this block still execute.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                OrderDetailTravel travel = new OrderDetailTravel();
                FlightOrderDetailTravelInfo clxx = goresponse.getClxx();
                if (clxx != null) {
                    travel.setClsx(clxx.getCcsx());
                    travel.setQysph(clxx.getQysph());
                    travel.setXmmc(clxx.getXmmc());
                    travel.setWbyy(clxx.getWbyysm());
                    // Each passenger becomes one Contact with exactly one ZJDX, built from that
                    // passenger's zjlx and zjhm.
                    ArrayList<Contact> travelpeople = new ArrayList<Contact>();
                    List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
                    if (cjrjh != null && !cjrjh.isEmpty()) {
                        for (int i = 0; i < cjrjh.size(); i++) {
                            FlightOrderDetailPassengerInfo info = cjrjh.get(i);
                            Contact people = new Contact();
                            people.setName(info.getCjrxm());
                            people.setEmpId(info.getCjrid());
                            people.setPassengertype(info.getCjrlx());
                            ArrayList<ZJDX> cards = new ArrayList<ZJDX>();
                            ZJDX idDocument = new ZJDX();
                            idDocument.setZjlx(info.getZjlx());
                            idDocument.setZjhm(info.getZjhm());
                            cards.add(idDocument);
                            people.setZjjh(cards);
                            people.setPhone(info.getCjrsj());
                            people.setWbsx(info.getWbsxdm());
                            people.setWbsxmc(info.getWbsxsm());
                            people.setCct(info.getCbzxdm());
                            people.setCmc(info.getCbzxmc());
                            people.setTicketXxJh(info.getTicketXxJh());
                            travelpeople.add(people);
                        }
                    }
                    // The travel list is attached only when clxx exists. Without clxx the
                    // OrderDetailTravel stays empty, although it is still passed along when cllx
                    // is "1".
                    travel.setDatas(travelpeople);
                }
                // Defaults to "2" when jbxx is missing or its cllx is anything other than "1".
                String cllx = "2";
                if (jbxx != null && "1".equals(jbxx.getCllx())) {
                    cllx = "1";
                }
                if (isfirstrefreshview) {
                    if ("1".equals(cllx)) {
                        initView(baseInfoFragment, isshowInsurance, distribution, travel, true);
                    } else {
                        initView(baseInfoFragment, isshowInsurance, distribution, null, false);
                    }
                } else {
                    if ("1".equals(cllx)) {
                        refreshView(distribution, travel);
                    } else {
                        refreshView(distribution, null);
                    }

                }
            } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                if (isfirstrefreshview) {
                    initView(baseInfoFragment, isshowInsurance, distribution, null, false);
                } else {
                    refreshView(distribution, null);
                }
            }

            // On the first refresh the fragment data is posted 300 ms later through a Handler on
            // this thread, while later refreshes apply it immediately. The Runnable reads
            // goresponse and backresponse when it runs, so a fetch that finishes inside those 300
            // ms is the one that gets shown.
            if (isfirstrefreshview) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        baseInfoFragment.refreshFragmentData(goresponse, backresponse);
                    }
                }, 300);
            } else {
                baseInfoFragment.refreshFragmentData(goresponse, backresponse);
            }

            // The price rows use only the go-leg detail and goresponse. backTicketDetailPrice
            // reaches the bottom price layout but not these rows.
            orderDetailPriceDatas = FlightCommonLogic.getOrderDetailPriceDatasgp(this, 0, goTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type,
                    goresponse);

            priceFragment.refreshPriceData(orderDetailPriceDatas);
            priceFragment.setUserPriceInfoDialog(true);
            priceFragment.setisShowZero(false);
            // Cleared only after the whole pass, so every branch above sees the first-time values
            // during the first refresh.
            if (isfirstrefreshview) {
                isfirstrefreshview = false;
            }
        }
    }


    /**
     * Order-type code: "01001" by default and "02001" once the international flag is set.
     * goArrroval, checkApprove, stopApprove and getDDLX read it.
     */
    String orderdetailOthderDdlx = "01001";
    /**
     * Retry action of the error layout. It reruns the whole fetch chain, starting again from the
     * first order.
     */
    ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {
        @Override
        public void doButtonOnclick() {
            // 重新请求数据
            doGetOrderInfoByNoRequest();
        }
    };

    /**
     * Routes bottom-bar taps by comparing titles with the same literals used when the buttons were
     * built. Renaming a title in only one of the two places makes that button do nothing. The
     * move-to-next-order title is compared through its string resource.
     */
    GroupButton.OnItemsClickListener bootombuttononclick = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig buttonConfig) {

            if (buttonConfig.getTitle().equals("取消订单")) {
                cancelOrder();
            } else if (buttonConfig.getTitle().equals("申请退票")) {
                ticketRefundHd();
            } else if (buttonConfig.getTitle().equals("申请改期")) {
                ticket_endorse_query();
            } else if (buttonConfig.getTitle().equals("立即送审")) {
                // Send-for-approval: with coupons chosen, any result whose isTrue is exactly
                // "false" blocks sending with a toast, while an empty isTrue counts as valid.
                // Example: results with isTrue "true" and then "false" break out at the second
                // result and show the toast. A transport failure or a null results list still
                // sends for approval.
                if(couponBeanList!=null){
                    checkCoupon(new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String json) {
                            FlightCheckCouponResponse res = PraseUtils.parseJson(json, FlightCheckCouponResponse.class);
                            if (res.isSuccess()) {
                                boolean isCanSend = true;
                                List<FlightCheckCouponResponse.ResultsBean> results = res.getResults();
                                if (results != null) {
                                    for (FlightCheckCouponResponse.ResultsBean bean : results) {
                                        String isTrue = bean.getIsTrue();
                                        if (!TextUtils.isEmpty(isTrue) && isTrue.equals("false")) {
                                            isCanSend = false;
                                            break;
                                        }
                                    }
                                    if(isCanSend){
                                        goArrroval(false);
                                    }else{
                                        ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                                    }
                                }else {
                                    goArrroval(false);
                                }
                            }else{
                                ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                            goArrroval(false);
                        }
                    });
                }else{
                    goArrroval(false);
                }
            } else if (buttonConfig.getTitle().equals("立即支付")) {

                // Paying with coupons runs three steps: check the coupons, then check the payment
                // method tip, then load the associated orders. When isNeedPass is "1", the user
                // must confirm that only direct payment is allowed before continuing. A failed
                // coupon check or tip check request still goes on to pay.
                if(couponBeanList!=null){
                    // An unsuccessful check response shows the server's emg text and stops, unlike
                    // the send branch, which shows a fixed text.
                    checkCoupon(new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String json) {
                            FlightCheckCouponResponse res = PraseUtils.parseJson(json, FlightCheckCouponResponse.class);
                            if(res.isSuccess()){
                                boolean isCanSend = true;
                                List<FlightCheckCouponResponse.ResultsBean> results = res.getResults();
                                if(results!=null){
                                    for (FlightCheckCouponResponse.ResultsBean bean : results) {
                                        String isTrue = bean.getIsTrue();
                                        if(!TextUtils.isEmpty(isTrue)&&isTrue.equals("false")){
                                            isCanSend = false;
                                            break;
                                        }
                                    }
                                    if(isCanSend){
                                        CheckPayWayTip(new ProgressDialog.HpptRequestCallBackImpl() {
                                            @Override
                                            public String onSuccess(String json) {
                                                CheckPayWayTipResponse checkPayWayTipResponse = PraseUtils.parseJson(json, CheckPayWayTipResponse.class);
                                                // Only an isNeedPass of "1" asks for confirmation.
                                                // Any other value, including null, goes straight on
                                                // to the associated-order step.
                                                String isNeedPass = checkPayWayTipResponse.getIsNeedPass();
                                                if("1".equals(isNeedPass)){
                                                    final CustomDialog custdialog = new CustomDialog(GPFlightOrderDetailActivity.this);
                                                    custdialog.setTitle("温馨提示");
                                                    custdialog.setMessage("当前订单使用机票优惠券，只支持现结方式进行支付，是否继续支付？");
                                                    custdialog.setLeftButton("否", new View.OnClickListener() {

                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onClick(View v) {
                                                            // The MethodInfo enter and end calls bracket the
                                                            // handler body, and SensorsDataAutoTrackHelper
                                                            // records the click in between. New logic belongs
                                                            // inside that bracket. The 否 button only dismisses
                                                            // the dialog, so payment stops there.
                                                            MethodInfo.onClickEventEnter(v, GPFlightOrderDetailActivity.class);
                                                            custdialog.dismiss();
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                            MethodInfo.onClickEventEnd();
                                                        }
                                                    });
                                                    custdialog.setRightButton("是", new View.OnClickListener() {

                                                        @Override
                                                        @SensorsDataInstrumented
                                                        public void onClick(View v) {
                                                            MethodInfo.onClickEventEnter(v, GPFlightOrderDetailActivity.class);
                                                            custdialog.dismiss();
                                                            // The dialog is dismissed before the
                                                            // associated-order request opens its own progress
                                                            // dialog.
                                                            getAssociateOrder();
                                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                            MethodInfo.onClickEventEnd();
                                                        }
                                                    });
                                                    custdialog.showDialog();
                                                }else{
                                                    getAssociateOrder();
                                                }

                                                return null;
                                            }

                                            @Override
                                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                                getAssociateOrder();
                                            }
                                        });
                                    }else{
                                        ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                                    }
                                }else{
                                    getAssociateOrder();
                                }
                            }else{
                                ToastUtils.Toast_default(res.getEmg());
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                            getAssociateOrder();
                        }
                    });
                }else{
                    getAssociateOrder();
                }
            } else if (buttonConfig.getTitle().equals("通过")) {
                // 通过 and 不通过 both go through checkApprove and differ only in the boolean passed.
                checkApprove(true);
            } else if (buttonConfig.getTitle().equals("不通过")) {
                checkApprove(false);
            } else if (buttonConfig.getTitle().equals("终止审批")) {
                stopApprove();
            } else if (buttonConfig.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                // 转下个订单
                TravelLogic.toNextApproveOrder(GPFlightOrderDetailActivity.this, goresponse.getOrn());
            }

        }
    };

    /**
     * Builds one CouponInfo for each chosen coupon number, adds the contact phone from jbxx when
     * goresponse and jbxx exist, and calls setDdbh once for each order in btks. The caller's
     * callback receives the raw JSON, and every decision is made there.
     */
    private void checkCoupon(ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
        FlightCheckCouponRequest request = new FlightCheckCouponRequest();
        List<CouponInfo> list =new ArrayList<>();
        if(couponBeanList!=null){
            for (MemberBean bean : couponBeanList) {
                String coupon_no = bean.getCoupon_no();
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.setCouponNo(coupon_no);
                list.add(couponInfo);
            }
            request.setCouponList(list);
        }
        if(goresponse!=null){
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if(jbxx!=null){
                request.setLxrsj(jbxx.getLxrdh());
            }
        }
        if(btks!=null&&!btks.isEmpty()){
            for (int i = 0; i < btks.size(); i++) {
                request.setDdbh(btks.get(i).getDdbh());
            }
        }
        new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).flightCheckCoupon(request.toXML()),callBackImpl);
    }

    /**
     * Only the first order's number is sent for the payment-method tip, even when a second order
     * exists.
     */
    private void CheckPayWayTip(ProgressDialog.HpptRequestCallBackImpl callBackImpl) {
        CheckPayWayTipRequest request = new CheckPayWayTipRequest();
        request.setDdbh(btks.get(0).getDdbh());
        new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).CheckPayWayTip(request.toXML()),callBackImpl);
    }

    /**
     * Asks for orders associated with the current ones, using ywlx "01". A non-empty list is shown
     * in a dialog whose pay button pays only the orders chosen in the adapter. An empty list or an
     * unsuccessful response pays this screen's own orders instead.
     */
    private void getAssociateOrder() {
        FlightGetAssociateOrderRequest request = new FlightGetAssociateOrderRequest();
        if(btks!=null&&!btks.isEmpty()){
            for (int i = 0; i < btks.size(); i++) {
                request.setDdbh(btks.get(i).getDdbh());
            }
        }
        request.setYwlx("01");
        new ProgressDialog(GPFlightOrderDetailActivity.this,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAssociateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String json) {
                if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing()) {
                    return null;
                }
                FlightGetAssociateOrderResponse res = PraseUtils.parseJson(json, FlightGetAssociateOrderResponse.class);
                if(res.isSuccess()){
                    List<FlightGetAssociateOrderInfo> gllist = res.getGlddjh();
                    if(gllist!=null&& !gllist.isEmpty()){
                        for (FlightGetAssociateOrderInfo info : gllist) {
                            // Keeps the last listed order whose number differs from the current
                            // order. If every entry matches, glinfo keeps its earlier value, which
                            // starts as null.
                            if(!TextUtils.equals(info.getDdbh(), goresponse.getOrn())){
                                glinfo = info;
                            }
                        }
                        final CustomDialog dialog = new CustomDialog(GPFlightOrderDetailActivity.this);
                        LayoutInflater inflater = LayoutInflater.from(GPFlightOrderDetailActivity.this);
                        View view = inflater.inflate(R.layout.flightgetassociateorder_layout,null);
                        ListView listView = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
                        TextView payorder = (TextView) view.findViewById(R.id.flightgetassociateorder_layou_payorder);
                        final FlightGetAssociateOrderInfoAdapter adapter = new FlightGetAssociateOrderInfoAdapter(GPFlightOrderDetailActivity.this, gllist);
                        listView.setAdapter(adapter);
                        // Each row is measured with measure(0, 0), an UNSPECIFIED spec, to get its
                        // natural height. The list is then sized to the rows plus dividers, capped
                        // at three quarters of the screen. Example: three rows of 100 px with 2 px
                        // dividers give 300 + 2 × 2 = 304 px. On a 1920 px screen the cap is 1440,
                        // so 304 is used.
                        int totalHeight = 0;
                        for (int i = 0; i < adapter.getCount(); i++) {
                            View listItem = adapter.getView(i, null, listView);
                            listItem.measure(0, 0); // 计算子项View 的宽高
                            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
                        }
                        int total = adapter.getCount();
                        ViewGroup.LayoutParams params = listView.getLayoutParams();
                        // 列表高度不超过屏幕高度的3/4
                        int hh = totalHeight + (listView.getDividerHeight() * (total - 1));
                        int height = (ScreenUtils.getScreenHeight(GPFlightOrderDetailActivity.this))*3/4;
                        if (hh>height) {
                            params.height = height;
                        } else {
                            params.height = hh;
                        }
                        listView.setLayoutParams(params);
                        payorder.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, GPFlightOrderDetailActivity.class);
                                // Pays the orders ticked in the dialog and then dismisses it. An
                                // empty selection is still passed on to payOrder.
                                ArrayList<OrderInfo> choosedOrderInfos = adapter.getChoosedOrderInfos();
                                payOrder(choosedOrderInfos);
                                dialog.dismiss();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.setTitle("存在以下关联订单");
                        dialog.setCustomView(view);
                        dialog.showDialog();
                    }else{
                        noRelatedOrderPay();
                    }
                }else{
                    noRelatedOrderPay();
                }
                return null;
            }
            
            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Collects every pay entry of the go order and then of the back order into one list, so the
     * OrderInfos come in that order. With neither response present, the list is empty.
     */
    private void noRelatedOrderPay() {
        ArrayList<OrderInfo> orderInfos = new ArrayList<OrderInfo>();
        if (goresponse != null) {
            List<FlightPayInfo> jgzcjhs = goresponse.getJgzcjh();
            if (jgzcjhs != null && !jgzcjhs.isEmpty()) {
                for (int i = 0; i < jgzcjhs.size(); i++) {
                    FlightPayInfo info = jgzcjhs.get(i);
                    orderInfos.add(info.changeToOrderInfo());
                }
            }
        }
        if (backresponse != null) {
            List<FlightPayInfo> bjgzcjhs = backresponse.getJgzcjh();
            if (bjgzcjhs != null && !bjgzcjhs.isEmpty()) {
                for (int i = 0; i < bjgzcjhs.size(); i++) {
                    FlightPayInfo info = bjgzcjhs.get(i);
                    orderInfos.add(info.changeToOrderInfo());
                }
            }
        }
        payOrder(orderInfos);
    }

    /**
     * The scene type "31" with an international introduction is used only while the static
     * international flag is set, otherwise "1". CLLX is "1" only when jbxx's cllx is "1" and "2"
     * in every other case. goresponse and glinfo cross to the pay screen as Gson JSON strings, not
     * as objects.
     */
    private void payOrder(ArrayList<OrderInfo> orderInfos) {
        String SceneType = "1";
        String introduce = "机票订单";
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            introduce = "国际机票订单";
        }
        Intent intent = new Intent(GPFlightOrderDetailActivity.this, WXPayEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", introduce);
        intent.putExtra("OrderInfos", orderInfos);
        if(btks!=null&&btks.size()>0){
            intent.putExtra("BTKS", btks);
        }
        if (goresponse != null) {
            intent.putExtra("goresponse", new Gson().toJson(goresponse));
            if(glinfo!=null){
                intent.putExtra("glinfo", new Gson().toJson(glinfo));
            }
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                if ("1".equals(jbxx.getCllx())) {
                    intent.putExtra("CLLX", "1");
                } else {
                    intent.putExtra("CLLX", "2");
                }
            } else {
                intent.putExtra("CLLX", "2");
            }
        } else {
            intent.putExtra("CLLX", "2");
        }
        startActivity(intent);
    }

    /**
     * An approver-picker result is converted and forwarded only when it yields at least one
     * approver. A travel-info screen returning 101 reopens the send-for-approval view. super runs
     * last, whichever branch applied.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                // data.getExtras() is used as soon as data is non-null, so a picker result must
                // carry a contacts bundle.
                ArrayList serializableExtra = (ArrayList) data.getExtras().getSerializable("contacts");
                List<ApproverPeopleInfo> approverPeopleInfos = CommonlyLogic.changeClkMXToApproverPeople(serializableExtra);
                if (approverPeopleInfos != null && !approverPeopleInfos.isEmpty()) {
                    refreshSendApproveChoosePeople(approverPeopleInfos);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
            if (resultCode == 101) {
                goArrroval(false);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public String getDDLX() {
        return orderdetailOthderDdlx;
    }

    /**
     * Returns the first order's number, or null when btks is missing or empty.
     */
    public String getDDBH() {
        if (btks != null && !btks.isEmpty() && btks.size() > 0) {
            return btks.get(0).getDdbh();
        }
        return null;
    }

    /**
     * Asks for confirmation first, then cancels only the first order, by goresponse's orn. On
     * success the whole screen is refetched. On an unsuccessful response, the server's rtp text,
     * or a fixed text when rtp is null, is returned to the ProgressDialog callback and no refetch
     * happens.
     */
    private void cancelOrder() {
        FlightCommonLogic.showNoticeInfoDialog(GPFlightOrderDetailActivity.this, "提示",
                getResources().getString(R.string.flight_orderdetail_canclenotile), new FlightNoticeDialogInterface() {

                    @Override
                    public void confirm() {
                        FlightCancelTicketOrderRequest request = new FlightCancelTicketOrderRequest();
                        request.setDdbh(goresponse.getOrn());
                        RequestForJson requestForJson = new RequestForJson(VeApplication.getAppTravelType());
                        new ProgressDialog(GPFlightOrderDetailActivity.this, true, true).startNetWork(requestForJson.cancelTicketOrder(request.toXML()),
                                new ProgressDialog.HpptRequestCallBackImpl() {

                                    public String onSuccess(String json) {
                                        if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing()) {
                                            return null;
                                        }
                                        BaseResponse baseResponse = PraseUtils.parseJson(json, BaseResponse.class);
                                        if (!baseResponse.isSuccess()) {
                                            return baseResponse.getRtp() == null ? "订单取消失败!" : baseResponse.getRtp();
                                        }
                                        doGetOrderInfoByNoRequest();
                                        return null;
                                    }

                                    public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

                                    }
                                });
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    // 立即申请退票操作
    protected void ticketRefundHd() {
        // The response is stored in the shared static cache before the refund screen starts. ORN
        // comes from goresponse and PJ from jbxx's ddje, so goresponse and its jbxx must be
        // non-null here. The refund button is only built when jbxx was present.
        CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;

        Intent i = new Intent(GPFlightOrderDetailActivity.this, FlightOrderRefundChooseActivity.class);
        i.putExtra("ORN", goresponse.getOrn());
        i.putExtra("PJ", goresponse.getJbxx().getDdje());
        startActivity(i);
    }

    // 立即申请改期操作
    protected void ticket_endorse_query() {
        // Date changes always send a fixed reason whose yysm is 自愿改期, together with the current
        // response in the shared cache.
        FlightRefundOrEndorseReasonInfo refundreason = new FlightRefundOrEndorseReasonInfo();
        refundreason.setYysm("自愿改期");
        refundreason.setYybh("");

        CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;

        Intent i = new Intent(GPFlightOrderDetailActivity.this, FlightOrderEndorseChooseActivity.class);
        i.putExtra("ORN", goresponse.getOrn());
        i.putExtra("refundreason", refundreason);
        startActivity(i);
    }

    /**
     * Lists the go order and, when present, the back order, both with the same order-type code. It
     * then opens the approval view with scene "31" or "1", following the international flag. The
     * view's refresh callback refetches this screen, and its approver-chooser callback is kept for
     * onActivityResult.
     */
    public void goArrroval(final boolean isshowpassorunpassbtn) {
        List<RelatedOrderInfo> ddbhs = new ArrayList<RelatedOrderInfo>();
        if (goresponse != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOtp(orderdetailOthderDdlx);
            info.setOno(goresponse.getOrn());
            ddbhs.add(info);
        }

        if (backresponse != null) {
            RelatedOrderInfo info = new RelatedOrderInfo();
            info.setOtp(orderdetailOthderDdlx);
            info.setOno(backresponse.getOrn());
            ddbhs.add(info);
        }
        CommonlyLogic.showApprovalViewShow(GPFlightOrderDetailActivity.this, CacheFlightCommonData.flightisinternational ? "31" : "1", "1", isshowpassorunpassbtn, ddbhs, null, null,
                new OrderDetailInterface() {

                    @Override
                    public void refreshViewRequest() {
                        if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing()) {
                            return;
                        }
                        doGetOrderInfoByNoRequest();
                    }

                    @Override
                    public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseApproverInterface) {
                        chooseapprovepeopleinterface = chooseApproverInterface;
                    }
                });
    }

    /**
     * Forwards the picked approvers to the chooser callback captured in goArrroval, and does
     * nothing if the approval view was never opened.
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> data) {
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(data);
        }
    }

    /**
     * Sends the approve or reject decision for the first order, with the order-type code and
     * bmpid. Only a true result marks the approval buttons as used, refetches the orders and
     * refreshes the approval fragment. A false result changes nothing.
     */
    protected void checkApprove(final boolean isapproved) {
        TravelLogic.approveOrder(this, isapproved, new ResultImpl() {

            public void onResult(boolean result) {
                if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing() || !result) {
                    return;
                }
                isfirstshowpassorunpass = true;
                doGetOrderInfoByNoRequest();
                // 刷新可终止按钮
                refreshApprovalFragment();
            }
        }, orderdetailOthderDdlx, goresponse.getOrn(), bmpid);
    }

    // 终止审批操作
    private void stopApprove() {
        // Stops approval of the first order. A successful result hides the approval buttons on the
        // refetch that follows and refreshes the approval fragment, while a false result leaves
        // the screen as it is.
        TravelLogic.stopApproveOrder(orderdetailOthderDdlx, goresponse.getOrn(), this, new ResultImpl() {
            public void onResult(boolean result) {
                if (GPFlightOrderDetailActivity.this == null || GPFlightOrderDetailActivity.this.isFinishing() || !result) {
                    return;
                }
                isfirstshowpassorunpass = true;
                doGetOrderInfoByNoRequest();
                // 刷新可终止按钮
                refreshApprovalFragment();
            }
        });
    }

    /**
     * Ignores the data until the first refresh has produced price rows and goTicketDetailPrice. An
     * existing 保险 row is replaced in place. Without one, a new 保险 row is appended to the end.
     * Either way the price fragment is redrawn from the same list.
     */
    @Override
    public void refreshInsuranceData(ArrayList<OrderDetailInsurance> insuranceinfos) {
        if (insuranceinfos != null && !insuranceinfos.isEmpty() && orderDetailPriceDatas != null && !orderDetailPriceDatas.isEmpty() && goTicketDetailPrice != null) {
            boolean isshowinsurance = false;
            for (int i = 0; i < orderDetailPriceDatas.size(); i++) {
                PriceInfo info = orderDetailPriceDatas.get(i);
                if ("保险".equals(info.getName())) {
                    isshowinsurance = true;
                    setNewInsuranceInfo(insuranceinfos, info);
                    priceFragment.refreshPriceData(orderDetailPriceDatas);
                    break;
                }
            }
            if (isshowinsurance == false) {
                // 不存在保险数据
                PriceInfo info = new PriceInfo();
                info.setName("保险");
                setNewInsuranceInfo(insuranceinfos, info);
                orderDetailPriceDatas.add(info);
                priceFragment.refreshPriceData(orderDetailPriceDatas);
            }

        }
    }
}
