/*
 * Edits the name, certificate type and certificate number of a contact passed in the host
 * activity's intent under trainWriteEdite, then returns the edited contact to the host.
 * onActivityCreated finds the views, loads the contact and fills them. Tapping the type field
 * opens a single-choice dialog over idTypeArr. The submit button runs yz and, if it passes, ct,
 * then sets result code 101 with the contact under chengscontac. idTypeValue holds the type label
 * shown and is shared by getDefaValue, the dialog and ct, which turns it back into a code; ct
 * writes into the same Contact object read from the intent.
 */
package cn.fenritor.android.commonly.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.EditContacLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.train.logic.b2glogic.TrainLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.apache.commons.lang.StringUtils;

@Instrumented
public class FlightEditContacFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Hidden as soon as the views are found; nothing here shows it again.
     */
    private LinearLayout ll_ticke;

    /**
     * Dialog labels; the picked position indexes this array, and ct compares a label with 护照 to
     * decide which number field to fill.
     */
    private String[] idTypeArr = new String[] { "身份证", "护照", "其他" };

    private ClearEditText cl_train_name;
    private TextView cl_train_idtype;
    private ClearEditText cl_train_idNo;
    private SubmitButton sub_train;
    /**
     * Set by initData; getDefaValue and ct dereference it without a null check, so the intent must
     * carry a Contact.
     */
    private Contact choose;

    private View view;
    /**
     * Holds a label, not a code: it is set from the type view after getDefaValue and on each
     * dialog pick, and turned into a code by EditContacLogic.getTickCode in ct.
     */
    private String idTypeValue = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // The inflated view is kept so onActivityCreated can look up the child views later.
        view = inflater.inflate(R.layout.fragment_train_edit_contac, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // Order matters: the views must be found before getDefaValue writes to them, and initData
        // must run first so choose is set.
        super.onActivityCreated(savedInstanceState);
        ll_ticke = (LinearLayout) view.findViewById(R.id.ll_ticke);
        ll_ticke.setVisibility(View.GONE);
        cl_train_name = (ClearEditText) view.findViewById(R.id.cl_train_name);
        cl_train_idtype = (TextView) view.findViewById(R.id.cl_train_idtype);
        cl_train_idNo = (ClearEditText) view.findViewById(R.id.cl_train_idNo);
        sub_train = (SubmitButton) view.findViewById(R.id.sub_train);
        cl_train_idtype.setOnClickListener(this);
        sub_train.setOnClickListener(this);
        initData();
        getDefaValue();

    }

    public void initData() {
        choose = (Contact) getActivity().getIntent().getSerializableExtra("trainWriteEdite");
    }

    public void getDefaValue() {
        SetViewUtils.setView(cl_train_name, choose.getName());
        SetViewUtils.setView(cl_train_idtype, TrainLogic.getFlightCertType(choose.getCertType()));
        // Throws NullPointerException if the contact has no cert type. For code PP the number view
        // shows the passport field, otherwise certNo; ct reverses this choice using the label 护照
        // instead of the code.
        if (choose.getCertType().equals("PP")) {
            SetViewUtils.setView(cl_train_idNo, choose.getPassport());

        } else {
            SetViewUtils.setView(cl_train_idNo, choose.getCertNo());

        }

        // Reads back the label written by getFlightCertType, so the dialog can preselect it.
        idTypeValue = cl_train_idtype.getText().toString();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FlightEditContacFragment.class);
        switch (v.getId()) {
        case R.id.cl_train_idtype:
            IdTypePop();
            break;
        case R.id.sub_train:
            // yz shows a toast and returns false at the first empty field, so no result is set in
            // that case.
            if (yz()) {
                Intent intent = new Intent();
                Contact contact = ct();
                intent.putExtra("chengscontac", contact);
                // Only the result is set here; the object sent back is the same one that came in
                // the intent.
                getActivity().setResult(101, intent);
            }
            break;
        default:
            break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    public void IdTypePop() {
        // Re-read from the view so the preselected item matches what is displayed.
        idTypeValue = cl_train_idtype.getText().toString();
        CustomDialog dialog = new CustomDialog(getActivity());
        dialog.setTitle("证件类型");
        // idTypeValue is read before the dialog opens and updated when an item is clicked, so
        // ct() uses the type just picked.
        dialog.setSingleItems(idTypeArr, EditContacLogic.getInstance().GetArraySubscript(idTypeArr, idTypeValue), new AdapterView.OnItemClickListener() {

            @Override
            @SensorsDataInstrumented
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                MethodInfo.onItemClickEnter(itemView, position, FlightEditContacFragment.class);
                SetViewUtils.setView(cl_train_idtype, idTypeArr[position]);
                // The view and idTypeValue are updated together, keeping them equal for ct.
                idTypeValue = idTypeArr[position];
                SensorsDataAutoTrackHelper.trackListView(parent, itemView, position);
                MethodInfo.onItemClickEnd();
            }
        });
        dialog.show();
    }

    public Contact ct() {
        choose.setName(cl_train_name.getTextTrim());
        // Example: picking 护照 stores getTickCode of that label as the cert type and writes the
        // number into passport, leaving the old certNo untouched; any other label writes certNo
        // and leaves passport as it was.
        choose.setCertType(EditContacLogic.getInstance().getTickCode(idTypeValue));
        if ("护照".equals(idTypeValue)) {
            choose.setPassport(cl_train_idNo.getTextTrim());
        } else {
            choose.setCertNo(cl_train_idNo.getTextTrim());
        }
        return choose;
    }

    public boolean yz() {
        // Both fields are trimmed before the blank check, so whitespace-only input is rejected,
        // with a toast for the first failing field.
        if (StringUtils.isBlank(cl_train_name.getTextTrim())) {
            ToastUtils.Toast_default("姓名不能为空");
            return false;
        }
        if (StringUtils.isBlank(cl_train_idNo.getTextTrim())) {
            ToastUtils.Toast_default("证件号码不能为空");
            return false;
        }
        return true;
    }
}
