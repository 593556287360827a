/*
 * Runs the refund or cancellation application screen for three order kinds, chosen by the intent's
 * "TYPE" extra: 1 for a group trip, 2 for an air ticket and 3 for a visa. initWidget reads the
 * order detail from the intent, prepares the request object and passenger list, then fills four
 * containers with fragments for the rules, passenger choice, reason and bottom price bar. On the
 * first resume it works out a refund amount and pushes it to the price fragment. Tapping the price
 * bar's submit button checks the choices, copies the fragments' data into that kind's request and
 * hands it to ApplyRefundReasonLogic. reminderTicket shows a confirmation dialog that then leaves
 * the screen.
 */
package cn.fenritor.android.commonly.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonOrderDetailInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonRuleFragment;
import cn.fenritor.android.commonly.fragment.CommonRefundReasonSelectPeopleFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.ticket.activity.TicketOrderRefundDetailActivity;
import cn.fenritor.android.ticket.logic.TicketLogic;
import cn.fenritor.android.ticket.request.EditTicketOrderRequest;
import cn.fenritor.android.ticket.response.TicketOrderDeailsResponse;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.android.visa.request.VisaApplyRefundRequest;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.ticket_refund_reason_activity)
public class CommonRefundReasonActivity extends BaseActivity {

    @ViewInject(R.id.ticket_refund_reason_activity_top_view)
    TopView top_view;
    @ViewInject(R.id.ticket_refund_reason_activity_rules_layout)
    LinearLayout rules_layout;
    @ViewInject(R.id.ticket_refund_reason_activity_select_people_layout)
    LinearLayout select_people_layout;
    @ViewInject(R.id.ticket_refund_reason_activity_reason_layout)
    LinearLayout reason_layout;
    @ViewInject(R.id.ticket_refund_reason_activity_order_details_layout)
    LinearLayout order_details_layout;

    /**
     * Order kind: 1 trip, 2 air ticket, 3 visa. Any other value leaves every order detail and
     * request null.
     */
    public int type;
    CommonRefundReasonFragment reasonFragment;//退票退款说明 Fragment
    CommonRefundReasonRuleFragment refundReasonRuleFragment;//退票退款规则Fragment
    CommonRefundReasonSelectPeopleFragment selectPeopleFragment;//选人 Frgament
    CommonBottomPriceFragment submitfragment;//底部价格及提交按钮 Frgament

    TicketOrderDeailsResponse ticketOrderDeailsResponse;//机票订单详情
    EditTicketOrderRequest editOrderRequest;// 机票退票申请

    TravelGetTripOrdersDetailResponse tripOrdersDetailResponse;//团队订单详情
    TravelTripCancelApplyRequest cancelApplyRequest;//团队退团申请

    VisaOrderDetailResponse visaOrderDetailResponse;//签证订单详情
    VisaApplyRefundRequest refundRequest;//签证申请退款请求

    String realName;
    /**
     * Rule text shown by the rules fragment; it is read from a different field of each order
     * kind's detail.
     */
    String tggz;
    /**
     * Refundable ticket count, only set for air tickets; trips and visas pass 0 to the passenger
     * fragment.
     */
    int total;
    /**
     * Number of visa applicants whose status is "0". Refunding exactly this many counts as a
     * whole-order refund, which adds the delivery fee.
     */
    int personTotal = 0;
    /**
     * Delivery fee for air tickets. It is only set when the order carries a non-blank fee, and it
     * is passed through to the price breakdown.
     */
    double psf;//配送费
    List<CommonOrderDetailInfo> selectPeople;

    /**
     * Order matters: initData needs the detail that initJumptData reads, and refreshView needs the
     * rule text, people list and counts that initData sets.
     */
    @Override
    public void initWidget() {
        initJumptData();
        initData();
        refreshView();
    }

