/*
 * Serves the order-list tabs to a ViewPager, with titleinfolist setting the page count and titles.
 * Each tab's pager is taken from pagersmap or built on first use by
 * FlightOrderListBasePagerFactory and stored there, and its base view is what the pager adds and
 * removes. If the factory returns null, a centred "暂无数据" TextView is shown instead. Since
 * pagersmap is the caller's map and keeps pagers after their views are removed, a tab revisited
 * later reuses its pager.
 */
package cn.fenritor.android.flight.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.flight.entity.commonentity.FlightOrderListTabStripData;
import cn.fenritor.android.flight.inter.FlightOrderListingInterface;
import cn.fenritor.android.flight.logic.FlightOrderListBasePagerFactory;
import cn.fenritor.android.flight.view.FlightOrderListInfoBasePager;

import java.util.HashMap;
import java.util.List;

/**
 * 机票订单pager适配器
 *
 */
public class FlightOrderListPagerAdapter extends PagerAdapter {

    private Context context;
    /**
     * Cache of pagers keyed by tab data, shared with the caller; lookups rely on
     * FlightOrderListTabStripData's equals and hashCode.
     */
    private HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap;
    private List<FlightOrderListTabStripData> titleinfolist;
    private FlightOrderListingInterface listinginterface;

    public FlightOrderListPagerAdapter(Context context,
                                       HashMap<FlightOrderListTabStripData, FlightOrderListInfoBasePager> pagersmap, List<FlightOrderListTabStripData> titleinfolist,
                                       FlightOrderListingInterface listinginterface) {
        super();
        this.context = context;
        this.pagersmap = pagersmap;
        this.titleinfolist = titleinfolist;
        this.listinginterface = listinginterface;
    }

    /**
     * 获取标题
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titleinfolist.get(position).getTitle();
    }

    /**
     * 获取item个数
     *
     * @see PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        return titleinfolist == null ? 0 : titleinfolist.size();
    }

    /**
     * 加载item，如果viewpager对应的BasePager不存在则新建
     *
     * @see PagerAdapter#instantiateItem(ViewGroup, int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FlightOrderListTabStripData data = titleinfolist.get(position);
        // The factory is called only on a cache miss, and its result is cached before use.
        FlightOrderListInfoBasePager pager = pagersmap.get(data);
        if (pager == null) {
            pager = FlightOrderListBasePagerFactory.getViewPager(context, data, listinginterface, position);
            pagersmap.put(data, pager);
        }
        if (pager != null) {
            View view = pager.getBaseView();
            container.addView(view);
            // The returned view is the page's key object, which isViewFromObject matches by
            // identity.
            return view;
        } else {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setText("暂无数据");
            container.addView(textView);
            return textView;
        }

    }

    /**
     * 销毁item，移除创建时加载的布局。
     *
     * @see PagerAdapter#destroyItem(ViewGroup, int, Object)
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the view leaves the container; its pager stays in pagersmap for reuse.
        container.removeView((View) object);
    }

    public void updateDatas(List<FlightOrderListTabStripData> titleinfolist) {
        // Swaps the tab list without notifying, so the caller must call notifyDataSetChanged;
        // pagers for tabs no longer listed remain in pagersmap.
        this.titleinfolist = titleinfolist;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
