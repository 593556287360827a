/*
 * Collects a phone number and SMS verification code for a card payment, copies them into the host
 * activity's shared PayRequest, and submits the payment through PayLogic. It then opens a result
 * screen chosen from the response. onCreateView fills and locks the phone field from the cached
 * login, and binds the code sender to the request's transaction serial. A submit click validates
 * input with checkPhone and calls pay directly, while updatePassowrdByYzm first verifies the code
 * on the server and then calls pay. Each path reads and writes the payRequest held by the
 * PayCardEditActivity host, so the fragment must live inside that activity.
 */
package cn.fenritor.android.pay.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.request.B2CRequest.CheckValidateCodeRequest;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.InputCheck;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.CarAutoPayRequest;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.android.rentcar.activity.RentCarReservedAvtivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Click tracking is done by hand in onClick, which brackets the handler with enter and end calls
 * and a view-click report.
 */
@Instrumented
public class PayYCKFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Phone number used for the SMS code and copied into the request as hysj. It is filled only
     * from a logged-in member and then made non-editable, so without a login nothing fills it and
     * an empty value fails checkPhone.
     */
    ClearEditText phone;
    /**
     * SMS verification code typed by the user, copied into the request as sjyzm.
     */
    ClearEditText yck_yzm;
    int model;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_yck_fragment, container, false);
        phone = (ClearEditText) view.findViewById(R.id.pay_yck_phone);
        VerificationView verificationView = (VerificationView) view.findViewById(R.id.pay_yck_yzm_verification);
        verificationView.stopViewTimer();
        yck_yzm = (ClearEditText) view.findViewById(R.id.pay_yck_yzm);
        SubmitButton submitBt = (SubmitButton) view.findViewById(R.id.pay_yck_submit);
        // Only a logged-in member's phone (sjh) is shown; otherwise the field keeps its inflated
        // content.
        if (CacheLoginMemberInfo.isLogin()) {
            LoginResponse member = CacheLoginMemberInfo.getVipMember();
            SetViewUtils.setView(phone, member.getSjh());
        }
        // These three calls together make the field display-only: no clear icon, no focus and no
        // input.
        phone.setShowClean(false);
        phone.setFocusable(false);
        phone.setEnabled(false);
        // 获取验证码
        verificationView.setPayPhoneView(phone, "", "COMM-0063", ((PayCardEditActivity) getActivity()).payRequest.getJylsh());
        submitBt.setOnClickListener(this);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, PayYCKFragment.class);
        switch (v.getId()) {
            case R.id.pay_yck_submit:
                // Submit proceeds only when checkPhone passes and the host is a
                // PayCardEditActivity. Phone and code are written into the shared request before
                // pay reads it, so this order matters.
                if (checkPhone() && getActivity() instanceof PayCardEditActivity) {
                    ((PayCardEditActivity) getActivity()).payRequest.setHysj(phone.getTextTrim());
                    ((PayCardEditActivity) getActivity()).payRequest.setSjyzm(yck_yzm.getTextTrim());
                    pay(((PayCardEditActivity) getActivity()).payRequest, PayCardEditActivity.yclx);
                }
                break;

        }
        // Tracking runs after the switch for every clicked view, including ids that match no case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    /**
     * 检验手机号码和验证码
     */
    private boolean checkPhone() {
        // Checks run in order and stop at the first failure with a toast: empty phone, phone
        // rejected by InputCheck, then empty code. For example, a valid phone with a blank code
        // shows only the code message. The code is checked for presence only, not for length or
        // format.
        if (StringUtils.isEmpty(phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号不能为空");
            return false;
        }

        if (!InputCheck.checkPhone(phone.getTextTrim())) {
            ToastUtils.Toast_default("输入的手机号有误！");
            return false;
        }
        if (StringUtils.isEmpty(yck_yzm.getTextTrim())) {
            ToastUtils.Toast_default("验证码不能为空");
            return false;
        }
        return true;
    }


    /**
     * 校验短信验证码，通过后发起支付
     */
    public void updatePassowrdByYzm() {
        CheckValidateCodeRequest request = new CheckValidateCodeRequest();
        request.setSjh(phone.getTextTrim());
        request.setYzm(yck_yzm.getTextTrim());
        request.setYwlx("COMM-0063");
        RequestForJson json = new RequestForJson(VeApplication.getAppTravelType());
        // Sends the check behind a progress dialog. onFailure is empty, so a network error
        // produces no message from this class.
        new ProgressDialog(getActivity()).startNetWork(json.checkValidateCode(request.toXML()),
                new ProgressDialog.HpptRequestCallBackImpl() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1, ProgressDialog mDialog) {
                    }

                    @Override
                    public String onSuccess(String json) {
                        BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                        // On success the same copy-then-pay sequence as the submit button runs.
                        // Otherwise the server's rtp text is toasted and nothing is submitted.
                        if (response.isSuccess()) {
                            if (getActivity() instanceof PayCardEditActivity) {
                                ((PayCardEditActivity) getActivity()).payRequest.setHysj(phone.getTextTrim());
                                ((PayCardEditActivity) getActivity()).payRequest.setSjyzm(yck_yzm.getTextTrim());
                                pay(((PayCardEditActivity) getActivity()).payRequest, PayCardEditActivity.yclx);
                            }
                        } else {
                            ToastUtils.Toast_default(response.getRtp());
                        }
                        return null;
                    }
                });

    }

    private void pay(final PayRequest payInfo, final int yclx) {
        // A null request returns with no message and no network call.
        if (payInfo == null) {
            return;
        }
        // Casts the host to PayCardEditActivity for mkbh and gnbh. The callbacks below use the
        // same host captured here, so they still work if the fragment is detached when the
        // response arrives.
        final PayCardEditActivity host = (PayCardEditActivity) getActivity();
        PayLogic.createPayment(host, host.mkbh, host.gnbh, payInfo, new DataCallBack() {

            @Override
            public void execute(String value) {
                PayResponse payResponse = PraseUtils.parseJson(value, PayResponse.class);
                // The outcome is decided in two layers: isSuccess for the call itself, then zfzt
                // for the payment status, where only "1" counts as paid.
                if (payResponse.isSuccess()) {
                    if ("1".equals(payResponse.getZfzt())) {
                        ToastUtils.Toast_default("支付成功!");
                        CarAutoPayRequest req = new CarAutoPayRequest();
                        req.setDdbh(payInfo.getOrderNumber());

                        // Scene type "12" opens the rental-reservation screen with the order
                        // number as OrderID and yclx as TYPE, then asks VeApplication to clean
                        // both activity classes. Any other scene opens PayActivity and finishes
                        // the host.
                        if ("12".equals(host.sceneType)) {
                            Intent intent = new Intent(host, RentCarReservedAvtivity.class);
                            intent.putExtra("OrderID", req.getDdbh());
                            intent.putExtra("TYPE", yclx);
                            host.startActivity(intent);
                            VeApplication.clean_acitivitys(PayCardEditActivity.class);
                            VeApplication.clean_acitivitys(RentCarReservedAvtivity.class);
                        } else {
                            Intent intent = new Intent(host, PayActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("PAY_TYPE", "ALIPAY");
                            // Inside this branch zfzt is already "1", so the expression always
                            // yields 0, the success value.
                            bundle.putInt("PAY_RESULT", "1".equals(payResponse.getZfzt()) ? 0 : 1);
                            bundle.putString("OrderId", payInfo.getOrderNumber());
                            bundle.putSerializable("PayRequest", payInfo);
                            bundle.putString("LSH", payInfo.getJylsh());
                            bundle.putString("SceneType", host.sceneType);
                            intent.putExtras(bundle);
                            host.startActivity(intent);
                            host.finish();
                        }
                    } else {
                        // A call that succeeded but whose zfzt is not "1" is reported as a failed
                        // payment (PAY_RESULT 1), with the server's rtp as fail_reason.
                        Intent intent = new Intent(host, PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("PAY_TYPE", "ALIPAY");
                        bundle.putInt("PAY_RESULT", 1);
                        bundle.putString("LSH", payInfo.getJylsh());
                        bundle.putString("OrderId", payInfo.getOrderNumber());
                        bundle.putSerializable("PayRequest", payInfo);
                        bundle.putString("fail_reason", payResponse.getRtp());
                        bundle.putString("SceneType", host.sceneType);
                        intent.putExtras(bundle);
                        host.startActivity(intent);
                        host.finish();
                    }
                } else {
                    // Error code PAY_0050 only shows its message and leaves the host open with no
                    // navigation. Any other error opens the result screen with both fail_reason
                    // and fail_code.
                    if ("PAY_0050".equals(payResponse.getErc())) {
                        ToastUtils.Toast_default(payResponse.getRtp());

                    } else {
                        Intent intent = new Intent(host, PayActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("PAY_TYPE", "ALIPAY");
                        bundle.putInt("PAY_RESULT", 1);
                        bundle.putString("LSH", payInfo.getJylsh());
                        bundle.putString("OrderId", payInfo.getOrderNumber());
                        bundle.putSerializable("PayRequest", payInfo);
                        bundle.putString("fail_reason", payResponse.getRtp());
                        bundle.putString("fail_code", payResponse.getErc());
                        bundle.putString("SceneType", host.sceneType);
                        intent.putExtras(bundle);
                        host.startActivity(intent);
                        host.finish();
                    }
                }

            }
        });
    }
}
