/*
 * Shows the result screen after an international hotel booking, using the order number and booking
 * outcome passed in the launching Intent. refreshView fetches the order details and feeds them to
 * the room, arrival-time and booking-notice fragments, the bottom price bar and the status header.
 * It runs on the first onResume, on pull-to-refresh, after a successful cancellation, and whenever
 * the approval flow asks for it. The bottom buttons dispatch by title to payment, approval or
 * cancellation. The approval flow hands back a callback that is kept in a field so
 * onActivityResult can later deliver the chosen approvers.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.BaseOrderSuccessActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.hotel.fragment.HotelArraveTimeFragment;
import cn.fenritor.android.hotel.fragment.HotelOrderRoomInternationalFragment;
import cn.fenritor.android.hotel.fragment.HotelYdxzInfoFragment;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteOrderInfoRequest;
import cn.fenritor.android.hotel.request.OrderCancelRequest;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.CustomEditDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshScrollView;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

/**
 * @category 国际酒店订单成功
 */
public class HotelInternationalOrderSuccessActivity extends BaseOrderSuccessActivity {
    /**
     * Each fragment is created with the activity and reused on every refresh, so all later
     * refreshView calls update these same instances.
     */
    HotelOrderRoomInternationalFragment roomFragment = new HotelOrderRoomInternationalFragment();
    HotelArraveTimeFragment arraveTimeFragment = new HotelArraveTimeFragment();
    private HotelYdxzInfoFragment ydxzInfoFragment = new HotelYdxzInfoFragment();
    /**
     * The request's order number is filled in by initJumpData, so no refresh may run before
     * initWidget has called it.
     */
    HoteOrderInfoRequest infoRequest = new HoteOrderInfoRequest();
    /**
     * Stays null until the first detail response is parsed, so the pay button does nothing while
     * it is null.
     */
    HotelOrderInfoResponse infoResponse;
    private boolean bookResult; //判断用户是否下单成功
    private String orderNumber; //订单号
    public String rzldnotice;

    BottomPriceInfo priceInfo = new BottomPriceInfo();
    /**
     * Limits onResume to a single automatic refresh; later reloads come only from explicit
     * triggers such as pull-to-refresh, cancellation or approval.
     */
    boolean isFirstFlag = true;//首次onResume时才刷新界面
    /**
     * Set by the approval flow's callback and read in onActivityResult; while it is null, any
     * approvers that come back are dropped.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;
    /**
     * Lets the coupon dialog be requested at most once for each activity instance, even though the
     * order is refreshed many times.
     */
    private boolean isrequestyouhuijuan = true;

