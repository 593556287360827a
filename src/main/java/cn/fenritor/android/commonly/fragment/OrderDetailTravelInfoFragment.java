/*
 * Shows a block of travel-approval details that is hidden by default. onCreateView inflates the
 * layout, lets xUtils inject the annotated TextViews, and sets the root to GONE.
 * refreshtraveInfoViewShow later either shows and fills it or hides it again, recording the state
 * in isshow.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.TravelItemsInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class OrderDetailTravelInfoFragment extends BaseFragment {
    private View allview;
    @ViewInject(R.id.approval_number)
    TextView approval_number;
    @ViewInject(R.id.cost_name)
    TextView cost_name;
    @ViewInject(R.id.project_name)
    TextView project_name;
    @ViewInject(R.id.weibeishixiang_tv)
    TextView weibeishixiang_tv;
    @ViewInject(R.id.fulltankname)
    TextView fulltankname;
    @ViewInject(R.id.travelitems_tv)
    TextView travelitems_tv;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        allview = inflater.inflate(R.layout.orderdetailtravelinfofragment, container, false);
        x.view().inject(this, allview);
        allview.setVisibility(View.GONE);
        return allview;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * When istrue is true, traveItems must be non-null because its getters are called without a
     * check. When it is false, traveItems is not read and the earlier texts stay.
     */
    public void refreshtraveInfoViewShow(boolean istrue, TravelItemsInfo traveItems) {
        if (istrue) {
            allview.setVisibility(View.VISIBLE);
            isshow = true;
            SetViewUtils.setView(approval_number, traveItems.getBmn());
            SetViewUtils.setView(cost_name, traveItems.getCnm());
            SetViewUtils.setView(project_name, traveItems.getPnm());
            SetViewUtils.setView(weibeishixiang_tv, traveItems.getWeibeishixiang());
            SetViewUtils.setView(fulltankname, traveItems.getTrr());
            SetViewUtils.setView(travelitems_tv, traveItems.getTravelitems());
        } else {
            allview.setVisibility(View.GONE);
            isshow = false;
        }
    }
}