    private void initJumptData() {
        // Defaults to the trip flow when the extra is absent; each kind reads its detail under its
        // own extra key.
        type = getIntent().getIntExtra("TYPE", 1);
        if (2 == type) {
            ticketOrderDeailsResponse = (TicketOrderDeailsResponse) getIntent().getSerializableExtra("TicketOrderDeailsResponse");
        } else if (1 == type) {
            tripOrdersDetailResponse = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
        } else if (3 == type) {
            //签证
            visaOrderDetailResponse = (VisaOrderDetailResponse) getIntent().getSerializableExtra("VisaOrderDetailResponse");
        }
    }

    /***********************************
     ******** 间接赋值，准备参数********
     ***********************************/
    private void initData() {
        if (2 == type) {
            editOrderRequest = new EditTicketOrderRequest();
            top_view.setTitle("申请退票");
            // For air tickets, "0" here marks a whole-order refund rather than a choice of
            // passengers (see onResume). For visas the value is fixed at "1".
            realName = ticketOrderDeailsResponse.getSfxyzj();
            selectPeople = ApplyRefundReasonLogic.formatTicketToCommon(ticketOrderDeailsResponse.getQprjh());
            SetViewUtils.setVisible(select_people_layout, true);
            tggz = ticketOrderDeailsResponse.getTgsm();
            total = ticketOrderDeailsResponse.getKtpsl();
        } else if (1 == type) {
            cancelApplyRequest = new TravelTripCancelApplyRequest();
            top_view.setTitle("申请退团");
            SetViewUtils.setVisible(select_people_layout, false);
            tggz = tripOrdersDetailResponse.getTtgz();
        } else if (3 == type) {
            refundRequest = new VisaApplyRefundRequest();
            top_view.setTitle("申请退款");
            tggz = visaOrderDetailResponse.getQxgz();
            SetViewUtils.setVisible(select_people_layout, true);
            realName = "1";
            selectPeople = ApplyRefundReasonLogic.formatVisaToCommon(visaOrderDetailResponse.getQzrjh());
            // Counts the applicants in status "0". For example, statuses "0", "1", "0" give
            // personTotal = 2.
            for (CommonOrderDetailInfo info : selectPeople) {
                if ("0".equals(info.getZt())) {
                    personTotal += 1;
                }
            }
        }
    }

    /**
     * 界面初始化
     */
    private void refreshView() {

        top_view.setGoBackbutton(new TopView.Dobutton() {
            @Override
            public void execute() {
                onFinish();
            }
        });
        // All four fragments are added in this one transaction and committed together at the end.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        refundReasonRuleFragment = new CommonRefundReasonRuleFragment();
        Bundle refundReasonRuleFragmentBand = new Bundle();
        refundReasonRuleFragmentBand.putInt("TYPE", type);
        refundReasonRuleFragmentBand.putString("RULE", tggz);
        refundReasonRuleFragment.setArguments(refundReasonRuleFragmentBand);
        // A freshly built fragment is not yet added, so the replace always runs. Any views left in
        // the container are removed first.
        if (!refundReasonRuleFragment.isAdded()) {
            if (rules_layout.getChildCount() > 0) {
                rules_layout.removeAllViews();
            }
            ft.replace(R.id.ticket_refund_reason_activity_rules_layout, refundReasonRuleFragment);
        }

        selectPeopleFragment = new CommonRefundReasonSelectPeopleFragment();
        Bundle selectPeopleFragmentBand = new Bundle();
        selectPeopleFragmentBand.putInt("TYPE", type);
        selectPeopleFragmentBand.putString("RealName", realName);
        selectPeopleFragmentBand.putInt("TotalCount", total);
        selectPeopleFragmentBand.putSerializable("CommonOrderDetailInfo", (Serializable) selectPeople);
        selectPeopleFragment.setArguments(selectPeopleFragmentBand);
        if (!selectPeopleFragment.isAdded()) {
            if (select_people_layout.getChildCount() > 0) {
                select_people_layout.removeAllViews();
            }
            ft.replace(R.id.ticket_refund_reason_activity_select_people_layout, selectPeopleFragment);
        }

        reasonFragment = new CommonRefundReasonFragment();
        Bundle reasonFragmentBand = new Bundle();
        reasonFragmentBand.putInt("TYPE", type);
        reasonFragment.setArguments(reasonFragmentBand);
        if (!reasonFragment.isAdded()) {
            if (reason_layout.getChildCount() > 0) {
                reason_layout.removeAllViews();
            }
            ft.replace(R.id.ticket_refund_reason_activity_reason_layout, reasonFragment);
        }

        // The bottom price fragment gets no arguments; its content is pushed later through
        // refreshBottomView and refreshBootomPriceViewShow.
        submitfragment = new CommonBottomPriceFragment();
        if (!submitfragment.isAdded()) {
            if (order_details_layout.getChildCount() > 0) {
                order_details_layout.removeAllViews();
            }
            ft.replace(R.id.ticket_refund_reason_activity_order_details_layout, submitfragment);
        }

        ft.commit();
    }

