/*
 * Edits one traveller contact that the hosting activity passes under "trainWriteEdite", and
 * returns the edited contact as result code 123 under "traveEdit". onActivityCreated reads the
 * contact and binds the views, then getDefaValue fills in the name, ID number, phone, cost center
 * and rank. In B2G mode with searchType 1, getDefaValue also shows the cost center and rank rows
 * and loads the rank list. onClick dispatches to the ID type dialog, the submit path
 * (validateInput, then collectContact), the cost center screen and the rank dialog. The same
 * Contact object is changed in place by collectContact, the rank dialog and onActivityResult.
 */
package cn.fenritor.android.visa.fragment;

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
import cn.fenritor.android.commonly.fragment.BaseFragment;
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
public class VisaEditContactFragment extends BaseFragment implements View.OnClickListener {
    private ClearEditText cl_travel_name;
    private ClearEditText cl_travel_idNo;
    private ClearEditText cl_travel_phone;
    private TextView tv_travel_idtype;
    private SubmitButton sub_travel;
    /**
     * Holds the type code of the ID shown on screen. It is set only when getDefaValue finds an ID
     * whose name is "身份证", and otherwise keeps its initial value.
     */
    private String idTypeValue = "";//证件类型
    private String tickValue = "";//票类型
    private View view;
    private Contact choose;
    /**
     * Only one ID type is offered, so the type dialog has a single row.
     */
    private String[] idTypeArr = {"身份证"};

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root view is kept because onActivityCreated and getDefaValue look up child views
        // from it later.
        view = inflater.inflate(R.layout.visa_edit_contact_fragment, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before getDefaValue, which reads choose directly; if the intent has no
        // "trainWriteEdite" extra, choose is null and choose.getName() throws a
        // NullPointerException.
        initData();
        cl_travel_name = (ClearEditText) view.findViewById(R.id.cl_travel_name);
        cl_travel_idNo = (ClearEditText) view.findViewById(R.id.cl_travel_idNo);
        cl_travel_phone = (ClearEditText) view.findViewById(R.id.cl_travel_phone);
        tv_travel_idtype = (TextView) view.findViewById(R.id.tv_travel_idtype);
        sub_travel = (SubmitButton) view.findViewById(R.id.sub_travel);
        cost_tv = (TextView) view.findViewById(R.id.cl_visa_passenger_modify_cost);
        rank = (TextView) view.findViewById(R.id.cl_visa_passenger_modify_rank);
        cost_layout = (RelativeLayout) view.findViewById(R.id.cl_visa_passenger_modify_cost_layout);
        rank_layout = (RelativeLayout) view.findViewById(R.id.cl_visa_passenger_modify_rank_layout);
        tv_travel_idtype.setOnClickListener(this);
        sub_travel.setOnClickListener(this);
        cost_tv.setOnClickListener(this);
        // Runs after all lookups and listeners are set, because it writes into these views.
        getDefaValue();
    }

    private void initData() {
        choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }

    private void getDefaValue() {
        SetViewUtils.setView(cl_travel_name, choose.getName());
        if (null != choose.getZjjh() && !choose.getZjjh().isEmpty()) {
            // Walks every ID of the contact; if several map to "身份证", each match overwrites the
            // views and idTypeValue, so the last one wins.
            for (int j = 0; j < choose.getZjjh().size(); j++) {
                String cardType = OrderLogic.getCardNameByCode(choose.getZjjh().get(j).getZjlx());
                if ("身份证".equals(cardType)) {
                    SetViewUtils.setView(tv_travel_idtype, cardType);
                    SetViewUtils.setView(cl_travel_idNo, choose.getZjjh().get(j).getZjhm());
                    idTypeValue = choose.getZjjh().get(j).getZjlx();
                }
            }
        }
        SetViewUtils.setView(cl_travel_phone, choose.getPhone());
        SetViewUtils.setView(cost_tv, choose.getCmc());
        SetViewUtils.setView(rank, choose.getErk());
        // This block only makes the name editable and shows the two rows; the block below adds
        // their listeners and loads the ranks under the same B2G and searchType 1 condition.
        if (apptraveltype.equals("B2G")) {
            if (1 == CacheB2GData.searchType) {
                cl_travel_name.setFocusableInTouchMode(true);
                cl_travel_name.setFocusable(true);
                SetViewUtils.setVisible(cost_layout, true);
                SetViewUtils.setVisible(rank_layout, true);
            }
        }

        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            view.findViewById(R.id.cl_visa_passenger_modify_rank_layout).setOnClickListener(this);
            view.findViewById(R.id.cl_visa_passenger_modify_cost_layout).setOnClickListener(this);
            // Shows the required hint when booleanCostcenterNumber(activity, 4) returns true and
            // the optional hint otherwise.
            if (1 == CacheB2GData.getSearchType()
                    && CommonlyLogic.booleanCostcenterNumber(
                    getActivity(), 4)) {
                SetViewUtils.setHint(cost_tv, "请选择成本中心(必填)");
            } else {
                SetViewUtils.setHint(cost_tv, "请选择成本中心(选填)");
            }
            // Ranks load asynchronously, and failures are ignored. Until a successful load, ranks
            // and ranksBh stay empty arrays, so the rank dialog has no rows.
            CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

                }

