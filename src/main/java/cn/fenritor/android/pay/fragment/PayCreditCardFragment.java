/*
 * Collects credit-card holder details for a saved bank card and submits a card payment built on
 * the PayRequest handed to the host screen. onCreateView reads the PayRequest and BankHistory
 * intent extras and pre-fills the form. Submitting in onClick validates the form, copies the
 * fields into the shared request and saves the card history. It may then add a fingerprint or SMS
 * step through ZhiwenYzLogic before goToPay posts the payment. A reply that asks for a bank SMS
 * code opens a code dialog whose verify call finishes the flow. paySuccess reports the outcome to
 * PayActivity through host, which goToPay sets, so paySuccess must only run after goToPay.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.wheel.TimePickerView;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.member.logic.ZhiwenYzLogic;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.android.pay.request.VerifyCodeRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Registered as the click listener for the submit button, the expiry label and the card-type row.
 * Each click is wrapped by MethodInfo enter/end calls and Sensors tracking.
 */
@Instrumented
public class PayCreditCardFragment extends BaseFragment implements View.OnClickListener {

    private ClearEditText account_name,//持卡人姓名
            card_number,//持卡人证件号码
            ccv,//信用卡背面三位数
            phone;//手机号
    private TextView bank_number,//信用卡号
            bank_name,//银行卡名称
            yxq;//有效期
    private TextView card_type;
    /**
     * Index into OrderLogic's card-type tables. initShowValue sets it from zjdx's type code, and
     * submit reads it back through OrderLogic.cardCode to fill the request's ID type.
     */
    int cardTypePos;
    private CustomDialog cartTypeDialog;
    TimePickerView dialog;
    private RelativeLayout type_layout;
    /**
     * Saved card passed in by the launching screen. It supplies the pre-filled values and the card
     * number and type used whenever card history is saved.
     */
    private BankHistory choosed;

