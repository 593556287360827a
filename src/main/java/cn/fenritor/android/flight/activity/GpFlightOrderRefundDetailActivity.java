/*
 * Shows the detail of one flight refund order. The order number and approval-mode flags come from
 * the launching Intent, and the refund record is fetched on the first resume. refreshFragmentData
 * maps the parsed response into delivery, travel and passenger entities for the inherited
 * initView/refreshView, builds the price breakdown and bottom bar, and picks the bottom buttons
 * from response flags and Intent values. Button clicks are dispatched by title to cancel, confirm,
 * send-for-approval, approve/reject, stop or next-order actions. The action methods read
 * parserefundJson, so they rely on an earlier successful load.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.GpOrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.OrderDetailDistribution;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.FlightOrderDetailTravelInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundDetailPassengerInfoResponse;
import cn.fenritor.android.flight.entity.commonentity.FlightGetRefundBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightOrderDeliveryAndInvoiceInfo;
import cn.fenritor.android.flight.fragment.GpFlightOrderRefundDetailBaseInfoFragment;
import cn.fenritor.android.flight.inter.FlightNoticeDialogInterface;
import cn.fenritor.android.flight.logic.FlightCommonLogic;
import cn.fenritor.android.flight.request.FlightConfirmRefundRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightCancelReturnTicketOrderRequest;
import cn.fenritor.android.flight.request.b2grequest.FlightGetRefundInfoByNoRequest;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton.ButtonConfig;
import cn.fenritor.android.libary.customview.button.GroupButton.OnItemsClickListener;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.customview.topview.TopView.Dobutton;
import cn.fenritor.android.libary.entity.PriceDetailedBen;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.libary.swipebacklayout.SwipeBackInterface;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ViewInject;

/**
 * @description 退票详情
 */
public class GpFlightOrderRefundDetailActivity extends GpOrderDetailActivity {
    /**
     * Static handle to the live instance, set in initWidget. onDestroy clears it only while it
     * still points to this instance, so destroying an older instance never wipes a newer one.
     */
    public static GpFlightOrderRefundDetailActivity gpflightOrderRefundDetailActivity;
    @ViewInject(R.id.flightorderrefunddetailactivity_topview)
    TopView topview;
    /**
     * Created at field initialisation and handed to the inherited initView on the first refresh.
     * Its pulltorefreshscroolview can still be null when a response arrives, which is why every
     * use checks it first.
     */
    GpFlightOrderRefundDetailBaseInfoFragment refundDetailBaseInfoFragment = new GpFlightOrderRefundDetailBaseInfoFragment();
    /**
     * isfirst limits the automatic load to the first onResume. isfirstrefreshViewShow chooses
     * initView over refreshView and the delayed fragment fill. isfirstshowpassorunpass becomes
     * true after an approve/reject or stop succeeds, and it hides those buttons on later reloads.
     */
    private boolean isfirst = true, isfirstrefreshViewShow = true, isfirstshowpassorunpass = false;
    /**
     * Read from the "refundordernumber" extra. It is sent as ddbh in every detail request and
     * copied into the parsed response as orn.
     */
    private String refundordernumber;
    /**
     * When 1, other activities are cleaned at start-up, and goBack asks the order list to force a
     * refresh.
     */
    private int whatflag;
    public String jumpclassname;
    /**
     * Null until the first successful parse, then replaced by each reload; cancel, confirm,
     * approve, stop and the confirm notice all read it.
     */
    private FlightGetRefundInfoByNoResponse parserefundJson;
    /**
     * Only ever assigned, never cleared, so a reload whose response lacks delivery info passes on
     * the object built by an earlier load.
     */
    private OrderDetailDistribution distribution;
    /**
     * Read from the "BPMID" extra and passed only to approveOrder.
     */
    private String bmpid;
    /**
     * Read from "MODEL" with a default of 1; the value 2 swaps the cancel/confirm/send buttons for
     * the approval buttons.
     */
    private int spmodel;
    /**
     * Together with spmodel == 2, shows the not-pass/pass pair.
     */
    private boolean is_pend;
    /**
     * Together with spmodel == 2, shows the stop-approval button.
     */
    private boolean is_kzz;
    /**
     * When 1, adds the next-order button whatever the mode.
     */
    private int czlx;

