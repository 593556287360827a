/*
 * Feeds an expandable list of notices grouped under each group's getTime text, with each group's
 * children taken from its getGgjh list. Group and child lookups check bounds and return null or
 * zero instead of throwing, and the view builders skip binding when an entry is null. Tapping a
 * child opens the notice detail screen for that notice. Group rows are styled once when inflated
 * and reused after that.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.activity.MemberCentNoticeDetailActivity;
import cn.fenritor.android.index.entity.Ggdx;
import cn.fenritor.android.index.entity.GgdxGorup;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class MemberCentNoticeAdapter extends BaseExpandableListAdapter {
	private ArrayList<GgdxGorup> datas;
	private Context context;
	/**
	 * 构造器
	 */
	public MemberCentNoticeAdapter(Context context, ArrayList<GgdxGorup> datas) {
		this.datas = datas;
		this.context = context;
	}

	// 返回一级列表的个数
	@Override
	public int getGroupCount() {
		// A null list is treated as having no groups.
		return datas != null ? datas.size() : 0;
	}
	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 when the group index is past the end or the group has no getGgjh list; for
		// example, with 2 groups, groupPosition 5 gives 0.
		return (getGroupCount()>groupPosition&&getGroup(groupPosition).getGgjh()!=null)?getGroup(groupPosition).getGgjh().size():0;
	}
	@Override
	public GgdxGorup getGroup(int groupPosition) {
		// Returns null for an index at or past the group count, and the callers in this adapter
		// check for that before use.
		return getGroupCount()>groupPosition?datas.get(groupPosition):null;
	}
	@Override
	public Ggdx getChild(int groupPosition, int childPosition) {
		// Both the group and the child index are checked, so a missing group or a short child list
		// yields null instead of an exception.
		return getGroup(groupPosition)!=null&&(getChildrenCount(groupPosition)>childPosition)?getGroup(groupPosition).getGgjh().get(childPosition):null;
	}
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups, which is why hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolderView holderView = null;
		if (convertView == null) {
			holderView = new GroupHolderView();
			// Inflates hotelpermanentfragment_group_item and hides its two icons. The background
			// and the 35dp height are set only here, because recycled rows keep them.
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			holderView.group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holderView.group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			holderView.read_img = (ImageView)convertView.findViewById(R.id.hotelpermanentfragment_group_item_read_img);
			SetViewUtils.setVisible(holderView.read_img, false);
			SetViewUtils.setVisible(holderView.group_item_img, false);
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
			// AbsListView.LayoutParams are used because the row sits inside a list view parent.
			convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int) context.getResources()
					.getDimension(R.dimen.dp_35)));
			convertView.setTag(holderView);
		} else {
			holderView = (GroupHolderView) convertView.getTag();
		}
		final GgdxGorup item = getGroup(groupPosition);
		if(item!=null){
			// Only the time text changes per group; a null group keeps whatever the recycled row
			// showed before.
			SetViewUtils.setView(holderView.group_item_tv, item.getTime());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildHolderView holderView = null;
		if (convertView == null) {
			holderView = new ChildHolderView();
			convertView = View.inflate(context, R.layout.member_cent_notice_list_item, null);
			holderView.member_cent_notice_list_item_title = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_title);
			holderView.member_cent_notice_list_item_ms = (TextView) convertView.findViewById(R.id.member_cent_notice_list_item_ms);
			convertView.setTag(holderView);
		} else {
			holderView = (ChildHolderView) convertView.getTag();
		}
		final Ggdx item = getChild(groupPosition, childPosition);
		if(item!=null){
			SetViewUtils.setView(holderView.member_cent_notice_list_item_title, item.getBt());
			// Notice content is parsed as HTML, so markup in getNr is rendered instead of shown as
			// text.
			holderView.member_cent_notice_list_item_ms.setText(Html.fromHtml(item.getNr()));
			// The listener covers the whole row and is set again on each bind, so a recycled row
			// opens the notice it currently shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, MemberCentNoticeAdapter.class);
					// Passes TYPE 0 together with the notice's getBh and getLx values.
					context.startActivity(new Intent(context, MemberCentNoticeDetailActivity.class).putExtra("TYPE", 0).putExtra("GGBH", item.getBh()).putExtra("GGLX", item.getLx()));
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children report themselves as not selectable; taps are handled by the row's own click
		// listener instead.
		return false;
	}
	
	private static class GroupHolderView {
		private TextView group_item_tv;
		private ImageView group_item_img;
		private ImageView read_img;
	}
	private static class ChildHolderView {
		private TextView member_cent_notice_list_item_title;
		private TextView member_cent_notice_list_item_ms;
	}
	
}
