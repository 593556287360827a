/*
 * Shows the user's credits through an embedded MemberCentMyCreditsFragment and offers the credit
 * rules in a dialog from the top bar's right button. getIntegralRule fetches the rules text on the
 * first tap and caches it in creditsMessage, so later taps show the same PromotDialog without a
 * network call.
 */
package cn.fenritor.android.member.activity;

import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.dialog.PromotDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.fragment.MemberCentMyCreditsFragment;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_member_cent_my_credits)
public class MemberCentMyCreditsActivity extends BaseActivity {
    @ViewInject(R.id.act_member_cent_my_credits_topview)
    TopView topView;
    @ViewInject(R.id.act_member_cent_my_credits_credits_layout)
    LinearLayout credits_layout;

    MemberCentMyCreditsFragment myCreditsFragment;
    /**
     * Created lazily on the first right-button tap and reused afterwards; getIntegralRule relies
     * on that tap having created it before the request is sent.
     */
    private PromotDialog promotDialog;
    /**
     * Stays null until a successful rules reply, so a failed or blank reply makes the next tap
     * request again.
     */
    private String creditsMessage;

    /**
     * 初始化头部
     */
    @Override
    public void initWidget() {
        refreshTopview();
        initBindFragment();
    }

    private void refreshTopview() {
        topView.setTitle("我的积分");
        // 设置 右面按钮
        topView.setRightButtontext("积分说明");
        topView.setDobutton(new TopView.Dobutton() {

            @Override
            public void execute() {
                if (null == promotDialog) {
                    promotDialog = new PromotDialog(MemberCentMyCreditsActivity.this);
                }
                if (StringUtils.isNotBlank(creditsMessage)) {
                    promotDialog.showDialog("积分说明", creditsMessage);
                } else {
                    getIntegralRule();
                }
            }
        });
    }

    private void initBindFragment() {
        myCreditsFragment = new MemberCentMyCreditsFragment();
        // The fragment replaces whatever sits in the credits_layout container, so calling this
        // twice leaves one fragment there rather than two.
        getSupportFragmentManager().beginTransaction().replace(R.id.act_member_cent_my_credits_credits_layout, myCreditsFragment).commit();
    }

    private void getIntegralRule() {
        BaseRequest request = new BaseRequest();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                IntegralRuleResponse rule = PraseUtils.parseJson(result, IntegralRuleResponse.class);
                if (rule.isSuccess()) {
                    // The reply is stored before the dialog is shown, so the next tap uses the
                    // cache. A blank getJfsm is shown once, but because it fails the isNotBlank
                    // check it is fetched again on the next tap.
                    creditsMessage = rule.getJfsm();
                    promotDialog.showDialog("积分说明", creditsMessage);
                } else {
                    // On a refused reply only a toast with getRtp appears, and no dialog opens.
                    ToastUtils.Toast_default(rule.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
            }
        });
    }
}
