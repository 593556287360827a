/*
 * Shows hot, nearby or other cities as selectable tiles whose selection is shared through the
 * TravelCache singleton's list rather than held in the adapter. Each item's isCheck flag drives
 * the tile's look: a checked tile gets a blue background, a visible tick and topview_bg text, and
 * an unchecked tile gets a grey background, a hidden tick and dark grey text. A click toggles the
 * flag and adds the item to or removes it from the cached selection, which is capped at 20
 * entries. It then updates the bottom bar of the hosting TravelKeywordNewSearchActivity with the
 * selected count.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.travel.activity.TravelKeywordNewSearchActivity;
import cn.fenritor.android.travel.entity.TravelKeywordHotCityinfos;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门城市/周边城市/其他城市适配器
 */
public class TravelKeywordSurroundCityAdapter extends BaseAdapter {

	Context context;
	List<TravelKeywordHotCityinfos> list;

	/**
	 * The list is kept by reference, so refreshData later clears and refills this same instance.
	 */
	public TravelKeywordSurroundCityAdapter(Context context, List<TravelKeywordHotCityinfos> list) {
		super();
		this.context = context;
		this.list = list;
	}

	public void refreshData(List<TravelKeywordHotCityinfos> list) {
		this.list.clear();
		if (list != null)
			this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (list == null)
			return 0;
		return list.size();
	}

	@Override
	public TravelKeywordHotCityinfos getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		HolderView holder = null;
		if (row == null) {
			holder = new HolderView();
			row = LayoutInflater.from(context).inflate(R.layout.travel_independent_destination_adapter, null);

			holder.layout = (LinearLayout) row.findViewById(R.id.travel_independent_destination_layout);
			holder.name_tv = (TextView) row.findViewById(R.id.travel_independent_destination_name_tv);
			holder.choose_img = (ImageView) row.findViewById(R.id.travel_independent_destination_choose_img);

			row.setTag(holder);
		} else {
			holder = (HolderView) row.getTag();
		}

		final TravelKeywordHotCityinfos item = list.get(position);

		SetViewUtils.setView(holder.name_tv, item.getRmmc());

		// Both branches set background, tick visibility and text color, so a recycled row never
		// keeps the previous item's styling.
		if (item.isCheck()) {
			holder.layout.setBackgroundResource(R.drawable.check_blue_bg);
			SetViewUtils.setVisible(holder.choose_img, true);
			holder.name_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
		} else {
			holder.layout.setBackgroundResource(R.drawable.uncheck_grey_bg);
			SetViewUtils.setVisible(holder.choose_img, false);
			holder.name_tv.setTextColor(Color.parseColor("#333333"));
		}
		row.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelKeywordSurroundCityAdapter.class);
				// The cached list is created on the first click so the add and remove paths below
				// can use it directly.
				if (TravelCache.getInstance().list == null) {
					TravelCache.getInstance().list = new ArrayList<TravelKeywordHotCityinfos>();
				}
				ArrayList<TravelKeywordHotCityinfos> list = TravelCache.getInstance().list;
				if (item.isCheck()) {
					item.setCheck(false);
					for (int i = 0; i < list.size(); i++) {
						// Entries are matched by getRmbh, so a cached entry is removed even when
						// it is a different object from this item.
						if (item.getRmbh().equals(list.get(i).getRmbh())) {
							list.remove(i);
						}
					}
				} else {
					// A size above 19 means 20 destinations are already chosen. With 19 cached the
					// check fails and the 20th is added, while a 21st attempt shows the toast and
					// leaves the flag unset.
					if (TravelCache.getInstance().list.size() > 19) {
						ToastUtils.Toast_default("目的地最多只能选择20个");
					} else {
						item.setCheck(true);
						list.add(item);
					}
				}
				((TravelKeywordNewSearchActivity)context).refreshBottom("已选目的地"+list.size()+"个", list.size()+"");
			
				// The bottom bar gets the cache size as a label and as a plain number, so 3
				// selections give "已选目的地3个" and "3"; the redraw then restyles this tile.
				notifyDataSetChanged();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return row;
	}

	private static class HolderView {
		LinearLayout layout;
		TextView name_tv;
		ImageView choose_img;
	}

}
