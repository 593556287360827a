/*
 * Gathers one or more budget-and-reason entries for an approval form and returns them as treat
 * entities. The fixed top fields hold the first entry. Tapping the add area appends an inflated
 * row to other_layout and to viewList, and a row's delete area removes it from both, so the two
 * stay in step. onViewCreated reads the flags, dates and contacts from the arguments and, in edit
 * mode, refills the rows from the saved "zdxcjh" list. checkEdit reports whether all budgets are
 * filled, and getZdfjh builds the entries in display order, each stamped with dateStart and the
 * joined contact names and ids.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTreatinfos;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.edit.ClearEditText;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalUnderTreatFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_underdetail_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travelandapproval_underdetail_other_addview_layout)
    LinearLayout addview_layout;
    /**
     * Top budget input for the first entry; rows reuse the same id inside their own layout, so row
     * lookups must go through the row view.
     */
    @ViewInject(R.id.underdetail_other_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.underdetail_other_reason_edit)
    ClearEditText reason_edit;
    /**
     * Saved entries for edit mode, read only by setData.
     */
    List<TravelAndApprovalAddApplyTreatinfos> editZdxcjh;
    /**
     * Added rows in display order, excluding the top fields; getZdfjh and checkEdit walk this
     * list, so it must match what is shown.
     */
    List<View> viewList = new ArrayList<View>();
    /**
     * Rebuilt on every getZdfjh call and returned from it.
     */
    List<TravelAndApprovalAddApplyTreatinfos> zdfjh;
    ArrayList<Contact> contacts;

    boolean isEdit;
    boolean isDetail;
    String dateStart;

    String dateEnd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_other_itemlayout, container, false);
        // Binds the annotated fields to this layout's views before onViewCreated uses them.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getArguments() must be non-null, since every setting comes from it.
        isEdit = getArguments().getBoolean("isEdit", false);
        isDetail = getArguments().getBoolean("isDetail", false);
        dateStart = getArguments().getString("dateStart");
        dateEnd = getArguments().getString("dateEnd");
        contacts = (ArrayList<Contact>) getArguments().getSerializable("contacts");
        // Rows are restored only when the isEdit argument is true.
        if (isEdit) {
            editZdxcjh = (List<TravelAndApprovalAddApplyTreatinfos>) getArguments().getSerializable("zdxcjh");
            setData();
        }
        addview_layout.setOnClickListener(this);
    }
    /**
     * Later getZdfjh calls stamp this date as cfrq on every entry; lists already built are not
     * updated.
     */
    public void refreshStartDate(String startDate){
        dateStart = startDate;
    }
    /**
     * Restores the rows. The first saved entry fills the main budget and reason, and each further
     * entry adds one filled row. For example, 4 entries give 3 rows; an empty or null list adds none.
     */
    private void setData() {
        if (editZdxcjh != null && !editZdxcjh.isEmpty()) {
            budget_edit.setText(editZdxcjh.get(0).getZdfhj());
            reason_edit.setText(editZdxcjh.get(0).getFysm());
            for (int i = 0; i < editZdxcjh.size()-1; i++) {
                addView();
                // addView appends the new row last, and entry i + 1 fills it because entry 0 is in
                // the top fields.
                View row = viewList.get(viewList.size() - 1);
                ((ClearEditText) row.findViewById(R.id.underdetail_other_budget_edit)).setText(editZdxcjh.get(i + 1).getZdfhj());
                ((ClearEditText) row.findViewById(R.id.underdetail_other_reason_edit)).setText(editZdxcjh.get(i + 1).getFysm());
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, TravelAndApprovalUnderTreatFragment.class);
        // Guards the add action by id, since this listener is registered on the add area.
        if (view.getId() == R.id.travelandapproval_underdetail_other_addview_layout) {
            addView();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
    private void addView(){
        // Each row has its own budget and reason fields under the shared ids, reached through
        // findViewById on that row.
        final View view = View.inflate(getActivity(), R.layout.underdetail_other_addview_layout, null);
        other_layout.addView(view);
        viewList.add(view);
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_traffic_delete_layout);
        // The captured row view lets each delete area remove exactly its own row from the layout
        // and from viewList.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view1) {
                MethodInfo.onClickEventEnter(view1, TravelAndApprovalUnderTreatFragment.class);
                other_layout.removeView(view);
                viewList.remove(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * Returns true only if the trimmed top budget and every row's budget are non-empty; reasons
     * are ignored. Example: top filled with two rows, one blank, gives count 1 against size 2, so
     * false, after one toast. A blank top budget keeps count at 0, which makes the final check
     * fail.
     */
    public boolean checkEdit() {
        int count = 0;
        if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("\u586b\u5199\u8d39\u7528\u9884\u7b97");
        } else {
            // Without this early return the final check would reject a filled top budget that has
            // no rows, since size 0 counts as failure.
            if (viewList == null || viewList.isEmpty()) return true;
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                // Locals shadow the fields and point at this row's inputs.
                ClearEditText budget_edit = (ClearEditText)view.findViewById(R.id.underdetail_other_budget_edit);
                ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
                if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
                    ToastUtils.Toast_default("\u586b\u5199\u8d39\u7528\u9884\u7b97");
                } else {
                    count++;
                }
            }
        }
        if (viewList.size() == 0 || count != viewList.size()) {
            return false;
        }
        return true;
    }
    /**
     * Builds entry 0 from the top fields with one fixed category code and one entry per row with
     * another code, so three rows give four entries in viewList order.
     */
    public List<TravelAndApprovalAddApplyTreatinfos> getZdfjh() {
        zdfjh = new ArrayList<TravelAndApprovalAddApplyTreatinfos>();
        TravelAndApprovalAddApplyTreatinfos testTeatinfo = new TravelAndApprovalAddApplyTreatinfos();
        testTeatinfo.setZdfhj(budget_edit.getTextTrim());
        testTeatinfo.setFylb("31201160403");
        testTeatinfo.setFysm(reason_edit.getTextTrim());
        testTeatinfo.setCfrq(dateStart);
        StringBuffer cxrxm=new StringBuffer();
        StringBuffer cxrid=new StringBuffer();
        // Commas separate the joined names and ids and the trailing one is cut, so contacts A (id
        // 7) and B (id 9) give "A,B" and "7,9". contacts must not be empty, since substring(0, -1)
        // on an empty buffer throws.
        for (int j = 0; j < contacts.size(); j++) {
            Contact contact = contacts.get(j);
            cxrxm.append(contact.getName()+",");
            cxrid.append(contact.getEmpId()+",");
        }
        testTeatinfo.setCxrxm(cxrxm.substring(0, cxrxm.length() - 1));
        testTeatinfo.setCxrid(cxrid.substring(0, cxrid.length() - 1));
        zdfjh.add(testTeatinfo);
        if (viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                ClearEditText budget_edit = (ClearEditText)view.findViewById(R.id.underdetail_other_budget_edit);
                ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
                TravelAndApprovalAddApplyTreatinfos smhfyinfo=new TravelAndApprovalAddApplyTreatinfos();
                smhfyinfo.setZdfhj(budget_edit.getTextTrim());
                smhfyinfo.setFylb("3");
                smhfyinfo.setFysm(reason_edit.getTextTrim());
                smhfyinfo.setCfrq(dateStart);
                // Each row starts from new buffers so the contact strings don't repeat across
                // rows.
                cxrxm=new StringBuffer();
                cxrid=new StringBuffer();
                for (int j = 0; j < contacts.size(); j++) {
                    Contact contact = contacts.get(j);
                    cxrxm.append(contact.getName()+",");
                    cxrid.append(contact.getEmpId()+",");
                }
                // drop the trailing separator
                cxrxm.setLength(cxrxm.length() - 1);
                // setLength trims in place and gives the same strings as the substring form used
                // for entry 0; an empty contacts list makes the length -1, which throws here as
                // well.
                cxrid.setLength(cxrid.length() - 1);
                smhfyinfo.setCxrxm(cxrxm.toString());
                smhfyinfo.setCxrid(cxrid.toString());
                zdfjh.add(smhfyinfo);
            }
        }
        return zdfjh;
    }


}
