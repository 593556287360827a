/*
 * Shows the product-info section as a collapsible list under a title bar. Arguments read in
 * onCreateView supply the rows, the title and a flag that keeps or hides the cpsm block.
 * onViewCreated then creates the adapter and fills it, and a tap on the title bar flips the arrow
 * and animates the list open or closed. refreshView later replaces the title and rows and relies
 * on the adapter from onViewCreated, so it only works once the view exists.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceOrderDetailsInfoAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceDetailsInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 订单信息
 * 机场服务详情
 */
public class AirportServiceOrderDetailsInfoFragment  extends BaseFragment {
    @ViewInject(R.id.airport_service_order_details_info_fragment_title_tv)
    TextView title_tv;
    @ViewInject(R.id.airport_service_order_details_info_fragment_title_layout)
    RelativeLayout title_layout;
    @ViewInject(R.id.airport_service_order_details_info_fragment_layout)
    LinearLayout list_layout;
    @ViewInject(R.id.airport_service_order_details_info_fragment_list)
    ListViewForScrollView listView;
    @ViewInject(R.id.airport_service_order_details_info_fragment_img)
    ImageView img;
    @ViewInject(R.id.cpsm)
    LinearLayout cpsm;
    /**
     * Expanded state flipped by the title click. It starts false, so the first tap shows the up
     * arrow and expands the list.
     */
    private boolean isVisible;
    private boolean cxms = false;
    ArrayList<AirportServiceDetailsInfo> list;
    AirportServiceOrderDetailsInfoAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_order_details_info_fragment, container, false);
        x.view().inject(AirportServiceOrderDetailsInfoFragment.this,view);
        if (getArguments() != null){
            list = (ArrayList<AirportServiceDetailsInfo>) getArguments().getSerializable("AirportServiceDetailsInfo");
            String title = getArguments().getString("TITLE");
            // A blank title from the arguments leaves the layout's default text in place.
            if (StringUtils.isNotBlank(title)){
                SetViewUtils.setView(title_tv,title);
            }
            // Only the exact value "cxms" keeps cpsm visible; any other or missing value hides it.
            // Without any arguments, cpsm keeps its layout visibility.
            String cxmss = getArguments().getString("cxms");
            if ("cxms".equals(cxmss)){
                cxms = true ;
            }else{
                cpsm.setVisibility(View.GONE);
            }
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is made here, after onCreateView has read list, so rows passed in the
        // arguments appear on first display.
        adapter = new AirportServiceOrderDetailsInfoAdapter(getActivity());
        listView.setAdapter(adapter);
        if (list != null){
            adapter.refreshView(list);
        }
        title_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, AirportServiceOrderDetailsInfoFragment.class);
                if (isVisible){
                    //向下
                    SetViewUtils.setImageViewBg(getActivity(),img, R.mipmap.arrow_down);
                    isVisible = false;
                }else {
                    SetViewUtils.setImageViewBg(getActivity(),img, R.mipmap.arrow_top);
                    isVisible = true;
                }
                // The list is made visible before animating in either direction, and the animator
                // receives the new isVisible value.
                list_layout.setVisibility(View.VISIBLE);
                AnimatorUtils.animateForVisableOrGone(list_layout,isVisible,null);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Unlike onCreateView, this sets the title even when it is blank. A null list keeps the
     * current rows. Calling this before onViewCreated would reach a null adapter.
     */
    public void refreshView(String title, ArrayList<AirportServiceDetailsInfo> arrayList){
        SetViewUtils.setView(title_tv,title);
        if (arrayList != null ){
            adapter.refreshView(arrayList);
        }
    }
}
