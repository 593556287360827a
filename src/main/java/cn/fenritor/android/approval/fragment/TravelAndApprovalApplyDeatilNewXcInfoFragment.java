/*
 * Fragment that wraps a ListViewForScrollView inside a ScrollView built in code and feeds it
 * through the group adapter. The xcjh and type fields act as a cache. refreshViewShow stores them
 * and pushes them to the adapter when one exists, and onCreateView pushes the cached pair to its
 * new adapter. Either call order therefore ends with the latest data shown.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;

import java.util.List;

/**
 * 申请详情的行程信息: the days of the itinerary through TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter, each day with
 * its legs (type 3: editing, with edit and delete; other types read-only). The list shows all its rows and scrolls with
 * them when the screen holding it does not (a tab page). A list handed in before the view exists is shown once it is made.
 */
public class TravelAndApprovalApplyDeatilNewXcInfoFragment extends BaseFragment {

    private TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter adapter;
    private List<TravelAndApprovalAddApplyTravelinfos> xcjh;
    /**
     * Stays 0 until refreshViewShow is called.
     */
    private int type;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListViewForScrollView listView = new ListViewForScrollView(getActivity());
        adapter = new TravelAndApprovalApplyDeatilNewXcInfoGroupAdapter(getActivity());
        listView.setAdapter(adapter);
        // Pushes whatever refreshViewShow cached before the view existed; xcjh may still be null
        // here if nothing has been set yet.
        adapter.updataData(xcjh, type);
        // A ScrollView takes only one direct child, so the list is its sole child.
        ScrollView scrollView = new ScrollView(getActivity());
        scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        scrollView.addView(listView);
        return scrollView;
    }

    /**
     * @param xcjh the days of the itinerary (an ArrayList: the editing rows hand it on to the edit screens)
     * @param type 3 editing (edit and delete on each leg), else read-only
     */
    public void refreshViewShow(List<TravelAndApprovalAddApplyTravelinfos> xcjh, int type) {
        // Cached first so that an onCreateView run later, such as after the view is recreated,
        // shows the same data.
        this.xcjh = xcjh;
        this.type = type;
        // Null until onCreateView has run; calls before that only fill the cache.
        if (adapter != null) {
            adapter.updataData(xcjh, type);
        }
    }
}
