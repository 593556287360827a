/*
 * Shows browsing history grouped by date. Each key of the given map is a date string, and its
 * value holds the products viewed on that date. The constructor copies the key set into a list
 * once, so row order follows HashMap iteration order, which is not guaranteed to be date order.
 * Adding or removing map keys later does not change the rows. Each row shows a header with the
 * date (or a history description) and the entry count, plus a nested list bound to a new
 * TravelProductHistoryAdapter.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.libary.customview.pulltorefresh.ListViewForScrollView;
import cn.fenritor.android.travel.entity.TravelProductHistory;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

public class TravelBrowseHitoryDataAdapter extends BaseAdapter
{

	Context						context;
	ArrayList<String>			list;
	HashMap<String, ArrayList<TravelProductHistory>>	map;
	Set keySets;

	public TravelBrowseHitoryDataAdapter(Context context, HashMap<String, ArrayList<TravelProductHistory>> map)
	{
		this.context = context;
		this.list = new ArrayList<String>();
		this.map = map;
		// The key list is built once here; getCount and getItem work only on this snapshot.
		keySets = map.keySet();
		Iterator it = keySets.iterator(); 
		while(it.hasNext()){
			Object key = it.next();
			list.add((String) key);
		}
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public String getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		HolderView holderView = null;
		if (convertView == null)
		{
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_browse_history_data_adapter, null);
			
			holderView.line = convertView.findViewById(R.id.travel_browse_history_data_adapter_line_up);
			holderView.dateAndNumber = (TextView) convertView.findViewById(R.id.travel_browse_history_date_and_number);
			holderView.listView = (ListViewForScrollView) convertView.findViewById(R.id.travel_browse_history_data_adapter_listview);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		
		// The top separator is transparent on the first row and grey on all others; both branches
		// set it because a recycled view may carry either background.
		if (position==0) {
			holderView.line.setBackgroundResource(R.color.transparent);
		}else {
			holderView.line.setBackgroundResource(R.color.light_pale_grey_bg);
		}
		
		String sqlDate = list.get(position);
		ArrayList<TravelProductHistory> listData = map.get(sqlDate);
		// The key is formatted with VeDate.format; if VeDate.getHistoryDate returns a non-blank
		// description for that formatted date, the description replaces the date in the header.
		String formatDate = VeDate.format(sqlDate);
		//获取该日期的历史描述
		String historyDate = VeDate.getHistoryDate(formatDate);
		if (!StringUtils.isBlank(historyDate)) { //有历史描述时显示描述而非日期
			formatDate = historyDate;
		}
		// The header is the date text followed by the count in parentheses, e.g. a key with 3
		// products shows "<date>(3)".
		SetViewUtils.setView(holderView.dateAndNumber,formatDate+"("+listData.size()+")");
		TravelProductHistoryAdapter adapter = new TravelProductHistoryAdapter(context,listData);
		holderView.listView.setAdapter(adapter);
		return convertView;
	}

	private static class HolderView
	{
		View 					line;
		TextView				dateAndNumber;
		ListViewForScrollView	listView;
	}
}
