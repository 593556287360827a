/*
 * Shows the header of the international room list screen for the hotel held in HotelCache: its
 * name, its address, the check-in and check-out dates with weekday, the night count, and the room,
 * adult and child counts. onCreateView binds the views and puts the hotel's Jdid into the request
 * before rendering. If the cached hotel has no info response yet, it fetches one and stores it on
 * that hotel. The calendar and count-chooser screens are started with startActivityForResult on
 * the hosting activity, so their results arrive there and not here. The public refresh methods
 * re-read HotelCache, so they can be called after the cache changes, once onCreateView has bound
 * the views.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.b2gentity.TravelXckzInfo;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.CalendarActivity;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelChooseRzrCountActivity;
import cn.fenritor.android.hotel.activity.HotelDetailInfoAcitivity;
import cn.fenritor.android.hotel.activity.HotelMapActivity;
import cn.fenritor.android.hotel.entity.BaseDataFacilitie;
import cn.fenritor.android.hotel.entity.HotelChooseRzrCountModel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.hotel.logic.HotelRoomListLogic;
import cn.fenritor.android.hotel.request.HotelInfoRequest;
import cn.fenritor.android.hotel.response.HotelInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.ScrollViewForGridView;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Calendar;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * Fragment whose whole display comes from HotelCache and the hosting activity's intent; it keeps
 * no data of its own beyond the count model and the info request.
 */
@Instrumented
public class HotelRoomInternationalListHotelInofFragment extends BaseFragment implements View.OnClickListener {
	private TextView name;
	private TextView address;
	private ScrollViewForGridView gridView;
	private LinearLayout date_layout;
	private TextView checkinweek;
	private TextView checkin;
	private TextView checkoutweek;
	private TextView checkout;
	private TextView checkin_time;
	private TextView checkin_value;
	private TextView checkout_value;
	private LinearLayout address_layuot;
	private LinearLayout name_layout;
	
	private LinearLayout choosecountlineral;
	private TextView chooseroomcount;
	private TextView chooseadultcount;
	private TextView chooseadultcounttv;
	private TextView choosechildrencount;
	private TextView choosechildrencounttv;

	/**
	 * Read once when the fragment instance is created, so a hotel chosen later in the cache is not
	 * picked up by this instance. The methods below check it for null before calling into it.
	 */
	private Hotel hotel=HotelCache.getInstance().getChooseHotelCache();

