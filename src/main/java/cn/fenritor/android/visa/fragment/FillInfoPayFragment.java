/*
 * Shows a submit button that, once views are injected, opens VisaOrderDetailActivity with no
 * extras.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.visa.activity.VisaOrderDetailActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 支付选项 fragment
 */
public class FillInfoPayFragment extends BaseFragment {

    @ViewInject(R.id.visa_fillinfo_submit_btn)
    Button submint_btn;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_fill_info_pay_fragment, container, false);
        x.view().inject(this, view);
        // The listener is attached right after injection because submint_btn is null before it.
        submint_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // This call and the matching end call bracket the click for tracking.
                MethodInfo.onClickEventEnter(v, FillInfoPayFragment.class);
                // The intent carries no order data.
                Intent intent = new Intent(getActivity(), VisaOrderDetailActivity.class);
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
        return view;
    }
}
