/*
 * Test screen that pairs a ViewPager with a CustomPagerSlidingTabStrip. initWidget builds a fixed
 * list of five identical fragments and serves them through an anonymous FragmentPagerAdapter. It
 * then hands the pager to the strip, which shows one tab per page.
 */
package cn.fenritor.android.visa.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import cn.fenritor.android.commonly.activity.BaseActivity;
import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.fragment.AdvancedPagerTestFragment;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.advancedpagerslidingtabstriptestactivity_test_layout)
public class AdvancedPagerSlidingTabStripTestActivity extends BaseActivity {

    @ViewInject(R.id.cuestomadvancedpagerslidingtabstrip)
    CustomPagerSlidingTabStrip cuestbg;
    @ViewInject(R.id.test_viewPager)
    ViewPager viewPager;

    @Override
    public void initWidget() {
        // The five fragments are built and attached to the pager before the tab strip is bound.
        final ArrayList<AdvancedPagerTestFragment> fragments = new ArrayList<AdvancedPagerTestFragment>();
        // The count is fixed at five, and getCount reports the list size, so changing this loop
        // changes the number of tabs.
        for (int i = 0; i < 5; i++) {
            fragments.add(new AdvancedPagerTestFragment());
        }
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The same instances are returned for each position; FragmentPagerAdapter asks for
                // a position only when it has no fragment for it yet.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Titles are 1-based, so page 0 shows "1" and page 4 shows "5".
                return String.valueOf(position + 1);
            }
        });
        cuestbg.setViewPager(viewPager);
    }
}
