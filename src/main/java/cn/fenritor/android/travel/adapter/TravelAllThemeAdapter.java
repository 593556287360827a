/*
 * Binds a list of ThemeType entries to rows. Each row shows a type name and a nested grid of that
 * type's themes. The adapter creates its own backing list in the constructor. refreshData copies
 * entries into that list and notifies the view, while setList swaps the reference outright, so a
 * later refreshData clears the very list that was handed to setList. getView reuses each row's
 * view holder but builds a new TravelThemeItemAdapter for the grid on every bind, feeding it the
 * item's getZtjh.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class TravelAllThemeAdapter extends BaseAdapter
{

	private ArrayList<ThemeType>	list;
	private Context					context;

	public TravelAllThemeAdapter(Context context)
	{
		this.context = context;
		list = new ArrayList<ThemeType>();
	}

	public ArrayList<ThemeType> getList()
	{
		return list;
	}
	public void setList(ArrayList<ThemeType> list)
	{
		this.list = list;
	}

	@Override
	public int getCount()
	{
		// Returns 0 after setList(null), so the list view shows no rows in that case.
		return list == null ? 0 : list.size();
	}

	@Override
	public ThemeType getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(final int position, View view, ViewGroup group) {
		final View convertView;
		final HolderView holderView;
		// With no recycled row, the layout is inflated and its two child views are cached in a
		// holder stored as the view's tag; a recycled row reads the holder back from the tag
		// instead of repeating findViewById.
		if (view == null)
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_all_theme_adapter, null);
			holderView = new HolderView();
			holderView.theme_type_name = (TextView) convertView.findViewById(R.id.travel_theme_type_name_tv);
			holderView.gridView = (ScrollViewForGridView) convertView.findViewById(R.id.travel_theme_type_gridview);
			convertView.setTag(holderView);
		}
		else
		{
			convertView = view;
			holderView = (HolderView) convertView.getTag();
		}
		final ThemeType theme_type = list.get(position);
		SetViewUtils.setView(holderView.theme_type_name, theme_type.getZtlxmc());
		// A fresh grid adapter is created on every bind, so a recycled row never keeps the themes
		// of the item it showed before.
		TravelThemeItemAdapter adapter = new TravelThemeItemAdapter(context);
		holderView.gridView.setAdapter(adapter);
		adapter.refreshData(theme_type.getZtjh());
		return convertView;
	}

	/**
	 * 选择主题时添加 “全部”
	 */
	private ArrayList<HotTheme> addAllTheme(ArrayList<HotTheme> list, String ztbh) {
		ArrayList<HotTheme> ztxx = new ArrayList<HotTheme>();
		if (list != null) {
			HotTheme hotTheme = new HotTheme();
			hotTheme.setZtmc("全部");
			hotTheme.setZtbh(ztbh);
			ztxx.add(0, hotTheme);
			ztxx.addAll(list);
		}
		return ztxx;
	}

	public ArrayList<ThemeType> getDatas()
	{
		return this.list;
	}
	public void refreshData(ArrayList<ThemeType> list)
	{
		// Clearing and refilling keeps the same list object, so references from getList or
		// getDatas stay current; a null argument leaves the adapter empty.
		this.list.clear();
		if (list != null)
		{
			this.list.addAll(list);
		}
		notifyDataSetChanged();
		
	}
	private static class HolderView
	{
		TextView       theme_type_name;
		ScrollViewForGridView gridView;
	}
}
