/*
 * Drives an expandable timeline of order approval steps from a list of groups, where each group is
 * a list of OrderApprovalInfo. The first entry of a group fills the group row and any remaining
 * entries become its children, so getChildrenCount reports one less than the group size and
 * getChildView shifts the child index by one. Group and child rows inflate the same
 * timeline_list_item layout and fill it the same way. The mode chosen at construction decides
 * which parts of the row are shown. refreshView swaps in a new list of groups and asks the list to
 * redraw.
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
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class OrderDetailApprovalAdapter extends BaseExpandableListAdapter {
	private Context context;
	/**
	 * Selects the row style. 1 shows the approval method, state, time and opinion. 2 shows only
	 * the opinion line, with a placeholder when it is blank. Any other value leaves those parts as
	 * the layout or a recycled row had them, and only the name, step and icons are set.
	 */
	int model=0;//1 审批轴 2 行程进展 标记
	/**
	 * Never null after construction: the constructor replaces null with an empty list, and
	 * refreshView ignores null.
	 */
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;

	public OrderDetailApprovalAdapter(Context context, ArrayList<ArrayList<OrderApprovalInfo>> datas,int model) {
		super();
		this.context = context;
		this.model = model;
		// The null substitution lets the other methods index datas without their own null checks.
		this.datas = datas == null ? new ArrayList<ArrayList<OrderApprovalInfo>>() : datas;
	}

	/**
	 * 获取组数量
	 */
	@Override
	public int getGroupCount() {
		return this.datas != null ? this.datas.size() : 0;
	}
	/**
	 * 获取具体组子数量
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		// A group of size 3 yields 2 children, which getChildView reads from list indices 1 and 2.
		// A group of size 0 or 1 yields no children. A position past the last group also gives 0.
		return getGroupCount()>groupPosition&&this.datas.get(groupPosition).size()>1 ? this.datas.get(groupPosition).size()-1 : 0;
	}

	/**
	 * 获取具体组
	 */
	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// Returns null rather than throwing when the position is at or past the end, and
		// getGroupView and getChild both check for that null.
		return datas.size()>groupPosition?datas.get(groupPosition):null;
	}

	/**
	 * 获取具体组子项
	 */
	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition here is a raw index into the group list, not a child row index.
		// getChildView adds 1 before calling it, so index 0 stays reserved for the group row.
		return getGroup(groupPosition)!=null&&getGroup(groupPosition).size()>childPosition?getGroup(groupPosition).get(childPosition):null;
	}

	/**
	 * 获取父view
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHold holder;
		// The view-holder tag is set only when a row is inflated, so a recycled convertView must
		// come from this same group path for the cast below to hold.
		if (convertView == null) {
			holder = new GroupViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);
			holder.all_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
			holder.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
			holder.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
			holder.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
			holder.timeline_list_item_type = (TextView) convertView.findViewById(R.id.timeline_list_item_type);
			holder.timeline_list_item_state = (TextView) convertView.findViewById(R.id.timeline_list_item_state);
			holder.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
			holder.timeline_list_item_approver_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_approver_layout);
			holder.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
			holder.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
			holder.timeline_list_item_time_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
			holder.timeline_list_item_other_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_other_layout);
			holder.timeline_list_item_speed_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_speed_img);
			holder.timeline_list_item_add_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_add_img);
			convertView.setTag(holder);
		}else {
			holder = (GroupViewHold) convertView.getTag();
		}
		ArrayList<OrderApprovalInfo> mdata = getGroup(groupPosition);
		// An empty or missing group leaves the row exactly as inflated or recycled.
		if(mdata!=null&&!mdata.isEmpty()){
			//设置收尾样式 小竖线
			if(groupPosition==getGroupCount()-1){//设置最后一个无线
				SetViewUtils.setVisible(holder.timeline_list_item_step_line,false);
			}else{
				SetViewUtils.setVisible(holder.timeline_list_item_step_line,true);
			}
			OrderApprovalInfo data = mdata.get(0);
			if (data != null) {
				// Only the group row shows the step label. Child rows hide it so they read as part
				// of the same step.
				SetViewUtils.setView(holder.timeline_list_item_step,mdata.get(0).getSpjb());
				SetViewUtils.setView(holder.timeline_list_item_name,data.getSprbmmc()+"/"+data.getYgxm());

				// The two icons are shown only when their flag is exactly the string "1". A null
				// flag or any other value hides them.
				if("1".equals(data.getIfjjspr())){
					SetViewUtils.setVisible(holder.timeline_list_item_speed_img,true);
				}else{
					SetViewUtils.setVisible(holder.timeline_list_item_speed_img,false);
				}
				if("1".equals(data.getIfzjspr())){
					SetViewUtils.setVisible(holder.timeline_list_item_add_img,true);
				}else{
					SetViewUtils.setVisible(holder.timeline_list_item_add_img,false);
				}
				if(1 == model){//审批轴
					SetViewUtils.setVisible(holder.timeline_list_item_other_layout,true);
					SetViewUtils.setVisible(holder.timeline_list_item_approver_tv,true);
					// A blank value leaves the type text untouched rather than clearing it.
					if(StringUtils.isNotBlank(data.getSpfsmc())) {
						SetViewUtils.setView(holder.timeline_list_item_type, data.getSpfsmc());
					}
					if (StringUtils.isNotBlank(data.getSpsj())) {
						SetViewUtils.setVisible(holder.timeline_list_item_time_layout,true);
						SetViewUtils.setView(holder.timeline_list_item_time, data.getSpsj());
					}else{
						SetViewUtils.setVisible(holder.timeline_list_item_time_layout,false);
					}
					SetViewUtils.setView(holder.timeline_list_item_state, data.getZtmc());
					// The state text picks the color by literal comparison, in this order. "未送审"
					// and "无需审批" share one color, "审批中" uses the topview_bg resource color, "已终止"
					// and "已拒绝" each have their own fixed color, and every other text, including
					// null, falls through to the last fixed color.
					if("未送审".equals(data.getZtmc()) || "无需审批".equals(data.getZtmc())){
						holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
					}else if("审批中".equals(data.getZtmc())){
						holder.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
					}else if("已终止".equals(data.getZtmc())){
						holder.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
					}else if("已拒绝".equals(data.getZtmc())){
						holder.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
					}else{
						holder.timeline_list_item_state.setTextColor(Color.parseColor("#48c253"));
					}
					//审批意见
					SetViewUtils.setVisible(holder.timeline_list_item_approver_layout,StringUtils.isNotBlank(data.getSpyj()));
					if(StringUtils.isNotBlank(data.getSpyj())) {
						SetViewUtils.setView(holder.timeline_list_item_approver_tv, "审批意见：");
						holder.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						SetViewUtils.setView(holder.timeline_list_item_approver, data.getSpyj());
					}
				}else if(2 == model){//行程进展
					//隐藏审批方式 审批节点  审批结果
					SetViewUtils.setVisible(holder.timeline_list_item_other_layout,false);
					// In mode 2 the opinion block is always visible, but its label is hidden, so
					// only the text or the placeholder shows.
					SetViewUtils.setVisible(holder.timeline_list_item_approver_layout,true);
					SetViewUtils.setVisible(holder.timeline_list_item_approver_tv,false);
					if(StringUtils.isNotBlank(data.getSpyj())){
						// A real opinion gets a fixed highlight color. The blank case below resets
						// the color to text_pale_black, because a recycled row may still carry the
						// highlight.
						holder.timeline_list_item_approver.setTextColor(Color.parseColor("#FD7E15"));
						SetViewUtils.setView(holder.timeline_list_item_approver, data.getSpyj());
					}
					else {
						holder.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
						SetViewUtils.setView(holder.timeline_list_item_approver, "暂无审批意见");
					}
				}

            }
        }
        return convertView;
	}

	/**
	 * Holds the views looked up once at inflation so rebinding a recycled group row avoids
	 * repeated findViewById calls. Its fields match ChildViewHold one for one.
	 */
	private static class GroupViewHold {
		private TextView timeline_list_item_approver;
		private LinearLayout timeline_list_item_approver_layout;
		private ImageView timeline_list_item_speed_img;
		private ImageView timeline_list_item_add_img;
		private LinearLayout timeline_list_item_other_layout;
		private TextView timeline_list_item_approver_tv;
		private LinearLayout all_layout;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
        private TextView timeline_list_item_step;
        private TextView timeline_list_item_step_line;
        private TextView timeline_list_item_time;
        private LinearLayout timeline_list_item_time_layout;
        private LinearLayout timeline_list_item_type_layout;

	}
	/**
	 * 获取子项
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHold holder;
		// Group rows store a GroupViewHold and child rows a ChildViewHold in the tag. The cast on
		// reuse depends on the list recycling child views only for child rows.
		if (convertView == null) {
			holder = new ChildViewHold();
			convertView = LayoutInflater.from(context).inflate(R.layout.timeline_list_item, null);

			holder.all_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_layout);
			holder.timeline_list_item_step = (TextView) convertView.findViewById(R.id.timeline_list_item_step);
			holder.timeline_list_item_step_line = (TextView) convertView.findViewById(R.id.timeline_list_item_step_line);
			holder.timeline_list_item_name = (TextView) convertView.findViewById(R.id.timeline_list_item_name);
			holder.timeline_list_item_type = (TextView) convertView.findViewById(R.id.timeline_list_item_type);
			holder.timeline_list_item_state = (TextView) convertView.findViewById(R.id.timeline_list_item_state);
			holder.timeline_list_item_approver_tv = (TextView) convertView.findViewById(R.id.timeline_list_item_approver_tv);
			holder.timeline_list_item_approver_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_approver_layout);
			holder.timeline_list_item_time = (TextView) convertView.findViewById(R.id.timeline_list_item_time);
			holder.timeline_list_item_approver = (TextView) convertView.findViewById(R.id.timeline_list_item_approver);
			holder.timeline_list_item_time_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_time_layout);
			holder.timeline_list_item_other_layout = (LinearLayout) convertView.findViewById(R.id.timeline_list_item_other_layout);
			holder.timeline_list_item_speed_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_speed_img);
			holder.timeline_list_item_add_img = (ImageView) convertView.findViewById(R.id.timeline_list_item_add_img);
			convertView.setTag(holder);
		}else {
			holder = (ChildViewHold) convertView.getTag();
		}
		// Child row 0 maps to group index 1. With a group of size 3, children 0 and 1 read indices
		// 1 and 2.
		OrderApprovalInfo data = getChild(groupPosition,childPosition+1);//注意 组内第一项作为父项显示，子项下标需加1
		if (data != null) {
			//设置收尾样式 小竖线
			if(groupPosition==getGroupCount()-1){//设置最后一个无线
				SetViewUtils.setVisible(holder.timeline_list_item_step_line,false);
			}else{
				SetViewUtils.setVisible(holder.timeline_list_item_step_line,true);
			}
			// Hidden on every child row so that only the group row shows the step label.
			SetViewUtils.setVisible(holder.timeline_list_item_step,false);
			SetViewUtils.setView(holder.timeline_list_item_name,data.getSprbmmc()+"/"+data.getYgxm());
			if(("1").equals(data.getIfjjspr())){
				SetViewUtils.setVisible(holder.timeline_list_item_speed_img,true);
			}else{
				SetViewUtils.setVisible(holder.timeline_list_item_speed_img,false);
			}
			if(("1").equals(data.getIfzjspr())){
				SetViewUtils.setVisible(holder.timeline_list_item_add_img,true);
			}else{
				SetViewUtils.setVisible(holder.timeline_list_item_add_img,false);
			}
			if(1 == model){//审批轴
				SetViewUtils.setVisible(holder.timeline_list_item_other_layout,true);
				SetViewUtils.setVisible(holder.timeline_list_item_approver_tv,true);
				if(StringUtils.isNotBlank(data.getSpfsmc())) {
					SetViewUtils.setView(holder.timeline_list_item_type, data.getSpfsmc());
				}
				if (StringUtils.isNotBlank(data.getSpsj())) {
					SetViewUtils.setVisible(holder.timeline_list_item_time_layout,true);
					SetViewUtils.setView(holder.timeline_list_item_time, data.getSpsj());
				}else{
					SetViewUtils.setVisible(holder.timeline_list_item_time_layout,false);
				}
				SetViewUtils.setView(holder.timeline_list_item_state, data.getZtmc());
				if("未送审".equals(data.getZtmc()) || "无需审批".equals(data.getZtmc())){
					holder.timeline_list_item_state.setTextColor(Color.parseColor("#ff9900"));
				}else if("审批中".equals(data.getZtmc())){
					holder.timeline_list_item_state.setTextColor(context.getResources().getColor(R.color.topview_bg));
				}else if("已终止".equals(data.getZtmc())){
					holder.timeline_list_item_state.setTextColor(Color.parseColor("#cccccc"));
				}else if("已拒绝".equals(data.getZtmc())){
					holder.timeline_list_item_state.setTextColor(Color.parseColor("#e53525"));
				}else{
					holder.timeline_list_item_state.setTextColor(Color.parseColor("#48c253"));
				}
				//审批意见
				SetViewUtils.setVisible(holder.timeline_list_item_approver_layout,StringUtils.isNotBlank(data.getSpyj()));
				if(StringUtils.isNotBlank(data.getSpyj())) {
					SetViewUtils.setView(holder.timeline_list_item_approver_tv, "审批意见：");
					holder.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					SetViewUtils.setView(holder.timeline_list_item_approver, data.getSpyj());
				}
			}else if(2 == model){//行程进展
				//隐藏审批方式 审批节点  审批结果
				SetViewUtils.setVisible(holder.timeline_list_item_other_layout,false);
				SetViewUtils.setVisible(holder.timeline_list_item_approver_layout,true);
				SetViewUtils.setVisible(holder.timeline_list_item_approver_tv,false);
				if(StringUtils.isNotBlank(data.getSpyj())){
					holder.timeline_list_item_approver.setTextColor(Color.parseColor("#FD7E15"));
					SetViewUtils.setView(holder.timeline_list_item_approver, data.getSpyj());
				}
				else {
					holder.timeline_list_item_approver.setTextColor(context.getResources().getColor(R.color.text_pale_black));
					SetViewUtils.setView(holder.timeline_list_item_approver, "暂无审批意见");
				}
			}
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false stops child rows from responding to selection, so the rows only display
		// data.
		return false;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids are unique only within one group. hasStableIds returns false, so the list does
		// not rely on ids to match rows after a data change.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}
	private static class ChildViewHold {
		private TextView timeline_list_item_approver;
		private LinearLayout timeline_list_item_approver_layout;
		private LinearLayout timeline_list_item_other_layout;
		private ImageView timeline_list_item_speed_img;
		private ImageView timeline_list_item_add_img;
		private TextView timeline_list_item_approver_tv;
		private LinearLayout all_layout;
		private TextView timeline_list_item_name;
		private TextView timeline_list_item_type;
		private TextView timeline_list_item_state;
		private TextView timeline_list_item_step;
		private TextView timeline_list_item_step_line;
		private TextView timeline_list_item_time;
		private LinearLayout timeline_list_item_time_layout;
		private LinearLayout timeline_list_item_type_layout;

	}

	/**
	 * A null argument is ignored without a redraw. Otherwise the new list is used by reference and
	 * the list rebinds every visible row.
	 */
	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}
	}

}
