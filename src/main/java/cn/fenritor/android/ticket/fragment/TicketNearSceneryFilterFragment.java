/*
 * Drives the sort and filter bar shown above the scenery list in TicketNearSceneryActivity.
 * Tapping price, level or distance highlights that label, resets the other two, flips that
 * toggle's direction flag, writes the matching order code into the list fragment's request and
 * reloads its first page. It then refreshes the list fragment's adapter with the list it held at
 * tap time. The filter button opens TicketScreenActivity for a result and passes the list
 * fragment's city code. The list fragment calls refreshView and setRedDotVisible back on this
 * fragment to reset the labels and to show whether extra filters are active.
 */
package cn.fenritor.android.ticket.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.activity.TicketScreenActivity;
import cn.fenritor.android.ticket.entity.NearScenery;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.x;

/**
 * 周边景点/目的地筛选
 */
@Instrumented
public class TicketNearSceneryFilterFragment extends BaseFragment implements View.OnClickListener{
    /**
     * Price direction toggle: 2 means the next tap sorts low to high (order "0") and stores 1; 1
     * means the next tap sorts high to low (order "1") and stores 2, so the first tap from the
     * initial 2 shows "价格从低到高".
     */
    public int typeFlag = 2;
    private ArrayList<NearScenery> nslist;
    /**
     * Level toggle with the same 1/2 scheme: from the initial 2 the first tap sends order "2" (low
     * to high), the next sends "3".
     */
    public int levelFlag = 2;
    /**
     * Distance toggle: from the initial 2 the first tap sends order "6" (near to far), which is
     * also the order the list fragment sets by default for type 1, and the next tap sends "7".
     */
    public int distanceFlag = 2;
    private TextView price_tv, level_tv, distance_tv;
    private LinearLayout price_rly, level_rly, distance_rly;
    private ImageView red_dit;
    /**
     * Request code passed to startActivityForResult when the filter screen is opened, so a result
     * can be matched to this launch.
     */
    private static int NEARSCENERYFITEL = 888;
    private  RelativeLayout filter_rly;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ticket_filter_fragment, container, false);
        x.view().inject(this, view);
        initData(view);
        return view;
    }

    /**
     * Views are looked up by id here rather than through injected fields, and each clickable row
     * routes to this fragment's onClick.
     */
    private void initData(View view){
        price_rly = (LinearLayout)view.findViewById(R.id.price_rly);
        level_rly = (LinearLayout)view.findViewById(R.id.level_rly);
        filter_rly=(RelativeLayout)view.findViewById(R.id.filter_rly);
        distance_rly = (LinearLayout)view.findViewById(R.id.distance_rly);
        red_dit = (ImageView)view.findViewById(R.id.red_dit);
        price_tv = (TextView)view.findViewById(R.id.price_tv);
        level_tv = (TextView)view.findViewById(R.id.level_tv);
        distance_tv = (TextView)view.findViewById(R.id.distance_tv);
        price_rly.setOnClickListener(this);
        level_rly.setOnClickListener(this);
        distance_rly.setOnClickListener(this);
        filter_rly.setOnClickListener(this);
        // Reads the same "type" extra the list fragment uses to build its request; for type 4,
        // where the list fragment sends the "Content" keywords, the distance toggle is hidden.
        Intent intent = getActivity().getIntent();
        int type = intent.getIntExtra("type", 0);
        if (4 == type){
            SetViewUtils.setVisible(distance_rly, false);
        }else {
            SetViewUtils.setVisible(distance_rly, true);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v,TicketNearSceneryFilterFragment.class);
        // Takes the list fragment's current page list before any reload, and casts the host to
        // TicketNearSceneryActivity, so this fragment works only inside that activity.
        nslist = ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.nearList;
        switch (v.getId()) {
            case R.id.price_rly:
                // Only the tapped label keeps a direction text and the highlight colour; the other
                // two go back to their plain titles in white.
                SetViewUtils.setView(distance_tv, "距离");
                SetViewUtils.setView(level_tv, "等级");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
                // Worked case: typeFlag 2 becomes 1, the label reads low to high and order "0" is
                // sent; a second tap turns 1 back to 2 and sends "1".
                if (typeFlag == 1) {
                    typeFlag = 2;
                    SetViewUtils.setView(price_tv, "价格从高到低");
                    sortSceneryOrder("1");
                } else if (typeFlag == 2) {
                    typeFlag = 1;
                    SetViewUtils.setView(price_tv, "价格从低到高");
                    sortSceneryOrder("0");
                }
                ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist,false);

                break;
            case R.id.level_rly:
                SetViewUtils.setView(price_tv, "价格");
                SetViewUtils.setView(distance_tv, "距离");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.screen_color);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
                if (levelFlag == 1) {
                    levelFlag = 2;
                    sortSceneryOrder("3");
                    SetViewUtils.setView(level_tv, "等级从高到低");
                } else if (levelFlag == 2) {
                    levelFlag = 1;
                    sortSceneryOrder("2");
                    SetViewUtils.setView(level_tv, "等级从低到高");
                }
                ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist,false);
                break;
            case R.id.distance_rly:
                SetViewUtils.setView(price_tv, "价格");
                SetViewUtils.setView(level_tv, "等级");
                SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
                SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.screen_color);
                if (1 == distanceFlag) {
                    distanceFlag = 2;
                    sortSceneryOrder("7");
                    SetViewUtils.setView(distance_tv, "距离从远到近");
                } else if (2 == distanceFlag) {
                    distanceFlag = 1;
                    sortSceneryOrder("6");
                    SetViewUtils.setView(distance_tv, "距离从近到远");
                }
                ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.adapter.refreshSceneryListAdapter(nslist,false);
                break;
            case R.id.filter_rly:
                // Only the city code is passed to the filter screen; the chosen filters are
                // applied through the list fragment's setResultRequest.
                Intent intent = new Intent();
                intent.putExtra("CityCode", ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.cityCode);
                intent.setClass(getActivity(), TicketScreenActivity.class);
                startActivityForResult(intent, NEARSCENERYFITEL);
                break;
        }
        // The tracking calls bracket the whole click handling, so every branch, including one that
        // matches no case, still ends the click event.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        MethodInfo.onClickEventEnd();
    }



    /**
     * red_dit is assigned only in initData, so calls that arrive before this fragment's view
     * exists are ignored instead of failing.
     */
    public void setRedDotVisible(boolean isVisible) {
        if (red_dit != null)
            SetViewUtils.setVisible(red_dit, isVisible);
    }

    //排序
    private void sortSceneryOrder(String types) {
        ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.request.setOrderBy(types);
        ((TicketNearSceneryActivity)getActivity()).ticketNearSceneryFragment.requestNet(0, false);
    }

    /**
     * Resets labels and colours only; the direction flags keep their values, so the next tap
     * continues from the last stored direction.
     */
    public void refreshView() {
        SetViewUtils.setView(price_tv, "价格");
        SetViewUtils.setView(level_tv, "等级");
        SetViewUtils.setView(distance_tv, "距离");
        SetViewUtils.setTextColor(getActivity(), price_tv, R.color.white);
        SetViewUtils.setTextColor(getActivity(), level_tv, R.color.white);
        SetViewUtils.setTextColor(getActivity(), distance_tv, R.color.white);
    }

}
