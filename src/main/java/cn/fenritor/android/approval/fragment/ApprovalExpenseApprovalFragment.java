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

import java.util.List;

/**
 * Approval of the items of a reimbursement: lists the items handed in under
 * "TravelAndApprovalReimburseDetailBodyinfos" with their approved amounts open for editing.
 */
public class ApprovalExpenseApprovalFragment extends BaseFragment {

    private ApprovalExpenseInfoAdapter adapter;

    UpdateShenPiPriceListener shenPiPriceListener = new UpdateShenPiPriceListener() {
        @Override
        public void updateShenPiPrice(List<TravelAndApprovalReimburseDetailBodyinfos> list) {
            // The amounts are kept on the items themselves; nothing else to show here.
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new ListViewForScrollView(getActivity());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new ApprovalExpenseInfoAdapter(getActivity(), 1, 2, true, shenPiPriceListener);
        ((ListViewForScrollView) view).setAdapter(adapter);
        if (getArguments() != null) {
            adapter.refreshAdapter((List<TravelAndApprovalReimburseDetailBodyinfos>) getArguments()
                    .getSerializable("TravelAndApprovalReimburseDetailBodyinfos"));
        }
    }

    /** The items with the amounts as approved so far. */
    public List<TravelAndApprovalReimburseDetailBodyinfos> getTravelAndApprovalList() {
        return adapter.getTravelAndApprovalList();
    }
}
