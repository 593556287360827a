/*
 * Collects a bank card number for a payment, checks its length and hands it on to
 * PayCardEditActivity. The model field (1 or otherwise) picks the length limits, the card-type
 * code sent to the server and which bank list is used. The submit button checks the input, asks
 * the server about the card number, records the returned zffsid on the PayRequest and fills a
 * BankHistory before opening the edit screen. The supported-bank list and the saved-card list both
 * open BankListActivity under JUMP_HISTORY, and any card picked there replaces history and the
 * number in the input.
 */
package cn.fenritor.android.pay.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.BankHistory;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.FormatTextWatcher;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDbUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.pay.activity.BankListActivity;
import cn.fenritor.android.pay.activity.PayCardEditActivity;
import cn.fenritor.android.pay.entity.PayBankBean;
import cn.fenritor.android.pay.entity.alipay.PayWay;
import cn.fenritor.android.pay.logic.PayLogic;
import cn.fenritor.android.pay.request.PayRequest;
import cn.fenritor.android.pay.response.QueryBankOfCardNoResponse;
import cn.fenritor.android.pay.response.QuerySupportBankResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;
import org.xutils.x;

/**
 * The fields are set only by the three-argument constructor; the empty one leaves model at 0,
 * which every check here treats the same as any value other than 1.
 */
@SuppressLint("ValidFragment")
@Instrumented
public class PayCardNumberFragment extends BaseFragment implements View.OnClickListener {

    // 1借记卡2信用卡
    int model;
    PayRequest payRequest;

    private CustomDialog bankDialog;
    private ClearEditText card;
    private SubmitButton submit;
    private TextView banklist_tv;
    private RelativeLayout history_layout;
    private String zfid;

    public PayCardNumberFragment() {
    }

