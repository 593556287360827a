/*
 * Feeds an expandable list of hotels grouped under outer records. Each group is a
 * Usualhotelistinfo that shows its getCsmc text and an expand arrow, and its children are the
 * Hotel entries of its getJdjh list. Child rows use the shared hotel list layout with the price
 * hidden: a cover image loaded through xUtils, a recommendation badge, a star RatingBar chosen by
 * the application's hotel code and the hotel's istjxj flag, and a distance or address line.
 * Tapping a child puts that Hotel into HotelCache and opens HotelRoomListActivity. updateData
 * replaces the groups and redraws.
 */
package cn.fenritor.android.hotel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.Usualhotelistinfo;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.x;

/**
 * 收藏、历史数据数据适配
 *
 */
public class HotelPermanentFragmentAdapter extends BaseExpandableListAdapter{
	
	private Context context;
	/**
	 * Non-null after construction; updateData may later assign null, and the count and lookup
	 * methods then act as if the list were empty.
	 */
	private List<Usualhotelistinfo>	datas;
	
	public HotelPermanentFragmentAdapter(Context context, List<Usualhotelistinfo> datas) {
		this.context	=	context;
		this.datas		=	datas ==null ? new ArrayList<Usualhotelistinfo>() : datas;
	}
	
	@Override
	public int getGroupCount() {
		return datas != null ? datas.size() : 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Returns 0 both for a group index outside the list and for a group whose child list is
		// null.
		return datas != null && datas.size() > groupPosition ? (datas.get(groupPosition).getJdjh() != null ? datas.get(groupPosition).getJdjh().size() : 0) : 0;
	}

	@Override
	public Usualhotelistinfo getGroup(int groupPosition) {
		// A position outside the list gives null instead of throwing, and getGroupView and
		// getChild both check for that.
		return datas != null && datas.size() > groupPosition ? datas.get(groupPosition) : null;
	}

