/*
 * Serves as the first registration step, with an account field, a yzm field and a
 * VerificationView, and moves on to UpdatePassWordActivity when submit is pressed. onCreateView
 * binds the views and wires the VerificationView. onClick checks the account, copies the trimmed
 * inputs into the shared RegistrationRequest field, and sends that request in the Intent along
 * with a MODEL extra of 1.
 */
package cn.fenritor.android.member.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.activity.UpdatePassWordActivity;
import cn.fenritor.android.member.request.b2c.RegistrationRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

/**
 * 注册第一步 账号信息录入
 */

@Instrumented
public class MemberRegisterFragment extends BaseFragment implements View.OnClickListener {
    private ClearEditText account, yzm;
    private VerificationView yzm_verification;
    private SubmitButton submit;
    /**
     * Created once per fragment and reused on every submit, and each click overwrites its three
     * values before it goes into the Intent.
     */
    private RegistrationRequest regisRequest = new RegistrationRequest();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.member_register_fragment_layout, container, false);
        account = (ClearEditText) view.findViewById(R.id.member_register_fragment_account);
        yzm = (ClearEditText) view.findViewById(R.id.member_register_fragment_yzm);
        yzm_verification = (VerificationView) view.findViewById(R.id.member_register_fragment_yzm_verification);
        submit = (SubmitButton) view.findViewById(R.id.member_register_fragment_submit);
        submit.setOnClickListener(this);
        // Hands the account field to the VerificationView together with an empty string and
        // "COMM-0060", so this call must stay after the findViewById calls that bind both views.
        yzm_verification.setPhoneView(account, "", "COMM-0060");
        return view;
    }

    /**
     * 输入效验
     */
    private boolean checkInput() {
        // Only the account is checked, so a blank yzm field still passes and its trimmed text is
        // sent as it is.
        if (StringUtils.isBlank(account.getTextTrim())) {
            ToastUtils.Toast_default("请输入账号");
            return false;
        }
        return true;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // This enter call and the end call at the bottom bracket all click handling, and an early
        // return inside the switch would skip both the tracking and the end call.
        MethodInfo.onClickEventEnter(v, MemberRegisterFragment.class);
        switch (v.getId()) {
            case R.id.member_register_fragment_submit:                  //注册
                if (checkInput()) {
                    regisRequest.setYhm(account.getTextTrim());
                    // The same trimmed account text is stored both as Yhm and as Sjh.
                    regisRequest.setSjh(account.getTextTrim());
                    regisRequest.setZcyzm(yzm.getTextTrim());
                    Intent intent = new Intent(getActivity(), UpdatePassWordActivity.class);
                    intent.putExtra("RegistrationRequest", regisRequest);
                    // The request and the MODEL value of 1 travel under these string keys, so
                    // renaming either key changes what the started activity receives.
                    intent.putExtra("MODEL", 1);
                    startActivity(intent);
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
