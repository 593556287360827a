/*
 * Shows a hotel refund order and drives its approval actions. initWidget reads the intent extras,
 * then sets up the title, the back behaviour and a bottom price bar whose buttons dispatch actions
 * by their title. refreshView requests the order by its refund number. The first successful reply
 * installs the detail fragment with the response as its arguments, and later replies refresh that
 * same fragment; each success rebuilds the amount and the button set. Action callbacks change the
 * is_kzz or isShowSp flags and reload, so the buttons are recomputed. onActivityResult forwards
 * chosen approvers to the interface captured during the send-for-approval flow.
 */
package cn.fenritor.android.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.hotel.fragment.HotelRetreatOrderDetailBaseFragment;
import cn.fenritor.android.hotel.logic.HotelOrderDetailLogic;
import cn.fenritor.android.hotel.request.HoteRefundOrderInfoRequest;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class HotelRetreatOrderDetailAcitivity extends OrderDetailActivity {

    /**
     * Stored by the send-for-approval callback; onActivityResult forwards approvers only once this
     * is non-null.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;

    /**
     * When 1, a button that moves to the next order for approval is appended after each successful
     * load.
     */
    private int czlx;
    private boolean is_kzz;
    private String bpmid;
    private String orderNumber;
    private String jump_flag;
    /**
     * Its refund order number is set in initJumpData before any request is made.
     */
    HoteRefundOrderInfoRequest orderInfoRequest = new HoteRefundOrderInfoRequest();
    /**
     * Reassigned on every parsed reply; the bottom buttons that read it are only set in the
     * success branch of refreshView.
     */
    HoteRefundOrderInfoResponse response;
    private HotelRetreatOrderDetailBaseFragment baseFragment;
    /**
     * Overwritten in initJumpData, where a missing extra gives 1, not this initial 0.
     */
    private int model = 0;
    /**
     * The intent extra in initJumpData replaces this value (it defaults to false there); it is set
     * to false after an approval succeeds.
     */
    private boolean isShowSp = true;

    @Override
    public void initWidget() {
        initJumpData();
        setTitleValue("退款详情");
        setDoBack(new TopView.Dobutton() {
            @Override
            public void execute() {
                // When the screen was opened with "first_apply", going back opens the order list
                // before finishing; in every other case it simply finishes.
                if ("first_apply".equals(jump_flag)) {
                    Intent intent = new Intent(HotelRetreatOrderDetailAcitivity.this, HotelOrderListActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        // The bar is shown with only its title before any data arrives; refreshView later fills in
        // the amount and the buttons.
        priceInfo = new BottomPriceInfo();
        priceInfo.setTitle("应退合计");
        refreshBootomPriceViewShow(priceInfo);
        // Created once and reused, so later refreshes update this instance instead of adding a new
        // one.
        baseFragment = new HotelRetreatOrderDetailBaseFragment();
        /**
         * 底部点击事件
         */
        priceInfo.setOscl(new GroupButton.OnItemsClickListener() {
            @Override
            public void onClick(View view, GroupButton.ButtonConfig status) {
                // Actions are chosen by comparing button titles, so these strings must match the
                // titles built by getOperationButton and the string resource.
                if ("通过".equals(status.getTitle())) {
                    checkApprove(true);
                } else if ("不通过".equals(status.getTitle())) {
                    checkApprove(false);
                } else if ("送审".equals(status.getTitle())) {
                    // The callback reloads the order and keeps the approver interface so that
                    // onActivityResult can deliver the selected people.
                    HotelOrderDetailLogic.sendAppro(HotelRetreatOrderDetailAcitivity.this, getDDLX(), response, new OrderDetailInterface() {
                        @Override
                        public void refreshViewRequest() {
                            refreshView();
                        }

                        @Override
                        public void refreshCommonSendApproveInterface(
                                CommonSendApproveInterface commonSendApproveInterface) {
                            chooseapprovepeopleinterface = commonSendApproveInterface;
                        }
                    });
                } else if ("中止审批".equals(status.getTitle())) {
                    stopApprove();
                } else if (getResources().getString(R.string.travelandapprovaltonextorder).equals(status.getTitle())) {
                    // This action uses the order number from getDdbh, while stop and approve use
                    // the refund number from getTddh.
                    TravelLogic.toNextApproveOrder(HotelRetreatOrderDetailAcitivity.this, response.getDdbh());
                }
            }
        });

    }

    private void stopApprove() {
        TravelLogic.stopApproveOrder(getDDLX(), response.getTddh(), this, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // Clearing this flag makes the next button computation reflect the stopped
                    // approval.
                    is_kzz = false;
                    refreshView();
                }

            }
        });
    }


    protected void checkApprove(boolean tg) {
        TravelLogic.approveOrder(this, tg, new ResultImpl() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    isShowSp = false;
                    refreshView();
                }

            }
        }, getDDLX(), response.getTddh(), bpmid);
    }

    /**
     * 初始化跳转信息
     */
    private void initJumpData() {
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        orderNumber = getIntent().getStringExtra("ORDER_NUMBER");
        jump_flag = getIntent().getStringExtra("jump_flag");
        czlx = getIntent().getIntExtra("CZLX", 0);
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        is_kzz = getIntent().getBooleanExtra("IS_KZZ", false);
        orderInfoRequest.setTddh(orderNumber);
    }

    /**
     * Stays true until the first successful reply, so onResume loads automatically only until
     * then; after that only actions and the retry button reload.
     */
    private boolean isFirstFlag = true;//是否第一次初始化进入

    @Override
    public String getDDBH() {
        return getIntent().getStringExtra("ORDER_NUMBER");
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        if (isFirstFlag) {
            refreshView();
        }
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 从选择审批人页面返回时，读取选择人员信息。
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only the approver-selection request with returned data is handled; an empty converted
        // list is not forwarded, and super is called in every case.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE && intent != null) {
            List<ApproverPeopleInfo> mClckMxs = CommonlyLogic
                    .changeClkMXToApproverPeople((ArrayList) intent.getExtras().getSerializable("contacts"));
            if (mClckMxs != null && !mClckMxs.isEmpty() && chooseapprovepeopleinterface != null) {
                chooseapprovepeopleinterface.refreshsendApproveChoosePeople(mClckMxs);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * The retry button of the error layout reloads the order.
     */
    ContentErrorLayoutInterface commonbuttonlayoutInterface = new ContentErrorLayoutInterface() {

        @Override
        public void doButtonOnclick() {
            refreshView();
        }
    };
    private BottomPriceInfo priceInfo;

    /**
     * 接口请求后成功后更新订单详情
     */
    public void refreshView() {
        // The success layout is restored before the request, so a retry replaces an earlier error
        // view.
        contralSuccessViewShow();
        ProgressDialog dlg = new ProgressDialog(this);
        dlg.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).getHoteRefundOrderInfo(orderInfoRequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, HoteRefundOrderInfoResponse.class);
                if (response.isSuccess()) {
                    if (isFirstFlag) {
                        isFirstFlag = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("HoteRefundOrderInfoResponse", response);
                        baseFragment.setArguments(bundle);
                        // The last argument is true only when getVipzt is not blank and is neither
                        // "5" nor "2"; for example "1" gives true and an empty value gives false.
                        initView(baseFragment, false, null, null, StringUtils.isNotBlank(response.getVipzt()) && !"5".equals(response.getVipzt()) && !"2".equals(response.getVipzt()));
                    } else {
                        baseFragment.refreshView(response);
                    }
                    // The amount is shown when getYtje is not blank; otherwise a notice says the
                    // final amount depends on the actual review.
                    if (StringUtils.isNotBlank(response.getYtje())) {
                        priceInfo.setPrice(response.getYtje());
                    } else {
                        priceInfo.setPricenotice("具体金额以实际审核为准");
                    }
                    ArrayList<GroupButton.ButtonConfig> buttons = HotelOrderDetailLogic.getOperationButton(response, model, isShowSp, is_kzz);
                    if (1 == czlx) {
                        buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                    }
                    priceInfo.setButtons(buttons);
                    refreshBootomPriceViewShow(priceInfo);
                } else {
                    // When getRtp is empty a default message is used; the fragment is still
                    // refreshed with the failed response.
                    contralFailViewShow(TextUtils.isEmpty(response.getRtp()) ? "订单详数据获取失败" : response.getRtp(), 2,
                            commonbuttonlayoutInterface);
                    baseFragment.refreshView(response);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dlg) {
                // A network failure shows the HTTP message with layout type 0, unlike type 2 for a
                // reply that was not successful.
                contralFailViewShow(msg, 0, commonbuttonlayoutInterface);
            }
        });
    }

    @Override
    public String getDDLX() {
        // A fixed order type code passed to the send, stop and approve calls.
        return "03002";
    }
}
