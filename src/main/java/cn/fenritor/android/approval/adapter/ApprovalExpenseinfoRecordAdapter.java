/*
 * Feeds an expandable list from a list of lists of OrderApprovalInfo records. Each inner list is
 * one group: its first record fills the group row and the records after it fill the child rows, so
 * child n shows inner index n+1. Group and child rows share one layout and the same fill steps:
 * department and name joined by a slash, the time, and either the opinion text or a fixed
 * placeholder in a lighter gray. refreshView swaps in a new outer list and redraws. A null
 * argument to the constructor or to refreshView never becomes the stored list.
 */
package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.OrderApprovalInfo;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ApprovalExpenseinfoRecordAdapter extends BaseExpandableListAdapter {

	private Context context;
		
	/**
	 * The outer index is the group; inside each group, element 0 is the header record and elements
	 * 1 and up are the children.
	 */
	private ArrayList<ArrayList<OrderApprovalInfo>> datas;

	public ApprovalExpenseinfoRecordAdapter(Context context,ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		this.context=context;
		// A null argument is replaced with an empty list, so the later datas.size() calls in
		// getGroup do not throw.
		if (datas==null) {
			datas=new ArrayList<ArrayList<OrderApprovalInfo>>();
		}
		this.datas=datas;
	}
	
	@Override
	public int getGroupCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Element 0 goes to the group row, so children are size minus one. For example, 3 records
		// give 2 children, and 1 or 0 records give none.
		return (getGroupCount()>groupPosition&&datas.get(groupPosition).size()>1)?datas.get(groupPosition).size()-1:0;

	}

	@Override
	public ArrayList<OrderApprovalInfo> getGroup(int groupPosition) {
		// A position past the end returns null rather than throwing, and the view methods test for
		// that null.
		return datas.size()>groupPosition?datas.get(groupPosition):null;
	}

	@Override
	public OrderApprovalInfo getChild(int groupPosition, int childPosition) {
		// childPosition is a raw index into the inner list, not a visible child index, so callers
		// add 1 to skip the header record.
		return (getGroup(groupPosition)!=null&&getGroup(groupPosition).size()>childPosition)?getGroup(groupPosition).get(childPosition):null;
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
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Group rows use the same record layout as child rows, so a converted view from either
		// kind fits.
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.approval_expenseinfo_record_item);
		TextView approval_expenseinfo_record_name_tv=cvh.getView(R.id.approval_expenseinfo_record_name_tv);
		TextView approval_expenseinfo_record_date_tv=cvh.getView(R.id.approval_expenseinfo_record_date_tv);
		TextView approval_expenseinfo_record_content_tv=cvh.getView(R.id.approval_expenseinfo_record_content_tv);
		ArrayList<OrderApprovalInfo> orderApprovalInfos=getGroup(groupPosition);
		// For a missing or empty group nothing is written, and the row keeps the text its reused
		// view already held.
		if (orderApprovalInfos!=null&&!orderApprovalInfos.isEmpty()) {
			OrderApprovalInfo orderApprovalInfo=orderApprovalInfos.get(0);
			if (orderApprovalInfo!=null) {
				SetViewUtils.setView(approval_expenseinfo_record_name_tv,orderApprovalInfo.getSprbmmc()+"/"+orderApprovalInfo.getYgxm());
				SetViewUtils.setView(approval_expenseinfo_record_date_tv,orderApprovalInfo.getSpsj());
				// commons-lang treats null, empty and whitespace-only text as blank. The color is
				// set in both branches because a reused view may still carry the other branch's
				// color.
				if (StringUtils.isNotBlank(orderApprovalInfo.getSpyj())) {
					approval_expenseinfo_record_content_tv.setTextColor(Color.parseColor("#333333"));
					SetViewUtils.setView(approval_expenseinfo_record_content_tv,orderApprovalInfo.getSpyj());
				}else{
					approval_expenseinfo_record_content_tv.setTextColor(Color.parseColor("#666666"));
					SetViewUtils.setView(approval_expenseinfo_record_content_tv,"暂无审批意见");
				}
			}
			
		}
		return cvh.convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CommonViewHolder cvh=CommonViewHolder.getCVH(convertView, context, R.layout.approval_expenseinfo_record_item);
		TextView approval_expenseinfo_record_name_tv=cvh.getView(R.id.approval_expenseinfo_record_name_tv);
		TextView approval_expenseinfo_record_date_tv=cvh.getView(R.id.approval_expenseinfo_record_date_tv);
		TextView approval_expenseinfo_record_content_tv=cvh.getView(R.id.approval_expenseinfo_record_content_tv);
		// The +1 skips the header record, so child 0 shows inner element 1 and child 1 shows
		// element 2.
		OrderApprovalInfo orderApprovalInfo=getChild(groupPosition,childPosition+1);
		if (orderApprovalInfo!=null) {
			SetViewUtils.setView(approval_expenseinfo_record_name_tv,orderApprovalInfo.getSprbmmc()+"/"+orderApprovalInfo.getYgxm());
			SetViewUtils.setView(approval_expenseinfo_record_date_tv,orderApprovalInfo.getSpsj());
			if (StringUtils.isNotBlank(orderApprovalInfo.getSpyj())) {
				approval_expenseinfo_record_content_tv.setTextColor(Color.parseColor("#333333"));
				SetViewUtils.setView(approval_expenseinfo_record_content_tv,orderApprovalInfo.getSpyj());
			}else{
				approval_expenseinfo_record_content_tv.setTextColor(Color.parseColor("#666666"));
				SetViewUtils.setView(approval_expenseinfo_record_content_tv,"暂无审批意见");
			}
		}
		return cvh.convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}

	public void refreshView(ArrayList<ArrayList<OrderApprovalInfo>> datas) {
		// A null list is ignored and the current data stays. notifyDataSetChanged makes the list
		// ask again for counts and views.
		if (datas != null) {
			this.datas = datas;
			notifyDataSetChanged();
		}
	}
}
