/*
 * Supplies menu titles and their matching fragments to the horizontal scroll base adapter,
 * returning an empty list for either one given as null.
 */
package cn.fenritor.android.hotel.adapter;

import android.support.v4.app.Fragment;

import cn.fenritor.android.libary.scrolltool.HorizontalScrollBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class HotelSearchFragmentAdapter extends HorizontalScrollBaseAdapter {

    private List<String> menus;
    private List<Fragment> fragments;

    /**
     * @param menus     菜单
     * @param fragments 菜单内容
     */
    public HotelSearchFragmentAdapter(List<String> menus, List<Fragment> fragments) {
        super();
        this.menus = menus;
        this.fragments = fragments;
    }

    @Override
    public List<String> getMenuItems() {
        // A fresh empty list is returned on every call while menus is null, so anything added to
        // it is not kept.
        return menus == null ? new ArrayList<String>() : menus;
    }

    @Override
    public List<Fragment> getContentFragments() {
        return fragments == null ? new ArrayList<Fragment>() : fragments;
    }

    /**
     * Page switches trigger nothing in this adapter.
     */
    @Override
    public void onPageChanged(Fragment selected, int currentIndex) {
    }

}
