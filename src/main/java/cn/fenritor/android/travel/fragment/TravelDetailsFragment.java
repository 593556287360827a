/*
 * Lists TravelInfo entries in a ListView. The list comes from the constructor, or is empty with
 * the no-argument constructor, and it is bound to a new adapter each time the view is created.
 */
package cn.fenritor.android.travel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.travel.adapter.TravelDetailsAdapter;
import cn.fenritor.android.travel.entity.TravelInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * Suppresses the lint warning that Android raises for a fragment with a non-default constructor.
 */
@SuppressLint("ValidFragment")
public class TravelDetailsFragment extends BaseFragment {
	ArrayList<TravelInfo> list;
	@ViewInject(R.id.travel_details_lv)
	ListView travelDetails_lv;
	TravelDetailsAdapter adapter;
	
	
	public TravelDetailsFragment() {
		list = new ArrayList<TravelInfo>();
	}
	
	public TravelDetailsFragment(ArrayList<TravelInfo> travelInfos) {
		// Keeps the caller's list by reference, and the adapter is built on that same list.
		list = travelInfos;
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View contentView = inflater.inflate(R.layout.travel_details_fragment, container, false);
		x.view().inject(this, contentView);
		// Runs after injection so that travelDetails_lv is already bound when the adapter is set.
		refreshView();
		return contentView;
	}
	
	private void refreshView(){
		adapter = new TravelDetailsAdapter(getActivity(), list);
		travelDetails_lv.setAdapter(adapter);
	}
	
}
