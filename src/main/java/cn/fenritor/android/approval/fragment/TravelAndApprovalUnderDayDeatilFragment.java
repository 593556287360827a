/*
 * Hosts three child panes for one day's cost details (traffic, lodging and other), stacked in one
 * layout and switched by three icon tabs. onViewCreated fills the fragments list in tab order,
 * attaches the children through the child fragment manager when the host activity's isFirst flag
 * is set, and then shows the traffic pane. refreshFragmentShow swaps each icon between its
 * selected and unselected image and commits one transaction that shows the chosen child and hides
 * the others. When the fragment is built with a pager, its inflated view is also registered with
 * that pager under type.
 */
package cn.fenritor.android.approval.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.approval.activity.TravelAndApprovalAddPriceDetailActivity;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyLiveinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyOtherinfos;
import cn.fenritor.android.approval.entity.TravelAndApprovalAddApplyTrafficinfos;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@Instrumented
public class TravelAndApprovalUnderDayDeatilFragment extends BaseFragment implements View.OnClickListener {
    @ViewInject(R.id.travelandapproval_underdetail_layout)
    LinearLayout under_layout;
    @ViewInject(R.id.travelandapproval_underdetail_traffic_img)
    ImageView traffic_img;
    @ViewInject(R.id.travelandapproval_underdetail_hotel_img)
    ImageView hotel_img;
    @ViewInject(R.id.travelandapproval_underdetail_other_img)
    ImageView other_img;
    /**
     * One instance of each child pane, created with this fragment and kept across view recreation;
     * its position in fragments decides which tab index selects it.
     */
    TravelAndApprovalUnderTrafficFragment trafficFragment = new TravelAndApprovalUnderTrafficFragment();
    TravelAndApprovalUnderLiveFragment liveFragment = new TravelAndApprovalUnderLiveFragment();
    TravelAndApprovalUnderOtherFragment otherFragment = new TravelAndApprovalUnderOtherFragment();
    List<Fragment> fragments = new ArrayList<>();
    private TravelAndApprovalAddApplyTrafficinfos jtxcdx;
    private TravelAndApprovalAddApplyLiveinfos zsxcdx;
    private TravelAndApprovalAddApplyOtherinfos qtxcdx;

    /**
     * Needed so the system can recreate the fragment; an instance built this way has type 0 and no
     * pager, so onCreateView skips registering the view with the pager.
     */
    public TravelAndApprovalUnderDayDeatilFragment() {

    }

    /**
     * Key passed along with the inflated view to setObjectForPosition in onCreateView.
     */
    private int type;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.travelandapproval_underdetail_fragment, container, false);
        x.view().inject(this, view);
        if (viewpager != null) {
            viewpager.setObjectForPosition(view, type);
        }
        return view;
    }

    private ViewPagerForScrollView viewpager;

    /**
     * Constructor for placing the fragment in a ViewPagerForScrollView; both values are read only
     * in onCreateView.
     */
    public TravelAndApprovalUnderDayDeatilFragment(int type, ViewPagerForScrollView viewpager) {
        this.type = type;
        this.viewpager = viewpager;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared first because onViewCreated can run again for a new view of the same fragment;
        // without it the list would gain repeated entries, and the show/hide loop would both show
        // and hide the same fragment.
        fragments.clear();
        fragments.add(trafficFragment);
        fragments.add(liveFragment);
        fragments.add(otherFragment);
        // Casts the host to TravelAndApprovalAddPriceDetailActivity, so hosting this fragment in
        // any other activity throws ClassCastException. Children are added only when isFirst is
        // true; otherwise this step adds nothing, and the show/hide below acts on the same
        // instances as they stand.
        if(((TravelAndApprovalAddPriceDetailActivity)getActivity()).isFirst) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            for (Fragment fragment : fragments) {
                ft.add(R.id.travelandapproval_underdetail_layout, fragment);
            }
            ft.commit();
        }
        // Starts on tab 0, the traffic pane, once the add transaction has been committed.
        refreshFragmentShow(0);
        traffic_img.setOnClickListener(this);
        hotel_img.setOnClickListener(this);
        other_img.setOnClickListener(this);
    }

    /**
     * show is a tab index into fragments: 0 traffic, 1 lodging, 2 other. Any other value leaves
     * the icons unchanged and, since no index matches, hides all three panes.
     */
    private void refreshFragmentShow(int show) {
        if (show == 0) {
            traffic_img.setImageResource(R.mipmap.approval_select_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        } else if (show == 1) {
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_select_hotel);
            other_img.setImageResource(R.mipmap.approval_unselect_other);
        } else if (show == 2) {
            traffic_img.setImageResource(R.mipmap.approval_unselect_traffic);
            hotel_img.setImageResource(R.mipmap.approval_unselect_hotel);
            other_img.setImageResource(R.mipmap.approval_select_other);
        }
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        // Each pass sets every child, so one valid index leaves exactly one pane visible; e.g.
        // show 1 hides index 0, shows index 1 and hides index 2.
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (i == show) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, TravelAndApprovalUnderDayDeatilFragment.class);
        // Maps each icon's id to its tab index; a click on any other view only passes through the
        // tracking calls around this switch.
        switch (v.getId()) {
            case R.id.travelandapproval_underdetail_traffic_img:
                refreshFragmentShow(0);
                break;
            case R.id.travelandapproval_underdetail_hotel_img:
                refreshFragmentShow(1);
                break;
            case R.id.travelandapproval_underdetail_other_img:
                refreshFragmentShow(2);
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }
}
