/*
 * Edits one travel contact handed over by the hosting activity and returns the edited contact to
 * it. onActivityCreated binds the views, reads the contact from the intent, then fills the form
 * from it. For the B2G travel type with search type 1 it also shows the cost-center and rank rows,
 * wires their clicks and loads the rank list over the network. Choices from the ID-type dialog,
 * the rank dialog and the cost-center activity are written into the form and into the same contact
 * object. On submit, yz validates the inputs and ct copies them into that contact before it
 * becomes the activity result.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.Rank;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.response.B2GResponse.GetMemberRanksResponse;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class TicketEditeContacFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private ClearEditText cl_ticket_name, cl_ticket_idNo, cl_ticket_phone;
    private TextView tv_ticket_idtype, cost, rank;
    private SubmitButton sub_train_send;
    /**
     * Holds a document type code, not a display name. It stays empty until the contact has an ID
     * card document or the user picks a type, and ct falls back when it is blank.
     */
    private String idTypeValue = "";
    /**
     * idTypeArr and idTypeArrCode are parallel: the name at index i pairs with the code at index
     * i, and the picker reads both with the same position.
     */
    private String[] idTypeArr = new String[]{"身份证"};
    private String[] idTypeArrCode = new String[]{"1003401"};
    private Contact choose;
    /**
     * Index into ranks that the rank dialog preselects. It starts at 0 and is updated on each
     * pick.
     */
    private int choosePos;
    /**
     * Null until the cost-center activity returns one. It is then sent back as the "CostMx" extra
     * so the picker can start from the previous choice.
     */
    private CostMx currentCostMx;
    /**
     * Request code that onActivityResult matches to recognise the cost-center result.
     */
    private final int JUMP_COST_CENT = 100;
    RelativeLayout cost_layout, rank_layout;
    /**
     * Starts empty, so the rank dialog has no items until getMemberRanks succeeds. The failure
     * callback leaves it empty.
     */
    private String[] ranks = new String[]{};//职级名称
    private String[] ranksBh = new String[]{};//职级编号


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_ticket_edit_contact, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cl_ticket_name = (ClearEditText) view.findViewById(R.id.cl_ticket_name);
        tv_ticket_idtype = (TextView) view.findViewById(R.id.tv_ticket_idtype);
        cl_ticket_idNo = (ClearEditText) view.findViewById(R.id.cl_ticket_idNo);
        cl_ticket_phone = (ClearEditText) view.findViewById(R.id.cl_ticket_phone);
        sub_train_send = (SubmitButton) view.findViewById(R.id.sub_train_send);
        cost = (TextView) view.findViewById(R.id.cl_ticket_passenger_modify_cost);
        rank = (TextView) view.findViewById(R.id.cl_ticket_passenger_modify_rank);
        cost_layout = (RelativeLayout) view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout);
        rank_layout = (RelativeLayout) view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout);
        // initData must run before getDefaValue, because getDefaValue dereferences choose. Click
        // listeners are attached only after the form is filled.
        initData();
        getDefaValue();
        tv_ticket_idtype.setOnClickListener(this);
        sub_train_send.setOnClickListener(this);
    }

    /**
     * @description 初始化数据
     */
    public void initData() {
        // The extra must hold a Contact. If it is missing, choose is null and the first call on it
        // in getDefaValue throws NullPointerException.
        choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }

    /**
     * @description 获取默认值
     */
    public void getDefaValue() {
        SetViewUtils.setView(cl_ticket_name, choose.getName());
        // Scans every document. Each one whose code maps to the ID card name fills the type label,
        // the number and idTypeValue, so with several such documents the last one wins. Documents
        // of other types are ignored.
        if (choose.getZjjh() != null && !choose.getZjjh().isEmpty()) {
            for (int j = 0; j < choose.getZjjh().size(); j++) {
                String cardName = OrderLogic.getCardNameByCode(choose.getZjjh().get(j).getZjlx());
                if ("身份证".equals(cardName)) {
                    SetViewUtils.setView(tv_ticket_idtype, cardName);
                    SetViewUtils.setView(cl_ticket_idNo, choose.getZjjh().get(j).getZjhm());
                    idTypeValue = choose.getZjjh().get(j).getZjlx();
                }
            }
        }
        SetViewUtils.setView(cl_ticket_phone, choose.getPhone());
        SetViewUtils.setView(cost, choose.getCmc());
        // The rank row first shows the contact's stored rank code (erk). The rank-loading callback
        // replaces it with the rank name when a rank number matches.
        SetViewUtils.setView(rank, choose.getErk());

        // Makes the name editable and shows both rows. Click wiring and rank loading follow in the
        // next check.
        if (apptraveltype.equals("B2G") && 1 == CacheB2GData.searchType) {
            cl_ticket_name.setFocusableInTouchMode(true);
            cl_ticket_name.setFocusable(true);
            SetViewUtils.setVisible(cost_layout, true);
            SetViewUtils.setVisible(rank_layout, true);
        }
        if ("B2G".equals(VeApplication.getAppTravelType())) {
            if (CacheB2GData.searchType == 1) {
                //可选择职级与成本中心，加载职级数据
                view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout).setOnClickListener(this);
                view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout).setOnClickListener(this);
                if (CacheB2GData.getSearchType() == 1 && CommonlyLogic.booleanCostcenterNumber(getActivity(), 4)) {
                    SetViewUtils.setHint(cost, "请选择成本中心(必填)");
                } else {
                    SetViewUtils.setHint(cost, "请选择成本中心(选填)");
                }

                // The response arrives asynchronously. Until onSuccess fills ranks, the rank
                // dialog works on the empty arrays.
                CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {

                    @Override
                    public String onSuccess(String result) {
                        GetMemberRanksResponse re = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                        if (re.isSuccess()) {
                            ArrayList<Rank> zjjh = re.getZjjh();
                            if (zjjh != null && !zjjh.isEmpty()) {
                                // Both arrays are sized to the list. A null Rank leaves null at
                                // that index in both arrays, which keeps them aligned.
                                ranks = new String[zjjh.size()];
                                ranksBh = new String[zjjh.size()];
                                for (int i = 0; i < zjjh.size(); i++) {
                                    Rank rank = zjjh.get(i);
                                    if (rank != null) {
                                        ranks[i] = rank.getZjmc();
                                        ranksBh[i] = rank.getZjbh();
                                        // Matching is by rank number. For example, if erk is "02"
                                        // and the second rank's number is "02", cardTypePos
                                        // becomes 1 and the label shows that rank's name. The loop
                                        // variable rank shadows the field, so the TextView is
                                        // reached through TicketEditeContacFragment.this.
                                        if (StringUtils.isNotBlank(choose.getErk()) && choose.getErk().equals(rank.getZjbh())) {
                                            cardTypePos = i;
                                            SetViewUtils.setView(TicketEditeContacFragment.this.rank, rank.getZjmc());
                                        }

                                    }
                                }
                            }
                        }
                        return null;
                    }

                    @Override
                    public void onFailure(HttpException ex, String msg, ProgressDialog pro) {

                    }
                });
            } else {
                SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout), false);
                SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout), false);
            }
        } else {
            SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_rank_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.cl_ticket_passenger_modify_cost_layout), false);
        }

    }

    /**
     * Index of the contact's own rank within the loaded list. It starts at 0 and is set only in
     * the rank-loading callback.
     */
    int cardTypePos = 0;

    /**
     * @description 点击效果
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TicketEditeContacFragment.class);
        switch (v.getId()) {
            case R.id.tv_ticket_idtype:
                ticketIdtypePop();
                break;
            case R.id.cl_ticket_passenger_modify_cost_layout:
                // Opens the cost-center picker in mode 1 with the current selection. Its result
                // arrives in onActivityResult under JUMP_COST_CENT.
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("CostMx", currentCostMx);
                startActivityForResult(intent, JUMP_COST_CENT);
                break;
            case R.id.cl_ticket_passenger_modify_rank_layout:
                //弹出职级选择
                final CustomDialog rankDialog = new CustomDialog(getActivity());
                rankDialog.setType(CustomDialog.TYPE_FULL);
                // position indexes both ranks and ranksBh, so both arrays must stay in parallel order.
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, TicketEditeContacFragment.class);
                        // The label shows the name and the contact keeps the number. For example,
                        // with ranks {"A","B"} and ranksBh {"01","02"}, tapping position 1 shows
                        // "B" and sets erk to "02".
                        choosePos = position;
                        SetViewUtils.setView(rank, ranks[choosePos]);
                        choose.setErk(ranksBh[choosePos]);
                        rankDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
                rankDialog.showDialogBottom();
                break;
            case R.id.sub_train_send:
                // yz shows a toast for the first failed check. The contact returned under
                // "ticketdata" with result code 123 is the object ct changed in place.
                if (yz()) {
                    Intent intent1 = new Intent();
                    intent1.putExtra("ticketdata", ct());
                    getActivity().setResult(123, intent1);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    /**
     * @description 证件类型弹框
     */
    public void ticketIdtypePop() {
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("证件类型");
        dialog.setSingleItems(idTypeArr,
                EditContacLogic.getInstance().GetArraySubscript(idTypeArr,
                        idTypeValue), new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, TicketEditeContacFragment.class);
                        // The display name goes to the label and the code at the same position
                        // goes to idTypeValue.
                        SetViewUtils.setView(tv_ticket_idtype, idTypeArr[position]);
                        idTypeValue = idTypeArrCode[position];
                        dialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
        dialog.show();
    }

    /**
     * @description 构造当前页面的数据
     */
    public Contact ct() {
        // Writes into choose rather than a new object, so the rank (erk) and cost center (cct,
        // cmc) set earlier by the pickers stay on the returned contact.
        choose.setName(cl_ticket_name.getTextTrim());
        // zjjh is replaced by a one-element list, so any other documents the contact held are not
        // carried over.
        ArrayList<ZJDX> idDocuments = new ArrayList<ZJDX>();
        ZJDX idDocument = new ZJDX();
        // Falls back to the ID card code when the contact had no ID card document and the user
        // never opened the type picker.
        idDocument.setZjlx(StringUtils.isNotBlank(idTypeValue) ? idTypeValue : idTypeArrCode[0]);
        idDocument.setZjhm(cl_ticket_idNo.getTextTrim());
        idDocuments.add(idDocument);
        choose.setZjjh(idDocuments);
        choose.setPhone(cl_ticket_phone.getTextTrim());
        return choose;
    }


    /**
     * @description 验证输入框信息
     */
    public boolean yz() {
        // 自定义校验
        if (StringUtils.isBlank(cl_ticket_name.getTextTrim())) {
            ToastUtils.Toast_default("姓名不能为空");
            return false;
        }
        // Checks run in order: name, ID number present, ID number format, phone. The first failure
        // shows a toast and returns false, so only one message appears.
        if (StringUtils.isBlank(cl_ticket_idNo.getTextTrim())) {
            ToastUtils.Toast_default("证件号码不能为空");
            return false;
        }
        // checkSFZ returns a non-blank message for an invalid number, and blank means accepted.
        // The ID card format is always checked because ID card is the only type offered.
        if (StringUtils.isNotBlank(CheckColumn.checkSFZ(cl_ticket_idNo.getTextTrim()))) {
            ToastUtils.Toast_default("乘客身份证格式错误");
            return false;
        }
        // The phone number is checked only for being blank, not for its format.
        if (StringUtils.isBlank(cl_ticket_phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号码不能为空");
            return false;
        }

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and results without data are ignored. A returned intent without a
        // CostMx leaves the previous cost center in place.
        if (data != null && JUMP_COST_CENT == requestCode) {

            currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if (currentCostMx != null) {
                SetViewUtils.setView(cost, currentCostMx.getMc());
                // The cost center's number goes to cct, and its name goes to cmc and to the label.
                choose.setCct(currentCostMx.getBh());
                choose.setCmc(currentCostMx.getMc());
            }

        }

    }
}