    /**
     * Makes sure the refund price is computed only on the first resume, so returning to this
     * screen does not reset the bottom bar.
     */
    boolean isFirst = true;

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if (isFirst) {
            isFirst = false;
            refreshRefundPrice(0);
            // For an air ticket with realName "0", the last call prices one passenger; otherwise
            // the price is computed for zero people.
            if (2 == type) {
                //如果不是选人退票，即整单，则一进来就需要刷新价格数据
                if ("0".equals(realName)) {
                    refreshRefundPrice(1);
                } else {
                    refreshRefundPrice(0);
                }
            } else {
                refreshRefundPrice(0);
            }
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }


    /**
     * 刷新价格区域
     *
     * @param mount:退款金额
     * @param mount_people:退款人数
     */
    public void refreshBottomView(String mount, int mount_people) {
        // Stays empty unless a price breakdown is built, so the detail list is cleared when no one
        // is selected.
        ArrayList<PriceInfo> data = new ArrayList<>();
        BottomPriceInfo info = new BottomPriceInfo();
        if (2 == type) {
            info.setTitle("应退合计：");
            // With zero people, the amount is shown as "--" and the breakdown stays empty. For
            // trips (type 1) no title or price is set at all.
            if (mount_people != 0) {
                data = ApplyRefundReasonLogic.formatPriceData(mount_people, ticketOrderDeailsResponse, psf);
            } else {
                mount = "--";
            }
            info.setPrice(mount);
        } else if (3 == type) {
            //签证 前端选人，客户端计算退款金额
            if (mount.equals("-1")) {
                // These strings are compared against the formatted total from refreshRefundPrice.
                // That method sets -1 or -2 when the visa handling fee comes back as one of those
                // values; -1 shows a "subject to review" title and -2 a "cannot refund" title.
                info.setTitle("具体金额以后台审核为准");
            } else if (mount.equals("-2")) {
                info.setTitle("此订单不能退款");
            } else {
                info.setTitle("应退金额：");
                if (mount_people != 0) {
                    data = ApplyRefundReasonLogic.formatPriceData(mount_people, visaOrderDetailResponse, personTotal);
                } else {
                    mount = "--";
                }
                info.setPrice(mount);
            }
        }
        refreshBootomPriceViewShow(data);
        info.setDetail_title("应退金额");
        // The submit button and its listener are attached only when the order can be refunded.
        // oscl is an instance field, so it is already set when onResume reaches this code.
        if (!"此订单不能退款".equals(info.getTitle())) {
            //不能退款时不显示按钮
            ArrayList<GroupButton.ButtonConfig> buttons = new ArrayList<>();
            buttons.add(new GroupButton.ButtonConfig("提交申请"));
            info.setButtons(buttons);
            info.setOscl(oscl);
        }

        info.setIsviewheightmatch_parent(true);
        submitfragment.refreshBootomPriceViewShow(info);

    }

    /**
     * 价格区描述和弹窗透传数据区域
     */
    public void refreshBootomPriceViewShow(ArrayList<PriceInfo> data) {
        // Turns on the price-detail dialog in the bottom fragment and hands it the breakdown,
        // which may be empty.
        submitfragment.setUserPriceInfoDialog(true);
        submitfragment.refreshPriceData(data);
    }

