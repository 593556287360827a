/*
 * Supplies the fragments of a pager and draws its tabs. getItem and getCount read the fragment
 * list, while the two tab-view methods read the island list at the same position and put getSszm()
 * into a selected or an unselected layout. The tab strip calls whichever tab method fits each
 * tab's state, so the island list must be at least as long as the fragment list.
 */
package cn.fenritor.android.visa.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.android.visa.entity.SupportVisaIsland;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class VisaSelectCountryFragmentAdapter extends FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider {
	private final Context context;
	ArrayList<Fragment> list;
	ArrayList<SupportVisaIsland> island_list;
	/**
	 * Both lists are kept by reference, so changes the caller makes to them are seen on the next
	 * call.
	 */
	public VisaSelectCountryFragmentAdapter(FragmentManager fm,ArrayList<Fragment> list,Context context,ArrayList<SupportVisaIsland> island_list) {
		super(fm);
		this.context =context;
		this.list =list;
		this.island_list = island_list;
	}
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Fragments are kept alive, nothing is destroyed here
	}
	@Override
	public Fragment getItem(int position) {
		return list.get(position);
	}
	@Override
	public int getCount() {
		return list == null?0:list.size();
	}
	@Override
	public View getSelectTabView(int position, View convertView) {
		// A new view is inflated on every call and the convertView passed in is overwritten, so no
		// tab view is reused.
		convertView = LayoutInflater.from(context).inflate(R.layout.idv_index_selected, null);
		TextView s =  (TextView) convertView.findViewById(R.id.hot_visa_islandname);
		s.setText(island_list.get(position).getSszm());
		return convertView;
	}
	@Override
	public View getDisSelectTabView(int position, View convertView) {
		convertView = LayoutInflater.from(context).inflate(R.layout.idv_index_unselected, null);
		TextView s =  (TextView) convertView.findViewById(R.id.hot_visa_islandname_unselect);
		s.setText(island_list.get(position).getSszm());
		return convertView;
	}
	
}
