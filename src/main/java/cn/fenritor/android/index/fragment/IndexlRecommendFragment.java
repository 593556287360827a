/*
 * Builds a four-page recommendation pager whose first three pages come in one of two orders,
 * chosen by whether the stored COMPID equals "WLMQRH", with the visa page always last. getTitle
 * adds the tab labels to the ToolButton in the same order that initView fills the page list, so a
 * tab index and a page index point to the same child. Swiping and tab taps keep tab and pager in
 * sync. On every page change all four children are cleared and only the selected one reloads. The
 * first page is loaded by a delayed call on the first onResume.
 */
package cn.fenritor.android.index.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.libary.customview.button.ToolButton;
import cn.fenritor.android.ticket.fragment.TicketHotRecommendFragment;
import cn.fenritor.android.travel.fragment.TravelHotProductFragment;
import cn.fenritor.android.visa.fragment.VisaMainMonthTreatFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class IndexlRecommendFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.indexl_recommend_fragment, container, false);
        // xUtils fills the @ViewInject fields here, so toolButton and viewPager are only usable
        // after this call returns.
        x.view().inject(this, view);
        return view;
    }

    @ViewInject(R.id.index_recommend_tool_button)
    ToolButton toolButton;
    @ViewInject(R.id.index_recommend_view_pager)
    ViewPagerForScrollView viewPager;
    /**
     * Each child is held in its own field so refreshData and clearnAllData can reach it by kind,
     * whatever its page index.
     */
    TravelHotProductFragment travelHotProductFragment;
    TicketHotRecommendFragment ticketHotRecommendFragment;
    IndexHotellRecommendFragmnet hotellRecommendFragmnet;
    VisaMainMonthTreatFragment visaMainMonthTreatFragment;

    /**
     * Page list handed to the adapter; an index here is the same index the ToolButton uses for its
     * tab.
     */
    ArrayList<Fragment> list;
    CommonFragmentAdapter adapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // Tabs must exist before toolButton.setCurrentItem(0) runs below.
        getTitle();
        list = new ArrayList<>();
        // With COMPID "WLMQRH" the pages are travel(0), ticket(1), hotel(2); otherwise hotel(0),
        // travel(1), ticket(2). Each constructor gets its page index plus one.
        if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
            travelHotProductFragment = new TravelHotProductFragment(1, viewPager);
            ticketHotRecommendFragment = new TicketHotRecommendFragment(2, viewPager);
            hotellRecommendFragmnet = new IndexHotellRecommendFragmnet(3, viewPager);
            list.add(travelHotProductFragment);
            list.add(ticketHotRecommendFragment);
            list.add(hotellRecommendFragmnet);
        }else{
            hotellRecommendFragmnet = new IndexHotellRecommendFragmnet(1, viewPager);
            travelHotProductFragment = new TravelHotProductFragment(2, viewPager);
            ticketHotRecommendFragment = new TicketHotRecommendFragment(3, viewPager);
            list.add(hotellRecommendFragmnet);
            list.add(travelHotProductFragment);
            list.add(ticketHotRecommendFragment);
        }

        // Visa is appended in both branches, so it is always index 3 and gets 4.
        visaMainMonthTreatFragment = new VisaMainMonthTreatFragment(4,viewPager);
        list.add(visaMainMonthTreatFragment);
        adapter = new CommonFragmentAdapter(getActivity().getSupportFragmentManager(), list);
        // A limit equal to the page count (4) keeps every child page retained, so calls on
        // children that are not on screen reach pages that still exist.
        viewPager.setOffscreenPageLimit(list.size());
        viewPager.setAdapter(adapter);
        // The listener is attached after this and the pager already starts at 0, so no
        // onPageSelected fires for page 0; onResume loads it instead.
        viewPager.setCurrentItem(0);
        toolButton.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, IndexlRecommendFragment.class);
                toolButton.setCurrentItem(position);
                // Reload the newly selected child, then resize the pager to that page's height.
                refreshData(position);
                viewPager.resetHeight(position);
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        toolButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, IndexlRecommendFragment.class);
                // Moves the pager to the tab the user picked; if the page changes, onPageSelected
                // runs and does the reload.
                viewPager.setCurrentItem(toolButton.getCurrentPosition());
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    /**
     * Clears all four children, then reloads only the one at position, mapped with the same COMPID
     * test used to build the list. Example: position 1 with "WLMQRH" calls ticket
     * refreshData(true); otherwise travel refreshView(). Position 3 always requests visa data; any
     * other position only clears.
     */
    private void refreshData(int position) {
        travelHotProductFragment.clanData();
        ticketHotRecommendFragment.clanData();
        hotellRecommendFragmnet.clanData();
        visaMainMonthTreatFragment.clanData();
        if (position == 0) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                travelHotProductFragment.refreshView();
            }else{
                hotellRecommendFragmnet.refreshView(false, 0);
            }
        } else if (1 == position) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                ticketHotRecommendFragment.refreshData(true);
            }else{
                travelHotProductFragment.refreshView();
            }
        } else if (2 == position) {
            if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                hotellRecommendFragmnet.refreshView(false, 0);
            }else{
                ticketHotRecommendFragment.refreshData(true);
            }
        } else if (3 == position) {
            visaMainMonthTreatFragment.doRequest();
        }
    }

    /**
     * Ensures the delayed first-page load runs on the first resume only.
     */
    boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();

        if (isFirst) {
            isFirst = false;
            // The Handler posts to the thread that created it; after 500 ms it loads whichever
            // child sits at index 0 for the current COMPID.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
                        travelHotProductFragment.refreshView();
                    }else{
                        hotellRecommendFragmnet.refreshView(false, 0);
                    }
                }

            }, 500);
        }
    }

    private void getTitle() {
        if("WLMQRH".equals(SharedPreferencesUtils.get("COMPID"))){
            toolButton.addTextTab("旅游特卖", R.color.topview_bg);
            toolButton.addTextTab("热门景区");
            toolButton.addTextTab("精选酒店");
        }else{
            toolButton.addTextTab("精选酒店", R.color.topview_bg);
            toolButton.addTextTab("旅游特卖");
            toolButton.addTextTab("热门景区");
        }
        // Fourth tab, matching the visa page at index 3.
        toolButton.addTextTab("特惠签证",false);
        toolButton.setTextWarpContent(true);
    }

    /**
     * Public entry to clear every child and reload the current page; refreshData clears them a
     * second time before the reload.
     */
    public void clearnAllData() {
        travelHotProductFragment.clanData();
        ticketHotRecommendFragment.clanData();
        hotellRecommendFragmnet.clanData();
        visaMainMonthTreatFragment.clanData();
        refreshData(viewPager.getCurrentItem());
    }
}
