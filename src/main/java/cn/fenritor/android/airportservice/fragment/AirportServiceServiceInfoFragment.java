/*
 * Shows a list of text lines, one per row, in a ListViewForScrollView. onCreateView inflates the
 * layout and injects the list view. refreshView then builds an ArrayAdapter over the given strings
 * and attaches it, and it must be called after the view exists. addServiceInfoDatas returns five
 * fixed lines describing a service.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 服务说明
 */
public class AirportServiceServiceInfoFragment extends BaseFragment {

    @ViewInject(R.id.airport_service_service_info_fragment_listview)
    ListViewForScrollView listView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.airport_service_service_info_fragment, container, false);
        x.view().inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * A new adapter is created and attached on each call, replacing whatever list was shown
     * before.
     */
    public void refreshView(final ArrayList<String> strings) {
        // listview adapter
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), R.layout.service_info_dialog_adapter, strings) {
            @Override
            public int getCount() {
                // Gives a count of 0 for a null list, so getView is never asked for a row and the
                // list shows empty.
                return strings == null ? 0 : strings.size();
            }

            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled rows are reused. A new row is inflated without a parent, so its root
                // layout_ attributes come from no container.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getActivity()).inflate(R.layout.service_info_dialog_adapter, null);
                }
                // Each row shows the string at its own position in the list.
                SetViewUtils.setView(((TextView) convertView.findViewById(R.id.service_info_dialog_adapter_content)), strings.get(position));
                return convertView;
            }
        };
        listView.setAdapter(adapter);
    }

    private ArrayList<String> addServiceInfoDatas() {
        ArrayList<String> strings = new ArrayList<>();
        strings.add("服务联系人:24小时客服");
        strings.add("服务电话:012345678");
        strings.add("服务内容:娱乐休闲,服务设施,旅行协助-登机服务,硬件设施,食物&饮料,休息区域,商务厅休息");
        strings.add("服务标准:报刊杂志,电视,台式电脑,航班显示器,广播提醒登机,空调,茶水,非酒精性饮料(冷/热),小吃,头等舱休息室");
        strings.add("产品备注:2周岁以下儿童免费使用");
        return strings;
    }
}