	@Override
	public Hotel getChild(int groupPosition, int childPosition) {
		Usualhotelistinfo item	=	getGroup(groupPosition);
		if(item != null) {
			return item.getJdjh() != null && item.getJdjh().size() > childPosition  ?  item.getJdjh().get(childPosition) : null;
		}
		return null;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Ids are plain positions and hasStableIds reports false, so the list does not rely on them
	 * across data changes.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		HolderView holder ;
		if (convertView == null) {
			holder = new HolderView();
			convertView = View.inflate(context, R.layout.hotelpermanentfragment_group_item, null);
			holder.hotelpermanentfragment_group_item_tv = (TextView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_tv);
			holder.hotelpermanentfragment_group_item_img = (ImageView) convertView.findViewById(R.id.hotelpermanentfragment_group_item_img);
			convertView.setTag(holder);
		} else {
			holder = (HolderView) convertView.getTag();
		}
		Usualhotelistinfo item	=	getGroup(groupPosition);
		// Expanded groups get the down icon and collapsed groups the up icon.
		if(isExpanded){//展开状态
			holder.hotelpermanentfragment_group_item_img.setBackgroundResource(R.mipmap.icon_shrink_down);
		}else{
			holder.hotelpermanentfragment_group_item_img.setBackgroundResource(R.mipmap.icon_shrink_up);
		}
		if(item != null) {
			SetViewUtils.setView(holder.hotelpermanentfragment_group_item_tv,item.getCsmc());
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if(convertView == null) {
			holder	= new ChildViewHolder();
			convertView	= View.inflate(context, R.layout.hotel_list_item, null);
			holder.hotel_list_item_img	=	(ImageView) convertView.findViewById(R.id.hotel_list_item_img);
			holder.hotel_list_item_name	=	(TextView) convertView.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_score_tv	=	(TextView) convertView.findViewById(R.id.hotel_list_item_score_tv);
			holder.hotel_list_item_comment_tv	=	(TextView) convertView.findViewById(R.id.hotel_list_item_comment_tv);
			holder.hotel_list_item_star_tv	=	(TextView) convertView.findViewById(R.id.hotel_list_item_star_tv);
			holder.hotel_list_item_name	=	(TextView) convertView.findViewById(R.id.hotel_list_item_name);
			holder.hotel_list_item_recommend_img	=	(ImageView) convertView.findViewById(R.id.hotel_list_item_recommend_img);
			holder.hotel_list_item_start	=	(TextView) convertView.findViewById(R.id.hotel_list_item_start);
			holder.hotel_list_item_facilitie_address_img	=	(ImageView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_img);
			holder.hotel_list_item_facilitie_address_tv		=	(TextView) convertView.findViewById(R.id.hotel_list_item_facilitie_address_tv);
			holder.hotel_list_item_price_flag		=	(TextView) convertView.findViewById(R.id.hotel_list_item_price_flag);
			holder.hotel_list_item_price_tv		=	(TextView) convertView.findViewById(R.id.hotel_list_item_price_tv);
			holder.hotel_list_item_xingjilineral		=	(LinearLayout) convertView.findViewById(R.id.hotel_list_item_xingjilineral);
			
			// The price views are hidden only at inflation and nothing here shows them again, so
			// recycled rows also stay without prices.
			SetViewUtils.setVisible(holder.hotel_list_item_price_tv, false);//默认隐藏价格
			SetViewUtils.setVisible(holder.hotel_list_item_price_flag, false);
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// getChild returns null for a bad position; the row is then returned unbound and keeps
		// whatever its recycled view showed.
		final Hotel item	= getChild(groupPosition, childPosition);
		if(item != null) {
			SetViewUtils.setVisible(holder.hotel_list_item_start, false);
			x.image().bind(holder.hotel_list_item_img, item.getJdzy());//酒店封面图片
			//推荐标识
			// The badge is cleared first, so a recycled row without either flag shows none.
			holder.hotel_list_item_recommend_img.setBackgroundResource(0);
			if (StringUtils.isNotBlank(item.getTjbj())) {
				holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_recommend);
			}else if (StringUtils.isNotBlank(item.getJxbj())) {
				holder.hotel_list_item_recommend_img.setBackgroundResource(R.mipmap.hotel_icon_selected);
			}
			SetViewUtils.setView(holder.hotel_list_item_name,item.getJdzwmc());
			
			SetViewUtils.setView(holder.hotel_list_item_score_tv,item.getZpf());//综合评分
			
			SetViewUtils.setView(holder.hotel_list_item_star_tv,item.getXjmc()); 
			
			StringBuilder sb	=	new StringBuilder();
			// A recycled row still holds the rating bar added on its last bind, so it is emptied
			// before one is added for this hotel.
			if(holder.hotel_list_item_xingjilineral.getChildCount() >0) {
				holder.hotel_list_item_xingjilineral.removeAllViews();
			}
			float  hotelStarF = HotelLogic.getHotelStarF(item.getXj());
			RatingBar ratingBar ;
			// Hotel code 0 always shows five stars, using the recommended layout for istjxj "1"
			// and the plate layout otherwise. Any other code shows the star value truncated to
			// whole stars, e.g. 4.5 gives 4 stars rated 4.5, using the older recommended layout
			// for istjxj "0" and the new one otherwise.
			if(VeApplication.getInstance().getHotelCode() == 0) {
				if("1".equals(item.getIstjxj())) {//可推荐星级
					View	tuijian_view	=	LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
					ratingBar =	(RatingBar) tuijian_view.findViewById(R.id.hotel_ratingbar);
					holder.hotel_list_item_xingjilineral.addView(tuijian_view);
					ratingBar.setRating(hotelStarF);
					ratingBar.setNumStars(5);
				}else {
					View	guapai_view		=		LayoutInflater.from(context).inflate(R.layout.guapairatingbar_layout, null);
					ratingBar =	(RatingBar) guapai_view.findViewById(R.id.hotel_ratingbar);
					holder.hotel_list_item_xingjilineral.addView(guapai_view);
					ratingBar.setRating(hotelStarF);
					ratingBar.setNumStars(5);
				}
			}else {
				if(("0".equals(item.getIstjxj()))) {
					View	tuijian_view	=	LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_layout, null);
					ratingBar =	(RatingBar) tuijian_view.findViewById(R.id.hotel_ratingbar);
					holder.hotel_list_item_xingjilineral.addView(tuijian_view);
					ratingBar.setNumStars((int)hotelStarF);
					ratingBar.setRating(hotelStarF);
				}else {
					View	tuijian_view				=	LayoutInflater.from(context).inflate(R.layout.tuijianratingbar_new_layout, null);
					ratingBar =	(RatingBar) tuijian_view.findViewById(R.id.hotel_ratingbar);
					holder.hotel_list_item_xingjilineral.addView(tuijian_view);
					ratingBar.setNumStars((int)hotelStarF);
					ratingBar.setRating(hotelStarF);
					
				}
			}
			// INVISIBLE rather than GONE keeps the row's layout the same for hotels with no star
			// value.
			if(hotelStarF==0.0f) {
				holder.hotel_list_item_xingjilineral.setVisibility(View.INVISIBLE) ;
			}else {
				holder.hotel_list_item_xingjilineral.setVisibility(View.VISIBLE) ;
			}
			//设置RatingBar不可点击
           ratingBar.setOnTouchListener(new View.OnTouchListener() {
           	// Returning true consumes every touch on the bar, so the user cannot change the rating
           	// shown.
           	@Override
           	public boolean onTouch(View v, MotionEvent event) {
           		return true;
           	}
           });
           
			// With a distance, the line is the distance text followed directly by district and
			// business area, with no separator. Without one, getDestances still runs on the blank
			// value and the hotel address follows.
			if(StringUtils.isNotBlank(item.getJl())) {//有距离时显示距离、行政区和商业区
				sb.append(HotelLogic.getDestances(item.getJl()));
				sb.append(item.getXzq());
				sb.append(item.getSyq());
			}else {//否则显示酒店地址
				sb.append(HotelLogic.getDestances(item.getJl()));
				sb.append(item.getJddz());
			}
			SetViewUtils.setView(holder.hotel_list_item_facilitie_address_tv,sb.toString());//距离及地址
			
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				@SensorsDataInstrumented
				public void onClick(View v) {
					MethodInfo.onClickEventEnter(v, HotelPermanentFragmentAdapter.class);
					Intent intent	=	new Intent(context,HotelRoomListActivity.class);
					// The chosen hotel travels through the HotelCache singleton rather than the
					// Intent, so it must be stored before the activity starts.
					HotelCache.getInstance().setChooseHotelCache(item);
					context.startActivity(intent);
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
					MethodInfo.onClickEventEnd();
				}
			});
		}
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children are not selectable through the list itself; the click listener each child view
		// installs handles taps instead.
		return false;
	}
	
	/**
	 * With flush set, the current list is emptied before the field is swapped. Either way the
	 * given list becomes the data as it is, and the view is told to redraw.
	 */
	public void updateData(List<Usualhotelistinfo> datas,boolean flush) {
		if(flush) {
			this.datas.clear();
		}
		this.datas = datas;
		notifyDataSetChanged();
	}
	
	private static class HolderView {
		private ImageView  hotelpermanentfragment_group_item_img;//展开收起图标
		private TextView   hotelpermanentfragment_group_item_tv;
	}
	
	/**
	 * Holds the child row's views so that findViewById runs only when a row is first inflated.
	 */
	private static class ChildViewHolder {
		ImageView  hotel_list_item_img,hotel_list_item_recommend_img,hotel_list_item_facilitie_address_img;
		TextView   hotel_list_item_name,hotel_list_item_start,hotel_list_item_score_tv,hotel_list_item_comment_tv,hotel_list_item_star_tv,hotel_list_item_facilitie_address_tv,hotel_list_item_price_flag,hotel_list_item_price_tv;
		LinearLayout hotel_list_item_xingjilineral;
	}
}
