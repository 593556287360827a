/*
 * Feeds an ExpandableListView with a vertical timeline of approval steps, where each outer list is
 * one step and each inner list holds that step's OrderApprovalInfo entries. The first entry of a
 * step fills the group row and the remaining entries become its children, so the child count is
 * one less than the entry count and getChildView shifts its position by one. Both row kinds
 * inflate the same layout and keep their looked-up views in a holder stored as the view tag. The
 * group at index gets the highlighted circle, and the last group hides the connecting line.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * Description: Custom dialog 定制审批时间轴的adapter
 * 
 */
public class ApprovalCustomAdapter extends BaseExpandableListAdapter {
	/**
	 * Used only to obtain a LayoutInflater when a row is first created.
	 */
	private Context context;
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;
	/**
	 * Position of the group whose step circle is drawn with circle_h; it is set once in the
	 * constructor and refreshView leaves it unchanged.
	 */
	int index;

	public ApprovalCustomAdapter(Context context,
			ArrayList<ArrayList<OrderApprovalInfo>> datas, int index) {
		super();
		this.context = context;
		this.index = index;
		// A null list is replaced by an empty one, so the count and lookup methods report zero
		// groups instead of failing.
		this.datas = datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>()
				: datas;
	}

	/**
	 * Keeps the caller's list reference without copying it, so later edits to that list show on
	 * the next redraw. A null argument is ignored and the old data stays. notifyDataSetChanged
	 * makes the list rebuild its visible rows.
	 */
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> data) {
		if (data != null) {
			datas = data;
			notifyDataSetChanged();

		}
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a group holding 3 entries reports 2 children, because entry 0 is drawn by the
		// group row; a group with 0 or 1 entries reports none.
		return (getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1) ? (datas
				.get(groupPosition).size() - 1) : 0;
	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// Only the upper bound is checked; an out-of-range position yields null, which
		// getGroupView treats as nothing to fill in.
		return datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition here indexes the raw entry list, including the first entry, which is why
		// getChildView passes childPosition + 1.
		return getGroup(groupPosition) != null
				&& getGroup(groupPosition).size() > childPosition ? getGroup(
				groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Ids are plain positions, so child ids repeat across groups; hasStableIds returns false
		// to match.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	/**
	 * Caches the findViewById results for a group row so a recycled view skips the lookups.
	 */
	private static class GroupViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_time;
		private RelativeLayout timeline_list_item_time_layout;
	}

	/**
	 * Same fields as the group holder, kept as its own class so the cast in getChildView matches
	 * the tag set there.
	 */
	private static class ChildViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_time;
		private RelativeLayout timeline_list_item_time_layout;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		GroupViewHold hold;
		// Inflation and lookups happen only for a fresh view; a recycled one reuses the holder
		// from its tag.
		if (convertView == null) {
			hold = new GroupViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.custom_dialog_timeline_list_item, null);
			hold.all_layout = (LinearLayout) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_layout);
			hold.timeline_list_item_step = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_step);
			hold.timeline_list_item_step_line = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_step_line);
			hold.timeline_list_item_name = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_name);
			hold.timeline_list_item_type = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_type);
			hold.timeline_list_item_state = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_state);
			hold.timeline_list_item_time = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_time);
			hold.timeline_list_item_time_layout = (RelativeLayout) convertView
					.findViewById(R.id.timeline_list_item_time_layout);
			convertView.setTag(hold);
		} else {
			hold = (GroupViewHold) convertView.getTag();
		}
		ArrayList<OrderApprovalInfo> info = getGroup(groupPosition);
		if (info != null && !info.isEmpty()) {
			// The last group hides the line below its circle so the timeline ends at the final
			// step.
			if (groupPosition == getGroupCount() - 1) {
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,
						false);
			} else {
				SetViewUtils.setVisible(hold.timeline_list_item_step_line, true);
			}
			if (groupPosition == index) {
				hold.timeline_list_item_step
						.setBackgroundResource(R.mipmap.circle_h);
			} else {
				hold.timeline_list_item_step
						.setBackgroundResource(R.mipmap.circle);
			}
			// Only the first entry is shown here; the rest are drawn as child rows.
			OrderApprovalInfo orderApprovalInfo = info.get(0);
			if (orderApprovalInfo != null) {
				// Example: getSprbmmc "Finance" and getYgxm "Li" give "Finance/Li"; a blank part
				// becomes empty but the slash always stays.
				String name = (StringUtils.isNotBlank(orderApprovalInfo
						.getSprbmmc()) ? orderApprovalInfo.getSprbmmc() : "")
						+ "/"
						+ (StringUtils.isNotBlank(orderApprovalInfo.getYgxm()) ? orderApprovalInfo
								.getYgxm() : "");
				SpannableString nameS = new SpannableString(name);
				// The span ends one past the getSprbmmc text to include the slash: for "Finance"
				// the end is 8, so "Finance/" is grey and the rest keeps the default colour. When
				// that part is blank the end is 1 and only the slash is grey.
				nameS.setSpan(
						new ForegroundColorSpan(Color.parseColor("#999999")),
						0,
						(StringUtils.isNotBlank(orderApprovalInfo.getSprbmmc()) ? orderApprovalInfo
								.getSprbmmc().length() + 1 : 1),
						Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置textview高亮
				hold.timeline_list_item_name.setText(nameS);
				if (StringUtils.isNotBlank(orderApprovalInfo.getSpfsmc())) {
					SetViewUtils.setView(hold.timeline_list_item_type, "来自: "
							+ orderApprovalInfo.getSpfsmc());
				} else {
					// Cleared explicitly so a recycled row does not keep the previous row's text.
					hold.timeline_list_item_type.setText("");
				}
				// The time block is shown only when getSpsj is non-blank, while setView is still
				// called with the value either way.
				SetViewUtils.setVisible(hold.timeline_list_item_time_layout,
						StringUtils.isNotBlank(orderApprovalInfo.getSpsj()));
				SetViewUtils.setView(hold.timeline_list_item_time,
						orderApprovalInfo.getSpsj());
				SetViewUtils.setView(hold.timeline_list_item_state,
						orderApprovalInfo.getZtmc());
				// Every branch sets a colour, so a recycled row never keeps an old one. The first
				// two listed statuses and any unlisted status get #ff9900, the third gets #3399ff,
				// the fourth #cccccc and the fifth #e53525.
				if ("未送审".equals(orderApprovalInfo.getZtmc())
						|| "无需审批".equals(orderApprovalInfo.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#ff9900"));
				} else if ("审批中".equals(orderApprovalInfo.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#3399ff"));
				} else if ("已终止".equals(orderApprovalInfo.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#cccccc"));
				} else if ("已拒绝".equals(orderApprovalInfo.getZtmc())) {
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#e53525"));
				} else {
					hold.timeline_list_item_state.setTextColor(Color
							.parseColor("#ff9900"));
				}
			}
		}

		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHold hold;
		if (convertView == null) {
			hold = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.custom_dialog_timeline_list_item, null);
			hold.all_layout = (LinearLayout) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_layout);
			hold.timeline_list_item_step = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_step);
			hold.timeline_list_item_step_line = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_step_line);
			hold.timeline_list_item_name = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_name);
			hold.timeline_list_item_type = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_type);
			hold.timeline_list_item_state = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_state);
			hold.timeline_list_item_time = (TextView) convertView
					.findViewById(R.id.custom_dialog_timeline_list_item_time);
			hold.timeline_list_item_time_layout = (RelativeLayout) convertView
					.findViewById(R.id.timeline_list_item_time_layout);
			convertView.setTag(hold);
		} else {
			hold = (ChildViewHold) convertView.getTag();
		}
		// the first entry of a group is shown by the group row itself
		OrderApprovalInfo info = getChild(groupPosition, childPosition + 1);
		// Line visibility follows the group's position, not the child's, so children of any group
		// but the last keep the line running down to the next step.
		if (info != null) {
			if (groupPosition == getGroupCount() - 1) {
				SetViewUtils.setVisible(hold.timeline_list_item_step_line,
						false);
			} else {
				SetViewUtils.setVisible(hold.timeline_list_item_step_line, true);
			}
			// Hiding the circle makes child rows read as extra entries under the same step instead
			// of new steps.
			SetViewUtils.setVisible(hold.timeline_list_item_step, false);
			String name = (StringUtils.isNotBlank(info.getSprbmmc()) ? info
					.getSprbmmc() : "")
					+ "/"
					+ (StringUtils.isNotBlank(info.getYgxm()) ? info.getYgxm()
							: "");
			SpannableString nameS = new SpannableString(name);
			nameS.setSpan(
					new ForegroundColorSpan(Color.parseColor("#999999")),
					0,
					(StringUtils.isNotBlank(info.getSprbmmc()) ? info
							.getSprbmmc().length() + 1 : 1),
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE); // 设置指定位置textview高亮
			hold.timeline_list_item_name.setText(nameS);
			if (StringUtils.isNotBlank(info.getSpfsmc())) {
				SetViewUtils.setView(hold.timeline_list_item_type, "来自: "
						+ info.getSpfsmc());
			} else {
				hold.timeline_list_item_type.setText("");
			}
			// Unlike the group row, the time block is also shown when only getSpfsmc is non-blank.
			SetViewUtils.setVisible(
					hold.timeline_list_item_time_layout,
					(StringUtils.isNotBlank(info.getSpsj()) || StringUtils
							.isNotBlank(info.getSpfsmc())));
			SetViewUtils.setView(hold.timeline_list_item_time, info.getSpsj());
			SetViewUtils.setView(hold.timeline_list_item_state, info.getZtmc());
			// Same status-to-colour mapping as the group row, so both row kinds colour a status
			// alike.
			if ("未送审".equals(info.getZtmc())
					|| "无需审批".equals(info.getZtmc())) {
				hold.timeline_list_item_state.setTextColor(Color
						.parseColor("#ff9900"));
			} else if ("审批中".equals(info.getZtmc())) {
				hold.timeline_list_item_state.setTextColor(Color
						.parseColor("#3399ff"));
			} else if ("已终止".equals(info.getZtmc())) {
				hold.timeline_list_item_state
						.setTextColor(Color.parseColor("#cccccc"));
			} else if ("已拒绝".equals(info.getZtmc())) {
				hold.timeline_list_item_state.setTextColor(Color
						.parseColor("#e53525"));
			} else {
				hold.timeline_list_item_state.setTextColor(Color
						.parseColor("#ff9900"));
			}
		}

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so tapping an extra entry does nothing.
		return false;
	}
}
