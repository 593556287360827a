/*
 * Routes taps on labelled actions in flight order detail screens to other features: flight status,
 * destination hotels, nearby sights, pickup and drop-off cars, online check-in, change and refund
 * rules, and rebooking. Three entry points serve three order screens (normal, refund and change
 * orders). Each matches the label text against fixed strings, reads flight and order data from the
 * response objects, and either starts an Activity with Intent extras or shows a dialog. Some state
 * goes through shared singletons (HotelCache, TicketDataCache) and SharedPreferences rather than
 * extras, so those must be set before the target Activity starts. The check-in path either jumps
 * straight to gotoZj or first asks the user to pick one passenger.
 */
package cn.fenritor.android.flight.logic;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import cn.fenritor.android.cache.dbcache.CacheFlightCityCompose;
import cn.fenritor.android.cache.flightcache.CacheFlightCommonData;
import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.cache.ticketcache.TicketDataCache;
import cn.fenritor.android.checkin.activity.FlightCheckInSearchActivity;
import cn.fenritor.android.checkin.request.b2grequest.FlightGetFlightFromAirwaysRequest;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.entity.commonentity.FlightCity;
import cn.fenritor.android.commonly.logic.OrderLogic;
import cn.fenritor.android.commonly.utils.SetViewUtils;
import cn.fenritor.android.commonly.utils.SharedPreferencesUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.flight.activity.FlightTicketSearchActivity;
import cn.fenritor.android.flight.adapter.FlightOrderDetailDialogChoosePassengerAdapter;
import cn.fenritor.android.flight.entity.b2gentity.FlightChangeOrderPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightGetRefundHbInfoResponse;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailHbInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightOrderDetailPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightRefundNewAndOldHbInfo;
import cn.fenritor.android.flight.entity.commonentity.FlightDialogNoticeInfo;
import cn.fenritor.android.flight.response.FlightGetChangeOrderByNumRes;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetOrderInfoByNoResponse;
import cn.fenritor.android.flight.response.b2gresponse.FlightGetRefundInfoByNoResponse;
import cn.fenritor.android.flightdynamic.activity.FlightDynamicDetailInfoActivity;
import cn.fenritor.android.flightdynamic.entity.FlightData;
import cn.fenritor.android.hotel.activity.HotelSearchAcitivity;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.CustomDialog;
import cn.fenritor.android.rentcar.activity.RentCarSpecialCarSearchActivity;
import cn.fenritor.android.rentcar.entity.DynamicQuickBen;
import cn.fenritor.android.rentcar.entity.RentCarTravelInfo;
import cn.fenritor.android.ticket.activity.TicketNearSceneryActivity;
import cn.fenritor.vip.ui.shgm.R;

