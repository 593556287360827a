/*
 * Shows a list of VipRights entries in an expandable list, with a row that opens the member
 * handbook PDF. The host passes the list, a listener and the hydj string through setData. That
 * call must happen before the view is created, because onViewCreated runs initData, which reads
 * those fields once. initData builds the VipQyInfoAdapter on first use, attaches it and pushes the
 * list through update. A null or empty list shows the error layout's fail message instead.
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
import cn.fenritor.android.index.newAdater.VipQyInfoAdapter;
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

public class VipQyListnewBaseFragment extends BaseFragment {
    @ViewInject(R.id.flight_ticketdetailexpandlistview)
    ExpandableListView ticketdetailexpandlistview;
    private VipQyInfoAdapter expandAdapter;
    @ViewInject(R.id.flight_ticketdetailexpandlistview_contenterrorlayout)
    List<VipRights> dataList = new ArrayList<>();
    FlightTicketCabinListInter cabininterface;
    @ViewInject(R.id.errorlyout)
    ContentErrorLayout contentErrorLayout;
    @ViewInject(R.id.vip_row_sc)
    TextView vip_row_sc;
    /**
     * Written only by setData, and read once when the view is created.
     */
    List<VipRights> list;
    /**
     * Both outcomes of the isNotBlank check in initData build and attach the adapter the same way.
     */
    String hydj;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.dhc_fragment_qylist_base, container, false);
        // Injection has to finish before returning, since onViewCreated uses the injected views
        // straight away.
        x.view().inject(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 去掉默认带的箭头
        ticketdetailexpandlistview.setGroupIndicator(null);
        ticketdetailexpandlistview.setChildIndicator(null);
        // 监听Group的点击事件
        ticketdetailexpandlistview.setOnGroupClickListener(onGroupClickListener);

        // Needs the injected views and the data from setData, so setData must already have been
        // called by this point.
        initData();
        contentErrorLayout.init(ticketdetailexpandlistview, 1);
    }

    private void initData() {
        if (list != null && list.size() > 0) {
            if (StringUtils.isNotBlank(hydj)) {
                // The adapter is created once and reused; later calls reattach it and push the list
                // through update.
                if (expandAdapter == null) {
                    expandAdapter = new VipQyInfoAdapter(list, getActivity(), null, null);
                    ticketdetailexpandlistview.setAdapter(expandAdapter);
                }
            } else {
                if (expandAdapter == null) {
                    expandAdapter = new VipQyInfoAdapter(list, getActivity(), null, null);
                    ticketdetailexpandlistview.setAdapter(expandAdapter);
                }
            }
            // Runs on every call, even right after the adapter was created, so a reused adapter is
            // reattached before update refreshes it.
            ticketdetailexpandlistview.setAdapter(expandAdapter);
            expandAdapter.update(list);
        } else {
            // A null or empty list leaves the list view without an adapter, and the error layout
            // shows its no-data message.
            contentErrorLayout.setFailViewShow("暂无数据");
        }

        // Set whatever the data, so the handbook row works on an empty list too.
        vip_row_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The Enter and End calls bracket the whole handler, with the analytics click
                // logged just before End.
                MethodInfo.onClickEventEnter(v, VipQyListnewBaseFragment.class);
                Intent intent = new Intent(getContext(), JSPdfActivity.class);
                intent.putExtra("url", "http://tmc.airline.example/static/demo/provision/fhzy_vip_book.pdf");
                intent.putExtra("name", "会员手册");
                getContext().startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }


    /**
     * Only stores the values and refreshes nothing, so calling it after onViewCreated has no
     * visible effect until the view is created again.
     */
    public void setData(List<VipRights> list, FlightTicketCabinListInter cabininterface,String hydj) {
        this.list = list;
        this.cabininterface = cabininterface;
        this.hydj = hydj;
    }

    // 实现group的点击事件
    ExpandableListView.OnGroupClickListener onGroupClickListener = new ExpandableListView.OnGroupClickListener() {

        @Override
        @SensorsDataInstrumented
        public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
            SensorsDataAutoTrackHelper.trackExpandableListViewOnGroupClick(parent, v, groupPosition);
            // Returning false leaves the click unhandled, so ExpandableListView still expands or
            // collapses the group itself.
            return false;
        }
    };

}
