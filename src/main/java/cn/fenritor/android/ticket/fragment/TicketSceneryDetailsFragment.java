/*
 * Lists a scenic spot's ticket types in an expandable list with every group expanded. initData
 * configures the list and attaches a new TicketSceneryDetailsAdapter, and getData then pushes the
 * response's pxjh list to it, so initData must run first. onViewCreated seeds the list from the
 * shared cached response, and callers may call getData again with a newer response.
 */
package cn.fenritor.android.ticket.fragment;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForListView;
import cn.fenritor.android.ticket.adapter.TicketSceneryDetailsAdapter;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.android.ticket.response.SceneryDetailsResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TicketSceneryDetailsFragment extends BaseFragment {
    @ViewInject(R.id.ticket_scenery_details_fragment_expandable_listview)
    ScrollViewForListView listView;
    public TicketSceneryDetailsAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_scenery_details_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        getData(SceneryDetailsCacheUtils.response);
    }

    private void initData() {
        listView.setVerticalScrollBarEnabled(false);
        // With no divider, no group indicator and a transparent selector, the rows draw only the
        // adapter's own layout.
        listView.setDivider(null);
        listView.setGroupIndicator(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new TicketSceneryDetailsAdapter(getActivity());
        listView.setAdapter(adapter);
    }

    public void getData(SceneryDetailsResponse response) {
        if (response != null) {
            // The list is hidden when pxjh is null or empty, but the adapter is still refreshed
            // with that value.
            SetViewUtils.setVisible(listView, response.getPxjh() != null && !response.getPxjh().isEmpty());
            adapter.refreshView(response.getPxjh());
            // The group count is read back after the refresh, and each group is expanded; with 3
            // groups, indexes 0, 1 and 2 are opened.
            int groupCount = listView.getExpandableListAdapter().getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                listView.expandGroup(i);
            }
        }
    }

}
