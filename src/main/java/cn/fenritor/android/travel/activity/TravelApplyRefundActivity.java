/*
 * Lets the user pick a reason and submit a request to cancel a trip order. initWidget reads the
 * order detail from the Intent, fits the reason-choice and bottom-price fragments in one
 * transaction, and shows the refund rule. onResume rebuilds the bottom bar with a single submit
 * button. When clicked, that button checks the chosen reason, fills the shared request with the
 * order number and reason, and hands it to ApplyRefundReasonLogic. jumpToRefundDetails shows a
 * dialog whose confirm button opens the refund detail screen for the same order and closes this
 * one.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.BottomPriceInfo;
import cn.fenritor.android.commonly.fragment.CommonBottomPriceFragment;
import cn.fenritor.android.commonly.logic.ApplyRefundReasonLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.button.GroupButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.travel.entity.RefundReason;
import cn.fenritor.android.travel.fragment.TravelRefundReasonChooseFragment;
import cn.fenritor.android.travel.request.TravelTripCancelApplyRequest;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travel_apply_refund_activity)
public class TravelApplyRefundActivity extends BaseActivity {
    //视图相关
    @ViewInject(R.id.travel_apply_refund_reason_lly)
    LinearLayout refund_reason_lly;
    @ViewInject(R.id.travel_apply_refund_bottom_price_lly)
    LinearLayout bottom_price_lly;
    @ViewInject(R.id.travel_apply_refund_rule_tv)
    TextView refund_rule_lly;
    FragmentManager fragmentManager;
    TravelRefundReasonChooseFragment refundReasonChooseFragment = new TravelRefundReasonChooseFragment();
    CommonBottomPriceFragment bottomPriceFragment = new CommonBottomPriceFragment();

    //数据相关
    BottomPriceInfo bottomPriceInfo;
    ArrayList<GroupButton.ButtonConfig> buttons;
    /**
     * Built once in initWidget and reused on every submit click, so each click overwrites the
     * fields set by the one before.
     */
    TravelTripCancelApplyRequest request;
    /**
     * Read by the rule text, the submit handler and the dialog, so all three depend on initWidget
     * having loaded it first.
     */
    TravelGetTripOrdersDetailResponse response;
    @Override
    public void initWidget() {
        request=new TravelTripCancelApplyRequest();
        // The extra key is the class's simple name as a literal string; the caller must use the
        // same key.
        response= (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
        fragmentManager = getSupportFragmentManager();
        // Both fragments go into one transaction, so a single commit below places them together.
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!refundReasonChooseFragment.isAdded()) {
            if (refund_reason_lly.getChildCount() > 0) {
                refund_reason_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_apply_refund_reason_lly, refundReasonChooseFragment);
        }

        if (!bottomPriceFragment.isAdded()) {
            if (bottom_price_lly.getChildCount() > 0) {
                bottom_price_lly.removeAllViews();
            }
            fragmentTransaction.replace(R.id.travel_apply_refund_bottom_price_lly, bottomPriceFragment);
        }
        fragmentTransaction.commit();
        // This runs after the fragments are queued but only touches this activity's TextView, so
        // it does not wait on them.
        refreshRefundRuleView();
    }

    @Override
    protected void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        // Runs on every resume, each time building a fresh BottomPriceInfo and button list. The
        // amount stays the placeholder "--".
        initBottomPriceView();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    /**
     * 设置退团规则
     */
    private void refreshRefundRuleView() {
        String refundRule=response.getTtgz();
        // A null, empty or whitespace-only rule hides the TextView. Any other value is shown with
        // the "退团规则:" prefix.
        if(StringUtils.isBlank(refundRule)){
            SetViewUtils.setVisible(refund_rule_lly,false);
        }else{
            SetViewUtils.setVisible(refund_rule_lly,true);
            SetViewUtils.setView(refund_rule_lly,"退团规则:"+refundRule);
        }
    }

    /**
     * 刷新界面上其他原因布局是否显示
     */
    public void setOtherReasonViewVisible(boolean isvisible) {
        // Only forwards the flag to the reason fragment, which owns that view.
        refundReasonChooseFragment.setOtherReasonViewVisible(isvisible);
    }
    //<editor-fold desc="底部相关操作方法，如初始化，设置显示状态等">
    /**
     * 设置底部价格的显示
     */
    private void initBottomPriceView() {
        bottomPriceInfo = new BottomPriceInfo();
        buttons = new ArrayList<>();
        GroupButton.ButtonConfig btn = new GroupButton.ButtonConfig("提交申请");
        buttons.add(btn);
        btn.setBackrecouscode(R.color.indicator_blue);
        bottomPriceInfo.setButtons(buttons);
        // oscl is a field set when the activity is constructed, so it is already non-null by the
        // time onResume calls this.
        bottomPriceInfo.setOscl(oscl);
        bottomPriceInfo.setTitle("应退金额:");
        bottomPriceInfo.setPrice("--");
        bottomPriceFragment.refreshBootomPriceViewShow(bottomPriceInfo);
    }

    /**
     * 底部按钮点击事件
     */
    GroupButton.OnItemsClickListener oscl = new GroupButton.OnItemsClickListener() {

        @Override
        public void onClick(View item, GroupButton.ButtonConfig buttonConfig) {
            // The button is matched by its title, so the text set in initBottomPriceView and this
            // literal must stay the same.
            if ("提交申请".equals(buttonConfig.getTitle())) {
                // Nothing is sent unless the fragment's check passes.
                if(refundReasonChooseFragment.checkInRefundReason()){
                    request.setDdbh(response.getDdbh());
                    RefundReason reason=refundReasonChooseFragment.getChooseReason();
                    // The "其他" choice sends the user's free text instead of the label itself.
                    if("其他".equals(reason.getTtyy())){
                        request.setTtyy(refundReasonChooseFragment.getOtherReason());
                    }else{
                        request.setTtyy(reason.getTtyy());
                    }
                    // The activity is passed along with the request.
                    ApplyRefundReasonLogic.tripCancleApply(TravelApplyRefundActivity.this,request);
                }
            }
        }
    };

    //</editor-fold>
    public void jumpToRefundDetails(){
        CustomDialog dialog = new CustomDialog(this);
        View view = dialog.setCustomView(R.layout.reminder_ticket_dialog);
        dialog.setTitleGone();
        dialog.show();
        // The confirm button is looked up in the custom dialog layout, not in the activity's own
        // views.
        Button send_btn = (Button) view.findViewById(R.id.ticket_to_retire_dialog_sure_btn);
        send_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // MethodInfo brackets the handler's work with enter and end calls, and SensorsData
                // records the click just before the end call.
                MethodInfo.onClickEventEnter(v, TravelApplyRefundActivity.class);
                dialog.dismiss();
                Intent intent = new Intent(TravelApplyRefundActivity.this, TravelRefundOrderDetailsActivity.class);
                // The order number from the loaded detail identifies which refund to show.
                intent.putExtra("ddbh",response.getDdbh());
                startActivity(intent);
                // finish closes this screen, so pressing back from the details does not return to
                // the refund form.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
