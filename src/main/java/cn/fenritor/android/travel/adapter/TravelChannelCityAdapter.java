/*
 * Binds a list of TravelDetails to rows showing a via-city (getTjcs), a transport name (getJtmc)
 * and a prefixed transport note (getJtsm). The list is kept by reference from the constructor, and
 * refreshData clears and refills that same object. The caller's list therefore changes along with
 * the adapter.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.entity.TravelDetails;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class TravelChannelCityAdapter extends BaseAdapter
{

	Context						context;
	ArrayList<TravelDetails>	list;

	public TravelChannelCityAdapter(Context context, ArrayList<TravelDetails> list)
	{
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public TravelDetails getItem(int position)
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
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_channel_city_item, null);

			holderView.via_place = (TextView) convertView.findViewById(R.id.travel_details_via_place_tv);
			holderView.traffic = (TextView) convertView.findViewById(R.id.travel_details_traffic_tv);
			holderView.traffic_details_tv = (TextView) convertView.findViewById(R.id.travel_details_traffic_details_tv);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		TravelDetails travelDetail = list.get(position);
		SetViewUtils.setView(holderView.via_place, travelDetail.getTjcs());
		SetViewUtils.setView(holderView.traffic, travelDetail.getJtmc());
		// A null note shows only the "交通说明:" prefix rather than the text "null" that string
		// concatenation would produce.
		SetViewUtils.setView(holderView.traffic_details_tv, "交通说明:" + (travelDetail.getJtsm() == null ? "": travelDetail
				.getJtsm()));
		return convertView;
	}

	public void refreshData(ArrayList<TravelDetails> list)
	{
		// this.list is the constructor's list, so clearing it also empties the caller's list; if
		// that same list is passed back in, it is already empty when addAll runs and the adapter
		// ends up with no rows.
		this.list.clear();
		if (list != null)
		{
			this.list.addAll(list);
		}
		notifyDataSetChanged();
	}

	private static class HolderView
	{
		TextView	via_place;
		TextView	traffic;
		TextView	traffic_details_tv;
	}
}
