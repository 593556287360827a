/*
 * Shows the result page for a hotel booking. It reads the order number and a success flag from the
 * launching intent, loads the order details on first resume, and reloads them after
 * pull-to-refresh, approval submission or cancellation. Each load fills the room fragment, the
 * notice fragment, the bottom price bar and the status header. The bottom bar's buttons are
 * matched by their title text to re-book, pay or guarantee, send for approval, or cancel. Payment
 * may first confirm the summed order amount, then goes through checkPrice, which can verify the
 * price on the server before HotelOrderDetailLogic.jumpPay.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseOrderSuccessActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.fragment.HotelOrderRoomInternationalFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.CheckPriceRequest;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.CheckPriceResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.entity.OrderInfo;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * 酒店下单结果页
 */
public class HotelOrderSuccessActivity extends BaseOrderSuccessActivity {


    private boolean bookResult;
    private String orderNumber;
    /**
     * Replaced on every successful load and read by all button handlers. It stays null until the
     * first load succeeds.
     */
    HotelOrderInfoResponse infoResponse;

    HotelOrderRoomInternationalFragment roomFragment = new HotelOrderRoomInternationalFragment();//客房信息
    HotelYdxzInfoFragment informationalFragment = new HotelYdxzInfoFragment();
    HoteOrderInfoRequest infoRequest= new HoteOrderInfoRequest();
    //底部价格
    BottomPriceInfo priceInfo = new BottomPriceInfo();
    /**
     * Makes onResume trigger the load only once. Later reloads come from pull-to-refresh or from
     * the approve and cancel callbacks.
     */
    boolean isFirstFlag=true;

    /**
     * Stored by the sendAppro callback and used in onActivityResult to pass the chosen approvers
     * back to that flow.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;

    /**
     * Ensures the coupon dialog is requested at most once per activity instance, on the first
     * successful load where zflx is "0".
     */
    private boolean isrequestyouhuijuan = true;

    @Override
    public void goBack() {
        // Back opens the order list and closes this page instead of simply returning to the
        // previous screen.
        startActivity(new Intent(this, HotelOrderListActivity.class));
        finish();
    }

