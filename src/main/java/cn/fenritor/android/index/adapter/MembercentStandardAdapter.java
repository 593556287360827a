/*
 * Feeds a list view with standard entries, one row per list element: getView gets a row through
 * CommonViewHolder, shows getCplx as the type text and getClbzms as the content, and upDate swaps
 * the backing list and asks the list to redraw.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.MembercentStandardinfos;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class MembercentStandardAdapter extends BaseAdapter{
	Context context;
	List<MembercentStandardinfos> standardList;
	public MembercentStandardAdapter(Context context,List<MembercentStandardinfos> standardList){
		this.context=context;
		this.standardList=standardList;
	}
	@Override
	public int getCount() {
		// A null list counts as empty, so the adapter can be attached before any data arrives.
		return standardList==null?0:standardList.size();
	}

	@Override
	public MembercentStandardinfos getItem(int position) {
		return standardList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder holder=CommonViewHolder.getCVH(convertView, context, R.layout.membercent_standard_item);
		TextView typeTv = (TextView) holder.getView(R.id.membercent_standard_type_tv);
		TextView contentTv = (TextView) holder.getView(R.id.membercent_standard_content_tv);
		MembercentStandardinfos standardinfos = getItem(position);
		SetViewUtils.setView(typeTv, standardinfos.getCplx());
		// A null description shows the fixed placeholder text instead of leaving the row blank.
		SetViewUtils.setView(contentTv, standardinfos.getClbzms()==null?"暂未设置":standardinfos.getClbzms());
		return holder.convertView;
	}
	/**
	 * Keeps the caller's list by reference rather than copying it, then redraws all rows.
	 */
	public void upDate(List<MembercentStandardinfos> standardList){
		this.standardList = standardList;
		this.notifyDataSetChanged();
	}
}
