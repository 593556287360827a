/*
 * Collects the cardholder's name, ID type, ID number and bank-registered phone for a bank card
 * passed in through the launching intent, then submits a card payment and sends the user to a
 * success or failure screen. onCreateView reads the PayRequest and BankHistory extras and fills
 * the form through initShowValue. onClick checks the form with check_input, copies it into the
 * shared PayRequest and calls PayLogic.createPayment. When the response asks for an SMS code, a
 * dialog sends and checks that code before the payment finishes; otherwise success goes straight
 * to paySuccess and failure to payFailed, both of which navigate from host, which onClick sets
 * first.
 */
package cn.fenritor.android.pay.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.DataCallBack;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VerificationView;
import cn.fenritor.android.framework.lybd.wxapi.B2GEntryActivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.android.pay.activity.PayActivity;
import cn.fenritor.android.pay.activity.PayBaseActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.request.VerifyCodeReceiveRequest;
import cn.fenritor.android.pay.request.VerifyCodeRequest;
import cn.fenritor.android.pay.response.PayResponse;
import cn.fenritor.vip.ui.shgm.R;
import cn.fenritor.vip.ui.shgm.wxapi.WXPayEntryActivity;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

public class PayCashCardFragment extends BaseFragment implements OnClickListener {
    /**
     * Holds the ID type and ID number used when the card history is saved; the type starts as a
     * code from the history and is replaced by a display name when the user picks one in the type
     * dialog.
     */
    private ZJDX zjdx = new ZJDX();
    private PayRequest request;
    private ClearEditText account_name, card_number, phone;
    private TextView bank_name, bank_number, card_type;
    private CustomDialog cartTypeDialog;
    /**
     * Index into OrderLogic.cardName and OrderLogic.cardCode, set from the history's type code at
     * start and from the selection dialog later; onClick reads the code at this index for the
     * request.
     */
    int cardTypePos;
    /**
     * Bank card record from the intent; onCreateView reads it without a null check, so the extra
     * must be present.
     */
    private BankHistory choosed;
    /** The screen the payment was sent from; its answer is handled there even after this fragment left it. */
    private Activity host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The same PayRequest object is filled in by onClick and read again by paySuccess and
        // payFailed for the order number, serial number and the failure bundle.
        request = (PayRequest) getActivity().getIntent().getSerializableExtra("PayRequest");
        choosed = (BankHistory) getActivity().getIntent().getSerializableExtra("BankHistory");
        // Uses the history's ID type when it is not blank, otherwise a fixed default type code.
        zjdx.setZjlx(StringUtils.isNotBlank(choosed.getCkrzjlx()) ? choosed.getCkrzjlx() : "1003401");
        zjdx.setZjhm(choosed.getCkrzjhm());
        View root = inflater.inflate(R.layout.pay_cash_card_fragment, container, false);
        bank_name = (TextView) root.findViewById(R.id.pay_cash_card_fragment_bank_name);
        bank_number = (TextView) root.findViewById(R.id.pay_cash_card_fragment_bank_number);
        account_name = (ClearEditText) root.findViewById(R.id.pay_cash_card_fragment_account_name);
        card_number = (ClearEditText) root.findViewById(R.id.pay_cash_card_fragment_card_number);
        phone = (ClearEditText) root.findViewById(R.id.pay_cash_card_fragment_phone_et);
        SubmitButton submit = (SubmitButton) root.findViewById(R.id.pay_cash_card_fragment_submit);
        RelativeLayout card_type_layout = (RelativeLayout) root.findViewById(R.id.pay_cash_card_fragment_card_type_layout);
        card_type = (TextView) root.findViewById(R.id.pay_cash_card_fragment_card_type);
        card_number.addTextChangedListener(new FormatTextWatcher(card_number, 6, 15));
        phone.addTextChangedListener(new FormatTextWatcher(phone, 3, 8));
        card_type_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        // Runs after every view is found, because it writes into those fields.
        initShowValue();

