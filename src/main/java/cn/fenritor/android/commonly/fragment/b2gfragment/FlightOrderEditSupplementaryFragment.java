/*
 * Collects the extra data a flight order needs inside a TravelInfoSupplementActivity: an approval
 * (request) number, cost centre, project and travel reason. onViewCreated reads per-company
 * settings from CacheB2GData for the business code derived from xytravelinfomodel. It turns each
 * setting into a flag where 1 marks a field as required and 2 hides its row, then prefills fields
 * from saved travel info or the logged-in member. Row taps open picker activities whose results
 * return through onActivityResult and replace the current cost, project or travel selection. The
 * host calls checkSupplementaryFragmentInfo before reading the values through the getters.
 */
package cn.fenritor.android.commonly.fragment.b2gfragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.activity.EnterpriseExamineNumbersActivity;
import cn.fenritor.android.commonly.activity.TravelCostProjectCenterActivity;
import cn.fenritor.android.commonly.activity.TravelInfoSupplementActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.DeliveryTypeResponse;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.utils.InputLowerToUpper;
import cn.fenritor.android.commonly.utils.LogUtils;
import cn.fenritor.android.commonly.utils.PropertiesUtil;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.android.member.response.LoginResponse;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 航班订单审批单/成本中心/项目编号等信息
 */
@SuppressLint({"NewApi", "ValidFragment"})
@Instrumented
public class FlightOrderEditSupplementaryFragment extends BaseFragment implements OnClickListener {