    @Override
    public void initWidget() {
        // Must run first, because the detail request and the cancel request both depend on the
        // order number read here.
        initJumpData();
        Bundle bundle = new Bundle();
        bundle.putInt("MODEL", 1);
        roomFragment.setArguments(bundle);
        // Only the room fragment and the notice fragment are registered here, and both are
        // registered before super.initWidget runs.
        initInformationFragment(roomFragment);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("MODEL", 2);
        arraveTimeFragment.setArguments(bundle1);
        //备注信息中的预定须知
        initInformationNoticeFragment(ydxzInfoFragment);
        //国际酒店才有开始
        List<FlightDialogNoticeInfo> list = new ArrayList<FlightDialogNoticeInfo>();
        FlightDialogNoticeInfo info = new FlightDialogNoticeInfo();
        info.setTitle("温馨提示");
        info.setContent("请于页面展示酒店最晚入住时间前办理入住，无展示规定最晚入住时间时，请于首晚22点前办理入住如无法按规定时间入住，请提前告知，否则酒店有可能按照no show取消订单，服务商将不作退款及赔偿\\n2、订单价格已含房费及一般税费，不包含城市税（欧洲）、度假村费、设施费（北美）、市政费（迪拜）、旅游税（马来西亚）等酒店向客人另行征收的费用；客人在酒店产生的额外消费、增项服务费、违规罚款等一切费用，需客人跟酒店另行结算\\n3、少数酒店不允许儿童/未成年人入住，或需加收费用如您有未成年人同行，请自己关注酒店的儿童政策");
        list.add(info);
        // Fills the notice fragment with a fixed reminder until the first response replaces it
        // with the server's notices in refreshView.
        ydxzInfoFragment.refreshViewShow(list);
        //国际酒店才有结束

        super.initWidget();
        //底部按钮
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View contentView, GroupButton.ButtonConfig buttonConfig) {
                // Buttons are matched by their exact display titles, so these strings must match
                // the titles that getOperationButton produces.
                if ("去支付".equals(buttonConfig.getTitle()) || "去担保".equals(buttonConfig.getTitle())) {
                    if (infoResponse != null) {
                        HotelOrderDetailLogic.jumpPay(infoResponse, HotelInternationalOrderSuccessActivity.this);
                    }
                } else if ("送审".equals(buttonConfig.getTitle())) {
                    // The second callback returns the interface that later receives the picked
                    // approvers, and the first callback reloads the order once approval is sent.
                    HotelOrderDetailLogic.sendAppro(HotelInternationalOrderSuccessActivity.this, "03001", infoResponse, new OrderDetailInterface() {
                        @Override
                        public void refreshViewRequest() {
                            refreshView();
                        }

                        @Override
                        public void refreshCommonSendApproveInterface(CommonSendApproveInterface csai) {
                            chooseapprovepeopleinterface = csai;

                        }
                    });
                } else if ("取消".equals(buttonConfig.getTitle())) {
                    final OrderCancelRequest cancelRequest = new OrderCancelRequest();
                    cancelRequest.setDdbh(orderNumber);
                    // The reason description set just below is only a default; it is replaced by
                    // the user's text once the dialog input passes checkInput.
                    cancelRequest.setQxyybh("QT");
                    cancelRequest.setQxyyms("测试行程改变取消订单");
                    HotelLogic.callSimplePormoEditDialog(HotelInternationalOrderSuccessActivity.this, "取消订单", "", "", "取消", "确定", new HotelInter.SimpleDialogCallBack() {
                        @Override
                        public void execut(CustomDialog customDialog) {
                            // Only an edit dialog can supply a reason, so any other dialog type
                            // closes nothing and cancels nothing.
                            if (customDialog instanceof CustomEditDialog) {
                                CustomEditDialog dialog = (CustomEditDialog) customDialog;
                                if (dialog.checkInput()) {
                                    cancelRequest.setQxyyms(dialog.getEidtContent());
                                    customDialog.dismiss();
                                    HotelOrderDetailLogic.cancelHotelOrder(HotelInternationalOrderSuccessActivity.this, cancelRequest, new ResultImpl() {
                                        @Override
                                        public void onResult(boolean bln) {
                                            // The screen is reloaded only when cancellation
                                            // succeeded, which lets the new status and buttons
                                            // appear.
                                            if (bln) {
                                                refreshView();
                                            }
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

    /**
     * @Description: 获取跳转数据
     */
    private void initJumpData() {
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        // Defaults to false when the extra is absent, so the header and title then read as a
        // failed order.
        bookResult = getIntent().getBooleanExtra("BOOK_SUCCESS", false);
        rzldnotice = getIntent().getStringExtra("RZLDNOTICE");
        infoRequest.setDdbh(orderNumber);
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(HotelInternationalOrderSuccessActivity.this.getClass().getName());
        super.onResume();
        //只在首次onResume时调用refreshView方法
        if (isFirstFlag) {
            isFirstFlag = false;
            refreshView();
        }
        ActivityInfo.endResumeTrace(HotelInternationalOrderSuccessActivity.this.getClass().getName());
    }

    /**
     * 刷新界面
     */
    private void refreshView() {
        // This is the single path that reloads the order; every trigger, including the first
        // resume, pull-to-refresh, approval and cancellation, goes through it.
        HotelOrderDetailLogic.getHoteOrderInfo(HotelInternationalOrderSuccessActivity.this, infoRequest, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                infoResponse = PraseUtils.parseJson(result, HotelOrderInfoResponse.class);
                if (infoResponse.isSuccess()) {
                    roomFragment.refreshView(infoResponse);
                    arraveTimeFragment.refreshOrderDetailShow(infoResponse.getArriveTime());
                    ydxzInfoFragment.refreshViewShow(infoResponse.getYdxzNoticeInfos());
                    priceInfo.setPrice(infoResponse.getTotalPrice());
                    // The button set rebuilt from the latest response drives the title-based
                    // dispatch in initWidget.
                    priceInfo.setButtons(HotelOrderDetailLogic.getOperationButton(infoResponse, 0, false, false));
                    refreshBootomPriceViewShow(priceInfo, HotelOrderDetailLogic.getOrderBootomPriceData(infoResponse));
                    // The order is treated as guaranteed only when getSfdb is exactly "1", and the
                    // header text depends on the intent flag rather than on the response.
                    refreshOrderStaue("1".equals(infoResponse.getSfdb()), infoResponse.getShowDDZW(), bookResult ? "下单成功" : "下单失败", infoResponse.fromatHint(), infoResponse.getYdsj(), infoResponse.getZflx());
                    setTopTitle(bookResult ? "下单成功" : "下单失败");
                    // The coupon dialog needs three things: this is the first success this
                    // instance has seen, getZflx is exactly "0", and the intent extra, which
                    // defaults to true, has not turned it off. The flag is cleared before the
                    // intent check, so a suppressed dialog is never requested later either.
                    if (isrequestyouhuijuan && "0".equals(infoResponse.getZflx())) {
                        isrequestyouhuijuan = false;
                        if (getIntent().getBooleanExtra("isShowCouponsDialog", true)) {
                            CommonlyLogic.getCouponseDialogDatas(HotelInternationalOrderSuccessActivity.this, false, true, "", "0300", "3", null);
                        }
                    }
                }
                // No value is returned to the callback owner.
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog pd) {
            }
        });
    }


    @Override
    public void goBack() {
        // Back always opens the hotel order list and finishes this screen, instead of returning to
        // whatever launched it.
        Intent intent = new Intent(this, HotelOrderListActivity.class);
        startActivity(intent);
        finish();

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
    public boolean isHotelInternational() {
        return true;
    }

    @Override
    public void pullTorefreshView(PullToRefreshScrollView scrollView) {
        // The spinner is stopped at once and the reload runs afterwards; a null view skips both
        // steps.
        if (scrollView != null) {
            scrollView.onRefreshComplete();
            refreshView();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results from the approver picker are handled here; super still receives every
        // result.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                List<ApproverPeopleInfo> approverPeoples = CommonlyLogic.changeClkMXToApproverPeople((ArrayList) data.getExtras().getSerializable("contacts"));
                // An empty or null approver list is ignored, so a picker that was closed without a
                // choice changes nothing.
                if (approverPeoples != null && approverPeoples.isEmpty() == false) {
                    if (chooseapprovepeopleinterface != null) {
                        chooseapprovepeopleinterface.refreshsendApproveChoosePeople(approverPeoples);
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
