/*
 * Shows membership level benefits as six fixed level tabs above a swipeable pager with one page
 * per cached level, plus a link that opens the member handbook PDF. initTopNavitor picks the
 * starting level from the "type" extra and builds the tabs. initFragment then builds the pages and
 * opens the pager at that level, so it must run second. Tab clicks move the pager, and pager
 * scrolls slide an underline indicator and pass the new position to the tab adapter, keeping both
 * in step.
 */
package cn.fenritor.android.index.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.activity.JSPdfActivity;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.flight.fragment.newfragment.VipQyListBaseFragment;
import cn.fenritor.android.flight.inter.FlightTicketCabinListInter;
import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.android.index.newAdater.NavigationAdapter;
import cn.fenritor.android.libary.customview.AutoHeightViewPager;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_qyinfonew)
public class VipQyInfoNewActivity extends BaseActivity {

    @ViewInject(R.id.membercent_coupons_topview)
    TopView membercent_coupons_topview;
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop;
    @ViewInject(R.id.vp)
    AutoHeightViewPager vp;
    List<NaviBean> topList = new ArrayList<>();
    List<Fragment> fragList = new ArrayList<>();
    NavigationAdapter topAdapter;
    FlightTicketCabinListInter cabininterface;
    @ViewInject(R.id.line)
    View line;
    @ViewInject(R.id.vip_row_sc)
    TextView vip_row_sc;
    /**
     * Index of the level to open with, shared by both init methods. It stays 0 when no level name
     * matches.
     */
    int i = 0;
    /**
     * Width in pixels of one indicator slot, set by initLine and read on every pager scroll.
     */
    int width = 0;

    @Override
    public void initWidget() {
        initTopNavitor();
        initFragment();
    }

    /**
     * 功能：初始化顶部会员等级导航栏
     */
    private void initTopNavitor() {
        topList.clear();
        membercent_coupons_topview.setTitleTextSize(16);
        String levelName = getIntent().getStringExtra("type");
        // The loop counter shadows the field, so this.i is needed to store the first cached level
        // whose name equals the extra. A blank extra or an empty cache leaves the first tab
        // selected.
        if (StringUtils.isNotBlank(levelName)) {
            if (CacheData.hyqy != null && CacheData.hyqy.size() > 0) {
                for (int i = 0; i < CacheData.hyqy.size(); i++) {
                    if (StringUtils.equals(CacheData.hyqy.get(i).getVipLevelName(), levelName)) {
                        this.i = i;
                        break;
                    }
                }
            }
        }
        // Tab labels are fixed at six and matched to levels by position, so tab k is checked only
        // when the matched level sits at index k in the cache.
        topList.add(new NaviBean("普卡", i == 0));
        topList.add(new NaviBean("银卡", i == 1));
        topList.add(new NaviBean("金卡", i == 2));
        topList.add(new NaviBean("白金卡", i == 3));
        topList.add(new NaviBean("终白卡", i == 4));
        topList.add(new NaviBean("卓越终白卡", i == 5));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getBaseContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyTop.setLayoutManager(linearLayoutManager);
        topAdapter = new NavigationAdapter(topList, getBaseContext());
        recyTop.setAdapter(topAdapter);
        topAdapter.setClickListener(new NavigationAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                // Tabs past the number of built pages are ignored, since there are always six tabs
                // but only one page per cached level.
                if (position < fragList.size()) {
                    vp.setCurrentItem(position);
                }
            }
        });
        vip_row_sc.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, VipQyInfoNewActivity.class);
                Intent intent = new Intent(VipQyInfoNewActivity.this, JSPdfActivity.class);
                intent.putExtra("url", "http://tmc.airline.example/static/demo/provision/fhzy_vip_book.pdf");
                intent.putExtra("name", "会员手册");
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                MethodInfo.onClickEventEnd();
            }
        });
    }

    private void initFragment() {
        fragList.clear();
        if (CacheData.hyqy != null) {
            for (int i = 0; i < CacheData.hyqy.size(); i++) {
                VipQyListBaseFragment fr = new VipQyListBaseFragment();
                fr.setData(CacheData.hyqy.get(i).getVipRightList(), cabininterface, null);
                fragList.add(fr);
            }
        }
        initLine();
        VpFragmentAdapter adapter = new VpFragmentAdapter(getSupportFragmentManager(), fragList);
        vp.setAdapter(adapter);
        // A limit of 6 keeps up to six pages on each side of the current one alive, so pages are
        // not rebuilt while swiping between levels.
        vp.setOffscreenPageLimit(6);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the finger: with width 180, halfway from page 2 to page 3
                // gives (2 + 0.5) * 180 = 450 pixels of left margin.
                int leftMargin = (int) ((position + positionOffset) * width);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                layoutParams.leftMargin = leftMargin;
                line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, VipQyInfoNewActivity.class);
                // Asks the pager to measure and lay out again when the page changes, then passes
                // the position to the tab adapter's setCheckAll.
                vp.requestLayout();
                if (topAdapter != null) {
                    topAdapter.setCheckAll(position);
                }
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        vp.setCurrentItem(i);
    }

    /**
     * Divides the screen width evenly among the pages, using 1 when there are none to avoid
     * dividing by zero, and makes the indicator 30 pixels narrower than its slot. A 1080-pixel
     * screen with 6 pages gives slots of 180 and an indicator of 150.
     */
    private void initLine() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        width = getResources().getDisplayMetrics().widthPixels / (fragList.size() == 0 ? 1 : fragList.size());
        layoutParams.width = width - 30;
        line.setLayoutParams(layoutParams);
    }
}
