/*
 * Shows a pull-to-refresh expandable list of car models inside a ContentErrorLayout, headed by a
 * service-type line whose text depends on type. Pulling the list or tapping the error view's
 * button asks the host RentCarModelListActivity to request data again, and the host then pushes
 * results back through refreshView or setFailViewShow. The host must be that activity, because
 * both callbacks cast getActivity() to it.
 */
package cn.fenritor.android.rentcar.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.inter.ContentErrorLayoutInterface;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ContentErrorLayout;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshBase;
import cn.fenritor.android.libary.customview.pulltorefresh.PullToRefreshExpandableListView;
import cn.fenritor.android.rentcar.activity.RentCarModelListActivity;
import cn.fenritor.android.rentcar.adapter.CarModelAadapter;
import cn.fenritor.android.rentcar.entity.CarModelInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class CarModelListInfoFragment extends BaseFragment{

    private int type;
    private PullToRefreshExpandableListView listView;
    private CarModelAadapter adapter;
    private ContentErrorLayout contentlayout;
    private TextView serviceType;

    /**
     * Leaves type at 0, so neither service text is set and the adapter is built with 0.
     */
    public CarModelListInfoFragment() {
    }

    public CarModelListInfoFragment(int type) {
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentlayout = (ContentErrorLayout) inflater.inflate(R.layout.model_list_info_fragment,container,false);
        initWidght();
        return contentlayout;
    }

    private void initWidght(){

        contentlayout.init(contentlayout.findViewById(R.id.car_service_type_characteristic_content_layout), 1);
        serviceType = contentlayout.findViewById(R.id.car_service_type_characteristic_tv);
        // 服务类型特色文案
        if (1==type){
            // Type 1 and type 2 each get their own text; any other type keeps whatever the layout
            // supplies.
            SetViewUtils.setView(serviceType,"经济,便捷服务，您值得拥有");
        }else if (2==type){
            SetViewUtils.setView(serviceType,"代打印登机牌，托运行李服务您的出行无忧");
        }
        listView = contentlayout.findViewById(R.id.model_list_info_expandable_listview);
        // Only pulling down from the top of the list starts a refresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        listView.getRefreshableView().setVerticalScrollBarEnabled(false);
        // A ColorDrawable of 0 is fully transparent, so pressed rows show no highlight.
        listView.getRefreshableView().setSelector(new ColorDrawable(0));
        adapter = new CarModelAadapter(getActivity(),type);
        listView.getRefreshableView().setAdapter(adapter);
        listView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ExpandableListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                ((RentCarModelListActivity)getActivity()).getRequestData();
                // The spinner is closed after a fixed 1000 ms on the main thread, whether or not
                // the request has finished.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        listView.onRefreshComplete();
                    }
                }, 1000);
            }
        });
        listView.getRefreshableView().setDivider(null);
        // Removes the default divider and expand arrows; groups are expanded in code instead.
        listView.getRefreshableView().setGroupIndicator(null);
        contentlayout.setLeftButtonOnclickListener(null, null, new ContentErrorLayoutInterface() {
            public void doButtonOnclick() {//错误视图点击事件
                ((RentCarModelListActivity)getActivity()).getRequestData();
            }
        });
    }
    /**
     * A null or empty list leaves the current view as it is, so neither success nor failure is
     * shown. A non-empty list switches to the success view, replaces the adapter data, then
     * expands every group; for example, 3 groups give expandGroup(0), (1) and (2).
     */
    public void refreshView(ArrayList<CarModelInfo>carModelInfos){
        if (carModelInfos != null && !carModelInfos.isEmpty()) {
            contentlayout.setSuccessViewShow();
            adapter.refreshView(carModelInfos);
            // Runs after the adapter refresh so that getGroupCount counts the new data.
            for(int i=0;i<adapter.getGroupCount();i++){
                listView.getRefreshableView().expandGroup(i);
            }
        }
    }

    public void setFailViewShow(String msg){
        contentlayout.setFailViewShow(msg);
    }

    public void setServiceTypeIsShow(boolean isShow){
        SetViewUtils.setVisible(serviceType,isShow);
    }
}
