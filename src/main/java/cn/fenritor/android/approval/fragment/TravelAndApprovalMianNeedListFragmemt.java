/*
 * Menu screen with five rows, each opening a different list activity when tapped. onViewCreated
 * registers the fragment itself as the click listener for all five rows, and onClick picks the
 * target by view id. Each click is bracketed by tracking calls: MethodInfo enter before the
 * switch, then the analytics click record and MethodInfo end after it.
 */
package cn.fenritor.android.approval.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalApplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalBorrowListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalReimbursementListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalSupplyListActivity;
import cn.fenritor.android.approval.activity.TravelAndApprovalWaitApprovalActivity;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalMianNeedListFragmemt extends BaseFragment implements View.OnClickListener {

    /**
     * These five rows are bound by xUtils injection in onCreateView and are null until then, so
     * listeners are attached only in onViewCreated.
     */
    @ViewInject(R.id.travelandapproval_main_needlist_travellist_layout)
    LinearLayout travellist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_borrowlist_layout)
    LinearLayout borrowlist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_expenseaccount_layout)
    LinearLayout expenseaccount_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_supplylist_layout)
    LinearLayout supplylist_layout;
    @ViewInject(R.id.travelandapproval_main_needlist_approvallist_layout)
    LinearLayout approvallist_layout;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_min_needlist_fragment,container,false);
        x.view().inject(this,view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        travellist_layout.setOnClickListener(this);
        borrowlist_layout.setOnClickListener(this);
        expenseaccount_layout.setOnClickListener(this);
        supplylist_layout.setOnClickListener(this);
        // Because one listener is shared, a new row needs both a setOnClickListener call here and
        // a matching case in onClick.
        approvallist_layout.setOnClickListener(this);

    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Pairs with onClickEventEnd at the end of the method. A return or exception inside the
        // switch would skip the closing calls, so keep the branches free of early exits.
        MethodInfo.onClickEventEnter(v, TravelAndApprovalMianNeedListFragmemt.class);
        switch (v.getId()){
            case R.id.travelandapproval_main_needlist_travellist_layout:
                startActivity(new Intent(getActivity(),TravelAndApprovalApplyListActivity.class));
                break;
            case R.id.travelandapproval_main_needlist_borrowlist_layout:
                startActivity(new Intent(getActivity(),TravelAndApprovalBorrowListActivity.class));
                break;
            case R.id.travelandapproval_main_needlist_expenseaccount_layout:
                startActivity(new Intent(getActivity(),TravelAndApprovalReimbursementListActivity.class));
                break;
            case R.id.travelandapproval_main_needlist_supplylist_layout:
                // Only this target receives an extra, the int "tag" with value 1; the other four
                // open with a plain intent.
                startActivity(new Intent(getActivity(),TravelAndApprovalSupplyListActivity.class).putExtra("tag",1));
                break;
            case R.id.travelandapproval_main_needlist_approvallist_layout:
                startActivity(new Intent(getActivity(),TravelAndApprovalWaitApprovalActivity.class));
                break;
        }
        // Runs after the switch, so the click is recorded for every id, including ids that have no
        // case and start nothing.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }




}
