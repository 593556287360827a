/*
 * Shows a withdrawal form whose icon and labels depend on a payment type read from the launching
 * intent. `initWidget` must read that type before `initView` runs, because `initView` picks the
 * icon and labels from it. `initView` also creates one shared `PromotDialog` and makes the
 * activity the click listener for the two help icons, the explanation text and the submit button.
 * `onClick` shows fixed help text in that dialog, or runs `checkInput`, which needs a non-blank
 * account and a non-blank authentication name.
 */
package cn.fenritor.android.index.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.member_cent_withdrawals_layout)
public class MemBerCentWithdrawalsActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(R.id.member_cent_per_deposeit_topview)
    private TopView topview;
    @ViewInject(R.id.member_cent_per_deposeit_model_img)
    private ImageView model_img;
    @ViewInject(R.id.member_cent_per_deposeit_model_name)
    private TextView model_name;
    @ViewInject(R.id.member_cent_withdrawals_explain)
    private TextView explain;
    @ViewInject(R.id.member_cent_withdrawals_account_name)
    private TextView account_name;
    @ViewInject(R.id.member_cent_withdrawals_account)
    private ClearEditText account;
    @ViewInject(R.id.member_cent_withdrawals_authentication_promot_img)
    private ImageView authentication_promot;
    @ViewInject(R.id.member_cent_withdrawals_authentication_name)
    private ClearEditText authentication_name;
    @ViewInject(R.id.member_cent_withdrawals_remarks_promot_img)
    private ImageView remarks_promot;
    @ViewInject(R.id.member_cent_withdrawals_remarks)
    private ClearEditText remarks;
    @ViewInject(R.id.member_cent_withdrawals_submit)
    private SubmitButton submit;


    /**
     * A value of 1 selects the first icon and label set; any other value selects the second.
     */
    int paymentType;
    /**
     * One dialog instance is reused for all three help texts. It stays null until `initView`
     * creates it.
     */
    private PromotDialog promotDialog;
    @Override
    public void initWidget() {
        // `initJumpData` must run first: `initView` reads `paymentType` to choose its icon and
        // labels.
        initJumpData();
        initView();
    }
    private void initJumpData() {
        // Falls back to 1 when the "ZFFS" extra is absent. For example, a missing extra gives
        // `pay_z`, while "ZFFS"=2 gives `pay_w` and the second pair of labels.
        paymentType = getIntent().getIntExtra("ZFFS", 1);
    }
    private void initView() {
        topview.setTitle("提现");

        model_img.setImageResource(1 == paymentType?R.mipmap.pay_z:R.mipmap.pay_w);
        SetViewUtils.setView(model_name,1 == paymentType?"支付宝":"微信");
        SetViewUtils.setView(account_name,1 == paymentType?"支付宝帐号":"微信帐号");


        promotDialog = new PromotDialog(this);

        authentication_promot.setOnClickListener(this);
        remarks_promot.setOnClickListener(this);
        explain.setOnClickListener(this);
        submit.setOnClickListener(this);
    }
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This enter call and the end call after the switch bracket every click for tracking. No
        // case returns early, so both calls run for every view id, including ids with no case.
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.member_cent_withdrawals_authentication_promot_img:
                promotDialog.showDialog("提示", "认证姓名为您在支付宝上进行的姓名和身份认证，请认真填写，信息错误可能会导致您的提现失败");
                break;
            case R.id.member_cent_withdrawals_remarks_promot_img:
                promotDialog.showDialog("提示", "备注不能超过100个字。当付款方为企业账户，且转账金额达到（大于等于）50000元，备注不能为空。");
                break;
            case R.id.member_cent_withdrawals_explain:
                // Each line of the explanation is joined with "\n", so the dialog shows one rule
                // per line.
                promotDialog.showDialog("提现说明", "已认证支付宝或者微信提现申请提交后\n"
                        +"提现申请日期为周日到周四  则预计到账时间为次日12：00：00前\n"
                        +"提现申请日期为周五到周六  则预计到账时间为周一12：00：00前\n"
                        +"法定节假日顺延资金未到账的原因：\n"
                        +" 1.双休日非工作日时间申请提现，银行未受理，统一在星期一到账，请星期一及时关注到账信息。\n"
                        +"2.信息填写错误。解决方法：修改正确信息，合作方审核完成后第二个工作日自动打款。\n");
                break;
            case R.id.member_cent_withdrawals_submit:
                // Only validates here: a blank field shows a toast, and nothing else happens on
                // this tap.
                checkInput();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    /**
     * Checks run in order and stop at the first blank field, so at most one toast appears per tap.
     * `getTextTrim` trims the text and `isBlank` also treats null or all-whitespace as blank; for
     * example, "   " in the account field toasts and returns false without checking the name.
     */
    private boolean checkInput() {
        if(StringUtils.isBlank(account.getTextTrim())){
            ToastUtils.Toast_default("请填写支付宝帐号");
            return false;
        }
        if(StringUtils.isBlank(authentication_name.getTextTrim())){
            ToastUtils.Toast_default("请填写认证姓名");
            return false;
        }
        return  true;
    }
}
