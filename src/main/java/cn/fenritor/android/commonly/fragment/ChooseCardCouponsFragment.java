/*
 * Builds a bare ExpandableListView in code and fills it from the pay way list in the starting
 * Activity's Intent. Data goes from the Intent extras to the PayTypeBean at the chosen position,
 * then its order list goes into ChooseCardCouponsAdapter, with every group opened. The fragment
 * keeps that pay way list so the screen can hand it back later.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import cn.fenritor.android.commonly.adapter.ChooseCardCouponsAdapter;
import cn.fenritor.android.pay.entity.CouponsOrderInfo;
import cn.fenritor.android.pay.entity.PayTypeBean;

import java.util.ArrayList;

/**
 * Lists, per order, the coupons (TYPE 1) or travel cards of the pay way the screen was opened
 * for ("PayTypeBeans" at "position"); the choices are made on those objects, and getList hands
 * the whole pay way list back.
 */
public class ChooseCardCouponsFragment extends BaseFragment {
    /**
     * Null until onCreateView runs, and it stays null when the Intent has no "PayTypeBeans" extra;
     * getList then returns null.
     */
    private ArrayList<PayTypeBean> payTypeBeans;
    private ChooseCardCouponsAdapter adapter;

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ExpandableListView listView = new ExpandableListView(getActivity());
        // A null indicator hides the default group arrow.
        listView.setGroupIndicator(null);
        // Missing extras fall back to TYPE 1 and to position 0, the first pay way.
        int type = getActivity().getIntent().getIntExtra("TYPE", 1);
        int position = getActivity().getIntent().getIntExtra("position", 0);
        payTypeBeans = (ArrayList<PayTypeBean>) getActivity().getIntent().getSerializableExtra("PayTypeBeans");
        adapter = new ChooseCardCouponsAdapter(getActivity(), type);
        listView.setAdapter(adapter);
        // A position past the end of the list, or a null entry, leaves the list empty instead of
        // throwing.
        if (payTypeBeans != null && position < payTypeBeans.size() && payTypeBeans.get(position) != null) {
            ArrayList<CouponsOrderInfo> orders = payTypeBeans.get(position).getDdjh();
            if (orders != null) {
                adapter.refreshData(orders);
                // Every order group is expanded so that all its items show without a tap.
                for (int i = 0; i < orders.size(); i++) {
                    listView.expandGroup(i);
                }
            }
        }
        return listView;
    }

    /** The pay ways with the choices made here. */
    public ArrayList<PayTypeBean> getList() {
        return payTypeBeans;
    }
}
