/*
 * Shows a row of navigation tabs in a RecyclerView, each tab sized to an equal share of the screen
 * width. The NaviBean selected flag picks each tab's text colour. setCheckAll() moves the
 * selection to one index and redraws, and a tap on a tab reports its position through the optional
 * OnClickListener.
 */
package cn.fenritor.android.index.newAdater;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.fenritor.android.index.bean.NaviBean;
import cn.fenritor.vip.ui.shgm.R;

import java.util.List;

public class NavigationAdapter extends RecyclerView.Adapter<NavigationAdapter.ViewHolder> {

	Context context;
	List<NaviBean> list;
	OnClickListener clickListener;

	public NavigationAdapter(List<NaviBean> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(context).inflate(R.layout.item_navigation, parent, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder( final ViewHolder holder, final int position) {
		final NaviBean bean = list.get(position);

		if(bean.isSelected()){
			holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorT3));
		}else{
			holder.tvContent.setTextColor(context.getResources().getColor(R.color.colorT6));
		}

		holder.tvContent.setText(bean.getContent());

		// Single line with marquee ellipsis and horizontal scrolling keeps long tab text on one
		// line instead of wrapping; the divider line is hidden on every tab.
		holder.tvContent.setSingleLine(true);
		holder.line.setVisibility(View.GONE);
		holder.tvContent.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		holder.tvContent.setHorizontallyScrolling(true);

		// The position is captured at bind time; taps do nothing until setClickListener() has
		// supplied a listener.
		holder.tvContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(clickListener != null){
					clickListener.click(position);
				}


			}
		});

		// Width is the screen width split evenly over all items, e.g. 1080 px with 4 tabs gives
		// 270 px each; the list is non-empty here because an item is being bound.
		ViewGroup.LayoutParams layoutParams = holder.frame.getLayoutParams();
		layoutParams.width = context.getResources().getDisplayMetrics().widthPixels / list.size();
		holder.frame.setLayoutParams(layoutParams);

	}
	
	/**
	 * Marks only the item at index as selected and clears the rest, so an index outside the list
	 * leaves none selected; all items are then redrawn.
	 */
	public void setCheckAll(int index){
		if(list!=null){
				for(int i=0;i<list.size();i++){
					if(i==index){
						list.get(i).setSelected(true);
					}else{
						list.get(i).setSelected(false);
					}
				}
				notifyDataSetChanged();
		}
	}

	@Override
	public int getItemCount() {
		return list == null ? 0 : list.size();
	}
	
	public static class ViewHolder extends RecyclerView.ViewHolder{
		TextView tvContent;
		View line;
		FrameLayout frame;

		public ViewHolder(View itemView) {
			super(itemView);
			tvContent = (TextView) itemView.findViewById(R.id.tv_content);
			line = itemView.findViewById(R.id.line);
			frame = (FrameLayout) itemView.findViewById(R.id.frame);
		}
		
	}

	public OnClickListener getClickListener() {
		return clickListener;
	}

	public void setClickListener(OnClickListener clickListener) {
		this.clickListener = clickListener;
	}

	public interface OnClickListener{
		void click(int index);
	}

}
