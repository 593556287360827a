/*
 * Shows an order's traveller list and business-travel details. onCreateView builds the list
 * adapter and stores any OrderDetailTravel found in the arguments, and onViewCreated then applies
 * it, because the adapter and text views exist only after onCreateView. refreshView can also be
 * called later to replace the data, and it keeps the last value in detailTravel.
 */
package cn.fenritor.android.commonly.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.adapter.OrderDetailTravelPassagerAdapter;
import cn.fenritor.android.commonly.entity.OrderDetailTravel;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import org.apache.commons.lang.StringUtils;

public class OrderDetailTravelFragment extends BaseFragment
{
    private OrderDetailTravelPassagerAdapter adapter;//出行人信息
    /**
     * Holds the last data given, either from the arguments or from refreshView.
     */
    private OrderDetailTravel detailTravel;
    private TextView approval,project,matters,reason;//差旅信息
    private LinearLayout reason_layout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View allView = inflater.inflate(R.layout.order_detail_travel_fragment, container,false);
        ListViewForScrollView listview= (ListViewForScrollView) allView.findViewById(R.id.order_detail_travel_fragment_listview);
        approval=(TextView)allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_approval);
        project=(TextView)allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_project);
        matters=(TextView)allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_matters);
        reason_layout=(LinearLayout) allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason_layout);
        reason=(TextView)allView.findViewById(R.id.hotel_order_detail_travel_fragment_info_reason);
        // The adapter starts with null data until refreshView supplies getDatas.
        adapter=new OrderDetailTravelPassagerAdapter(getActivity(),null);
        listview.setAdapter(adapter);
        if(getArguments()!=null){
            detailTravel= (OrderDetailTravel) getArguments().getSerializable("OrderDetailTravel");
        }
        return allView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(detailTravel!=null){
            refreshView(detailTravel);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    public void refreshView(OrderDetailTravel detailTravel) {
        this.detailTravel=detailTravel;
        if(detailTravel!=null){
            // Any exception while filling the adapter or the detail fields is caught and ignored,
            // so whatever was set before the exception stays on screen.
            try {
                adapter.refreshView(detailTravel.getDatas());
                refrshTravle(detailTravel.getQysph(), detailTravel.getXmmc(), detailTravel.getClsx(), detailTravel.getWbyy());
            }catch (Exception e){

            }
        }
    }
    private void refrshTravle(String approval_tv, String project_tv, String matters_tv, String reason_tv) {

        // Blank approval, project and matters values are shown as 无 (none) instead of empty text.
        SetViewUtils.setView(approval, StringUtils.isBlank(approval_tv)?"无":approval_tv);
        SetViewUtils.setView(project, StringUtils.isBlank(project_tv)?"无":project_tv);
        SetViewUtils.setView(matters, StringUtils.isBlank(matters_tv)?"无":matters_tv);
        // This method only ever hides the reason row and never shows it, so after a blank reason a
        // later non-blank one sets the text while the row stays hidden.
        if(StringUtils.isNotBlank(reason_tv)) {
            SetViewUtils.setView(reason, reason_tv);
        }else{
            SetViewUtils.setVisible(reason_layout,false);
        }
    }
}
