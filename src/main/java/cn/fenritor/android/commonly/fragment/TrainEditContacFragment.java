/*
 * Lets the user edit one train passenger, a Contact read from the host activity's intent, and
 * hands it back to that activity with result code 102. initView fills the widgets from the contact
 * through getDefaValue. For a B2G search of type 1 it also shows the rank and cost-center rows and
 * loads the rank list from the server. The dialogs and the cost-center picker update either the
 * widgets or the contact, and onActivityResult takes the picker's answer. On submit, yz validates
 * the form, then ct writes the widget values into the same contact object.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RadioButton;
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
import cn.fenritor.android.train.logic.b2glogic.TrainBookLogic;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

@Instrumented
public class TrainEditContacFragment extends BaseFragment implements View.OnClickListener {

    View view;
    private ClearEditText cl_train_name;
    private TextView cost;
    private TextView rank;
    /**
     * Display names of the ranks, parallel to ranksBh by index; both stay empty until the rank
     * request succeeds, so the rank dialog has no items before then.
     */
    private String[] ranks = new String[0];
    /**
     * Rank codes; the code at index i belongs to the name at ranks[i], and it is what gets stored
     * in the contact's erk.
     */
    private String[] ranksBh = new String[0];
    /**
     * The passenger being edited; ct and the dialogs change this object itself, and it is returned
     * to the caller.
     */
    private Contact choose;
    /**证件类型选择项*/
    private String[] idtyepArr = {"身份证", "护照", "港澳通行证", "台胞证"};
    /**
     * Used only to find the preselected index of the current ticket label in ticketPopup.
     */
    private String[] titickArr = {"成人票", "儿童票", "残军票"};
    private TextView tv_train_idtype;
    private ClearEditText cl_train_idNo;
    private TextView tv_train_ticket_type;
    private String idTypeValue = "";
    private String tick = "";
    /**
     * ID number as first shown in the field; currentIdNo compares the field against it to tell
     * whether the user changed the number.
     */
    private String shownIdNo;
    /**
     * Unformatted number behind shownIdNo; it is sent instead of the field text while the field is
     * unchanged.
     */
    private String rawIdNo;
    private SubmitButton sub_train;
    /**
     * Index of the rank whose code matches the contact's erk; it is set while the ranks load.
     */
    int cardTypePos = 0;
    String childSex = "M";
    RadioButton  boy_redio;
    RadioButton girl_redio;

    RelativeLayout cost_layout;
    RelativeLayout rank_layout;

    /**
     * Request code for the cost-center picker; onActivityResult ignores results with any other
     * code.
     */
    private final int JUMP_COST_CENT = 100;
    /**
     * Last chosen cost center; it is passed back to the picker on the next launch.
     */
    private CostMx currentCostMx;
    /**
     * Index preselected in the rank dialog; it is updated on each pick.
     */
    private int choosePos;

    public TrainEditContacFragment() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_train_edit_contac, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here, after the activity exists, because initData reads the
        // activity's intent.
        initView();
    }

    private void initView() {
        cl_train_name = (ClearEditText) view.findViewById(R.id.cl_train_name);
        tv_train_idtype = (TextView) view.findViewById(R.id.cl_train_idtype);
        cl_train_idNo = (ClearEditText) view.findViewById(R.id.cl_train_idNo);
        tv_train_ticket_type = (TextView) view.findViewById(R.id.cl_train_ticket_type);
        sub_train = (SubmitButton) view.findViewById(R.id.sub_train);

        boy_redio = (RadioButton) view.findViewById(R.id.cl_children_sex_content_boy_redio);
        girl_redio = (RadioButton) view.findViewById(R.id.cl_children_sex_content_girl_redio);
        cost = (TextView) view.findViewById(R.id.cl_passenger_modify_cost);
        rank = (TextView) view.findViewById(R.id.cl_passenger_modify_rank);
        cost_layout = (RelativeLayout) view.findViewById(R.id.cl_passenger_modify_cost_layout);
        rank_layout = (RelativeLayout) view.findViewById(R.id.cl_passenger_modify_rank_layout);

        // initData must run first, because getDefaValue and the rank callback both read choose.
        initData();
        getDefaValue();
        // Uses the inherited apptraveltype field. The listener block below reads
        // VeApplication.getAppTravelType() instead.
        if (apptraveltype.equals("B2G") && CacheB2GData.searchType == 1) {
            cl_train_name.setFocusableInTouchMode(true);
            cl_train_name.setFocusable(true);
            SetViewUtils.setVisible(cost_layout, true);
            SetViewUtils.setVisible(rank_layout, true);
        }
        boy_redio.setOnClickListener ( this );
        girl_redio.setOnClickListener ( this );
        tv_train_idtype.setOnClickListener(this);
        tv_train_ticket_type.setOnClickListener(this);
        sub_train.setOnClickListener(this);
        if ("B2G".equals(VeApplication.getAppTravelType()) && CacheB2GData.searchType == 1) {
            view.findViewById(R.id.cl_passenger_modify_rank_layout).setOnClickListener(this);
            view.findViewById(R.id.cl_passenger_modify_cost_layout).setOnClickListener(this);
            // The cost center is marked required or optional by the hint text, based on the
            // CommonlyLogic check with argument 1.
            if (1 == CacheB2GData.getSearchType() && CommonlyLogic.booleanCostcenterNumber(getActivity(), 1)) {
                SetViewUtils.setHint(cost, "请选择成本中心(必填)");
            } else {
                SetViewUtils.setHint(cost, "请选择成本中心(选填)");
            }
            CommonlyLogic.getMemberRanks(getActivity(), false, new ProgressDialog.HpptRequestCallBackImpl() {
                @Override
                public String onSuccess(String result) {
                    GetMemberRanksResponse getMemberRanksResponse = PraseUtils.parseJson(result, GetMemberRanksResponse.class);
                    // Fills ranks and ranksBh at the same index, so a pick at position p maps name
                    // ranks[p] to code ranksBh[p]. Null entries are skipped, which leaves null at
                    // that slot in both arrays. An empty or missing list returns early and leaves
                    // the arrays empty.
                    if (getMemberRanksResponse.isSuccess()) {
                        ArrayList<Rank> zjjh = getMemberRanksResponse.getZjjh();
                        if (zjjh == null || zjjh.isEmpty()) {
                            return null;
                        }
                        ranks = new String[zjjh.size()];
                        ranksBh = new String[zjjh.size()];
                        Rank rank;
                        for (int i = 0; i < zjjh.size(); i++) {
                            rank = zjjh.get(i);
                            if (rank == null) {
                                continue;
                            }
                            ranks[i] = rank.getZjmc();
                            ranksBh[i] = rank.getZjbh();
                            // getDefaValue first shows the raw erk code. Here that label is
                            // replaced with the rank's name when a code matches.
                            if(StringUtils.isNotBlank(choose.getErk())){
                                if (choose.getErk().equals(rank.getZjbh())) {
                                    cardTypePos = i;
                                    SetViewUtils.setView(TrainEditContacFragment.this.rank, rank.getZjmc());
                                }
                            }

                        }
                    }
                    return null;
                }

                // A failed rank request leaves the arrays empty, so the rank dialog opens with
                // nothing to pick.
                @Override
                public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {

                }
            });
        } else {
            SetViewUtils.setVisible(view.findViewById(R.id.cl_passenger_modify_rank_layout), false);
            SetViewUtils.setVisible(view.findViewById(R.id.cl_passenger_modify_cost_layout), false);
        }

    }

    private void initData() {
        // Null unless the starting intent carries a Serializable under "trainWriteEdite". The
        // later reads of choose assume it is present.
        choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }

    /**
     * 获取展示默认值
     */
    private void getDefaValue() {
        ZJDX zgzzwbIdz = null;
        // Picks one document to show. With no usable-certificate list from TrainBookLogic, it
        // picks from all of the contact's documents; otherwise it limits the choice by that list.
        if (null == TrainBookLogic.getCanUseZjdx() || TrainBookLogic.getCanUseZjdx().isEmpty()) {
            zgzzwbIdz = OrderLogic.getShowZjdx(choose.getZjjh());
        } else {
            zgzzwbIdz = OrderLogic.getShowZjdxByUsefulCertificateInfos(choose.getZjjh(), TrainBookLogic.getCanUseZjdx());
        }
        if(zgzzwbIdz!=null){
            String zjhm=zgzzwbIdz.getZjhm();
            String zjlx=zgzzwbIdz.getZjlx();
            String zjmc = OrderLogic.getCardNameByCode(zjlx);
            // Keeps the formatted text and the raw number apart, so that an untouched field still
            // submits the raw number.
            shownIdNo = CommonlyLogic.formatIDjiamiShow(zjlx, zjhm);
            rawIdNo = zjhm;
            SetViewUtils.setView(cl_train_idNo, shownIdNo);
            SetViewUtils.setView(tv_train_idtype,zjmc);
        }

        SetViewUtils.setView(cl_train_name, choose.getName());
        // Falls back to the first label, 身份证, when no document was shown; idTypePopup uses this
        // value to preselect.
        idTypeValue = StringUtils.isNotEmpty(tv_train_idtype.getText().toString()) ?
                tv_train_idtype.getText().toString() : idtyepArr[0];
        // A blank ticket code shows the first entry of TrainLogic.trainPassagerValueItems;
        // otherwise the code is turned into its name.
        SetViewUtils.setView(tv_train_ticket_type, StringUtils.isBlank(choose.getTicketType()) ?
                TrainLogic.trainPassagerValueItems[0] : TrainBookLogic.getTicketTypeName(choose.getTicketType()));

        // Only "F" checks the girl button; any other value, including null, checks the boy button.
        if ("F".equals(choose.getSex())) {
            girl_redio.setChecked(true);
        }else{
            boy_redio.setChecked(true);
        }

        SetViewUtils.setView(cost, choose.getCmc());
        SetViewUtils.setView(rank, choose.getErk());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The MethodInfo enter and end calls bracket the whole handler, so every branch must fall
        // through to the end rather than return early.
        MethodInfo.onClickEventEnter(v, TrainEditContacFragment.class);
        switch (v.getId()) {
            case R.id.cl_passenger_modify_rank_layout://任职层级
                final CustomDialog rankDialog = new CustomDialog(getActivity());
                rankDialog.setType(CustomDialog.TYPE_FULL);
                rankDialog.setSingleItems(ranks, choosePos, new AdapterView.OnItemClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        MethodInfo.onItemClickEnter(view, position, TrainEditContacFragment.class);
                        // Stores the code rather than the shown name in the contact, so ct passes
                        // erk on as a code.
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
            case R.id.cl_passenger_modify_cost_layout://成本中心
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                // The cost-center activity answers through onActivityResult with JUMP_COST_CENT.
                intent.putExtra("MODEL", 1);
                intent.putExtra("CostMx", currentCostMx);
                startActivityForResult(intent, JUMP_COST_CENT);
                break;
            case R.id.cl_children_sex_content_boy_redio:
                // Acts only when the tapped button ends up checked. It then clears the other
                // button by hand and records childSex.
                if(boy_redio.isChecked()){
                    boy_redio.setChecked(true);
                    girl_redio.setChecked(false);
                    childSex = "M";
                }
                break;
            case R.id.cl_children_sex_content_girl_redio:
                if(girl_redio.isChecked()){
                    girl_redio.setChecked(true);
                    boy_redio.setChecked(false);
                    childSex = "F";
                }
                break;

            case R.id.cl_train_idtype:
                idTypePopup();
                break;
            case R.id.cl_train_ticket_type:
                ticketPopup();
                break;
            case R.id.sub_train:
                //提交校验
                if (yz()) {
                    Intent in = new Intent();
                    in.putExtra("choosedPassagerList", ct());
                    getActivity().setResult(102, in);
                    getActivity().finish();
                }
                break;
            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }


    private void ticketPopup() {
        // The tick value is recomputed each time the popup opens. The dialog's preselected row
        // comes from the current label's index in titickArr.
        tick = StringUtils.isBlank(choose.getTicketType()) ?
                TrainLogic.trainPassagerValueItems[0] : choose.getTicketType();
        CustomDialog dialog = new CustomDialog( getActivity() );
        dialog.setTitle( "车票类型" );
        dialog.setSingleItems( TrainLogic.trainPassagerValueItems, EditContacLogic.getInstance().GetArraySubscript( titickArr, tv_train_ticket_type.getText().toString() ), new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, TrainEditContacFragment.class);
                SetViewUtils.setView(tv_train_ticket_type, TrainLogic.trainPassagerValueItems[position] );
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }

        } );
        dialog.showDialogBottom();
    }

    private void idTypePopup() {
        idTypeValue = StringUtils.isNotEmpty(tv_train_idtype.getText().toString()) ? tv_train_idtype.getText()
                .toString() : idtyepArr[0];
        CustomDialog dialog = new CustomDialog( getActivity() );
        dialog.setTitle( "证件类型" );
        dialog.setSingleItems( idtyepArr, EditContacLogic.getInstance().GetArraySubscript( idtyepArr,idTypeValue ), new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent,
                                    View view, int position, long id) {
                MethodInfo.onItemClickEnter(view, position, TrainEditContacFragment.class);
                // After a pick the number field shows the first of the contact's documents whose
                // type code matches the chosen label. If none matches it is blanked, and if the
                // contact has no document list it is left as it was.
                SetViewUtils.setView(tv_train_idtype, idtyepArr[position]);
                if (null != choose.getZjjh()) {
                    for (ZJDX idZ : choose.getZjjh()) {
                        if( idZ.getZjlx().equals(OrderLogic.getCardCodeByName(tv_train_idtype.getText().toString()))){
                            SetViewUtils.setView(cl_train_idNo, idZ.getZjhm());
                            break;
                        }else{
                            SetViewUtils.setView(cl_train_idNo, "");
                        }
                    }
                }
                dialog.dismiss();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                MethodInfo.onItemClickEnd();
            }

        } );
        dialog.show();
    }

    /**
     * 根据当前用户填写的值，把乘客中相应的值替换掉
     */
    public ArrayList<Contact> ct() {
        // Overwrites fields on choose itself rather than on a copy, so the passenger object the
        // activity passed in is changed too.
        choose.setName(cl_train_name.getTextTrim());

        // The contact's document list is replaced by one document built from the current type
        // label and number, so any other documents are dropped.
        ArrayList<ZJDX> zjList = new ArrayList<>();
        ZJDX idDocument = new ZJDX();
        idDocument.setZjlx(OrderLogic.getCardCodeByName(tv_train_idtype.getText().toString()));
        idDocument.setZjhm(currentIdNo());

        // The sex comes from the radio state, which getDefaValue sets and taps then change.
        choose.setSex(girl_redio.isChecked() ? "F" : "M");

        zjList.add(idDocument);

        choose.setZjjh(zjList);
        // The shown ticket label is turned back into its code, the reverse of the lookup in
        // getDefaValue.
        choose.setTicketType(TrainBookLogic.getTicketTypeNameCode(tv_train_ticket_type.getText().toString()));
        ArrayList<Contact> contacts = new ArrayList<Contact>();
        contacts.add(choose);

        return contacts;
    }



    public boolean yz() {
        // Hides the keyboard before any toast. This assumes the activity has a focused view,
        // because getCurrentFocus is dereferenced.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService( Context.INPUT_METHOD_SERVICE );
        imm.hideSoftInputFromWindow( getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS );

        if (StringUtils.isBlank(cl_train_name.getTextTrim())) {
            ToastUtils.Toast_default("姓名不能为空");
            return false;
        }
        // Runs only when the type label compares equal to 身份证. The uppercased number goes to
        // CheckColumn.checkSFZ, and a non-blank reply is shown as the error. This check comes
        // before the empty-number check, so an empty number of this type first gets checkSFZ's
        // message, if it gives one.
        if ("身份证".equals(tv_train_idtype.getText())) {
            String checkSFZ = CheckColumn.checkSFZ(currentIdNo().toUpperCase());
            if (StringUtils.isNotBlank(checkSFZ)) {
                ToastUtils.Toast_default(checkSFZ);
                return false;
            }
        }
        if (StringUtils.isBlank(cl_train_idNo.getTextTrim())) {
            ToastUtils.Toast_default("证件号码不能为空");
            return false;
        }
        return true;
    }

    private String currentIdNo() {
        String text = cl_train_idNo.getTextTrim();
        // If the trimmed field equals the trimmed shown text, the raw number is returned. For
        // example, an unchanged field submits rawIdNo, while any edit submits what was typed. If
        // nothing was shown at first, both fields are null and the typed text is used.
        if (shownIdNo != null && rawIdNo != null && text.equals(shownIdNo.trim())) {
            return rawIdNo;
        }
        return text;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker usually returns no data and is ignored. A result without a CostMx
        // also changes nothing.
        if (data != null && JUMP_COST_CENT == requestCode) {
            currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if (currentCostMx != null) {
                SetViewUtils.setView(cost, currentCostMx.getMc());
                // Stores both the cost center's code and its name on the contact, and shows the
                // name.
                choose.setCct(currentCostMx.getBh());
                choose.setCmc(currentCostMx.getMc());
            }
        }
    }
}
