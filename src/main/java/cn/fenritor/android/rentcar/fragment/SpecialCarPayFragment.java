/*
 * Shows the payment part of a special-car order detail. onCreateView inflates the layout and binds
 * four TextViews, and onViewCreated hides the pay-time row. refreshView then fills the payment
 * method, amount and account from a SpecialCarOrderDetailResponse, taking the amount from getSfje
 * or getYgje depending on getSfkqx.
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

public class SpecialCarPayFragment extends BaseFragment {

    @ViewInject(R.id.rentcar_orderdetail_paystyle_tv)
    TextView paystyle_tv;
    @ViewInject(R.id.rentcar_orderdetail_payprice_tv)
    TextView payprice_tv;
    @ViewInject(R.id.rentcar_orderdetail_paytime_tv)
    TextView paytime_tv;
    @ViewInject(R.id.rentcar_orderdetail_paynumber_tv)
    TextView paynumber_tv;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.specialcar_orderdetail_payinfo_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // paytime_tv is hidden each time the view is created, and nothing in this class shows it
        // again.
        paytime_tv.setVisibility(View.GONE);
    }

    public void refreshView(SpecialCarOrderDetailResponse detailResponse){
        // Only the values "1" and "0" change the views. Any other value leaves the previous text
        // in place, and a null getSfkqx throws NullPointerException at equals.
        if (detailResponse.getSfkqx().equals("1")){
            paystyle_tv.setText(detailResponse.getZffs());
            payprice_tv.setText(detailResponse.getSfje());
            paynumber_tv.setText(detailResponse.getZfzh());
        }else if (detailResponse.getSfkqx().equals("0")){
            paystyle_tv.setText(detailResponse.getZffs());
            // Same as the "1" branch, except the amount comes from getYgje instead of getSfje.
            payprice_tv.setText(detailResponse.getYgje());
            paynumber_tv.setText(detailResponse.getZfzh());
        }
    }
}
