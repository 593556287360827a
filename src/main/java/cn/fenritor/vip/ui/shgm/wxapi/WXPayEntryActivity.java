/*
 * An Android activity that shows the payment screen for an order passed in its launch intent, lets
 * the user apply coupons, and then starts a payment through the channel picked in the subject
 * fragment. Flight orders arrive as JSON extras, and rental-car and points-mall orders arrive as
 * serializable extras. It is also the WeChat callback target: initWidget and onNewIntent hand the
 * intent to the WeChat API, which reports the pay result through onResp. A coupon choice goes from
 * the coupon fragment listener into refreshCouponData, couponFirst and refushData, which reload
 * the order and rewrite the first order amount and first pay-way amount in payrequest before the
 * submit button is relabeled. createPayment sends the request and branches on the channel code,
 * and every outcome ends in jumpPayResultActivity, which routes by sceneType.
 */
package cn.fenritor.vip.ui.shgm.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.airportservice.request.GetOrderDetailRequest;
import cn.fenritor.android.airportservice.response.GetOrderDetailResponse;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.cache.special.SpecialCache;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.MyLog;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.flight.bean.CouponInfo;
import cn.fenritor.android.flight.bean.MemberBean;
import cn.fenritor.android.flight.entity.b2gentity.FlightBookTicketInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetAssociateOrderInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightGetOrderBaseInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightPayInfo;
import cn.fenritor.android.flight.inter.OnChoiceCouponListener;
import cn.fenritor.android.flight.request.CheckPayWayTipRequest;
import cn.fenritor.android.flight.request.FlightCheckCouponRequest;
import cn.fenritor.android.flight.request.FlightGetOrderInfoByNoRequest;
import cn.fenritor.android.flight.response.CheckPayWayTipResponse;
import cn.fenritor.android.flight.response.FlightCheckCouponResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.MangoPayWebViewActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.CouponsPay;
import cn.fenritor.android.pay.entity.CouponsPrice;
import cn.fenritor.android.pay.entity.OrderInfo;
import cn.fenritor.android.pay.entity.PayCouponsBean;
import cn.fenritor.android.pay.entity.PayTypeBean;
import cn.fenritor.android.pay.entity.alipay.AlipayTools;
import cn.fenritor.android.pay.entity.alipay.PayActivityJumpModel;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.fragment.PayCouponsFragment;
import cn.fenritor.android.pay.fragment.PayListSubjectNewFragment;
import cn.fenritor.android.pay.logic.PayCache;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.PaySubjectRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.pay.wx.WechatUtil;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.android.rentcar.entity.MeetSendPrice;
import cn.fenritor.android.rentcar.request.RentCarOrderDetailRequest;
import cn.fenritor.android.rentcar.request.RentCarPayFreeRequest;
import cn.fenritor.android.rentcar.response.CAR_B2C_getOrderDetailResponse;
import cn.fenritor.android.rentcar.response.RentCarOrderDetailResponse;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.google.gson.Gson;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Extends the shared pay screen and also implements the WeChat event handler, so the same activity
 * both starts payments and receives the WeChat pay response when WeChat returns to it.
 */
public class WXPayEntryActivity extends PayBaseActivity implements IWXAPIEventHandler {