    @Override
    public void initWidget() {
        // Must run first so that infoRequest carries the order number before any load.
        initJumpData();
        Bundle rBundle = new Bundle();
        rBundle.putInt("MODEL", 1);
        roomFragment.setArguments(rBundle);
        // The room fragment receives MODEL 1 before it is handed to the base class, and both
        // fragments are registered before super.initWidget runs.
        initInformationFragment(roomFragment);
        Bundle nBundle = new Bundle();
        nBundle.putInt("MODEL", 2);
        initInformationNoticeFragment(informationalFragment);
        super.initWidget();
        // Buttons are told apart only by their title text, so these literals must match the titles
        // that HotelOrderDetailLogic produces. The checks are separate ifs, not else-ifs.
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View v, GroupButton.ButtonConfig tag) {
                if (("再次预订").equals(tag.getTitle())){
                    Intent intent = new Intent(getBaseContext(), HotelSearchAcitivity.class);
                    startActivity(intent);
                }
                if (("去支付").equals(tag.getTitle()) || ("去担保").equals(tag.getTitle())) {
                    if (infoResponse != null) {
                        // For zflx "0", the ddje of every OrderInfo entry is summed with
                        // Arith.add, and an entry that fails to parse is skipped. For example,
                        // "100" and "20.5" give 120.5. A positive sum asks for confirmation first
                        // and a zero sum goes straight to checkPrice. A null or empty list does
                        // nothing.
                        if ("0".equals(infoResponse.getZflx())) {//支付类型 1在线支付 0前台支付
                            String sfdb = infoResponse.getSfdb();
                            double money = 0;//支付的钱
                            ArrayList<OrderInfo> orderInfo = infoResponse.getOrderInfo();
                            if (orderInfo != null && !orderInfo.isEmpty()) {
                                for (int j = 0; j < orderInfo.size(); j++) {
                                    OrderInfo my_orderInfo = orderInfo.get(j);
                                    try {
                                        money = Arith.add(money, Double.valueOf(my_orderInfo.getDdje()));
                                    } catch (Exception e) {
                                    }
                                }
                                if (money > 0) {
                                    final CustomDialog dialog = new CustomDialog(HotelOrderSuccessActivity.this);
                                    dialog.setTitle("提示");
                                    // When sfdb is "1" the message asks for a guarantee payment;
                                    // otherwise it asks only for the other fees.
                                    if ("1".equals(sfdb)) {
                                        dialog.setMessage("您本次预订的酒店需要进行担保支付，支付金额为¥" + money
                                                + "，是否继续完成支付？");
                                    } else {
                                        dialog.setMessage("您本次预订的酒店不需要在线支付房费，请直接到酒店前台支付房费，目前仅需支付其他费用¥" + money
                                                + "，是否继续完成支付？");
                                    }
                                    dialog.setLeftButton("取消",
                                            new View.OnClickListener() {

                                                @Override
                                                @SensorsDataInstrumented
                                                public void onClick(View v) {
                                                    // The enter/end and trackViewOnClick calls wrap each
                                                    // click for analytics. The real work, dismissing the
                                                    // dialog, sits between them.
                                                    MethodInfo.onClickEventEnter(v, HotelOrderSuccessActivity.class);
                                                    dialog.dismiss();
                                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                                    MethodInfo.onClickEventEnd();
                                                }
                                            });
                                    dialog.setRightButton("去支付", new View.OnClickListener() {
                                        @Override
                                        @SensorsDataInstrumented
                                        public void onClick(View v) {
                                            MethodInfo.onClickEventEnter(v, HotelOrderSuccessActivity.class);
                                            dialog.dismiss();
                                            // The confirmation is dismissed before checkPrice
                                            // opens its own progress dialog.
                                            checkPrice();
                                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                            MethodInfo.onClickEventEnd();
                                        }
                                    });
                                    dialog.showDialog();
                                } else {
                                    checkPrice();
                                }

                            }


                        } else {
                            // Any zflx other than "0" skips the confirmation and goes straight to
                            // the price check.
                            checkPrice();
                        }
                    }
                }
                if (("送审").equals(tag.getTitle())) {
                    // After submission the order is reloaded. The approver-picker interface is
                    // kept so that onActivityResult can deliver the people chosen on the picker
                    // screen.
                    HotelOrderDetailLogic.sendAppro(HotelOrderSuccessActivity.this, "03001", infoResponse, new OrderDetailInterface() {
                        @Override
                        public void refreshViewRequest() {
                            refreshView();
                        }

                        @Override
                        public void refreshCommonSendApproveInterface(
                                CommonSendApproveInterface mrs) {
                            chooseapprovepeopleinterface = mrs;
                        }
                    });
                }

                if (("取消").equals(tag.getTitle())) {
                    //取消订单
                    final OrderCancelRequest cancelRequest = new OrderCancelRequest();
                    cancelRequest.setDdbh(orderNumber);
                    cancelRequest.setQxyybh("QT");
                    cancelRequest.setQxyyms("测试行程改变取消订单");
                    HotelLogic.callSimplePormoEditDialog(HotelOrderSuccessActivity.this, "取消订单", "", "", "取消", "确定", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog dialog) {
                            if (dialog instanceof CustomEditDialog) {
                                CustomEditDialog tempDialog = (CustomEditDialog) dialog;
                                if (tempDialog.checkInput()) {
                                    cancelRequest.setQxyyms(tempDialog.getEidtContent());
                                    dialog.dismiss();
                                    HotelOrderDetailLogic.cancelHotelOrder(HotelOrderSuccessActivity.this, cancelRequest, new ResultImpl() {
                                        @Override
                                        public void onResult(boolean isSuccess) {
                                            if (isSuccess) refreshView();
                                        }
                                    });
                                }
                            }
                        }
                    });
                }
            }
        });

    }

    private void checkPrice() {
        Log.e("--checkPrice---", "" + VeApplication.getInstance().getHotelCode());
        // When hotel code is 1, the price is verified on the server before payment; any other code
        // goes straight to jumpPay. The request carries ddbh only once infoResponse has loaded.
        if (VeApplication.getInstance().getHotelCode() == 1) {
            CheckPriceRequest request = new CheckPriceRequest();
            if (null != infoResponse) {
                request.setDdbh(infoResponse.getDdbh());
            }

            ProgressDialog dialog = new ProgressDialog(HotelOrderSuccessActivity.this, false, false, true);
            dialog.startNetWork(new RequestForJson(apptraveltype).checkPrice(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    CheckPriceResponse response = PraseUtils.parseJson(result, CheckPriceResponse.class);
                    if (response.isSuccess()) {
                        String returnStatus = response.getReturnStatus();
                        Log.e("----returnStatus----", "" + returnStatus);
                        // Payment proceeds only when returnStatus is exactly "true"; any other
                        // status shows a toast. If the response is not successful, nothing
                        // happens.
                        if (!TextUtils.isEmpty(returnStatus) && returnStatus.equals("true")) {
                            HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
                        } else {
                            ToastUtils.Toast_default("支付校验未通过，请重试或重新下单");
                        }

                    }

                    return null;
                }

                @Override
                public void onFailure(HttpException exception, String errormsg, ProgressDialog dialog) {
                    // On a network failure, payment still proceeds without the check.
                    HotelOrderDetailLogic.jumpPay(infoResponse, HotelOrderSuccessActivity.this);
                }
            });
        } else {
            HotelOrderDetailLogic.jumpPay(infoResponse, this);
        }


    }

    private void initJumpData() {
        // BOOK_SUCCESS defaults to false, so a missing extra shows the failure title.
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        bookResult = getIntent().getBooleanExtra("BOOK_SUCCESS", false);
        infoRequest.setDdbh(orderNumber);
    }


    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if(isFirstFlag){
            isFirstFlag=false;
            refreshView();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    private void refreshView() {
        // The response is parsed on success and drives all the views. Nothing on screen changes if
        // the response reports failure.
        HotelOrderDetailLogic.getHoteOrderInfo(this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                infoResponse = PraseUtils.parseJson(result, HotelOrderInfoResponse.class);
                if (infoResponse.isSuccess()) {
                    roomFragment.refreshView(infoResponse);
                    informationalFragment.refreshViewShow(infoResponse.getYdxzNoticeInfos());
                    // With hotel code 0 the bar shows getTotalPrice. Otherwise it shows yfje
                    // converted to text, so 350.0 becomes "350.0".
                    if (VeApplication.getInstance().getHotelCode() == 0) {
                        if ("1".equals(infoResponse.getSfdb())) {
                            priceInfo.setPrice(infoResponse.getTotalPrice());
                        } else {
                            priceInfo.setPrice(infoResponse.getTotalPrice());
                        }

                    } else {
                        double yfje = infoResponse.getYfje();
                        priceInfo.setPrice(yfje + "");
                    }
                    // A yfje of exactly 0 gets the zero-amount button set; any other value gets
                    // the operation buttons built from the response.
                    if (infoResponse.getYfje() == 0) {
                        priceInfo.setButtons(HotelOrderDetailLogic.getZeroButton());
                    } else {
                        priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse, 0, false, false));
                    }
                    refreshBootomPriceViewShow(priceInfo, HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
                    // The status text and page title both follow the BOOK_SUCCESS flag from the
                    // intent, not the loaded order.
                    refreshOrderStaue("1".equals(infoResponse.getSfdb()), infoResponse.getShowDDZW(), bookResult ? "下单成功" : "下单失败", infoResponse.fromatHint(), infoResponse.getYdsj(), infoResponse.getZflx());
                    setTopTitle(bookResult ? "下单成功" : "下单失败");
                    if (isrequestyouhuijuan && "0".equals(infoResponse
                            .getZflx())) {//1在线支付  0前台支付
                        isrequestyouhuijuan = false;
                        // The extra defaults to true, so the coupon dialog appears unless the
                        // caller passes false.
                        if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {//是否自动弹出优惠券弹窗
                            CommonlyLogic.getCouponseDialogDatas(HotelOrderSuccessActivity.this, false, true, "", "0300", "3", null);
                        }
                    }
                }
                return null;
            }

            @Override
            public void onFailure(HttpException exception, String errormsg, ProgressDialog dialog) {

            }
        });
    }

    @Override
    public boolean isHotelInternational() {
        // These fixed values are what the base class reads: domestic order, order type 1, and the
        // flag and number taken from the intent.
        return false;
    }

    @Override
    public boolean isBoorSuccess() {
        return bookResult;
    }

    @Override
    public String orderNumber() {
        return orderNumber;
    }

    @Override
    public int orderType() {
        return 1;
    }


    @Override
    public void pullTorefreshView(PullToRefreshScrollView pullTorefresh) {
        // The spinner is completed at once, before the reload starts, and a null view is ignored.
        if (pullTorefresh != null) {
            pullTorefresh.onRefreshComplete();
            refreshView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the approver-picker result with data is handled. The "contacts" list is converted
        // to ApproverPeopleInfo; an empty result, or no stored interface, is ignored. super always
        // runs afterwards.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && data != null) {
            Bundle bundle = data.getExtras();
            ArrayList sendapprovepeopleinfos = (ArrayList) bundle.getSerializable("contacts");
            List<ApproverPeopleInfo> mlist = CommonlyLogic.changeClkMXToApproverPeople(sendapprovepeopleinfos);
            if (mlist != null && !mlist.isEmpty()) {
                if (chooseapprovepeopleinterface != null) {
                    chooseapprovepeopleinterface.refreshsendApproveChoosePeople(mlist);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