    //退款价格计算
    public void refreshRefundPrice(int retireMount) {
        //退款人数，退款金额
        if (type == 1) {
            //退团不需要价格
            refreshBottomView(tripOrdersDetailResponse.getYsje(), 0);
        } else if (type == 2) {
            //退款金额=人数*单价-手续费
            double refundAmount = TicketLogic.getHandlingCharge(retireMount, ticketOrderDeailsResponse);
            // psf is updated only when the order carries a non-blank delivery fee; otherwise it
            // keeps its earlier value, which starts at 0.
            if (ticketOrderDeailsResponse.getFpdx() != null
                    && StringUtils.isNotBlank(ticketOrderDeailsResponse.getFpdx().getPsf())) {
                psf = Double.parseDouble(ticketOrderDeailsResponse.getFpdx().getPsf());
            }
            // Gross amount is count times unit price, built from Double.toString and rounded
            // half-up to 2 places. For example, 2 × "350.5" gives 701.00; with a handling charge
            // of 50 the shown amount is String.valueOf(651.0), which is "651.0".
            BigDecimal bg = new BigDecimal(Double.toString(retireMount * Double.parseDouble(ticketOrderDeailsResponse.getDddj()))).setScale(2, BigDecimal.ROUND_HALF_UP);
            double h = bg.doubleValue() - refundAmount;
            BigDecimal bg1 = new BigDecimal(h).setScale(2, BigDecimal.ROUND_HALF_UP);
            refreshBottomView(String.valueOf(bg1.doubleValue()), retireMount);
        } else if (3 == type) {
            //退款金额=单价*数量-手续费，全单退款时再加配送费
            double refundAmount = TicketLogic.getVisaHandlePrice(retireMount, visaOrderDetailResponse);
            // Stays 0 when no applicant is chosen; refreshBottomView then shows "--" because the
            // count is 0.
            double refundTotal = 0;
            if (-1.0 == refundAmount) {
                refundTotal = -1;
            } else if (-2.0 == refundAmount) {
                refundTotal = -2;
            } else {
                // The -1 and -2 handling fees are markers, not money, so the arithmetic below runs
                // only for other values.
                if (retireMount != 0) {
                    //只要退的人数不是0，就计算出退款金额，否则为0
                    if (retireMount == personTotal) {
                        //全单退款
                        double tt = Double.parseDouble(visaOrderDetailResponse.getPsdx().getPsf()) + (retireMount * Double.parseDouble(visaOrderDetailResponse.getTtf()) - refundAmount);
                        // Whole-order case: delivery fee plus count times unit fee, minus the
                        // handling fee. For example, 20 + 2 × 300 − 40 = 580.00.
                        BigDecimal bg = new BigDecimal(tt).setScale(2, BigDecimal.ROUND_HALF_UP);
                        refundTotal = bg.doubleValue();
                    } else {
                        // Partial refund: the delivery fee is left out. For example, 1 × 300 − 40
                        // = 260.00.
                        double h = retireMount * Double.parseDouble(visaOrderDetailResponse.getTtf()) - refundAmount;
                        BigDecimal bg = new BigDecimal(h).setScale(2, BigDecimal.ROUND_HALF_UP);
                        refundTotal = bg.doubleValue();
                    }
                }
            }
            // The visa total goes through FormatUtils.formatPrice, while the ticket total above is
            // passed as a plain String.valueOf of the rounded double.
            refreshBottomView(FormatUtils.formatPrice(refundTotal), retireMount);

        }
    }

