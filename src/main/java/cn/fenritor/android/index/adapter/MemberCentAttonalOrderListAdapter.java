/*
 * Shows follow records, one row per GZDX, each with a round avatar loaded by xUtils, a nickname, a
 * follow time and a reward state. The adapter keeps the given list (not a copy) or a new empty
 * one, and refreshData either replaces or appends its contents before redrawing. getView binds
 * each recycled row through a cached HolderView.
 */
package cn.fenritor.android.index.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.index.entity.GZDX;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 关注记录显示列表Adapter 
 */
public class MemberCentAttonalOrderListAdapter extends BaseAdapter {

	private Context context;
	
	private ArrayList<GZDX> jljh;

	ImageOptions imageOptions;
	
	public MemberCentAttonalOrderListAdapter(Context context, ArrayList<GZDX> jljh) {
		super();
		this.context = context;
		// Substituting an empty list lets getCount and refreshData skip null checks.
		this.jljh = jljh != null ? jljh : new ArrayList<GZDX>();
		// Built once and shared by every row: the avatar is cropped to a circle, and ic_headimage
		// shows while loading and on failure.
		imageOptions = new ImageOptions.Builder()
							.setCircular(true)
							.setPlaceholderScaleType(ImageView.ScaleType.FIT_XY)
							.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
							.setLoadingDrawableId(R.mipmap.ic_headimage)
							.setFailureDrawableId(R.mipmap.ic_headimage).build();
	}

	/** 刷新Adapter 
	 *	@param datas
	 * @param isAppend 为false时先清空已有数据
	 */
	public void refreshData(ArrayList<GZDX> datas, boolean isAppend){
		// Null data is ignored even when isAppend is false, so the old rows are not cleared; an
		// empty list with isAppend false does clear them.
		if (datas != null) {
			if(!isAppend){
				jljh.clear();
			}
			jljh.addAll(datas);
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return jljh.size();
	}

	@Override
	public GZDX getItem(int position) {
		// Returns null for positions at or past the end, and getView then leaves that row's views
		// as they were.
		return getCount() > position ? jljh.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HolderView holder;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.member_cent_reward_code_list_item, null);
			holder.member_cent_reward_order_list_item_code_img = (ImageView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_img);
			holder.member_cent_reward_order_list_item_code_time = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_time);
			holder.member_cent_reward_order_list_item_code_name = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_code_name);
			holder.member_cent_reward_order_list_item_state_tv = (TextView) convertView.findViewById(R.id.member_cent_reward_order_list_item_state_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}

		GZDX gzdx = getItem(position);
		if (gzdx != null) {
			// The image is bound on every call, so a recycled row gets the new avatar URL and not
			// the one it showed before.
			x.image().bind(holder.member_cent_reward_order_list_item_code_img,gzdx.getWxtx(), imageOptions);
			//微信昵称
			SetViewUtils.setView(holder.member_cent_reward_order_list_item_code_name, gzdx.getWxnc());
			//关注时间
			SetViewUtils.setView(holder.member_cent_reward_order_list_item_code_time, gzdx.getGzsj());
			//奖励状态
			SetViewUtils.setView(holder.member_cent_reward_order_list_item_state_tv, gzdx.formatZt());
			// A jlzt of "0" colours the state text red and "1" colours it indicator_blue; the text
			// itself comes from formatZt.
			if("0".equals(gzdx.getJlzt())){
				holder.member_cent_reward_order_list_item_state_tv.setTextColor(context.getResources().getColor(R.color.red));
			}else if("1".equals(gzdx.getJlzt())) {
				holder.member_cent_reward_order_list_item_state_tv.setTextColor(context.getResources().getColor(R.color.indicator_blue));
			}
			
		}

		return convertView;
	}



	private static class HolderView{
		private TextView member_cent_reward_order_list_item_code_time;
		private TextView member_cent_reward_order_list_item_code_name;
		private TextView member_cent_reward_order_list_item_state_tv;
		private ImageView member_cent_reward_order_list_item_code_img;
		
		private RelativeLayout member_cent_reward_order_list_item_code_layout;
	}
}
