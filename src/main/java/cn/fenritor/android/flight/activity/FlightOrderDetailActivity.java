/*
 * Shows a flight order's details and lets the user act on it. It reads one or two booking numbers
 * from the launching Intent, fetches each order and fills the base-info fragment, the price
 * fragment and the bottom price bar from the responses. onResume starts the load chain
 * doGetOrderInfoByNoRequest, then an optional second order, then doInSuranseRequest and
 * refreshFragmentData; cancelling, approving and stopping approval all rerun that same request to
 * redraw the screen. The bottom buttons are built from flags in the go order's base info and are
 * dispatched by their titles in bootombuttononclick, which checks coupons before a submission or a
 * payment. The go and return responses, the chosen coupons and the order type code live in fields
 * shared by these steps, and several values are also written into static fields of
 * CacheFlightCommonData.
 */
package cn.fenritor.android.flight.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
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
import cn.fenritor.android.flight.fragment.commonfragment.FlightOrderDetailBaseInfoFragment;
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
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * Order detail screen for flight orders, built on the shared OrderDetailActivity layout; it also
 * receives insurance data through OrderDetailInsuranceInter so the insurance row of the price list
 * can be rebuilt.
 */
public class FlightOrderDetailActivity extends OrderDetailActivity implements OrderDetailInsuranceInter {

    /**
     * Static reference set in initWidget, so it points at the most recently created instance.
     */
    public static FlightOrderDetailActivity flightOrderDetailActivity;
    /**
     * Delivery and invoice block; it is built only when the order's delivery mode is not 无需配送 and
     * otherwise keeps its earlier value or stays null.
     */
    private OrderDetailDistribution distribution;
    public String jumpclassname;
    FlightOrderDetailBaseInfoFragment baseInfoFragment = new FlightOrderDetailBaseInfoFragment();
    /**
     * Order type code used by the approval calls and by getDDLX: 01001 for domestic and 02001 for
     * international, reassigned on every load from CacheFlightCommonData.flightisinternational.
     */
    String orderdetailOthderDdlx = "01001";
    private boolean isfirst = true;
    /**
     * True until the first refreshFragmentData pass, which calls initView; every later pass calls
     * refreshView instead.
     */
    private boolean isfirstrefreshview = true;
    /**
     * Price rows shown in the price fragment; refreshInsuranceData rewrites or appends the row
     * named 保险 in this list.
     */
    private ArrayList<PriceInfo> orderDetailPriceDatas;
    /**
     * Response for the first booking number, meaning the go leg or the only order; most actions
     * read its order number through getOrn.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    /**
     * Response for the second booking number; it stays null when there is only one booking or when
     * the second fetch returns a non-success response.
     */
    private FlightGetOrderInfoByNoResponse backresponse;
    private FlightTicketDetailPrice goTicketDetailPrice;
    private FlightTicketDetailPrice backTicketDetailPrice;
    /**
     * Intent extra "flag"; the value 1 puts the screen in check-and-pay mode, which changes the
     * title, hides the cancel button and triggers the GPFlightOrderDetailActivity cleanup.
     */
    private int flag;

    /**
     * Set to true after a successful approve, reject or stop-approval call, so the following
     * reload no longer offers the 通过, 不通过 and 终止审批 buttons.
     */
    private boolean isfirstshowpassorunpass = false;

    @Override
    public void initWidget() {
        // initView must run first because it reads flag from the Intent, and the check just below
        // depends on that value.
        initView();

        flightOrderDetailActivity = this;
        if (flag == 1) {
            VeApplication.clean_acitivitys(GPFlightOrderDetailActivity.class);
        }

        // Swipe-back goes through goBack as well, so every way of leaving the screen sets the same
        // result code.
        setSwipeBackInterface(new SwipeBackInterface() {
            @Override
            public boolean finishActivity() {
                goBack();
                return true;
            }
        });
    }

