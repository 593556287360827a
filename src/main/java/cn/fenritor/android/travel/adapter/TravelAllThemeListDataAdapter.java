/*
 * Lists theme types, each row showing a type name, a grid of its themes built from getZtjh, and a
 * "view all" area. Data enters only through refreshData, which replaces the contents of the
 * adapter-owned list and notifies the view. Tapping "view all" passes the type's theme set to
 * TravelLogic.cacheThemeNumber and stores its name in the TravelCache singleton's tittle field.
 * Only after both writes does it start TravelProductListActivity, so the shared cache is filled
 * before that activity is launched.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.ThemeType;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

/**
 * 全部主题列表的adapter
 */
public class TravelAllThemeListDataAdapter extends BaseAdapter {
	Context						context;
	private ArrayList<ThemeType>	list;

	public TravelAllThemeListDataAdapter(Context context) {
		this.context = context;
		list = new ArrayList<ThemeType>();
	}

	/**
	 * Copies into the list created in the constructor rather than keeping the caller's reference;
	 * passing null empties the adapter.
	 */
	public void refreshData(ArrayList<ThemeType> list) {
		this.list.clear();
		if (list != null) {
			this.list.addAll(list);
		}
		notifyDataSetChanged();

	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public ThemeType getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holderView;
		// Child views are looked up once per newly inflated row and kept in a holder on the view's
		// tag; recycled rows reuse that holder.
		if (convertView == null) {
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_all_theme_list_data_adapter_item, null);
			holderView.typeName = (TextView) convertView.findViewById(R.id.travel_all_theme_adapter_item_type_name);
			holderView.viewAllTheme = (LinearLayout) convertView.findViewById(R.id.travel_all_theme_adapter_item_view_all);
			holderView.gridView = (ScrollViewForGridView) convertView
					.findViewById(R.id.travel_all_theme_adapter_item_gridview);
			convertView.setTag(holderView);
		} else {
			holderView = (HolderView) convertView.getTag();
		}
		final ThemeType item = list.get(position);
		SetViewUtils.setView(holderView.typeName, item.getZtlxmc());
		// A new grid adapter is built per bind from this item's theme set, so recycled rows show
		// only the current item's themes.
		TravelThemeDataItemAdapter adapter = new TravelThemeDataItemAdapter(context, item.getZtjh());
		holderView.gridView.setAdapter(adapter);
		// A new listener replaces the previous one on every bind, so the item captured here is
		// always the one at this position, never the row's earlier item.
		holderView.viewAllTheme.setOnClickListener(new View.OnClickListener() {
			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				// The MethodInfo enter/end calls and SensorsDataAutoTrackHelper.trackViewOnClick
				// bracket the click for analytics; the navigation work sits between them.
				MethodInfo.onClickEventEnter(v, TravelAllThemeListDataAdapter.class);
				TravelLogic.cacheThemeNumber(item.getZtjh());
				TravelCache.getInstance().tittle = item.getZtlxmc();
				Intent intent = new Intent(context, TravelProductListActivity.class);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	private static class HolderView {
		TextView				typeName;
		LinearLayout			viewAllTheme;
		ScrollViewForGridView	gridView;
	}
}
