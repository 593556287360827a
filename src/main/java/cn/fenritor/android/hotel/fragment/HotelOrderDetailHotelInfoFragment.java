/*
 * Shows the hotel block of an order detail or booking screen and turns its buttons into a call,
 * map navigation, car hire, a nearby-sights search and a jump to the hotel's room list.
 * onCreateView reads the MODEL argument: 2, the default, fills the view from an order response, 3
 * from a refund-order response, and any other value from HotelCache. The refresh methods store
 * phone, id, coordinates, travel data and a HotelPoi in fields that onClick reads later, so each
 * click acts on what the last refresh stored. Before the room list opens, onClick writes the
 * chosen hotel, today's date and the contact list into shared caches.
 */
package cn.fenritor.android.hotel.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fenritor.android.cache.commoncache.CacheB2GData;
import cn.fenritor.android.cache.commoncache.CacheData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.fragment.BaseFragment;
import cn.fenritor.android.commonly.utils.AppInfoUtils;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelRoomListActivity;
import cn.fenritor.android.hotel.entity.HotelPoi;
import cn.fenritor.android.hotel.entity.RoomPerson;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.logic.Coordtransform;
import cn.fenritor.android.hotel.logic.HotelMapLogic;
import cn.fenritor.android.hotel.response.HoteRefundOrderInfoResponse;
import cn.fenritor.android.hotel.response.HotelOrderInfoResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.android.ticket.entity.Distance;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.Instrumented;
import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 订单详情酒店信息fragment
 * 
 */
