/*
 * Fills an international hotel order summary from HotelCache. Dates and night count come from the
 * cache, guest and room counts from the cached search's rzrscountmodel, and the plan name and sfhz
 * from the first chosen room's first rate plan. A local check-in/check-out notice is built from
 * the hotel's info response. Model 1 fills everything when the view is created. getrzldnotice lets
 * other code read back the notice text once the view exists.
 */
package cn.fenritor.android.hotel.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.vip.ui.shgm.R;

import java.util.ArrayList;

@SuppressLint("ValidFragment")
public class HotelOrderInternationalInfoFragment extends BaseFragment{
	/**
	 * Only the value 1 is tested: it triggers the fill in onCreateView. Any other value leaves the
	 * views unfilled until refreshViewOrderEdit is called.
	 */
	private int model=1;
	private HotelInter.HotelInflCallBack callBack;
	public HotelOrderInternationalInfoFragment(){}
	public HotelOrderInternationalInfoFragment(int model,HotelInter.HotelInflCallBack callBack) {
		this.model=model;
		this.callBack=callBack; 
	}
	private TextView name;
	private TextView nightcount;
	private TextView checkin;
	private TextView checkout;
	private Hotel chooseHotel;
	private TextView roomcount;
	private TextView adultcount;
	private TextView childrencount;
	private TextView name_sfhz;
	private TextView rzldnotice;
	@SuppressLint({ "NewApi", "ResourceAsColor" }) @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		View inflate = inflater.inflate(R.layout.hotel_order_edit_internationalhotelinfo_fragment , container,false);
		name=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_name);
		nightcount=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_nightcount);
		checkin=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_checkin);
		checkout=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_checkout);
		
		roomcount=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_roomcount);
		adultcount=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_name_adultcount);
		childrencount=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_name_childrencount);
		name_sfhz=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_name_sfhz);
		rzldnotice=(TextView) inflate.findViewById(R.id.hotel_order_edit_hotelinfo_rzldnotice);
		
		if(1 == model)
		refreshViewOrderEdit();
		return inflate;
	}
	/**
	 * Needs the views bound by onCreateView. It reads the chosen hotel and the search cache from
	 * the same HotelCache instance.
	 */
	public void refreshViewOrderEdit(){
		HotelCache instance = HotelCache.getInstance();
		chooseHotel = instance.getChooseHotelCache();
		// getCacheSearch() is dereferenced before the hotel null check, so it must be non-null
		// even when no hotel is chosen.
		HotelChooseRzrCountModel rzrscountmodel = instance.getCacheSearch().getRzrscountmodel();
		if(chooseHotel!=null){
			SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(instance.getCheckInDay(), false, true, false));
			SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(instance.getCheckOutDay(), false, true, false));
			// Unlike the domestic summary, the raw getTwoDay result is set here without the 住…晚
			// wording.
			SetViewUtils.setView(nightcount, VeDate.getTwoDay(instance.getCheckOutDay(), instance.getCheckInDay()));
			if(rzrscountmodel!=null){
				int peoplechooseCount = rzrscountmodel.getPeoplechooseCount();
				int choosecount = rzrscountmodel.getChoosecount();
				SetViewUtils.setView(adultcount, "成人"+peoplechooseCount+"人");
				// The children line depends on the adult count: it is shown with choosecount
				// whenever at least one adult is chosen, and hidden when the adult count is 0.
				if(peoplechooseCount>0){
					childrencount.setVisibility(View.VISIBLE);
					SetViewUtils.setView(childrencount, "儿童"+choosecount+"人");
				}else{
					childrencount.setVisibility(View.GONE);
				}
				SetViewUtils.setView(roomcount, String.valueOf(rzrscountmodel.getRoomchooseCount()));
			}
			ArrayList<HotelRoom> chooseRms  = chooseHotel.getChooseRms();
			// With no chosen rooms, the plan name and sfhz views keep their layout text.
			if(chooseRms!=null&&!chooseRms.isEmpty()&&chooseRms.size()>0){
				HotelRoom hotelRoom = chooseRms.get(0);
				// Takes the first rate plan without a check, so getChoosedRp() must be non-null
				// and non-empty for the first room.
				RoomRatePlan roomRatePlan = hotelRoom.getChoosedRp().get(0);
				String sfhz = roomRatePlan.getSfhz();
				SetViewUtils.setView(name_sfhz,sfhz);
				SetViewUtils.setView(name, roomRatePlan.getJhmc());
			}
			HotelInfoResponse hotelinforesonse = chooseHotel.getHotelinforesonse();
			if(hotelinforesonse!=null){
				// A null or empty rzsj or tfsj is normalized to "", so the checks below only test
				// emptiness.
				String rzsj=TextUtils.isEmpty(hotelinforesonse.getRzsj())?"":hotelinforesonse.getRzsj();
				String tfsj=TextUtils.isEmpty(hotelinforesonse.getTfsj())?"":hotelinforesonse.getTfsj();
				// For example, rzsj 14:00 and tfsj 12:00 give 酒店入住/退房为当地:14:00办理入住12:00办理离店. With
				// both empty, only the prefix remains.
				StringBuffer with=new StringBuffer();
				with.append("酒店入住/退房为当地:");
				if(!TextUtils.isEmpty(rzsj)){
					with.append(rzsj+"办理入住");
				}
				if(!TextUtils.isEmpty(tfsj)){
					with.append(tfsj+"办理离店");
				}
				String noticeText = with.toString();
				// The prefix is always appended, so this text is never empty and is always set
				// whenever an info response exists.
				if(!TextUtils.isEmpty(noticeText)){
					SetViewUtils.setView(rzldnotice,noticeText);
				}
			}
		}
	}
	
	/**
	 * Only valid after onCreateView has bound rzldnotice. If no notice was built, it returns the
	 * layout's own text.
	 */
	public String getrzldnotice(){
		return rzldnotice.getText().toString();
	}
}