    public PayCardNumberFragment(int model, PayRequest payRequest, String zfid) {
        this.model = model;
        this.payRequest = payRequest;
        this.zfid = zfid;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is only built and titled here; the list screen used in this class is
        // BankListActivity.
        bankDialog = new CustomDialog(getActivity());
        bankDialog.setTitle("支持银行");
        bankDialog.setType(CustomDialog.TYPE_FULL);
        View view = inflater.inflate(R.layout.pay_card_number_fragment, container, false);
        history_layout = (RelativeLayout) view.findViewById(R.id.pay_card_number_fragment_history_layout);
        card = (ClearEditText) view.findViewById(R.id.pay_card_number_fragment_card);
        submit = (SubmitButton) view.findViewById(R.id.pay_card_number_fragment_submit);
        banklist_tv = (TextView) view.findViewById(R.id.pay_card_number_fragment_banklist);
        history_layout.setOnClickListener(this);
        submit.setOnClickListener(this);
        banklist_tv.setOnClickListener(this);
        // For model 1 the limit is 23 characters, room for 19 digits plus 4 separators; checkInput
        // strips spaces before counting digits.
        if (1 == model) {
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(19 + 4)});
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19));
        } else {
            // Otherwise the limit is 26 characters, room for 21 digits plus 5 separators, with one
            // more break position (24) given to the watcher.
            card.setFilters(new InputFilter[]{new InputFilter.LengthFilter(21 + 5)});
            card.addTextChangedListener(new FormatTextWatcher(card, 4, 9, 14, 19, 24));
        }
        return view;
    }

    /**
     * 校验表单
     */
    private boolean checkInput(boolean toast) {
        boolean bl = true;
        if (StringUtils.isBlank(card.getText().toString())) {
            bl = false;
            if (toast) {
                ToastUtils.Toast_default("请输入银行卡号");
            }
            return bl;
        }
        String num = card.getText().toString().replace(" ", "");
        //借记卡：15—19位  信用卡：15—21位
        if(1== model){
            if(num.length()>=15&&num.length()<=19){

            }else{
                bl = false;
                if (toast) {
                    ToastUtils.Toast_default("卡号长度为15-19位");
                }
                return bl;
            }
        }else{
            if(num.length()>=15&&num.length()<=21){

            }else{
                bl = false;
                if (toast) {
                    ToastUtils.Toast_default("卡号长度为15-21位");
                }
                return bl;
            }
        }
        return bl;
    }

    /** 历史银行卡 */
    BankHistory history;
    /**
     * One request code serves both the saved-card list and the supported-bank list, so
     * onActivityResult handles both results the same way.
     */
    private final int JUMP_HISTORY = 100;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The enter call here pairs with the end call at the bottom, so every branch passes
        // through both.
        MethodInfo.onClickEventEnter(v, PayCardNumberFragment.class);
        switch (v.getId()) {
            case R.id.pay_card_number_fragment_banklist:
                // The bank list is fetched only while banks is null or empty; after a fetch that
                // returned banks, later taps reuse the stored list.
                if(null==banks||banks.isEmpty()){
                    getBanks();
                }else{
                    jumpToCanBanks();
                }
                break;
            case R.id.pay_card_number_fragment_history_layout:
                Intent intent = new Intent(getActivity(), BankListActivity.class);
                // Saved cards are filtered with the same type code that model selects elsewhere,
                // and the current history is sent as "CHOOLSED" so the list can show it.
                List<BankHistory> list = VeDbUtils.searchBankByType(1== model?"1007501":"1007503");
                intent.putExtra("type", 2);
                intent.putExtra("BANKS", (ArrayList<BankHistory>) list);
                intent.putExtra("CHOOLSED", this.history);
                this.startActivityForResult(intent, JUMP_HISTORY);
                break;
            case R.id.pay_card_number_fragment_submit:
                if (checkInput(true)) {
                    // The server check runs only after local validation passes; its success path
                    // fills history and then calls goNest.
                    PayLogic.queryBankOfCardNo(getActivity(), card.getTextTrim(), payRequest.getJylsh(), new ProgressDialog.HpptRequestCallBackImpl() {
                        @Override
                        public String onSuccess(String result) {
                            QueryBankOfCardNoResponse response = PraseUtils.parseJson(result, QueryBankOfCardNoResponse.class);
                            if (response.isSuccess()) {
                                // With no PayWay yet, a list holding one new PayWay with the
                                // returned zffsid is created; otherwise only the last entry's
                                // zffsid is overwritten.
                                ArrayList<PayWay> zffslist = payRequest.getZffslist();
                                if (zffslist == null || zffslist.isEmpty()) {
                                    PayWay pw = new PayWay();
                                    pw.setZffsid(response.getZffsid());
                                    zffslist = new ArrayList<>();
                                    zffslist.add(pw);
                                    payRequest.setZffslist(zffslist);
                                } else {
                                    zffslist.get(zffslist.size() - 1).setZffsid(response.getZffsid());
                                }
                                // When no saved card was picked, a new BankHistory is filled from
                                // cached contact 0, if there is one, including its ID number and
                                // type when getShowZjdx returns a document.
                                if (history == null) {
                                    history = new BankHistory();
                                    Contact contact = CacheData.getVipContact(0);
                                    if (contact != null) {
                                        history.setCkrxm(contact.getName());
                                        history.setCkrsj(contact.getPhone());
                                        ZJDX idDocument = OrderLogic.getShowZjdx(contact.getZjjh());
                                        if (idDocument != null) {
                                            history.setCkrzjhm(idDocument.getZjhm());
                                            history.setCkrzjlx(OrderLogic.getCardNameByCode(idDocument.getZjlx()));
                                        }
                                    }
                                }
                                // Type code, bank id and bank name are set even on a history
                                // picked from the list, so the server's answer for the typed
                                // number wins.
                                history.setKlx(1== model?"1007501":"1007503");
                                history.setYhkid(response.getYhbm());
                                history.setYhkmc(response.getYhmc());
                                goNest(true);
                            } else {
                                ToastUtils.Toast_default(response.getRtp());
                            }
                            return null;
                        }

                        @Override
                        public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

                        }
                    });
                }
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    ArrayList<PayBankBean> banks;

    /**
     * Opens the list in type 1 with the supported banks; the pick comes back through
     * onActivityResult under JUMP_HISTORY.
     */
    private void jumpToCanBanks() {
        Intent intent = new Intent(getActivity(), BankListActivity.class);
        intent.putExtra("type", 1);
        intent.putExtra("BANKS", banks);
        this.startActivityForResult(intent, JUMP_HISTORY);
    }

    /**
     * Requests the supported banks for the card type and zfid, keeping jjkjh for model 1 and xykjh
     * otherwise. The list opens only when the result is non-empty; an empty or null result leaves
     * banks unusable, so the next tap asks the server again.
     */
    private void getBanks() {
        PayLogic.getPayBanks(getActivity(), 1 == model ? "1007501" : "1007503", zfid, new ProgressDialog.HpptRequestCallBackImpl() {
            @Override
            public String onSuccess(String result) {
                QuerySupportBankResponse response = PraseUtils.parseJson(result, QuerySupportBankResponse.class);
                if (response.isSuccess()) {
                    if (1 == model) {
                        banks = response.getJjkjh();
                    } else {
                        banks = response.getXykjh();
                    }
                    if (banks != null && !banks.isEmpty()) {
                        jumpToCanBanks();
                    }
                } else {
                    ToastUtils.Toast_default(response.getRtp());
                }
                return null;
            }

            @Override
            public void onFailure(HttpException error, String msg, ProgressDialog dialog) {

            }
        });
    }

    /**
     * Re-runs checkInput before copying data, and needs history to be non-null, which the submit
     * callback ensures before calling. The card number goes into both payRequest.kh and
     * history.yhkh, and payRequest.lb comes from the bean made by history.chageTo().
     */
    private void goNest(boolean toast) {
        if (checkInput(toast)) {
            payRequest.setKh(card.getTextTrim());
            PayBankBean paybank = history.chageTo();
            payRequest.setLb(paybank.getYhklx());
            history.setYhkh(card.getTextTrim());
            Intent intent = new Intent(getActivity(), PayCardEditActivity.class);
            intent.putExtra("MODEL", model);
            intent.putExtra("PayRequest", payRequest);
            intent.putExtra("BankHistory", history);
            startActivity(intent);
        }
    }

    /**
     * The result code is not checked: any non-null data under JUMP_HISTORY replaces history with
     * the returned "CHOOLSED" object and writes its yhkh into the card input.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A closed list with no result data leaves the current history and input unchanged.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case JUMP_HISTORY:
                history = (BankHistory) data.getSerializableExtra("CHOOLSED");
                SetViewUtils.setView(card, history.getYhkh());
                break;
            default:
                break;
        }

    }

    /**
     * Builds a white list without dividers for the given banks. The row at index shows the check
     * image and every other row hides it; the listener is attached only when one is given.
     */
    public ListView returnListView(ArrayList<PayBankBean> List, final int index, AdapterView.OnItemClickListener listener) {
        ListViewForScrollView listview = new ListViewForScrollView(getContext());
        listview.setSelector(R.drawable.click_gran_bg);
        listview.setBackgroundColor(Color.WHITE);
        listview.setDividerHeight(0);
        listview.setCacheColorHint(Color.TRANSPARENT);
        listview.setAdapter(new ArrayAdapter<PayBankBean>(getContext(), R.layout.dialog_list_item, List) {
            @Override
            public View getView(int position, View v, ViewGroup parent) {
                // Reuses the row passed in when there is one, so visibility is set in both
                // branches to undo a recycled row's state.
                v = v == null ? View.inflate(getActivity(), R.layout.dialog_list_item, null) : v;
                if (position == index) {
                    v.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.VISIBLE);
                } else {
                    v.findViewById(R.id.dialog_list_item_check_img).setVisibility(View.GONE);
                }
                // Inside the adapter, model is the row's PayBankBean, not the fragment's card-type
                // field.
                PayBankBean model = getItem(position);
                if (model != null) {
                    SetViewUtils.setView((TextView) v.findViewById(R.id.dialog_list_item_title),
                            model.getYhmc());
                    // The image is first shown, then hidden again when the bank has no picture
                    // URL, so a recycled row does not keep a stale visibility.
                    SetViewUtils.setVisible(v.findViewById(R.id.dialog_list_item_img), true);
                    if (StringUtils.isNotBlank(model.getPic())) {
                        x.image().bind((ImageView) v.findViewById(R.id.dialog_list_item_img), model.getPic());
                    } else {
                        SetViewUtils.setVisible(v.findViewById(R.id.dialog_list_item_img), false);
                    }
                }
                return v;
            }
        });
        if (listener != null) {
            listview.setOnItemClickListener(listener);
        }

        return listview;
    }
}
