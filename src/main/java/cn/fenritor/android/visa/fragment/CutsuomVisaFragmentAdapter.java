/*
 * Backs a pager whose tabs are drawn by CustomPagerSlidingTabStrip. Pages come from list, and each
 * tab label is the getSszm() of island_list at the same index. getCount looks only at list, so
 * island_list needs at least as many entries, or the tab-view methods throw
 * IndexOutOfBoundsException.
 */
package cn.fenritor.android.visa.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.entity.HotVisaIsland;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class CutsuomVisaFragmentAdapter extends FragmentPagerAdapter implements
		CustomPagerSlidingTabStrip.CustomTabProvider{

	ArrayList<Fragment> list;
	private final Context context;
	ArrayList<HotVisaIsland> island_list;

	/**
	 * Keeps both lists by reference without copying. The two lists are expected to line up index
	 * by index.
	 */
	public CutsuomVisaFragmentAdapter(FragmentManager fm, ArrayList<Fragment> list, Context context, ArrayList<HotVisaIsland> island_list) {
		super(fm);
		this.list = list;
		this.context = context;
		this.island_list = island_list;
	}

	@Override
	public Fragment getItem(int position) {
		// Returns the stored instance. FragmentPagerAdapter calls this only when it has no
		// fragment yet for the position.
		return list.get(position);
	}

	@Override
	public int getCount() {
		// A null list reports zero pages.
		return list == null ? 0: list.size();
	}

	/**
	 * Ignores convertView and inflates a fresh idv_index_selected view on each call. Inflating
	 * with a null parent means the XML root's layout params are not applied. The label goes into
	 * hot_visa_islandname.
	 */
	@Override
	public View getSelectTabView(int position, View convertView) {
		
		convertView = LayoutInflater.from(context)
				.inflate(R.layout.idv_index_selected, null);
		TextView islandname = (TextView) convertView.findViewById(R.id.hot_visa_islandname);
		islandname.setText(island_list.get(position).getSszm());
		return convertView;
	}

	/**
	 * Mirrors getSelectTabView, using the unselected layout and hot_visa_islandname_unselect. If
	 * that id is missing from the layout, findViewById returns null and setText throws.
	 */
	@Override
	public View getDisSelectTabView(int position, View convertView) {
		
		convertView = LayoutInflater.from(context).inflate(
				R.layout.idv_index_unselected, null);
		TextView unIslandName = (TextView) convertView.findViewById(R.id.hot_visa_islandname_unselect);
		unIslandName.setText(island_list.get(position).getSszm());
		return convertView;
	}

}