    /**
     * Shared payment request from the intent. The expiry picker and submit write into it, and
     * goToPay sends it as it stands.
     */
    private PayRequest request;
    /**
     * Holds the holder's ID type and number from the saved card. It is the type source for the
     * history saves.
     */
    private ZJDX zjdx = new ZJDX();
    /** The screen the payment was sent from; its answer is handled there even after this fragment left it. */
    private PayCardEditActivity host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pay_credit_card_fragment, container, false);
        // Both extras must be put on the host activity's intent under these keys before this
        // fragment is created.
        request = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
        choosed = (BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
        // The card's own ID type is used when present. A blank type falls back to the fixed code,
        // which then decides both the shown type label and cardTypePos.
        zjdx.setZjlx(StringUtils.isNotBlank(choosed.getCkrzjlx()) ? choosed.getCkrzjlx() : "1003401");
        zjdx.setZjhm(choosed.getCkrzjhm());

        account_name = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_account_name);
        card_number = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_card_number);
        bank_name = (TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_name);
        bank_number = (TextView) view.findViewById(R.id.pay_credit_card_fragment_bank_number);
        ccv = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_ccv);
        yxq = (TextView) view.findViewById(R.id.pay_credit_card_fragment_yxq);
        phone = (ClearEditText) view.findViewById(R.id.pay_credit_card_fragment_phone_et);
        SubmitButton submit = (SubmitButton) view.findViewById(R.id.pay_credit_card_fragment_submit);
        type_layout = (RelativeLayout) view.findViewById(R.id.pay_credit_card_fragment_card_type_layout);
        card_type = (TextView) view.findViewById(R.id.pay_credit_card_fragment_card_type);

        // The formatting watchers are attached before initShowValue fills the fields, so the
        // pre-filled card and phone values are set with the watchers already in place.
        card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
        phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
        initShowValue();

        submit.setOnClickListener(this);
        yxq.setOnClickListener(this);
        type_layout.setOnClickListener(this);
        return view;
    }


    private void initShowValue() {
        if(choosed!=null){
            SetViewUtils.setView(bank_name,choosed.getYhkmc());
            // The card number is formatted only for display. The request sent to the server keeps
            // the number it already carries.
            SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(choosed.getYhkh()));
            SetViewUtils.setView(account_name, choosed.getCkrxm());
            SetViewUtils.setView(card_number, choosed.getCkrzjhm());
            SetViewUtils.setView(phone, choosed.getCkrsj());
            // The position is looked up from the same code that is shown, so on submit
            // OrderLogic.cardCode at this position gives back the matching code.
            cardTypePos = OrderLogic.getOrderTypPosByCode(OrderLogic.cardName, zjdx.getZjlx());
            SetViewUtils.setView(card_type, OrderLogic.getCardNameByCode(zjdx.getZjlx()));
        }

    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, PayCreditCardFragment.class);
        switch (view.getId()) {
            case R.id.pay_credit_card_fragment_card_type_layout:
                break;
            case R.id.pay_credit_card_fragment_yxq:
                SetViewUtils.showDateChooseDialog(getActivity(), TimePickerView.Type.YEAR_MONTH, "选择有效期","", 20, false, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(String year, String month, String day, String hour, String min) {
                        // The request stores the expiry as "year/month" while the label shows
                        // month and year in local form. checkInput only tests the label, so
                        // picking a date is what fills both.
                        request.setYxq(year + "/" + month);
                        SetViewUtils.setView(yxq,month+"月/"+year+"年");
                    }
                });
                break;
            case R.id.pay_credit_card_fragment_submit:
                // Nothing is written to the request unless every field passes checkInput. A failed
                // check leaves a toast and stops here.
                if (checkInput()) {
                    request.setCvv(ccv.getTextTrim());
                    request.setXm(account_name.getTextTrim());
                    request.setZjlx(OrderLogic.cardCode[cardTypePos]);
                    request.setZjhm(card_number.getTextTrim());
                    request.setSjh(phone.getTextTrim());

                    //保存信用卡信息
                    PayLogic.saveCardHistory(choosed.chageTo(),choosed.getYhkh(),account_name.getTextTrim(),zjdx.getZjlx(),card_number.getTextTrim(),phone.getTextTrim());

                    ArrayList<PayWay> zffslist = request.getZffslist();
                    // An extra verification step is considered only when the request lists more
                    // than one pay way. With the B2G travel type and the cached flag equal to "0",
                    // it is skipped and payment goes straight out.
                    if (zffslist !=null&&zffslist.size() > 1) {
                        String needmeeeagevialdpay = CacheB2GData.getNeedmeeeagevialdpay();
                        if ("B2G".equals(apptraveltype) && "0".equals(needmeeeagevialdpay)) {
                            goToPay();
                        } else {
                            // The callback either proceeds on a successful fingerprint result or,
                            // for the SMS route, attaches the member's phone and the entered code
                            // before paying. A false fingerprint result does nothing.
                            ZhiwenYzLogic.getInstance().openZhiWenpay(request.getJylsh(), getActivity(), new ZhiwenYzLogic.ZhiwenPayInter() {

                                @Override
                                public void pay(boolean result) {
                                    if (result) {
                                        goToPay();
                                    }
                                }

                                @Override
                                public void excutYzm(String yzhm) {

                                    // A member without a phone number sends an empty string rather
                                    // than null.
                                    request.setHysj(CacheLoginMemberInfo.getVipMember().getSjh() != null ? CacheLoginMemberInfo.getVipMember().getSjh() : "");
                                    request.setSjyzm(yzhm);
                                    goToPay();
                                }
                            });
                        }
                    } else {
                        goToPay();
                    }
                }
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    private void goToPay() {
        // host is kept for paySuccess, which builds its Intent from it and finishes it. The cast
        // requires the fragment to sit in a PayCardEditActivity.
        host = (PayCardEditActivity) getActivity();
        PayLogic.createPayment(host, host.mkbh, host.gnbh, request, new DataCallBack() {
            @SuppressLint("NewApi")
            @Override
            public void execute(String heHtmlContext) {
                // The outcome is chosen from the reply. A failed reply reports result 1. A
                // successful reply whose Xyyzm is non-blank and not "0" opens the SMS dialog. Any
                // other success reports 1 when Zfzt is "3" and 0 otherwise.
                PayResponse response = PraseUtils.parseJson(heHtmlContext, PayResponse.class);
                if(response.isSuccess()) {
                    // Example: Xyyzm "1" opens the dialog with the resend button visible, while a
                    // value such as "2" opens it with the button hidden.
                    if(StringUtils.isNotBlank(response.getXyyzm())&&!"0".equals(response.getXyyzm())){
                        // The dialog cannot be cancelled by back or outside touch, so it closes
                        // only through its close icon or a verified code.
                        CustomDialog dialog = new CustomDialog(getActivity());
                        dialog.setCancelable(false);
                        dialog.showCloseIcon();
                        View view  = dialog.setCustomView(R.layout.yzm_dialog);
                        final ClearEditText et = (ClearEditText)view.findViewById(R.id.yzm_dialog_et);
                        VerificationView getYzmBtn = (VerificationView) view.findViewById(R.id.yzm_dialog_submit);
                        getYzmBtn.setPhoneView(et, "", "");
                        getYzmBtn.setValidateMethod(new VerificationView.ValidateMethod() {
                            @Override
                            public void execute(Context context) {
                                // The serial number comes from the host activity's payRequest, and
                                // only when the host is a PayCardEditActivity. Otherwise the
                                // request goes out without one.
                                VerifyCodeReceiveRequest verifyCodeReceiveRequest = new VerifyCodeReceiveRequest();
                                if(getActivity() instanceof PayCardEditActivity){
                                    verifyCodeReceiveRequest.setJylsh(((PayCardEditActivity)getActivity()).payRequest.getJylsh());
                                }
                                // Asks the server to resend the bank SMS, using the static
                                // PayBaseActivity mkbh and gnbh. The server's answer only produces
                                // a toast.
                                new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCodeReceive(verifyCodeReceiveRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh),new ProgressDialog.HpptRequestCallBackImpl() {

                                    @Override
                                    public String onSuccess(String response) {
                                        BaseResponse baseResponse = PraseUtils.parseJson(response, BaseResponse.class);
                                        if (baseResponse.isSuccess()) {
                                            ToastUtils.Toast_default("短信发送成功，请注意查收");
                                        } else {
                                            ToastUtils.Toast_default(baseResponse.getRtp());
                                        }
                                        return null;
                                    }

                                    @Override
                                    public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {

                                    }

                                });
                            }
                        });
                        // The resend button is shown only when Xyyzm is "1". callOnClick then
                        // fires its click handling once right away, whatever its visibility.
                        SetViewUtils.setVisible(getYzmBtn, "1".equals(response.getXyyzm()));
                        getYzmBtn.callOnClick();

                        dialog.showCloseIcon();
                        dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
                        dialog.setRightButton("提  交", new View.OnClickListener() {
                            @Override
                            @SensorsDataInstrumented
                            public void onClick(View view) {
                                MethodInfo.onClickEventEnter(view, PayCreditCardFragment.class);
                                // An empty code gives a toast and sends nothing. Otherwise the
                                // code and serial number go to the verify endpoint.
                                if(StringUtils.isNotBlank(et.getText().toString())){
                                    VerifyCodeRequest verifyCodeRequest = new VerifyCodeRequest();
                                    if(getActivity() instanceof PayCardEditActivity){
                                        verifyCodeRequest.setJylsh(((PayCardEditActivity)getActivity()).payRequest.getJylsh());
                                    }
                                    verifyCodeRequest.setYzm(et.getText().toString());
                                    new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCode(verifyCodeRequest.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh), new ProgressDialog.HpptRequestCallBackImpl() {

                                        @Override
                                        public String onSuccess(String response) {
                                            BaseResponse baseResponse = PraseUtils.parseJson(response, BaseResponse.class);
                                            if (baseResponse.isSuccess()) {
                                                // A verified code closes the dialog and reports
                                                // result 0, passing the verify reply so its error
                                                // code and text go to PayActivity.
                                                dialog.dismiss();
                                                paySuccess(0,baseResponse);
                                            } else {
                                                ToastUtils.Toast_default(baseResponse.getRtp());
                                            }
                                            return null;
                                        }

                                        @Override
                                        public void onFailure(HttpException e, String msg, ProgressDialog progressDialog) {

                                        }

                                    });
                                }else{
                                    ToastUtils.Toast_default("请输入安全验证码");
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                MethodInfo.onClickEventEnd();
                            }
                        });
                        dialog.showDialog();
                        dialog.setTitle("支付提醒");
                    }else{
                        // Example: success with Xyyzm "0" and Zfzt "3" reports result 1, and with
                        // Zfzt "2" it reports 0.
                        paySuccess("3".equals(response.getZfzt()) ? 1 : 0,response);
                    }
                }else{
                    // A failed reply reports result 1 and forwards its error fields.
                    paySuccess( 1,response);
                }
            }
        });
    }

    /**
     * The fields are tested in order and the first blank one stops the check with its own toast.
     * Only blankness is tested, and the expiry is judged by its label text.
     */
    private boolean checkInput() {
        if (StringUtils.isBlank(account_name.getText().toString())) {
            ToastUtils.Toast_default("请填写持卡人姓名");
            return false;
        } else if (StringUtils.isBlank(card_number.getText().toString())) {
            ToastUtils.Toast_default("请填写持卡人身份证号码");
            return false;
        } else if (StringUtils.isBlank(ccv.getText().toString())) {
            ToastUtils.Toast_default("请填写信用卡卡号的三位数");
            return false;
        } else if (StringUtils.isBlank(yxq.getText().toString())) {
            ToastUtils.Toast_default("请选择验证码");
            return false;
        } else if (StringUtils.isBlank(phone.getText().toString())) {
            ToastUtils.Toast_default("请填写持卡人手机");
            return false;
        }
        return true;
    }


    /**
     * Runs for both outcomes, with result 0 or 1. It saves the card history again and hands
     * result, order number, scene and the reply's error fields to PayActivity, then closes host.
     */
    private void paySuccess(int result, BaseResponse response){
        PayLogic.saveCardHistory(choosed.chageTo(),choosed.getYhkh(),account_name.getTextTrim(),zjdx.getZjlx(),card_number.getTextTrim(),phone.getTextTrim());
        Intent intent = new Intent(host, PayActivity.class);
        Bundle bundle = new Bundle();
        // The pay type extra is always "ALIPAY". isYHKPay marks this as a bank-card payment for
        // the receiving screen.
        bundle.putString("PAY_TYPE", "ALIPAY");
        bundle.putInt("PAY_RESULT", result);
        // The order id is read from the same request that was sent.
        bundle.putString("OrderId", request.getOrderNumber());
        bundle.putString("SceneType", host.sceneType);
        bundle.putString("fail_code", response.getErc());
        bundle.putString("fail_reason", response.getRtp());
        bundle.putBoolean("isYHKPay", true);
        intent.putExtras(bundle);
        host.startActivity(intent);
        host.finish();
    }
}
