/*
 * Shows the car type and seat count for an order. Tapping the car info row hides or shows the rule
 * fragment held by the host RentCarOrderDetailActivity, flipping a local flag that records which
 * call was made last.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.rentcar.activity.RentCarOrderDetailActivity;
import cn.fenritor.android.rentcar.entity.RentCaroOrderDetailUseCarInfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class RentCarOrderDetailCarInfoFragment extends BaseFragment {
    @ViewInject(R.id.rentcar_orderdetail_cartype)
    TextView cartype_tv;
    @ViewInject(R.id.rentcar_zuowei_num_tv)
    TextView zuowei_tv;
    @ViewInject(R.id.rentcar_carinfo_layout)
    LinearLayout carinfo_layout;

    /**
     * Starts true, so the first tap hides the rule section; each tap flips it.
     */
    boolean isopen = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rentcar_orderdetail_carinfo, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        carinfo_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, RentCarOrderDetailCarInfoFragment.class);
                // The cast requires the host to be RentCarOrderDetailActivity and its
                // rentCarOrderDetailRuleFragment to be set.
                if (isopen) {
                    ((RentCarOrderDetailActivity) getActivity()).rentCarOrderDetailRuleFragment.setviewhide();
                    isopen = false;
                } else {
                    ((RentCarOrderDetailActivity) getActivity()).rentCarOrderDetailRuleFragment.setviewshow();
                    isopen = true;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    public void refreshView(RentCaroOrderDetailUseCarInfos infos) {
        // Joins two values with a dash; for example, getJslx "A" and getCxmc "B" show "A-B", and a
        // null value is shown as the text "null".
        cartype_tv.setText(infos.getJslx() + "-" + infos.getCxmc());
        zuowei_tv.setText("可乘坐" + infos.getZws() + "人");
    }

    public void refreshRefundView(RentCaroOrderDetailUseCarInfos infos) {
        // The refund variant shows only getCxmc, without the getJslx prefix.
        cartype_tv.setText(infos.getCxmc());
        zuowei_tv.setText("可乘坐" + infos.getZws() + "人");
    }
}
