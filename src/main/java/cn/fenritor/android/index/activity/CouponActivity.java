/*
 * Shows a coupon screen with a horizontal row of five category tabs above a ViewPager of five
 * CouponBaseFragment pages, one per product type. The tab labels and fragments are added in the
 * same order, so tab index i maps to page i. Tapping a tab moves the pager, and swiping the pager
 * highlights the matching tab and slides an underline view. initFragment calls initLine only after
 * the fragment list is filled, because the underline width depends on the page count.
 */
package cn.fenritor.android.index.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.flight.fragment.VpFragmentAdapter;
import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.android.index.fragment.CouponBaseFragment;
import cn.fenritor.android.index.newAdater.NavigationAdapter;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_coupon)
public class CouponActivity extends BaseActivity {
    @ViewInject(R.id.recy_top)
    RecyclerView recyTop ;
    @ViewInject(R.id.vp)
    ViewPager vp ;
    @ViewInject(R.id.line)
    View line ;
    NavigationAdapter topAdapter ;
    /**
     * Tab list; the first entry starts selected, matching the pager's initial page 0.
     */
    List<NaviBean> topList = new ArrayList<NaviBean>() ;
    List<Fragment> fragList = new ArrayList<Fragment>() ;
    int selectedIndex = 0 ;
    /**
     * Pixel width of one tab slot for the underline, set in initLine.
     */
    int width = 0 ;

    @Override
    public void initWidget() {
        initTopNavitor();
        initFragment();
    }

    private void initTopNavitor() {
        topList.clear();
        topList.add(new NaviBean("全部", true));
        topList.add(new NaviBean("机票券", false));
        topList.add(new NaviBean("餐饮券", false));
        topList.add(new NaviBean("酒店券", false));
        topList.add(new NaviBean("其他", false));
        LinearLayoutManager llManager = new LinearLayoutManager(getBaseContext());
        llManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyTop.setLayoutManager(llManager);
        topAdapter = new NavigationAdapter(topList , getBaseContext());
        recyTop.setAdapter(topAdapter);
        topAdapter.setClickListener(new NavigationAdapter.OnClickListener() {
            @Override
            public void click(int index) {
                // Ignores indexes with no page behind them, for example a tap before initFragment
                // has filled fragList.
                if(fragList.size()>index){
                    vp.setCurrentItem(index);
                }
            }
        });
    }

    private void initFragment(){
        fragList.clear();
        // The cplx order (999, 4, 3, 1, 2) must match the tab label order, since tab index and
        // page index are used interchangeably.
        CouponBaseFragment fragAll = new CouponBaseFragment(); fragAll.setCplx("999");
        CouponBaseFragment fragType4 = new CouponBaseFragment();fragType4.setCplx("4");
        CouponBaseFragment fragType3 = new CouponBaseFragment();fragType3.setCplx("3");
        CouponBaseFragment fragType1 = new CouponBaseFragment();fragType1.setCplx("1");
        CouponBaseFragment fragType2 = new CouponBaseFragment();fragType2.setCplx("2");
        fragList.add(fragAll);fragList.add(fragType4);fragList.add(fragType3);fragList.add(fragType1);fragList.add(fragType2);
        initLine();
        VpFragmentAdapter vpFragmentAdapter = new VpFragmentAdapter(getSupportFragmentManager(),fragList);
        vp.setAdapter(vpFragmentAdapter);
        // With five pages, a limit of 5 keeps every fragment alive, so switching tabs does not
        // rebuild pages.
        vp.setOffscreenPageLimit(5);
        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The underline follows the swipe in proportion. On a 1080 px screen the width is
                // 216, so position 1 with offset 0.5 gives a left margin of 324.
                int leftmargin = (int)(width*(position+positionOffset));
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)line.getLayoutParams();
                lp.leftMargin = leftmargin;
                line.setLayoutParams(lp);
            }

            @Override
            public void onPageSelected(int position) {
                MethodInfo.onPageSelectedEnter(position, CouponActivity.class);
                if(topAdapter!=null){
                    // Keeps the tab highlight in sync when the page changes by swipe rather than
                    // by tap.
                    topAdapter.setCheckAll(position);
                }
                MethodInfo.onPageSelectedEnd();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void initLine(){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)line.getLayoutParams() ;
        int w = getResources().getDisplayMetrics().widthPixels ;
        // Splits the screen width evenly across the pages; it would divide by zero if fragList
        // were empty, which is why it runs after the list is filled.
        width = w/fragList.size();
        lp.width = width ;
        line.setLayoutParams(lp);
    }

}
