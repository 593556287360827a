/*
 * Shows travel records grouped by date, one row per date key of the map. Before display,
 * VeDate.getHistoryDate rewrites the key, and the raw key is used when that result is blank. The
 * constructor and update copy the map's keys into list, and that list fixes the row order and
 * count. Rows are built through a HolderView cached in the view's tag.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.index.entity.MembercentMyTravelB2GDateinfos;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class MembercentMyTravalDateAdapter extends BaseAdapter
{

    Context context;
    /**
     * Maps a date string to that date's travel entries. The map is held by reference, not copied.
     */
    HashMap<String, List<MembercentMyTravelB2GDateinfos>> map;
    List<String> list;
    Set keySet;

    @SuppressWarnings({ "unchecked", "rawtypes" })
    public MembercentMyTravalDateAdapter(Context context, HashMap<String, List<MembercentMyTravelB2GDateinfos>> map)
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
        // A new row inflates membercent_mytravel_date_item and caches its views in the tag; a
        // recycled row reuses them.
        if (convertView == null)
        {
            holderView = new HolderView();
            convertView = View.inflate(context, R.layout.membercent_mytravel_date_item, null);
            holderView.date_tv = (TextView) convertView.findViewById(R.id.member_cent_searchtime_tv);
            holderView.listView = (ListViewForScrollView) convertView.findViewById(R.id.member_cent_searchtime_listview);
            convertView.setTag(holderView);
        }
        else
        {
            holderView = (HolderView) convertView.getTag();
        }
        String date = getItem(position);
        List<MembercentMyTravelB2GDateinfos> _list = map.get(date);

        // If getHistoryDate returns null, empty or whitespace, StringUtils.isBlank is true and the
        // original key is shown; otherwise the returned text is shown in its place.
        String historyDate = VeDate.getHistoryDate(date);
        date = StringUtils.isBlank(historyDate) ? date : historyDate;

        SetViewUtils.setView(holderView.date_tv, date);
        return convertView;
    }

    /**
     * Caches the date text view and the inner list view of one row.
     */
    @SuppressWarnings("rawtypes")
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
    public void update(HashMap<String, List<MembercentMyTravelB2GDateinfos>> map)
    {
        // The map must be non-null, since keySet() is called on it with no check. The old map and
        // key list are both replaced, so a key missing from the new map drops its row.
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
