/*
 * Shows a special-car order's driver name, driver phone and plate number from an order-detail
 * response.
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

public class SpecialCarDriverFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_carnum_tv)
    TextView carnum_tv;
    @ViewInject(R.id.rentcar_orderdetail_carname_tv)
    TextView name_tv;
    @ViewInject(R.id.rentcar_orderdetail_cartel_tv)
    TextView tel_tv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.rentcar_orderdetail_driver_fragment, container, false);
        // Binds the three annotated TextViews from rootView. Before this runs they are null, and
        // refreshView would fail.
        x.view().inject(this,rootView);
        return rootView;
    }

    /**
     * Sets each label from the response with no formatting. The caller must pass a non-null
     * response after the view exists.
     */
    public void refreshView(SpecialCarOrderDetailResponse response) {
        name_tv.setText(response.getSjxm());
        tel_tv.setText(response.getSjsj());
        carnum_tv.setText(response.getCph());

    }
}
