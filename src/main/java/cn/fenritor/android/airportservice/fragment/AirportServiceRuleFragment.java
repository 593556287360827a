/*
 * Shows airport service rules in a ListViewForScrollView that is itself the fragment's whole view.
 * onCreateView reads an optional type and rule list from the arguments, builds the adapter with an
 * empty list and that type, then fills it through refreshView. initListData instead fills the
 * adapter with two fixed entries. refreshView and initListData use the adapter, so they must be
 * called after onCreateView has assigned it.
 */
package cn.fenritor.android.airportservice.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.airportservice.adapter.AirportServiceRuleAdapter;
import cn.fenritor.android.airportservice.entity.AirportServiceRule;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class AirportServiceRuleFragment extends BaseFragment {
    ListViewForScrollView listView;
    AirportServiceRuleAdapter adapter;
    /**
     * Stays 2 when there are no arguments or they lack "TYPE"; the value is fixed into the adapter
     * when it is constructed.
     */
    int type = 2;
    ArrayList<AirportServiceRule> rules;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root of this layout must be a ListViewForScrollView, because the inflated view is
        // cast to it and returned as the fragment's view.
        listView = (ListViewForScrollView) inflater.inflate(R.layout.airport_service_rule_fragment, container, false);

//        初始化
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getInt("TYPE", 2);
            rules = (ArrayList<AirportServiceRule>) bundle.getSerializable("RULES");
        }
        // Starts empty so the list can be attached before any data is known; rules from the
        // arguments are loaded just below.
        adapter = new AirportServiceRuleAdapter(getActivity(), new ArrayList<>(), type);
        listView.setAdapter(adapter);

        if (rules != null) {
            refreshView(rules);
        }

        return listView;
    }

    /**
     * A null list is ignored, so the rows already shown stay in place.
     */
    public void refreshView(ArrayList<AirportServiceRule> dataList) {
        if (dataList != null) {
            adapter.refreshData(dataList);
        }
    }

    /**
     * Builds a usage rule and a cancellation rule, each with its title and text, and shows them in
     * place of the current rows.
     */
    public void initListData() {
        ArrayList<AirportServiceRule> dataList = new ArrayList<>();
        AirportServiceRule rule1 = new AirportServiceRule();
        rule1.setGzlxmc("使用规则");
        rule1.setGzsm("单次享受指定机场的机场服务，购买后至指定的服务地址出示服务预约码即可。");
        dataList.add(rule1);

        AirportServiceRule rule2 = new AirportServiceRule();
        rule2.setGzlxmc("取消规则");
        rule2.setGzsm("起飞时间前(含)5.0小时免费取消;\n5.0小时至起飞时间收取50.0%;\n超过起飞时间收取100.0%");
        dataList.add(rule2);

        refreshView(dataList);
    }

    /**
     * 设置隐藏动画属性
     */
    public void setViewIsShow(boolean isShow) {
        AnimatorUtils.animateForVisableOrGone(listView, isShow, null);
    }

    /**
     * isShown is true only when the list and every one of its ancestors are visible and attached
     * to a window.
     */
    public boolean isViewShow() {
        if (listView.isShown())
            return true;
        return false;
    }
}
