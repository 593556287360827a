/*
 * Turns a picked check-in day into room-list request dates and a night count kept in the shared
 * HotelCache. It also builds the list adapter for hotel facilities and styles a room type's action
 * label from its sold-out and bookable flags. The date method writes both the RoomListRequest and
 * the HotelCache singleton, so the two stay in step after each pick.
 */
package cn.fenritor.android.hotel.logic;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.request.RoomListRequest;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

public class HotelRoomListLogic {
	/**
	 * When HotelLogic.isRoomListRefreshData accepts the new day, the old check-out date is kept
	 * and the night count is re-derived from the day difference. Otherwise the stay is reset to
	 * one night starting on the new day.
	 */
	public static void formatRequestDay(RoomListRequest mRoomListRequest,String requetDay) {
		//判断是否是以前入住时间
		if (HotelLogic.isRoomListRefreshData(requetDay, mRoomListRequest.getRzrq())) {
			mRoomListRequest.setRzrq(requetDay);
			HotelCache.getInstance().setCheckInDay(requetDay);
			// The difference string is negated to get nights, so "-3" gives 3 nights. Anything
			// below -15, such as "-20", moves check-out to 15 days after check-in and caps the
			// count at 15.
			String stringDay = VeDate.getTwoDay(requetDay, mRoomListRequest.getLdrq());
			if (!TextUtils.isEmpty(stringDay)) {
				if (Integer.parseInt(stringDay)<-15) {
					String endDay = VeDate.getNextDay(requetDay, "15");
					mRoomListRequest.setLdrq(endDay);
					HotelCache.getInstance().setNightCount(15);
				}else {
					HotelCache.getInstance().setNightCount(-Integer.parseInt(stringDay));
				}
			}else {
				HotelCache.getInstance().setNightCount(Integer.parseInt(stringDay));
			}
		} else {
			//入住日期点击与离店一样
			mRoomListRequest.setRzrq(requetDay);
			// Check-out becomes the day after check-in, matching the fixed night count of 1.
			mRoomListRequest.setLdrq(VeDate.getNextDay(requetDay, "1"));
			HotelCache.getInstance().setCheckInDay(requetDay);
			HotelCache.getInstance().setNightCount(1);
		}
	}
	/**
	 * 酒店设施适配器
	 * @param context
	 * @param servicelist
	 */
	public static ArrayAdapter<BaseDataFacilitie> getServiceAdapter(final Context context,final ArrayList<BaseDataFacilitie> servicelist){
		// Rows reuse convertView when one is handed back, and only the facility short name from
		// getSsjc is written.
		return new ArrayAdapter<BaseDataFacilitie>(context, R.layout.hotel_service_item, servicelist) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if (convertView == null) {
					convertView = LayoutInflater.from(context).inflate(R.layout.hotel_service_item, null);
				}
				TextView mTextView = (TextView) convertView.findViewById(R.id.hotel_service_item_name);
				ImageView mImageView = (ImageView) convertView.findViewById(R.id.hotel_service_item_icon);
				BaseDataFacilitie fa = servicelist.get(position);
				if (null != fa) {
					SetViewUtils.setView(mTextView, fa.getSsjc());
				}
				return convertView;
			}
		};
	}
	/**
	 * 处理房型展示
	 * @param isBooking
	 * @param isStr
	 */
	public static void formatRoomTypeShow(Context context, String isBooking, String isStr, TextView typeTextView, TextView other_idTextView, ImageView iamgeView) {
		// Only isStr "2" counts as sold out, showing 满房 on dark styling with the image hidden. Any
		// other value shows 预订 on yellow styling, and the image appears only when isBooking is
		// "1".
		if ("2".equals(isStr)) {//已经售完
			typeTextView.setBackgroundResource(R.drawable.border_shendark_top5);
			other_idTextView.setBackgroundResource(R.drawable.border_wither_bottom_shendark_stroke);
			other_idTextView.setTextColor(context.getResources().getColor(R.color.text_dark_gray));
			SetViewUtils.setView(typeTextView, "满房");
			SetViewUtils.setVisible(iamgeView, false);
		}else {//不是已经售完
			other_idTextView.setBackgroundResource(R.drawable.border_wither_bottom_yellow_stroke);
			if("1".equals(isBooking)){//可以预订
				typeTextView.setBackgroundResource(R.drawable.border_yellow_top5);
				SetViewUtils.setView(typeTextView, "预订");
				SetViewUtils.setVisible(iamgeView, true);
			}else{//不可以预订
				typeTextView.setBackgroundResource(R.drawable.border_yellow_top5);
				SetViewUtils.setView(typeTextView, "预订");
				SetViewUtils.setVisible(iamgeView, false);
			}
		}
	
	}
	
	
}
