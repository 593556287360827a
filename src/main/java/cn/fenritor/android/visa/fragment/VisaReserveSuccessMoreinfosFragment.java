/*
 * Shows a visa order's supplier, service items, departure date, traveller count and cancellation
 * rules. The supplier block is shown or hidden by the "GYSH" argument. onViewCreated reads that
 * flag, and refreshView applies it while filling the texts from a VisaOrderDetailResponse.
 */
package cn.fenritor.android.visa.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.visa.response.VisaOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class VisaReserveSuccessMoreinfosFragment extends BaseFragment {
    @ViewInject(R.id.visa_order_detail_departdate)
    TextView departDate;
    @ViewInject(R.id.visa_order_detail_people)
    TextView people;
    @ViewInject(R.id.visa_order_service_tv)
    TextView service_tv;
    @ViewInject(R.id.visa_order_serviceitem_tv)
    TextView serviceitem_tv;
    @ViewInject(R.id.visa_order_cancel_tv)
    TextView cancel_tv;
    @ViewInject(R.id.visa_order_service_layout)
    LinearLayout service_layout;
    /**
     * Stays true when no arguments were passed. When arguments exist but lack "GYSH", getBoolean
     * reads false and the supplier layout is hidden.
     */
    boolean sfxsgys = true;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.visa_order_detail_date_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments()!=null){
            sfxsgys = getArguments().getBoolean("GYSH");
        }
    }

    public void refreshView(VisaOrderDetailResponse response){
        // The flag is applied here rather than in onViewCreated, so it takes effect only once
        // refreshView runs.
        SetViewUtils.setVisible(service_layout,sfxsgys);
        // A null supplier name, service items or cancellation rules value shows "无" instead of
        // empty text.
        service_tv.setText(response.getGysmc()==null?"无":response.getGysmc());
        serviceitem_tv.setText(response.getBhxm()==null?"无":response.getBhxm());
        departDate.setText(response.getCfrq());
        // The count gets a person suffix; for example, a qzrs of 2 gives "2人".
        people.setText(response.getQzrs()+"人");
        cancel_tv.setText(response.getQxgz()==null?"无":response.getQxgz());
    }
}
