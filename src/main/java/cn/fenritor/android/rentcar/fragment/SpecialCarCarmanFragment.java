/*
 * Shows the customer's name and phone number from an order-detail response in a small inflated
 * panel.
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

public class SpecialCarCarmanFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_name_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_tel_tv)
    TextView tel_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rentcar_orderdetail_carmen_info_fragment, container, false);
        // Fills the @ViewInject fields from rootView, so refreshView works only after onCreateView
        // has run.
        x.view().inject(this,rootView);
        return rootView;
    }

    /**
     * Copies getCkxm() and getCksj() straight into the two labels. A null response throws.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        name_tv.setText(response.getCkxm());
        tel_tv.setText(response.getCksj());
    }
}
