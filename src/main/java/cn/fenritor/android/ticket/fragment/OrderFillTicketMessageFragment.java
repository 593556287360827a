/*
 * Shows the product name of the scenery ticket held by SceneryDetailsCacheUtils and opens a
 * CustomTicketSceneryDetailsDialog for that product when its row is tapped. Views are bound in
 * onCreateView and initData runs from onViewCreated, so the cache must hold the product by then
 * for the name to appear.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.dialog.CustomTicketSceneryDetailsDialog;
import cn.fenritor.android.ticket.entity.SceneryDetailsProduct;
import cn.fenritor.android.ticket.logic.SceneryDetailsCacheUtils;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

@SuppressLint("ValidFragment")
public class OrderFillTicketMessageFragment extends BaseFragment {

    LinearLayout order_fill_ticket_layout;
    TextView order_fill_ticket_name_tv;
    View view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_fill_ticket_message_fragment, container, false);
        order_fill_ticket_layout = (LinearLayout) view.findViewById(R.id.order_fill_ticket_layout);
        order_fill_ticket_name_tv = (TextView) view.findViewById(R.id.order_fill_ticket_name_tv);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has assigned the view fields that initData uses.
        initData();
    }

    private void initData() {
        getActivity().getIntent();
        // Read once. If the cache returns null, the name text is left as the layout set it, but
        // the row listener is still attached.
        SceneryDetailsProduct sceneryDetailsProduct = SceneryDetailsCacheUtils.getProduct();
        if (sceneryDetailsProduct != null) {
            setValueMessage(sceneryDetailsProduct.getCpmc());
        }
        order_fill_ticket_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The dialog call is bracketed by the MethodInfo enter and end calls, with the
                // view-click tracking after it.
                MethodInfo.onClickEventEnter(v, OrderFillTicketMessageFragment.class);
                // The dialog gets the product read in initData rather than a fresh cache read, so
                // later cache changes do not reach it.
                new CustomTicketSceneryDetailsDialog(getActivity(), sceneryDetailsProduct, 1).showDialog();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 显示门票产品名称
     */
    public void setValueMessage(String title_value) {
        // Needs onCreateView to have assigned order_fill_ticket_name_tv.
        SetViewUtils.setView(order_fill_ticket_name_tv, title_value);
    }
}
