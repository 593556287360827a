/*
 * Lays out hot destinations in a pinned-header list. Each HotDestinationData becomes one section,
 * whose header shows its letter and whose single item is a grid of its cities. refreshData copies
 * the given groups into the adapter's own list. getItemView then builds a fresh
 * TravelDestinationItemAdapter for that section's cities, so selection state is carried by the
 * city entities and TravelCache, not by the grid adapters.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.pinnedheaderlistview.SectionedBaseAdapter;
import cn.fenritor.android.travel.entity.HotDestinationData;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class TravelDestinationRecommendAdapter extends SectionedBaseAdapter {
    private Context context;
    private final ArrayList<HotDestinationData> hotDestinationDatas;

    public TravelDestinationRecommendAdapter(Context context) {
        this.context = context;
        hotDestinationDatas = new ArrayList<>();
    }

    /**
     * Clears and refills the adapter's own list. Null leaves no sections.
     */
    public void refreshData(ArrayList<HotDestinationData> hotDestinationData) {
        this.hotDestinationDatas.clear();
        if (hotDestinationData != null)
            hotDestinationDatas.addAll(hotDestinationData);

        notifyDataSetChanged();
    }


    @Override
    public Object getItem(int section, int position) {
        return null;
    }

    @Override
    public long getItemId(int section, int position) {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return hotDestinationDatas == null ? 0 : hotDestinationDatas.size();
    }

    /**
     * Every section has exactly one row, which is the whole grid of that letter's cities.
     */
    @Override
    public int getCountForSection(int section) {
        return 1;
    }

    @Override
    public View getItemView(int section, int position, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_destination_item_layout, null);
            holderView.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.travel_destination_item_gridview);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // getItemEntityList must return an ArrayList at runtime, or this cast throws
        // ClassCastException.
        ArrayList<TravelKeywordHotCityinfos> itemEntityList = (ArrayList<TravelKeywordHotCityinfos>) hotDestinationDatas.get(section).getItemEntityList();
        // A new grid adapter is made on every bind, including for recycled rows, and it is handed
        // the same entity objects. Check flags set by earlier taps therefore show again.
        TravelDestinationItemAdapter adapter = new TravelDestinationItemAdapter(context);
        holderView.gridView.setAdapter(adapter);
        adapter.refreshData(itemEntityList);
        return convertView;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
        HolderView holderView = null;
        if (convertView == null) {
            holderView = new HolderView();
            convertView = LayoutInflater.from(context).inflate(R.layout.travel_destination_label_adapter, null);
            holderView.destination_name = (TextView) convertView.findViewById(R.id.travel_destination_recommend_name_tv);
            convertView.setTag(holderView);
        } else {
            holderView = (HolderView) convertView.getTag();
        }
        // The header text is the group's letter, looked up by section index.
        HotDestinationData hotDestinationData = hotDestinationDatas.get(section);
        SetViewUtils.setView(holderView.destination_name, hotDestinationData.getLetter());
        return convertView;
    }

    /**
     * One holder type serves both headers (destination_name) and items (gridView), and each kind
     * of view fills only its own field.
     */
    private static class HolderView {
        TextView destination_name;
        ScrollViewForGridView gridView;
    }
}
