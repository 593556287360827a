/*
 * Shows a read-only, fully expanded list of allowance standards taken from a serialized
 * Subsidyatandardinfos argument. The inflated layout root is itself the pull-to-refresh list, with
 * pulling disabled, and group clicks are consumed so the groups stay open.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalSubsidystandardAdapter;
import cn.fenritor.android.approval.entity.Subsidyatandardinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.member.entity.Allowanceinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelAndApprovalSubsidystandardFragment extends BaseFragment{
    PullToRefreshExpandableListView listView;
    /**
     * Starts as an empty list, so the adapter never receives null when the argument carries no
     * entries.
     */
    ArrayList<Allowanceinfos> bzxjh=new ArrayList<>();
    TravelAndApprovalSubsidystandardAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = (PullToRefreshExpandableListView) inflater.inflate(R.layout.travel_and_approval_subsidy_standard_fragment,container,false);
        listView.setMode(PullToRefreshBase.Mode. DISABLED);
        listView.getRefreshableView().setGroupIndicator(null);

        // Without arguments no adapter is set and lockExpendList is skipped, which leaves an empty
        // list view.
        if(getArguments()!=null){
            Subsidyatandardinfos bean= (Subsidyatandardinfos) getArguments().getSerializable("Subsidyatandardinfos");
            // Replaced only by a non-empty getBzxjh; a null or empty one keeps the default empty
            // list.
            if(bean!=null&&bean.getBzxjh()!=null&&!bean.getBzxjh().isEmpty()){
                bzxjh=bean.getBzxjh();
            }
            adapter=new TravelAndApprovalSubsidystandardAdapter(getActivity(),bzxjh);
            listView.getRefreshableView().setAdapter(adapter);

            listView.getRefreshableView().setDivider(null);
            // Must run after setAdapter, because it reads the group count from the adapter just
            // installed.
            lockExpendList();
        }
        return listView;
    }

    private void lockExpendList(){
        // Expands each group present at creation; groups added to the adapter later are not
        // expanded by this loop.
        int groupCount = listView.getRefreshableView().getExpandableListAdapter().getGroupCount();
        for(int i=0; i<groupCount; i++){
            listView.getRefreshableView().expandGroup(i);
        }
        listView.getRefreshableView().setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            @SensorsDataInstrumented
            public boolean onGroupClick(ExpandableListView parent, View v,int groupPosition, long id) {
                SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
                // Returning true consumes the click, so tapping a group header never collapses it.
                return true;
            }
        });

    }

}
