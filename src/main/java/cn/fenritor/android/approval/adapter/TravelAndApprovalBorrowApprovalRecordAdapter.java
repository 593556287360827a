/*
 * Shows an approval record as an expandable timeline. Each inner list of datas is one step: its
 * first OrderApprovalInfo is drawn as the group row and any further entries as child rows beneath
 * it. Group and child rows use the same layout and fill the same fields: approver name with
 * department, a state text derived from zt, time and comment. Because child index 0 maps to list
 * index 1, getChildrenCount and getChildView both shift by one. refreshView replaces the data when
 * given a non-null list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 申请单审批记录适配器
 */
public class TravelAndApprovalBorrowApprovalRecordAdapter extends BaseExpandableListAdapter {
	private Context context;
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;

	public TravelAndApprovalBorrowApprovalRecordAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		this.context = context;
		this.datas = datas;
		// A null argument becomes an empty outer list, so later calls can use datas without
		// checking for null.
		this.datas = this.datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>() : this.datas;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Children are all entries after the first, so a group of 3 has 2 children and a group of
		// 0 or 1 has none. A group position past the end also gives 0.
		return getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1 ? datas.get(groupPosition).size() - 1 : 0;
	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// Returns null instead of throwing when the position is past the end.
		return datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childposition) {
		// Also null when the index is beyond the group's size; getChildView relies on this when it
		// asks for childposition + 1.
		return getGroup(groupPosition) != null && getGroup(groupPosition).size() > childposition ? getGroup(groupPosition).get(childposition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupposition, int childposition) {
		return childposition;
	}

	/**
	 * Rows are display only, so children cannot be selected.
	 */
	@Override
	public boolean isChildSelectable(int i, int i1) {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean b, View view, ViewGroup viewGroup) {
		GroupViewHold groupViewHold;
		// The row views are looked up once when the layout is inflated and kept in the tag for
		// when the view is recycled.
		if (view == null) {
			groupViewHold = new GroupViewHold();
			view = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_approval_record_item, null);
			groupViewHold.record_item_img = (ImageView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_img);
			groupViewHold.timeline_list_item_step_line = (ImageView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_line);
			groupViewHold.timeline_list_item_name = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_title);
			groupViewHold.record_item_state = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_state);
			groupViewHold.timeline_list_item_time = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_time);
			groupViewHold.record_item_content = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_content);
			view.setTag(groupViewHold);
		} else {
			groupViewHold = (GroupViewHold) view.getTag();
		}
		ArrayList<OrderApprovalInfo> _info = getGroup(groupPosition);
		// An empty or missing group binds nothing, and the view is returned as it is.
		if (_info != null && !_info.isEmpty()) {
			// Only the last step hides its connector line, so the timeline ends there.
			if (groupPosition == getGroupCount() - 1) {
				SetViewUtils.setVisible(groupViewHold.timeline_list_item_step_line, false);
			} else {
				SetViewUtils.setVisible(groupViewHold.timeline_list_item_step_line, true);
			}
			OrderApprovalInfo info = _info.get(0);
			if (info != null) {
				SetViewUtils.setView(groupViewHold.timeline_list_item_name, info.getYgxm() + "(" + info.getSprbmmc() + ")");
				if (info.getZt() != null) {
					// A zt of "0" shows 未同意, "1" shows 已同意, and any other non-null value shows
					// 待审批.
					SetViewUtils.setView(groupViewHold.record_item_state, "0".equals(info.getZt()) ? "未同意" : "1".equals(info.getZt()) ? "已同意" : "待审批");
				}
				// Time and comment are cleared when blank, so a recycled view does not keep text
				// from an earlier row.
				if (StringUtils.isNotBlank(info.getSpsj())) {
					SetViewUtils.setView(groupViewHold.timeline_list_item_time, info.getSpsj());
				} else {
					groupViewHold.timeline_list_item_time.setText("");
				}
				if (StringUtils.isNotBlank(info.getSpyj())) {
					SetViewUtils.setView(groupViewHold.record_item_content, info.getSpyj());
				} else {
					groupViewHold.record_item_content.setText("");
				}
			}
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childposition, boolean b, View view, ViewGroup viewGroup) {
		ChildViewHold childViewHold;
		if (view == null) {
			childViewHold = new ChildViewHold();
			view = LayoutInflater.from(context).inflate(R.layout.travel_and_approval_borrow_approval_record_item, null);
			childViewHold.record_item_img = (ImageView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_img);
			childViewHold.timeline_list_item_step_line = (ImageView) view
					.findViewById(R.id.travel_and_approval_borrow_approval_record_item_line);
			childViewHold.timeline_list_item_name = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_title);
			childViewHold.record_item_state = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_state);
			childViewHold.timeline_list_item_time = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_time);
			childViewHold.record_item_content = (TextView) view.findViewById(R.id.travel_and_approval_borrow_approval_record_item_content);
			view.setTag(childViewHold);
		} else {
			childViewHold = (ChildViewHold) view.getTag();
		}
		// the first entry of each group is shown as the group row, so children start at index 1
		OrderApprovalInfo info = getChild(groupPosition, childposition + 1);
		if (info != null) {
			// Children take the line visibility of their group, so children of the last group also
			// have no line.
			if (groupPosition == getGroupCount() - 1) {
				SetViewUtils.setVisible(childViewHold.timeline_list_item_step_line, false);
			} else {
				SetViewUtils.setVisible(childViewHold.timeline_list_item_step_line, true);
			}
			SetViewUtils.setView(childViewHold.timeline_list_item_name, info.getYgxm() + "(" + info.getSprbmmc() + ")");
			if (info.getZt() != null) {
				SetViewUtils.setView(childViewHold.record_item_state, "0".equals(info.getZt()) ? "未同意" : "1".equals(info.getZt()) ? "已同意" : "待审批");
			}
			if (StringUtils.isNotBlank(info.getSpsj())) {
				SetViewUtils.setView(childViewHold.timeline_list_item_time, info.getSpsj());
			} else {
				childViewHold.timeline_list_item_time.setText("");
			}
			if (StringUtils.isNotBlank(info.getSpyj())) {
				SetViewUtils.setView(childViewHold.record_item_content, info.getSpyj());
			} else {
				childViewHold.record_item_content.setText("");
			}
		}
		return view;
	}

	/**
	 * A null argument is ignored and the current data is kept.
	 */
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}
	}

	/**
	 * Holds the views of one group row and is stored as that row's tag.
	 */
	private static class GroupViewHold {
		private ImageView record_item_img;
		private ImageView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView record_item_state;
		private TextView timeline_list_item_time;
		private TextView record_item_content;
	}

	/**
	 * Holds the views of one child row, with the same fields as GroupViewHold.
	 */
	private static class ChildViewHold {
		private ImageView record_item_img;
		private ImageView timeline_list_item_step_line;
		private TextView timeline_list_item_name;
		private TextView record_item_state;
		private TextView timeline_list_item_time;
		private TextView record_item_content;
	}
}