@Instrumented public class HotelOrderDetailHotelInfoFragment extends BaseFragment implements View.OnClickListener {
	private TextView				hotel_name, checkin, checkout, night,xyjd_flag,
									hotel_address;					// 酒店地址
	/**
	 * hotelPhone is set by each refresh path that finds data; cllx, jdzwmc, hotelId, bdjd and bdwd
	 * are set only by the order-response refresh, so they stay null in the other models.
	 */
	private String					hotelPhone,cllx,jdzwmc,hotelId,				// 酒店电话
									bdjd,bdwd;
	HotelOrderInfoResponse		response;
	/**
	 * Created up front so both refreshView overloads and the car click can write into it; it
	 * travels as an Intent extra to navigation and car hire.
	 */
	private HotelPoi	poi = new HotelPoi();
	private ArrayList<Contact>	contacts;
	private LinearLayout		date_layout;
	/**
	 * Built only by the order-response refresh, so it is null in the refund and cache models and
	 * is passed on as such.
	 */
	RentCarTravelInfo travelInfo;//租车需要数据
	/**
	 * Set only when check-in lies 1 to 30 days ahead, as that date plus " 12:00"; otherwise it
	 * stays null.
	 */
	String ycsj;
	/**
	 * Starts true and is cleared only when check-in lies more than 30 days ahead; the car click
	 * checks it before opening car hire.
	 */
	boolean dateIsCanUseCar = true;//是否可以使用租车服务
	@Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.hotel_order_detail_hotel_info_fragment,container, false);
		hotel_name = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_name);
		xyjd_flag = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_xyjd_flag);
		hotel_address = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_address);
		TextView details = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_details);
		TextView call = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_call);
		TextView navigation = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_navigation);
		TextView car = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_car);
		TextView send = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_send);
		TextView scenic = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_scenic);
		date_layout = (LinearLayout) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_date_layout);
		checkin = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkin);
		checkout = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_checkout);
		night = (TextView) view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_night);
		if(getArguments() != null){
			// A missing MODEL counts as 2, the order-response path.
			int MODEL = getArguments().getInt("MODEL", 2);
			// The date row is visible only for MODEL 1, which falls into the cache branch below.
			SetViewUtils.setVisible(date_layout, 1==MODEL);
			if(2 == MODEL){
				response = (HotelOrderInfoResponse) getArguments().getSerializable("HotelOrderInfoResponse");
				if(response != null){
					refreshView(response);
				}
				// With a missing response the car and scenic buttons keep their layout visibility;
				// otherwise they are hidden only for the cgly value 捷旅.
				if(response!=null){
					String cgly = response.getCgly();
					if(!TextUtils.isEmpty(cgly)&&cgly.equals("捷旅")){
						SetViewUtils.setVisible(car,false);
						SetViewUtils.setVisible(scenic,false);
					}else{
						SetViewUtils.setVisible(car, true);
						SetViewUtils.setVisible(scenic, true);
					}
				}
				SetViewUtils.setVisible(details, true);
			}else if(3 == MODEL){
				HoteRefundOrderInfoResponse response = (HoteRefundOrderInfoResponse) getArguments().getSerializable("HoteRefundOrderInfoResponse");
				if(response != null){
					refreshView(response);
				}
				SetViewUtils.setVisible(details,false);
				// The refund model hides the whole service area, not just the details button.
				SetViewUtils.setVisible(view.findViewById(R.id.hotel_order_detail_hotelinfo_fragment_service), false);
			}else{
				refreshViewByCache();
				SetViewUtils.setVisible(details, false);
			}
		}
		// Listeners are attached whatever the model, even when there are no arguments.
		details.setOnClickListener(this);
		call.setOnClickListener(this);
		navigation.setOnClickListener(this);
		car.setOnClickListener(this);
		send.setOnClickListener(this);
		scenic.setOnClickListener(this);
		return view;
	}

	public void refreshView(HotelOrderInfoResponse response) {
		if(response != null){
			SetViewUtils.setView(hotel_name, response.getJdmc());
			SetViewUtils.setView(hotel_address, response.getJddz());
			hotelPhone = response.getJddh();
			Log.e("---hotelPhone-",hotelPhone+"--");
			hotelId = response.getJdid();
			bdjd = response.getBdjd();
			bdwd = response.getBdwd();
			cllx = response.getCllx();
			contacts = new ArrayList<>();
			// Each non-null RoomPerson is converted to a Contact; null entries are skipped.
			for (RoomPerson roomPerson : response.getFjjh()) {
				if(roomPerson != null){
					contacts.add(roomPerson.changeTo());
				}
			}
			jdzwmc = response.getJdmc();

			travelInfo = new RentCarTravelInfo();
			travelInfo.setCllx(response.getCllx());
			travelInfo.setClsx(response.getClsx());
			travelInfo.setSpdh(response.getQysph());

			// The POI name is read back from the address view that was just filled.
			poi.setPnm(hotel_address.getText().toString());
			poi.setBdwd(bdwd);
			poi.setBdjd(bdjd);
			poi.setCsbh(response.getCsbh());
			poi.setCnm(response.getSzcs());



			//判断时间
			if(Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort()))>0){
				if(Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort()))>30){
					dateIsCanUseCar = false;
				}else{
					ycsj = response.getRzrq() + " 12:00";
				}
			}

			SetViewUtils.setView(checkin, FormatUtils.formatDateShwo(response.getRzrq(), true,true));
			SetViewUtils.setView(checkout, FormatUtils.formatDateShwo(response.getLdrq(), true,true));
			SetViewUtils.setView(hotel_address, response.getJddz());
			// Shows room and night counts; e.g. Fjsl 2 and Jys 3 give "2间3夜".
			SetViewUtils.setView(night, response.getFjsl()+"间"+response.getJys()+"夜");
			SetViewUtils.setVisible(xyjd_flag, StringUtils.isNotBlank(response.getXyid()));
		}
	}
	public void refreshView(HoteRefundOrderInfoResponse response) {
		if(response!=null){
			SetViewUtils.setView(hotel_name, response.getJdmc());
			SetViewUtils.setView(hotel_address, response.getJddz());
			SetViewUtils.setVisible(xyjd_flag, StringUtils.isNotBlank(response.getXyid()));
			hotelPhone = response.getJddh();
			// This overload does not set bdjd or bdwd, so the POI gets whatever coordinates those
			// fields already hold.
			poi.setPnm(hotel_address.getText().toString());
			poi.setBdwd(bdwd);
			poi.setBdjd(bdjd);
			poi.setCsbh(response.getCsbh());
			poi.setCnm(response.getSzcs());
		}
	}

	/**
	 * Fills check-in and check-out from the cache, then name, phone and address from the chosen
	 * hotel, and finally the room count from the first chosen room.
	 */
	private void refreshViewByCache() {
		HotelCache hotelCache = HotelCache.getInstance();
		if(hotelCache != null){
			SetViewUtils.setView(checkin, hotelCache.getCheckInDay());		//入住
			SetViewUtils.setView(checkout, hotelCache.getCheckOutDay());	//离店
			Hotel hotel = hotelCache.getChooseHotelCache();
			if(hotel != null){
				hotelPhone = hotel.getJddh();
				SetViewUtils.setView(hotel_name, hotel.getJdzwmc());
				SetViewUtils.setView(hotel_address, hotel.getJddz());
				ArrayList<HotelRoom> chooseRms = hotel.getChooseRms();
				if(chooseRms != null){
					HotelRoom hotelRoom = chooseRms.get(0);
					if(hotelRoom != null){
						if(hotelRoom.getJgjhlb() != null){
							RoomRatePlan roomRatePlan = hotelRoom.getJgjhlb().get(0);
						}
						ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
						if(choosedRp != null){
							// The room count passed on is the size of the passenger list of the
							// first chosen rate plan.
							refreshNight(choosedRp.get(0).getChoosePassage().size());
						}
					}
				}
			}
		}
	}

	public void refreshNight(int fjsl){
		HotelCache hotelCache = HotelCache.getInstance();
		// The night count is getTwoDay of the cached check-out and check-in days; e.g. 1 room and
		// a count of 2 give "1间2夜".
		SetViewUtils.setView(night, fjsl + "间" + VeDate.getTwoDay(hotelCache.getCheckOutDay(), hotelCache.getCheckInDay()) + "夜");
	}

	@Override @SensorsDataInstrumented public void onClick(View v) {
		// The MethodInfo enter and end calls bracket the whole switch, and the click is tracked
		// after the switch, so every case falls through to both.
		MethodInfo.onClickEventEnter(v, HotelOrderDetailHotelInfoFragment.class);
		switch (v.getId()) {
		case R.id.hotel_order_detail_hotelinfo_fragment_details:	//酒店详情
			// Stays empty unless the order's check-in lies ahead of today, so the room list then
			// receives an empty date.
			String showDate = "";
			if(response!=null){
				String cgly = response.getCgly();
				if(!TextUtils.isEmpty(cgly)&&cgly.equals("捷旅")){
					//判断当前酒店是不是捷旅的
					VeApplication.getInstance().setHotelCode(1);
					Log.e("--setHotelCode---",""+VeApplication.getInstance().getHotelCode());
				}else{
					//利用这个判断当前的酒店不是捷旅的
					VeApplication.getInstance().setHotelCode(0);
					Log.e("---cgly--","null");
				}
				//当入住时间大于今天时间
				if(Integer.parseInt(VeDate.getTwoDay(response.getRzrq(), VeDate.getStringDateShort()))>0){
					 showDate = response.getRzrq();
				}
			}
			// Built from the fields stored by the last refresh; in the refund and cache models
			// hotelId and jdzwmc are null.
			Hotel hotel = new Hotel();
			hotel.setJdid(hotelId);
			hotel.setJddh(hotelPhone);
			hotel.setJdzwmc(jdzwmc);
			// Double.valueOf throws on null or non-numeric text; the catch leaves the remaining
			// coordinates unset and the jump still goes ahead.
			try{
				hotel.setBdjd(Double.valueOf(bdjd));
				hotel.setBdwd(Double.valueOf(bdwd));
			}catch (Exception e){}
			hotel.setJddz(hotel_address.getText().toString());
			HotelCache cache = HotelCache.getInstance();
			cache.setChooseHotelCache(hotel);
			// The cached check-in day is always set to today; the order's own date reaches the
			// room list only through the "date" extra.
			cache.setCheckInDay(VeDate.getStringDateShort());
			setjumpTravelInfo();
			Intent intent = new Intent(getActivity(), HotelRoomListActivity.class);
			intent.putExtra("MODLE", 2);
			intent.putExtra("date", showDate);
			startActivity(intent);
			break;
		case R.id.hotel_order_detail_hotelinfo_fragment_call:		//联系酒店
			// An empty or null phone shows a toast instead of dialling.
			if (TextUtils.isEmpty(hotelPhone)) {
				ToastUtils.Toast_default("当前酒店号码为空");
			} else {
				AppInfoUtils.call(hotelPhone,getActivity());
			}
			break;
		case R.id.hotel_order_detail_hotelinfo_fragment_navigation:
			HotelMapLogic.jumpMap(travelInfo,getActivity(), bdjd,bdwd, hotel_name.getText().toString(),poi);
			break;
		case R.id.hotel_order_detail_hotelinfo_fragment_car:
			//首先设置经纬度
			if(dateIsCanUseCar){
				// Coordinates are converted with BD09ToGCJ02 only when both are present, and only
				// a two-element result is used, as longitude then latitude.
				if(StringUtils.isNotBlank(poi.getBdjd())&&StringUtils.isNotBlank(poi.getBdwd())){
					Double[] doubles = Coordtransform.BD09ToGCJ02(Double.parseDouble(poi.getBdjd()),Double.parseDouble(poi.getBdwd()));
					if(doubles!=null&&doubles.length==2){
						poi.setLon(String.valueOf(doubles[0]));
						poi.setLat(String.valueOf(doubles[1]));
					}
				}
				Intent specialIntent = new Intent(getActivity(), RentCarSpecialCarSearchActivity.class);
				specialIntent.putExtra("HotelPoi", poi);
				specialIntent.putExtra("travelInfo",travelInfo);
				specialIntent.putExtra("model", 2);
				specialIntent.putExtra("ycsj",ycsj);
				specialIntent.putExtra("TYPE", 4);	// 标识此次是跳转酒店的
				startActivity(specialIntent);
			}else{
				ToastUtils.Toast_default("您预约的用车时间过早，请在入住前30天内预约");
			}
			break;
		case R.id.hotel_order_detail_hotelinfo_fragment_send:
			break;
		case R.id.hotel_order_detail_hotelinfo_fragment_scenic:		//周边景点
			Distance distance = new Distance();
			distance.setJd(bdjd);
			distance.setWd(bdwd);
			// Under B2G the travel info is shared through TicketDataCache for the sights screen;
			// onDestroy clears it again.
			if ("B2G".equals(apptraveltype)) {
				TicketDataCache.getInstance().setCommonTravelInfo(travelInfo);
			}
			startActivity(new Intent(getActivity(), TicketNearSceneryActivity.class)
					.putExtra("Title", "周边景点")
					.putExtra("type", 0)
					.putExtra("CityCode", poi.getCsbh()));
			break;
		}
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
		MethodInfo.onClickEventEnd();
	}
	/**
	 * Under B2G, a cllx of "1" sets search type 1 and, when the stored Clsx is non-empty, caches a
	 * CommonTravelInfo carrying it; any other cllx sets search type 2.
	 */
	private void setjumpTravelInfo(){
		if ("B2G".equals(apptraveltype)) {
			if ("1".equals(cllx)) {	// 商旅
				String sqjh = travelInfo.getClsx();
				CacheB2GData.setSearchType(1);
				// This local shadows the field; sqjh was read from the field one line earlier.
				CommonTravelInfo travelInfo = new CommonTravelInfo();
				if (!TextUtils.isEmpty(sqjh)) {
					travelInfo.setTravelitems(sqjh);
					CacheB2GData.setCurrenttravelinfo(travelInfo);
				}
			}else{	// 因私
				CacheB2GData.setSearchType(2);
			}
		}
		// The shared contact list is replaced by a one-item list holding getVipContact(0).
		Contact commonContact1 = CacheData.getVipContact(0);
		ArrayList<Contact> commonContacts = new ArrayList<Contact>();
		commonContacts.add(commonContact1);
		CacheData.Contacts = commonContacts;
	}
	@Override
	public void onDestroy() {
		// Clears the travel info the scenic click stored, so it does not outlive this fragment.
		if ("B2G".equals(apptraveltype)) {
			TicketDataCache.getInstance().setCommonTravelInfo(null);
		}
		super.onDestroy();
	}
}
