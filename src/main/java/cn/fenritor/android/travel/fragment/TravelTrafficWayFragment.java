/*
 * Shows a grid of transport-type choices for the route filter screen, backed by
 * TravelTrafficWayAdapter. onViewCreated builds the adapter from the route filter response cached
 * in TravelCache, or from an empty response when nothing is cached. defaultView later resets the
 * choices to the first category and passes the cleared choice list to TravelRouteScreenActivity.
 * defaultView relies on onViewCreated having set response and adapter, and on the host being that
 * activity.
 */
package cn.fenritor.android.travel.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelRouteScreenActivity;
import cn.fenritor.android.travel.adapter.TravelTrafficWayAdapter;
import cn.fenritor.android.travel.entity.Category;
import cn.fenritor.android.travel.response.TravelGetTripBasicDataResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * @see cn.fenritor.android.travel.activity.TravelRouteScreenActivity
 * */
public class TravelTrafficWayFragment extends BaseFragment
{
	@ViewInject(R.id.travel_traffic_fragment_gridView)
	ScrollViewForGridView gridView;
	public TravelTrafficWayAdapter adapter;
	private View  view ;
	TravelGetTripBasicDataResponse response;
	
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		view = inflater.inflate(R.layout.travel_traffic_way_fragment, container,false);
		x.view().inject(this,view);
		return view;
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
	{	//加载缓存数据 之后指定默认缓存数据
		// The cached response is used only when one exists; the empty fallback below keeps the
		// adapter from being given null.
		if(TravelCache.getInstance().travelRouteScreenResponse!=null)
		{
			response =TravelCache.getInstance().travelRouteScreenResponse;
		}
		if(response==null)
		{
			response= new TravelGetTripBasicDataResponse();
		}
		adapter =new TravelTrafficWayAdapter(response,getActivity());
		gridView.setAdapter(adapter);
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Every category is unchosen and then the first one is chosen, so with three categories only
	 * index 0 ends up selected. A null or empty list skips that step, but the adapter's cached
	 * traffic data is still cleared.
	 */
	public void defaultView()
	{
		ArrayList<Category> categories =response.getJtgjjh();
		if(categories!=null&&!categories.isEmpty())
		{
			for(Category category:categories)
			{
				category.setChoose(false);
			}
			categories.get(0).setChoose(true);
			adapter.getChooses().clear();
			((TravelRouteScreenActivity)getActivity()).refreshWidget(adapter.getChooses());
			adapter.notifyDataSetChanged();
		}
		adapter.clearCacheTrafficWayData();
	}
}
