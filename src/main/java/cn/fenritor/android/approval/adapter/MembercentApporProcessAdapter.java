package cn.fenritor.android.approval.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.approval.entity.SPDX;
import cn.fenritor.android.approval.entity.SPLC;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class MembercentApporProcessAdapter extends BaseExpandableListAdapter{

	private Context context;

	/**
	 * The list passed to the constructor is kept, not copied, so updateData with cleadOld set
	 * clears the caller's list.
	 */
	private List<SPLC> datas;
	
	private boolean isShowNew=true;//是否显示新提醒
	
	public void setShowNew(boolean isShowNew){
		this.isShowNew=isShowNew;
	}
	public MembercentApporProcessAdapter(Context context,List<SPLC> ztsxResponses) {
		this.context = context;
		if(ztsxResponses==null){
			ztsxResponses=new ArrayList<SPLC>();
		}
		this.datas=ztsxResponses;
	}
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	//获取父布局视图
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			holder.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holder.hotelpermanentfragment_group_item_img=(ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			holder.hotelpermanentfragment_group_item_read_img=(ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_read_img);

			// These color and visibility settings are the same for every group, so they run once
			// at inflation and stay on reused views.
			holder.hotelpermanentfragment_group_item_tv.setTextColor(context.getResources().getColor(R.color.topview_bg));
			convertView.setBackgroundColor(context.getResources().getColor(R.color.pale_grey_bg));
			SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_img, false);

			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		// The read marker is hidden on every bind, not only at inflation.
		SetViewUtils.setVisible(holder.hotelpermanentfragment_group_item_read_img, false);
		SPLC item= getGroup(groupPosition);
		if(item!=null){
			SetViewUtils.setView(holder.hotelpermanentfragment_group_item_tv, item.getGzmc());
		}
		return convertView;
	}
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if(convertView==null){
			holder = new ChildViewHolder();
			convertView = View
					.inflate(context, R.layout.member_cent_appor_process_list_item, null);
			holder.member_cent_appor_process_list_item_jb = (TextView) convertView
					.findViewById(R.id.member_cent_appor_process_list_item_jb);
			holder.member_cent_appor_process_list_item_name = (TextView) convertView
					.findViewById(R.id.member_cent_appor_process_list_item_name);
			convertView.setTag(holder);
		}else{
			holder=(ChildViewHolder)convertView.getTag();
		}

		SPDX item=getChild(groupPosition, childPosition);
		if(item!=null){
			SetViewUtils.setView(
					holder.member_cent_appor_process_list_item_jb,
					item.getSpjb());
			StringBuilder builder = new StringBuilder();
			// Each set flag appends its tag after a leading separator, and substring(1) drops the
			// first separator. With both flags the name is followed by " (", both tags joined by
			// one separator, and " )". With neither flag only the name shows.
			if("1".equals(item.getSfjjsp())){
				builder.append("、紧急审批人");
			}
			if("1".equals(item.getSfbgsp())){
				builder.append("、变更审批人");
			}
			SetViewUtils.setView(
					holder.member_cent_appor_process_list_item_name,
					item.getSprxm()+(builder.length()>0?" ("+builder.substring(1)+" )":""));
		}
		return convertView;
	}

	@Override
	public int getGroupCount() {
		return datas!=null?datas.size():0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// A group whose sprjh list is null counts as having no children.
		return (datas!=null&&datas.size()>groupPosition)
				?(datas.get(groupPosition).getSprjh()!=null?datas.get(groupPosition).getSprjh().size():0)
				:0;
	}

	@Override
	public SPLC getGroup(int groupPosition) {
		return (datas!=null&&datas.size()>groupPosition)
				?datas.get(groupPosition)
				:null;
	}


	@Override
	public SPDX getChild(int groupPosition, int childPosition) {
		SPLC group=getGroup(groupPosition);
		// Returns null for a null sprjh list or an index past its end, and getChildView then
		// leaves the row as it was.
		if(group!=null&&group.getSprjh()!=null&&group.getSprjh().size()>childPosition){
			return group.getSprjh().get(childPosition);
		}
		return null;
	}

	public void updateData(List<SPLC> data,boolean cleadOld){
		// If data is the same list object already held, clearing it first leaves the adapter with
		// an empty list.
		if(cleadOld&&datas!=null){
			datas.clear();
		}
		datas=data;
		notifyDataSetChanged();
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return false;
	}
	private static class HolderView {
		private TextView hotelpermanentfragment_group_item_tv;
		private ImageView hotelpermanentfragment_group_item_img;
		private ImageView hotelpermanentfragment_group_item_read_img;
	}
	private static class ChildViewHolder {
		private TextView member_cent_appor_process_list_item_jb ;
		private TextView member_cent_appor_process_list_item_name ;
	}
}
