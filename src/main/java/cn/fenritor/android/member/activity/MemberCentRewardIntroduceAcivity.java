/*
 * Loads the reward description from the server and shows it as styled text in a TextView inside a
 * scroll view, with an error layout wrapped around it. initWidget wires the retry and close
 * buttons and fires the first request. requestNet parses the reply into RewardDescriptionResponse
 * and then passes getJlsm to refreshView or shows the failure view with getRtp.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.RewardDescriptionResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 会员中心奖励说明
 */
@ContentView(R.layout.act_member_cent_reward_introduce)
public class MemberCentRewardIntroduceAcivity extends BaseActivity {

    @ViewInject(R.id.act_member_cent_reward_introduce_topview)
    TopView topView;
    @ViewInject(R.id.act_member_cent_reward_introduce_error_layout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.act_member_cent_reward_introduce_tv)
    TextView reward_introduce_tv;
    @ViewInject(R.id.act_member_cent_reward_introduce_scroolview)
    ScrollView scrollView;

    @Override
    public void initWidget() {
        topView.setTitle("奖励说明");
        contentErrorLayout.init(scrollView, 1);
        // The left button repeats the request and the right button finishes the activity; both are
        // given empty labels.
        contentErrorLayout.setLeftButtonOnclickListener("", null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                requestNet();
            }
        });
        contentErrorLayout.setRightButtonOnclickListener("", null, new ContentErrorLayoutInterface() {

            @Override
            public void doButtonOnclick() {
                finish();
            }
        });
        requestNet();
    }

    private void requestNet() {
        BaseRequest request = new BaseRequest();
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).rewardDescription(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String arg0) {
                RewardDescriptionResponse rule = PraseUtils.parseJson(arg0, RewardDescriptionResponse.class);
                if (rule.isSuccess()) {
                    // The success view is switched on only after isSuccess passes, unlike the
                    // credit rules screen. A refused reply therefore never reveals the content and
                    // goes to the failure view carrying getRtp.
                    contentErrorLayout.setSuccessViewShow();
                    refreshView(rule.getJlsm());
                } else {
                    contentErrorLayout.setFailViewShow(rule.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException arg0, String arg1, ProgressDialog progressDialog) {
            }
        });
    }

    /**
     * Renders HTML as styled text.
     */
    private void refreshView(String message) {
        // Tags such as <b>, <br> and <p> become spans and line breaks on the TextView, and the
        // surrounding scroll view lets long text scroll.
        reward_introduce_tv.setText(Html.fromHtml(message));
    }
}
