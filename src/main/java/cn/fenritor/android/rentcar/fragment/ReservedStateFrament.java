/*
 * Shows the trip distance and estimated fare of an order in one TextView. The view is looked up in
 * onActivityCreated, so resreshViewData must be called after that.
 */
package cn.fenritor.android.rentcar.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.rentcar.response.CARB2CgetSpecialOrderDetailResponse;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class ReservedStateFrament extends BaseFragment {
    private TextView tv_gongli;
    private View view;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frangment_reserved_state, container, false);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        tv_gongli = (TextView) view.findViewById(R.id.tv_gongli);
    }

    public void resreshViewData(CARB2CgetSpecialOrderDetailResponse response) {
        // Xcjl "12km" and Ygje "35" give "12km,预估 ¥35元". A blank Ygje leaves "12km," with its
        // trailing comma, and both blank give an empty string.
        StringBuilder sb=new StringBuilder();
        if(StringUtils.isNotBlank(response.getXcjl())){
            sb.append(response.getXcjl()).append(",");
        }
        if(StringUtils.isNotBlank(response.getYgje())){
            sb.append("预估").append(" ¥").append(response.getYgje()).append("元");
        }
        SetViewUtils.setView(tv_gongli, sb.toString());
    }
}
