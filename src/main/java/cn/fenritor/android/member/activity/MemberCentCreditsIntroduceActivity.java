/*
 * Loads the credit rules text from the server and shows it in a WebView, with an error layout
 * wrapped around the scroll view. initWidget wires the error layout's buttons and starts the first
 * request. requestNet parses the reply into IntegralRuleResponse and then either passes getJfsm to
 * refreshView or switches the error layout to its failure view with getRtp.
 */
package cn.fenritor.android.member.activity;

import android.text.Html;
import android.webkit.WebView;
import android.widget.ScrollView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.IntegralRuleResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.act_member_cent_credits_introduce)
public class MemberCentCreditsIntroduceActivity extends BaseActivity {
    @ViewInject(R.id.act_member_cent_credits_introduce_topview)
    TopView topView;
    @ViewInject(R.id.act_member_cent_credits_introduce_scroolview)
    ScrollView scrollView;
    @ViewInject(R.id.act_member_cent_credits_introduce_webview)
    WebView webView;
    @ViewInject(R.id.act_member_cent_credits_introduce_content_error)
    ContentErrorLayout contentErrorLayout;

    /**
     * 初始化头部
     */
    @Override
    public void initWidget() {
        topView.setTitle("积分说明");
        // The error layout is set up around the scroll view before the first request, so that
        // requestNet can switch between the content and the failure view.
        contentErrorLayout.init(scrollView, 1);
        // The left button retries the same request and the right button closes the screen; both
        // get empty labels here.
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
        new ProgressDialog(this, true, true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).IntegralRule(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                // The success view is shown as soon as any reply arrives. A reply whose isSuccess
                // is false then replaces it with the failure view carrying getRtp.
                contentErrorLayout.setSuccessViewShow();
                IntegralRuleResponse rule = PraseUtils.parseJson(result, IntegralRuleResponse.class);
                if (rule.isSuccess()) {
                    refreshView(rule.getJfsm());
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

    private void refreshView(String message) {
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Html.fromHtml followed by toString drops tags and decodes entities. Escaped markup such
        // as &lt;b&gt; therefore reaches the WebView as a real <b> tag and is rendered, while
        // unescaped tags are stripped to plain text.
        webView.loadData(Html.fromHtml(message).toString(), "text/html", "UTF-8");
    }
}
