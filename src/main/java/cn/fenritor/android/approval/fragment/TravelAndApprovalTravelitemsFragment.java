/*
 * Shows a horizontal row of numbered trip labels whose count comes from the size of the
 * travel-info list held in ApprovalCache, or one label when that list is null or empty.
 * onViewCreated sets up the adapter and builds the labels through addTravel, which rebuilds the
 * whole label list from number on each call. The add icon's handler changes the count and the
 * cache's current-travel value only when isEdit() returns true. removeitm lets a caller drop one
 * label and renumber the rest so the suffixes stay consecutive.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.fenritor.android.approval.adapter.TravelAndApprovalTravelitemsAdapter;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTravelinfos;
import cn.fenritor.android.cache.approvalcache.ApprovalCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.HorizontalListView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class TravelAndApprovalTravelitemsFragment extends BaseFragment {

    /**
     * Reference to the cache's travel-info list; it is read only for its size when the labels are
     * first counted.
     */
    List<TravelAndApprovalAddApplyTravelinfos> xcjh;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_travelitems_fragment, container, false);
        // Binds the @ViewInject fields listView and addimg to this view; onViewCreated
        // dereferences both, so this binding must come first.
        x.view().inject(this, view);
        return view;
    }
    /**
     * Count of labels to show; addTravel builds exactly this many, and removeitm decrements it
     * together with datas so the two stay equal.
     */
    int number;
    @ViewInject(R.id.travelandapproval_addtravel_listview)
    HorizontalListView listView;
    @ViewInject(R.id.travelandapproval_addtravel_addimg)
    ImageView addimg;
    TravelAndApprovalTravelitemsAdapter adapter;
    List<String> datas;
    /**
     * Snapshot of the cache's current travel index, taken when the fragment object is constructed
     * rather than when its view is created.
     */
    int currentpager = ApprovalCache.getInstance().currentTravel;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        xcjh = ApprovalCache.getInstance().travelinfoses;
        if (xcjh != null && !xcjh.isEmpty()) {
            number = xcjh.size();
        } else {
            number = 1;
        }

        adapter = new TravelAndApprovalTravelitemsAdapter(getActivity());
        listView.setAdapter(adapter);
        addTravel();
        addimg.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, TravelAndApprovalTravelitemsFragment.class);
                if (isEdit()) {
                    number++;
                    addTravel();
                    addTravelDx();
                    ApprovalCache.getInstance().currentTravel = number;
                    currentpager++;
                    ApprovalCache.getInstance().currentTravel = currentpager;
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * 创建行程信息
     */
    private void addTravel() {
        // A fresh list on each call, so labels are always numbered from 1 up to number; e.g.
        // number 3 gives three labels ending in 1, 2 and 3.
        datas = new ArrayList<>();
        for (int i = 0; i < number; i++) {
            String text = "行程" + (i + 1);
            datas.add(text);
        }
        adapter.refreshAdapter(datas);
    }

    private void addTravelDx() {


    }

    private boolean isEdit() {
        return false;
    }

    /**
     * 删除列表中响应的数据
     */
    public void removeitm(int position) {
        // Precondition: addTravel has already run so datas is non-null, and position lies in
        // 0..datas.size()-1; otherwise remove throws IndexOutOfBoundsException.
        number--;
        currentpager--;
        datas.remove(position);
        // Renumbers only from the removed slot onward; e.g. removing position 0 of three labels
        // leaves two whose suffixes 2 and 3 become 1 and 2.
        changeTravel(position);
        adapter.refreshAdapter(datas);
    }

    /**
     * 改变textview的文字
     */
    private void changeTravel(int position) {
        // The bound uses number after its decrement, which equals the shrunk list size, so set
        // never runs past the end.
        for (int i = position; i < number; i++) {
            String text = "行程" + (i + 1);
            datas.set(i, text);
        }
    }
}