    private LinearLayout numlineral;
    private LinearLayout travelitems_lineral;
    private ClearEditText travelitems_edittv;
    private LinearLayout cost_layout, project_layout;
    private TextView ed_cost, ed_project;
    // 旅客信息列表
    private ArrayList<Contact> persons;
    private int currentIndex;
    private ImageView eterpriseexaminenumber_img;
    // state:1<必填>,2<隐藏>,0<>或其他
    private String eterpriseexaminenumber, eterpriseexaminenumbertwo, eterpriseexaminenumberxiaoyan;
    private String projectcentrenumber;
    private String costmxnumber;
    private RelativeLayout clicknexttorelative;
    private ClearEditText company_approve_num_edittv;
    // Selected cost centre, filled from saved info, the member's own cost centre or the picker
    // result, and read by getCostCenter.
    public CostMx currentCostMx;
    public ProjectMx currentProjectMx;
    // Numbers (bh) of the chosen cost centre and project, kept alongside the selected objects.
    private String cost_bh, project_bh;
    public String eterpriseexaminenumbernew;
    private int flag;
    // Set in onViewCreated only when the approval number is required and the isyzspdh setting is
    // 1; exposed by getIsCheckApprovalNoRequest.
    private boolean checkapprove;
    private static final int REQUEST_ADDRESS = 100;
    private int xytravelinfomodel;
    ArrayList<String> mItems;
    // Copied from the host; when false, no click listeners are set, so the approval, cost and
    // project rows cannot be changed.
    private boolean iscanedit;
    private DeliveryTypeResponse response;
    private TextView reimbursement_title;
    public TravelListInfo currentlistinfo;
    private int model;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.flightordereditsupplementaryfragment, container, false);
        cost_layout = rootView.findViewById(R.id.cost_layout);
        ed_cost = rootView.findViewById(R.id.ed_cost);
        project_layout = rootView.findViewById(R.id.project_layout);
        ed_project = rootView.findViewById(R.id.ed_project);
        numlineral = rootView.findViewById(R.id.company_approve_num_lineral);
        clicknexttorelative = rootView.findViewById(R.id.eterpriseexaminenumber_clicknextto);
        eterpriseexaminenumber_img = rootView.findViewById(R.id.eterpriseexaminenumber_img);
        company_approve_num_edittv = rootView.findViewById(R.id.company_approve_num_edittv);
        travelitems_lineral = rootView.findViewById(R.id.company_travelitems_lineral);
        travelitems_edittv = rootView.findViewById(R.id.company_travelitems_edittv);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // These values are copied from the host activity here, so the host must be a
        // TravelInfoSupplementActivity that has set them before this view is built.
        flag = ((TravelInfoSupplementActivity) getActivity()).flag;
        model = ((TravelInfoSupplementActivity) getActivity()).model;
        iscanedit = ((TravelInfoSupplementActivity) getActivity()).iscanedit;
        xytravelinfomodel = ((TravelInfoSupplementActivity) getActivity()).xytravelinfomodel;
        String yeCode = CommonlyLogic.getComsetCplxByModel(xytravelinfomodel);
        boolean isthisgroupmianshen = CommonlyLogic.ismianshen(CacheData.Contacts);
        // 审批单号
        eterpriseexaminenumber = CacheB2GData.getSetresponse().getIsspdh(yeCode);
        // For model 0 or 9 in a group where ismianshen holds, a required base setting is swapped
        // for its alternate. For example, base 1 with alternate 2 ends as 2 and hides the row,
        // while a base of 0 or 2 is kept whatever the alternate says. The same rule repeats below
        // for the project and cost centre settings.
        if (model == 0 || model == 9) {
            // 面申单号
            String tt = CacheB2GData.getSetresponse().getIsqmspdh(yeCode);
            if (isthisgroupmianshen) {
                if (eterpriseexaminenumber.equals("1")) {
                    eterpriseexaminenumber = tt;
                }
            }
        }
        // 项目信息
        projectcentrenumber = CacheB2GData.getSetresponse().getIsxm(yeCode);
        if (model == 0 || model == 9) {
            //面申项目单
            String tt = CacheB2GData.getSetresponse().getIsqmxm(yeCode);
            if (isthisgroupmianshen) {
                if (projectcentrenumber.equals("1")) {
                    projectcentrenumber = tt;
                }
            }
        }
        // 成本中心
        costmxnumber = CacheB2GData.getSetresponse().getIscbzx(yeCode);
        if (model == 0 || model == 9) {
            //面申成本单
            String tt = CacheB2GData.getSetresponse().getIsqmcbzx(yeCode);
            if (isthisgroupmianshen) {
                if (costmxnumber.equals("1")) {
                    costmxnumber = tt;
                }
            }
        }
        LogUtils.e("---------------------------1060输出---------------" + projectcentrenumber);
        SharedPreferencesUtils.get(PropertiesUtil.COMPID, getActivity());
        travelitems_lineral.setVisibility(View.VISIBLE);
        // Empty settings fall back to 0, which neither adds a required hint nor hides a row.
        if (TextUtils.isEmpty(eterpriseexaminenumber)) {
            eterpriseexaminenumber = "0";
        }
        if (TextUtils.isEmpty(eterpriseexaminenumbertwo)) {
            // 默认0
            eterpriseexaminenumbertwo = "0";
        }
        if (TextUtils.isEmpty(eterpriseexaminenumberxiaoyan)) {
            // 默认0
            eterpriseexaminenumberxiaoyan = "0";
        }
        if (TextUtils.isEmpty(projectcentrenumber)) {
            // 默认0
            projectcentrenumber = "0";
        }
        if ("1".equals(CacheB2GData.getSetresponse().getIsyzspdh(yeCode)) && "1".equals(eterpriseexaminenumber)) {
            checkapprove = true;
        }
        if (iscanedit) {
            clicknexttorelative.setOnClickListener(this);
        }
        company_approve_num_edittv.setVisibility(View.VISIBLE);
        eterpriseexaminenumber_img.setImageResource(R.mipmap.plane_g_10);
        // The cost centre row is hidden here whatever costmxnumber says, so its check in
        // checkSupplementaryFragmentInfo is skipped while the row stays hidden.
        cost_layout.setVisibility(View.GONE);
        if (iscanedit) {
            cost_layout.setOnClickListener(this);
            project_layout.setOnClickListener(this);
        }
        // getApprovalNo uppercases the text itself, because a transformation method only changes
        // how the text is drawn, not what getText returns.
        company_approve_num_edittv.setTransformationMethod(new InputLowerToUpper());
        CommonTravelInfo hastravelinfo = ((TravelInfoSupplementActivity) getActivity()).hastravelinfo;
        // Saved travel info takes precedence, and each field is filled only when its saved value
        // is present, so missing values keep the layout's default text.
        if (hastravelinfo != null) {
            String apn = hastravelinfo.getApn();
            currentlistinfo = hastravelinfo.getCurrentlistinfo();
            if (!TextUtils.isEmpty(apn)) {
                company_approve_num_edittv.setText(apn);
            }
            currentCostMx = hastravelinfo.getCurrentCostMx();
            if (currentCostMx != null) {
                ed_cost.setText(currentCostMx.getMc());
                cost_bh = currentCostMx.getBh();
            }
            currentProjectMx = hastravelinfo.getCurrentProjectMx();
            if (currentProjectMx != null) {
                ed_project.setText(currentProjectMx.getMc());
                project_bh = currentProjectMx.getBh();
            }
            String travelitems = hastravelinfo.getTravelitems();
            if (!TextUtils.isEmpty(travelitems)) {
                travelitems_edittv.setText(travelitems);
            }
        } else {
            // Without saved info, the logged-in member's own cost centre becomes the default
            // selection; with no cached member, currentCostMx stays null.
            LoginResponse CacheLogin = CacheLoginMemberInfo.getVipMember();
            if (CacheLogin != null) {
                String cbzx = CacheLogin.getCbzx();
                String cbzxmc = CacheLogin.getCbzxmc();
                currentCostMx = new CostMx();
                currentCostMx.setBh(cbzx);
                currentCostMx.setMc(cbzxmc);
                ed_cost.setText(currentCostMx.getMc());
                cost_bh = currentCostMx.getBh();
            }
        }
        SharedPreferencesUtils.get(PropertiesUtil.COMPID);
        boolean b = CommonlyLogic.booleanTravelItems(getActivity(), ((TravelInfoSupplementActivity) getActivity()).xytravelinfomodel);
        String isclsx = CacheB2GData.getSetresponse().getIsclsx(yeCode);
        // The flags decide how each row looks: 1 adds a required hint, 2 hides the row, and any
        // other value leaves the row optional.
        if ("1".equals(eterpriseexaminenumber)) {
            company_approve_num_edittv.setHint("  输入或选择出差申请单号(必填)");
        } else if ("2".equals(eterpriseexaminenumber)) {
            numlineral.setVisibility(View.GONE);
        }
        if ("1".equals(projectcentrenumber)) {
            ed_project.setHint(" 请选择差旅项目(必填)");
        } else if ("2".equals(projectcentrenumber)) {
            project_layout.setVisibility(View.GONE);
        }
        // The travel reason is required when booleanTravelItems says so; only when it is not
        // required can the isclsx setting 2 hide the row.
        if (b) {
            travelitems_edittv.setHint(" 请输入出差事由(必填)");
        } else if ("2".equals(isclsx)) {
            travelitems_lineral.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, FlightOrderEditSupplementaryFragment.class);
        // Each picker gets the current selection, with MODEL 1 for cost centres and 2 for
        // projects; request codes 200, 201 and 202 are matched again in onActivityResult.
        switch (v.getId()) {
            case R.id.cost_layout:
                Intent intent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                intent.putExtra("MODEL", 1);
                intent.putExtra("costMx", currentCostMx);
                startActivityForResult(intent, 200);
                break;
            case R.id.project_layout:
                Intent projectintent = new Intent(getActivity(), TravelCostProjectCenterActivity.class);
                projectintent.putExtra("MODEL", 2);
                projectintent.putExtra("projectMx", currentProjectMx);
                startActivityForResult(projectintent, 201);
                break;
            case R.id.eterpriseexaminenumber_clicknextto:
                Intent intent1 = new Intent(getActivity(), EnterpriseExamineNumbersActivity.class);
                // The approval picker gets the first cached contact and the current travel info.
                intent1.putExtra("sousuocontact", CacheData.getVipContact(0));
                intent1.putExtra("travelinfo", currentlistinfo);
                startActivityForResult(intent1, 202);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data changes nothing; resultCode is not checked, so any result that
        // carries data is applied.
        if (data != null) {
            switch (requestCode) {
                case 200:
                    // The result key is CostMx with a capital C, unlike the costMx key sent in
                    // onClick. The name is shown only when it is not blank, but the number is
                    // always taken.
                    currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
                    if (StringUtils.isNotBlank(currentCostMx.getMc())) {
                        ed_cost.setText(currentCostMx.getMc());
                    }
                    cost_bh = currentCostMx.getBh();
                    break;

                case 201:
                    currentProjectMx = (ProjectMx) data.getSerializableExtra("ProjectMx");
                    if (StringUtils.isNotBlank(currentProjectMx.getMc())) {
                        ed_project.setText(currentProjectMx.getMc());
                    }
                    project_bh = currentProjectMx.getBh();
                    break;

                case 202:
                    // A chosen request replaces the current travel info and fills the approval
                    // number when its sqdh is not empty.
                    currentlistinfo = (TravelListInfo) data.getSerializableExtra("currenttravelinfo");
                    if (!TextUtils.isEmpty(currentlistinfo.getSqdh())) {
                        company_approve_num_edittv.setText(currentlistinfo.getSqdh());
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Non-blank values are shown and an empty string clears the view; null or whitespace-only
    // values leave the current text, e.g. a value of three spaces changes nothing.
    public void setValueNoEmpty(TextView textview, String value) {
        if (StringUtils.isNotBlank(value)) {
            textview.setText(value);
        } else if ("null".equals(value) || "".equals(value)) {
            textview.setText("");
        }
    }


    // Returns false with a toast at the first missing required value, in the order approval
    // number, cost centre, project, travel reason. Each check runs only while its row is shown, so
    // a hidden row never blocks. The project check only needs a selected object, while the cost
    // centre also needs a non-empty number.
    public boolean checkSupplementaryFragmentInfo() {
        String approval_no = company_approve_num_edittv.getText().toString().trim();
        if (numlineral.isShown()) {
            if ("1".equals(eterpriseexaminenumber)) {
                if (TextUtils.isEmpty(approval_no)) {
                    ToastUtils.Toast_default("请选择出差申请单号");
                    return false;
                }
            }
        }
        if (cost_layout.isShown()) {
            // 1 必填，2 隐藏
            if ("1".equals(costmxnumber)) {
                if (currentCostMx == null) {
                    ToastUtils.Toast_default("请选择成本中心");
                    return false;
                }
                if (TextUtils.isEmpty(currentCostMx.getBh())) {
                    ToastUtils.Toast_default("请选择成本中心");
                    return false;
                }
            }
        }
        if (project_layout.isShown()) {
            // 1 必填，2 隐藏
            if ("1".equals(projectcentrenumber)) {
                if (currentProjectMx == null) {
                    ToastUtils.Toast_default("请选择项目");
                    return false;
                }
            }
        }
        if (travelitems_lineral.isShown()) {
            // Uses the same rule that marked the field as required in onViewCreated.
            boolean b = CommonlyLogic.booleanTravelItems(getActivity(), xytravelinfomodel);
            if (b) {
                String travelitems = travelitems_edittv.getText().toString().trim();
                if (TextUtils.isEmpty(travelitems)) {
                    ToastUtils.Toast_default("请填写差旅事项!");
                    return false;
                }
            }
        }
        return true;
    }

    // The text is trimmed and uppercased, e.g. ab12 typed with surrounding spaces gives AB12.
    public String getApprovalNo() {
        return company_approve_num_edittv.getText().toString().trim().toUpperCase();
    }

    public String getCostCenter() {
        // Returns the cost centre's number (bh), or an empty string when none is selected.
        return currentCostMx == null ? "" : currentCostMx.getBh();
    }

    // Unlike getCostCenter, this returns the project's id rather than its bh, or an empty string
    // when no project is selected.
    public String getXmdh() {
        return currentProjectMx == null ? "" : currentProjectMx.getId();
    }

    public String getTravelitems() {
        return travelitems_edittv.getText().toString().trim();
    }

    public boolean getIsCheckApprovalNoRequest() {
        return this.checkapprove;
    }

}
