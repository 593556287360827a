/*
 * Shows a travel contract page in an embedded X5 WebView and offers one action whose label decides
 * what a tap does. initWidget reads a contract response and an order-detail response from the
 * launching Intent. It sets up the screen only when both are present. The contract status and
 * flags choose between a confirm button, a pay button, or a prompt with the button hidden.
 * Confirming posts the order's getDdbh() value to the server, returns result code 115 to the
 * caller and closes. Paying hands the order list to WXPayEntryActivity.
 */
package cn.fenritor.android.travel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.travel.entity.TravelOrderInfo;
import cn.fenritor.android.travel.request.ConfirmContractRequest;
import cn.fenritor.android.travel.response.GetContractUrlResponse;
import cn.fenritor.android.travel.response.TravelGetTripOrdersDetailResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.welvilio.agent.android.engine.external.X5WebViewInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.ArrayList;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 合同地址
 */
@ContentView(R.layout.travel_contract_url_activity)
public class TravelContractUrlActivity extends BaseActivity {
    @ViewInject(R.id.travel_contract_url_topview)
    TopView topView;
    @ViewInject(R.id.travel_contract_url_webview)
    WebView webView;
    @ViewInject(R.id.travel_contract_url_submitbutton)
    SubmitButton submitButton;
    @ViewInject(R.id.travel_contract_url_promot_info)
    TextView promot_info;
    /**
     * Contract data from the "GetContractUrlResponse" extra; supplies the status (getHtzt), the
     * flag (getTssm) and the page address (getHtdz).
     */
    private GetContractUrlResponse response;
    /**
     * Order data from the "TravelGetTripOrdersDetailResponse" extra; supplies getKzf, getCllx,
     * getJgzcjh for payment and getDdbh for confirmation.
     */
    private TravelGetTripOrdersDetailResponse ordersDetailResponse;

    @Override
    public void initWidget() {
        topView.setTitle("旅游合同");
        response = (GetContractUrlResponse) getIntent().getSerializableExtra("GetContractUrlResponse");
        ordersDetailResponse = (TravelGetTripOrdersDetailResponse) getIntent().getSerializableExtra("TravelGetTripOrdersDetailResponse");
        // If either extra is missing, nothing below runs. The WebView stays empty and the button
        // gets no click listener.
        if (response != null && ordersDetailResponse != null) {
            // Status "2" shows the confirm button. Status "0" shows either the pay button or the
            // prompt, depending on getTssm() and getKzf(). Any other combination leaves both views
            // at whatever visibility the layout gives them.
            if ("2".equals(response.getHtzt())) {
                SetViewUtils.setVisible(submitButton, true);
                SetViewUtils.setVisible(promot_info, false);
                SetViewUtils.setView(submitButton, "确认合同");
            } else if ("0".equals(response.getHtzt())) {//0-待确认
                if ("WZF".equals(response.getTssm()) && "1".equals(ordersDetailResponse.getKzf())) {//WZF-未支付   KZF=1 可支付  转跳支付
                    SetViewUtils.setVisible(submitButton, true);
                    SetViewUtils.setVisible(promot_info, false);
                    SetViewUtils.setView(submitButton, "支付");
                } else if ("LKBQ".equals(response.getTssm())) {//LKBQ-老客补签 隐藏掉合同操作
                    SetViewUtils.setVisible(submitButton, false);
                    SetViewUtils.setVisible(promot_info, true);
                }
            }
            // The handler reads the button's current text to pick the action. The strings passed
            // to setView above must stay identical to the ones compared here, or a tap does
            // nothing.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View view) {
                    MethodInfo.onClickEventEnter(view, TravelContractUrlActivity.class);
                    if ("确认合同".equals(submitButton.getText())) {
                        // Safe to reach only through this listener, because it is attached inside
                        // the null check and confirmContract reads ordersDetailResponse.
                        confirmContract();
                    } else if ("支付".equals(submitButton.getText())) {
                        Intent intent = new Intent(TravelContractUrlActivity.this, WXPayEntryActivity.class);
                        Bundle bundle = new Bundle();
                        // The bundle always carries SceneType "9". CLLX is added only when the app
                        // travel type is "B2G".
                        bundle.putString("SceneType", "9");
                        if ("B2G".equals(VeApplication.getAppTravelType())) {
                            bundle.putString("CLLX", ordersDetailResponse.getCllx());
                        }
                        // Each entry of getJgzcjh() is converted with changeToOrderInfo() in list
                        // order. If that list is null, an empty list is still sent as
                        // "OrderInfos".
                        ArrayList wxPayOrderInfos = new ArrayList<>();
                        ArrayList<TravelOrderInfo> jgzcjh = ordersDetailResponse.getJgzcjh();
                        if (jgzcjh != null) {
                            for (int i = 0; i < jgzcjh.size(); i++) {
                                wxPayOrderInfos.add(jgzcjh.get(i).changeToOrderInfo());
                            }
                        }
                        bundle.putSerializable("OrderInfos", wxPayOrderInfos);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    MethodInfo.onClickEventEnd();
                }
            });
            // JavaScript and script-opened windows are enabled before the contract page at
            // getHtdz() is loaded.
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);//支持js功能
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持自动打开窗口
            webView.loadUrl(response.getHtdz()); // 加载地址

            // 所有链接都在当前WebView内打开
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Every navigation is reloaded in this same view. Returning true tells the
                    // WebView the load was handled here, so no external browser is opened.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    // This callback and the error callbacks below keep the default WebViewClient
                    // behaviour through super. They also report each event to
                    // X5WebViewInstrumentation.
                    X5WebViewInstrumentation.webViewPageFinished(webView,url);
                    super.onPageFinished(webView, url);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webView, errorCode, description, failingUrl);
                    X5WebViewInstrumentation.onReceivedError(webView,errorCode,description,failingUrl);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    super.onReceivedError(webView, webResourceRequest, webResourceError);
                    X5WebViewInstrumentation.onReceivedError(webView,webResourceRequest,webResourceError);
                }

                @Override
                public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
                    super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                    X5WebViewInstrumentation.onReceivedHttpError(webView,webResourceRequest,webResourceResponse);
                }

                @Override
                public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    super.onReceivedSslError(webView, sslErrorHandler, sslError);
                    X5WebViewInstrumentation.onReceivedSslError(webView,sslErrorHandler,sslError);
                }
            });
        }
    }

    /**
     * Sends a ConfirmContractRequest built from the order's getDdbh() as XML, with a progress
     * dialog shown during the call. The reply is parsed as a GetContractUrlResponse.
     */
    private void confirmContract() {
        ConfirmContractRequest request = new ConfirmContractRequest();
        request.setDdbh(ordersDetailResponse.getDdbh());
        new ProgressDialog(this).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).confirmContract(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                GetContractUrlResponse response = PraseUtils.parseJson(result, GetContractUrlResponse.class);
                if (response.isSuccess()) {
                    // Result code 115 with the original Intent is how the calling screen learns
                    // the contract was confirmed. The activity then closes.
                    setResult(115,getIntent());
                    finish();
                } else {
                    // On a rejected reply the activity stays open and shows getRtp() as a toast.
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException e, String s, ProgressDialog progressDialog) {

            }
        });
    }
}