    private void initView() {
        // Intent extras are read here: BTKS holds the bookings and must be non-empty because the
        // load request and CheckPayWayTip read its first element; MODEL picks the view mode, where
        // 2 is the approver view and the default is 1.
        jumpclassname = getIntent().getStringExtra("JUMPCLASSNAME");
        flag = getIntent().getIntExtra("flag", 0);
        if (1 == flag) {
            setTitleValue("核对支付");
        } else {
            setTitleValue("订单详细");
        }
        btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
        bmpid = (String) getIntent().getSerializableExtra("BPMID");
        is_pend = getIntent().getBooleanExtra("IS_PEND", false);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
        spmodel = getIntent().getIntExtra("MODEL", 1);
        czlx = getIntent().getIntExtra("CZLX", 0);
        CacheFlightCommonData.clearn_Searchdata();
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                goBack();
            }
        });
        setOrderDetailInsuranceInter(this);
        // When the base-info fragment reports a coupon choice, the selection is stored for the
        // coupon check and the price fragment recomputes its totals.
        baseInfoFragment.setListener(new OnChoiceCouponListener() {
            @Override
            public void choice(List<MemberBean> couponBeans, boolean isuseless) {
                // Both branches leave couponBeanList equal to couponBeans, so a null selection
                // clears the coupons and later skips the coupon check entirely.
                if (couponBeans != null) {
                    couponBeanList = couponBeans;
                } else {
                    couponBeanList = null;
                }
                priceFragment.refreshCouponData(couponBeanList, isuseless);
                if (goresponse != null) {
                    BottomPriceInfo bottomPriceInfo = priceFragment.getBottomPriceInfo();
                    if (bottomPriceInfo != null) {
                        // Only usable coupons change the amount to pay: the bottom price after the
                        // discount is copied into the first payment entry, which noRelatedOrderPay
                        // later turns into the OrderInfo sent to payment. For example, a bottom
                        // price of 850 sets jgzcjh[0].ddje to 850.
                        if (!isuseless) {
                            String zfje = bottomPriceInfo.getPrice();
                            List<FlightPayInfo> jgzcjh = goresponse.getJgzcjh();
                            if (jgzcjh != null && jgzcjh.size() > 0) {
                                jgzcjh.get(0).setDdje(zfje);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Rebuilds one insurance price row from the insured persons of each insurance. The total is
     * the sum of every insured person's premium, and each PriceItem shows the premium of the last
     * person in its list together with the summed share count. For example, two persons with bxjg
     * 30 whose formatted bxfs parses as 1 give a total of 60 and a row of 30 with "/2份".
     */
    void setNewInsuranceInfo(ArrayList<OrderDetailInsurance> insurances, PriceInfo info) {
        double mul = 0;
        // goTicketDetailPrice must be non-null here; refreshInsuranceData checks this before it
        // calls this method.
        int adultcount = goTicketDetailPrice.getAdultCount();
        int childrencount = goTicketDetailPrice.getChildrenCount();

        int infantCount = goTicketDetailPrice.getBadyCount();
        ArrayList<PriceItem> pis = new ArrayList<>();
        double price = 0;
        for (int i = 0; i < insurances.size(); i++) {
            double dj = 0;
            int instsl = 0;
            OrderDetailInsurance orderDetailInsurance = insurances.get(i);

            for (int j = 0; j < orderDetailInsurance.getBbrjh().size(); j++) {
                OrderDetailInsuranceBBRinfos insuranceBBRinfos = orderDetailInsurance.getBbrjh().get(j);
                String bxjg = insuranceBBRinfos.getBxjg();
                String bxfs = insuranceBBRinfos.getBxfs();
                // The premium is reset for each person, so an unparsable bxjg counts as 0 instead
                // of repeating the previous person's premium.
                dj = 0;
                try {
                    dj = Double.valueOf(bxjg);
                } catch (Exception e) {
                }
                int fs;
                try {
                    // A share count that does not parse leaves instsl unchanged, so that person
                    // adds nothing to the "份" count.
                    fs = Integer.parseInt(FormatUtils.formatPrice(bxfs));
                    instsl += fs;
                } catch (Exception e2) {
                    fs = 0;
                }
                mul = Arith.mul(instsl, fs);
                price = Arith.add(price, dj);
            }
            PriceItem priceItem = new PriceItem();
            priceItem.setType(1);
            priceItem.setName(orderDetailInsurance.getBxmc());
            priceItem.setUnitPrice(FormatUtils.formatPrice(dj));
            priceItem.setExplain("/" + instsl + "份");
            pis.add(priceItem);
        }
        // The total replaces any previous total of this PriceInfo instead of adding to it, so
        // calling this again for the same row does not double it.
        info.setTotoalPrice(price);
        info.setFjjh(pis);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is consumed and routed through goBack, so the system never
        // finishes the activity without setting the result.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void goBack() {
        Intent intent = new Intent();
        intent.putExtra("", "");
        // Result code 200 is set before finishing, so the calling screen receives it on every exit
        // path that goes through here.
        setResult(200, intent);
        finish();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        // Coupons are cleared and the order reloaded on every resume, so returning from payment,
        // refund or rescheduling screens shows fresh server state with no stale coupon choice.
        couponBeanList = null;
        doGetOrderInfoByNoRequest();
        super.onResume();
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    public void doGetOrderInfoByNoRequest() {
        // The success layout is shown first, so a retry from the error layout hides the earlier
        // error before the new load starts.
        contralSuccessViewShow();
        // Only the first booking is fetched here; the second one, if present, is fetched inside
        // the success callback, so the two requests always run in sequence.
        final FlightBookTicketInfo flightBookTicketInfo = btks.get(0);
        FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
        request.setDdbh(flightBookTicketInfo.getDdbh());
        new ProgressDialog(FlightOrderDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String string) {
                if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
                    // A pull-to-refresh started in the base-info fragment is finished on success
                    // and on failure alike, so the spinner never stays open.
                    if (baseInfoFragment.pulltorefreshscrollView != null) {
                        baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                    }
                    goresponse = PraseUtils.parseJson(string, FlightGetOrderInfoByNoResponse.class);
                    goresponse.setOrn(flightBookTicketInfo.getDdbh());
                    // A non-success response shows the server's rtp text, or a default message
                    // when it is empty, and stops the chain before the return order is fetched.
                    if (!goresponse.isSuccess()) {
                        contralFailViewShow(TextUtils.isEmpty(goresponse.getRtp()) ? "订单详数据获取失败" : goresponse.getRtp(), 2, commonbuttonlayoutInterface);
                        return null;
                    }
                    if (btks.size() > 1) {
                        final FlightBookTicketInfo backflightBookTicketInfo = btks.get(1);
                        FlightGetOrderInfoByNoRequest request1 = new FlightGetOrderInfoByNoRequest();
                        request1.setDdbh(backflightBookTicketInfo.getDdbh());
                        new ProgressDialog(FlightOrderDetailActivity.this, false, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(request1.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                            @Override
                            public String onSuccess(String string) {

                                backresponse = PraseUtils.parseJson(string, FlightGetOrderInfoByNoResponse.class);
                                backresponse.setOrn(backflightBookTicketInfo.getDdbh());
                                // Both branches continue to doInSuranseRequest; a failed return
                                // order only drops backresponse, so the screen still shows the go
                                // order.
                                if (backresponse.isSuccess()) {
                                    doInSuranseRequest();
                                } else {
                                    backresponse = null;
                                    doInSuranseRequest();
                                }

                                return null;
                            }

                            @Override
                            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                                // A transport failure of the second request shows the error
                                // layout, and its retry button reloads both orders from the start.
                                contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
                            }
                        });
                    } else {
                        doInSuranseRequest();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
                contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
                if (baseInfoFragment.pulltorefreshscrollView != null) {
                    baseInfoFragment.pulltorefreshscrollView.onRefreshComplete();
                }

            }
        });
    }

    /**
     * Sets the order type code from the base info, marks insurance for display and then triggers a
     * full refresh. CacheFlightCommonData.flightisinternational is only ever set to true here,
     * never back to false, so a domestic order leaves the cached value as it was.
     */
    private void doInSuranseRequest() {
        FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
        if (jbxx != null) {
            String ddlx = jbxx.getDdlx();
            if ("0".equals(ddlx)) {
                CacheFlightCommonData.flightisinternational = true;
            }
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }
        }

        // Insurance display is switched on before refreshFragmentData, which passes this flag to
        // initView on the first pass.
        isshowInsurance = true;
        refreshFragmentData(true);
    }

    /**
     * Fills every part of the screen from goresponse and backresponse; when isrefresh is false
     * nothing happens. It expects goresponse to be non-null, which holds whenever it is reached
     * through doInSuranseRequest.
     */
    protected void refreshFragmentData(boolean isrefresh) {
        if (isrefresh) {
            // Both price holders are cleared first, so a reload without a successful return order
            // does not keep the previous return prices.
            goTicketDetailPrice = null;
            backTicketDetailPrice = null;
            FlightOrderDeliveryAndInvoiceInfo fppsxx = goresponse.getFppsxx();
            if (fppsxx != null) {
                String psfs = fppsxx.getPsfs();
                if (!"无需配送".equals(psfs)) {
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

            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();

            if (jbxx != null) {
                BottomPriceInfo baseInfoBottomPriceInfo = new BottomPriceInfo();

                String hclx = jbxx.getHclx();
                // The trip type from hclx (1, 2 or 3) is cached statically and decides how
                // PriceDetailedLayout and getOrderDetailPriceDatas lay out prices; any other value
                // keeps the previously cached type.
                if ("1".equals(hclx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 1;
                } else if ("2".equals(hclx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 2;
                } else if ("3".equals(hclx)) {
                    CacheFlightCommonData.orderdetailflighttravle_type = 3;
                }


                String ddje = jbxx.getDdje();
                String yfje = jbxx.getYfje();


                goTicketDetailPrice = new FlightTicketDetailPrice();

                // da is the difference between the order amount and the payable amount, stored as
                // the rebate total. For example, ddje 1200 and yfje 1100 show 1100 at the bottom
                // and give da 100; yfje 0 shows 1200 and gives da 0; an unparsable amount leaves
                // da at 0 and no bottom price set.
                double da = 0;
                try {
                    double dd = Double.valueOf(ddje);
                    double yf = Double.valueOf(yfje);
                    if (yf != 0) {
                        baseInfoBottomPriceInfo.setPrice(FormatUtils.formatPrice(yfje));
                        da = Arith.sub(dd, yf);
                    } else {
                        baseInfoBottomPriceInfo.setPrice(FormatUtils.formatPrice(dd));
                        da = 0;
                    }
                } catch (Exception epd) {
                }

                goTicketDetailPrice.setFandianPriceTal(da);

                FlightCommonLogic.initDetailPriceInfo(goTicketDetailPrice, goresponse);

                if (backresponse != null) {
                    backTicketDetailPrice = new FlightTicketDetailPrice();
                    FlightCommonLogic.initDetailPriceInfo(backTicketDetailPrice, backresponse);
                }

                // Button titles built here are matched by text in bootombuttononclick, so any
                // title change must be made in both places.
                ArrayList<GroupButton.ButtonConfig> btn = new ArrayList<>();
                // Outside the approver view, each action button appears only when its server flag
                // equals "1"; cancel is also hidden in check-and-pay mode.
                if (spmodel != 2) {
                    String sfkzf = jbxx.getSfkzf();

                    if ("1".equals(jbxx.getSfkqx()) && (flag != 1)) {
                        GroupButton.ButtonConfig cbc = new GroupButton.ButtonConfig();
                        cbc.setTitle("取消");
                        btn.add(cbc);
                    }
                    if ("1".equals(sfkzf)) {
                        GroupButton.ButtonConfig cbc = new GroupButton.ButtonConfig();
                        cbc.setTitle("支付");
                        btn.add(cbc);
                    }
                    if ("1".equals(jbxx.getSfktp())) {
                        GroupButton.ButtonConfig cbc = new GroupButton.ButtonConfig();
                        cbc.setTitle("退票");
                        btn.add(cbc);
                    }
                    if ("1".equals(jbxx.getSfkgq())) {
                        GroupButton.ButtonConfig cbc = new GroupButton.ButtonConfig();
                        cbc.setTitle("改期");
                        btn.add(cbc);
                    }

                    if ("1".equals(jbxx.getSfkss())) {
                        GroupButton.ButtonConfig cbc = new GroupButton.ButtonConfig();
                        cbc.setTitle("送审");
                        btn.add(cbc);
                    }
                }

                // In the approver view, pass and reject appear only for pending orders and
                // stop-approval only when is_kzz is set; after one of these actions succeeds, none
                // of them is offered again during this screen's life.
                if (spmodel == 2 && is_pend && (!isfirstshowpassorunpass)) {

                    btn.add(new GroupButton.ButtonConfig("不通过"));

                    btn.add(new GroupButton.ButtonConfig("通过"));

                }

                if (spmodel == 2 && is_kzz && (!isfirstshowpassorunpass)) {
                    btn.add(new GroupButton.ButtonConfig("终止审批"));
                }

                // CZLX 1 adds a button that opens the next order awaiting approval, and its title
                // comes from a string resource that the click handler compares against.
                if (czlx == 1) {
                    btn.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                }

                baseInfoBottomPriceInfo.setButtons(btn);

                // The price breakdown layout receives both legs, so a null backTicketDetailPrice
                // shows only the go prices; tapping it closes an open price popup.
                PriceDetailedLayout layout = new PriceDetailedLayout(this, 0, goTicketDetailPrice, backTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type, true);
                baseInfoBottomPriceInfo.setView(layout);
                baseInfoBottomPriceInfo.setIsviewheightmatch_parent(true);
                layout.setOnClickListener(new PriceDetailedLayout.OnClickListener() {

                    @Override
                    public void Event() {
                        if (booleanPopWindowIsShow()) {
                            dissPopWindow();
                        }
                    }
                });
                baseInfoBottomPriceInfo.setOscl(bootombuttononclick);

                refreshBootomPriceViewShow(baseInfoBottomPriceInfo);
            }

            // The type code is derived a second time here; the result is the same rule as in
            // doInSuranseRequest, applied again on every refresh.
            String ddlx = jbxx != null ? jbxx.getDdlx() : null;
            if ("0".equals(ddlx)) {
                CacheFlightCommonData.flightisinternational = true;
            }
            if (CacheFlightCommonData.flightisinternational) {
                orderdetailOthderDdlx = "02001";
            } else {
                orderdetailOthderDdlx = "01001";
            }

            // B2G builds travel approval info and passenger contacts from clxx and cjrjh; this
            // travel block is passed on only when cllx is "1", and any other value, including
            // missing base info, uses "2" and passes null.
            if ("B2G".equals(VeApplication.getAppTravelType())) {
                OrderDetailTravel travel = new OrderDetailTravel();
                FlightOrderDetailTravelInfo clxx = goresponse.getClxx();
                if (clxx != null) {
                    travel.setClsx(clxx.getCcsx());
                    travel.setQysph(clxx.getQysph());
                    travel.setXmmc(clxx.getXmmc());
                    travel.setWbyy(clxx.getWbyysm());
                    ArrayList<Contact> contactArrayList = new ArrayList<>();
                    List<FlightOrderDetailPassengerInfo> cjrjh = goresponse.getCjrjh();
                    if (cjrjh != null && !cjrjh.isEmpty()) {
                        // Each passenger becomes a Contact with exactly one identity document
                        // built from zjlx and zjhm.
                        for (int i = 0; i < cjrjh.size(); i++) {
                            FlightOrderDetailPassengerInfo flightOrderDetailPassengerInfo = cjrjh.get(i);
                            Contact contact = new Contact();
                            contact.setName(flightOrderDetailPassengerInfo.getCjrxm());
                            contact.setEmpId(flightOrderDetailPassengerInfo.getCjrid());
                            contact.setPassengertype(flightOrderDetailPassengerInfo.getCjrlx());
                            ArrayList<ZJDX> zjjhArrayList = new ArrayList<ZJDX>();
                            ZJDX idDocument = new ZJDX();
                            idDocument.setZjlx(flightOrderDetailPassengerInfo.getZjlx());
                            idDocument.setZjhm(flightOrderDetailPassengerInfo.getZjhm());
                            zjjhArrayList.add(idDocument);
                            contact.setZjjh(zjjhArrayList);
                            contact.setPhone(flightOrderDetailPassengerInfo.getCjrsj());
                            contact.setWbsx(flightOrderDetailPassengerInfo.getWbsxdm());
                            contact.setWbsxmc(flightOrderDetailPassengerInfo.getWbsxsm());
                            contact.setCct(flightOrderDetailPassengerInfo.getCbzxdm());
                            contact.setCmc(flightOrderDetailPassengerInfo.getCbzxmc());
                            contact.setTicketXxJh(flightOrderDetailPassengerInfo.getTicketXxJh());
                            contactArrayList.add(contact);
                        }
                    }
                    travel.setDatas(contactArrayList);
                }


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

            // On the first pass the base-info fragment is filled 300 ms later through a Handler,
            // after initView has been given the fragment; goresponse and backresponse are read
            // when the runnable runs, so they are the values held at that moment.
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
            // The price rows are built from the go leg only and replace the list, so an insurance
            // row added earlier is gone until refreshInsuranceData runs again.
            orderDetailPriceDatas = FlightCommonLogic.getOrderDetailPriceDatas(this, 0, goTicketDetailPrice, CacheFlightCommonData.orderdetailflighttravle_type);
            priceFragment.refreshPriceData(orderDetailPriceDatas);
            priceFragment.setUserPriceInfoDialog(true);
            priceFragment.setisShowZero(false);
            if (isfirstrefreshview) {
                isfirstrefreshview = false;
            }
        }
    }


    /**
     * Coupons currently chosen in the base-info fragment; null means none are chosen, and then 送审
     * and 支付 skip the coupon check.
     */
    private List<MemberBean> couponBeanList; // 优惠券

    /**
     * 校验优惠券
     */
    private void checkCoupon(ProgressDialog.HpptRequestCallBackImpl h) {
        // Only the coupon numbers are sent; with no coupons the list is not set on the request at
        // all.
        FlightCheckCouponRequest request = new FlightCheckCouponRequest();
        List<CouponInfo> couponInfos = new ArrayList<>();
        if (couponBeanList != null) {
            for (MemberBean coupon : couponBeanList) {
                String coupon_no = coupon.getCoupon_no();
                CouponInfo info = new CouponInfo();
                info.setCouponNo(coupon_no);
                couponInfos.add(info);
            }
            request.setCouponList(couponInfos);
        }

        if (goresponse != null) {
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                request.setLxrsj(jbxx.getLxrdh());
            }
        }
        // setDdbh is called for each booking in turn, so the request carries the number of the
        // last entry in btks.
        if (btks != null && !btks.isEmpty()) {
            for (int i = 0; i < btks.size(); i++) {
                FlightBookTicketInfo flightBookTicketInfo = btks.get(i);
                request.setDdbh(flightBookTicketInfo.getDdbh());

            }
        }
        // The response is handled by the caller's callback, so the 送审 and 支付 flows each decide how
        // to continue.
        new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).flightCheckCoupon(request.toXML()), h);
    }


    /**
     * Asks the server whether this order, identified by the first booking number, may only be paid
     * by cash settlement; the caller's callback reads isNeedPass from the response.
     */
    private void CheckPayWayTip(ProgressDialog.HpptRequestCallBackImpl h) {
        CheckPayWayTipRequest request = new CheckPayWayTipRequest();
        request.setDdbh(btks.get(0).getDdbh());
        new ProgressDialog(this).startNetWork(new RequestForJson(apptraveltype).CheckPayWayTip(request.toXML()), h);
    }


    /**
     * 获取关联单据
     */
    private void getAssociateOrder() {
        // As in checkCoupon, the loop leaves the request with the last booking's number; the
        // business type is fixed at 01.
        FlightGetAssociateOrderRequest request = new FlightGetAssociateOrderRequest();
        if (btks != null && !btks.isEmpty()) {
            for (int i = 0; i < btks.size(); i++) {
                FlightBookTicketInfo bookTicketInfo = btks.get(i);
                request.setDdbh(bookTicketInfo.getDdbh());
            }
        }
        request.setYwlx("01");
        new ProgressDialog(FlightOrderDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getAssociateOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String responseInfo) {
                if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
                    FlightGetAssociateOrderResponse flightGetAssociateOrderResponse = PraseUtils.parseJson(responseInfo, FlightGetAssociateOrderResponse.class);
                    if (flightGetAssociateOrderResponse.isSuccess()) {
                        List<FlightGetAssociateOrderInfo> glddjh = flightGetAssociateOrderResponse.getGlddjh();
                        if (glddjh != null && !glddjh.isEmpty()) {
                            // glinfo ends up as the last associated order whose number differs
                            // from the go order's, and payOrder forwards it to the payment screen.
                            for (FlightGetAssociateOrderInfo orderKey : glddjh) {
                                if (!TextUtils.equals(orderKey.getDdbh(), goresponse.getOrn())) {
                                    glinfo = orderKey;
                                }
                            }
                            final CustomDialog custdialog = new CustomDialog(FlightOrderDetailActivity.this);
                            View view = LayoutInflater.from(FlightOrderDetailActivity.this).inflate(R.layout.flightgetassociateorder_layout, null);
                            ListView lv = (ListView) view.findViewById(R.id.flightgetassociateorder_layout_lv);
                            TextView payorder = (TextView) view.findViewById(R.id.flightgetassociateorder_layou_payorder);
                            final FlightGetAssociateOrderInfoAdapter adapter = new FlightGetAssociateOrderInfoAdapter(FlightOrderDetailActivity.this, glddjh);
                            lv.setAdapter(adapter);
                            // The list height is computed from every row measured unconstrained
                            // plus the dividers, and capped at three quarters of the screen. For
                            // example, three 200 px rows with 2 px dividers give 604 px, which is
                            // used as is on a 1920 px screen with a cap of 1440.
                            int totalHeight = 0;
                            for (int i = 0; i < adapter.getCount(); i++) {
                                View listItem = adapter.getView(i, null, lv);
                                listItem.measure(0, 0);
                                totalHeight += listItem.getMeasuredHeight();
                            }

                            int count = adapter.getCount();
                            ViewGroup.LayoutParams params = lv.getLayoutParams();
                            totalHeight = totalHeight + lv.getDividerHeight()
                                    * (count - 1);
                            int horizont = ScreenUtils.getScreenHeight(FlightOrderDetailActivity.this) * 3 / 4;
                            if (totalHeight > horizont) {
                                params.height = horizont;
                            } else {
                                params.height = totalHeight;
                            }
                            lv.setLayoutParams(params);
                            payorder.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Only the orders ticked in the adapter are paid, and the
                                    // dialog closes after the payment screen is started.
                                    ArrayList<OrderInfo> choosedOrderInfos = adapter.getChoosedOrderInfos();
                                    payOrder(choosedOrderInfos);
                                    custdialog.dismiss();
                                }
                            });
                            custdialog.setTitle("存在以下关联订单");
                            custdialog.setCustomView(view);
                            custdialog.showDialog();
                        } else {
                            //无关联订单
                            noRelatedOrderPay();
                        }
                    } else {
                        //无关联订单
                        noRelatedOrderPay();
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Collects the payment entries of the go order and then of the return order, converted to
     * OrderInfo, and starts payment with them; missing responses or entry lists add nothing, so
     * the list can be empty.
     */
    private void noRelatedOrderPay() {
        ArrayList<OrderInfo> list = new ArrayList<>();
        if (goresponse != null) {
            List<FlightPayInfo> jgzcjh = goresponse.getJgzcjh();
            if (jgzcjh != null && !jgzcjh.isEmpty()) {
                for (int i = 0; i < jgzcjh.size(); i++) {
                    FlightPayInfo flightPayInfo = jgzcjh.get(i);
                    OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
                    list.add(orderInfo);
                }
            }
        }
        if (backresponse != null) {
            List<FlightPayInfo> jgzcjh = backresponse.getJgzcjh();
            if (jgzcjh != null && !jgzcjh.isEmpty()) {
                for (int i = 0; i < jgzcjh.size(); i++) {
                    FlightPayInfo flightPayInfo = jgzcjh.get(i);
                    OrderInfo orderInfo = flightPayInfo.changeToOrderInfo();
                    list.add(orderInfo);
                }
            }
        }
        payOrder(list);
    }


    /**
     * 订单支付
     */
    private void payOrder(final ArrayList<OrderInfo> list) {
        // Domestic orders use scene 1 and international orders use scene 31, matching the order
        // search type chosen in goArrroval.
        String SceneType = "1";
        String Introduce = "机票订单";
        if (CacheFlightCommonData.flightisinternational) {
            SceneType = "31";
            Introduce = "国际机票订单";
        }
        Intent intent = new Intent(FlightOrderDetailActivity.this, WXPayEntryActivity.class);
        intent.putExtra("SceneType", SceneType);
        intent.putExtra("Introduce", Introduce);
        intent.putExtra("OrderInfos", list);
        if (btks != null && btks.size() > 0) {
            intent.putExtra("BTKS", btks);
        }
        if (goresponse != null) {
            // The go order is passed to WXPayEntryActivity as Gson JSON, and the associated order
            // only when one was picked in getAssociateOrder.
            intent.putExtra("goresponse", new Gson().toJson(goresponse));
            if(glinfo!=null) {
                intent.putExtra("glinfo", new Gson().toJson(glinfo));
            }
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                // CLLX is "1" only when the base info says so; every other case, including a
                // missing response or missing base info, sends "2".
                String cllx = jbxx.getCllx();
                if ("1".equals(cllx)) {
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


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The approver-picker result is converted to ApproverPeopleInfo and handed to the
        // send-approval view registered in goArrroval; an empty conversion changes nothing.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                Bundle extras = data.getExtras();
                ArrayList users_xgDatas = (ArrayList) extras.getSerializable("contacts");
                List<ApproverPeopleInfo> infos = CommonlyLogic.changeClkMXToApproverPeople(users_xgDatas);
                if (infos != null && !infos.isEmpty()) {
                    refreshSendApproveChoosePeople(infos);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE && resultCode == 101) {
            goArrroval(false);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    private CommonSendApproveInterface chooseapprovepeopleinterface;
    private boolean is_pend;
    private boolean is_kzz;
    private String hbh;
    private String hkgs;
    private String cfsj;
    private String bmpid;
    private int spmodel;
    private int czlx;
    /**
     * Retry handler of the error layout; it restarts the whole load chain.
     */
    ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {
        @Override
        public void doButtonOnclick() {
            doGetOrderInfoByNoRequest();
        }
    };
    /**
     * Associated order picked in getAssociateOrder and serialised into the payment Intent when
     * non-null.
     */
    private FlightGetAssociateOrderInfo glinfo;

    @Override
    public String getDDLX() {
        return orderdetailOthderDdlx;
    }

    @Override
    public String getDDBH() {
        // Returns the first booking's number, or null when there are no bookings.
        if (btks != null && !btks.isEmpty() && btks.size() > 0) {
            return btks.get(0).getDdbh();
        }
        return null;
    }

    private ArrayList<FlightBookTicketInfo> btks;

    /**
     * Asks for confirmation and then cancels the go order by its number; on success the whole
     * order is reloaded, so the buttons reflect the new state.
     */
    private void cancelOrder() {
        FlightCommonLogic.showNoticeInfoDialog(FlightOrderDetailActivity.this, "提示", getResources().getString(R.string.flight_orderdetail_canclenotile), new FlightNoticeDialogInterface() {
            @Override
            public void confirm() {
                FlightCancelTicketOrderRequest request = new FlightCancelTicketOrderRequest();
                request.setDdbh(goresponse.getOrn());
                new ProgressDialog(FlightOrderDetailActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).cancelTicketOrder(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String responseInfo) {
                        if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
                            BaseResponse response = PraseUtils.parseJson(responseInfo, BaseResponse.class);
                            if (!response.isSuccess()) {
                                // A non-null return from onSuccess carries the failure text back
                                // to ProgressDialog, using the server's rtp or a default message.
                                return response.getRtp() == null ? "订单取消失败!" : response.getRtp();
                            } else {
                                doGetOrderInfoByNoRequest();
                                return null;
                            }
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
     * Opens refund selection for the go order; the full response is placed in a static cache field
     * before starting the next screen. goResponse.getJbxx() is non-null here because the 退票 button
     * is only built when base info exists.
     */
    protected void ticketRefundHd() {
        CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
        Intent intent = new Intent(this, FlightOrderRefundChooseActivity.class);
        intent.putExtra("ORN", goresponse.getOrn());
        intent.putExtra("PJ", goresponse.getJbxx().getDdje());
        startActivity(intent);
    }

    protected void ticket_endorse_query() {
        // Rescheduling is always started as a voluntary change with an empty reason code.
        FlightRefundOrEndorseReasonInfo f = new FlightRefundOrEndorseReasonInfo();
        f.setYysm("自愿改期");
        f.setYybh("");
        CacheFlightCommonData.flightgetorderinfobynoresponse = goresponse;
        Intent intent = new Intent(this, FlightOrderEndorseChooseActivity.class);
        intent.putExtra("ORN", goresponse.getOrn());
        intent.putExtra("refundreason", f);
        startActivity(intent);
    }

    /**
     * Opens the approval view for the go order and, if present, the return order, both with the
     * current type code. The view reports back through two callbacks: one reloads the order after
     * it finishes, the other registers the interface that later receives chosen approvers.
     */
    public void goArrroval(boolean isorderapprove) {
        List<RelatedOrderInfo> kzztsl = new ArrayList<>();
        if (goresponse != null) {
            RelatedOrderInfo relatedorderinfo = new RelatedOrderInfo();
            relatedorderinfo.setOtp(orderdetailOthderDdlx);
            relatedorderinfo.setOno(goresponse.getOrn());
            kzztsl.add(relatedorderinfo);
        }
        if (backresponse != null) {
            RelatedOrderInfo relatedorderinfo2 = new RelatedOrderInfo();
            relatedorderinfo2.setOtp(orderdetailOthderDdlx);
            relatedorderinfo2.setOno(backresponse.getOrn());
            kzztsl.add(relatedorderinfo2);
        }
        // International orders use search type 31 and domestic ones 1, the same rule payOrder uses
        // for its scene type.
        String orderSaerchDlx = CacheFlightCommonData.flightisinternational ? "31" : "1";

        CommonlyLogic.showApprovalViewShow(this, orderSaerchDlx, "1", isorderapprove, kzztsl, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing()) {
                    doGetOrderInfoByNoRequest();
                }
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface sendApproveInterface) {
                chooseapprovepeopleinterface = sendApproveInterface;
            }
        });
    }

    /**
     * Does nothing until goArrroval has registered a send-approval interface.
     */
    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> infos) {
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(infos);
        }
    }

    /**
     * 审核通过或未通过，true 通过 false 不通过
     */
    protected void checkApprove(boolean is) {
        // Sends the approve or reject decision for the go order together with the BPMID extra;
        // only a successful result reloads the order and the approval fragment and hides the
        // decision buttons.
        TravelLogic.approveOrder(this, is, new ResultImpl() {
            @Override
            public void onResult(boolean is) {
                if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing() && is) {
                    isfirstshowpassorunpass = true;
                    doGetOrderInfoByNoRequest();
                    refreshApprovalFragment();
                }
            }
        }, orderdetailOthderDdlx, goresponse.getOrn(), bmpid);
    }

    /**
     * 中止审批
     */
    private void stopApprove() {
        // Stops approval of the go order; on success it follows the same reload-and-hide path as
        // checkApprove.
        TravelLogic.stopApproveOrder(orderdetailOthderDdlx, goresponse.getOrn(), this, new ResultImpl() {
            @Override
            public void onResult(boolean is) {
                if (FlightOrderDetailActivity.this != null && !FlightOrderDetailActivity.this.isFinishing() && is) {
                    isfirstshowpassorunpass = true;
                    doGetOrderInfoByNoRequest();
                    refreshApprovalFragment();
                }
            }
        });
    }

    /**
     * Set to true by doInSuranseRequest before each refresh it triggers, so initView receives true
     * on the first load.
     */
    private boolean isshowInsurance = false;//是否显示保险
    /**
     * Dispatches the bottom buttons by comparing their titles with the texts used in
     * refreshFragmentData; a title that matches none of them does nothing.
     */
    GroupButton.OnItemsClickListener bootombuttononclick = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig btn) {

            if (btn.getTitle().equals("取消")) {
                cancelOrder();
            } else if (btn.getTitle().equals("退票")) {
                ticketRefundHd();
            } else if (btn.getTitle().equals("改期")) {
                ticket_endorse_query();
            } else if (btn.getTitle().equals("送审")) {
                // With coupons chosen, submission goes ahead only when no result reports isTrue as
                // "false"; an empty isTrue counts as valid, a null result list or a failed check
                // request also proceeds, and a non-success response blocks with a toast.
                if (couponBeanList != null) {
                    checkCoupon(new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                            // 优惠券校验请求失败时走原流程
                            goArrroval(false);
                        }

                        @Override
                        public String onSuccess(String responseInfo) {
                            FlightCheckCouponResponse response = PraseUtils.parseJson(responseInfo, FlightCheckCouponResponse.class);
                            if (response.isSuccess()) {
                                boolean useCoupon = true;
                                List<FlightCheckCouponResponse.ResultsBean> results = response.getResults();
                                if (results != null) {
                                    for (FlightCheckCouponResponse.ResultsBean resultsBean : results) {
                                        String isTrue = resultsBean.getIsTrue();
                                        if (!TextUtils.isEmpty(isTrue) && isTrue.equals("false")) {
                                            useCoupon = false;
                                            break;
                                        }
                                    }
                                    if (useCoupon) {

                                        goArrroval(false);
                                    } else {
                                        ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                                    }
                                } else {

                                    goArrroval(false);
                                }
                            } else {

                                ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                            }
                            return null;
                        }
                    });
                } else {
                    goArrroval(false);
                }
            } else if (btn.getTitle().equals("支付")) {
                // Payment follows the same coupon rule, then asks CheckPayWayTip: isNeedPass "1"
                // shows a yes/no dialog about cash settlement, and any other value or a failed
                // request goes straight to getAssociateOrder.
                if (couponBeanList != null) {
                    checkCoupon(new ProgressDialog.HpptRequestCallBackImpl() {

                        @Override
                        public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                            getAssociateOrder();
                        }

                        @Override
                        public String onSuccess(String responseInfo) {
                            FlightCheckCouponResponse response = PraseUtils.parseJson(responseInfo, FlightCheckCouponResponse.class);
                            if (response.isSuccess()) {
                                boolean useCoupon = true;
                                List<FlightCheckCouponResponse.ResultsBean> results = response.getResults();
                                if (results != null) {
                                    for (FlightCheckCouponResponse.ResultsBean resultsBean : results) {
                                        String isTrue = resultsBean.getIsTrue();
                                        if (!TextUtils.isEmpty(isTrue) && isTrue.equals("false")) {
                                            useCoupon = false;
                                            break;
                                        }
                                    }
                                    if (useCoupon) {
                                        CheckPayWayTip(new ProgressDialog.HpptRequestCallBackImpl() {
                                            @Override
                                            public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                                                getAssociateOrder();
                                            }

                                            @Override
                                            public String onSuccess(String checkmsg) {
                                                CheckPayWayTipResponse checkPayWayTipResponse = PraseUtils.parseJson(checkmsg, CheckPayWayTipResponse.class);
                                                String isneedpass = checkPayWayTipResponse.getIsNeedPass();
                                                if ("1".equals(isneedpass)) {
                                                    final CustomDialog custdialog = new CustomDialog(FlightOrderDetailActivity.this);
                                                    custdialog.setTitle("温馨提示");
                                                    custdialog.setMessage("当前订单使用机票优惠券，只支持现结方式进行支付，是否继续支付？");
                                                    custdialog.setLeftButton("否", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            custdialog.dismiss();
                                                        }
                                                    });
                                                    custdialog.setRightButton("是", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View arg0) {
                                                            custdialog.dismiss();
                                                            getAssociateOrder();
                                                        }
                                                    });
                                                    custdialog.showDialog();
                                                } else {
                                                    getAssociateOrder();
                                                }
                                                return null;
                                            }
                                        });

                                    } else {
                                        ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新下单");
                                    }
                                } else {
                                    getAssociateOrder();
                                }
                            } else {
                                // A non-success coupon check on payment shows the server's emg
                                // text, unlike the fixed message used when submitting for
                                // approval.
                                ToastUtils.Toast_default(response.getEmg());
                            }
                            return null;
                        }
                    });
                } else {
                    getAssociateOrder();
                }
            } else if (btn.getTitle().equals("通过")) {
                checkApprove(true);
            } else if (btn.getTitle().equals("不通过")) {
                checkApprove(false);
            } else if (btn.getTitle().equals("终止审批")) {
                stopApprove();
            } else if (btn.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                TravelLogic.toNextApproveOrder(FlightOrderDetailActivity.this, goresponse.getOrn());
            }

        }
    };

    @Override
    public void refreshInsuranceData(ArrayList<OrderDetailInsurance> insurances) {
        if (insurances != null && !insurances.isEmpty() && orderDetailPriceDatas != null && !orderDetailPriceDatas.isEmpty() && goTicketDetailPrice != null) {
            boolean is = false;
            // The first row named 保险 is rebuilt in place; if there is none, a new row is appended,
            // so repeated calls keep exactly one insurance row after a fresh load.
            for (int i = 0; i < orderDetailPriceDatas.size(); i++) {
                PriceInfo priceInfo = orderDetailPriceDatas.get(i);
                if ("保险".equals(priceInfo.getName())) {
                    is = true;
                    setNewInsuranceInfo(insurances, priceInfo);
                    priceFragment.refreshPriceData(orderDetailPriceDatas);
                    break;
                }
            }
            if (!is) {
                PriceInfo priceInfo = new PriceInfo();
                priceInfo.setName("保险");
                setNewInsuranceInfo(insurances, priceInfo);
                orderDetailPriceDatas.add(priceInfo);
                priceFragment.refreshPriceData(orderDetailPriceDatas);
            }
        }
    }

}
