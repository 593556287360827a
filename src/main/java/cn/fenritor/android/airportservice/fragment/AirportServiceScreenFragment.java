/*
 * Product-type filter panel. onCreateView inflates the layout and lets xUtils fill the fields
 * marked @ViewInject; onViewCreated then builds a fixed list of service types, reads a
 * GetAirSerProductRequest from the host activity's intent, marks the types named in its cplx as
 * chosen, and shows the chosen names in product_type. Tapping name_layout toggles the list open or
 * closed and swaps the arrow icon. The adapter and the request are exposed so the host can read
 * the chosen types and call refreshProductTypeDataShow after the selection changes.
 */
package cn.fenritor.android.airportservice.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.airportservice.adapter.AirportServiceListServiceTypeAdapter;
import cn.fenritor.android.airportservice.entity.ServiceType;
import cn.fenritor.android.airportservice.request.GetAirSerProductRequest;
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
 * 产品筛选
 */
public class AirportServiceScreenFragment extends BaseFragment {
    /**
     * These views are null until x.view().inject runs in onCreateView.
     */
    @ViewInject(R.id.airport_service_screen_fragment_arrow_right)
    ImageView arrow_right;
    @ViewInject(R.id.airport_service_screen_fragment_listview)
    ListViewForScrollView listView;
    @ViewInject(R.id.airport_service_screen_fragment_name_layout)
    RelativeLayout name_layout;
    @ViewInject(R.id.airport_service_screen_fragment_product_type)
    TextView product_type;

    ArrayList<ServiceType> list;

    public AirportServiceListServiceTypeAdapter adapter;
    GetAirSerProductRequest request;
    /**
     * Whether the type list is expanded; it starts true and is flipped on every tap of
     * name_layout.
     */
    boolean isShown = true;

    /**
     * Null until onViewCreated has read it from the activity's intent.
     */
    public GetAirSerProductRequest getRequest() {
        return request;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_screen_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter and the type list must exist before refreshView runs, because refreshView
        // marks entries in the list and then passes it to the adapter.
        adapter = new AirportServiceListServiceTypeAdapter(getActivity());
        listView.setAdapter(adapter);
        addServiceTypeDatas();

        Intent intent = getActivity().getIntent();
        // The host activity must put this extra in its intent; refreshView calls getCplx on the
        // request without checking it for null.
        request = ((GetAirSerProductRequest)intent.getSerializableExtra("GetAirSerProductRequest"));

        refreshView();
        refreshProductTypeDataShow();

        name_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                // The tracking calls bracket the handler; the click is reported only after the
                // list's visibility has changed.
                MethodInfo.onClickEventEnter(view, AirportServiceScreenFragment.class);
                // A tap while expanded collapses the list and shows the down arrow; a tap while
                // collapsed expands it and shows the up arrow.
                if (isShown) {
                    isShown = false;
                    arrow_right.setImageResource(R.mipmap.arrow_down);
                } else  {
                    isShown = true;
                    arrow_right.setImageResource(R.mipmap.arrow_top);
                }
                SetViewUtils.setVisible(listView, isShown);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 设置隐藏动画属性
     */
    public void setViewIsShow(boolean isShow) {
        // Only animates the list; isShown and the arrow icon are left unchanged.
        AnimatorUtils.animateForVisableOrGone(listView, isShow, null);
    }

    private void addServiceTypeDatas() {
        // A new list is built on every call. Index 0 is the unrestricted entry and has no lxid;
        // each later entry carries its own lxid, and all of them share the same icon.
        list = new ArrayList<>();
        ServiceType serviceType0 = new ServiceType();
        serviceType0.setResId(R.mipmap.member_flightservice);
        serviceType0.setLxmc("不限");
        list.add(serviceType0);
        ServiceType serviceType1 = new ServiceType();
        serviceType1.setResId(R.mipmap.member_flightservice);
        serviceType1.setLxmc("机场贵宾休息室");
        serviceType1.setLxid("05000101");
        list.add(serviceType1);
        ServiceType serviceType2 = new ServiceType();
        serviceType2.setResId(R.mipmap.member_flightservice);
        serviceType2.setLxmc("机场快速通道");
        serviceType2.setLxid("05000701");
        list.add(serviceType2);

        ServiceType serviceType3 = new ServiceType();
        serviceType3.setResId(R.mipmap.member_flightservice);
        serviceType3.setLxmc("代打登机牌");
        serviceType3.setLxid("05000201");
        list.add(serviceType3);
        ServiceType serviceType4 = new ServiceType();
        serviceType4.setResId(R.mipmap.member_flightservice);
        serviceType4.setLxmc("代办行李托运");
        serviceType4.setLxid("05000301");
        list.add(serviceType4);
        ServiceType serviceType5 = new ServiceType();
        serviceType5.setResId(R.mipmap.member_flightservice);
        serviceType5.setLxmc("安检前引领");
        serviceType5.setLxid("05000601");
        list.add(serviceType5);
        ServiceType serviceType6 = new ServiceType();
        serviceType6.setResId(R.mipmap.member_flightservice);
        serviceType6.setLxmc("亲情快递");
        serviceType6.setLxid("05000501");
        list.add(serviceType6);
    }

    private void refreshView() {
        // A blank cplx (null, empty or whitespace) chooses only index 0. Otherwise each later
        // entry is chosen when its lxid appears anywhere in cplx. For example, "05000101,05000701"
        // chooses index 1 and index 2. The loop starts at 1 because index 0 has no lxid to match.
        String cplx = request.getCplx();
        if (StringUtils.isBlank(cplx)) {
            list.get(0).setChoose(true);
        } else {
            for (int i = 1; i < list.size(); i++) {
                ServiceType serviceType = list.get(i);
                if (cplx.contains(serviceType.getLxid())) {
                    serviceType.setChoose(true);
                }
            }
        }
        adapter.refreshData(list);
    }

    // 刷新产品选择框所显示的数据
    public void refreshProductTypeDataShow() {
        // Shows what the adapter returns for its chosen types when passed 2, so the label follows
        // the current selection in the adapter.
        SetViewUtils.setView(product_type, adapter.getChooseServiceTypes(2));
    }
}
