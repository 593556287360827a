/*
 * Collects a company registration form (company name, city, contact name, mobile number and SMS
 * code), checks it, and posts it to the server. A click on the submit button runs
 * checkEditContent, which copies each field into its string member. Only when every check passes
 * does doApplyRequest build the request from those members. A successful response opens the
 * success screen and closes this one. Otherwise the server's message, or a default text when it is
 * empty, is shown as a toast.
 */
package cn.fenritor.android.member.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.request.b2g.EstablishmentRegistrationApplyRequest;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.ex.HttpException;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.establishmentregistrationactivity_layout)
public class EstablishmentRegistrationActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = EstablishmentRegistrationActivity.class.getSimpleName();
    @ViewInject(R.id.establishmentregistrationactivity_layout_topview)
    TopView topview;
    @ViewInject(R.id.establishmentregistrationactivity_layout_companynameedit)
    ClearEditText companyname_edit;
    /**
     * Each *_editstring field holds the text captured by the latest checkEditContent call. The
     * fields stay null until a submit attempt reaches them, and they are what doApplyRequest
     * sends.
     */
    private String companyname_editstring; //公司名称
    @ViewInject(R.id.establishmentregistrationactivity_layout_companyloaction_edit)
    ClearEditText companyloaction_edit;
    private String companyloaction_editstring;//所在城市
    @ViewInject(R.id.establishmentregistrationactivity_layout_lxrxm_edit)
    ClearEditText lxrxm_edit;
    private String lxrxm_editstring;//联系人姓名
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactphone_edit)
    ClearEditText contactphone_edit;
    private String contactphone_editstring;//联系人手机
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactyzm_edit)
    ClearEditText contactyzm_edit;
    private String contactyzm_editstring;//验证码
    @ViewInject(R.id.establishmentregistrationactivity_layout_contactyzm_verification)
    VerificationView verification;
    @ViewInject(R.id.establishmentregistrationactivity_layout_submitbutton)
    Button submitbutton;

    @Override
    public void initWidget() {
        initView();
    }

    private void initView() {
        topview.setTitle(getResources().getString(R.string.establishmentregistrationactivity_layout_topveiwtiitle));
        submitbutton.setOnClickListener(this);
        //--------------------------------------------短信验证-----------------------------------------------
		verification.setPhoneView(contactphone_edit, "", "COMM-0062");
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter and end tracking calls bracket the whole handler and run for every click,
        // whatever the view id.
        MethodInfo.onClickEventEnter(v, this);
        switch(v.getId()){
            case R.id.establishmentregistrationactivity_layout_submitbutton:
                // A failed check has already shown its own toast, so nothing else happens here on
                // false.
                if(checkEditContent()){
                    doApplyRequest();
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
    private void doApplyRequest() {
        EstablishmentRegistrationApplyRequest applyrequest = new EstablishmentRegistrationApplyRequest();
        applyrequest.setGsmc(companyname_editstring);
        applyrequest.setSzcs(companyloaction_editstring);
        applyrequest.setSjh(contactphone_editstring);
        applyrequest.setLxr(lxrxm_editstring);
        applyrequest.setYzm(contactyzm_editstring);
        LogUtils.i(TAG, "短信请求 applyrequest-->"+applyrequest);
		// The request is serialized to XML and passed to companyRegister on a "B2G"
		// RequestForJson, and the progress dialog runs the call and delivers the result to the
		// callback below.
		new ProgressDialog(this,true,true).startNetWork(new RequestForJson("B2G").companyRegister(applyrequest.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

            @Override
            public String onSuccess(String result) {
                BaseResponse baseResponse = PraseUtils.parseJson(result, BaseResponse.class);
                LogUtils.i(TAG, "短信获取baseResponse-->"+baseResponse);
                // Only a response that reports success leaves this screen; any other result keeps
                // the form filled so the user can correct it and resubmit.
                if(baseResponse.isSuccess()){
                    toNextActivity();
                }else{
                    String rtp=baseResponse.getRtp();
                    // An empty or null rtp falls back to the default registration error text. For
                    // example, a response with rtp "" shows the string resource, not a blank
                    // toast.
                    ToastUtils.Toast_default(TextUtils.isEmpty(rtp)?getResources().getString(R.string.establishmentregistrationactivity_layout_qyzcerror):rtp);
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg,ProgressDialog pd) {
            }
        });
    }
    private void toNextActivity() {
        // Calling finish after starting the success screen removes the form from the back stack,
        // so Back from the success screen does not return to it.
        startActivity(new Intent(this,EstablishmentRegistrationSuccessActivity.class));
        finish();
    }


    /**
     * Fields are checked in screen order and the method stops at the first failure, so only one
     * toast appears per attempt. Only the phone is trimmed; the others are taken as typed, so a
     * company name of two spaces has length 2 and passes.
     */
    private boolean checkEditContent() {
        companyname_editstring = companyname_edit.getText().toString();
        if(TextUtils.isEmpty(companyname_editstring)){
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_fscontactyzmcompanyname_editstringemptory));
            return false;
        }
        companyloaction_editstring = companyloaction_edit.getText().toString();
        if(TextUtils.isEmpty(companyloaction_editstring)){
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_companyloaction_editemptory));
            return false;
        }
        lxrxm_editstring = lxrxm_edit.getText().toString();
        if(TextUtils.isEmpty(lxrxm_editstring)){
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_lxrxm_editstringemptory));
            return false;
        }
        contactphone_editstring = contactphone_edit.getTextTrim();
        if(TextUtils.isEmpty(contactphone_editstring)){
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_contactphone_editstringemptory));
            return false;
        }else{
            // The format check runs only after the non-empty check. An empty number therefore gets
            // the "empty" message, not the format error.
            if(!CheckColumn.checkPhone(contactphone_editstring)){
                ToastUtils.Toast_default(getResources().getString(R.string.checkphone_error));
                return false;
            }
        }
        // The code is only checked for presence here; whether it matches the sent SMS is left to
        // the server response.
        contactyzm_editstring = contactyzm_edit.getText().toString();
        if(TextUtils.isEmpty(contactyzm_editstring)){
            ToastUtils.Toast_default(getResources().getString(R.string.establishmentregistrationactivity_layout_contactyzm_editstringemptory));
            return false;
        }
        return true;
    }
}
