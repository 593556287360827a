/*
 * Shows search history grouped by date. Each outer row shows one date key from the map and embeds
 * a ListViewForScrollView whose MemberCentSearchHistoryAdapter lists that date's entries. The
 * constructor and update copy the map's keys into list, and that list fixes the row order and
 * count. getView then looks each date up in the map again. Keys added to the map later are not
 * shown until update rebuilds the key list.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MemberCentSearchHistoryListinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class MemberCentSearchHistoryDateAdapter extends BaseAdapter
{

    Context context;
    /**
     * Maps a date string to its history entries. The map is held by reference, not copied.
     */
    HashMap<String, List<MemberCentSearchHistoryListinfos>> map;
    /**
     * Holds the map's keys in its iteration order. A HashMap promises neither sorted nor insertion
     * order, so the dates may appear in any order.
     */
    List<String> list;
    Set keySet;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public MemberCentSearchHistoryDateAdapter(Context context, HashMap<String, List<MemberCentSearchHistoryListinfos>> map)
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
        HolderView holderView = null;
        if (convertView == null)
        {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.membercent_searchhistory_date_item, null);
            holderView.date_tv = (TextView) convertView.findViewById(R.id.member_cent_searchtime_tv);
            holderView.listView = (ListViewForScrollView) convertView.findViewById(R.id.member_cent_searchtime_listview2);
            convertView.setTag(holderView);
        }
        else
        {
            holderView = (HolderView) convertView.getTag();
        }
        String date = getItem(position);
        // _list is null when the map has no entry for this date, and that null is passed to the
        // inner adapter.
        List<MemberCentSearchHistoryListinfos> _list = map.get(date);
        SetViewUtils.setView(holderView.date_tv, date);
        // A new inner adapter is built on every bind, so a recycled row always lists the entries
        // of its current date.
        MemberCentSearchHistoryAdapter adapter = new MemberCentSearchHistoryAdapter(context, _list);
        holderView.listView.setAdapter(adapter);
        return convertView;
    }

    class HolderView
    {
        TextView date_tv;
        ListViewForScrollView listView;
    }

    /**
     * 更新数据
     * 
     * @param map
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public void update(HashMap<String, List<MemberCentSearchHistoryListinfos>> map)
    {
        // A null map is ignored and the old rows stay. Otherwise the map and the key list are both
        // replaced before the redraw, so they stay in step.
        if (map != null)
        {
            this.map = map;
            list = new ArrayList<String>();
            keySet = map.keySet();
            Iterator it = keySet.iterator();
            while (it.hasNext())
            {
                list.add((String) it.next());
            }
            notifyDataSetChanged();
        }
    }

}
