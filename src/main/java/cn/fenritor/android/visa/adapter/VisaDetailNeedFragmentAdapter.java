/*
 * Pages a ViewPager through fragments for the materials a visa needs, titling each tab with the
 * key of the matching Item. updateFragmentData swaps both lists. Through the overridden
 * notifyDataSetChanged and getItemPosition, it then makes the pager rebuild every existing page
 * instead of keeping the old fragments.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cn.fenritor.android.hotel.entity.b2gentity.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * 签证所需材料适配器
 */

public class VisaDetailNeedFragmentAdapter extends FragmentPagerAdapter {
    ArrayList<Fragment> list;
    /** 标题 **/
    List<Item> items;
    /**
     * The number of getItemPosition calls that should still report POSITION_NONE after a refresh.
     */
    private int mChildCount = 0;
    public VisaDetailNeedFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list, Context context, List<Item> items) {
        super(fm);
        this.list = list;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }
    @Override
    public CharSequence getPageTitle(int position) {
        // When items is non-empty, it needs an entry for every page position; when it is null or
        // empty, a fixed literal title is returned.
        if(items != null && !items.isEmpty()){
            return items.get(position).getKey();
        }else{
            return "test1";
        }
    }
    public void updateFragmentData(ArrayList<Fragment> list, List<Item> items) {
        this.list = list;
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * 返回页卡的数量
     */
    @Override
    public int getCount() {
        return list == null ? 0:list.size();
    }
    @Override
    public void notifyDataSetChanged() {
        mChildCount = getCount();
        super.notifyDataSetChanged();
    }
    // 刷新后让已有页面重建
    @Override
    public int getItemPosition(Object object) {
        // Example: after a refresh with 3 fragments, mChildCount is 3, so the next 3 calls return
        // POSITION_NONE and the pager destroys and recreates those pages. Later calls fall back to
        // the default, which keeps pages in place.
        if (mChildCount > 0) {
            mChildCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }
}
