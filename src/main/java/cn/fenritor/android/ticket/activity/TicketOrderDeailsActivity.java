/*
 * Shows a ticket order's details with a bottom action bar. The first resume requests the order by
 * number and hands the parsed response to a TicketOrderDetialBaseFragment. Later loads follow
 * successful approval, stop or send-for-approval actions, and they refresh that fragment and the
 * approval view instead. Buttons come from the response and intent flags: model 2 gives approval
 * actions, any other value gives order actions. Clicks are dispatched by title text, so the titles
 * added in refreshBottomView must match those tested in oscl.
 */
package cn.fenritor.android.ticket.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.fenritor.android.commonly.activity.CommonRefundReasonActivity;
import cn.fenritor.android.commonly.activity.OrderDetailActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.b2gentity.ApproverPeopleInfo;
import cn.fenritor.android.commonly.entity.b2gentity.RelatedOrderInfo;
import cn.fenritor.android.commonly.inter.CommonSendApproveInterface;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.inter.OrderDetailInterface;
import cn.fenritor.android.commonly.inter.ResultImpl;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.logic.b2glogic.TravelLogic;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.ticket.fragment.TicketOrderDetialBaseFragment;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.TicketOrderDeailsRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.ex.HttpException;

public class TicketOrderDeailsActivity extends OrderDetailActivity {
    private String orderId;//订单id
    /**
     * A value of 2 selects the approval buttons in refreshBottomView; any other value, including
     * the default 1, selects the order buttons.
     */
    private int model;//订单model的值
    private String bpmid;//订单bpmid
    /**
     * initData overwrites this with the "IS_PEND" extra, whose default is false. It decides
     * whether 通过/不通过 are offered and is cleared after an approval succeeds.
     */
    private boolean isShowSp = true;
    /**
     * Set from the "IS_KZZ" extra; it adds 终止审批 and is cleared once stopping succeeds.
     */
    private boolean isShowZz;
    /**
     * Stays true until the first successful load. onResume loads only while it is true, and
     * onSuccess uses it to choose between first-time setup and an in-place refresh.
     */
    private boolean isFirstFla = true;//是否首次加载页面
    public TicketOrderDetialBaseFragment baseFragment;//订单详情基础Fragment
    TicketOrderDeailsResponse response;
    String realName;
    /**
     * Set in refreshBottomView; it is false when the refund-type status is "4" or "5".
     */
    boolean isCanRetire;//是否可退
    /**
     * Handed over by the approval view through refreshCommonSendApproveInterface. Until then it is
     * null and chosen approvers are dropped.
     */
    private CommonSendApproveInterface chooseapprovepeopleinterface;//选择审批人接口
    /**
     * Set from the "CZLX" extra (default 0); a value of 1 adds the next-order button in approval
     * mode.
     */
    int czlx;//审批界面加载时的一个状态


    @Override
    public void initWidget() {
        initData();
    }

    /**
     * loadData builds its request from orderId, so these extras must be read before the first
     * load.
     */
    public void initData() {
        orderId = getIntent().getStringExtra("OrderId");
        model = getIntent().getIntExtra("MODEL", 1);
        bpmid = getIntent().getStringExtra("BPMID");
        isShowSp = getIntent().getBooleanExtra("IS_PEND", false);
        baseFragment = new TicketOrderDetialBaseFragment();
        isShowZz = getIntent().getBooleanExtra("IS_KZZ", false);
        czlx = getIntent().getIntExtra("CZLX", 0);
        setTitleValue("订单详情");
    }

    @Override
    public String getDDLX() {
        // Looks up the order type code by the normal ticket order label; stopApproveOrder receives
        // this code too.
        return OrderLogic.getOrderDetailOrderTypeCode("门票正常单");
    }

    @Override
    public String getDDBH() {
        return orderId;
    }

