/*
 * Serves the given list's fragments as pager pages by position, and FragmentPagerAdapter keeps
 * each page's fragment once it has been created.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; the pages are kept in memory once created.
 */
public class CommonFragmentAdapter extends FragmentPagerAdapter {
    private List<? extends Fragment> fragments;

    public CommonFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as no pages, so the pager asks getItem for none.
        return fragments == null ? 0 : fragments.size();
    }
}
