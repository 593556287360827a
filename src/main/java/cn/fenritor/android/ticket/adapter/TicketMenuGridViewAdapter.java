/*
 * Shows theme entries as a grid of icons and names. A tap opens the nearby-scenery screen for the
 * cached current city, carrying that theme. resreshView is the only way to load data and always
 * leaves a non-null list. Cells are recycled through a MenuView tag.
 */
package cn.fenritor.android.ticket.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Theme;
import cn.fenritor.android.travel.logic.TravelLogic;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TicketMenuGridViewAdapter extends BaseAdapter {
	ArrayList<Theme> list;
	Context context;
	public TicketMenuGridViewAdapter(Context context) {
		super();
		this.context = context;
	}
	
	public void resreshView(ArrayList<Theme> list) {
		// Null input is replaced with an empty list, so the grid shows nothing rather than failing
		// on a null list.
		this.list = list==null?new ArrayList<Theme>():list;
		this.notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
	}

	@Override
	public Theme getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MenuView menuView = null;
		if (convertView == null) {
			menuView = new MenuView();
			convertView = LayoutInflater.from(context).inflate(R.layout.ticket_grid_view_item, null);
			menuView.menu_img = (ImageView) convertView.findViewById(R.id.ticket_grid_view_menu_img);
			menuView.menu_tv = (TextView) convertView.findViewById(R.id.ticket_grid_view_menu_tv);
			convertView.setTag(menuView);
		}else {
			menuView = (MenuView) convertView.getTag();
		}
		final Theme item = getItem(position);
		// Text and image binding is skipped for a null entry, but the click listener below is
		// still attached and would pass that null theme.
		if (item != null) {
			SetViewUtils.setView(menuView.menu_tv, item.getZtmc());
			ImageOptions imageOptions = TravelLogic.getFailedImage(47, 47);
			x.image().bind(menuView.menu_img,item.getZttp(),imageOptions);
		}
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			@SensorsDataInstrumented
			public void onClick(View v) {
				MethodInfo.onClickEventEnter(v, TicketMenuGridViewAdapter.class);
				// City name and code are read from TicketDataCache at tap time, not at bind time,
				// so the cache's currentCity must be set by then.
				Intent intent = new Intent(context,TicketNearSceneryActivity.class);
				intent.putExtra("Title",TicketDataCache.getInstance().currentCity.getCityName());
				intent.putExtra("CityCode",TicketDataCache.getInstance().currentCity.getCityCode());
				// type is sent as the int 0, and the Theme object itself goes under "theme".
				intent.putExtra("type", 0);
				intent.putExtra("theme",item);
				context.startActivity(intent);
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}
	private  static class MenuView{
		ImageView menu_img;
		TextView menu_tv;
	}
}
