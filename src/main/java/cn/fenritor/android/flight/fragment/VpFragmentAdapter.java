/*
 * Forwards its fragment manager and fragment list to CommonFragmentAdapter and adds no behaviour
 * of its own.
 */
package cn.fenritor.android.flight.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import cn.fenritor.android.commonly.adapter.CommonFragmentAdapter;

import java.util.List;

/**
 * Pager over a fixed list of fragments; the paging itself is CommonFragmentAdapter's.
 */
public class VpFragmentAdapter extends CommonFragmentAdapter {

    /**
     * Any change to pager behaviour belongs in CommonFragmentAdapter, since nothing else runs
     * here.
     */
    public VpFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, fragments);
    }
}
