/*
 * Lists recommended destinations by name. A tap on an entry whose name contains the literal 更多
 * opens the keyword search screen. Any other tap stores the entry's rmbh and rmmc in the shared
 * TravelCache singleton as mdbh and tittle, then opens the product list with an empty intent, so
 * the chosen destination travels only through those cache fields. The adapter owns its list,
 * created empty in the constructor, and refreshData replaces its contents.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelKeywordSearchActivity;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotDestinationRecommend;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class TravelWithGroupDestinationAdapter extends BaseAdapter {
	Context context;
	/**
	 * It is created in the constructor and never reassigned, so it is never null here.
	 */
	ArrayList<HotDestinationRecommend> list;

	public TravelWithGroupDestinationAdapter(Context context) {
		super();
		this.context = context;
		list = new ArrayList<HotDestinationRecommend>();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public HotDestinationRecommend getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class HolderView {
		/** 推荐目的地名称 */
		TextView name_tv;

	}

	@Override
	public View getView(int position, View convertView, android.view.ViewGroup parent) {
		HolderView holder = null;
		// The holder pattern applies: one inflate per row, then the tag supplies the cached
		// TextView.
		if (null == convertView) {
			holder = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_with_group_destination_adapter_item, null);
			holder.name_tv = (TextView) convertView.findViewById(R.id.travel_with_group_destination_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The list is read directly, just as getItem does.
		final HotDestinationRecommend item = list.get(position);
		SetViewUtils.setView(holder.name_tv, item.getRmmc());
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelWithGroupDestinationAdapter.class);
				// getRmmc must not be null or contains throws. Because the check matches a
				// substring, any name that includes the literal takes the search branch.
				if (item.getRmmc().contains("更多")) {
					Intent intent = new Intent(context, TravelKeywordSearchActivity.class);
					context.startActivity(intent);
				} else {
					// Both cache fields are written before startActivity, so they are already set
					// when the product list is launched.
					TravelCache.getInstance().mdbh = item.getRmbh();
					TravelCache.getInstance().tittle = item.getRmmc();
					Intent intent = new Intent(context, TravelProductListActivity.class);
					context.startActivity(intent);
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	public void refreshData(ArrayList<HotDestinationRecommend> mlist) {
		// The entries are copied into the adapter's own list, so later changes to mlist do not
		// alter the rows; a null or empty mlist leaves the list empty.
		list.clear();
		if (mlist != null && mlist.size() > 0) {
			list.addAll(mlist);
		}
		notifyDataSetChanged();
	}
}
