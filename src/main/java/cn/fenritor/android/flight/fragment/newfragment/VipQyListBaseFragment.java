/*
 * Shows a list of VIP rights in an expandable list and opens a PDF handbook when the vip_row_sc
 * row is tapped. The host must call setData before the view is created, because onViewCreated runs
 * initData, which reads the stored list once. Later setData calls do not refresh the screen by
 * themselves. A null or empty list makes the error layout show a no-data message instead of the
 * list.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.index.newAdater.VipInfoAdapter;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.member.entity.VipRights;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VipQyListBaseFragment extends BaseFragment {

    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;
    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    List<VipRights> dataList = new ArrayList<>();
    /**
     * Set only through setData; initData reads it when the view is created.
     */
    List<VipRights> list;
    /**
     * Checked for blank in initData, but both branches build the same adapter from the same list.
     */
    String hydj;
    private VipInfoAdapter expandAdapter;
    FlightTicketCabinListInter cabininterface;
    @ViewInject(R.id.vip_row_sc)
    TextView vip_row_sc;
    // 内容布局
    @ViewInject(R.id.errorlyout)
    ContentErrorLayout contentErrorLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dhc_fragment_cabinlist_new_base, container,false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Clearing both indicators removes the default expand and child markers.
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setChildIndicator(null);
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);
        // Depends on setData having been called first; otherwise list is null and the no-data path
        // is taken.
        initData();
        contentErrorLayout.init(ticketdetailexpandlistview, 1);
    }

    ExpandableListView.OnGroupClickListener onGroupClickListener=new ExpandableListView.OnGroupClickListener() {
        @Override
        @SensorsDataInstrumented
        public boolean onGroupClick(ExpandableListView parent, View v,
                                    int groupPosition, long id) {
            parent.isGroupExpanded(groupPosition);
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            // Returning false lets the list view expand or collapse the group itself; the call
            // above does not change any state.
            return false;
        }
    };
    private void initData() {
        if (list != null && list.size() > 0) {
            if (StringUtils.isNotBlank(hydj)) {
                // The adapter is created only once. Later calls reattach it to a new list view and
                // push the new list through update.
                if (expandAdapter == null) {

                    expandAdapter = new VipInfoAdapter(list,
                            getActivity(),
                            null,
                            null);
                    ticketdetailexpandlistview.setAdapter(expandAdapter);

                }
            } else {
                if (expandAdapter == null) {
                    expandAdapter = new VipInfoAdapter(list,
                            getActivity(),
                            null,
                            null);
                    ticketdetailexpandlistview.setAdapter(expandAdapter);
                }

            }
        // Needed when the fragment instance outlives its view, so that the kept adapter is
        // attached to the newly inflated list view.
        if (ticketdetailexpandlistview.getExpandableListAdapter() != expandAdapter) {
            ticketdetailexpandlistview.setAdapter(expandAdapter);
        }
        expandAdapter.update(list);

        } else {
            // The message text means there is no data yet.
            contentErrorLayout.setFailViewShow("暂无数据");
        }
        // The handbook link is wired on both paths, so it works even when the list is empty.
        vip_row_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VipQyListBaseFragment.class);
                Intent intent = new Intent(getContext(), JSPdfActivity.class);
                intent.putExtra("url", "http://tmc.example/static/demo/provision/vip_book.pdf");
                intent.putExtra("name", "会员手册");
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }


    /**
     * Only stores the values; they appear on screen only if the view is created afterwards, since
     * initData runs from onViewCreated.
     */
    public void setData(List<VipRights> list, FlightTicketCabinListInter cabininterface, String hydj) {
        this.list = list;
        this.cabininterface = cabininterface;
        this.hydj = hydj;
    }
}
