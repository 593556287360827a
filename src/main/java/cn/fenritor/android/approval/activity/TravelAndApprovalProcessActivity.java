/*
 * Shows one of three fixed process descriptions, chosen by the "tag" intent extra, which defaults
 * to 1. Tags 1 and 2 set the title and fill the list with five hard-coded steps shown through
 * TravelAndApprovalProcessAdapter. Tag 3 hides the list and places ApprovalProcessListFragment in
 * the content layout instead. Any other tag leaves the title unset and the list empty.
 */
package cn.fenritor.android.approval.activity;

import android.widget.LinearLayout;
import android.widget.ListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalProcessAdapter;
import cn.fenritor.android.approval.fragment.ApprovalProcessListFragment;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.ActivityInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.travelandapproval_process_layout)
public class TravelAndApprovalProcessActivity extends BaseActivity {
    @ViewInject(R.id.procss_topview)
    TopView topView;
    @ViewInject(R.id.procss_listview)
    ListView listView;
    @ViewInject(R.id.procss_content_layout)
    private LinearLayout procss_content_layout;
    TravelAndApprovalProcessAdapter adapter;
    /**
     * Holds the step strings. The adapter is given this same list, so it must be filled before
     * setAdapter, as initView does.
     */
    List<String> list = new ArrayList<>();
    int tag;

    @Override
    public void initWidget() {
        tag = getIntent().getIntExtra("tag", 1);// 1 借支流程  2 报销流程  3审批流程
        initView();
    }

    boolean isFirst = true;

    private void initView() {
        if (tag == 1) {
            topView.setTitle("借支流程");
            list.add("费用借支者自行向行政部门填写借支单");
            list.add("借支单送本部门负责人复核并签字");
            list.add("报销人送报销单至财务部，由会计审核");
            list.add("经审核无误的“费用报销单”送呈总经理批");
            list.add("出纳根据总经理审批后的报销单支付款借支金额");
            adapter = new TravelAndApprovalProcessAdapter(this, list);
            listView.setAdapter(adapter);
        } else if (tag == 2) {
            topView.setTitle("报销流程");
            list.add("费用报销者自行向行政部门填写报销单");
            list.add("报销单送本部门负责人复核并签字");
            list.add("报销人送报销单至财务部，由会计审核");
            list.add("经审核无误的“报销单”送呈总经理批");
            list.add("出纳根据总经理审批后的报销单支付款报销金额");
            adapter = new TravelAndApprovalProcessAdapter(this, list);
            listView.setAdapter(adapter);
        } else if (tag == 3) {
            topView.setTitle("审批流程");
            SetViewUtils.setVisible(listView, false);
            // The content layout is made visible so that the fragment placed into it below can be
            // seen.
            SetViewUtils.setVisible(procss_content_layout, true);

            // replace, rather than add, keeps at most one fragment in the container if this branch
            // runs again.
            getSupportFragmentManager().beginTransaction().replace(R.id.procss_content_layout, new ApprovalProcessListFragment()).commit();
        }
    }

    @Override
    protected void onResume() {
        // The trace calls wrap the whole resume body.
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        if (isFirst) {
            isFirst = false;
        }
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }
}
