/*
 * Backs a grid of selectable ages. updateData supplies the list, and getView renders each age's
 * display text with a 1-pixel outline: highlighted when its value equals that of the age passed in
 * at construction, gray otherwise. The list is read by position, and each item's background must
 * be a GradientDrawable for the outline cast to work.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.CommonViewHolder;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.entity.ChildrenChooseAge;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class AgeAdapter extends BaseAdapter {

	private final Context context;
	private List<ChildrenChooseAge> allAges;
	/**
	 * The age already chosen for the child. It may be null, in which case every item gets the gray
	 * outline.
	 */
	private final ChildrenChooseAge childrenChooseAgechoose;
	public AgeAdapter(Context context, ChildrenChooseAge childrenChooseAgechoose) {
		this.context = context;
		this.childrenChooseAgechoose = childrenChooseAgechoose;
	}

	@Override
	public int getCount() {
		return allAges == null ? 0 : allAges.size();
	}
	
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CommonViewHolder cvh =	 CommonViewHolder.getCVH(convertView, context, R.layout.ageitem_layout);
		final ChildrenChooseAge age = allAges.get(position);
		TextView tv = (TextView)cvh.getView(R.id.ageitem_layout_tv);
		SetViewUtils.setView(tv,  age.getShowvalue());
		if(childrenChooseAgechoose != null){
			// Matching uses the value string, not object identity, since the child's entry holds
			// copied fields rather than an element of the list.
			if(childrenChooseAgechoose.getValue().equals(age.getValue())){
				((GradientDrawable)tv.getBackground()).setStroke(1, context.getResources().getColor(R.color.topview_bg));
			}else{
				((GradientDrawable)tv.getBackground()).setStroke(1, context.getResources().getColor(R.color.text_pale_dark_gray));
			}
		}else{
			((GradientDrawable)tv.getBackground()).setStroke(1, context.getResources().getColor(R.color.text_pale_dark_gray));
		}
		return cvh.convertView;
	}
	
	public void updateData(List<ChildrenChooseAge> allAges){
		this.allAges = allAges;
		notifyDataSetChanged();
	}
}