    @Override
    protected void onResume() {
        // These calls bracket the whole resume, so the traced span includes super.onResume and the
        // first-load request.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Later resumes skip the reload, so coming back from another screen does not fetch the
        // order again.
        if (isFirstFla) {
            loadData();
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    public void loadData() {
        TicketOrderDeailsRequest request = new TicketOrderDeailsRequest();
        request.setDdbh(getDDBH());
        ProgressDialog progressDialog = new ProgressDialog(this, true, true);
        progressDialog.startNetWork(new RequestForJson(VeApplication.getAppTravelType()).SCENERY_B2C_querySceneryOrderDetail(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                response = PraseUtils.parseJson(result, TicketOrderDeailsResponse.class);
                if (response.isSuccess()) {
                    contralSuccessViewShow();
                    if (isFirstFla) {
                        isFirstFla = false;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("TicketOrderDeailsResponse", response);
                        baseFragment.setArguments(bundle);
                        initView(baseFragment, false, response.formatDistributionInfo(), response.getTravelInfos(), ("1".equals(response.getCllx()) && !"5".equals(response.getSpdx() != null ? response.getSpdx().getSpzt() : "")));
                    } else {
                        // On reloads the existing fragment is refreshed in place instead of the
                        // page being built again.
                        baseFragment.refreshChildFragment(response);
                        refreshApprovalFragment();
                    }

                } else {
                    // A business failure shows the returned rtp text with a retry button that
                    // calls loadData again.
                    contralFailViewShow(response.getRtp(), 2, new ContentErrorLayoutInterface() {

                        @Override
                        public void doButtonOnclick() {
                            loadData();

                        }
                    });
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String message, ProgressDialog dialog) {
                contralFailViewShow(message, 0, new ContentErrorLayoutInterface() {

                    @Override
                    public void doButtonOnclick() {
                        loadData();

                    }
                });
            }
        });
    }

    /**
     * Rebuilds the bottom bar from a response and replaces the stored response. TicketLogic's
     * price data is shown first, then replaced by the info built here. Buttons go into one list in
     * a fixed order: canCancel "1" with canPay "1" gives [取消, 支付]. When no condition holds,
     * setButtons is never called.
     */
    public void refreshBottomView(TicketOrderDeailsResponse response) {
        this.response = response;
        BottomPriceInfo info = new BottomPriceInfo();
        refreshBootomPriceViewShow(TicketLogic.formatPriceData(this.response, apptraveltype));
        ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
        realName = response.getSfxyzj();
        isCanRetire = isCanRetire(response.getSxflx());
        info.setPrice(String.valueOf(response.getDdjgjh()));
        // In approval mode the order is 不通过 and 通过, then 终止审批, then the next-order button, each
        // only when its flag is set.
        if (2 == model) {
            if (isShowSp) {
                buttons.add(new GroupButton.ButtonConfig("不通过"));
                buttons.add(new GroupButton.ButtonConfig("通过"));
                info.setButtons(buttons);
            }
            if (isShowZz) {
                buttons.add(new GroupButton.ButtonConfig("终止审批"));
                info.setButtons(buttons);
            }
            if (czlx == 1) {
                buttons.add(new GroupButton.ButtonConfig(getResources().getString(R.string.travelandapprovaltonextorder)));
                info.setButtons(buttons);
            }
        } else {
            if ("1".equals(response.getCanCancel())) {
                buttons.add(new GroupButton.ButtonConfig("取消"));
                info.setButtons(buttons);
            }

            if ("1".equals(response.getCanPay())) {
                buttons.add(new GroupButton.ButtonConfig("支付"));
                info.setButtons(buttons);
            }
            if (response.getSpdx() != null && "1".equals(response.getSpdx().getSfxysp())) {
                buttons.add(new GroupButton.ButtonConfig("送审"));
                info.setButtons(buttons);
            }
            // 退票 appears only when both tp_nftp and sfzf are "1"; a click on it still checks
            // isCanRetire.
            if ("1".equals(response.getTp_nftp()) && "1".equals(response.getSfzf())) {//退票逻辑
                buttons.add(new GroupButton.ButtonConfig("退票"));
                info.setButtons(buttons);
            }
        }
        info.setOscl(oscl);
        info.setIsviewheightmatch_parent(true);
        refreshBootomPriceViewShow(info);
    }

    public void refreshSendApproveChoosePeople(List<ApproverPeopleInfo> peoplelist) {
        if (chooseapprovepeopleinterface != null) {
            chooseapprovepeopleinterface.refreshsendApproveChoosePeople(peoplelist);
        }
    }

    /**
     * Maps each button title to its action; a title that matches no branch does nothing.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig config) {
            if ("通过".equals(config.getTitle())) {
                checkApprove(true);
            } else if ("不通过".equals(config.getTitle())) {
                checkApprove(false);
            } else if ("取消".equals(config.getTitle())) {
                baseFragment.isCancleDialog();
            } else if ("支付".equals(config.getTitle())) {
                TicketLogic.payJump(response, TicketOrderDeailsActivity.this);
            } else if ("送审".equals(config.getTitle())) {
                goArrroval();
            } else if ("退票".equals(config.getTitle())) {
                if (isCanRetire) {
                    Intent mIntent = new Intent(TicketOrderDeailsActivity.this, CommonRefundReasonActivity.class);
                    mIntent.putExtra("TYPE", 2);
                    mIntent.putExtra("TicketOrderDeailsResponse", response);
                    // Request code 100 has no branch in this class's onActivityResult and is
                    // passed to super.
                    startActivityForResult(mIntent, 100);
                } else {
                    ToastUtils.Toast_default("此单不可退");
                }
            } else if (config.getTitle().equals("终止审批")) {
                TravelLogic.stopApproveOrder(TicketOrderDeailsActivity.this.getDDLX(), TicketOrderDeailsActivity.this.getDDBH(), TicketOrderDeailsActivity.this, new ResultImpl() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        if (isSuccess) {
                            loadData();
                            // The flag is cleared right after the reload starts, so any later
                            // refreshBottomView call leaves out 终止审批.
                            isShowZz = false;
                        }
                    }
                });
            } else if (config.getTitle().equals(getResources().getString(R.string.travelandapprovaltonextorder))) {
                // Compared with the same string resource used when the button was added, so the
                // two texts match.
                TravelLogic.toNextApproveOrder(TicketOrderDeailsActivity.this, getDDBH());
            }

        }
    };

    /**
     * Sends an approve or reject decision for order type "08001", the code goArrroval also uses,
     * with the bpmid from the intent. On success it reloads the order and drops the approval
     * buttons from later bottom-bar builds.
     */
    protected void checkApprove(boolean isPass) {
        TravelLogic.approveOrder(TicketOrderDeailsActivity.this, isPass, new ResultImpl() {

            @Override
            public void onResult(boolean isSuccess) {
                if (isSuccess) {
                    loadData();
                    isShowSp = false;
                }
            }
        }, "08001", response.getDdbh(), bpmid);
    }

    /**
     * 检查是否可退
     */
    private boolean isCanRetire(String status) {
        // For example, "3" gives true, "4" gives false and null gives true.
        return !"4".equals(status) && !"5".equals(status);
    }

    /**
     * Opens the approval view for this order. When a response exists, one entry carries the
     * service fee as text, code "08001", the order number and the price; otherwise the list stays
     * empty. The callbacks reload the order on request and keep the approver-selection handle for
     * refreshSendApproveChoosePeople.
     */
    public void goArrroval() {

        // 送审审批集合
        List<RelatedOrderInfo> sViYos = new ArrayList<RelatedOrderInfo>();

        // 送审金额
        if (response != null) {

            RelatedOrderInfo sPriceYo = new RelatedOrderInfo();
            sPriceYo.setFee(response.getFwf() + "");
            sPriceYo.setOtp("08001");
            sPriceYo.setOno(response.getDdbh());
            sPriceYo.setPri(response.getDdjgjh());
            sViYos.add(sPriceYo);

        }
        CommonlyLogic.showApprovalViewShow(this, "10", "1", false, sViYos, null, null, new OrderDetailInterface() {
            @Override
            public void refreshViewRequest() {
                loadData();
            }

            @Override
            public void refreshCommonSendApproveInterface(CommonSendApproveInterface chooseInterface) {
                TicketOrderDeailsActivity.this.chooseapprovepeopleinterface = chooseInterface;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Contacts chosen for approval are converted and forwarded only when the resulting list is
        // not empty.
        if (requestCode == CommonlyLogic.SENDAPPROVECHOOSEPEOPLEREQUESTCODE) {
            if (data != null) {
                ArrayList list = (ArrayList) data.getExtras().getSerializable(
                        "contacts");
                List<ApproverPeopleInfo> peoplelist = CommonlyLogic.changeClkMXToApproverPeople(list);
                if (peoplelist != null && !peoplelist.isEmpty()) {
                    refreshSendApproveChoosePeople(peoplelist);
                }
            }
        } else if (requestCode == CommonlyLogic.WRITETRAVELINFOCOMPLETE) {
            // Result 101 from the travel-info screen reopens the send-for-approval flow.
            if (resultCode == 101) {
                goArrroval();
            }
        }
        // super runs after this class's own handling, for every request code.
        super.onActivityResult(requestCode, resultCode, data);
    }


}