	/**
	 * Null until refreshChooseCountShow runs; it is passed as is, possibly null, to the count
	 * chooser screen.
	 */
	private HotelChooseRzrCountModel rzrscountmodel;
	/**
	 * Used only by getHotelDetailInfo. Jdid and Gngj are set in onCreateView, before any request
	 * is sent.
	 */
	private HotelInfoRequest request=new HotelInfoRequest();
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_room_internationallist_hotelinfo_fragment_layout,container, false);
		name_layout=(LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name_layout);
		name = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_name);
		gridView = (ScrollViewForGridView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_service_gride);
		address_layuot=(LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_address_layuot);
		address = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_introduce_address);
		date_layout=(LinearLayout) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_date_layout);
		checkin = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin);
		checkinweek = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkinweek);
		checkoutweek = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkoutweek);
		checkout = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout);
		checkin_time = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_night);
		checkin_value = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_checkin_value);
		checkout_value = (TextView)view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_info_checkout_value);

		chooseroomcount=(TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseroomcount);
		chooseadultcount=(TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseadultcount);
		chooseadultcounttv=(TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_chooseadultcounttv);
		choosechildrencount=(TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_choosechildrencount);
		choosechildrencounttv=(TextView) view.findViewById(R.id.hotel_room_list_hotelinfo_fragment_choosechildrencounttv);
		choosecountlineral=(LinearLayout) view.findViewById(R.id.hotel_room_internationallist_hotelinfo_fragment_layout_choosecountlineral);
		
		
		
		
		
		
		// The date row's listener is not set here; initViewShow sets it only when a hotel is
		// cached and the mode is not 3.
		name_layout.setOnClickListener(this);
		address_layuot.setOnClickListener(this);
		choosecountlineral.setOnClickListener(this);

		// The request must be filled before getHotelDetailInfo, because that method serializes it
		// with toXML.
		if(hotel!=null){
			request.setJdid(hotel.getJdid());
		}
		request.setGngj("0");
		initViewShow();
		refreshChooseCountShow();
		// The fetch only runs when no response is stored yet, so a hotel that already carries one
		// is not requested again. It also needs a hotel, because the success callback writes into
		// it.
		if(hotel!=null&&hotel.getHotelinforesonse()==null){
			getHotelDetailInfo();
		}

		return view;
	}

	private void initViewShow() {
		// The "MODLE" extra comes from the hosting activity's intent and defaults to 1. Mode 3
		// greys both date values and leaves the date row without a click listener.
		int model=getActivity().getIntent().getIntExtra("MODLE", 1);
		if(hotel!=null){

			SetViewUtils.setView(name, hotel.getJdzwmc());
			SetViewUtils.setView(address, hotel.getJddz());
			if(1==HotelCache.getInstance().getHotelSearchType() ||2==HotelCache.getInstance().getHotelSearchType() ){
				StringUtils.isNotBlank(hotel.getXyzk());
				HotelCache.getInstance().getHotelSearchType();
			}
			if(3==model){
				checkin_value.setTextColor(getResources().getColor(R.color.order_state_gray));
				checkout_value.setTextColor(getResources().getColor(R.color.order_state_gray));
			}else{
				date_layout.setOnClickListener(this);
			}
		}
		// Runs even without a hotel, since the dates and the night count come from HotelCache and
		// not from the hotel.
		refreshDate();
	}

	@Override
	@SensorsDataInstrumented
	public void onClick(View v) {
		// The enter and end tracking calls wrap the whole switch, so every click is recorded
		// whichever branch runs.
		MethodInfo.onClickEventEnter(v, HotelRoomInternationalListHotelInofFragment.class);
		switch (v.getId()) {
		case R.id.hotel_room_list_hotelinfo_fragment_name_layout:
			Intent intent = new Intent(getActivity(),HotelDetailInfoAcitivity.class);
			// With no cached hotel, the id and name extras are empty strings and the HOTEL extra
			// is null.
			intent.putExtra("HID", hotel!=null?hotel.getJdid():"");
			intent.putExtra("HNAME", hotel!=null?hotel.getJdzwmc():"");
			intent.putExtra("HOTEL", hotel);
			intent.putExtra("ISINTERNATIONAL", true);
			startActivity(intent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_address_layuot:
			intent = new Intent(getActivity(),HotelMapActivity.class);
			Bundle bundle=new Bundle();
			bundle.putInt("TYPE", 2);
			bundle.putSerializable("HOTEL", hotel);
			intent.putExtras(bundle );
			getActivity().startActivity(intent);
			break;
		case R.id.hotel_room_list_hotelinfo_fragment_date_layout:
			intent=new Intent(getActivity(),CalendarActivity.class);
			ArrayList<Calendar> dates=new ArrayList<Calendar>();
			Calendar checkIncalendar=Calendar.getInstance();
			HotelCache hotelCache=HotelCache.getInstance();
			// Both cached day strings are parsed with VeDate.strToDate. The list always holds
			// check-in first and check-out second.
			checkIncalendar.setTime(VeDate.strToDate(hotelCache.getCheckInDay()));
			dates.add(checkIncalendar);
			Calendar checkoutcalendar=Calendar.getInstance();
			checkoutcalendar.setTime(VeDate.strToDate(hotelCache.getCheckOutDay()));
			dates.add(checkoutcalendar);
			bundle=new Bundle();
			bundle.putSerializable("DATES", dates);
			bundle.putInt("MODEL", 6);
			bundle.putString("TITEL_VALUE", "请选择入住日期");
			TravelXckzInfo travelXckzInfo=CacheB2GData.getKzxcInfo();
			if(travelXckzInfo!=null){
				// The date window applies only when isKzrq is true and both Rqs and Rqz are
				// non-blank. In that case the maximum is Rqz and IS_CON_END is set.
				if(travelXckzInfo.isKzrq()
						&&StringUtils.isNotBlank(travelXckzInfo.getRqs())&&StringUtils.isNotBlank(travelXckzInfo.getRqz())){
					String mindate="";
					if(Integer.parseInt(VeDate.getTwoDay(travelXckzInfo.getRqs(), VeDate.getStringDateShort()))<0){//如果控制的日期小于当前日期即控制日期无效
						mindate=VeDate.getStringDateShort();
					}else{
						mindate=travelXckzInfo.getRqs();
					}
					// In the morning the minimum moves back one day through getNextDay with "-1".
					// This applies whether the minimum came from Rqs or from today.
					if(HotelLogic.isMorning()){
						mindate=VeDate.getNextDay(mindate, "-1");
					}
					bundle.putBoolean("IS_CON_END", true);
					bundle.putString("minDate", mindate);
					bundle.putString("maxDate", travelXckzInfo.getRqz());
				}
			}else if(HotelLogic.isMorning()){
				bundle.putString("minDate", VeDate.getNextDay(VeDate.getStringDateShort(), "-1"));
			}
			intent.putExtras(bundle);
			// Request code 100 goes to the activity, so this fragment's onActivityResult does not
			// receive the chosen dates.
			getActivity().startActivityForResult(intent, 100);
			break;
		case R.id.hotel_room_internationallist_hotelinfo_fragment_layout_choosecountlineral:

			intent = new Intent(getActivity(),HotelChooseRzrCountActivity.class);
			intent.putExtra("hotelchooserzrcountmodel",rzrscountmodel);
			// Request code 700 also goes to the activity, carrying the current count model.
			getActivity().startActivityForResult(intent, 700);
		default:
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * Replaces the facility grid's adapter with one built by HotelRoomListLogic. It needs
	 * gridView, so it can only be called after onCreateView.
	 */
	public void refreshService(ArrayList<BaseDataFacilitie> fwssBefore){
		gridView.setAdapter(HotelRoomListLogic.getServiceAdapter(getActivity(), fwssBefore));
	}
	/**
	 * Each date is formatted by VeDate.getHotelDate and split at the first "周". The part before it
	 * goes to the date view, and the part from "周" on goes to the weekday view. If no "周" is
	 * found, both views keep their old text. The night count is followed by "晚".
	 */
	public void refreshDate(){
		String checkindate=VeDate.getHotelDate(HotelCache.getInstance().getCheckInDay(), false, true, false);
		int checkinweekindex=checkindate.indexOf("周");
		if(checkinweekindex!=-1){
			String checkinda=checkindate.substring(0, checkinweekindex);
			String checkinweekstr=checkindate.substring(checkinweekindex, checkindate.length());
			SetViewUtils.setView(checkin, checkinda);
			SetViewUtils.setView(checkinweek, checkinweekstr);
		}
		String checkoutdate=VeDate.getHotelDate(HotelCache.getInstance().getCheckOutDay(), false, true, false);
		int checkoutweekindex=checkoutdate.indexOf("周");
		if(checkoutweekindex!=-1){
			String checkoutdate1=checkoutdate.substring(0, checkoutweekindex);
			String checkoutdateweek=checkoutdate.substring(checkoutweekindex, checkoutdate.length());
			SetViewUtils.setView(checkout, checkoutdate1);
			SetViewUtils.setView(checkoutweek, checkoutdateweek);
		}
		SetViewUtils.setView(checkin_time, HotelCache.getInstance().getNightCount()+"晚");
	}

	
	/**
	 * Re-reads the count model from the cached search each time. If it is null, the three count
	 * views keep their current text. The child count comes from getChoosecount.
	 */
	public void refreshChooseCountShow(){
		rzrscountmodel=HotelCache.getInstance().getCacheSearch().getRzrscountmodel();
		if(rzrscountmodel!=null){
			int roomchoosecount=rzrscountmodel.getRoomchooseCount();
			SetViewUtils.setView(chooseroomcount, String.valueOf(roomchoosecount));
			int adultchoosecount=rzrscountmodel.getPeoplechooseCount();
			SetViewUtils.setView(chooseadultcount,String.valueOf(adultchoosecount) );
			int childrenchoosecount=rzrscountmodel.getChoosecount();
			SetViewUtils.setView(choosechildrencount, String.valueOf(childrenchoosecount));
		}
	}
	private void getHotelDetailInfo(){
		ProgressDialog progressDialog=new ProgressDialog(getActivity(), false, true);
		RequestForJson requestForJson=new RequestForJson(VeApplication.getAppTravelType());
		// The request XML is sent through RequestForJson.getHotelInfo, and the JSON reply is
		// parsed into HotelInfoResponse.
		progressDialog.startNetWork(requestForJson.getHotelInfo(request.toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			@Override
			public String onSuccess(String result) {
				HotelInfoResponse response=PraseUtils.parseJson(result, HotelInfoResponse.class);
				if(response.isSuccess()){
					// The response is stored only on success. This fills the field that
					// onCreateView checks, so a later view for the same hotel object skips the
					// request.
					hotel.setHotelinforesonse(response);
				}
				return null;
			}
			@Override
			public void onFailure(HttpException error, String msg, ProgressDialog progressDialog) {
			}
		});
		
	}
}