    public static final String TAG = "WXPayEntryActivity";
    /**
     * Flight order parsed from the "goresponse" JSON extra, or null when that extra is missing or
     * empty. Whether it is null decides if the flight coupon listener and the flight branch of
     * refushData run, and refushData replaces it with a freshly parsed response after each
     * refresh.
     */
    private FlightGetOrderInfoByNoResponse goresponse;
    /**
     * Flight order parsed from the "backresponse" JSON extra, or null when that extra is missing
     * or empty.
     */
    private FlightGetOrderInfoByNoResponse backresponse;
    /**
     * Car order read from the "ycresponse" serializable extra in initJumpData. When set, coupon
     * checks and free-order requests use cpbh "1000" with its ddxx ddbh, and refushData reloads it
     * through one of two detail calls chosen by sceneType.
     */
    private CAR_B2C_getOrderDetailResponse ycresponse;
    private GetOrderDetailResponse jfresponse; //积分商城
    /**
     * Ticket list from the "BTKS" extra. CheckPayWayTip reads only the first entry's ddbh, while
     * the loop in checkCoupon leaves the last entry's ddbh on its request.
     */
    private ArrayList<FlightBookTicketInfo> btks;
    /**
     * Coupons most recently chosen in the coupon fragment, null until a choice is made.
     * checkCoupon sends their coupon_no values, and createPayment sums their offset_amount values.
     */
    private List<MemberBean> couponBeanList;
    public PayListSubjectNewFragment subjectFragment;
    /**
     * Request handed to the subject fragment through its argument bundle; initJumpData fills its
     * cllx, czlx and ddlist before the fragment is created.
     */
    private PaySubjectRequest subjectRequest = new PaySubjectRequest();
    /**
     * Request returned by getPayRequest. Its first ddlist entry and first zffslist entry are
     * overwritten each time a refresh or coupon total changes the amount to pay, and zfzje is then
     * recomputed from getPrice.
     */
    private PayRequest payrequest = new PayRequest();
    /**
     * Associated order parsed from the "glinfo" JSON extra, or null when that extra is missing or
     * empty.
     */
    private FlightGetAssociateOrderInfo glinfo;
    /**
     * Set whenever a web view payment page is opened from createPayment; onResume then refreshes
     * the subject fragment once and clears it.
     */
    private boolean isNeedRefreshRequest = false;
    /**
     * Becomes 1 once any refresh has rewritten the amounts in payrequest. createPayment subtracts
     * the coupon total itself only while this is still 0, so the same discount is not taken off
     * the server-refreshed amount a second time.
     */
    private int couponflg = 0;
    /**
     * Created lazily by refreshCouponsView; onActivityResult with result code 103 expects it to
     * exist already.
     */
    public PayCouponsFragment couponsFragment;
    /**
     * Order number saved from the launch goresponse. refushData writes it back onto every newly
     * parsed goresponse so the next refresh can still read getOrn.
     */
    private String orn;
    /**
     * Last coupon list and bottom-price flag given to refreshCouponData, kept in fields so
     * initMemberBean can read them.
     */
    List<MemberBean> listBean;
    boolean refreshBottomPrice = true;
    /**
     * Price breakdown rows; initMemberBean and clearCouponBean leave it untouched while it is
     * null.
     */
    private ArrayList<PriceInfo> priceInfos;
    /**
     * Value of the PAY_TYPE extra, or the fixed default when the extra is absent; copied into both
     * payrequest and subjectRequest.
     */
    private String czlx;
    @Override
    public void initWidget() {
        // The WeChat app id is read from shared preferences; the same lookup is repeated in
        // onNewIntent and createPayment, so all three must agree on the stored key.
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        MyLog.i(TAG, "微信-->" + SharedPreferencesUtils.get("WX_APP_ID"));
        api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
        // handleIntent lets the WeChat SDK call onReq or onResp on this activity when the launch
        // intent came from WeChat; for an ordinary launch it has nothing to deliver.
        api.handleIntent(getIntent(), this);
        // initJumpData must run before the fragment bundle is filled, because it sets ddlist and
        // czlx on subjectRequest and the amounts on payrequest that the label below reads.
        initJumpData();
        subjectFragment = new PayListSubjectNewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("PaySubjectRequest", subjectRequest);
        String stringExtra = getIntent().getStringExtra("goresponse");
        String backstringExtra = getIntent().getStringExtra("backresponse");
        btks = (ArrayList<FlightBookTicketInfo>) getIntent().getSerializableExtra("BTKS");
        // A missing or empty extra leaves goresponse null, which later turns off the flight coupon
        // listener and the flight refresh in refushData.
        if (stringExtra != null && !stringExtra.equals("")) {
            goresponse = new Gson().fromJson(stringExtra, FlightGetOrderInfoByNoResponse.class);
        } else {
            goresponse = null;
        }
        if (goresponse != null) {
            orn = goresponse.getOrn();
            // Besides the request, the fragment receives this order's cllx from jbxx under the key
            // "cllx".
            bundle.putSerializable("cllx", goresponse.getJbxx().getCllx());

        }
        if (backstringExtra != null && !backstringExtra.equals("")) {
            backresponse = new Gson().fromJson(backstringExtra, FlightGetOrderInfoByNoResponse.class);
        } else {
            backresponse = null;
        }
        String glinfos = getIntent().getStringExtra("glinfo");
        if (glinfos != null && !glinfos.equals("")) {
            glinfo = new Gson().fromJson(glinfos, FlightGetAssociateOrderInfo.class);
        } else {
            glinfo = null;
        }
        subjectFragment.setArguments(bundle);
        bindContentFragment(subjectFragment);
        // Only when the "gbTicketPay" extra equals "1" is the top bar back button replaced so that
        // it calls onBack; otherwise the base class default stays.
        if ("1".equals(getIntent().getStringExtra("gbTicketPay"))) {
            setGoBackbutton(new TopView.Dobutton() {

                @Override
                public void execute() {
                    onBack();
                }
            });
        }
        // The first label uses the total from payrequest as initJumpData filled it; refreshes
        // later call the no-argument setSubmitButtonText to redraw it.
        setSubmitButtonText("确认支付 ¥" + FormatUtils.formatPrice(getPayRequest().getPrice()));
        setSubmitButtonClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A zero total in scene 12, 23 or 25 skips the payment channel: if any coupon is
                // attached, whether in the chosen list or in the yhqList of ycresponse or
                // jfresponse, the order is settled through ycfreeorder, otherwise surePay runs.
                // Every other total goes to surePay. The test compares the formatted price with
                // "0", so it depends on formatPrice rendering zero exactly that way.
                if ("0".equals(FormatUtils.formatPrice(getPayRequest().getPrice())) && ("12".equals(sceneType) || "23".equals(sceneType) || "25".equals(sceneType))) {
                    if ((couponBeanList != null && couponBeanList.size() > 0) || (ycresponse != null && ycresponse.getYhqxx() != null && ycresponse.getYhqxx().getYhqList() != null && ycresponse.getYhqxx().getYhqList().size() > 0) || (jfresponse != null && jfresponse.getYhqxx() != null && jfresponse.getYhqxx().getYhqList() != null && jfresponse.getYhqxx().getYhqList().size() > 0)) {
                        ycfreeorder();
                    } else {
                        subjectFragment.surePay();
                    }
                } else {
                    subjectFragment.surePay();
                }
            }
        });

    }

    /**
     * Settles a zero-amount order without any payment channel by posting a payFree request.
     * ycresponse takes precedence over jfresponse; with neither set the request goes out with no
     * ddbh or cpbh. The reply is parsed as an order-detail response and its sts, erc and rtp are
     * copied into a PayResponse, so the result screen can show the failure code and reason.
     */
    private void ycfreeorder() {
        RentCarPayFreeRequest request = new RentCarPayFreeRequest();
        if (ycresponse != null) {
            request.setDdbh(ycresponse.getDdxx().getDdbh());
            request.setCpbh("1000");
        } else if (jfresponse != null) {   //积分商城
            request.setDdbh(jfresponse.getDdbh());
            // cplx picks cpbh: one known cplx gives "0501", another gives "0502", and any other
            // value or a missing cpdx or cplx gives "0500". checkCoupon applies the same mapping
            // for the points-mall order.
            if (jfresponse.getCpdx() != null && jfresponse.getCpdx().getCplx() != null) {
                if ("05000101".equals(jfresponse.getCpdx().getCplx())) {
                    request.setCpbh("0501");
                } else if ("05000701".equals(jfresponse.getCpdx().getCplx())) {
                    request.setCpbh("0502");
                } else {
                    request.setCpbh("0500");
                }
            } else {
                request.setCpbh("0500");
            }
        }
        String toXML = request.toXML();
        new ProgressDialog(this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).PAY_B2G_payFree(toXML), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String response) {
                CAR_B2C_getOrderDetailResponse response1 = PraseUtils.parseJson(response, CAR_B2C_getOrderDetailResponse.class);
                PayResponse payResponse = new PayResponse();
                payResponse.setSts(response1.getSts());
                payResponse.setErc(response1.getErc());
                payResponse.setRtp(response1.getRtp());
                if (response1.isSuccess()) {
                    jumpPayResultActivity(true, payResponse);
                } else {
                    jumpPayResultActivity(false, payResponse);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {

            }
        });
    }

    /**
     * Validates the chosen coupons with the server and, if they all pass, asks whether this order
     * needs a pay-way notice. Any result whose isTrue is "false" marks the whole set unusable and
     * a toast asks for a new choice. After any successful check, whether or not the coupons passed
     * and even when results is null, refushData reloads the amounts; an unsuccessful check shows
     * the server's emg text instead.
     */
    private void couponFirst() {
        if (couponBeanList != null) {
            checkCoupon(new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String response) {
                    FlightCheckCouponResponse responses = PraseUtils.parseJson(response, FlightCheckCouponResponse.class);
                    if (responses.isSuccess()) {
                        boolean isEnable = true;
                        List<FlightCheckCouponResponse.ResultsBean> results = responses.getResults();
                        if (results != null) {
                            // The loop stops at the first rejected coupon; results with a blank
                            // isTrue count as usable.
                            for (FlightCheckCouponResponse.ResultsBean bean : results) {
                                String isTrue = bean.getIsTrue();
                                if (!TextUtils.isEmpty(isTrue)) {
                                    if (isTrue.equals("false")) { //优惠券不可用
                                        isEnable = false;
                                        break;
                                    }
                                }
                            }
                            if (isEnable) {  //优惠券可用
                                // CheckPayWayTip sends nothing when btks is null or empty, and in
                                // that case this callback never fires.
                                CheckPayWayTip(new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public String onSuccess(String response) {
                                        CheckPayWayTipResponse responses = PraseUtils.parseJson(response, CheckPayWayTipResponse.class);
                                        String isNeedPass = responses.getIsNeedPass();
                                        // When isNeedPass is "1", a dialog says that an order
                                        // using a flight coupon can only be paid by immediate
                                        // settlement and asks whether to continue; any other value
                                        // shows nothing.
                                        if ("1".equals(isNeedPass)) {
                                            final CustomDialog custdialog = new CustomDialog(WXPayEntryActivity.this);
                                            custdialog.setTitle("温馨提示");
                                            custdialog.setMessage("当前订单使用机票优惠券，只支持现结方式进行支付，是否继续支付？");
                                            custdialog.setLeftButton("否", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    custdialog.dismiss();
                                                }
                                            });
                                            custdialog.setRightButton("是", new View.OnClickListener() {

                                                @Override
                                                public void onClick(View v) {
                                                    custdialog.dismiss();
                                                }
                                            });
                                            custdialog.showDialog();
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                                        ToastUtils.Toast_default("网络请求失败，请重新尝试");
                                    }
                                });
                            } else {
                                ToastUtils.Toast_default("优惠券不符合使用规则或已失效请重新选择");
                            }
                        }
                        refushData();
                    } else {
                        ToastUtils.Toast_default(responses.getEmg());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
                }
            });
        }
    }

    /**
     * Queries pay-way restrictions for the first ticket's ddbh. A null or empty btks returns
     * before any request, so the given callback is never invoked.
     */
    private void CheckPayWayTip(final ProgressDialog.HpptRequestCallBackImpl requestCallBack) {
        if (btks == null || btks.isEmpty()) {
            return;
        }
        CheckPayWayTipRequest ctrequest = new CheckPayWayTipRequest();
        ctrequest.setDdbh(btks.get(0).getDdbh());
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).CheckPayWayTip(ctrequest.toXML()), requestCallBack);
    }

    /**
     * Builds a coupon-check request from the chosen coupon numbers plus order identifiers and
     * sends it with the given callback. Values are written in a fixed order, so later sources
     * overwrite earlier ones: the default cpbh "0100" with the flight contact phone and ticket
     * ddbh, then ycresponse's "1000" and ddbh, then jfresponse's mapped cpbh and ddbh. With both
     * ycresponse and jfresponse set, the jf values are the ones sent.
     */
    private void checkCoupon(final ProgressDialog.HpptRequestCallBackImpl requestCallBack) {
        FlightCheckCouponRequest ccrequest = new FlightCheckCouponRequest();
        List<CouponInfo> couponlist = new ArrayList<CouponInfo>();
        // With no chosen coupons the coupon list is never set on the request.
        if (couponBeanList != null) {
            for (MemberBean bean : couponBeanList) {
                String coupon_no = bean.getCoupon_no();
                CouponInfo couponInfo = new CouponInfo();
                couponInfo.setCouponNo(coupon_no);
                couponlist.add(couponInfo);
            }
            ccrequest.setCouponList(couponlist);
        }
        ccrequest.setCpbh("0100");
        if (goresponse != null) {
            FlightGetOrderBaseInfo jbxx = goresponse.getJbxx();
            if (jbxx != null) {
                // The order's lxrdh from jbxx is sent as lxrsj; a missing jbxx leaves it unset.
                ccrequest.setLxrsj(jbxx.getLxrdh());
            }
        }
        {
            if (btks != null && !btks.isEmpty()) {
                // Each pass overwrites ddbh, so only the last ticket's number stays on the
                // request; with two tickets, for example, the second ticket's ddbh is sent.
                for (int i = 0; i < btks.size(); i++) {

                    ccrequest.setDdbh(btks.get(i).getDdbh());
                }
            }
        }
        if (ycresponse != null) {
            ccrequest.setCpbh("1000");
            ccrequest.setDdbh(ycresponse.getDdxx().getDdbh());
        }
        if (jfresponse != null) {
            if ("05000101".equals(jfresponse.getCpdx().getCplx())) {
                ccrequest.setCpbh("0501");
            } else if ("05000701".equals(jfresponse.getCpdx().getCplx())) {
                ccrequest.setCpbh("0502");
            } else {
                ccrequest.setCpbh("0500");
            }
            ccrequest.setDdbh(jfresponse.getDdbh());
        }
        new ProgressDialog(this, true).startNetWork(new RequestForJson(apptraveltype).flightCheckCoupon(ccrequest.toXML()), requestCallBack);
    }

    @Override
    protected void couponInit() {
        // The base setup runs first so couponFragment1 exists before listeners are attached to it.
        super.couponInit();
        // Each order kind that is present loads its data into the coupon fragment and attaches a
        // listener for the coupon choice.
        if (goresponse != null) {
            //航班主订单优惠券
            refreshFragmentData(goresponse);
            couponFragment1.setListenter(new OnChoiceCouponListener() {

                @Override
                public void choice(List<MemberBean> listBean, boolean refreshBottomPrice) {
                    // A non-empty choice goes through couponFirst, which calls refushData itself
                    // once the check succeeds; an empty choice reloads the amounts at once.
                    // refreshCouponData also calls refushData for flight orders through
                    // initMemberBean, so one flight choice can reload the order more than once.
                    couponBeanList = listBean;
                    refreshCouponData(couponBeanList, refreshBottomPrice);
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        couponFirst();
                        subjectFragment.refreshViewNew();
                    } else {
                        refushData();
                        subjectFragment.refreshView();
                    }
                }

            });
        }

        if (ycresponse != null) {
            ycrefreshFragmentData(ycresponse);
            couponFragment1.setListenter(new OnChoiceCouponListener() {

                @Override
                public void choice(List<MemberBean> listBean, boolean refreshBottomPrice) {
                    couponBeanList = listBean;
                    refreshCouponData(couponBeanList, refreshBottomPrice);
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        couponFirst();
                    } else {
                        refushData();
                    }
                }

            });
        }
        if (jfresponse != null) {
            jfrefreshFragmentData(jfresponse);
            couponFragment1.setListenter(new OnChoiceCouponListener() {

                @Override
                public void choice(List<MemberBean> listBean, boolean refreshBottomPrice) {
                    couponBeanList = listBean;
                    refreshCouponData(couponBeanList, refreshBottomPrice);
                    if (couponBeanList != null && couponBeanList.size() > 0) {
                        couponFirst();
                    } else {
                        refushData();
                    }
                }

            });
        }

    }

    /**
     * Reloads each order that is present and rewrites the payable amount in payrequest: the flight
     * order by number, the car order through one of two detail calls chosen by sceneType, and the
     * points-mall order by detail. In every branch the new amount replaces ddje of the first
     * ddlist entry and zfje of the first zffslist entry, zfzje is recomputed from getPrice,
     * couponflg is set to 1, and the submit label is redrawn. Failure callbacks are empty, so the
     * previous amounts remain.
     */
    private void refushData() {
        if (goresponse != null) {
            FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
            request.setDdbh(goresponse.getOrn());
            new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getOrderInfoByNo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String response) {
                    goresponse = PraseUtils.parseJson(response, FlightGetOrderInfoByNoResponse.class);
                    // The launch orn is written back so later calls to getOrn, including the next
                    // refresh, still find the order number.
                    goresponse.setOrn(orn);
                    List<FlightPayInfo> jgzcjh = new ArrayList<FlightPayInfo>();
                    if (goresponse != null) {
                        jgzcjh = goresponse.getJgzcjh();
                        if (jgzcjh != null && !jgzcjh.isEmpty()) {
                            OrderInfo oinfo;
                            // Every pass writes into the same first entries, so with several
                            // jgzcjh items the ddje of the last item is what remains.
                            for (int i = 0; i < jgzcjh.size(); i++) {
                                oinfo = jgzcjh.get(i).changeToOrderInfo();
                                ArrayList<OrderInfo> payOrderlist = payrequest.getDdlist();
                                ArrayList<PayWay> zffslist = payrequest.getZffslist();
                                if (payOrderlist != null && payOrderlist.size() > 0) {
                                    couponflg = 1;
                                    //1.支付方式修改
                                    payOrderlist.get(0).setDdje(String.valueOf((Double.valueOf(oinfo.getDdje()))));
                                    //2.收款方式修改
                                    if (zffslist != null && zffslist.size() > 0) {
                                        zffslist.get(0).setZfje(String.valueOf((Double.valueOf(oinfo.getDdje()))));
                                    }
                                    //3.赋值修改
                                    payrequest.setDdlist(payOrderlist);
                                    payrequest.setZfzje(String.valueOf(getPayRequest().getPrice()));
                                }
                            }
                            setSubmitButtonText();
                        }

                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException arg0, String arg1, ProgressDialog arg2) {
                }
            });
        }
        //用车数据刷新
        if (ycresponse != null) {
            FlightGetOrderInfoByNoRequest request = new FlightGetOrderInfoByNoRequest();
            request.setDdbh(ycresponse.getDdxx().getDdbh());
            // Only scenes 12 and 23 reload the car order: 12 uses car_queryOrderDetail parsed as
            // RentCarOrderDetailResponse, 23 uses CAR_B2C_getOrderDetail parsed as
            // CAR_B2C_getOrderDetailResponse. Other scenes leave car amounts unchanged.
            if ("12".equals(sceneType)) {
                RentCarOrderDetailRequest request1 = new RentCarOrderDetailRequest();
                request1.setDdbh(ycresponse.getDdxx().getDdbh());
                new ProgressDialog(WXPayEntryActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).car_queryOrderDetail(request1.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String response) {
                        RentCarOrderDetailResponse car_B2C_getOrderDetailResponse = PraseUtils.parseJson(response, RentCarOrderDetailResponse.class);
                        if (car_B2C_getOrderDetailResponse != null) {
                            if (car_B2C_getOrderDetailResponse.getYhqxx() != null) {
                                // Only the yhqxx of the reloaded order is copied onto ycresponse
                                // before the coupon fragment is reloaded from it.
                                ycresponse.setYhqxx(car_B2C_getOrderDetailResponse.getYhqxx());
                                ycrefreshFragmentData(ycresponse);
                            }
                        }
                        subjectFragment.refreshViewNew();
                        String sfje = "";
                        boolean isYan = false;
                        // With ffgz "0": ddzt "105" takes sfje, "113" takes wyje, and other states
                        // take the estimate ygje marked as estimated in isYan. With any other
                        // ffgz: sfykj "1" takes ygje unmarked, otherwise the amount is fwf plus
                        // twice ycf, marked estimated. Example: fwf "10" and ycf "50" give 10 + 50
                        // × 2 = 110.0.
                        if ("0".equals(car_B2C_getOrderDetailResponse.getFfgz())) {  //费用规则为0时
                            PayCache.getInstance().ffgz = car_B2C_getOrderDetailResponse.getFfgz();
                            if ("105".equals(car_B2C_getOrderDetailResponse.getDdzt())) {
                                sfje = car_B2C_getOrderDetailResponse.getSfje();
                                isYan = false;
                            } else if ("113".equals(car_B2C_getOrderDetailResponse.getDdzt())) {
                                sfje = car_B2C_getOrderDetailResponse.getWyje();
                                isYan = false;
                            } else {
                                sfje = car_B2C_getOrderDetailResponse.getYgje();//预估金额
                                isYan = true;
                            }
                        } else {
                            if ("1".equals(car_B2C_getOrderDetailResponse.getSfykj())) {
                                sfje = car_B2C_getOrderDetailResponse.getYgje();
                                isYan = false;
                            } else {
                                sfje = String.valueOf(Arith.add(StringUtils.isNotBlank(car_B2C_getOrderDetailResponse.getFwf()) ? Double.parseDouble(car_B2C_getOrderDetailResponse.getFwf()) : 0, Arith.mul(Double.parseDouble(car_B2C_getOrderDetailResponse.getYcf()), 2)));
                                isYan = true;
                            }
                        }
                        // An estimated amount has dkje taken off unless dkje is larger: sfje 110
                        // with dkje 30 gives 80, while dkje 150 leaves 110. A blank sfje leaves
                        // price at 0, and an unestimated amount is used as it is.
                        double price = 0;
                        if (StringUtils.isNotBlank(sfje)) {
                            if (StringUtils.isNotBlank(car_B2C_getOrderDetailResponse.getDkje()) && isYan) {
                                if (Double.parseDouble(sfje) >= Double.parseDouble(car_B2C_getOrderDetailResponse.getDkje())) {
                                    price = Arith.sub(Double.parseDouble(sfje), Double.parseDouble(car_B2C_getOrderDetailResponse.getDkje()));
                                } else {
                                    price = Double.parseDouble(sfje);
                                }
                            } else {
                                price = Double.parseDouble(sfje);
                            }
                        }
                        //2.订单修改

                        ArrayList<OrderInfo> payOrderlist = payrequest.getDdlist();

                        ArrayList<PayWay> zffslist = payrequest.getZffslist();
                        // With no ddlist on payrequest nothing is rewritten and couponflg stays as
                        // it was, but the label is still redrawn below.
                        if (payOrderlist != null && payOrderlist.size() > 0) {
                            couponflg = 1;
                            //1.支付方式修改
                            payOrderlist.get(0).setDdje(String.valueOf(price));
                            //2.收款方式修改
                            if (zffslist != null && zffslist.size() > 0) {
                                zffslist.get(0).setZfje(String.valueOf(price));
                            }
                            //3.赋值修改
                            payrequest.setDdlist(payOrderlist);
                            payrequest.setZfzje(String.valueOf(getPayRequest().getPrice()));
                        }
                        // Both the label and ycrefreshprive read getPrice after the first order's
                        // ddje was replaced, so they show the reloaded amount.
                        setSubmitButtonText();
                        ycrefreshprive(getPayRequest().getPrice());


                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog arg2) {
                    }
                });
            } else if ("23".equals(sceneType)) {
                RentCarOrderDetailRequest request1 = new RentCarOrderDetailRequest();
                request1.setDdbh(ycresponse.getDdxx().getDdbh());
                String toXML = request1.toXML();
                new ProgressDialog(WXPayEntryActivity.this, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).CAR_B2C_getOrderDetail(toXML), new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String response) {
                        CAR_B2C_getOrderDetailResponse car_B2C_getOrderDetailResponse = PraseUtils.parseJson(response, CAR_B2C_getOrderDetailResponse.class);
                        if (car_B2C_getOrderDetailResponse != null) {
                            // Unlike scene 12, the whole reloaded response feeds the coupon
                            // fragment, and ycresponse itself is not replaced.
                            ycrefreshFragmentData(car_B2C_getOrderDetailResponse);
                        }
                        subjectFragment.refreshViewNew();
                        String sfje = "";
                        boolean isYan = false;
                        MeetSendPrice jgxx = car_B2C_getOrderDetailResponse.getJgxx();
                        if (jgxx != null) {
                            // The same selection as scene 12, read from ddxx, jgxx and ycxx
                            // instead; here the estimate for other ddzt states is not marked
                            // isYan, so dkje is only taken off in the fwf plus twice ycf case.
                            if ("0".equals(car_B2C_getOrderDetailResponse.getDdxx().getFfgz())) {  //费用规则为0时
                                PayCache.getInstance().ffgz = car_B2C_getOrderDetailResponse.getDdxx().getFfgz();
                                if ("105".equals(car_B2C_getOrderDetailResponse.getDdxx().getDdzt())) {
                                    sfje = car_B2C_getOrderDetailResponse.getJgxx().getSfje();
                                    isYan = false;
                                } else if ("113".equals(car_B2C_getOrderDetailResponse.getDdxx().getDdzt())) {
                                    sfje = car_B2C_getOrderDetailResponse.getJgxx().getWyje();
                                    isYan = false;
                                } else {
                                    sfje = car_B2C_getOrderDetailResponse.getJgxx().getYgje();//预估金额
                                    isYan = false;
                                }
                            } else {
                                if ("1".equals(car_B2C_getOrderDetailResponse.getYcxx().getSfykj())) {
                                    sfje = car_B2C_getOrderDetailResponse.getJgxx().getYgje();
                                    isYan = false;
                                } else {
                                    sfje = String.valueOf(Arith.add(StringUtils.isNotBlank(jgxx.getFwf()) ? Double.parseDouble(jgxx.getFwf()) : 0, Arith.mul(Double.parseDouble(jgxx.getYcf()), 2)));
                                    isYan = true;
                                }
                            }
                        }

                        // When jgxx is null, sfje stays blank and price stays 0, so the jgxx reads
                        // below are never reached.
                        double price = 0;
                        if (StringUtils.isNotBlank(sfje)) {
                            if (StringUtils.isNotBlank(jgxx.getDkje()) && isYan) {
                                if (Double.parseDouble(sfje) >= Double.parseDouble(jgxx.getDkje())) {
                                    price = Arith.sub(Double.parseDouble(sfje), Double.parseDouble(jgxx.getDkje()));
                                } else {
                                    price = Double.parseDouble(sfje);
                                }
                            } else {
                                price = Double.parseDouble(sfje);
                            }
                        }
                        //2.订单修改
                        ArrayList<OrderInfo> payOrderlist = payrequest.getDdlist();
                        ArrayList<PayWay> zffslist = payrequest.getZffslist();
                        if (payOrderlist != null && payOrderlist.size() > 0) {
                            couponflg = 1;
                            //1.支付方式修改
                            payOrderlist.get(0).setDdje(String.valueOf(price));
                            //2.收款方式修改
                            if (zffslist != null && zffslist.size() > 0) {
                                zffslist.get(0).setZfje(String.valueOf(price));
                            }
                            //3.赋值修改
                            payrequest.setDdlist(payOrderlist);
                            payrequest.setZfzje(String.valueOf(getPayRequest().getPrice()));
                        }
                        setSubmitButtonText();
                        ycrefreshprive(getPayRequest().getPrice());
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog arg2) {
                    }
                });

            }
        }
        //积分商城
        if (jfresponse != null) {
            GetOrderDetailRequest request = new GetOrderDetailRequest();
            request.setDdbh(jfresponse.getDdbh());
            // The points-mall order is reloaded by ddbh through airserGetOrderDetail.
            new ProgressDialog(WXPayEntryActivity.this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).airserGetOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

                @Override
                public String onSuccess(String response) {
                    GetOrderDetailResponse detailResponse = PraseUtils.parseJson(response, GetOrderDetailResponse.class);
                    // Only a successful reply changes anything: its yhqxx is copied onto
                    // jfresponse, the coupon fragment is reloaded, and the new amount is yfje from
                    // zfdx, or 0 when yfje is blank.
                    if (detailResponse.isSuccess()) {

                        if (detailResponse != null) {
                            jfrefreshFragmentData(detailResponse);
                        }
                        jfresponse.setYhqxx(detailResponse.getYhqxx());
                        subjectFragment.refreshViewNew();
                        jfrefreshFragmentData(detailResponse);
                        double price = 0;
                        String yfje = detailResponse.getZfdx().getYfje();
                        price = StringUtils.isNotBlank(yfje) ? Double.parseDouble(yfje) : 0;
                        //2.订单修改
                        ArrayList<OrderInfo> payOrderlist = payrequest.getDdlist();
                        ArrayList<PayWay> zffslist = payrequest.getZffslist();
                        if (payOrderlist != null && payOrderlist.size() > 0) {
                            couponflg = 1;
                            //1.支付方式修改
                            payOrderlist.get(0).setDdje(String.valueOf(price));
                            //2.收款方式修改
                            if (zffslist != null && zffslist.size() > 0) {
                                zffslist.get(0).setZfje(String.valueOf(price));
                            }
                            //3.赋值修改
                            payrequest.setDdlist(payOrderlist);
                            payrequest.setZfzje(String.valueOf(getPayRequest().getPrice()));
                        }
                        setSubmitButtonText();
                        // jfrefreshprive gets the total recomputed after the first order's ddje
                        // was replaced.
                        jfrefreshprive(getPayRequest().getPrice());
                    }
                    return null;
                }

                @Override
                public void onFailure(HttpException arg0, String arg1, ProgressDialog arg2) {
                }
            });
        }

    }

    /**
     * Stores the new choice and bottom-price flag, then rebuilds the coupon row in priceInfos from
     * them.
     */
    public void refreshCouponData(List<MemberBean> listBean, boolean refreshBottomPrice) {
        this.listBean = listBean;
        this.refreshBottomPrice = refreshBottomPrice;
        initMemberBean();
    }

    /**
     * Replaces the single coupon row in priceInfos with one whose total is the negated sum of
     * offset_amount; for example, offsets "20" and "5" give -25.0. A zero total adds no row, and a
     * null listBean only removes the old row. For flight orders the order is then reloaded from
     * the server, even when priceInfos is null.
     */
    private void initMemberBean() {
        if (priceInfos != null) {
            if (listBean != null) {
                double totoalPrice = 0.00;
                clearCouponBean();
                for (MemberBean ber : listBean) {
                    String offset_amount = ber.getOffset_amount();
                    if (!TextUtils.isEmpty(offset_amount)) {
                        // Blank offsets are skipped, and each offset is subtracted so the discount
                        // shows as a negative total.
                        totoalPrice = totoalPrice + -Double.valueOf(offset_amount);
                    }
                }
                PriceInfo bean = new PriceInfo();
                bean.setName("优惠券");
                bean.setCouponType("0");
                bean.setTotoalPrice(totoalPrice);
                if (totoalPrice != 0) {
                    priceInfos.add(bean);
                }
            } else {
                clearCouponBean();
            }
        }
        if (goresponse != null) {
            refushData();
        }
    }

    //移除优惠券
    private void clearCouponBean() {
        // Removes the first row named 优惠券 whose couponType is "0". The break right after remove
        // ends the for-each loop; continuing to iterate the ArrayList after removing from it would
        // throw ConcurrentModificationException. priceInfos must be non-null, which initMemberBean
        // checks before calling.
        for (PriceInfo bean : priceInfos) {
            String couponType = bean.getCouponType();
            if (bean.getName().equals("优惠券") && !TextUtils.isEmpty(couponType)) {
                if (couponType.equals("0")) {   //券
                    double totoalPrice = bean.getTotoalPrice();
                    priceInfos.remove(bean);
                    break;
                }
            }
        }
    }

    /**
     * Creates and binds the coupons fragment on first use, passing the selection in its arguments
     * under "PayTypeBeans"; later calls hand the new selection to the existing fragment.
     */
    public void refreshCouponsView(ArrayList<PayTypeBean> selectCouponsData) {
        if (couponsFragment == null) {
            couponsFragment = new PayCouponsFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("PayTypeBeans", selectCouponsData);
            couponsFragment.setArguments(bundle);
            bindCouponsFragment(couponsFragment);
        } else {
            couponsFragment.setData(selectCouponsData);
        }
    }

    /**
     * 整合选中的优惠到支付请求中
     */
    public void formatCouponsRequest() {
        // Walks the pay types, their orders and each order's kylb, turning every chosen coupon
        // into a CouponsPay that mixes pay-type fields (zffs, zfkm and their names), order fields
        // (ddbh, cpbh, ddlx) and coupon fields. yhdxlist is set only when at least one coupon is
        // chosen, so with none chosen any list already on the request is kept. Nothing happens
        // before couponsFragment exists.
        if (couponsFragment != null) {
            PayRequest request = getPayRequest();
            ArrayList<CouponsPay> yhdxlist = new ArrayList<CouponsPay>();
            ArrayList<PayTypeBean> yhkmjh = couponsFragment.getYhkmjh();
            if (yhkmjh != null && !yhkmjh.isEmpty()) {
                for (PayTypeBean pay : yhkmjh) {
                    if (pay != null) {
                        ArrayList<CouponsOrderInfo> ddjh = pay.getDdjh();
                        if (ddjh != null && !ddjh.isEmpty()) {
                            for (CouponsOrderInfo order : ddjh) {
                                if (order.getKylb() != null && !order.getKylb().isEmpty()) {
                                    for (PayCouponsBean coupons : order.getKylb()) {
                                        if (coupons.isChoose()) {
                                            CouponsPay couponsPay = new CouponsPay();
                                            couponsPay.setDdbh(order.getDdbh());
                                            couponsPay.setAmount(coupons.getAmount());
                                            couponsPay.setCpbh(order.getCpbh());
                                            couponsPay.setDdlx(order.getDdlx());
                                            couponsPay.setFsmc(pay.getZffsmc());
                                            couponsPay.setKmmc(pay.getZfkmmc());
                                            couponsPay.setKyje(coupons.getKyje());
                                            couponsPay.setType(coupons.getType());
                                            couponsPay.setYhdxbh(coupons.getYhdxbh());
                                            couponsPay.setZffs(pay.getZffs());
                                            couponsPay.setZfkm(pay.getZfkm());
                                            couponsPay.setZje(coupons.getZje());
                                            yhdxlist.add(couponsPay);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (!yhdxlist.isEmpty()) {
                request.setYhdxlist(yhdxlist);
            }
        }
    }

    public void setSubmitButtonText() {
        // The label is built from the current getPrice, so it must be called after any change to
        // ddlist amounts to stay in step with what will be charged.
        double price = getPayRequest().getPrice();
        double deductPrice = 0f;
        setSubmitButtonText("确认支付 ¥" + FormatUtils.formatPrice(price - deductPrice));
    }

    /**
     * Copies the launch extras into the base-class fields and into both requests. With no extras
     * at all nothing is set, so ddlist, ycresponse and jfresponse stay null and sceneType keeps
     * whatever the base class holds. The order number and scene type are also written to shared
     * preferences under PAY_ORDER_ID and PAY_TYPE so they outlive this activity.
     */
    private void initJumpData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            czlx = bundle.getString("PAY_TYPE", "81053405");
            sceneType = bundle.getString("SceneType");
            introduce = bundle.getString("Introduce");
            cllx = bundle.getString("CLLX");
            yclx = bundle.getInt("YCLX");
            payrequest.formatB2GCLLX(cllx);
            subjectRequest.formatB2GCLLX(cllx);
            payrequest.setCzlx(czlx);
            // mkbh and gnbh are derived from sceneType by PayLogic and later passed to
            // PayLogic.createPayment.
            mkbh = PayLogic.changeMkbh(sceneType);
            gnbh = PayLogic.changeGnbh(sceneType);
            ArrayList<OrderInfo> ddlist = (ArrayList<OrderInfo>) bundle.getSerializable("OrderInfos");
            ycresponse = (CAR_B2C_getOrderDetailResponse) bundle.getSerializable("ycresponse");
            jfresponse = (GetOrderDetailResponse) bundle.getSerializable("jfresponse");

            payrequest.setDdlist(ddlist);
            // zfzje is computed from getPrice only after ddlist is set on the line above, since
            // the price depends on that list.
            payrequest.setZfzje(String.valueOf(payrequest.getPrice()));
            subjectRequest.setCzlx(czlx);
            subjectRequest.setDdlist(ddlist);
            // getOrderNumber is read from payrequest after its ddlist is set, so the stored id
            // comes from the launch orders.
            SharedPreferencesUtils.put("PAY_ORDER_ID", payrequest.getOrderNumber());
            SharedPreferencesUtils.put("PAY_TYPE", sceneType);
        }

    }

    @Override
    public PayRequest getPayRequest() {
        return payrequest;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result intent does nothing. Result code -1 (Activity.RESULT_OK) only recalculates
        // the deductions on the returned selection; 103 also pushes the selection into
        // couponsFragment and relabels the button, and needs couponsFragment to exist.
        if (data != null) {
            ArrayList<PayTypeBean> selectCouponsData = (ArrayList<PayTypeBean>) data.getSerializableExtra("PayTypeBeans");
            switch (resultCode) {
                case -1:
                    doCouponsPriceDataHandle(selectCouponsData);
                    break;
                case 103:
                    doCouponsPriceDataHandle(selectCouponsData);
                    couponsFragment.refreshCouponsView(selectCouponsData);
                    setSubmitButtonText();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 优惠券高级逻辑处理
     */
    public void doCouponsPriceDataHandle(ArrayList<PayTypeBean> selectCouponsData) {
        // Clears earlier amounts, then splits each order's ddje across three deduction sources in
        // a fixed priority: the payListArr[9] amount first, then payListArr[11], then
        // payListArr[10]. Once a source covers the rest, the lower sources get 0 and their items
        // are made unclickable for that order. Example: ddje 100 with amounts 30, 50 and 40: 30 +
        // 50 is below 100, so the third gets 100 - 30 - 50 = 20.
        PayLogic.clearCouponsAmount(selectCouponsData);
        ArrayList<CouponsPrice> couponsPriceList = new ArrayList<CouponsPrice>();
        ArrayList<OrderInfo> ddlist = getPayRequest().getDdlist();
        if (ddlist != null && !ddlist.isEmpty()) {
            for (OrderInfo info : ddlist) {
                CouponsPrice couponsPrice = new CouponsPrice();
                couponsPrice.setDdbh(info.getDdbh());
                // A blank ddje leaves the order amount at the CouponsPrice default, so any
                // deduction at least that large takes the first branch.
                if (StringUtils.isNotBlank(info.getDdje())) {
                    couponsPrice.setDdje(Double.parseDouble(info.getDdje()));
                }
                // 获取优惠券可抵扣金额
                double yhqje = PayLogic.getCouponsDeductiblePriceByDdbh(selectCouponsData, PayLogic.payListArr[9], info.getDdbh(), true);
                // The full yhqje is stored even when it exceeds ddje; only the lower sources are
                // reduced to 0.
                if (yhqje >= couponsPrice.getDdje()) {
                    couponsPrice.setYhqje(yhqje);
                    couponsPrice.setJfje(0.0);
                    couponsPrice.setKqje(0.0);
                    PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[10], false, couponsPrice.getDdbh());
                    PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[11], false, couponsPrice.getDdbh());
                } else {
                    // 获取积分可抵扣金额
                    double jfje = PayLogic.getCouponsDeductiblePriceByDdbh(selectCouponsData, PayLogic.payListArr[11], info.getDdbh(), false);
                    if (yhqje + jfje >= couponsPrice.getDdje()) {
                        couponsPrice.setYhqje(yhqje);
                        // The second source covers only the remainder, for example ddje 100 with
                        // yhqje 30 gives jfje 70 even if 80 was available.
                        couponsPrice.setJfje(Arith.sub(couponsPrice.getDdje(), yhqje));
                        couponsPrice.setKqje(0.0);
                        PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[10], false, couponsPrice.getDdbh());
                        PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[11], true, couponsPrice.getDdbh());
                    } else {
                        // 获取飞行常客可抵扣金额
                        double kqje = PayLogic.getCouponsDeductiblePriceByDdbh(selectCouponsData, PayLogic.payListArr[10], info.getDdbh(), false);
                        if (yhqje + jfje + kqje >= couponsPrice.getDdje()) {
                            couponsPrice.setYhqje(yhqje);
                            couponsPrice.setJfje(jfje);
                            couponsPrice.setKqje(couponsPrice.getDdje() - yhqje - jfje);
                        } else {
                            // When all three together fall short, each keeps its full amount and
                            // the rest of ddje stays to be paid.
                            couponsPrice.setYhqje(yhqje);
                            couponsPrice.setJfje(jfje);
                            couponsPrice.setKqje(kqje);
                        }
                        PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[10], true, couponsPrice.getDdbh());
                        PayLogic.setCouponsIsCanClick(selectCouponsData, PayLogic.payListArr[11], true, couponsPrice.getDdbh());
                    }
                }
                couponsPriceList.add(couponsPrice);
                // formatCouponsData receives each order's split as soon as it is computed, so the
                // selection is updated order by order.
                PayLogic.formatCouponsData(selectCouponsData, couponsPrice);
            }
        }
    }

    public void createPayment(final PayTypeBean type, final String payType) {
        // The request filled here is the inherited payRequest; the zffsid, jylsh and product texts
        // come from the chosen pay type, the subject fragment and product.
        payRequest.setZffsid(type.getZffsid());
        payRequest.setJylsh(subjectFragment.getJylsh());
        payRequest.setSpmc(product.getSubject());
        payRequest.setSpms(product.getBody());
        String djdm = type.getDjdm();

        // The payListArr[6] channel sets method, view and channel fields; every other channel
        // clears them along with the member codes, so switching channels on a retry sends none of
        // them.
        if (PayLogic.payListArr[6].equals(djdm)) {
            CacheLoginMemberInfo.getVipMember();
            payRequest.setMethodName("toPrePage");
            payRequest.setViewName("paymentInterface");
            payRequest.setChannel("ANDROID");
        } else {
            payRequest.setMethodName(null);
            payRequest.setViewName(null);
            payRequest.setMemberCode(null);
            payRequest.setMembershipCode(null);
            payRequest.setChannel(null);

        }
        // Example: with couponflg 0 and offsets 20 and 5, a first ddje of "100.0" becomes "75.0"
        // and the first zfje drops by the same 25. The subtraction happens only once per activity
        // and only when both lists have entries; after any refushData run couponflg is already 1
        // and the server amounts are kept.
        if (couponBeanList != null) {
            double totalPrice = 0;
            for (MemberBean bean : couponBeanList) {
                totalPrice = totalPrice + Double.valueOf(bean.getOffset_amount());
            }
            ArrayList<OrderInfo> payOrderlist = payrequest.getDdlist();
            ArrayList<PayWay> zffslist = payrequest.getZffslist();
            if (couponflg == 0 && totalPrice > 0 && payOrderlist != null && payOrderlist.size() > 0 && zffslist != null && zffslist.size() > 0) {
                couponflg = 1;
                //1.支付方式修改
                payOrderlist.get(0).setDdje(String.valueOf((Double.valueOf(payOrderlist.get(0).getDdje())) - totalPrice));
                //2.收款方式修改
                zffslist.get(0).setZfje(String.valueOf((Double.valueOf(zffslist.get(0).getZfje())) - totalPrice));
                //3.赋值修改
                payrequest.setDdlist(payOrderlist);
                payrequest.setZfzje(String.valueOf(getPayRequest().getPrice()));
            }

        }
        PayLogic.createPayment(this, mkbh, gnbh, payRequest, new DataCallBack() {

            @Override
            public void execute(String response) {
                // A response arriving after the activity began finishing is dropped, so no channel
                // starts behind a closed screen.
                if (WXPayEntryActivity.this == null || isFinishing()) return;
                PayResponse payResponse = PraseUtils.parseJson(response, PayResponse.class);
                if (payResponse.isSuccess()) {
                    // dsflsh is stored as out_trade_no; several channels below also use the same
                    // value as their launch URL or transaction value.
                    product.setOut_trade_no(payResponse.getDsflsh());//订单号
                    // Only payType "2" starts a channel; any other value does nothing after a
                    // successful response.
                    if ("2".equals(payType)) {
                        if (PayLogic.payListArr[0].equals(type.getDjdm())) {
                            //支付宝
                            AlipayTools payTools = new AlipayTools(WXPayEntryActivity.this, product, type, payResponse.getHddz(), new ResultImpl() {

                                @Override
                                public void onResult(boolean isSuccess) {
                                    jumpPayResultActivity(isSuccess);
                                }
                            });
                            payTools.toPay();
                        } else if (PayLogic.payListArr[2].equals(type.getDjdm())) {
                            //银联
                            if (StringUtils.isNotBlank(payResponse.getDsflsh())) {
                                UPPayAssistEx.startPayByJAR(WXPayEntryActivity.this, PayActivity.class, null, null, payResponse.getDsflsh(), PayLogic.payMode);
                            }
                        } else if (PayLogic.payListArr[1].equals(type.getDjdm())) {
                            //微信
                            IWXAPI api = WXAPIFactory.createWXAPI(WXPayEntryActivity.this, SharedPreferencesUtils.get("WX_APP_ID"));
                            api.registerApp(SharedPreferencesUtils.get("WX_APP_ID"));
                            boolean sendReq = api.sendReq(WechatUtil.genPayReq(type, product));
                            LogUtils.e("sendReq" + sendReq);
                        } else if (PayLogic.payListArr[6].equals(type.getDjdm())) {
                            String MANGO_PREORDER_URL = payResponse.getDsflsh();
                            Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);//芒果付WebView页面
                            new HashMap<String, String>();
                            StringBuffer strbuf = new StringBuffer();

                            if (!TextUtils.isEmpty(MANGO_PREORDER_URL)) {

                                // The URL is split on "?": the first piece is the page address and
                                // the other pieces are rejoined with "?" as post parameters, so
                                // "a?b?c" gives URL "a" and postparameter "b?c". With no "?"
                                // nothing is launched.
                                String realArrs[] = MANGO_PREORDER_URL.split("\\?");

                                if (realArrs.length > 1) {
                                    for (int i = 0; i < realArrs.length; i++) {
                                        if (i != 0) {
                                            if (i != realArrs.length - 1) {
                                                strbuf.append(realArrs[i]).append("?");
                                            } else {
                                                strbuf.append(realArrs[i]);
                                            }
                                        }
                                    }

                                    // Setting the flag before opening the page makes onResume
                                    // refresh the subject fragment when the user comes back.
                                    isNeedRefreshRequest = true;
                                    intent.putExtra("postparameter", strbuf.toString());
                                    intent.putExtra("URL", realArrs[0]);
                                    intent.putExtra("djdm", type.getDjdm());
                                    intent.putExtra("backpress", false);
                                    startActivity(intent);
                                }
                            }
                        } else if (PayLogic.payListArr[7].equals(type.getDjdm())) {
                            // This channel opens the whole dsflsh as the page URL and allows back
                            // press.
                            String MANGO_PREORDER_URL = payResponse.getDsflsh();
                            Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);//芒果付WebView页面
                            intent.putExtra("backpress", true);
                            intent.putExtra("URL", MANGO_PREORDER_URL);
                            intent.putExtra("djdm", type.getDjdm());
                            isNeedRefreshRequest = true;
                            startActivity(intent);
                        } else if (PayLogic.payListArr[8].equals(type.getDjdm())) {
                            PayActivityJumpModel orderModel = new PayActivityJumpModel();
                            orderModel.setSceneType(sceneType);
                            orderModel.setOrderId(payRequest.getOrderNumber());
                            orderModel.setLSH(payRequest.getJylsh());
                            orderModel.setPAY_RESULT(0);
                            String MANGO_PREORDER_URL = payResponse.getDsflsh();
                            Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);//芒果付WebView页面
                            // Only the second piece is posted, so "a?b?c" posts just "b". Without
                            // any "?" reading realArrs[1] throws and the empty catch means no page
                            // is opened.
                            String realArrs[] = MANGO_PREORDER_URL.split("\\?");
                            try {
                                String url = realArrs[0];
                                String postparameter = realArrs[1];
                                isNeedRefreshRequest = true;
                                intent.putExtra("postparameter", postparameter);
                                intent.putExtra("URL", url);
                                intent.putExtra("backpress", true);
                                intent.putExtra("PayActivityJumpModel", orderModel);
                                intent.putExtra("djdm", type.getDjdm());
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else if (PayLogic.payListArr[12].equals(type.getDjdm())) {
                            PayActivityJumpModel orderModel = new PayActivityJumpModel();
                            orderModel.setSceneType(sceneType);
                            orderModel.setOrderId(payRequest.getOrderNumber());
                            orderModel.setLSH(payRequest.getJylsh());
                            orderModel.setPAY_RESULT(0);
                            String MANGO_PREORDER_URL = payResponse.getDsflsh();
                            Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);//芒果付WebView页面
                            // Same handling as the payListArr[8] channel: address and first
                            // parameter piece, with the jump model for the result.
                            String realArrs[] = MANGO_PREORDER_URL.split("\\?");
                            try {
                                String url = realArrs[0];
                                String postparameter = realArrs[1];
                                isNeedRefreshRequest = true;
                                intent.putExtra("postparameter", postparameter);
                                intent.putExtra("URL", url);
                                intent.putExtra("backpress", true);
                                intent.putExtra("PayActivityJumpModel", orderModel);
                                intent.putExtra("djdm", type.getDjdm());
                                startActivity(intent);
                            } catch (Exception e) {
                            }
                        } else if (PayLogic.payListArr[13].equals(type.getDjdm())) {
                            String MANGO_PREORDER_URL = payResponse.getDsflsh();
                            Intent intent = new Intent(WXPayEntryActivity.this, MangoPayWebViewActivity.class);//芒果付WebView页面
                            new HashMap<String, String>();
                            // This channel opens the whole dsflsh as the page URL, with a jump
                            // model, and only when dsflsh is not empty.
                            if (!TextUtils.isEmpty(MANGO_PREORDER_URL)) {
                                PayActivityJumpModel peryModel = new PayActivityJumpModel();
                                peryModel.setSceneType(sceneType);
                                peryModel.setOrderId(payRequest.getOrderNumber());
                                peryModel.setLSH(payRequest.getJylsh());
                                peryModel.setPAY_RESULT(0);
                                isNeedRefreshRequest = true;
                                intent.putExtra("PayActivityJumpModel", peryModel);
                                intent.putExtra("djdm", type.getDjdm());
                                intent.putExtra("URL", MANGO_PREORDER_URL);
                                startActivity(intent);
                            }
                        } else if (PayLogic.payListArr[14].equals(type.getDjdm())) {

                            // These two channels skip any external page and go straight to the
                            // shared result screen with PAY_RESULT 2, then finish this activity.
                            Intent intent = new Intent(getBaseContext(), cn.fenritor.android.pay.activity.PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("SceneType", sceneType);
                            bundle.putString("OrderId", payRequest.getOrderNumber());
                            bundle.putSerializable("PayRequest", payRequest);
                            bundle.putString("LSH", payRequest.getJylsh());
                            bundle.putString("fail_code", payResponse.getErc());
                            bundle.putString("fail_reason", payResponse.getRtp());
                            bundle.putInt("PAY_RESULT", 2);
                            bundle.putString("SceneType", sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else if (PayLogic.payListArr[15].equals(type.getDjdm())) {

                            Intent intent = new Intent(getBaseContext(), cn.fenritor.android.pay.activity.PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("SceneType", sceneType);
                            bundle.putString("OrderId", payRequest.getOrderNumber());
                            bundle.putSerializable("PayRequest", payRequest);
                            bundle.putString("LSH", payRequest.getJylsh());
                            bundle.putString("fail_code", payResponse.getErc());
                            bundle.putString("fail_reason", payResponse.getRtp());
                            bundle.putInt("PAY_RESULT", 2);
                            bundle.putString("SceneType", sceneType);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    jumpPayResultActivity(false, payResponse);
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the intent WeChat returned with, before the
        // SDK reads it and calls onResp.
        setIntent(intent);
        IWXAPI api = WXAPIFactory.createWXAPI(this, SharedPreferencesUtils.get("WX_APP_ID"));
        api.handleIntent(intent, this);
    }

    /**
     * Requests from WeChat are ignored; only responses are handled.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.e("WX_RES errCode 响应错误代码 ERR_AUTH_DENIED 认证被否决 ERR_COMM 一般错误 ERR_OK 正确返回=====" + resp.errCode);
        LogUtils.e("WX_RES type" + resp.getType());
        LogUtils.e("WX_RES errStr" + resp.errStr);
        // 5: WeChat pay command
        if (5 == resp.getType()) {
            paseWxPayResult(resp.errCode);
        } else {
            jumpPayResultActivity(false);
        }
    }

    private void paseWxPayResult(int errCode) {
        // Only errCode 0 (ERR_OK) counts as success; -1, -2 (the user cancelled) and every other
        // code go to the failure result with no error details.
        switch (errCode) {
            case 0:
                jumpPayResultActivity(true);
                break;
            case -1:
                jumpPayResultActivity(false);
                break;
            case -2:
                jumpPayResultActivity(false);
                break;
            default:
                jumpPayResultActivity(false);
                break;
        }
    }

    protected void jumpPayResultActivity(boolean isSuccess) {
        // Delegates with a new PayResponse, so callers without a server reply pass no server error
        // code or reason to the result screen.
        jumpPayResultActivity(isSuccess, new PayResponse());
    }

    /**
     * Routes by sceneType. In scene 12, success opens the reserved-car screen with OrderID and
     * TYPE and then calls clean_acitivitys for that class. In scene 23, success with sfzddk "1"
     * runs PayLogic.autoCarPay and finishes when it reports. Every other path opens the shared
     * PayActivity with PAY_RESULT 0 for success or 1 for failure and finishes this activity.
     */
    private void jumpPayResultActivity(boolean isSuccess, PayResponse payResponse) {

        if ("12".equals(sceneType)) {
            if (isSuccess) {
                Intent intent = new Intent(this, RentCarReservedAvtivity.class);
                intent.putExtra("OrderID", payRequest.getOrderNumber());
                intent.putExtra("TYPE", yclx);
                startActivity(intent);
                VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
            } else {
                Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SceneType", sceneType);
                bundle.putString("OrderId", payRequest.getOrderNumber());
                bundle.putSerializable("PayRequest", payRequest);
                bundle.putString("LSH", payRequest.getJylsh());
                bundle.putString("fail_code", payResponse.getErc());
                bundle.putString("fail_reason", payResponse.getRtp());
                bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
                bundle.putString("SceneType", sceneType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else if ("23".equals(sceneType)) {   //车 支付
            if (isSuccess) {
                if ("1".equals(SpecialCache.getInstance().sfzddk)) {
                    CarAutoPayRequest request = new CarAutoPayRequest();
                    request.setDdbh(payRequest.getOrderNumber());
                    PayLogic.autoCarPay(this, request, yclx, sceneType, new ResultImpl() {

                        @Override
                        public void onResult(boolean isSuccess) {
                            finish();
                        }
                    });
                } else {
                    Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("SceneType", sceneType);
                    bundle.putString("OrderId", payRequest.getOrderNumber());
                    bundle.putSerializable("PayRequest", payRequest);
                    bundle.putString("LSH", payRequest.getJylsh());
                    // The scene 23 success bundle carries no fail_code or fail_reason, since there
                    // is no failure to report.
                    bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
                    bundle.putString("SceneType", sceneType);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            } else {
                Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("SceneType", sceneType);
                bundle.putString("OrderId", payRequest.getOrderNumber());
                bundle.putSerializable("PayRequest", payRequest);
                bundle.putString("LSH", payRequest.getJylsh());
                bundle.putString("fail_code", payResponse.getErc());
                bundle.putString("fail_reason", payResponse.getRtp());
                bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
                bundle.putString("SceneType", sceneType);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        } else {
            Intent intent = new Intent(this, cn.fenritor.android.pay.activity.PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("SceneType", sceneType);
            bundle.putString("OrderId", payRequest.getOrderNumber());
            bundle.putString("LSH", payRequest.getJylsh());
            bundle.putSerializable("PayRequest", payRequest);
            bundle.putString("fail_code", payResponse.getErc());
            bundle.putString("fail_reason", payResponse.getRtp());
            bundle.putInt("PAY_RESULT", isSuccess ? 0 : 1);
            bundle.putString("SceneType", sceneType);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        // resumeActivity and endResumeTrace enclose all of the resume work, including
        // super.onResume.
        ActivityInfo.resumeActivity(getClass().getName());
        // Returning from a web view payment page refreshes the subject fragment once; clearing the
        // flag makes later resumes skip the refresh.
        if (isNeedRefreshRequest) {
            subjectFragment.refreshView();
            isNeedRefreshRequest = false;
        }
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }
}
