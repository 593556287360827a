/*
 * Collects one or more expense entries, each a budget and a reason, for an approval form. The
 * fixed top pair of fields holds the first entry. Each tap on the add area inflates another row
 * into other_layout and records it in viewList, and a row's delete area removes it from both.
 * onViewCreated reads the dates, the contacts and, in edit mode, the saved entries from the
 * arguments, and refills the rows from them. checkEdit reports whether every budget is filled, and
 * getQtxcjh turns the top fields and then each row, in display order, into entity objects that
 * share the start date and the joined contact names and ids.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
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
public class TravelAndApprovalUnderOtherFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_underdetail_other_layout)
    LinearLayout other_layout;
    @ViewInject(R.id.travelandapproval_underdetail_other_addview_layout)
    LinearLayout addview_layout;
    @ViewInject(R.id.underdetail_other_budget_edit)
    ClearEditText budget_edit;
    @ViewInject(R.id.underdetail_other_reason_edit)
    ClearEditText reason_edit;
    /**
     * Saved entries taken from the "qtxcjh" argument in edit mode; setData is the only method that
     * reads them.
     */
    List<TravelAndApprovalAddApplyOtherinfos> editQtxcjh;
    /**
     * Added row views in on-screen order, not counting the top fields; addView and each row's
     * delete listener keep this list in step with other_layout, so checkEdit and getQtxcjh see
     * only rows still shown.
     */
    List<View> viewList = new ArrayList<View>();
    /**
     * Replaced with a new list on every getQtxcjh call, which then returns it.
     */
    List<TravelAndApprovalAddApplyOtherinfos> qtxcjh;
    /**
     * Contacts whose names and ids are joined into every entry that getQtxcjh builds.
     */
    ArrayList<Contact> contacts;

    boolean isEdit;
    boolean isDetail;
    String dateStart;
    String priceDate;
    String dateEnd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_other_itemlayout, container, false);
        // Binds the @ViewInject fields to views in this inflated layout; it has to run before
        // onViewCreated uses addview_layout or the edit fields.
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs arguments to be set on the fragment; each key is read straight from
        // getArguments().
        dateStart = getArguments().getString("dateStart");
        dateEnd = getArguments().getString("dateEnd");
        contacts = (ArrayList<Contact>) getArguments().getSerializable("contacts");
        isEdit = getArguments().getBoolean("isEdit", false);
        // Rows are restored only in edit mode; otherwise the form starts with just the empty top
        // fields.
        if (isEdit) {
            editQtxcjh = (List<TravelAndApprovalAddApplyOtherinfos>) getArguments().getSerializable("qtxcjh");
            setData();
        }
        addview_layout.setOnClickListener(this);
    }
    /**
     * The new date becomes cfrq of every entry built by later getQtxcjh calls; entries already
     * returned keep the date they were built with.
     */
    public void refreshStartDate(String startDate){
        dateStart = startDate;
    }
    /**
     * Restores the rows from the saved entries. The first entry fills the main budget and reason
     * fields, and each further entry adds one filled row. For example, 3 saved entries give 2 extra rows; 0
     * or 1 entries add none.
     */
    private void setData() {
        if (editQtxcjh != null && !editQtxcjh.isEmpty()) {
            budget_edit.setText(editQtxcjh.get(0).getQtfyhj());
            reason_edit.setText(editQtxcjh.get(0).getFysm());
            for (int i = 0; i < editQtxcjh.size()-1; i++) {
                addView();
                // addView appends, so the last element is the row it just made; entry i + 1 goes
                // into that row because entry 0 went to the top fields.
                View row = viewList.get(viewList.size() - 1);
                ((ClearEditText) row.findViewById(R.id.underdetail_other_budget_edit)).setText(editQtxcjh.get(i + 1).getQtfyhj());
                ((ClearEditText) row.findViewById(R.id.underdetail_other_reason_edit)).setText(editQtxcjh.get(i + 1).getFysm());
            }
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, TravelAndApprovalUnderOtherFragment.class);
        // Guards the add action by id, since this listener is registered on the add area.
        if (view.getId() == R.id.travelandapproval_underdetail_other_addview_layout) {
            addView();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }
    private void addView(){
        // Each row carries its own copies of the budget and reason ids, so findViewById on the row
        // finds that row's fields and not the top ones.
        final View view = View.inflate(getActivity(), R.layout.underdetail_other_addview_layout, null);
        other_layout.addView(view);
        viewList.add(view);
        LinearLayout delete_layout = (LinearLayout) view.findViewById(R.id.underdetail_traffic_delete_layout);
        // The listener captures this row's view, so each delete area removes only its own row;
        // dropping it from viewList as well keeps it out of validation and output.
        delete_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view1) {
                MethodInfo.onClickEventEnter(view1, TravelAndApprovalUnderOtherFragment.class);
                other_layout.removeView(view);
                viewList.remove(view);
                SensorsDataAutoTrackHelper.trackViewOnClick(view1);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    /**
     * Returns true only when the trimmed top budget and the budget of every added row are
     * non-empty; reasons are not checked. Example: a filled top with rows "5" and "" gives count 1
     * against size 2, so false, with one toast for the empty row. An empty top budget leaves count
     * at 0, which fails the final check whether or not rows exist.
     */
    public boolean checkEdit() {
        int count = 0;
        if (TextUtils.isEmpty(budget_edit.getTextTrim())) {
            ToastUtils.Toast_default("\u586b\u5199\u8d39\u7528\u9884\u7b97");
        } else {
            // This early return is needed because the final check treats zero rows as a failure.
            if (viewList == null || viewList.isEmpty()) return true;
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                // These locals shadow the fields and refer to this row's own inputs.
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
     * Entry 0 comes from the top fields with one fixed category code, then each row adds an entry
     * with a different fixed code, in viewList order; two rows give a list of three.
     */
    public List<TravelAndApprovalAddApplyOtherinfos> getQtxcjh() {
        qtxcjh = new ArrayList<TravelAndApprovalAddApplyOtherinfos>();
        TravelAndApprovalAddApplyOtherinfos testOtherinfo = new TravelAndApprovalAddApplyOtherinfos();
        testOtherinfo.setQtfyhj(budget_edit.getTextTrim());
        testOtherinfo.setFylb("31201160404");
        testOtherinfo.setFysm(reason_edit.getTextTrim());
        testOtherinfo.setCfrq(dateStart);
        StringBuffer cxrxm=new StringBuffer();
        StringBuffer cxrid=new StringBuffer();
        // Each name and id is followed by a comma and the last comma is cut off, so contacts A (id
        // 7) and B (id 9) give names "A,B" and ids "7,9". contacts must hold at least one entry,
        // since an empty buffer makes substring(0, -1) throw StringIndexOutOfBoundsException.
        for (int j = 0; j < contacts.size(); j++) {
            Contact contact = contacts.get(j);
            cxrxm.append(contact.getName()+",");
            cxrid.append(contact.getEmpId()+",");
        }
        testOtherinfo.setCxrxm(cxrxm.substring(0,cxrxm.length()-1));
        testOtherinfo.setCxrid(cxrid.substring(0, cxrid.length() - 1));
        qtxcjh.add(testOtherinfo);
        if (viewList.size() != 0) {
            for (int i = 0; i < viewList.size(); i++) {
                View view = viewList.get(i);
                ClearEditText budget_edit = (ClearEditText)view.findViewById(R.id.underdetail_other_budget_edit);
                ClearEditText reason_edit = (ClearEditText) view.findViewById(R.id.underdetail_other_reason_edit);
                TravelAndApprovalAddApplyOtherinfos smhfyinfo=new TravelAndApprovalAddApplyOtherinfos();
                smhfyinfo.setQtfyhj(budget_edit.getTextTrim());
                smhfyinfo.setFylb("4");
                smhfyinfo.setFysm(reason_edit.getTextTrim());
                smhfyinfo.setCfrq(dateStart);
                // New buffers for each row stop the joined strings from piling up across rows;
                // every row gets the same contact strings as entry 0.
                cxrxm=new StringBuffer();
                cxrid=new StringBuffer();
                for (int j = 0; j < contacts.size(); j++) {
                    Contact contact = contacts.get(j);
                    cxrxm.append(contact.getName()+",");
                    cxrid.append(contact.getEmpId()+",");
                }
                smhfyinfo.setCxrxm(cxrxm.substring(0,cxrxm.length()-1));
                smhfyinfo.setCxrid(cxrid.substring(0,cxrid.length()-1));
                qtxcjh.add(smhfyinfo);
            }
        }
        return qtxcjh;
    }
}
