/*
 * Returns a single centred TextView built in code, with equal padding on all sides, showing a
 * fixed notice; it reads no arguments or shared state.
 */
package cn.fenritor.android.ticket.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;

/**
 * The notice at the top of an order's success screen.
 */
public class TicketOrderSuccessFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView notice = new TextView(getActivity());
        // 16 dp converted to pixels and truncated to an int, for example 48 px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        notice.setPadding(padding, padding, padding, padding);
        notice.setGravity(Gravity.CENTER);
        notice.setText("订单提交成功");
        return notice;
    }
}
