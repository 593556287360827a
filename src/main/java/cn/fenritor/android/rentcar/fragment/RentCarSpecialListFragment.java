/*
 * Shows the cxjh list of a RentCarSpecialListResponse in an ExpandableListView built in code,
 * through one RentCarSpecialListAdapter. refreshView may run before or after onCreateView, because
 * both create the adapter lazily, so data given early lands in the adapter the view attaches
 * later. Groups are expanded only when refreshView runs while a list view exists.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.adapter.RentCarSpecialListAdapter;
import cn.fenritor.android.rentcar.response.RentCarSpecialListResponse;

/**
 * The car models of a special-car search, each with its suppliers' offers.
 */
public class RentCarSpecialListFragment extends BaseFragment {

    private ExpandableListView listView;
    private RentCarSpecialListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ExpandableListView(getActivity());
        // Null removes the default expand and collapse indicator from group rows.
        listView.setGroupIndicator(null);
        // Reuses an adapter created by an earlier refreshView or an earlier onCreateView, so
        // loaded data survives the view being recreated.
        if (adapter == null) {
            adapter = new RentCarSpecialListAdapter(getActivity());
        }
        listView.setAdapter(adapter);
        return listView;
    }

    public void refreshView(RentCarSpecialListResponse response) {
        // A null response leaves the current data and view untouched.
        if (response == null) {
            return;
        }
        if (adapter == null) {
            adapter = new RentCarSpecialListAdapter(getActivity());
        }
        adapter.refreshView(response.getCxjh());
        // Before onCreateView, listView is null and nothing is expanded. onCreateView does not
        // expand groups either, so data set that early shows collapsed until the next refreshView.
        if (listView != null) {
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
        }
    }
}
