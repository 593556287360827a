/*
 * Feeds a view pager a caller-supplied list of fragments and gives the custom tab strip a title
 * view for each page. One position indexes both lists, so title i labels fragment i, and the title
 * list needs at least as many entries as there are fragments.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.TextView;

import cn.fenritor.android.libary.customview.advancedpagerslidingtabstripView.CustomPagerSlidingTabStrip;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class TravelAndApprovalUnderDayDeatilFragmentAdapter extends
		FragmentPagerAdapter implements CustomPagerSlidingTabStrip.CustomTabProvider{
	ArrayList<Fragment> fragments;
	Context context;
	List<String>list;
	public TravelAndApprovalUnderDayDeatilFragmentAdapter(
			FragmentManager fragmentManager, Context context,
			ArrayList<Fragment> fragments,List<String>list) {
		super(fragmentManager);
		this.context=context;
		this.fragments = fragments;
		this.list=list;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}
	 @Override
	  public int getCount() {
	    // A null fragment list yields zero pages.
	    return fragments==null?0:fragments.size();
	  }

	 @Override
	  public View getSelectTabView(int position, View convertView) {
		 // A new view is inflated on every call and convertView is ignored; the selected and
		 // unselected looks come from two separate layouts, each with its own text view id.
		 View view = View.inflate(context, R.layout.approval_select_view, null);
		 ((TextView) view.findViewById(R.id.approval_select_tv)).setText(list.get(position));
		 return view;
	  }

	 @Override
	  public View getDisSelectTabView(int position, View convertView) {
		 View view = View.inflate(context, R.layout.approval_unselect_view, null);
		 ((TextView) view.findViewById(R.id.approval_unselect_tv)).setText(list.get(position));
		 return view;
	  }
	    
}
