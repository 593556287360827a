/*
 * Shows hot themes in a list, each row with the theme's name and an image loaded from its zttp
 * address. Tapping a row writes the theme's ztbh and ztmc into the TravelCache singleton and then
 * starts TravelProductListActivity. The cache fields are set before startActivity, so they already
 * hold the tapped theme when the new activity is launched. Row views are cached in a ViewHold kept
 * on the row's tag.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.travelcache.TravelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelProductListActivity;
import cn.fenritor.android.travel.entity.HotTheme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TravelThemeDataItemAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * Kept as the caller's own list, so changes the caller makes show up after the next redraw.
	 */
	ArrayList<HotTheme> list;

	public TravelThemeDataItemAdapter(Context mContext,
			 ArrayList<HotTheme> list) {
		this.mContext = mContext;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public HotTheme getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		// A null convertView is inflated and its views are stored on the tag; a recycled one
		// reuses its ViewHold.
		if (convertView == null) {
			holder = new ViewHold();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.theme_travel_hot_theme_adapter, null);
			holder.ivbg = (ImageView) convertView
					.findViewById(R.id.theme_travel_hot_theme_img);
			holder.tvName = (TextView) convertView
					.findViewById(R.id.theme_travel_hot_theme_name_tv);
			convertView.setTag(holder);
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		final HotTheme item = list.get(position);
		SetViewUtils.setView(holder.tvName, item.getZtmc());
		// A new ImageOptions object is built on every bind; it comes from
		// TravelLogic.getThemeFailedImage with the same arguments for every row.
		ImageOptions imageOptions = TravelLogic.getThemeFailedImage(47, 47);
        // The xUtils loader binds the image at item.getZttp() into the row's ImageView with those
        // options, and the recycled ImageView is bound again on every call.
        x.image().bind(holder.ivbg,item.getZttp(),imageOptions);
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TravelThemeDataItemAdapter.class);
				// The two values are passed through the shared cache rather than as Intent extras,
				// so they stay in the singleton after the new activity has started.
				TravelCache.getInstance().ztbh=item.getZtbh();
				TravelCache.getInstance().tittle=item.getZtmc();
				mContext.startActivity(new Intent(mContext, TravelProductListActivity.class));
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	class ViewHold {
		ImageView ivbg;
		TextView tvName;
	}

}
