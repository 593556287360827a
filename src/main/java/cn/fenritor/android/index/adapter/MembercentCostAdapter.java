/*
 * One adapter serves two lists, picked by a tag fixed at construction: tag 1 reads the CostMx list
 * and any other value reads the ProjectMx list2. Both kinds of item fill the same code and name
 * row from their Bh and Mc fields. refreshAdapter and refreshAdapter2 each update one list and
 * redraw.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.entity.b2gentity.CostMx;
import cn.fenritor.android.commonly.entity.b2gentity.ProjectMx;
import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;
import java.util.List;

public class MembercentCostAdapter extends BaseAdapter {
	/**
	 * Chooses the list that getCount, getItem and getView all read, so the list not selected is
	 * never shown.
	 */
	int tag;
	Context context;
	List<ProjectMx> list2;
	ArrayList<CostMx> list;
	
	public MembercentCostAdapter(Context context, ArrayList<CostMx> list, List<ProjectMx> list2, int tag){
		this.context = context;
		this.list = list;
		this.list2 = list2;
		this.tag = tag;
	}
	
	/**
	 * A null input counts as empty. isclean false clears the current costs first, and true appends
	 * to them.
	 */
	public void refreshAdapter(List<CostMx> list, boolean isclean){
		if(null==list){
			list = new ArrayList<>();
		}
		if(!isclean){
			this.list.clear();
		}
		this.list.addAll(list);
        notifyDataSetChanged();
	}
	/**
	 * Creates list2 when it is null before clearing or adding. A null input adds nothing, but the
	 * redraw still runs.
	 */
	public void refreshAdapter2(List<ProjectMx> list, boolean isclean){
		if(null==list2){
			this.list2 = new ArrayList<>();
		}
		if(!isclean){
			this.list2.clear();
		}
		if(null!=list){
			this.list2.addAll(list);
		}
        notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		if(1==tag){
			return list == null ? 0 : list.size();
		}else{
			return list2 == null ? 0 : list2.size();
		}
	}

	@Override
	public Object getItem(int position) {
		if(1==tag){
			return list.get(position);
		}else{
			return list2.get(position);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh = CommonViewHolder.getCVH(convertView, context, R.layout.membercent_cost_item);
		TextView code = (TextView) cvh.getView(R.id.membercent_cost_code_tv);
		TextView name = (TextView) cvh.getView(R.id.membercent_cost_name_tv);
		// The cast matches the list getItem picked for the same tag.
		if(1==tag){
			CostMx costMx = (CostMx) getItem(position);
			SetViewUtils.setView(code, costMx.getBh());
			SetViewUtils.setView(name, costMx.getMc());
		}else{
			ProjectMx projectMx = (ProjectMx) getItem(position);
			SetViewUtils.setView(code, projectMx.getBh());
			SetViewUtils.setView(name, projectMx.getMc());
		}
		
		
		return cvh.convertView;
	}

}