                @Override
                public String onSuccess(String result) {
                    GetMemberRanksResponse response = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                    if (response.isSuccess()) {
                        ArrayList<Rank> datas = response.getZjjh();
                        if (datas != null && !datas.isEmpty()) {
                            // ranks and ranksBh are parallel arrays: index i holds the name and
                            // the code of the same rank. A null rank entry leaves both slots null.
                            ranks = new String[datas.size()];
                            ranksBh = new String[datas.size()];
                            for (int i = 0; i < datas.size(); i++) {
                                Rank rank = datas.get(i);
                                if (rank != null) {
                                    ranks[i] = rank.getZjmc();
                                    ranksBh[i] = rank.getZjbh();
                                    // The rank view first shows the raw erk value from
                                    // getDefaValue; this swaps in the matching rank's name. For
                                    // example, if erk equals the code at index 1, cardTypePos
                                    // becomes 1 and the view shows the name at index 1.
                                    if (StringUtils.isNotBlank(choose.getErk()) && choose.getErk().equals(rank.getZjbh())) {
                                        cardTypePos = i;
                                        SetViewUtils.setView(VisaEditContactFragment.this.rank, rank.getZjmc());
                                    }
                                }
                            }
                        }
                    }
                    return null;
                }
            });
        } else {
            SetViewUtils.setVisible(view.findViewById(R.id.cl_visa_passenger_modify_rank_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.cl_visa_passenger_modify_cost_layout), false);
        }

    }

    public void IdTypePop() {
        // The dialog preselects the displayed label. idTypeValue keeps the type code read from the
        // contact, and collectContact saves that value.
        String idTypeLabel = tv_travel_idtype.getText().toString();
        final CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("证件类型");
        dialog.setSingleItems(idTypeArr, EditContacLogic.getInstance().GetArraySubscript(idTypeArr, idTypeLabel), new AdapterView.OnItemClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, VisaEditContactFragment.class);
                SetViewUtils.setView(tv_travel_idtype, idTypeArr[position]);
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.show();
    }

    RelativeLayout cost_layout;
    RelativeLayout rank_layout;
    private TextView cost_tv;
    private TextView rank;
    private CostMx currentCostMx;
    /**
     * Request code for the cost center screen, checked in onActivityResult.
     */
    private final int JUMP_COST_CENT = 100;
    private String[] ranks = new String[0];
    private String[] ranksBh = new String[0];
    int cardTypePos = 0;
    /**
     * choosePos starts at 0 and is the preselected row of the rank dialog; it is updated whenever
     * the user picks a rank.
     */
    int choosePos;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, VisaEditContactFragment.class);
        switch (v.getId()) {
            case R.id.tv_travel_idtype:
                IdTypePop();
                break;
            case R.id.sub_travel:
                // Nothing is returned unless every check passes; the caller reads result code 123
                // and the "traveEdit" extra.
                if (validateInput()) {
                    Intent intent = new Intent();
                    Contact c = collectContact();
                    intent.putExtra("traveEdit", c);
                    getActivity().setResult(123, intent);
                    getActivity().finish();
                }
                break;
            case R.id.cl_visa_passenger_modify_cost:
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                // currentCostMx stays null until a cost center has been chosen in this fragment,
                // so the first launch passes null.
                intent.putExtra("CostMx", currentCostMx);
                startActivityForResult(intent, JUMP_COST_CENT);
                break;

            case R.id.cl_visa_passenger_modify_rank_layout:
                final CustomDialog rankDialog = new CustomDialog(getActivity());
                rankDialog.setType(1);
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, VisaEditContactFragment.class);
                        choosePos = position;
                        // The rank's name is shown on screen, but its code from the parallel array
                        // is what gets stored in the contact's erk.
                        SetViewUtils.setView(rank, ranks[choosePos]);
                        choose.setErk(ranksBh[choosePos]);
                        rankDialog.dismiss();
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        MethodInfo.onItemClickEnd();
                    }
                });
                rankDialog.showDialogBottom();
                break;

        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    private Contact collectContact() {
        // Overwrites phone and name, then replaces the whole ID list with a single entry built
        // from idTypeValue and the typed number, so any other IDs the contact had are dropped.
        choose.setPhone(cl_travel_phone.getTextTrim());
        choose.setName(cl_travel_name.getTextTrim());
        ArrayList<ZJDX> arrays = new ArrayList();
        ZJDX idDocument = new ZJDX();
        idDocument.setZjlx(idTypeValue);
        idDocument.setZjhm(cl_travel_idNo.getTextTrim());
        arrays.add(idDocument);
        choose.setZjjh(arrays);
        return choose;
    }

    /**
     * Checks run in this order: phone, ID number, ID format, name. The first failure shows a toast
     * and returns false. checkSFZ signals an invalid number by returning a non-blank message.
     */
    private boolean validateInput() {
        if (StringUtils.isBlank(cl_travel_phone.getTextTrim())) {
            ToastUtils.Toast_default("手机号码不能为空！");
            return false;
        }
        if (StringUtils.isBlank(cl_travel_idNo.getTextTrim())) {
            ToastUtils.Toast_default("证件号码不能为空！");
            return false;
        }
        if (StringUtils.isNotBlank(CheckColumn.checkSFZ(cl_travel_idNo.getTextTrim()))) {
            ToastUtils.Toast_default("乘客身份证格式错误");
            return false;
        }
        if (StringUtils.isBlank(cl_travel_name.getTextTrim())) {
            ToastUtils.Toast_default("姓名不能为空！");
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked; any non-null data for this request code is read. The chosen
        // cost center's bh goes into cct and its mc into cmc, and mc is also shown on screen.
        if (data != null && JUMP_COST_CENT == requestCode) {
            currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if (null != currentCostMx) {
                SetViewUtils.setView(cost_tv, currentCostMx.getMc());
                choose.setCct(currentCostMx.getBh());
                choose.setCmc(currentCostMx.getMc());

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
