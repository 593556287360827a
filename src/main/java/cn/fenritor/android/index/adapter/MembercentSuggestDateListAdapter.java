/*
 * Shows suggestions grouped by date. Each outer row shows one date key of a LinkedHashMap and an
 * embedded list built by MemvercentSuggestListAdapter from that date's entries. Because a
 * LinkedHashMap keeps insertion order, rows follow the order in which dates were added. update
 * either merges new dates into the held map or first empties it, and then rebuilds the key list
 * from the merged map so the two match.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSuggestListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class MembercentSuggestDateListAdapter extends BaseAdapter
{

    Context context;
    /**
     * The map passed to the constructor is kept by reference and changed in place by update (clear
     * and putAll), so the caller's map changes as well.
     */
    LinkedHashMap<String, List<MemberCentSuggestListinfos>> map;
    List<String> list;
    Set keySet;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public MembercentSuggestDateListAdapter(Context context, LinkedHashMap<String, List<MemberCentSuggestListinfos>> map)
    {
        super();
        this.context = context;
        this.map = map;
        list = new ArrayList<String>();
        // map must be non-null here, because keySet() is called on it directly.
        keySet = map.keySet();
        Iterator it = keySet.iterator();
        while (it.hasNext())
        {
            list.add((String) it.next());
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount()
    {
        return list == null ? 0 : list.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public String getItem(int position)
    {
        return list.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // The row view comes from CommonViewHolder.getCVH with the shared date-item layout, and
        // the date text and inner list are looked up through it.
        CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_searchhistory_date_item);
        TextView date_tv =(TextView) cvh.getView(R.id.member_cent_searchtime_tv);
        ListViewForScrollView listView = (ListViewForScrollView) cvh.getView(R.id.member_cent_searchtime_listview);
        String date = getItem(position);
        List<MemberCentSuggestListinfos> _list = map.get(date);
        SetViewUtils.setView(date_tv, date);
        // A fresh inner adapter is made on every bind, so a recycled row always lists the entries
        // of its current date.
        MemvercentSuggestListAdapter adapter = new MemvercentSuggestListAdapter(context, _list);
        listView.setAdapter(adapter);
        return cvh.convertView;
    }


    /**
     * 更新数据
     * 
     * @param map
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void update(LinkedHashMap<String, List<MemberCentSuggestListinfos>> map, boolean isClear)
    {
        // Mind the sense of the flag: false empties the held map and key list before merging,
        // while true keeps them and adds to them.
        if(!isClear){
            this.map.clear();
            list.clear();
        }
        // A null or empty map keeps the old key list; after a clear that list is emptied along
        // with the map.
        if (map != null && !map.isEmpty())
        {
            // A date already present has its entry list replaced, not extended, and keeps its
            // place; new dates go to the end. Example: held {d1, d2}, update({d2, d3}, true) gives
            // rows d1, d2, d3, with d2's entries taken from the new map.
            this.map.putAll(map);
            list = new ArrayList<String>();
            // rebuild the date list from all merged entries
            keySet = this.map.keySet();
            Iterator it = keySet.iterator();
            while (it.hasNext())
            {
                list.add((String) it.next());
            }
        }
        // Redraws even when nothing was merged, so a clear alone still empties the screen.
        notifyDataSetChanged();
    }

}
