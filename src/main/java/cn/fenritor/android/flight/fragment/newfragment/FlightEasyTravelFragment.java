/*
 * Shows a fixed list of five travel extras in a panel that a tap on the top bar folds open and
 * shut. onCreateView injects the views, and onViewCreated then wires the click and fills the list;
 * this order matters because both steps need the injected fields. Each tap flips isshow, swaps the
 * arrow icon and animates the content frame to the new state.
 */
package cn.fenritor.android.flight.fragment.newfragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AnimatorUtils;
import cn.fenritor.android.flight.adapter.FlightEasyTravelAdater;
import cn.fenritor.android.flight.bean.EasyTravelBean;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class FlightEasyTravelFragment extends BaseFragment
{
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_easy_travel, container, false);
        x.view().inject(this, view);
        return view;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        setonClickListener();
        initData();
    }
    
    /**
     * Builds the entries in code: each has a label, an empty second value and a number string. The
     * adapter receives them with the activity as its context.
     */
    private void initData()
    {
        List<EasyTravelBean> list = new ArrayList<>();
        list.add(new EasyTravelBean("出行秘书","","50"));
        list.add(new EasyTravelBean("休息室","","80"));
        list.add(new EasyTravelBean("车接车送","","140"));
        list.add(new EasyTravelBean("餐饮券","","58"));
        list.add(new EasyTravelBean("50元酒店券","","40"));
        FlightEasyTravelAdater adater = new FlightEasyTravelAdater(list, getActivity());
        lvContent.setAdapter(adater);
    }
    
    @ViewInject(R.id.ll_top)
    LinearLayout llTop;
    @ViewInject(R.id.iv_up)
    ImageView ivUp;
    @ViewInject(R.id.fl_content)
    FrameLayout frameLayout;
    /**
     * Drops to false on the first tap and is never set back to true in this class.
     */
    boolean isfirstshow = true;
    @ViewInject(R.id.lv_content)
    ListViewForScrollView lvContent;
    
    private void setonClickListener()
    {
        llTop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v)
            {
                MethodInfo.onClickEventEnter(v, FlightEasyTravelFragment.class);
                setviewShowOrGone();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }
    
    /**
     * Flips isshow. When it was true, the arrow is set to point down; otherwise it is set to point
     * up. The new value is then handed to AnimatorUtils as the visibility target for the frame.
     */
    private void setviewShowOrGone()
    {
        if(isfirstshow) isfirstshow = false;
        if (isshow)
        {
            isshow = false;
            ivUp.setImageResource(R.drawable.icon_arrow_down);
        } else
        {
            ivUp.setImageResource(R.drawable.icon_arrow_up);
            isshow = true;
        }
        AnimatorUtils.animateForVisableOrGone(frameLayout, isshow, null);
    }
}
