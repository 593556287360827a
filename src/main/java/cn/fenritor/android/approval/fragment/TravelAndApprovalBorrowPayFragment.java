/*
 * Shows a loan's payment details (amount, name and time) in a layout that starts hidden.
 * onViewCreated hides alllayout. The host must afterwards call refreshView with a response and
 * setVisibleOrGone(true), and both calls need the injected views, so they only work after
 * onViewCreated.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.approval.response.TravelAndApprovalBorrowDetailResponse;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalBorrowPayFragment extends BaseFragment {
    @ViewInject(R.id.travel_and_approval_borrow_pay_fragment_price_tv)
    TextView price_tv;
    @ViewInject(R.id.travel_and_approval_borrow_pay_fragment_people_tv)
    TextView people_tv;
    @ViewInject(R.id.travel_and_approval_borrow_pay_fragment_time_tv)
    TextView time_tv;
    @ViewInject(R.id.travel_and_approval_borrow_pay_fragment_alllayout)
    LinearLayout alllayout;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travel_and_approval_borrow_pay_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The section stays hidden until the host explicitly shows it.
        setVisibleOrGone(false);


    }

    /**
     * Null fields become empty text. The amount always gets the ¥ prefix, so a null amount shows
     * "¥" alone. A null response throws.
     */
    public void refreshView(TravelAndApprovalBorrowDetailResponse response) {
        SetViewUtils.setView(price_tv, "¥" + (response.getJkje() == null ? "" : response.getJkje()));
        SetViewUtils.setView(people_tv, response.getWcrmc() == null ? "" : response.getWcrmc());
        SetViewUtils.setView(time_tv, response.getWcsj() == null ? "" : response.getWcsj());
    }

    /**
     * true makes the whole section visible and false hides it, both through
     * SetViewUtils.setVisible on alllayout.
     */
    public void setVisibleOrGone(boolean isVisibleOrGone) {
        if (isVisibleOrGone) {
            SetViewUtils.setVisible(alllayout, true);
        } else {
            SetViewUtils.setVisible(alllayout, false);
        }
    }

}
