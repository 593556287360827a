/*
 * Shows a special-car order's number, state text and booking time from an order-detail response.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.response.SpecialCarOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class SpecialCarOrderDetailFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_ddbh_tv)
    TextView ddbh_tv;
    @ViewInject(R.id.rentcar_orderstate_tv)
    TextView state_tv;
    @ViewInject(R.id.rentcar_yudindate_tv)
    TextView date_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rentcar_orderdetail_carstate_fragment, container, false);
        // xUtils injection fills ddbh_tv, state_tv and date_tv from the inflated layout, so
        // refreshView must follow onCreateView.
        x.view().inject(this,rootView);
        return rootView;
    }

    /**
     * Writes getDdbh(), getDdztzw() and getYysj() as they are into the labels. A null response
     * throws.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        ddbh_tv.setText(response.getDdbh());
        state_tv.setText(response.getDdztzw());
        date_tv.setText(response.getYysj());

    }
}
