/*
 * Fragment that builds a bare ListViewForScrollView in code and backs it with an
 * ApprovalExpenseInfoAdapter. The items come from a serialized list in its arguments. The adapter
 * is only ever given a one-element list, so moving between items goes through refrshView rather
 * than through the adapter. The same list instance that refrshView reads from is the one
 * getTravelAndApprovalList returns.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.approval.adapter.ApprovalExpenseInfoAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalReimburseDetailBodyinfos;
import cn.fenritor.android.approval.inter.UpdateShenPiPriceListener;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Approval of the items of a reimbursement handed in under
 * "TravelAndApprovalReimburseDetailBodyinfos": shows one item at a time (the first one at start,
 * then the one chosen with refrshView) with its approved amount open for editing.
 */
public class ApprovalExpenseApprovalFragment extends BaseFragment {

    private ApprovalExpenseInfoAdapter adapter;
    /**
     * Starts empty so refrshView and getTravelAndApprovalList still work when no arguments arrive;
     * the list from the arguments replaces it rather than filling it.
     */
    private List<TravelAndApprovalReimburseDetailBodyinfos> list = new ArrayList<>();

    /**
     * This listener is handed to the adapter, but its callback is empty, so changed amounts are
     * read back only through getTravelAndApprovalList.
     */
    UpdateShenPiPriceListener shenPiPriceListener = new UpdateShenPiPriceListener() {
        @Override
        public void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
            // The amounts are kept on the items themselves; nothing else to show here.
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list view itself is the root view, which onViewCreated relies on when it casts view
        // back to ListViewForScrollView.
        return new ListViewForScrollView(getActivity());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter has to exist before refrshView runs, because refrshView returns early while
        // adapter is null.
        adapter = new ApprovalExpenseInfoAdapter(getActivity(), 1, 2, true, shenPiPriceListener);
        ((ListViewForScrollView) view).setAdapter(adapter);
        // Both checks are needed: with no arguments, or no value under that key, list stays the
        // empty ArrayList. A value under the key that is not a List fails the cast here with
        // ClassCastException.
        if (getArguments() != null && getArguments().getSerializable("TravelAndApprovalReimburseDetailBodyinfos") != null) {
            list = (List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments()
                    .getSerializable("TravelAndApprovalReimburseDetailBodyinfos");
        }
        // Shows the first item; with an empty list the range check in refrshView makes this call
        // do nothing.
        refrshView(1);
    }

    /**
     * Shows the item at index, counted from 1 like the detail pages; an index outside the list
     * leaves the shown item as it is.
     */
    public void refrshView(int index) {
        // Index counts from 1. Example: with 3 items, index 3 shows list.get(2), while 0 or 4
        // return without touching the adapter. Calls made before onViewCreated also return here,
        // since adapter is still null.
        if (adapter == null || index < 1 || index > list.size()) {
            return;
        }
        adapter.refreshAdapter(Collections.singletonList(list.get(index - 1)));
    }

    /** All the items with the amounts as approved so far. */
    public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalList() {
        // Returns the live field, not a copy; it is the empty list when no arguments were given.
        return list;
    }
}
