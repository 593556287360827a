/*
 * Shows a rotating loading dialog and sends HTTP posts whose outcome drives that dialog. When the
 * dialog is enabled and the context is a live Activity, the constructors show it at once, and
 * MemberCentAccountManageActivity gets a different layout variant. Two request styles exist.
 * startNetWork(params, impl) and startNetWorkNoDis post a form built from the query-string params
 * through the application's OkHttp client. The generic startNetWork posts through xUtils and
 * stores a Cancelable that the back-key handlers use. In every success path the callback returns a
 * string: a blank one means success, and a non-blank one is an error message to show. Failures go
 * through progressError, which dismisses the dialog and reports a network message.
 */
package cn.fenritor.android.libary.customview.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.NetWorkUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.index.activity.MemberCentAccountManageActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.google.gson.Gson;
import com.tsy.sdk.myokhttp.response.RawResponseHandler;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProgressDialog extends Dialog {
    public static final String TAG = "ProgressDialog";
    /**
     * These views stay null unless createView actually showed the dialog, so every later use must
     * allow for null.
     */
    TextView showValue, account_layout;
    LinearLayout loading_layout;
    /**
     * Set only by the generic xUtils startNetWork; the back-key handlers cancel nothing for the
     * OkHttp-based requests.
     */
    private Callback.Cancelable cancelable;
    /**
     * Defaults to true; when false the dialog is never shown and result messages are kept hidden.
     */
    private boolean isShwoDialog = true;
    /**
     * The spinner rotation, kept so the dismiss paths can end the infinite animation.
     */
    private ObjectAnimator ob;
    private Context context;

    public ProgressDialog(Context context) {
        super(context, R.style.ProgressDialog);
        this.context = context;
        createView();
    }

    public ProgressDialog(Context context, boolean isShwoDialog) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
    }

    /**
     * With isbackCancleRequest set, a back press cancels the pending xUtils request. Returning
     * false lets the key still reach the dialog's normal back handling.
     */
    public ProgressDialog(Context context, boolean isShwoDialog, boolean isbackCancleRequest) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
        if (context != null && isbackCancleRequest) {
            setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (null != cancelable) {
                            cancelable.cancel();
                        }
                    }
                    return false;
                }
            });
        }
    }

    public boolean isShwoDialog() {
        return isShwoDialog;
    }

    /**
     * Same as above, but a back press can also finish the host Activity; either flag alone
     * installs the key listener.
     */
    public ProgressDialog(Context context, boolean isShwoDialog, boolean isbackCancleRequest, boolean isbackFinishActivity) {
        super(context, R.style.ProgressDialog);
        this.isShwoDialog = isShwoDialog;
        this.context = context;
        createView();
        if (isbackCancleRequest || isbackFinishActivity) {
            setOnKeyListener(new OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (isbackCancleRequest && null != cancelable)
                            cancelable.cancel();
                        if (isbackFinishActivity && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                    return false;
                }
            });
        }
    }

    /**
     * The dialog is shown only for a non-null context that is a non-finishing Activity while
     * isShwoDialog is true. In every other case no views are inflated and the fields above stay
     * null.
     */
    private void createView() {
        if (context != null){
            setCanceledOnTouchOutside(false);
        if (isShwoDialog) {
            Activity activity;
            if ((context instanceof Activity)) {
                activity = (Activity) context;
                if (activity != null && !activity.isFinishing()) {
                    // show() runs before the layout is set, so the window appears first and the
                    // content is attached right after.
                    show();
                    View layout = getLayoutInflater().inflate(R.layout.progress_dialog_layout, null);
                    ImageView img = (ImageView) layout.findViewById(R.id.loading_img);
                    showValue = (TextView) layout.findViewById(R.id.loading_msg);
                    loading_layout = (LinearLayout) layout.findViewById(R.id.loading_layout);
                    account_layout = (TextView) layout.findViewById(R.id.account_loading_layout);
                    // The account screen shows only the account text view; every other screen
                    // shows the spinner layout.
                    if (context instanceof MemberCentAccountManageActivity) {
                        SetViewUtils.setVisible(loading_layout, false);
                        SetViewUtils.setVisible(account_layout, true);
                    } else {
                        SetViewUtils.setVisible(loading_layout, true);
                        SetViewUtils.setVisible(account_layout, false);
                    }
                    startAnimator(img);
                    setContentView(layout);
                }
            }

        }
        }
    }

    @SuppressLint("NewApi")
    private void startAnimator(ImageView img) {

        // One full turn every 2000 ms at constant speed, repeating until ob.end() is called in a
        // dismiss path.
        ob = ObjectAnimator.ofFloat(img, "rotation", 0f, 360f);
        ob.setRepeatCount(ValueAnimator.INFINITE);
        ob.setInterpolator(new LinearInterpolator());
        ob.setDuration(2000);
        ob.start();
    }

    /**
     * Default connect timeout of 60 * 1000 = 60000 ms.
     */
    public void startNetWork(RequestParams params, HpptRequestCallBackImpl hpptRequestCallBackImpl) {
        startNetWork(params, hpptRequestCallBackImpl, 60 * 1000);
    }

    /**
     * The post carries the URI and a form map built from the query-string params. The dialog is
     * the request tag. A null params object is only logged, and no callback fires.
     */
    public void startNetWork(RequestParams params, HpptRequestCallBackImpl hpptRequestCallBackImpl, int timeOut) {
        if (params != null) {
            params.setConnectTimeout(timeOut);
            addSslSocket(params);
            List<KeyValue> kv = params.getQueryStringParams();
            Map<String, String> mapData = new HashMap<>();
            if (kv != null && kv.size() > 0) {
                for (KeyValue k : kv) {
                    // Keys go into a HashMap, so a repeated query key keeps only its last value.
                    mapData.put(k.key, k.getValueStr());
                }
            }
            final RequestParams finalParams = params;
            VeApplication.getInstance()
                    .getMyOkHttp()
                    .post()
                    .url(params.getUri())
                    .tag(this)
                    .params(mapData)
                    .enqueue(
                            new RawResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, String body) {
                                    LogUtils.e("请求参数: " + new Gson().toJson(finalParams));
                                    StringBuilder builder = getRequestBuilder(finalParams);
                                    for (KeyValue k : finalParams.getBodyParams()) {
                                        if (k.key.equals("service")) {
                                            LogUtils.e("请求方法: " + k.getValueStr() + "---调用时间-->" + new Date().getTime());
                                            break;
                                        }
                                    }
                                    LogUtils.e("请求地址：", finalParams.getUri() + "");
                                    LogUtils.show("返回结果", body + "");
                                    // The result is delivered while the host Activity is alive. It
                                    // is also delivered to a finishing Activity when the dialog
                                    // was never meant to show, and always for a non-Activity
                                    // context. A finishing Activity with a visible dialog gets no
                                    // callback.
                                    if ((ProgressDialog.this.context instanceof Activity)) {
                                        Activity activity = (Activity) ProgressDialog.this.context;
                                        if (activity != null && !activity.isFinishing()) {
                                            callBackData(body, hpptRequestCallBackImpl);

                                        }else if(!isShwoDialog){
                                            callBackData(body, hpptRequestCallBackImpl);

                                        }
                                    } else {
                                        callBackData(body, hpptRequestCallBackImpl);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    LogUtils.e("请求异常" + error_msg + "");
                                    Throwable ex = new Throwable();
                                    progressError(ex, hpptRequestCallBackImpl);
                                }

                            }
                    );

        } else {
            LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
        }
    }

    /**
     * The SSL socket factory built from the bundled "server.crt" is attached only when the value
     * stored under PropertiesUtil.COMPID equals "SZMGW".
     */
    private void addSslSocket(RequestParams params) {
        if ("SZMGW".equals(SharedPreferencesUtils.get(PropertiesUtil.COMPID))) {
            params.setSslSocketFactory(NetWorkUtils.getSSLContext(context, "server.crt").getSocketFactory());
        }
    }

    public void startNetWorkNoDis(RequestParams params, HpptRequestNoDisCallBackImpl hpptRequestCallBackImpl) {
        startNetWorkNoDis(params, hpptRequestCallBackImpl, 60 * 1000);
    }

    /**
     * Same flow as startNetWork, but success goes to the NoDis callback, which never dismisses the
     * dialog on a blank result.
     */
    public void startNetWorkNoDis(RequestParams params, HpptRequestNoDisCallBackImpl hpptRequestCallBackImpl, int timeOut) {
        if (params != null) {
            params.setConnectTimeout(timeOut);
            addSslSocket(params);
            List<KeyValue> kv = params.getQueryStringParams();
            Map<String, String> mapData = new HashMap<>();
            if (kv != null && kv.size() > 0) {
                for (KeyValue k : kv) {
                    mapData.put(k.key, k.getValueStr());
                }
            }
            final RequestParams finalParams = params;
            VeApplication.getInstance()
                    .getMyOkHttp()
                    .post()
                    .url(params.getUri())
                    .tag(this)
                    .params(mapData)
                    .enqueue(
                            new RawResponseHandler() {
                                @Override
                                public void onSuccess(int statusCode, String body) {
                                    StringBuilder builder = getRequestBuilder(finalParams);
                                    LogUtils.e(builder.append(body));
                                    if ((ProgressDialog.this.context instanceof Activity)) {
                                        Activity activity = (Activity) ProgressDialog.this.context;
                                        if (activity != null && !activity.isFinishing()) {
                                            callBackData(body, hpptRequestCallBackImpl);

                                        }else if(!isShwoDialog){
                                            callBackData(body, hpptRequestCallBackImpl);

                                        }
                                    } else {
                                        callBackData(body, hpptRequestCallBackImpl);
                                    }
                                }

                                @Override
                                public void onFailure(int statusCode, String error_msg) {
                                    LogUtils.e("请求异常" + error_msg + "");
                                    Throwable ex = new Throwable();
                                    progressError(ex, hpptRequestCallBackImpl);
                                }
                            }
                    );
        } else {
            LogUtils.e("请求对象为null，请检查 RequestForJson 配置");
        }
    }

    @NonNull
    private StringBuilder getRequestBuilder(RequestParams params) {
        StringBuilder builder = new StringBuilder();
        for (KeyValue k : params.getBodyParams()) {
            Log.e(k.key + "=", "" + k.value);
            if ("service".equals(k.key)) {
                String value = k.getValueStr() + ".txt";
            }
            builder.append(k.toString());
        }
        return builder.append(params.getUri());
    }

    /**
     * A non-blank return from onSuccess is treated as an error. It is written into the message
     * view when the view exists, and then onFailure receives it with a null HttpException while
     * the dialog stays open. A null, empty or whitespace-only return stops the spinner and
     * dismisses the dialog if it is showing.
     */
    private void callBackData(String body, HpptRequestCallBackImpl hpptRequestCallBackImpl) {
        String result = hpptRequestCallBackImpl.onSuccess(body);
        if (StringUtils.isNotBlank(result)) {
            // 视图只在对话框显示时才创建
            if (showValue != null) {
                showValue.setText(result);
                if (context instanceof MemberCentAccountManageActivity) {
                    showValue.setVisibility(View.GONE);
                } else {
                    // loading_layout is assigned together with showValue in createView, so it is
                    // non-null whenever this branch runs.
                    loading_layout.setVisibility(View.GONE);
                    // The message becomes visible only for a dialog that was meant to show; hidden
                    // dialogs still forward the text to onFailure.
                    if (isShwoDialog) {
                        showValue.setVisibility(View.VISIBLE);
                    } else {
                        showValue.setVisibility(View.GONE);
                    }
                }
            }
            hpptRequestCallBackImpl.onFailure(null, result, this);
        } else {
            if (this.isShowing()) {
                if (null != ob)
                    ob.end();
                dismiss();
            }
        }
    }

    /**
     * Unlike the other overload, a blank result does nothing here. The dialog stays up until the
     * caller dismisses it through the ProgressDialog handed to onSuccess.
     */
    private void callBackData(String body, HpptRequestNoDisCallBackImpl hpptRequestCallBackImpl) {
        String result = hpptRequestCallBackImpl.onSuccess(this, body);
        if (StringUtils.isNotBlank(result)) {
            // 视图只在对话框显示时才创建
            if (showValue != null) {
                showValue.setText(result);
                if (context instanceof MemberCentAccountManageActivity) {
                    showValue.setVisibility(View.GONE);
                } else {
                    loading_layout.setVisibility(View.GONE);
                    if (isShwoDialog) {
                        showValue.setVisibility(View.VISIBLE);
                    } else {
                        showValue.setVisibility(View.GONE);
                    }
                }
            }
            hpptRequestCallBackImpl.onFailure(null, result, this);
        }
    }

    /**
     * The callback is notified only when the host is a live Activity; a finishing Activity gets
     * nothing. A non-Activity context only has the dialog dismissed. The text reports a generic
     * server error while a network is connected and a no-network message otherwise, always with a
     * null HttpException.
     */
    private void progressError(Throwable error, Object hpptRequestCallBackImpl) {
        if ((context instanceof Activity)) {
            Activity activity = (Activity) context;
            if (activity != null && !activity.isFinishing()) {
                if (this.isShowing()) {
                    if (null != ob)
                        ob.end();
                    dismiss();
                }
                // showValue is null when the dialog was never shown, so it is checked before use.
                if (context instanceof MemberCentAccountManageActivity) {
                    if (showValue != null) {
                        showValue.setVisibility(View.GONE);
                    }
                } else {
                    SetViewUtils.setVisible(loading_layout, false);
                    if (isShwoDialog) {
                        SetViewUtils.setVisible(showValue, true);
                    } else {
                        SetViewUtils.setVisible(showValue, false);
                    }
                }
                // The callback is matched against the three interfaces in turn; an object of any
                // other type gets no failure call.
                if (hpptRequestCallBackImpl instanceof HpptRequestCallBackImpl) {
                    HpptRequestCallBackImpl callBack = (HpptRequestCallBackImpl) hpptRequestCallBackImpl;
                    if (CommonlyLogic.isNetworkConnected(context)) {
                        callBack.onFailure(null, context.getResources().getString(R.string.interneterror), this);
                    } else {
                        callBack.onFailure(null, context.getResources().getString(R.string.no_net), this);
                    }
                } else if (hpptRequestCallBackImpl instanceof HpptRequestNoDisCallBackImpl) {
                    HpptRequestNoDisCallBackImpl callBack = (HpptRequestNoDisCallBackImpl) hpptRequestCallBackImpl;
                    if (CommonlyLogic.isNetworkConnected(context)) {
                        callBack.onFailure(null, context.getResources().getString(R.string.interneterror), this);
                    } else {
                        callBack.onFailure(null, context.getResources().getString(R.string.no_net), this);
                    }
                } else if (hpptRequestCallBackImpl instanceof HpptRequestCallBack) {
                    HpptRequestCallBack callBack = (HpptRequestCallBack) hpptRequestCallBackImpl;
                    if (CommonlyLogic.isNetworkConnected(context)) {
                        callBack.onFailure(null, context.getResources().getString(R.string.interneterror), this);
                    } else {
                        callBack.onFailure(null, context.getResources().getString(R.string.no_net), this);
                    }
                }
            }
        } else {
            dismiss();
        }
    }

    /**
     * Posts through xUtils with no timeout set, keeping the Cancelable for the back-key handlers.
     * The body is parsed into the given type and handed to the callback. A non-blank return is
     * shown as a toast and the dialog is left as it is. Errors go through progressError, while
     * cancellation and completion are only logged.
     */
    public <T> void startNetWork(final RequestParams params, final Class<T> type, final HpptRequestCallBack<T> callBack) {
        long in = System.currentTimeMillis();
        addSslSocket(params);
        cancelable = x.http().post(
                params,

                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        StringBuilder builder = getRequestBuilder(params);
                        LogUtils.e(builder.append(s));
                        T response = PraseUtils.parseJson(s, type);
                        String result = callBack.onSuccess(response, ProgressDialog.this);
                        if (StringUtils.isNotBlank(result)) {
                            ToastUtils.Toast_default(result);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        progressError(throwable, callBack);
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                        LogUtils.e("request--------", "onCancelled");
                    }

                    @Override
                    public void onFinished() {
                        LogUtils.e("request--------", "onFinished");
                    }
                });
    }

    /**
     * The callback for the typed xUtils request: onSuccess returns null or blank on success, or a
     * message to toast.
     */
    public interface HpptRequestCallBack<T> {
        public String onSuccess(T obj, ProgressDialog progressDialog);

        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog);
    }

    /**
     * onSuccess gets the raw body and returns blank to have the dialog dismissed, or a message
     * that is then passed to onFailure.
     */
    public interface HpptRequestCallBackImpl {
        public String onSuccess(String result);

        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog);
    }

    /**
     * Like the interface above, but onSuccess also receives the dialog, and a blank return leaves
     * it open.
     */
    public interface HpptRequestNoDisCallBackImpl {
        public String onSuccess(ProgressDialog progressDialog, String result);

        public void onFailure(HttpException error, String msg, ProgressDialog progressDialog);
    }

}
