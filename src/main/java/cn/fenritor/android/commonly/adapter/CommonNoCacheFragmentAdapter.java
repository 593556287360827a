/*
 * Serves the given list's fragments as pager pages by position; FragmentStatePagerAdapter saves
 * and drops the pages that leave the pager's range.
 */
package cn.fenritor.android.commonly.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments; pages out of sight give up their views and state.
 */
public class CommonNoCacheFragmentAdapter extends FragmentStatePagerAdapter {
    private List<? extends Fragment> fragments;

    public CommonNoCacheFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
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
