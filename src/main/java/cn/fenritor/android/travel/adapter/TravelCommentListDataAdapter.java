/*
 * Shows a paged list of travel comments. refreshData either replaces the adapter-owned list or,
 * with append true, adds the new page after the existing entries. Each row shows the commenter
 * (getDpzh, prefixed with "用户名"), the comment time, and the overall score getXlpf as both text and
 * RatingBarView stars. It also shows an optional block of three sub-scores and optional comment
 * text, each shown or hidden per row.
 */
package cn.fenritor.android.travel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.libary.customview.RatingBarView;
import cn.fenritor.android.travel.entity.CommentObject;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class TravelCommentListDataAdapter extends BaseAdapter
{

	ArrayList<CommentObject>	list;

	public TravelCommentListDataAdapter(Context context)
	{
		this.context = context;
		this.list = new ArrayList<CommentObject>();
	}

	/**
	 * Used only to get a LayoutInflater in getView.
	 */
	Context	context;

	/**
	 * With 10 rows loaded, appending a page of 10 gives 20, while append false with the same page
	 * gives 10. A null page with append false empties the list; with append true it leaves the
	 * list unchanged.
	 */
	public void refreshData(ArrayList<CommentObject> list, boolean append)
	{
		if (!append)
			this.list.clear();
		if (list != null)
			this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return list == null ? 0 : list.size();
	}

	@Override
	public CommentObject getItem(int position)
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
		// New rows cache all nine child views in a holder on the tag; recycled rows read it back.
		HolderView holderView = null;
		if (convertView == null)
		{
			holderView = new HolderView();
			convertView = LayoutInflater.from(context).inflate(R.layout.travel_comment_list_data_adapter, null);
			holderView.ratingBar = (RatingBarView) convertView.findViewById(R.id.travel_comment_list_data_rat);
			holderView.name = (TextView) convertView.findViewById(R.id.travel_comment_list_data_use_name_tv);
			holderView.date = (TextView) convertView.findViewById(R.id.travel_comment_list_data_date_tv);
			holderView.itemScore = (LinearLayout) convertView.findViewById(R.id.travel_comment_list_data_item_score_lly);
			holderView.totalScore = (TextView) convertView.findViewById(R.id.travel_comment_list_data_total_score);
			holderView.travelScore = (TextView) convertView.findViewById(R.id.travel_comment_list_data_travel_score);
			holderView.serviceScore = (TextView) convertView.findViewById(R.id.travel_comment_list_data_service_score);
			holderView.restaurantScore = (TextView) convertView.findViewById(R.id.travel_comment_list_data_restaurant_score);
			holderView.commentContent = (TextView) convertView.findViewById(R.id.travel_comment_list_data_comment_content);
			convertView.setTag(holderView);
		}
		else
		{
			holderView = (HolderView) convertView.getTag();
		}
		CommentObject comment = list.get(position);
		SetViewUtils.setView(holderView.name, "用户名" + comment.getDpzh());
		SetViewUtils.setView(holderView.date, comment.getDpsj());
		SetViewUtils.setView(holderView.totalScore, comment.getXlpf() + "分");
		// getXlpf must hold a number such as "4.5", which gives 4.5 stars; Double.parseDouble
		// throws on null or non-numeric text.
		holderView.ratingBar.setStar(Double.parseDouble(comment.getXlpf()));
		// The sub-score block is shown or hidden based on getDypf alone. When shown, it displays
		// getZspf, getDypf and getCypf, each followed by "分". Visibility is set in both branches
		// because rows are recycled.
		if (StringUtils.isBlank(comment.getDypf()))
		{
			SetViewUtils.setVisible(holderView.itemScore, false);
		}
		else
		{
			SetViewUtils.setVisible(holderView.itemScore, true);
			SetViewUtils.setView(holderView.travelScore, comment.getZspf() + "分");
			SetViewUtils.setView(holderView.serviceScore, comment.getDypf() + "分");
			SetViewUtils.setView(holderView.restaurantScore, comment.getCypf() + "分");
		}
		// StringUtils.isBlank treats null, empty and whitespace-only text alike, so all three hide
		// the content view.
		if (StringUtils.isBlank(comment.getDpnr()))
		{
			SetViewUtils.setVisible(holderView.commentContent, false);
		}
		else
		{
			SetViewUtils.setVisible(holderView.commentContent, true);
			SetViewUtils.setView(holderView.commentContent, comment.getDpnr());
		}
		return convertView;
	}

	private static class HolderView
	{
		TextView		name;
		TextView		date;
		LinearLayout	itemScore;
		TextView		totalScore;
		TextView		travelScore;
		TextView		serviceScore;
		TextView		restaurantScore;
		TextView		commentContent;
		RatingBarView	ratingBar;
	}
}