    @Override
    public void initWidget() {
        // Must run before onResume, because the first request reads refundordernumber and the
        // buttons depend on the flags that initView fills.
        initView();
        gpflightOrderRefundDetailActivity = this;
        //界面滑动销毁
        setSwipeBackInterface(new SwipeBackInterface() {

            @Override
            public boolean finishActivity() {
                // The swipe gesture goes through goBack, so it sets the same result and order-list
                // flags as the back key and the top-bar back button.
                goBack();
                return true;
            }
        });
    }

    @Override
    protected void onResume() {
        // Tracing hooks bracket the resume work, including the first request.
        ActivityInfo.resumeActivity(getClass().getName());
        // Only the first resume fetches. Later reloads come from the retry button, successful
        // actions and the approval callback.
        if (isfirst) {
            isfirst = false;
            this.doRefundOrderInfoRequest();
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    protected void onDestroy() {
        if (gpflightOrderRefundDetailActivity == this) {
            gpflightOrderRefundDetailActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Reloads the refund record. A response that parses but reports failure shows the error layout
     * (type 2) with its rtp text. A transport failure shows it with type 0. Both error layouts get
     * the retry interface, which calls this method again.
     */
    public void doRefundOrderInfoRequest() {
        // Switches back to the content view before the call, so a retry does not leave the old
        // error layout showing.
        contralSuccessViewShow();
        FlightGetRefundInfoByNoRequest request = new FlightGetRefundInfoByNoRequest();
        request.setDdbh(refundordernumber);
        new ProgressDialog(this, true, true)
                .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getRefundInfoByNo(request.toXML()),
                        new ProgressDialog.HpptRequestCallBackImpl() {
                            @Override
                            public String onSuccess(String result) {
                                // Responses that arrive after the activity has started finishing
                                // are dropped.
                                if (null != GpFlightOrderRefundDetailActivity.this && !GpFlightOrderRefundDetailActivity.this.isFinishing()) {
                                    parserefundJson = PraseUtils.parseJson(result,
                                            FlightGetRefundInfoByNoResponse.class);
                                    // Copies the requested number into the response; the action
                                    // methods later read it back through getOrn().
                                    parserefundJson.setOrn(refundordernumber);
                                    // Stops the pull-to-refresh spinner on the success path as
                                    // well as in onFailure.
                                    if (null != refundDetailBaseInfoFragment.pulltorefreshscroolview) {
                                        refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
                                    }
                                    if (!parserefundJson.isSuccess()) {
                                        // An empty or null rtp falls back to the fixed failure
                                        // text.
                                        contralFailViewShow(TextUtils.isEmpty(parserefundJson.getRtp()) ? "订单详数据获取失败"
                                                        : parserefundJson.getRtp(), 2,
                                                commonbuttonlayoutInterface);
                                    } else {
                                        refreshFragmentData();
                                    }
                                }
                                // Unlike the action callbacks, no message string is ever returned
                                // here; errors go through contralFailViewShow instead.
                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                contralFailViewShow(msg, 0,
                                        commonbuttonlayoutInterface);
                                if (null != refundDetailBaseInfoFragment.pulltorefreshscroolview) {
                                    refundDetailBaseInfoFragment.pulltorefreshscroolview.onRefreshComplete();
                                }
                            }
                        });
    }

    /**
     * Retry action for the error layout: it simply re-runs the detail request.
     */
    ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {

        @Override
        public void doButtonOnclick() {
            doRefundOrderInfoRequest();
        }
    };

    /**
     * Does nothing when jbxx is missing, and isfirstrefreshViewShow then stays true. Otherwise it
     * fills the detail, price and button areas in that order.
     */
    protected void refreshFragmentData() {
        FlightGetRefundBaseInfo baseinfo = parserefundJson.getJbxx();
        FlightOrderDeliveryAndInvoiceInfo deliveryinfo = parserefundJson.getFppsxx();
        PriceDetailedBen priceinfo = new PriceDetailedBen();
        // Fills priceinfo from the response; every amount read in the price section comes from
        // this object.
        FlightCommonLogic.initRefundDetailPriceInfo(parserefundJson, priceinfo);
        if (null != baseinfo) {
            // A ddlx of "0" sets the shared international flag. This method never sets it back to
            // false, so a true value already in the cache also leads to the international type.
            if ("0".equals(baseinfo.getDdlx())) {
                CacheFlightCommonData.flightisinternational = true;
            }
            // This value is used by getDDLX, approveOrder, stopApproveOrder and the related-order
            // entry in doApprovel.
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02002";
            } else {
                orderdetailOthderDdlx = "01002";
            }
            // Delivery data is built only when the delivery method differs from the no-delivery
            // text.
            if (null != deliveryinfo && !"无需配送".equals(deliveryinfo.getPsfs())) {
                distribution = new OrderDetailDistribution();
                distribution.setFptt(deliveryinfo.getFptt());
                distribution.setFplx(deliveryinfo.getFplx());
                distribution.setFpmx(deliveryinfo.getFpmx());
                distribution.setNsrsbh(deliveryinfo.getNsrsb());
                distribution.setSjr(deliveryinfo.getSjr());
                distribution.setSjdz(deliveryinfo.getSjdz());
                distribution.setSjrdh(deliveryinfo.getSjrdh());
                distribution.setPsfs(deliveryinfo.getPsfs());
                distribution.setKd(deliveryinfo.getKd());
                distribution.setYjpsf(deliveryinfo.getYjpsf());
            }

            // Only B2G builds travel and passenger data. B2C passes none, and any other travel
            // type skips both initView and refreshView.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                OrderDetailTravel traveinfo = new OrderDetailTravel();
                FlightOrderDetailTravelInfo travelinfos = parserefundJson.getClxx();
                // If clxx is missing, traveinfo stays an empty object, but it is still passed when
                // cllx is "1".
                if (null != travelinfos) {
                    traveinfo.setClsx(travelinfos.getCcsx());
                    traveinfo.setQysph(travelinfos.getQysph());
                    traveinfo.setXmmc(travelinfos.getXmmc());
                    traveinfo.setWbyy(travelinfos.getWbyysm());
                    ArrayList<Contact> contacts = new ArrayList<>();
                    List<FlightGetRefundDetailPassengerInfoResponse> passinfo = parserefundJson.getCjrjh();
                    if (null != passinfo && !passinfo.isEmpty()) {
                        // Each passenger becomes one Contact whose zjjh holds exactly one document
                        // built from zjlx and zjhm.
                        for (int i = 0; i < passinfo.size(); i++) {
                            FlightGetRefundDetailPassengerInfoResponse passenger = passinfo.get(i);
                            Contact contact = new Contact();
                            contact.setName(passenger.getCjrxm());
                            contact.setEmpId(passenger.getCjrid());
                            contact.setPassengertype(passenger.getCjrlx());
                            ArrayList<ZJDX> documents = new ArrayList<>();
                            ZJDX document = new ZJDX();
                            document.setZjlx(passenger.getZjlx());
                            document.setZjhm(passenger.getZjhm());
                            documents.add(document);
                            contact.setZjjh(documents);
                            contact.setPhone(passenger.getCjrsj());
                            contact.setWbsx(passenger.getWbsxdm());
                            contact.setWbsxmc(passenger.getWbsxsm());
                            contact.setCct(passenger.getCbzxdm());
                            contact.setCmc(passenger.getCbzxmc());
                            contacts.add(contact);
                        }
                    }
                    traveinfo.setDatas(contacts);
                }
                // Any cllx other than "1" uses "2". For example, getCllx() returning "1" gives
                // initView(fragment, true, distribution, traveinfo, true), while null gives
                // initView(fragment, true, distribution, null, false).
                String cllx = "2";
                if (null != baseinfo && "1".equals(baseinfo.getCllx())) {
                    cllx = "1";
                }
                // The first pass builds the detail layout through initView; later passes only
                // update it through refreshView.
                if (isfirstrefreshViewShow) {
                    if ("1".equals(cllx)) {
                        initView(refundDetailBaseInfoFragment, true, distribution, traveinfo, true);
                    } else {
                        initView(refundDetailBaseInfoFragment, true, distribution, null, false);
                    }
                } else {
                    if ("1".equals(cllx)) {
                        refreshView(distribution, traveinfo);
                    } else {
                        refreshView(distribution, null);
                    }
                }
            } else if ("B2C".equals(VeApplication.getAppTravelType())) {
                if (isfirstrefreshViewShow) {
                    initView(refundDetailBaseInfoFragment, true, distribution, null, false);
                } else {
                    refreshView(distribution, null);
                }
            }
            /***价格信息*/
            BottomPriceInfo bottomInfo = new BottomPriceInfo();
            String ddzt = baseinfo.getDdzt();
            bottomInfo.setTitle("退票合计:");
            String ytje = baseinfo.getYtje();
            // A cancelled order with an empty, "0" or "0.0" ytje hides the price, shows ¥0 and
            // skips the whole breakdown. "0.00", for instance, does not match and falls through to
            // the breakdown.
            if ("已取消".equals(ddzt) && (TextUtils.isEmpty(ytje) || "0.0".equals(ytje) || "0".equals(ytje))) {
                bottomInfo.setIsshowprice(false);
                bottomInfo.setPricenotice("¥0");
            } else {
                ArrayList<PriceInfo> priceinfolist = new ArrayList<>();
                // Each fee line is added in this fixed order only when its formatted value is not
                // "0". For example, a tjpjj that formats to "0" adds no 机建 row.
                double tjpxsj = priceinfo.getTjpxsj();
                if (!"0".equals(FormatUtils.formatPrice(tjpxsj))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("票价");
                    priceInfo.setTotoalPrice(tjpxsj);
                    priceinfolist.add(priceInfo);
                }
                double tjpjpjl = priceinfo.getTjpjpjl();
                if (!"0".equals(FormatUtils.formatPrice(tjpjpjl))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("机票奖励");
                    priceInfo.setTotoalPrice(tjpjpjl);
                    priceinfolist.add(priceInfo);
                }
                double tjpjj = priceinfo.getTjpjj();
                if (!"0".equals(FormatUtils.formatPrice(tjpjj))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("机建");
                    priceInfo.setTotoalPrice(tjpjj);
                    priceinfolist.add(priceInfo);
                }
                double tjpjec = priceinfo.getTjpjec();
                if (!"0".equals(FormatUtils.formatPrice(tjpjec))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("接车");
                    priceInfo.setTotoalPrice(tjpjec);
                    priceinfolist.add(priceInfo);
                }
                double tjpsf = priceinfo.getTjpsf();
                if (!"0".equals(FormatUtils.formatPrice(tjpsf))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("税费");
                    priceInfo.setTotoalPrice(tjpsf);
                    priceinfolist.add(priceInfo);
                }
                double tjpqtsx = priceinfo.getTjpqtsx();
                if (!"0".equals(FormatUtils.formatPrice(tjpqtsx))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("其他费用");
                    priceInfo.setTotoalPrice(tjpqtsx);
                    priceinfolist.add(priceInfo);
                }

                // The coupon cost and the discount further down are compared to 0 as raw doubles,
                // not through formatPrice.
                double couponCost = priceinfo.getCouponCost();
                if (couponCost != 0) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("产品服务费");
                    priceInfo.setTotoalPrice(couponCost);
                    priceinfolist.add(priceInfo);
                }

                double tjpsxf = priceinfo.getTjpsxf();
                if (!"0".equals(FormatUtils.formatPrice(tjpsxf))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("手续费");
                    priceInfo.setTotoalPrice(tjpsxf);
                    priceinfolist.add(priceInfo);
                }
                double tjpsfwf = priceinfo.getTjpsfwf();
                if (!"0".equals(FormatUtils.formatPrice(tjpsfwf))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("收服务费");
                    priceInfo.setTotoalPrice(tjpsfwf);
                    priceinfolist.add(priceInfo);
                }
                double tjpbxje = priceinfo.getTjpbxje();
                if (!"0".equals(FormatUtils.formatPrice(tjpbxje))) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("保险金额");
                    priceInfo.setTotoalPrice(tjpbxje);
                    priceinfolist.add(priceInfo);
                }
                double jpyhje = priceinfo.getJpyhje();
                if (jpyhje != 0) {
                    PriceInfo priceInfo = new PriceInfo();
                    priceInfo.setName("优惠券");
                    priceInfo.setTotoalPrice(jpyhje);
                    priceinfolist.add(priceInfo);
                }

                // The list may be empty if every amount is zero.
                priceFragment.refreshPriceData(priceinfolist, "退票合计");
                String tgqgdExit = baseinfo.getTgqgdExit();
                if (!TextUtils.isEmpty(tgqgdExit) && tgqgdExit.equals("1")) {//tgqgdExit 为1时退票费以航司审核为准
                    priceFragment.setUserPriceInfoDialog(false);
                    bottomInfo.setPricebootomnotice("实际退票费以航司审核为标准！");
                    bottomInfo.setIsshowprice(false);
                    bottomInfo.setPricenotice("¥--");
                } else {
                    priceFragment.setUserPriceInfoDialog(true);
                    // Without the airline-review flag, the bottom bar shows ytje formatted and the
                    // price detail dialog is enabled.
                    bottomInfo.setPrice(FormatUtils.formatPrice(ytje));
                }
            }
            ArrayList<ButtonConfig> buttons = new ArrayList<>();
            /**
             * 审批模式下不显示取消、确认、送审按钮
             */
            if (spmodel != 2) {
                // Each of sfkqx, sfkqr and sfkss adds its button only when it equals "1".
                if ("1".equals(baseinfo.getSfkqx())) {
                    ButtonConfig config = new ButtonConfig();
                    config.setTitle("取消");
                    buttons.add(config);
                }
                if ("1".equals(baseinfo.getSfkqr())) {
                    ButtonConfig config = new ButtonConfig();
                    config.setTitle("确认");
                    buttons.add(config);
                }
                if ("1".equals(baseinfo.getSfkss())) {
                    ButtonConfig config = new ButtonConfig();
                    config.setTitle("送审");
                    buttons.add(config);
                }
            }
            // Shown only before the user has approved, rejected or stopped on this screen, because
            // that success sets isfirstshowpassorunpass.
            if (spmodel == 2 && is_pend && !isfirstshowpassorunpass) {
                ButtonConfig unpassconfig = new ButtonConfig("不通过");
                buttons.add(unpassconfig);
                ButtonConfig passconfig = new ButtonConfig("通过");
                buttons.add(passconfig);
            }
            if (spmodel == 2 && is_kzz && !isfirstshowpassorunpass) {
                buttons.add(new ButtonConfig("终止审批"));
            }
            if (czlx == 1) {
                buttons.add(new ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
            }
            // With no buttons, the bottom price view is hidden, but the bottom info is still
            // passed on below.
            if (buttons.size() <= 0) {
                bootompriceviewgone();
            }
            bottomInfo.setButtons(buttons);
            // The button titles act as keys for bootombuttononclick, so a changed title must be
            // changed in both places.
            bottomInfo.setOscl(bootombuttononclick);
            refreshBootomPriceViewShow(bottomInfo);
            if (isfirstrefreshViewShow) {
                // On the first pass the base fragment is filled 300 ms later through a Handler on
                // the current thread's Looper; later passes fill it at once.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
                    }
                }, 300);
            } else {
                refundDetailBaseInfoFragment.refreshBaseFragmentViewShow(parserefundJson);
            }
            // Cleared only at the end, after the view, price and button setup have used the
            // first-pass value.
            if (isfirstrefreshViewShow) {
                isfirstrefreshViewShow = false;
            }
        }
    }

    /**
     * Reads every Intent extra the screen needs; missing extras fall back to the defaults shown,
     * and missing strings stay null.
     */
    private void initView() {
        setTitleValue("退票详情");
        refundordernumber = getIntent().getStringExtra("refundordernumber");
        whatflag = getIntent().getIntExtra("whatflag", 0);
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        // BPMID is read as a Serializable and cast, so a non-String extra would throw
        // ClassCastException.
        bmpid = (String) getIntent().getSerializableExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND", false);
        spmodel = getIntent().getIntExtra("MODEL", 1);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
        czlx = getIntent().getIntExtra("CZLX", 0);
        CacheFlightCommonData.clearn_Searchdata();
        if (whatflag == 1) {
            // whatflag为1时清除其他界面
            VeApplication.clean_acitivitys(GpFlightOrderRefundDetailActivity.class);
        }
        // The top-bar back button also goes through goBack.
        setDoBack(new Dobutton() {

            @Override
            public void execute() {
                goBack();
            }
        });
    }

    /**
     * Asks for confirmation, quoting ytje. On confirm it posts the refund confirmation for
     * getOrn() and reloads on success. Otherwise it returns rtp, or the fixed text when rtp is
     * null, from onSuccess.
     */
    private void doConfirmRefundRequest() {
        String notice = "本次退票将会退给您¥" + parserefundJson.getJbxx().getYtje();
        FlightCommonLogic.showNoticeInfoDialog(GpFlightOrderRefundDetailActivity.this, "提示", notice + ",是否确认退票?",
                new FlightNoticeDialogInterface() {

                    @Override
                    public void confirm() {
                        FlightConfirmRefundRequest request = new FlightConfirmRefundRequest();
                        request.setDdbh(parserefundJson.getOrn());
                        new ProgressDialog(GpFlightOrderRefundDetailActivity.this, true, true)
                                .startNetWork(new RequestForJson(VeApplication.getAppTravelType())
                                                .confirmRefundService(request.toXML()),
                                        new ProgressDialog.HpptRequestCallBackImpl() {

                                            @Override
                                            public String onSuccess(String result) {
                                                BaseResponse base = PraseUtils.parseJson(result, BaseResponse.class);
                                                if (base.isSuccess()) {
                                                    doRefundOrderInfoRequest();
                                                } else {
                                                    // Only a null rtp falls back to the fixed text; an
                                                    // empty rtp is returned as it is.
                                                    return base.getRtp() == null ? "确认退票失败!" : base.getRtp();
                                                }
                                                return null;
                                            }

                                            @Override
                                            public void onFailure(HttpException arg0, String arg1,
                                                                  ProgressDialog progressDialog) {

                                            }
                                        });
                    }

                    @Override
                    public void cancel() {

                    }
                });
    }

    /**
     * Dispatches on the button title set in refreshFragmentData. The next-order title is read from
     * the string resource at click time, matching how it was added.
     */
    OnItemsClickListener bootombuttononclick = new OnItemsClickListener() {

        @Override
        public void onClick(View v, ButtonConfig item) {
            if (item.getTitle().equals("取消")) {
                doCancleRefundOrder();
            } else if (item.getTitle().equals("确认")) {
                doConfirmRefundRequest();
            } else if (item.getTitle().equals("送审")) {
                doApprovel(false);
            } else if (item.getTitle().equals("通过")) {
                checkApprove(true);
            } else if (item.getTitle().equals("不通过")) {
                checkApprove(false);
            } else if (item.getTitle().equals("终止审批")) {
                stopApprove();
            } else if (item.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                TravelLogic.toNextApproveOrder(GpFlightOrderRefundDetailActivity.this, refundordernumber);
            }
        }
    };

    /**
     * Sends the approve or reject decision with the order type, getOrn() and bmpid. On success it
     * hides the approval buttons through isfirstshowpassorunpass, reloads the detail and refreshes
     * the approval fragment.
     */
    protected void checkApprove(boolean isPass) {
        TravelLogic.approveOrder(this, isPass, new ResultImpl() {
            @Override
            public void onResult(boolean value) {
                // The result is ignored once the activity is finishing.
                if (null != GpFlightOrderRefundDetailActivity.this && !GpFlightOrderRefundDetailActivity.this.isFinishing()) {
                    if (value) {
                        isfirstshowpassorunpass = true;
                        doRefundOrderInfoRequest();
                        refreshApprovalFragment();
                    }
                }
            }
        }, orderdetailOthderDdlx, parserefundJson.getOrn(), bmpid);
    }

    /**
     * Same success handling as checkApprove, but stops the approval flow instead of deciding it.
     */
    private void stopApprove() {
        TravelLogic.stopApproveOrder(orderdetailOthderDdlx, parserefundJson.getOrn(), this, new ResultImpl() {

            @Override
            public void onResult(boolean value) {
                if (null != GpFlightOrderRefundDetailActivity.this && !GpFlightOrderRefundDetailActivity.this.isFinishing()) {
                    if (value) {
                        isfirstshowpassorunpass = true;
                        doRefundOrderInfoRequest();
                        refreshApprovalFragment();
                    }
                }
            }
        });
    }

    /**
     * Sets result code 200 with an Intent that carries an empty-key extra, then finishes. With
     * whatflag 1 it also sets the order list's static flags so that list forces a refresh at index
     * 1.
     */
    protected void goBack() {
        Intent intentdata = new Intent();
        intentdata.putExtra("", "");
        setResult(200, intentdata);
        finish();
        if (whatflag == 1) {
            PlaneOrderListActivity.isneedqzrefresh = true;
            PlaneOrderListActivity.qzrefreshIndex = 1;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here, so it never reaches the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the approver-selection result: the CHOOSES list is converted, and only a
        // non-empty result is forwarded to the stored send-approve interface.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (null != data) {
                @SuppressWarnings({"unchecked", "rawtypes"})
                ArrayList clkmxs = (ArrayList) data.getExtras().getSerializable("CHOOSES");
                List<ApproverPeopleInfo> approvers = CommonlyLogic.changeClkMXToApproverPeople(clkmxs);
                if (null != approvers && !approvers.isEmpty()) {
                    refreshSendApproveChoosePeople(approvers);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {

        }
        // The parent always sees every result, including the ones handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 获取订单类型
     */
    @Override
    public String getDDLX() {
        // Empty until refreshFragmentData has run with a non-null jbxx.
        return orderdetailOthderDdlx;
    }

    /**
     * 获取订单编号
     */
    @Override
    public String getDDBH() {
        return refundordernumber;
    }

    /**
     * Starts empty and is set only in refreshFragmentData.
     */
    String orderdetailOthderDdlx = "";

    /**
     * Same confirm-then-post pattern as the confirm action: success reloads the detail, and
     * failure returns rtp or the fixed text when rtp is null.
     */
    protected void doCancleRefundOrder() {
        FlightCommonLogic.showNoticeInfoDialog(GpFlightOrderRefundDetailActivity.this, "提示", "确定取消该订单么", new FlightNoticeDialogInterface() {

            @Override
            public void confirm() {
                FlightCancelReturnTicketOrderRequest request = new FlightCancelReturnTicketOrderRequest();
                request.setDdbh(parserefundJson.getOrn());
                new ProgressDialog(GpFlightOrderRefundDetailActivity.this, true, true)
                        .startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelReturnTicketOrder(request.toXML()),
                                new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public String onSuccess(String result) {
                                        BaseResponse base = PraseUtils.parseJson(result, BaseResponse.class);
                                        if (base.isSuccess()) {
                                            doRefundOrderInfoRequest();
                                        } else {
                                            return base.getRtp() == null ? "退票申请失败!" : base.getRtp();
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {

                                    }
                                });
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * The related-order list holds one entry (type and orn) once a record is loaded and is empty
     * otherwise. The category argument is "31" or "1" depending on the shared international flag.
     * The callback reloads the detail and stores the send-approve interface for onActivityResult.
     */
    public void doApprovel(boolean ischange) {
        List<RelatedOrderInfo> relateorders = new ArrayList<>();
        if (null != parserefundJson) {
            RelatedOrderInfo relateorderinfo = new RelatedOrderInfo();
            relateorderinfo.setOtp(orderdetailOthderDdlx);
            relateorderinfo.setOno(parserefundJson.getOrn());
            relateorders.add(relateorderinfo);
        }
        CommonlyLogic.showApprovalViewShow(this, CacheFlightCommonData.flightisinternational ? "31" : "1", "1", ischange, relateorders, null, null, new OrderDetailInterface() {

            @Override
            public void refreshViewRequest() {
                doRefundOrderInfoRequest();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface approveInterface) {
                thisapproveinterface = approveInterface;
            }
        });
    }

    /**
     * Null until doApprovel's callback supplies it.
     */
    private CommonSendApproveInterface thisapproveinterface;

    /**
     * Does nothing when no send-approve interface has been stored yet.
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> approvers) {
        if (null != thisapproveinterface) {
            thisapproveinterface.refreshsendApproveChoosePeople(approvers);
        }
    }
}