        return root;
    }

    private void initShowValue() {
        if (choosed != null) {
            SetViewUtils.setView(bank_name, choosed.getYhkmc());
            SetViewUtils.setView(bank_number, PayLogic.formatCardNumberShow(choosed.getYhkh()));
            SetViewUtils.setView(account_name, choosed.getCkrxm());
            SetViewUtils.setView(card_number, choosed.getCkrzjhm());
            SetViewUtils.setView(phone, choosed.getCkrsj());
            // Looks up the position of the current type code in OrderLogic.cardName, so the
            // selection dialog opens with the matching item checked.
            cardTypePos = OrderLogic.getOrderTypPosByCode(OrderLogic.cardName, zjdx.getZjlx());
            SetViewUtils.setView(card_type, zjdx.getZjlx());
        }
    }

    /**
     * 校验支付信息是否正确
     */
    public boolean check_input() {
        // Checks run in order and stop at the first failure, so only one error is shown; for
        // example an empty phone gives the fill-in message rather than the format message, because
        // the blank check comes before CheckColumn.checkPhone.
        if (StringUtils.isBlank(account_name.getText().toString())) {
            B2GEntryActivity.getB2Act().setErrTost("请填写持卡人姓名", false);
            return false;
        }
        if (StringUtils.isBlank(card_number.getText().toString())) {
            B2GEntryActivity.getB2Act().setErrTost("请填写持卡人证件号码", false);
            return false;
        }
        if (StringUtils.isBlank(phone.getText().toString())) {
            B2GEntryActivity.getB2Act().setErrTost("请填写银行预留手机号码", false);
            return false;
        }
        if (!CheckColumn.checkPhone(phone.getTextTrim())) {
            B2GEntryActivity.getB2Act().setErrTost("手机号码格式有误", false);
            return false;
        }
        return true;
    }

    /**
     * 保存银行卡记录并跳转到支付成功页面
     */
    private void paySuccess() {
        // Built from host rather than getActivity, because this runs from network callbacks that
        // are started in onClick.
        Intent intent = new Intent(host, WXPayEntryActivity.class);
        // Saves the card history again with the values currently in the form, so edits made while
        // the SMS dialog was open are also stored.
        PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(), zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
        intent.putExtra("PAY_TYPE", "ALIPAY");
        // A PAY_RESULT of 0 marks success for WXPayEntryActivity; payFailed sends 1 for failure.
        intent.putExtra("PAY_RESULT", 0);
        intent.putExtra("OrderId", request.getOrderNumber());
        host.startActivity(intent);
        // Finishing host removes the payment screen, so Back does not return to a payment that has
        // already been paid.
        host.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_cash_card_fragment_submit:
                // Nothing is sent when validation fails; check_input has already shown the error.
                if (check_input()) {
                    request.setKh(choosed.getYhkh());// 卡号
                    request.setLb(choosed.getKlx());// 卡类别
                    // The ID type code is taken from cardCode at cardTypePos, not from zjdx, so
                    // the request always carries a code even after zjdx has been set to a display
                    // name.
                    request.setZjlx(OrderLogic.cardCode[cardTypePos]);// 证件类型
                    request.setZjhm(card_number.getTextTrim());// 证件号
                    request.setSjh(phone.getTextTrim());

                    // History is saved before the payment is sent, so the entered details are kept
                    // even if the payment fails.
                    PayLogic.saveCardHistory(choosed.chageTo(), choosed.getYhkh(), account_name.getTextTrim(), zjdx.getZjlx(), card_number.getTextTrim(), phone.getTextTrim());
                    // Set here, before the request starts, so paySuccess and payFailed always have
                    // a screen to navigate from when the callback arrives.
                    host = getActivity();
                    // The module and function numbers come from PayCardEditActivity's static
                    // fields, while the SMS calls below use PayBaseActivity's.
                    PayLogic.createPayment(host, PayCardEditActivity.mkbh, PayCardEditActivity.gnbh, request, new DataCallBack() {

                        @Override
                        public void execute(String json) {
                            final PayResponse response = PraseUtils.parseJson(json, PayResponse.class);
                            if (response.isSuccess()) {
                                // Chooses the path by the response's code flag: blank or "0" goes
                                // straight to paySuccess, and any other value, for example "1" or
                                // "2", opens the SMS dialog.
                                if (StringUtils.isNotBlank(response.getXyyzm()) && !"0".equals(response.getXyyzm())) {
                                    final CustomDialog dialog = new CustomDialog(getActivity());
                                    // The dialog cannot be dismissed by Back or an outside tap, so
                                    // it closes only through the close icon or a successful code
                                    // check.
                                    dialog.setCancelable(false);
                                    dialog.showCloseIcon();
                                    View view = dialog.setCustomView(R.layout.yzm_dialog);
                                    final ClearEditText et = (ClearEditText) view.findViewById(R.id.yzm_dialog_et);
                                    VerificationView submit = (VerificationView) view.findViewById(R.id.yzm_dialog_submit);
                                    submit.setPhoneView(et, "", "COMM-0063");
                                    submit.setValidateMethod(new VerificationView.ValidateMethod() {

                                        @Override
                                        public void execute(Context con) {
                                            // A local request that hides the payRequest field; its
                                            // serial number is copied only when the host is a
                                            // PayCardEditActivity and is otherwise left unset.
                                            VerifyCodeReceiveRequest request = new VerifyCodeReceiveRequest();
                                            if (getActivity() instanceof PayCardEditActivity) {
                                                request.setJylsh(((PayCardEditActivity) getActivity()).payRequest.getJylsh());
                                            }
                                            // Asks the server to send the SMS code and toasts
                                            // either a confirmation or the server's rtp message.
                                            new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCodeReceive(request.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh),
                                                    new ProgressDialog.HpptRequestCallBackImpl() {

                                                        @Override
                                                        public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                                                        }

                                                        @Override
                                                        public String onSuccess(String json) {
                                                            BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                                                            if (response.isSuccess()) {
                                                                ToastUtils.Toast_default("短信发送成功，请注意查收");
                                                            } else {
                                                                ToastUtils.Toast_default(response.getRtp());
                                                            }
                                                            return null;
                                                        }
                                                    });
                                        }
                                    });
                                    // The send-code button is shown only when the flag is exactly
                                    // "1"; for other non-"0" values the dialog still opens but the
                                    // user cannot ask for the code again.
                                    SetViewUtils.setVisible(submit, "1".equals(response.getXyyzm()));
                                    // Clicks the send-code button from code once its validate
                                    // method is set, so the first code request goes out when the
                                    // dialog opens.
                                    submit.callOnClick();
                                    dialog.showCloseIcon();
                                    dialog.setMessage("为了保证您的安全支付，支付银行需要您的验证您的信息，请回复银行给您发送的验证短信");
                                    dialog.setRightButton("提  交", new OnClickListener() {

                                        @Override
                                        public void onClick(View clicked) {
                                            // An empty code only shows a prompt and sends no
                                            // request.
                                            if (StringUtils.isNotBlank(et.getText().toString())) {
                                                // A local VerifyCodeRequest carrying the serial
                                                // number, taken the same way as the send request,
                                                // and the trimmed code.
                                                VerifyCodeRequest request = new VerifyCodeRequest();
                                                if (getActivity() instanceof PayCardEditActivity) {
                                                    request.setJylsh(((PayCardEditActivity) getActivity()).payRequest.getJylsh());
                                                }
                                                request.setYzm(et.getTextTrim());
                                                new ProgressDialog(getActivity()).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).verifyCode(request.toXML(), PayBaseActivity.mkbh, PayBaseActivity.gnbh),
                                                        new ProgressDialog.HpptRequestCallBackImpl() {

                                                            @Override
                                                            public void onFailure(HttpException e, String msg, ProgressDialog pd) {
                                                            }

                                                            @Override
                                                            public String onSuccess(String json) {
                                                                BaseResponse response = PraseUtils.parseJson(json, BaseResponse.class);
                                                                // A correct code closes the dialog and finishes the
                                                                // payment; a rejected code goes through payFailed,
                                                                // which may keep the dialog open when only a toast
                                                                // is shown.
                                                                if (response.isSuccess()) {
                                                                    dialog.dismiss();
                                                                    paySuccess();
                                                                } else {
                                                                    payFailed(response);
                                                                }
                                                                return null;
                                                            }
                                                        });
                                            } else {
                                                ToastUtils.Toast_default("请输入安全验证码");
                                            }
                                        }
                                    });
                                    dialog.showDialog();
                                    // The title is set after showDialog has been called.
                                    dialog.setTitle("支付提醒");
                                } else {
                                    paySuccess();
                                }
                            } else {
                                payFailed(response);
                            }
                        }
                    });
                }
                break;
            case R.id.pay_cash_card_fragment_card_type_layout:
                // The type dialog is built once and reused; its list is filled with the
                // cardTypePos value from the first time it is opened.
                if (cartTypeDialog == null) {
                    cartTypeDialog = new CustomDialog(getActivity());
                    cartTypeDialog.setType(CustomDialog.TYPE_FULL);
                    cartTypeDialog.setTitle("选择证件类型");
                    cartTypeDialog.setSingleItems(OrderLogic.cardName, cardTypePos, new OnItemClickListener() {

                        @Override
                        public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                            // Updates the index that onClick uses for the request code, and puts
                            // the display name into zjdx and the label.
                            cardTypePos = position;
                            zjdx.setZjlx(OrderLogic.cardName[position]);
                            SetViewUtils.setView(card_type, OrderLogic.cardName[position]);
                            cartTypeDialog.dismiss();
                        }
                    });
                }
                cartTypeDialog.showDialogBottom();
                break;
        }
    }

    private void payFailed(BaseResponse response) {
        // The error code "PAY_0050" only shows the server message and leaves the user on this
        // screen to try again; every other failure moves to PayActivity with PAY_RESULT 1.
        if ("PAY_0050".equals(response.getErc())) {
            ToastUtils.Toast_default(response.getRtp());
        } else {
            Intent intent = new Intent(host, PayActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("PAY_TYPE", "ALIPAY");
            bundle.putInt("PAY_RESULT", 1);
            bundle.putString("LSH", request.getJylsh());
            bundle.putString("OrderId", request.getOrderNumber());
            // The whole request is passed on with the serial number, order number, failure text
            // and failure code so that PayActivity can show the failure and retry the same order.
            bundle.putSerializable("PayRequest", request);
            bundle.putString("fail_reason", response.getRtp());
            bundle.putString("fail_code", response.getErc());
            // Casts host to PayCardEditActivity to read sceneType, so this branch needs that
            // activity as host; any other host type throws a ClassCastException here.
            bundle.putString("SceneType", ((PayCardEditActivity) host).sceneType);
            intent.putExtras(bundle);
            host.startActivity(intent);
            host.finish();
        }
    }
}