import com.welvilio.agent.android.engine.external.MethodInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class FlightOrderCommonLogic {

	/**
	 * Shared instance, created lazily on the first getInstance call and reused after that; the
	 * class keeps no other state, so every call works only from its arguments and the caches.
	 */
	private static FlightOrderCommonLogic orderCommonLogic;
	public static FlightOrderCommonLogic getInstance(){
		if(orderCommonLogic == null){
			orderCommonLogic = new FlightOrderCommonLogic();
		}
		return orderCommonLogic;
	}
	
	
	//从订单详情页面点击跳转到其他功能页面
	public void jumpOrderdetailToOtherGn(String str,Context context,FlightGetOrderInfoByNoResponse res,FlightOrderDetailHbInfo hbinfo){
		// Nothing happens for a null or empty label; a label that matches no branch is ignored
		// silently.
		if(!TextUtils.isEmpty(str)){
			RentCarTravelInfo  travelInfo = null;
			// Travel info is built only for the B2G travel type and stays null otherwise. Any
			// exception while reading jbxx or clxx is swallowed, so the object can be partly
			// filled, for example with cllx set but clsx and spdh unset when clxx is null.
			if("B2G".equals(VeApplication.getAppTravelType())){
				travelInfo =new RentCarTravelInfo();
				try {
					travelInfo.setCllx(res.getJbxx().getCllx());
					travelInfo.setClsx(res.getClxx().getCcsx());
					travelInfo.setSpdh(res.getClxx().getQysph());
				} catch (Exception e) {
				}
			}
			// Airport codes are resolved through the city cache; either result is null when the
			// code is not cached, and each branch checks for that before use.
			FlightCity departcity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getCfjc());
			FlightCity arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
			if("航班动态".equals(str)){
				FlightData flightData = new FlightData();
				// Only the text before the first space of the departure time is used as the flight
				// date, so "A B" gives "A". split never returns an empty array here, so index 0
				// always exists.
				String[] dqsj = hbinfo.getCfsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					flightData.setQfrq(dqsj[0]);
				}
				flightData.setHbh(hbinfo.getHbh());
				goToHbdt(context, flightData);
			}else if("目的地酒店".equals(str)){
				// The hotel cache is cleared first so that values left from an earlier hotel
				// search do not carry into this one; the check-in day is then set on the cleared
				// cache.
				HotelCache.getInstance().cleanAllData();
				if(arrivecity != null){
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", arrivecity.getCityName());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", arrivecity.getCityCode());
				}
				String[] dqsj = hbinfo.getDdsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					// getTwoDay compares the arrival date with today and returns a number as text;
					// parseInt throws NumberFormatException if that text is not an integer, and
					// nothing here catches it.
					int twoday = Integer.parseInt(VeDate.getTwoDay(dqsj[0], VeDate.getStringDateShort()));
					// A result of zero or more sets the check-in day to today's date; a negative
					// result uses the arrival date instead.
					if(twoday >= 0){
						HotelCache.getInstance().setCheckInDay(VeDate.getStringDateShort());
					}else{
						HotelCache.getInstance().setCheckInDay(dqsj[0]);
					}
				}
				Intent intent = new Intent(context,HotelSearchAcitivity.class);
				CityContent cityContent = new CityContent();
				// The city is passed on only when the arrival airport is in the city cache.
				if(arrivecity != null){
					cityContent.setCityId(arrivecity.getCityCode());
					cityContent.setCityName(arrivecity.getCityName());
					intent.putExtra("choosecitycontent", cityContent);
				}
				if(travelInfo!=null){
					intent.putExtra("travelInfo", travelInfo);
				}
				// The hotel search reads the check-in day from HotelCache and the city history
				// from SharedPreferences, so both must be written before this start.
				context.startActivity(intent);	
			}else if("目的地景点".equals(str)){
				Intent intent = new Intent(context,TicketNearSceneryActivity.class);
				intent.putExtra("type", 0);
				// The arrival city is looked up again here; the result is the same as arrivecity
				// above.
				FlightCity arrivecity1 = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
				String cityName = null;
				if(arrivecity1 != null){
					intent.putExtra("CityCode", arrivecity1.getCityCode());
					cityName = arrivecity1.getCityName();
				}
				// The title extra is set only when a city name was found, so an uncached airport
				// opens the sights page with no CityCode and no Title.
				if(!TextUtils.isEmpty(cityName)){
					intent.putExtra("Title", cityName+"景点");
				}
				// Unlike travelInfo, this object is built for every travel type and goes through
				// TicketDataCache, not the Intent. A null jbxx throws here, because this branch
				// has no try block.
				RentCarTravelInfo travelInfo2 = new RentCarTravelInfo();
				travelInfo2.setCllx(res.getJbxx().getCllx());
				// Approval number and travel attributes are copied only when clxx exists and cllx
				// is exactly "1"; otherwise only cllx is set.
				if(res.getClxx()!=null&&"1".equals(res.getJbxx().getCllx())){
					travelInfo2.setSpdh(res.getClxx().getQysph());
					travelInfo2.setClsx(res.getClxx().getCcsx());
				}
				TicketDataCache.getInstance().setCommonTravelInfo(travelInfo2);
				context.startActivity(intent);
			}else if("接机".equals(str)|| "接机服务".equals(str)){
				// Both the short and the "服务" label forms lead to the same screen; 2 selects
				// pickup at arrival and 3 selects drop-off for departure inside goToJieSongji.
				goToJieSongji(context, 2, hbinfo,travelInfo);
			}else if("送机".equals(str)|| "送机服务".equals(str)){
				goToJieSongji(context, 3, hbinfo,travelInfo);
			}else if("在线值机".equals(str)){
				// Each order passenger becomes a Contact; a null passenger list leaves the list
				// empty.
				ArrayList<Contact> contactsList = new ArrayList<Contact>();
				List<FlightOrderDetailPassengerInfo> cjrjhs = res.getCjrjh();
				if(cjrjhs != null){
					for (int i = 0; i < cjrjhs.size(); i++) {
						contactsList.add(cjrjhs.get(i).changeToContact());
					}
				}
				// Exactly one passenger skips the picker. With zero passengers the picker still
				// opens on an empty list, and confirming only closes it.
				if (contactsList.size() == 1) {
					//(如果长度为1直接跳转)
					gotoZj(contactsList.get(0), context, hbinfo.getHbh(),hbinfo.getCfjc());
				} else {
					//弹出乘机人拦截
					// 初始化弹出框
					final CustomDialog mpopWind = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(
							R.layout.flight_search_cabinchoose_dialog, null);
					TextView  cancelButton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView  verifybatton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					final TextView  titledialog = (TextView) view.findViewById(R.id.dialog_titlename);
					ListView flightList = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
					// The list is captured in a final local so the listeners below can read it and
					// change its check flags.
					final ArrayList<Contact> contacts = contactsList;

					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(
							context, contacts);
					flightList.setAdapter(passengeradapter);
					flightList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									MethodInfo.onItemClickEnter(view, position, FlightOrderCommonLogic.class);
									// Enforces single selection: every check flag is cleared, then
									// only the tapped row is set, and the adapter redraws. Tapping
									// row 2 of 3 leaves rows 0 and 1 unchecked.
									if(contacts!=null&&contacts.size()>0){
	                                	for(int i = 0; i< contacts.size();i++){
	                                		Contact contact = contacts.get(i);
	                                		if(contact.isCheck()){
	                                			contact.setCheck(false);
	                                		}
	                                	}
	                                	contacts.get(position).setCheck(true);
	                                	passengeradapter.notifyDataSetChanged();
	                                }
									SensorsDataAutoTrackHelper.trackListView(parent, view, position);
									MethodInfo.onItemClickEnd();
								}
							});
					SetViewUtils.setView(titledialog, "请选择要值机的乘机人");
					cancelButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderCommonLogic.class);
							mpopWind.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					verifybatton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderCommonLogic.class);
							// Confirm uses the first checked contact; if none is checked,
							// checkChooseCheckInPassengerData shows a toast and returns null, and
							// no check-in screen opens.
							if(contacts==null||contacts.isEmpty()){
							}else{
								Contact contact = checkChooseCheckInPassengerData(contacts);
								if(contact!=null){
									gotoZj(contact, context, hbinfo.getHbh(),hbinfo.getCfjc());
								}
							}
							// The dialog closes after every confirm, including when nothing was
							// chosen.
							mpopWind.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					mpopWind.setContentView(view);
					mpopWind.setType(1);
					mpopWind.showDialogBottom();
				} 
			}else if("退改签说明".equals(str)){
				// Only the rule list is passed; the other four parameters are left null.
				FlightCommonLogic.createFlightTgqPopwindow(hbinfo.getTgqxljh(), null, null, null, null, context);
			}else if("再次预定".equals(str)){
				// Rebooking pre-fills the search with the same origin and destination, converted
				// by changeTo; each city is skipped when it is missing from the cache.
				Intent intent = new Intent(context,FlightTicketSearchActivity.class);
				// Each city is passed on only when it is in the cache.
				if(departcity != null){
					intent.putExtra("choosestartcitycontent", departcity.changeTo());
				}
				if(arrivecity != null){
					intent.putExtra("choosearrivecitycontent", arrivecity.changeTo());
				}
				if(travelInfo!=null){
					intent.putExtra("travelInfo", travelInfo);
				}
				context.startActivity(intent);
			}
		}
	}
	//从退改签订单详情页面点击跳转到其他功能页面
	public void jumpOrderdetailToOtherGnrefund(String str,Context context,FlightGetRefundInfoByNoResponse res,FlightGetRefundHbInfoResponse hbinfo){
		// Same flow as the normal order handler, for refund orders, but it has no pickup, drop-off
		// or check-in branches, so those labels do nothing here.
		if(!TextUtils.isEmpty(str)){
			RentCarTravelInfo travelInfo = null;
			// Same B2G rule as above: built only for B2G, with read errors swallowed, so fields
			// may be left unset.
			if("B2G".equals(VeApplication.getAppTravelType())){
				travelInfo =new RentCarTravelInfo();
				try {
					travelInfo.setCllx(res.getJbxx().getCllx());
					travelInfo.setClsx(res.getClxx().getCcsx());
					travelInfo.setSpdh(res.getClxx().getQysph());
				} catch (Exception e) {
				}
			}
			FlightCity departcity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getCfjc());
			FlightCity arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
			// The departure date is again the text before the first space of cfsj, passed with the
			// flight number to the status screen.
			if("航班动态".equals(str)){
				FlightData flightData = new FlightData();
				String[] dqsj = hbinfo.getCfsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					flightData.setQfrq(dqsj[0]);
				}
				flightData.setHbh(hbinfo.getHbh());
				goToHbdt(context, flightData);
			}else if("目的地酒店".equals(str)){
				HotelCache.getInstance().cleanAllData();
				if(arrivecity != null){
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", arrivecity.getCityName());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", arrivecity.getCityCode());
				}
				String[] dqsj = hbinfo.getDdsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					// Same check-in rule: a result of zero or more means today's date; a negative
					// result means the arrival date. Non-numeric text makes parseInt throw.
					int twoday = Integer.parseInt(VeDate.getTwoDay(dqsj[0], VeDate.getStringDateShort()));
					if(twoday >= 0){
						HotelCache.getInstance().setCheckInDay(VeDate.getStringDateShort());
					}else{
						HotelCache.getInstance().setCheckInDay(dqsj[0]);
					}
				}
				Intent intent = new Intent(context,HotelSearchAcitivity.class);
				CityContent cityContent = new CityContent();
				if(arrivecity != null){
					cityContent.setCityId(arrivecity.getCityCode());
					cityContent.setCityName(arrivecity.getCityName());
					intent.putExtra("choosecitycontent", cityContent);
				}
				if(travelInfo!=null){
					intent.putExtra("travelInfo", travelInfo);
				}
				context.startActivity(intent);	
			}else if("目的地景点".equals(str)){
				Intent intent = new Intent(context,TicketNearSceneryActivity.class);
				intent.putExtra("type", 0);
				FlightCity arrivecity1 = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
				String cityName = null;
				if(arrivecity1 != null){
					intent.putExtra("CityCode", arrivecity1.getCityCode());
					cityName = arrivecity1.getCityName();
				}
				if(!TextUtils.isEmpty(cityName)){
					intent.putExtra("Title", cityName+"景点");
				}
				RentCarTravelInfo travelInfo2 = new RentCarTravelInfo();
				// Built for every travel type; approval data is added only when clxx exists and
				// cllx is "1". The result is read by the sights screen from TicketDataCache.
				travelInfo2.setCllx(res.getJbxx().getCllx());
				if(res.getClxx()!=null&&"1".equals(res.getJbxx().getCllx())){
					travelInfo2.setSpdh(res.getClxx().getQysph());
					travelInfo2.setClsx(res.getClxx().getCcsx());
				}
				TicketDataCache.getInstance().setCommonTravelInfo(travelInfo2);
				context.startActivity(intent);
			}else if("退改签说明".equals(str)){
				// The refund response supplies its own rule list; the four middle arguments stay
				// null.
				FlightCommonLogic.createFlightTgqPopwindow(hbinfo.getTgqxljh(), null, null, null, null, context);
			}else if("再次预定".equals(str)){
				Intent intent = new Intent(context,FlightTicketSearchActivity.class);
				if(departcity != null){
					intent.putExtra("choosestartcitycontent", departcity.changeTo());
				}
				if(arrivecity != null){
					intent.putExtra("choosearrivecitycontent", arrivecity.changeTo());
				}
				if(travelInfo!=null){
					intent.putExtra("travelInfo", travelInfo);
				}
				context.startActivity(intent);
			}
		}
	}
	//跳转到值机页面
	public void gotoZj(Contact contact,Context context,String hbhstr,String cfjc){
		// Builds the airline check-in query from one passenger and one flight, then opens the
		// check-in search screen with the request and the contact as extras.
		FlightGetFlightFromAirwaysRequest flightGetFlightFromAirwaysRequest = new FlightGetFlightFromAirwaysRequest();
		String hbh = hbhstr;
		// Asterisks are removed, then the first two characters are kept as the airline code:
		// "*AB123" becomes "AB123" and then "AB".
		hbh = hbh.replace("*", "");
		if(!TextUtils.isEmpty(hbhstr)){
			hbh = hbh.substring(0, 2);
		}
		flightGetFlightFromAirwaysRequest.setHkgs(hbh);
		flightGetFlightFromAirwaysRequest.setCkmc(contact.getName());
		ArrayList<ZJDX> zjjhs = contact.getZjjh();
		// Only the first identity document of the contact is used; if the list is null or empty,
		// no document type or number is set.
		if(zjjhs != null&&!zjjhs.isEmpty()){
			ZJDX zjdx = zjjhs.get(0);
			String zjlx = zjdx.getZjlx();
			// Only three entries of OrderLogic.cardCode are mapped, to "NI", "PP" and "ID". Any
			// other document type leaves both zjlx and zjhm unset on the request.
			if (OrderLogic.cardCode[0].equals(zjlx)) {
				flightGetFlightFromAirwaysRequest.setZjlx("NI");
				flightGetFlightFromAirwaysRequest.setZjhm(zjdx.getZjhm());
			} else if (OrderLogic.cardCode[1].equals(zjlx)) {
				flightGetFlightFromAirwaysRequest.setZjlx("PP");
				flightGetFlightFromAirwaysRequest.setZjhm(zjdx.getZjhm());
			}else if (OrderLogic.cardCode[7].equals(zjlx)) {
				flightGetFlightFromAirwaysRequest.setZjlx("ID");
				flightGetFlightFromAirwaysRequest.setZjhm(zjdx.getZjhm());
			}
		}
		flightGetFlightFromAirwaysRequest.setLxsj(contact.getPhone());
		// The departure airport code from the order becomes the departure city of the query.
		flightGetFlightFromAirwaysRequest.setCfcs(cfjc);
		Intent intent =new Intent(context,FlightCheckInSearchActivity.class);
		// Flag "0" is passed as a string, not an int, so the receiving screen must read it as a
		// string.
		intent.putExtra("flag", "0");
		intent.putExtra("airwaysRequest", flightGetFlightFromAirwaysRequest);
		intent.putExtra("contact", contact);
		context.startActivity(intent);
	}
	
	//跳转到接送机，@param jumpTo 跳转类型，2为接机，3为送机
	public void goToJieSongji(Context context,int jumpTo,FlightOrderDetailHbInfo hbinfo,RentCarTravelInfo travelInfo) {
		// Prefills a car search with the flight's airports and number, then sets the date and the
		// time the car is used from either the arrival or the departure time.
		DynamicQuickBen mDynamicQuickBen =new DynamicQuickBen();
		mDynamicQuickBen.setCfjc(hbinfo.getCfjc());
		mDynamicQuickBen.setDdjc(hbinfo.getDdjc());
		mDynamicQuickBen.setHbh(hbinfo.getHbh());
		Intent intent = new Intent(context,RentCarSpecialCarSearchActivity.class);
		intent.putExtra("JUMP_TO", jumpTo);
		// travelInfo is put as an extra even when null, which happens for non-B2G travel types.
		intent.putExtra("travelInfo", travelInfo);
		if(jumpTo == 2){
			// Pickup uses the arrival time; its part before the first space becomes the date qfrq.
			String dateString =hbinfo.getDdsj();		//到达时间
			String[] ddsj =dateString.split(" ");
			if(ddsj!=null&&ddsj.length>0){
				mDynamicQuickBen.setQfrq(ddsj[0]);
			}
			// The car time ycsj is set to the arrival time only when getTwoMin, comparing it with
			// the current minute, gives a positive number; otherwise ycsj stays unset.
			int twoMin = Integer.parseInt(VeDate.getTwoMin(dateString, VeDate.getStringDateMinute()));
			if(twoMin > 0){
				mDynamicQuickBen.setYcsj(dateString);
			}
		}else if(jumpTo == 3){
			// Drop-off uses the departure time instead; its date part becomes qfrq in the same
			// way.
			String dateString =hbinfo.getCfsj();		//出发时间
			String[] ddsj =dateString.split(" ");
			if(ddsj!=null&&ddsj.length>0){
				mDynamicQuickBen.setQfrq(ddsj[0]);
			}
			int twoMin = Integer.parseInt(VeDate.getTwoMin(dateString, VeDate.getStringDateMinute()));
			if(twoMin > 0){
				// For drop-off the car time is derived from the departure time through getPreTime
				// with -150, not the departure time itself, when the comparison is positive.
				String preTime = VeDate.getPreTime(dateString, -150);
				twoMin = Integer.parseInt(VeDate.getTwoMin(dateString, VeDate.getStringDateMinute()));
				if(twoMin > 0){
					mDynamicQuickBen.setYcsj(preTime);
				}else{
					mDynamicQuickBen.setYcsj(dateString);
				}
			}
		}
		// TYPE is always 2 here; the pickup or drop-off choice travels only in JUMP_TO.
		intent.putExtra("TYPE",2);
		intent.putExtra("DynamicQuickBen", mDynamicQuickBen);
		context.startActivity(intent);
	}
	
	//跳转到航班动态
	public void goToHbdt(Context context,FlightData flightData){
		// Opens flight status with type 0; flightData carries only the date and the flight number
		// set by the caller.
		Intent intent = new Intent(context, FlightDynamicDetailInfoActivity.class);
		intent.putExtra("type", 0);
		intent.putExtra("flightData", flightData);
		context.startActivity(intent);
	}
	/***
	 * 校验是否选择了需要值机的乘机人
	 */
	private Contact checkChooseCheckInPassengerData(List<Contact> contacts) {
		// Returns the first contact whose check flag is set; with single selection in the picker
		// this is the tapped row.
		if(contacts!=null&&contacts.size()>0){
			for(int i = 0;i<contacts.size();i++){
				Contact contact = contacts.get(i);
				if(contact.isCheck()){
					return contact;
				}
			}
		}
		// Reached for a null or empty list, or when no row is checked: the user is asked to choose
		// and null is returned.
		ToastUtils.Toast_default("请选择需要值机的乘机人");
		return null;
	}
	//从退票改签页面点击跳转到其他功能页面
	public void jumpOrderEndorsedetailToOtherGn(String str,Context context,FlightGetChangeOrderByNumRes res,FlightRefundNewAndOldHbInfo hbinfo){
		// Change-order variant. The travel info and both city lookups run before the label check,
		// so hbinfo must be non-null even when the label is empty.
		RentCarTravelInfo travelInfo = null;
		if("B2G".equals(VeApplication.getAppTravelType())){
			travelInfo =new RentCarTravelInfo();
			try {
				travelInfo.setCllx(res.getJbxx().getCllx());
				travelInfo.setClsx(res.getClxx().getCcsx());
				travelInfo.setSpdh(res.getClxx().getQysph());
			} catch (Exception e) {
			}
		}
		// Null results mean the airport is not in the city cache; each use below checks for that.
		FlightCity departcity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getCfjc());
		FlightCity arrivecity = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
		if(!TextUtils.isEmpty(str)){
			if("航班动态".equals(str)){
				FlightData flightData = new FlightData();
				// The date part of the departure time is passed with the flight number to the
				// status screen.
				String[] dqsj = hbinfo.getCfsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					flightData.setQfrq(dqsj[0]);
				}
				flightData.setHbh(hbinfo.getHbh());
				goToHbdt(context, flightData);
			}else if("目的地酒店".equals(str)){
				HotelCache.getInstance().cleanAllData();
				// The arrival city is used only when it is in the city cache.
				FlightCity city = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
				if(city != null){
					// Unlike the other two handlers, this one also writes the city code into the
					// cached hotel list request; that must follow cleanAllData, which would
					// otherwise wipe it.
					HotelCache.getInstance().getHotelListRequest().setSzcs(city.getCityCode());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_NAME", city.getCityName());
					SharedPreferencesUtils.put("HOTEL_CITY_HISTORY_CODE", city.getCityCode());
				}
				String[] dqsj = hbinfo.getDdsj().split(" ");
				if(dqsj != null && dqsj.length > 0){
					// Same check-in rule as the other handlers; parseInt throws on non-numeric
					// text.
					int twoday = Integer.parseInt(VeDate.getTwoDay(dqsj[0], VeDate.getStringDateShort()));
					if(twoday >= 0){
						HotelCache.getInstance().setCheckInDay(VeDate.getStringDateShort());
					}else{
						HotelCache.getInstance().setCheckInDay(dqsj[0]);
					}
				}
				Intent intent = new Intent(context,HotelSearchAcitivity.class);
				CityContent cityContent =new CityContent();
				if(city != null){
					cityContent.setCityId(city.getCityCode());
					cityContent.setCityName(city.getCityName());
					intent.putExtra("choosecitycontent", cityContent);
				}
				// travelInfo is put as an extra even when null, unlike the other handlers, which
				// skip a null value.
				intent.putExtra("travelInfo", travelInfo);
				context.startActivity(intent);	
			}else if("目的地景点".equals(str)){
				Intent intent = new Intent(context,TicketNearSceneryActivity.class);
				intent.putExtra("type", 0);
				FlightCity arrivecity1 = CacheFlightCityCompose.getInstance().getFlightCity(hbinfo.getDdjc());
				String cityName = null;
				if(arrivecity1 != null){
					intent.putExtra("CityCode", arrivecity1.getCityCode());
					cityName = arrivecity1.getCityName();
				}
				if(!TextUtils.isEmpty(cityName)){
					intent.putExtra("Title", cityName+"景点");
				}
				RentCarTravelInfo travelInfo2 = new RentCarTravelInfo();
				// Built for every travel type; approval data is added only when clxx exists and
				// cllx is "1". The sights screen reads it from TicketDataCache.
				travelInfo2.setCllx(res.getJbxx().getCllx());
				if(res.getClxx()!=null&&"1".equals(res.getJbxx().getCllx())){
					travelInfo2.setSpdh(res.getClxx().getQysph());
					travelInfo2.setClsx(res.getClxx().getCcsx());
				}
				TicketDataCache.getInstance().setCommonTravelInfo(travelInfo2);
				context.startActivity(intent);
			}else if("接机".equals(str)){
				goToJieSongjiendorse(context, 2, hbinfo,travelInfo);
			}else if("送机".equals(str)){
				goToJieSongjiendorse(context, 3, hbinfo,travelInfo);
			}else if("在线值机".equals(str)){
				ArrayList<Contact> contactsList = new ArrayList<Contact>();
				// Change-order passengers are converted to Contacts; the flow after this matches
				// the normal order handler.
				List<FlightChangeOrderPassengerInfo> cjrjhs = res.getCjrjh();
				if(cjrjhs != null){
					for (int i = 0; i < cjrjhs.size(); i++) {
						contactsList.add(cjrjhs.get(i).changeToContact());
					}
				}
				// One passenger skips the picker; zero passengers still open an empty picker.
				if (contactsList.size() == 1) {
					//(如果长度为1直接跳转)
					gotoZj(contactsList.get(0), context, hbinfo.getHbh(),hbinfo.getCfjc());
				} else {
					//弹出乘机人拦截
					// 初始化弹出框
					final CustomDialog mpopWind = new CustomDialog(context);
					View view = LayoutInflater.from(context).inflate(
							R.layout.flight_search_cabinchoose_dialog, null);
					TextView  cancelButton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_canclebutton);
					TextView  verifybatton = (TextView) view.findViewById(R.id.flightsearch_cabinlist_verifybutton);
					TextView  titledialog = (TextView) view.findViewById(R.id.dialog_titlename);
					ListView flightList = (ListView) view.findViewById(R.id.flightsearch_cabinlist_lv);
					final ArrayList<Contact> contacts = contactsList;
					final FlightOrderDetailDialogChoosePassengerAdapter passengeradapter = new FlightOrderDetailDialogChoosePassengerAdapter(
							context, contacts);
					flightList.setAdapter(passengeradapter);
					flightList
							.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								@Override
								@SensorsDataInstrumented
								public void onItemClick(AdapterView<?> parent,
										View view, int position, long id) {
									MethodInfo.onItemClickEnter(view, position, FlightOrderCommonLogic.class);
									// Single selection, as above: clear every flag, then set only
									// the tapped row and redraw.
									if(contacts!=null&&contacts.size()>0){
	                                	for(int i = 0; i< contacts.size();i++){
	                                		Contact contact = contacts.get(i);
	                                		if(contact.isCheck()){
	                                			contact.setCheck(false);
	                                		}
	                                	}
	                                	contacts.get(position).setCheck(true);
	                                	passengeradapter.notifyDataSetChanged();
	                                }
									SensorsDataAutoTrackHelper.trackListView(parent, view, position);
									MethodInfo.onItemClickEnd();
								}
							});
					SetViewUtils.setView(titledialog, "请选择要值机的乘机人");
					cancelButton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderCommonLogic.class);
							mpopWind.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					verifybatton.setOnClickListener(new View.OnClickListener() {
						
						@Override
						@SensorsDataInstrumented
						public void onClick(View v) {
							MethodInfo.onClickEventEnter(v, FlightOrderCommonLogic.class);
							// An empty list only closes the dialog; otherwise a null result from
							// the check means no row was chosen and a toast is shown.
							if(contacts==null||contacts.isEmpty()){
							}else{
								Contact contact = checkChooseCheckInPassengerData(contacts);
								if(contact!=null){
									gotoZj(contact, context, hbinfo.getHbh(),hbinfo.getCfjc());
								}
							}
							mpopWind.dismiss();
							SensorsDataAutoTrackHelper.trackViewOnClick(v);
							MethodInfo.onClickEventEnd();
						}
					});
					mpopWind.setContentView(view);
					mpopWind.setType(1);
					mpopWind.showDialogBottom();
				} 
			}else if("退改签说明".equals(str)){
				// The branch depends on a global flag in CacheFlightCommonData, not on this
				// order's data, so the flag must already hold the right value for this flight.
				if(CacheFlightCommonData.flightisinternational){
					List<FlightDialogNoticeInfo> list = new ArrayList<FlightDialogNoticeInfo>();
					FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
					flightDialogNoticeInfo.setTitle("退改签说明:");
					// International rules come from the free-text field tgqsm; if it is empty, a
					// fixed fallback notice is shown instead.
					if(TextUtils.isEmpty(hbinfo.getTgqsm())){
						flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
					}else{
						flightDialogNoticeInfo.setContent(hbinfo.getTgqsm());
					}
					list.add(flightDialogNoticeInfo);
					FlightCommonLogic.createNoticeInfoDialog(context, "提示", list);
				}else{
					// Domestic rules use the structured list when it has entries; a null or empty
					// list falls back to the same fixed notice.
					if(hbinfo.getTgqxljh() != null && !hbinfo.getTgqxljh().isEmpty()){
						FlightCommonLogic.createFlightTgqPopwindow(hbinfo.getTgqxljh(), null, null, null, null, context);
					}else{
						List<FlightDialogNoticeInfo> list = new ArrayList<FlightDialogNoticeInfo>();
						FlightDialogNoticeInfo flightDialogNoticeInfo = new FlightDialogNoticeInfo();
						flightDialogNoticeInfo.setTitle("退改签说明:");
						flightDialogNoticeInfo.setContent("以航司客规为准，详情请联系客服或航空公司");
						list.add(flightDialogNoticeInfo);
						FlightCommonLogic.createNoticeInfoDialog(context, "提示", list);
					}
				}
			}else if("再次预定".equals(str)){
				// Rebooking passes the cached origin and destination when found, and travelInfo
				// only when it is non-null.
				Intent intent = new Intent(context,FlightTicketSearchActivity.class);
				if(departcity != null){
					intent.putExtra("choosestartcitycontent", departcity.changeTo());
				}
				if(arrivecity != null){
					intent.putExtra("choosearrivecitycontent", arrivecity.changeTo());
				}
				if(travelInfo!=null){
					intent.putExtra("travelInfo", travelInfo);
				}
				context.startActivity(intent);
			}
		}
	}
	//跳转到接送机，@param jumpTo 跳转类型，2为接机，3为送机
	private void goToJieSongjiendorse(Context context,int jumpTo,FlightRefundNewAndOldHbInfo hbinfo,RentCarTravelInfo travelInfo) {
		// Unlike goToJieSongji, this version sets only the date (qfrq) from arrival or departure
		// time, never the car time ycsj, and adds no TYPE extra.
		DynamicQuickBen mDynamicQuickBen =new DynamicQuickBen();
		mDynamicQuickBen.setCfjc(hbinfo.getCfjc());
		mDynamicQuickBen.setDdjc(hbinfo.getDdjc());
		mDynamicQuickBen.setHbh(hbinfo.getHbh());
		if(jumpTo == 2){
			String dateString =hbinfo.getDdsj();
			String[] ddsj =dateString.split(" ");
			if(ddsj!=null&&ddsj.length>0){
				mDynamicQuickBen.setQfrq(ddsj[0]);
			}
		}else if(jumpTo == 3){
			String dateString =hbinfo.getCfsj();
			String[] ddsj =dateString.split(" ");
			if(ddsj!=null&&ddsj.length>0){
				mDynamicQuickBen.setQfrq(ddsj[0]);
			}
		}
		// travelInfo may be null here and is put as an extra anyway.
		Intent intent = new Intent(context,RentCarSpecialCarSearchActivity.class);
		intent.putExtra("JUMP_TO", jumpTo);
		intent.putExtra("DynamicQuickBen", mDynamicQuickBen);
		intent.putExtra("travelInfo", travelInfo);
		context.startActivity(intent);
	}
}
