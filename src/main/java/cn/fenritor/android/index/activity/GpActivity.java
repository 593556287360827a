/*
 * Shows benefit descriptions as pages in a ViewPager, with a horizontal tab strip above and an
 * underline indicator beneath it. The tabs and pages both come from the static
 * CacheData.grantInfoList, one NaviBean and one GpBaseFragment per entry in the same order, so a
 * tab position equals a page position. The "title" extra picks the starting tab and rewrites the
 * ischoose flags stored in that shared cache. initTopNavitor must run before initFragment, because
 * it sets chooseitem, which becomes the pager's first page. Tapping a tab moves the pager,
 * selecting a page updates the tab highlight, and scrolling slides the underline.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.android.index.entity.GrantInfo;
import cn.fenritor.android.index.fragment.GpBaseFragment;
import cn.fenritor.android.index.newAdater.GpNavigationAdapter;
import cn.fenritor.android.libary.customview.topview.TopView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 公务员权益说明
 */
@ContentView(R.layout.activity_gp)
public class GpActivity extends BaseActivity {
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop;
    @ViewInject(R.id.membercent_coupons_topview)
    TopView top;
    GpNavigationAdapter topAdapter;

    List<NaviBean> topList = new ArrayList<>();

    List<Fragment> fragList = new ArrayList<>();
    int i = 0;
    /**
     * Index of the tab whose title matches the "title" extra. It stays 0 when nothing matches.
     */
    int chooseitem = 0;

    @ViewInject(R.id.vp)
    ViewPager vp;

    @ViewInject(R.id.line)
    View line;

    /**
     * One quarter of the screen width, set in initLine and used as both the underline's width and
     * its step per page.
     */
    int width = 0;

    @Override
    public void initWidget() {
        initTopNavitor();
        initFragment();
    }


    private void initTopNavitor() {
        topList.clear();
        String topText = getIntent().getStringExtra("top");
        if (StringUtils.isNotBlank(topText)) {
            top.setTitle(topText + "-公务员权益说明");
        }

        String title = getIntent().getStringExtra("title");
        if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0) {
            for (int i = 0; i < CacheData.grantInfoList.size(); i++) {
                // StringUtils.equals is null-safe, so a missing title matches nothing. If several
                // entries match, each is flagged, and the last one decides chooseitem.
                if (StringUtils.equals(title, CacheData.grantInfoList.get(i).getTitle())) {
                    CacheData.grantInfoList.get(i).setIschoose(true);
                    chooseitem = i;
                    topList.add(new NaviBean(CacheData.grantInfoList.get(i).getTitle(), CacheData.grantInfoList.get(i).isIschoose()));
                } else {
                    CacheData.grantInfoList.get(i).setIschoose(false);
                    topList.add(new NaviBean(CacheData.grantInfoList.get(i).getTitle(), CacheData.grantInfoList.get(i).isIschoose()));
                }
            }
            // Forces the first tab to be highlighted both when it is the match and when nothing
            // matched. In the no-match case the cache flags all stay false.
            if (chooseitem == 0) {
                topList.get(0).setSelected(true);
            }
        }


        LinearLayoutManager manager = new LinearLayoutManager(getBaseContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyTop.setLayoutManager(manager);
        topAdapter = new GpNavigationAdapter(topList, getBaseContext());
        recyTop.setAdapter(topAdapter);

        topAdapter.setClickListener(new GpNavigationAdapter.OnClickListener() {
            @Override
            public void click(int position) {
                // Taps on a tab with no matching page are ignored, so setCurrentItem never gets an
                // out-of-range index.
                if (fragList.size() > position) {
                    vp.setCurrentItem(position);
                }

            }
        });

    }

    private void initFragment() {
        fragList.clear();
        if (CacheData.grantInfoList != null && CacheData.grantInfoList.size() > 0) {
            for (GrantInfo info : CacheData.grantInfoList) {
                GpBaseFragment blFragment = new GpBaseFragment();
                blFragment.setCplx(info.getTitle());
                fragList.add(blFragment);
            }
        }
        initLine();
        VpFragmentAdapter adapter = new VpFragmentAdapter(getSupportFragmentManager(), fragList);
        vp.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive, so switching tabs does not
        // rebuild those fragments.
        vp.setOffscreenPageLimit(5);
        vp.setCurrentItem(chooseitem);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline's left margin follows the scroll. For example, on a 1080 px screen
                // the width is 270, and halfway from page 1 to page 2 the margin is 270 × 1.5 =
                // 405 px.
                int i = (int) (width * (position + positionOffset));
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
                layoutParams.leftMargin = i;
                line.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {
                if (topAdapter != null) {
                    topAdapter.setCheckAll(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initLine() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) line.getLayoutParams();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The underline is a quarter of the screen however many tabs there are, so its steps line
        // up with a four-per-screen tab layout.
        width = dm.widthPixels / 4;
        layoutParams.width = width;
        line.setLayoutParams(layoutParams);

    }
}
