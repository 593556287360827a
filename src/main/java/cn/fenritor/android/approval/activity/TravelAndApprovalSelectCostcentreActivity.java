/*
 * Lets the user review and assign a cost centre for each contact passed in, then starts the page
 * named by the Model extra with the updated contacts. A picker result with request code 100 writes
 * the chosen cost centre's id and name into the contact at ApprovalCache's costcentrePosition and
 * refreshes the adapter. Submitting works only when every contact has a cost centre name. In
 * read-only mode (tag not 0) the button is hidden and the list is disabled.
 */
package cn.fenritor.android.approval.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSelectCostcentreAdapter;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.libary.customview.button.SubmitButton;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(value = R.layout.travelandapproval_selectcostcentre_layout)
public class TravelAndApprovalSelectCostcentreActivity extends BaseActivity implements View.OnClickListener {
    @ViewInject(value = R.id.travelandapproval_selectcostcentre_topview)
    TopView topView;

    @ViewInject(value = R.id.travelandapproval_selectcostcentre_listview)
    ListView listView;

    @ViewInject(value = R.id.travelandapproval_selectcostcentre_submitbtn)
    SubmitButton submitbtn;

    TravelAndApprovalSelectCostcentreAdapter adapter;

    ArrayList<Contact> contacts;//成本中心  出行人

    int tag;//0显示提交按钮可编辑，其他只读

    String flag;//来源页面，决定提交后跳转的页面

    @Override
    public void initWidget() {
        topView.setTitle("选择成本中心");
        contacts = (ArrayList<Contact>) getIntent().getSerializableExtra("contacts");
        tag = getIntent().getIntExtra("tag", 0);
        flag = getIntent().getStringExtra("Model");
        // The adapter is built even for a null or empty list but is attached only when there are
        // contacts.
        adapter = new TravelAndApprovalSelectCostcentreAdapter(this, contacts, tag);
        if (contacts != null && !contacts.isEmpty()) {
            listView.setAdapter(adapter);
        }
        if (tag == 0) {
            submitbtn.setVisibility(View.VISIBLE);
            submitbtn.setOnClickListener(this);
        } else {
            submitbtn.setVisibility(View.GONE);
            // Disabling the list blocks row taps in read-only mode.
            listView.setEnabled(false);
            listView.setClickable(false);
        }
    }

    /**
     * Last cost centre returned by the picker, read only within onActivityResult.
     */
    private CostMx currentCostMx;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (data == null)
                return;
            currentCostMx = (CostMx) data.getSerializableExtra("CostMx");
            if (currentCostMx != null) {
                // The row index comes from the shared ApprovalCache singleton, so it must already
                // hold the edited row's position when this result arrives.
                contacts.get(ApprovalCache.getInstance().costcentrePosition).setCct(currentCostMx.getId());
                contacts.get(ApprovalCache.getInstance().costcentrePosition).setCmc(currentCostMx.getMc());
                adapter.upDate(contacts);
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.travelandapproval_selectcostcentre_submitbtn:
                if (checkCost()) {
                    // Starts the source page with the contacts in a new intent rather than
                    // returning a result. It then finishes, so this screen leaves the back stack.
                    Intent intent = new Intent();
                    intent.putExtra("contacts", contacts);
                    if ("TravelAndApprovalAddApplyActivity".equals(flag)) {
                        intent.setClass(this, TravelAndApprovalAddApplyActivity.class);
                    } else if ("TravelAndApprovalApplyChangeActivity".equals(flag)) {
                        intent.setClass(this, TravelAndApprovalApplyChangeActivity.class);
                    }
                    startActivity(intent);
                    finish();
                }
                break;

            default:
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
        MethodInfo.onClickEventEnd();
    }

    /**
     * Counts the contacts whose cost centre name is null; any count above zero shows a toast and
     * blocks submit. An empty list passes. The local counter shadows the flag field.
     */
    private boolean checkCost() {
        int flag = 0;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getCmc() == null) {
                flag++;
            }
        }
        if (flag == 0)
            return true;
        else {
            ToastUtils.Toast_default("请选择成本中心");
            return false;
        }

    }


}
