/*
 * Draws an order's approval chain as an expandable timeline in which each inner list of datas is
 * one approval step. The first entry of each inner list fills the group row and the remaining
 * entries fill its child rows, so getChildrenCount subtracts one and getChildView asks for
 * childPosition + 1. Both row kinds inflate the same layout, keep their looked-up views in a
 * holder stored as the view tag, and then branch on model: mode 1 shows type, time, coloured
 * status and any opinion, while mode 2 shows only the opinion line. refreshView replaces datas and
 * redraws.
 */
package cn.fenritor.android.commonly.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

import static cn.fenritor.android.commonly.utils.SetViewUtils.setView;
import static cn.fenritor.android.commonly.utils.SetViewUtils.setVisible;

public class GpOrderDetailApprovalAdapter extends BaseExpandableListAdapter {
	/**
	 * Display mode set at construction; only 1 and 2 change the mode-specific views, and any other
	 * value leaves them as the layout or a recycled row left them.
	 */
	int model;
	private Context context;
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;

	public GpOrderDetailApprovalAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> datas, int model) {
		this.context = context;
		this.model = model;
		// A null datas becomes an empty list, so later calls can index datas without a null check.
		this.datas = datas != null ? datas : new ArrayList<>();
	}

	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// An inner list of three approvers gives two children; lists with one entry or none, and
		// positions past the last group, give none.
		return getGroupCount() > groupPosition && datas.get(groupPosition).size() > 1 ? datas.get(groupPosition).size() - 1 : 0;
	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// Positions at or past the end return null instead of throwing, and the callers check for
		// it.
		return datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition indexes the inner list directly, header entry 0 included, so getChildView
		// adds one to reach the real children.
		return getGroup(groupPosition) != null && getGroup(groupPosition).size() > childPosition ? getGroup(groupPosition).get(childPosition) : null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		// Ids are plain positions that change whenever datas changes, so they are declared
		// unstable.
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHold viewHold;
		// A new row inflates the layout and looks each view up once; a recycled row gets the same
		// holder back from its tag.
		if (convertView == null) {
			viewHold = new GroupViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.gptimeline_list_item, null);
			viewHold.all_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
			viewHold.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
			viewHold.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
			viewHold.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
			viewHold.timeline_list_item_type = (TextView) convertView.findViewById(R.id.timeline_list_item_type);
			viewHold.timeline_list_item_state = (TextView) convertView.findViewById(R.id.timeline_list_item_state);
			viewHold.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
			viewHold.timeline_list_item_approver_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_approver_layout);
			viewHold.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
			viewHold.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
			viewHold.timeline_list_item_time_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
			viewHold.timeline_list_item_other_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_other_layout);
			viewHold.timeline_list_item_speed_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_speed_img);
			viewHold.timeline_list_item_add_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_add_img);
			convertView.setTag(viewHold);
		} else {
			viewHold = (GroupViewHold) convertView.getTag();
		}
		ArrayList<OrderApprovalInfo> list = getGroup(groupPosition);
		// A missing or empty group returns the row without changes.
		if (list != null && !list.isEmpty()) {
			if (groupPosition == getGroupCount() - 1) {
				setVisible(viewHold.timeline_list_item_step_line, false);
			} else {
				setVisible(viewHold.timeline_list_item_step_line, false);
			}
			OrderApprovalInfo info = list.get(0);
			if (info != null) {
				// Only group rows show the step number, taken from the header entry's getSpjb.
				setView(viewHold.timeline_list_item_step, list.get(0).getSpjb());
				// Name line joins department and name with a slash: department D and name N read
				// D/N.
				setView(viewHold.timeline_list_item_name, info.getSprbmmc() + "/" + info.getYgxm());
				// Each of getIfjjspr and getIfzjspr shows its icon only when it equals 1, and any
				// other value, null included, hides the icon, so a recycled row never keeps one.
				if ("1".equals(info.getIfjjspr())) {
					setVisible(viewHold.timeline_list_item_speed_img, true);
				} else {
					setVisible(viewHold.timeline_list_item_speed_img, false);
				}
				if ("1".equals(info.getIfzjspr())) {
					setVisible(viewHold.timeline_list_item_add_img, true);
				} else {
					setVisible(viewHold.timeline_list_item_add_img, false);
				}
				//按显示模式区分展示内容
				if (1 == model){
					setVisible(viewHold.timeline_list_item_other_layout, true);
					setVisible(viewHold.timeline_list_item_approver_tv, true);
					// A blank getSpfsmc skips setting the type text.
					if (StringUtils.isNotBlank(info.getSpfsmc())) {
						setView(viewHold.timeline_list_item_type,info.getSpfsmc());
					}
					// The time block is shown only when getSpsj is not blank.
					if (StringUtils.isNotBlank(info.getSpsj())) {
						setVisible(viewHold.timeline_list_item_time_layout,true);
						setView(viewHold.timeline_list_item_time,info.getSpsj());
					}else {
						setVisible(viewHold.timeline_list_item_time_layout,false);
					}
					setView(viewHold.timeline_list_item_state,info.getZtmc());
					// Colour follows the exact getZtmc text: 未送审 and 无需审批 orange, 审批中 topview_bg,
					// 已终止 light gray, 已拒绝 red, 未审批 text_pale_dark_gray6, and any other text, null
					// included, green.
					if ("未送审".equals(info.getZtmc()) || "无需审批".equals(info.getZtmc())) {
						viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
					} else if ("审批中".equals(info.getZtmc())){
						viewHold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
					} else if ("已终止".equals(info.getZtmc())){
						viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
					} else if ("已拒绝".equals(info.getZtmc())){
						viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
					} else if ("未审批".equals(info.getZtmc())){
						viewHold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.text_pale_dark_gray6));
					} else {
						viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#48c253"));
					}
					// The opinion block is shown only when getSpyj is not blank, and then it
					// carries the 审批意见： label and the opinion in text_pale_black.
					if (StringUtils.isNotBlank(info.getSpyj())){
						setVisible(viewHold.timeline_list_item_approver_layout,true);
					}else {
						setVisible(viewHold.timeline_list_item_approver_layout,false);
					}
					if (StringUtils.isNotBlank(info.getSpyj())) {
						setView(viewHold.timeline_list_item_approver_tv, "审批意见：");
						viewHold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						setView(viewHold.timeline_list_item_approver,info.getSpyj());
					}
				} else if (2 == model){
					// Mode 2 hides the extra block and the label but always shows the opinion
					// line: an opinion that is present appears in orange, otherwise the
					// placeholder 暂无审批意见 appears in text_pale_black.
					setVisible(viewHold.timeline_list_item_other_layout, false);
					setVisible(viewHold.timeline_list_item_approver_layout,true);
					setVisible(viewHold.timeline_list_item_approver_tv, false);
					if (StringUtils.isNotBlank(info.getSpyj())){
						viewHold.timeline_list_item_approver.setTextColor(Color.parseColor("#FD7E15"));
						setView(viewHold.timeline_list_item_approver,info.getSpyj());
					}else {
						viewHold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						setView(viewHold.timeline_list_item_approver,"暂无审批意见");
					}
				}
			}
		}
		return convertView;
	}


	/**
	 * Holds the views found in gptimeline_list_item so a recycled group row skips the findViewById
	 * calls.
	 */
	private static class GroupViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private LinearLayout timeline_list_item_other_layout;
		private LinearLayout timeline_list_item_time_layout;
		private LinearLayout timeline_list_item_type_layout;
		private ImageView timeline_list_item_speed_img;
		private ImageView timeline_list_item_add_img;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_time;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_approver_tv;
		private LinearLayout timeline_list_item_approver_layout;
		private TextView timeline_list_item_approver;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Child rows cannot be selected, so taps on them are not treated as selections.
		return false;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHold viewHold;
		if (convertView == null) {
			viewHold = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.gptimeline_list_item, null);
			viewHold.all_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
			viewHold.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
			viewHold.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
			viewHold.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
			viewHold.timeline_list_item_type = (TextView) convertView.findViewById(R.id.timeline_list_item_type);
			viewHold.timeline_list_item_state = (TextView) convertView.findViewById(R.id.timeline_list_item_state);
			viewHold.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
			viewHold.timeline_list_item_approver_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_approver_layout);
			viewHold.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
			viewHold.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
			viewHold.timeline_list_item_time_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
			viewHold.timeline_list_item_other_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_other_layout);
			viewHold.timeline_list_item_speed_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_speed_img);
			viewHold.timeline_list_item_add_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_add_img);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ChildViewHold) convertView.getTag();
		}
		// Offset by one because entry 0 of the inner list is drawn as the group row: with three
		// entries, child 0 shows entry 1 and child 1 shows entry 2.
		OrderApprovalInfo approvalInfo = getChild(groupPosition, childPosition + 1);
		if (approvalInfo != null) {
			// The connecting line stays visible on the children of every group except the last
			// one.
			if (groupPosition == getGroupCount() - 1) {
				setVisible(viewHold.timeline_list_item_step_line, false);
			} else {
				setVisible(viewHold.timeline_list_item_step_line, true);
			}
			// Children hide the step number so that it appears once per step, on the group row.
			setVisible(viewHold.timeline_list_item_step, false);
			setView(viewHold.timeline_list_item_name, approvalInfo.getSprbmmc() + "/" + approvalInfo.getYgxm());
			if ("1".equals(approvalInfo.getIfjjspr())) {
				setVisible(viewHold.timeline_list_item_speed_img, true);
			} else {
				setVisible(viewHold.timeline_list_item_speed_img, false);
			}
			if ("1".equals(approvalInfo.getIfzjspr())) {
				setVisible(viewHold.timeline_list_item_add_img, true);
			} else {
				setVisible(viewHold.timeline_list_item_add_img, false);
			}
			//按显示模式区分展示内容
			if (1 == model){
				// Mode 1 on child rows makes the same type, time and opinion choices as the group
				// row.
				setVisible(viewHold.timeline_list_item_other_layout, true);
				setVisible(viewHold.timeline_list_item_approver_tv, true);
				if (StringUtils.isNotBlank(approvalInfo.getSpfsmc())) {
					setView(viewHold.timeline_list_item_type, approvalInfo.getSpfsmc());
				}
				if (StringUtils.isNotBlank(approvalInfo.getSpsj())) {
					setVisible(viewHold.timeline_list_item_time_layout, true);
					setView(viewHold.timeline_list_item_time, approvalInfo.getSpsj());
				} else {
					setVisible(viewHold.timeline_list_item_time_layout, false);
				}
				setView(viewHold.timeline_list_item_state, approvalInfo.getZtmc());
				// Same colour rules as the group row, except that 未审批 has no case here and takes
				// green along with other unmatched text.
				if ("未送审".equals(approvalInfo.getZtmc()) || "无需审批".equals(approvalInfo.getZtmc())) {
					viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
				} else if ("审批中".equals(approvalInfo.getZtmc())){
					viewHold.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
				} else if ("已终止".equals(approvalInfo.getZtmc())){
					viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
				} else if ("已拒绝".equals(approvalInfo.getZtmc())){
					viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
				} else {
					viewHold.timeline_list_item_state.setTextColor(Color.parseColor("#48c253"));
				}
				if (StringUtils.isNotBlank(approvalInfo.getSpyj())) {
					setVisible(viewHold.timeline_list_item_approver_layout, true);
				} else {
					setVisible(viewHold.timeline_list_item_approver_layout, false);
				}
				if (StringUtils.isNotBlank(approvalInfo.getSpyj())) {
					setView(viewHold.timeline_list_item_approver_tv, "审批意见：");
					viewHold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					setView(viewHold.timeline_list_item_approver, approvalInfo.getSpyj());
				}
			} else if (2 == model){
				setVisible(viewHold.timeline_list_item_other_layout, false);
				setVisible(viewHold.timeline_list_item_approver_layout,true);
				setVisible(viewHold.timeline_list_item_approver_tv, false);
				if (StringUtils.isNotBlank(approvalInfo.getSpyj())){
					viewHold.timeline_list_item_approver.setTextColor(Color.parseColor("#FD7E15"));
					setView(viewHold.timeline_list_item_approver,approvalInfo.getSpyj());
				}else {
					viewHold.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					setView(viewHold.timeline_list_item_approver,"暂无审批意见");
				}
			}
		}
		return convertView;
	}

	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		// A null list is ignored, so the previous data and display stay as they were.
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}
	}

	/**
	 * Has the same fields as GroupViewHold but is a separate type used for child rows.
	 */
	private static class ChildViewHold {
		private LinearLayout all_layout;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private LinearLayout timeline_list_item_other_layout;
		private LinearLayout timeline_list_item_time_layout;
		private LinearLayout timeline_list_item_type_layout;
		private ImageView timeline_list_item_speed_img;
		private ImageView timeline_list_item_add_img;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_time;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_approver_tv;
		private LinearLayout timeline_list_item_approver_layout;
		private TextView timeline_list_item_approver;
	}
}
