/*
 * Drives a selectable list of departure dates (TeamInfo). Each cell shows a date, a starting price
 * and a check mark when chosen. Selection stays single by clearing the flag at lastIndex before
 * another entry is marked, both on tap and in refreshMoreScheduleData. When type is 2, position 7
 * is a calendar cell that opens CalendarActivity with request code 151 on the hosting activity.
 * The context must be a TravelOrderEditActivity, because clicks and refreshData cast to it to
 * reach detailRequest and to refresh its traffic, hotel and price views.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.travel.activity.TravelOrderEditActivity;
import cn.fenritor.android.travel.entity.TeamInfo;
import cn.fenritor.android.travel.fragment.TravelChooseTravelDateFragment;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelChooseTravelDateAdapter extends BaseAdapter
{

	ArrayList<TeamInfo>				list;
	Context							context;
	TravelChooseTravelDateFragment	dateFragment;
	int								lastIndex	= 0;	// 上次选中项的下标
	/**
	 * Set only by refreshData; the value 2 turns position 7 into the calendar cell.
	 */
	int								type;

	/**
	 * Scans from index 0 and returns the first entry flagged as chosen, or null when none is.
	 */
	public TeamInfo getChooseDate()
	{
		for (int i = 0; i < list.size(); i++)
		{
			TeamInfo teamInfo = list.get(i);
			if (teamInfo.isChoose())
			{
				return teamInfo;
			}
		}
		return null;
	}

	public TravelChooseTravelDateAdapter(Context context, TravelChooseTravelDateFragment dateFragment)
	{
		this.context = context;
		this.dateFragment = dateFragment;
		this.list = new ArrayList<TeamInfo>();
	}

	public void refreshMoreScheduleData(TeamInfo teamInfo)
	{
		// Clears the previously chosen entry first; this needs a non-empty list and a lastIndex
		// inside it.
		list.get(lastIndex).setChoose(false);
		// 判断是新的还是原来就有的数据
		boolean isOldData = false; // 默认是新数据
		for (int i = 0; i < list.size(); i++)
		{
			TeamInfo item = list.get(i);
			// Matching is by departure date string getCfsj; the first listed entry with an equal
			// date becomes the chosen one.
			if (teamInfo != null && teamInfo.getCfsj().equals(item.getCfsj()))
			{
				TeamInfo teamInfoItem = item;
				teamInfoItem.setChoose(true);
				lastIndex = i; // 选中的下标
				isOldData = true;// 原数据
				break;
			}
		}
		if (!isOldData)
		{
			// A date not already in the list replaces the last entry and becomes the chosen one.
			// lastIndex is set to 7, the position getView treats as the calendar cell; with 8
			// entries, size-1 and 7 are both index 7.
			teamInfo.setChoose(true);
			list.set(list.size() - 1, teamInfo);

			lastIndex = 7;
			// 刷新已选择日期的显示
			dateFragment.refreshHasChooseViewShow();
		}
		else
		{
			// When the date was already listed, the last cell is reset to the "更多日期" placeholder
			// with a blank price, so getView shows the placeholder text and "¥--".
			TeamInfo last = list.get(list.size() - 1);
			last.setCfsj("更多日期");
			last.setCrjg("");
		}
		notifyDataSetChanged();
	}

	/**
	 * 获取当前列表数据
	 * 
	 * @return
	 */
	public ArrayList<TeamInfo> getList()
	{
		return list;
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public TeamInfo getItem(int position)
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
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_choose_travel_date_adapter, null);
			holderView.date_rly = (RelativeLayout) convertView.findViewById(R.id.travel_choose_travel_date_adapter_date_rly);
			holderView.date_tv = (TextView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_date_tv);
			holderView.price_tv = (TextView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_price_tv);
			holderView.choose_img = (ImageView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_choose_img);
			holderView.arrow_right = (ImageView) convertView.findViewById(R.id.travel_choose_travel_date_adapter_arrow_right);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		final TeamInfo item = list.get(position);
		// The placeholder text is shown as is; any other value is treated as a date and passed
		// through FormatUtils.formatDateShwo.
		if ("更多日期".equals(item.getCfsj()))
		{
			SetViewUtils.setView(holderView.date_tv, item.getCfsj());
		}
		else
		{
			SetViewUtils.setView(holderView.date_tv, FormatUtils.formatDateShwo(item.getCfsj(), false, false, false));
		}
		// A blank price shows "¥--"; otherwise the price formatted by FormatUtils.formatPrice is
		// wrapped as "¥" + price + "起".
		if (StringUtils.isBlank(item.getCrjg()))
		{
			SetViewUtils.setView(holderView.price_tv, "¥--");
		}
		else
		{
			SetViewUtils.setView(holderView.price_tv, "¥" + FormatUtils.formatPrice(item.getCrjg()) + "起");
		}
		// The right arrow appears only on the calendar cell, position 7 when type is 2.
		if (2 == type && 7 == position)
		{
			holderView.arrow_right.setVisibility(View.VISIBLE);
		}
		else
		{
			holderView.arrow_right.setVisibility(View.GONE);
		}
		holderView.date_rly.setBackgroundResource(R.drawable.travel_product_theme_text_solid);
		// Visibility is set in both branches because a recycled row may still show the previous
		// item's check mark.
		if (item.isChoose())
		{
			holderView.choose_img.setVisibility(View.VISIBLE);
		}
		else
		{
			holderView.choose_img.setVisibility(View.GONE);
		}
		convertView.setOnClickListener(new View.OnClickListener()
		{

			@Override
			@SensorsDataInstrumented
			public void onClick(View v)
			{
				MethodInfo.onClickEventEnter(v, TravelChooseTravelDateAdapter.class);
				// The calendar cell sends DATE only when it holds a real date rather than the
				// placeholder; minDate and maxDate come from the activity's detailRequest.
				if ((2 == type) && (7 == position))
				{// 查询更多日期
					Intent intent = new Intent(context, CalendarActivity.class);
					intent.putExtra("MODEL", 2);
					if (!"更多日期".equals(item.getCfsj()))
					{
						intent.putExtra("DATE", item.getCfsj());
					}
					intent.putExtra("minDate", ((TravelOrderEditActivity) context).detailRequest.getKsrq());
					intent.putExtra("maxDate", ((TravelOrderEditActivity) context).detailRequest.getJsrq());
					((TravelOrderEditActivity) context).startActivityForResult(intent, 151);
				}
				else if (!item.isChoose())
				{
					// Tapping an unchosen cell moves the selection: the entry at lastIndex is
					// cleared, this one is marked, and the activity's traffic/hotel and
					// total-price views and the fragment's chosen-date view are refreshed before
					// the list redraws. Tapping the chosen cell does nothing.
					list.get(lastIndex).setChoose(false);
					item.setChoose(true);
					lastIndex = position;
					((TravelOrderEditActivity) context).refreshTrafficHotelInfoView();
					((TravelOrderEditActivity) context).refreshTotalOrderPriceView();

					dateFragment.refreshHasChooseViewShow();
					notifyDataSetChanged();
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
				MethodInfo.onClickEventEnd();
			}
		});
		return convertView;
	}

	private void setAllNoChoose()
	{
		for (int i = 0; i < list.size(); i++)
		{
			TeamInfo info = list.get(i);
			info.setChoose(false);
		}
	}

	public void refreshData(ArrayList<TeamInfo> list, int type)
	{
		this.type = type;
		// A null list leaves the adapter empty; the view and the activity views are
		// refreshed in both cases.
		this.list.clear();
		// lastIndex is reset to 0, then set to the first entry already flagged chosen, e.g. flags
		// on index 3 give lastIndex 3; with no flag it stays 0.
		lastIndex = 0;
		if (list != null)
		{
			this.list.addAll(list);
			for (int i = 0; i < this.list.size(); i++)
			{
				if (this.list.get(i).isChoose())
				{
					lastIndex = i;
					break;
				}
			}
		}
		notifyDataSetChanged();
		((TravelOrderEditActivity) context).refreshTrafficHotelInfoView();
		((TravelOrderEditActivity) context).refreshTotalOrderPriceView();
	}

	private static class HolderView
	{
		RelativeLayout	date_rly;
		ImageView		arrow_right;
		TextView		date_tv;
		TextView		price_tv;
		ImageView		choose_img;
	}
}
