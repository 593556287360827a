/*
 * Shows either a cost-center list or a project list in one container, chosen by the "MODEL" extra.
 * MODEL 1, which is also the default, shows CostListFragment with the "costMx" extra; 2 shows
 * ProjectListFragment with "projectMx". Both get the "YYCJ" string. Any other value sets the
 * project title but adds no fragment.
 */
package cn.fenritor.android.commonly.activity;

import cn.fenritor.android.cache.commoncache.CacheLoginMemberInfo;
import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.fragment.b2gfragment.CostListFragment;
import cn.fenritor.android.commonly.fragment.b2gfragment.ProjectListFragment;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 成本中心、项目
 */
@ContentView(R.layout.travel_cost_project_center_layout)
public class TravelCostProjectCenterActivity extends BaseActivity {

    @ViewInject(R.id.travel_cost_procent_center_topView)
    private TopView topView;
    /**
     * Taken from the logged-in member; stays null when there is none.
     */
    public String clkid;

    @Override
    public void initWidget() {
        initShow();
    }

    /**
     * 初始化信息，判断显示
     */
    private void initShow() {

        int model = getIntent().getIntExtra("MODEL", 1);
        String YYCJ = getIntent().getStringExtra("YYCJ");
        if (CacheLoginMemberInfo.getVipMember() != null) {
            clkid = CacheLoginMemberInfo.getVipMember().getClkid();
        }
        // Any model other than 1 gets the project title, even when no fragment is added below.
        topView.setTitle(1 == model ? "成本中心" : "项目");
        if (1 == model) {

            CostMx costMx = (CostMx) getIntent().getSerializableExtra("costMx");
            // The selection and YYCJ go in through the constructor rather than an arguments
            // bundle.
            CostListFragment costListFragmentt = new CostListFragment(costMx, YYCJ);
            getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout, costListFragmentt).commit();
        } else if (2 == model) {

            ProjectMx projectMx = (ProjectMx) getIntent().getSerializableExtra("projectMx");
            ProjectListFragment projectListFragmentt = new ProjectListFragment(projectMx, YYCJ);
            getSupportFragmentManager().beginTransaction().add(R.id.travel_cost_procent_centnt_layout, projectListFragmentt).commit();
        }

    }

}