    /**
     * Submit handler for the bottom bar. It does nothing unless checkInfo passes, and it fills the
     * request before sending it.
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View v, GroupButton.ButtonConfig buttonconfig) {
            if (checkInfo()) {
                fromatRequestData();
                if (2 == type) {
                    ApplyRefundReasonLogic.ticketEditOrderData(CommonRefundReasonActivity.this, editOrderRequest);
                } else if (1 == type) {
                    ApplyRefundReasonLogic.tripCancleApply(CommonRefundReasonActivity.this, cancelApplyRequest);
                    ApplyRefundReasonLogic.ticketEditOrderData(CommonRefundReasonActivity.this, editOrderRequest);
                } else if (3 == type) {
                    ApplyRefundReasonLogic.doRefundRequest(CommonRefundReasonActivity.this, refundRequest);
                }
            }
        }

    };

    /**
     * 梳理requet数据
     */
    private void fromatRequestData() {
        // Reads the passenger count, chosen passengers and reason from the fragments at submit
        // time. The order number and version come from the order detail loaded at start.
        if (2 == type) {
            //退票
            editOrderRequest.setDdbh(ticketOrderDeailsResponse.getDdbh());
            editOrderRequest.setTpsl(String.valueOf(selectPeopleFragment.getRetireNum()));
            editOrderRequest.setTpjh(ApplyRefundReasonLogic.formatCommonToTicket(selectPeopleFragment.getAllChooseData()));
            editOrderRequest.setTpyy(reasonFragment.getRefundReason());
            editOrderRequest.setVersion(ticketOrderDeailsResponse.getVersion());
        } else if (1 == type) {
            //退团
            cancelApplyRequest.setDdbh(tripOrdersDetailResponse.getDdbh());
            cancelApplyRequest.setTtyy(reasonFragment.getRefundReason());
        } else if (3 == type) {
            //签证
            refundRequest.setDdbh(visaOrderDetailResponse.getDdbh());
            refundRequest.setVersion(visaOrderDetailResponse.getVersion());
            refundRequest.setQxrs(String.valueOf(selectPeopleFragment.getRetireNum()));
            refundRequest.setQxyy(reasonFragment.getRefundReason());
            refundRequest.setQzrjh(ApplyRefundReasonLogic.formatCommonToVisa(selectPeopleFragment.getAllChooseData()));
        }
    }

    /**
     * 点击确定时候验证信息的区域
     */
    private boolean checkInfo() {
        // Only ticket and visa flows pick people. A null selection blocks submission with a
        // message that names the right role.
        if (2 == type || 3 == type) {
            if (selectPeopleFragment.getAllChooseData() == null) {
                if (2 == type) {
                    ToastUtils.Toast_default("请选择退票人");
                } else if (3 == type) {
                    ToastUtils.Toast_default("请选择退款人");
                }
                return false;
            }
        }

        // Every order kind needs a non-blank reason from the reason fragment.
        if (StringUtils.isBlank(reasonFragment.getRefundReason())) {
            ToastUtils.Toast_default("请选择原因");
            return false;
        }


        return true;
    }

    /**
     * 退票提醒弹窗
     */
    public void reminderTicket(final String ddbh) {
        // Builds a title-less dialog from a custom layout; only its confirm button is wired.
        final CustomDialog dialog = new CustomDialog(this);
        View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
        dialog.setTitleGone();
        dialog.show();
        Button sure_btn = (Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, CommonRefundReasonActivity.class);
                Intent in = new Intent();
                dialog.dismiss();
                // Air tickets go on to the refund detail screen with the order number and MODEL 2.
                // The other kinds return result code 100 to the caller. Either way the screen then
                // closes.
                if (2 == type) {
                    in.setClass(CommonRefundReasonActivity.this, TicketOrderRefundDetailActivity.class);
                    in.putExtra("RetireId", ddbh);
                    in.putExtra("MODEL", 2);
                    startActivity(in);
                } else {
                    setResult(100, in);
                }
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }

        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through onFinish so the cached reason is cleared. The event is still
        // passed on to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onFinish();
        }
        return super.onKeyDown(keyCode, event);
    }


    private void onFinish() {
        // Clears the refund reason held in the TicketDataCache singleton before finishing. Both
        // the top bar's back button and the back key come through here.
        TicketDataCache.getInstance().clearRefundReason();
        finish();
    }


    public interface OnItemSelect {
        void onSelect(String[] items);
    }
}
