/*
 * Shows one page of the theme menu in a ScrollViewForGridView. The constructor copies this page's
 * slice of at most ten themes. onCreateView fills the grid adapter with that slice and registers
 * the grid with the pager at index page - 1, so the pager can size itself to the grid. With the
 * no-arg constructor, array stays empty and view_page null, so nothing is shown or registered.
 */
package cn.fenritor.android.ticket.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.ViewPagerForScrollView;
import cn.fenritor.android.ticket.adapter.TicketMenuGridViewAdapter;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class  TicketMenuGridViewFragment extends BaseFragment {

	ScrollViewForGridView scrollViewForGridView;
	ArrayList<Theme> array = new ArrayList<Theme>();
	TicketMenuGridViewAdapter adapter;
	ViewPagerForScrollView view_page;
	int page ;
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		scrollViewForGridView = (ScrollViewForGridView) inflater.inflate(R.layout.ticket_grid_view_fragment,container,false);
		adapter = new TicketMenuGridViewAdapter(getActivity());
		scrollViewForGridView.setAdapter(adapter);
		adapter.resreshView(array);
		if (view_page != null) {
			// Page numbers are one-based, so page 1 is registered at pager position 0.
			view_page.setObjectForPosition(scrollViewForGridView, page -1);
		}
		return scrollViewForGridView;
	}

	public TicketMenuGridViewFragment(ArrayList<Theme> array,ViewPagerForScrollView view_page, int page) {
		this.view_page = view_page;
		this.page = page;
		if (array != null) {
			int count = array.size();
			// The slice is [(page-1)*10, min(page*10, size)): for page 3 of 23 themes, that is
			// indices 20 to 22.
			int maxcount = page * 10;
			if (maxcount > count) {
				maxcount = count;
			}
			for (int i = (page - 1) * 10; i < maxcount; i++) {
				this.array.add(array.get(i));
			}
		}
	}

	public TicketMenuGridViewFragment() {
		super();
	}
}
