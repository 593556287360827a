/*
 * Adds no behaviour to CommonFragmentAdapter; the constructor passes the FragmentManager and the
 * fragment list straight through, so paging is inherited.
 */
package cn.fenritor.android.travel.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;

import java.util.List;

/**
 * Pages of the custom-made travel form (personal, corporate) over a fixed list of fragments.
 */
public class TravelCustommadeFragmentAdapter extends CommonFragmentAdapter {

    public TravelCustommadeFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
