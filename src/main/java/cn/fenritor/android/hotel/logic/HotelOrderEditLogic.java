/*
 * Turns the booking choices held in the HotelCache singleton into what the hotel order form shows
 * and sends: arrival-time windows, over-standard rate plans, guarantee-check and standard re-check
 * requests, guests split into rooms, room, fee and insurance price lines, and the screen change
 * after ordering. Many methods read the chosen hotel, its chosen rooms and each room's chosen rate
 * plans from that cache, so it must be filled first; bookJumpNextActivity clears it at the end.
 * Network calls serialize a request to XML, send it through RequestForJson inside a
 * ProgressDialog, and answer through HotelInter callbacks or a callback the caller passes in.
 * Order results are judged by each order's ddbh value.
 */
package cn.fenritor.android.hotel.logic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.b2gentity.CommonTravelInfo;
import cn.fenritor.android.commonly.entity.b2gentity.Reason;
import cn.fenritor.android.commonly.entity.b2gentity.TravelListInfo;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.commonly.utils.Arith;
import cn.fenritor.android.commonly.utils.FormatUtils;
import cn.fenritor.android.commonly.utils.PraseUtils;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.commonly.utils.VeDate;
import cn.fenritor.android.hotel.activity.HotelOrderDetailActivity;
import cn.fenritor.android.hotel.activity.HotelOrderEditActivity;
import cn.fenritor.android.hotel.activity.HotelOrderListActivity;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.ArriveTime;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelOrderCreateInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelPsgInfo;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RatePrice;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;
import cn.fenritor.android.hotel.entity.b2gentity.ValideVouchRoomInfo;
import cn.fenritor.android.hotel.inter.HotelInter;
import cn.fenritor.android.hotel.request.AgainStandardHotelRequest;
import cn.fenritor.android.hotel.request.HotelOrderCreateRequest;
import cn.fenritor.android.hotel.request.ValideVouchRequest;
import cn.fenritor.android.hotel.request.b2c.B2CValideVouchRequest;
import cn.fenritor.android.hotel.response.AgainStandardHotelResponse;
import cn.fenritor.android.hotel.response.ValideVouchResponse;
import cn.fenritor.android.index.VeApplication;
import cn.fenritor.android.libary.customview.dialog.ProgressDialog;
import cn.fenritor.android.libary.httputils.RequestForJson;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;
import org.xutils.ex.HttpException;

/**
 * 酒店订单填单逻辑抽取类
 */
public class HotelOrderEditLogic {

	
	/**
	 * 获取可选的到店时间段
	 * 
	 * @return
	 */
	public static ArrayList<ArriveTime> getArriveTimeeScope() {
		// Builds the arrival windows in time order, each with a label, an earliest time (zzsj) and
		// a latest time (zwsj); the chosen one is later passed to the guarantee-check requests.
		// Example: at hour 19 the list holds the before-20 window and the before-24 window, plus
		// the 04:00–06:00 window unless today is the checkout day.
		ArrayList<ArriveTime> arrivetimes = new ArrayList<ArriveTime>();
		int houre = Integer.parseInt(VeDate.getHour());
		// Every window that has not yet ended is offered, so a window that has already
		// passed never shows.
		if (houre < 18) {
			ArriveTime arriveTime = new ArriveTime();
			arriveTime.setSjsm("18点之前");
			arriveTime.setZzsj("16:00");
			arriveTime.setZwsj("18:00");
			arrivetimes.add(arriveTime);
		}
		if (houre < 20) {
			ArriveTime arriveTime = new ArriveTime();
			arriveTime.setSjsm("20点之前");
			arriveTime.setZzsj("18:00");
			arriveTime.setZwsj("20:00");
			arrivetimes.add(arriveTime);
		}
		// getHour never returns 24, so the upper bound makes no difference. The window before
		// midnight is always added.
		if (houre <= 24) {
			ArriveTime arriveTime = new ArriveTime();
			arriveTime.setSjsm("24点之前");
			arriveTime.setZzsj("20:00");
			arriveTime.setZwsj("23:59");
			arrivetimes.add(arriveTime);
		}
		// The early-morning window is offered only when today's date string differs from the
		// cached checkout date; the two are compared as plain strings, so both must use the same
		// format.
		if (!(VeDate.getStringDateShort()).equals(HotelCache.getInstance().getCheckOutDay())) {
			ArriveTime arriveTime = new ArriveTime();
			arriveTime.setSjsm("凌晨6点之前");
			arriveTime.setZzsj("04:00");
			arriveTime.setZwsj("06:00");
			arrivetimes.add(arriveTime);
		}
		return arrivetimes;
	}
	
	
	/**
	 * 获取所有的超标计划
	 * 
	 * @return
	 */
	public static ArrayList<RoomRatePlan> getViolationRatePlan(){
		// Walks every chosen room and every chosen rate plan of the cached hotel and keeps the
		// plans whose booleanIsWeibei() is true, in room then plan order. A missing hotel, room
		// list or plan list yields an empty list rather than null, and null rooms are skipped.
		ArrayList<RoomRatePlan> returnRoomRatePlansc = new ArrayList<RoomRatePlan>();
		HotelCache cache = HotelCache.getInstance();
		Hotel hotel = cache.getChooseHotelCache();
		if (hotel != null) {
			ArrayList<HotelRoom> hotelRooms = hotel.getChooseRms();
			if (hotelRooms != null && !hotelRooms.isEmpty()) {
				for (int j = 0; j < hotelRooms.size(); j++) {
					HotelRoom hotelRoom = hotelRooms.get(j);
					if (hotelRoom != null) {
						ArrayList<RoomRatePlan> returnRoomRatePlans = hotelRoom.getChoosedRp();
						if (returnRoomRatePlans != null && !returnRoomRatePlans.isEmpty()) {
							for (int x = 0; x < returnRoomRatePlans.size(); x++) {
								RoomRatePlan returnRoomRatePlan = returnRoomRatePlans.get(x);
								if(returnRoomRatePlan.booleanIsWeibei()){
									returnRoomRatePlansc.add(returnRoomRatePlan);
								}
							}
						}
					}
				}
			}
		}
		return returnRoomRatePlansc;
	}
	
	
	/**
	 * 封装担保验证的请求
	 * 
	 * @param arriveTime
	 * 
	 * @return
	 */
	public static ValideVouchRequest getValideVouchRequest(ArriveTime arriveTime) {
		// Assumes a hotel is chosen in the cache, since its id and its room list are read without
		// a null check.
		HotelCache cache = HotelCache.getInstance();
		ValideVouchRequest valideVouchRequest = new ValideVouchRequest();
		valideVouchRequest.setJdid(cache.getChooseHotelCache().getJdid());
		valideVouchRequest.setRzrq(cache.getCheckInDay());
		valideVouchRequest.setLdrq(cache.getCheckOutDay());
		// With a null arrival time the two arrival fields stay unset and the request goes out
		// without them.
		if (arriveTime != null) {
			valideVouchRequest.setZzddsj(arriveTime.getZzsj());
			valideVouchRequest.setZwddsj(arriveTime.getZwsj());
		}
		
		// One room entry is added per chosen rate plan, carrying the room id, the plan id and a
		// room count. Example: one room type with two plans holding 2 and 1 choosePassage entries
		// gives two entries with counts "2" and "1".
		List<ValideVouchRoomInfo> rfjlbs = new ArrayList<ValideVouchRoomInfo>();
		ArrayList<HotelRoom> hotelRooms = cache.getChooseHotelCache().getChooseRms();
		if(hotelRooms!=null&&!hotelRooms.isEmpty()){
			for (int j = 0; j < hotelRooms.size(); j++) {
				HotelRoom hotelRoom = hotelRooms.get(j);
				
				ArrayList<RoomRatePlan> returnRoomRatePlans = hotelRoom.getChoosedRp();
				if (returnRoomRatePlans != null && !returnRoomRatePlans.isEmpty()) {
					for (int x = 0; x < returnRoomRatePlans.size(); x++) {
						ValideVouchRoomInfo valideVouchRoomInfo = new ValideVouchRoomInfo();
						valideVouchRoomInfo.setFxid(hotelRoom.getFxid());
						RoomRatePlan returnRoomRatePlan = returnRoomRatePlans.get(x);
						valideVouchRoomInfo.setJgjhid(returnRoomRatePlan.getJhid());
						valideVouchRoomInfo.setFjsl(""+returnRoomRatePlan.getChoosePassage().size());
						rfjlbs.add(valideVouchRoomInfo);
					}
				}
				
			}	
		}
		valideVouchRequest.setFjjh(rfjlbs);
		return valideVouchRequest;
	}

	/**
	 * B2G验证（真实请求）
	 * 
	 * @param isNeedDialog
	 *            是否需要dialog
	 */
	public static void doValideVouchRequest(boolean isNeedDialog,
			final Context context, final ArriveTime arriveTime,
			final HotelInter.HotelVailCallBack callback) {
		// Serializes the request built from the cache to XML and sends it through RequestForJson;
		// isNeedDialog is passed to ProgressDialog to decide whether a dialog shows while waiting.
		new ProgressDialog(context, isNeedDialog).startNetWork(
				new RequestForJson(VeApplication.getAppTravelType()).valideVouch(getValideVouchRequest(arriveTime).toXML()), new ProgressDialog.HpptRequestCallBackImpl() {

					@Override
					public String onSuccess(String t) {
						// A blank body, or a parse that returns null, ends here without calling
						// back, so the caller gets no answer in those cases.
						if (StringUtils.isNotBlank(t)) {
							ValideVouchResponse response = PraseUtils.parseJson(t, ValideVouchResponse.class);
							if(response!=null){
								if (response.isSuccess()) {
									// Only a successful response can report that a guarantee is
									// needed; a failed response passes false together with the
									// response so its content can still be read.
									callback.B2GExecut(response.booleanIsneedDanbao(),response);
								}else{
									callback.B2GExecut(false,response);
								}
							}
						}
						return null;
					}

					@Override
					public void onFailure(HttpException error, String msg,
							ProgressDialog dialog) {
						// A network failure reports false with a null response, which is how the
						// caller tells it apart from a failed reply.
						callback.B2GExecut(false, null);
					}

				});
	}

	/**
	 * 下单
	 * 
	 * @param context
	 * @param request
	 */
	public static void orderCreate(Context context,
			BaseRequest request,ProgressDialog.HpptRequestCallBackImpl implB2G) {
		// Only sends the serialized order; parsing the reply and every later step belong to the
		// supplied callback.
		new ProgressDialog(context,true,true).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).orderCreate(request.toXML()),
				implB2G);
	}

	/**
	 * 封装请求报文
	 */
	public B2CValideVouchRequest getB2CValideVouchRequest(ArriveTime arriveTime) {
		// Unlike the B2G request, only the first chosen room and its first chosen rate plan are
		// sent. With no chosen hotel the request comes back with nothing set by this method.
		B2CValideVouchRequest b2CValideVouchRequest = new B2CValideVouchRequest();
		HotelCache cache = HotelCache.getInstance();
		Hotel hotel = cache.getChooseHotelCache();
		if (hotel != null) {
			b2CValideVouchRequest.setHotelId(hotel.getJdid());
			ArrayList<HotelRoom> hotelRooms = hotel.getChooseRms();
			HotelRoom hotelRoom = hotelRooms.get(0);
			if (hotelRoom != null) {
				b2CValideVouchRequest.setRoomId(hotelRoom.getFxid());
			}
			ArrayList<RoomRatePlan> returnRoomRatePlans = hotelRoom
					.getChoosedRp();
			RoomRatePlan returnRoomRatePlan = returnRoomRatePlans.get(0);
			if (returnRoomRatePlan != null) {
				b2CValideVouchRequest.setRatePlanId(returnRoomRatePlan.getJhid());
			}
			// The room count is the size of that first plan's choosePassage list, sent as a
			// string.
			b2CValideVouchRequest.setRoomNum(returnRoomRatePlan
					.getChoosePassage().size()+"");
			b2CValideVouchRequest.setCheckInDate(HotelCache.getInstance()
					.getCheckInDay());
			b2CValideVouchRequest.setCheckOutDate(HotelCache.getInstance()
					.getCheckOutDay());
			if (arriveTime != null) {
				b2CValideVouchRequest.setEarliestArrTime(arriveTime.getZzsj());
				b2CValideVouchRequest.setLatestArrTime(arriveTime.getZwsj());
			}
		}
		return b2CValideVouchRequest;
	}

	/**
	 * 判断是否所有的订单都成功了
	 * @param orders
	 * @return
	 */
	public static boolean booleanAllHotelIsSuccess(ArrayList<HotelOrderCreateInfo> orders){
		// Returns true only for a non-empty list in which every order's ddbh equals "1"; a null or
		// empty list gives false, and the first other value stops the scan.
		if(orders!=null&&!orders.isEmpty()){
			for (int i = 0; i < orders.size(); i++) {
				HotelOrderCreateInfo createInfo = orders.get(i);
				String ddbh = createInfo.getDdbh();
				if(!"1".equals(ddbh)){
					return false;
				}
			}
			return true;
		}
		return false;
	}
	
	/**
	 * 将所有不成功的返回，并从原列表中删除
	 */
	public static ArrayList<HotelOrderCreateInfo> getAllHotelIsFailOrder(ArrayList<HotelOrderCreateInfo> orders){
		ArrayList<HotelOrderCreateInfo> loseCreateInfos = new ArrayList<HotelOrderCreateInfo>();
		// Walks backwards so that removing an element never shifts an index not yet visited. The
		// returned list is therefore in reverse of the original order, and orders is left holding
		// only entries whose ddbh is "1".
		for (int i = orders.size()-1; i >=0; i--) {
			HotelOrderCreateInfo createInfo = orders.get(i);
			String ddbh = createInfo.getDdbh();
			if(!"1".equals(ddbh)){
				loseCreateInfos.add(createInfo);
				orders.remove(createInfo);
			}
		}
		return loseCreateInfos;
	}
	
	/**
	 * 下单成功后，执行的跳转动作
	 * @param activity
	 * @param orderCreateInfos
	 */
	public static void bookJumpNextActivity(Activity activity,ArrayList<HotelOrderCreateInfo> orderCreateInfos){
		// With exactly one order its ddbh is shown in the toast and passed as ORDER_ID with MODEL
		// 3; any other size, including an empty list, opens the order list instead.
		if(orderCreateInfos.size()==1){  //订单只有一个，直接进入详情页面
			String ddbh = orderCreateInfos.get(0).getDdbh();
			ToastUtils.Toast_default("订单" + ddbh + "下单成功");
			Intent intent = new Intent(activity, HotelOrderDetailActivity.class);
			intent.putExtra("MODEL", 3);
			intent.putExtra("ORDER_ID", ddbh);
			activity.startActivity(intent);
			activity.finish();
			// The next screen is started before the current one is finished,
			// VeApplication.clean_acitivitys runs for HotelOrderEditActivity and the hotel cache
			// is cleared, so the cached choices are not read again after this point.
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();	
		}else{  
			activity.startActivity(new Intent(activity, HotelOrderListActivity.class));
			activity.finish();
			VeApplication.clean_acitivitys(HotelOrderEditActivity.class);
			HotelCache.getInstance().cleanAllData();
		}
	}
	
	/**
	 * 格式化超标批复订单的下单数据
	 * @param request
	 * @param infos
	 */
	public static void formatViolationData(HotelOrderCreateRequest request,CommonTravelInfo infos){
		// With null infos the request is left as it is; a null reason or a null current travel
		// list leaves only its own fields unset, while apn, pid and the travel items are still
		// copied.
		if(infos!=null){
			request.setQysph(infos.getApn());
			request.setXm(infos.getPid());
			Reason reason = infos.getReason();
			if(reason!=null){
				request.setWbyybh(reason.getBh());
				request.setWbyysm(reason.getYy());	
			}
			TravelListInfo listInfo = infos.getCurrentlistinfo();
			if(listInfo!=null){
				request.setCcsqdh(listInfo.getSqdh());
			}
			request.setClsx(infos.getTravelitems());
		}
	}
	
	/**
	 * 格式化入住人数据
	 * @param psgInfos
	 * @param count
	 * @return
	 */
	public static ArrayList<RoomCheckinInfo> getHotelRoomList(ArrayList<Contact> psgInfos,double count){
		
		// Guests are split by sex before rooms are filled, so no room mixes the two groups: sex
		// "F" goes to one list, every other value, null included, to the other, and null contacts
		// are dropped. Rooms for the non-F group come first in the result.
		ArrayList<RoomCheckinInfo> roomCheckinInfos = new ArrayList<RoomCheckinInfo>();
		if(psgInfos!=null&&!psgInfos.isEmpty()){
			ArrayList<Contact> manInfos = new ArrayList<Contact>();
			ArrayList<Contact> womanInfos = new ArrayList<Contact>();
			for (int i = 0; i < psgInfos.size(); i++) {
				Contact contact = psgInfos.get(i);
				if(contact!=null){
					if("F".equals(contact.getSex())){
						womanInfos.add(contact);
					}else{
						manInfos.add(contact);
					}
				}	
			}
			
			if(!manInfos.isEmpty()){
				roomCheckinInfos.addAll(formatHotelRoom(manInfos, count));
			}
			if(!womanInfos.isEmpty()){
				roomCheckinInfos.addAll(formatHotelRoom(womanInfos, count));
			}
		}
		return roomCheckinInfos;
	}
	
	// 按每间 count 人将入住人分配到各个房间
	private static ArrayList<RoomCheckinInfo> formatHotelRoom( ArrayList<Contact> contacts,double count){
		ArrayList<RoomCheckinInfo> roomCheckinInfos = new ArrayList<RoomCheckinInfo>();
		// Each pass starts a new room at index i and the step adds count, so count guests share a
		// room and the last room takes the remainder. Example: 5 guests with count 2 give rooms
		// holding indexes 0–1, 2–3 and 4. A null contact inside a slice is skipped, leaving that
		// room one short.
		for (int i = 0; i < contacts.size(); i = (int)(i+count)) {
			ArrayList<HotelPsgInfo> hotelPsgs = new ArrayList<HotelPsgInfo>();
			RoomCheckinInfo roomCheckinInfo = new RoomCheckinInfo();
			ArrayList<Contact> roomCtts = new ArrayList<Contact>();
			for (int j = i; j < contacts.size(); j++) {
				// The bound is the room's end index, i + count; at i = 0 this is count itself.
				if(j<(i>0?i+count:count)){
					
					Contact contact = contacts.get(j);
					if(contact!=null){
						roomCtts.add(contact);
						HotelPsgInfo hotelPsgInfo = contact.changeToHotelOrder();
						hotelPsgs.add(hotelPsgInfo);
					}	
				}else{
					break;
				}
			}
			// Each room keeps both the raw contacts and their changeToHotelOrder forms, in the
			// same order.
			roomCheckinInfo.setCtts(roomCtts);
			roomCheckinInfo.setRzrjh(hotelPsgs);
			roomCheckinInfos.add(roomCheckinInfo);
		}
		return roomCheckinInfos;
	}
	
	/**
	 * 格式化銷售價
	 * @return
	 */
	public static ArrayList<PriceInfo> getOrderEditBootomPriceData(){
		// Full-order view: plan totals multiplied by room count, plus the service fee line when
		// one applies.
		return getOrderEditBootomPriceData(false);
	}
	
	/**
	 * 格式化銷售價
	 * @param isHaveItem 是否只按单间计算（不含服务费）
	 * @return
	 */
	public static ArrayList<PriceInfo> getOrderEditBootomPriceData(boolean isHaveItem){
		// Needs a chosen hotel with a non-null room list in the cache. dz is the night count used
		// for the per-room-night fee.
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		ArrayList<HotelRoom> hotelRooms = HotelCache.getInstance().getChooseHotelCache().getChooseRms();
		int dz = HotelCache.getInstance().getNightCount();
		int psunum = 0;
		String serviceFee = "";
		String fwffs = "";
		for (int i = 0; i < hotelRooms.size(); i++) {
			HotelRoom hotelRoom = hotelRooms.get(i);
			ArrayList<RoomRatePlan> plans = hotelRoom.getChoosedRp();
			if(plans!=null&&!plans.isEmpty()){
				for (int j = 0; j < plans.size(); j++) {
					PriceInfo info = new PriceInfo();
					info.setName("房费");
					RoomRatePlan ratePlan = plans.get(j);
					// The service fee amount and mode are overwritten on every plan, so the fee
					// line uses the values of the last plan visited, while psunum adds up the
					// rooms of all plans.
					serviceFee = ratePlan.getFwfje();
					fwffs = ratePlan.getFwffs();
					double price = 0;
					int roomCount = ratePlan.getChoosePassage().size();
					psunum= psunum+roomCount;
					ArrayList<RatePrice> prices = ratePlan.getMrfjlb();
					if(prices!=null){
						ArrayList<PriceItem> itemInfos = new ArrayList<PriceItem>();
						for (RatePrice ratePrice : prices) {
							if(isHaveItem){
								// Each RatePrice in mrfjlb is added once in the single-room view,
								// or times the room count otherwise. Example: RatePrices of 300
								// and 320 with 2 rooms give 1240, or 620 when isHaveItem is true.
								price = Arith.add(price, Arith.mul(ratePrice.getXsj(), 1.0));
								itemInfos.add(ratePrice.changeToPriceOnlyRoom());
							}else{
								price = Arith.add(price, Arith.mul(ratePrice.getXsj(),roomCount));
								itemInfos.add(ratePrice.changeToPrice(roomCount));
							}
						}
						info.setFjjh(itemInfos);
						info.setTotoalPrice(price);
					}
					
					if(isHaveItem){
						info.setFjjh(ratePlan.getPriceInfos(1));
					}else{
						info.setFjjh(ratePlan.getPriceInfos(roomCount));
					}
					priceInfos.add(info);
				}
			}
		}
		// The fee line is added only in the full-order view, with a positive fee and a non-blank
		// mode. This parse sits outside the try, so a non-numeric fee throws out of the method.
		if(!isHaveItem&&StringUtils.isNotBlank(serviceFee)&&Double.parseDouble(serviceFee)>0&&StringUtils.isNotBlank(fwffs)){
			PriceInfo info = new PriceInfo();
			info.setName("服务费");
			try {
				// Mode "0" charges per room-night, fee × rooms × nights. Example: a fee of 20 with
				// 3 rooms and 2 nights gives 120 and the item "x6/间夜".
				if("0".equals(fwffs)){
					double sf = Double.parseDouble(serviceFee);
					info.setTotoalPrice(Arith.mul(Arith.mul(sf, psunum), dz));
					info.setExplain("¥"+FormatUtils.formatPrice(sf)+"每间/夜");
					info.setShowExplain(false);
					ArrayList<PriceItem> itemInfos = new ArrayList<PriceItem>();
					PriceItem item = new PriceItem();
					item.setUnitPrice(FormatUtils.formatPrice(sf));
					item.setExplain("x"+psunum*dz+"/间夜");
					itemInfos.add(item);
					info.setFjjh(itemInfos);
				}else if("1".equals(fwffs)){
					double sf = Double.parseDouble(serviceFee);
					info.setTotoalPrice(sf);
					info.setExplain("¥"+FormatUtils.formatPrice(sf)+"每单");
					info.setShowExplain(false);
					ArrayList<PriceItem> itemInfos = new ArrayList<PriceItem>();
					PriceItem item = new PriceItem();
					item.setUnitPrice(FormatUtils.formatPrice(sf));
					item.setExplain("x1单");
					itemInfos.add(item);
					info.setFjjh(itemInfos);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The line is added even after a caught exception, carrying whatever was set before
			// it.
			priceInfos.add(info);
		}
		return priceInfos;
	}
	
	public static PriceInfo getInsurancePriceInfo(ArrayList<CommonInsuranceTypeInfo> insuranceList){
		// Builds one insurance line with an item for each chosen insurance type; types not chosen
		// are skipped. insuranceList must not be null.
		PriceInfo info = new PriceInfo();
		info.setName("保险");
		ArrayList<PriceItem> insurances = new ArrayList<PriceItem>();
		double total = 0.0;
		for(CommonInsuranceTypeInfo insuranceTypeInfo:insuranceList){
			if(insuranceTypeInfo.haseChooseInsurance()){
			PriceItem item = new PriceItem();
			// A chosen type with a null contact list still adds an item, with none of its fields
			// set here, and adds nothing to the total.
			if(insuranceTypeInfo.getContactList()!=null){
				item.setPersionNum(insuranceTypeInfo.getContactList().size());
				item.setNumber(insuranceTypeInfo.getInsurancechooseCount());
				if(StringUtils.isNotBlank(insuranceTypeInfo.getBxjg())){
					// Adds price × insured people × chosen count. Example: a price of 20 with 3
					// people and a count of 1 adds 60. A blank price adds nothing, but the item is
					// still listed.
					total =Arith.add(total, Arith.mul(Double.parseDouble(insuranceTypeInfo.getBxjg()), insuranceTypeInfo.getContactList().size()*insuranceTypeInfo.getInsurancechooseCount()));
				}
				item.setName(insuranceTypeInfo.getBxmc());
				item.setUnitPrice(insuranceTypeInfo.getBxjg());
				item.setOrderInsurance(insuranceTypeInfo.isOrderInsurance());
				item.setType(2);
			}
			insurances.add(item);
		}
		}
		info.setFjjh(insurances);
		info.setTotoalPrice(total);
		return info;
	}
	
	
	/**
	 * 封装再次匹配标准请求报文
	 * @return
	 */
	public static AgainStandardHotelRequest getAgainStandarRequest(){
		// cache.getHotelListRequest() must be set, since its city is read without a check; a null
		// chosen hotel leaves the room fields unset.
		AgainStandardHotelRequest request = new AgainStandardHotelRequest();
		HotelCache cache  = HotelCache.getInstance();
		request.setSzcs(cache.getHotelListRequest().getSzcs());
		request.setRzrq(cache.getCheckInDay());
		Hotel hotel = cache.getChooseHotelCache();
		if(hotel!=null){
			ArrayList<HotelRoom> hotelRooms = hotel.getChooseRms();
			if(hotelRooms!=null&&!hotelRooms.isEmpty()){
				for (int i = 0; i < hotelRooms.size();i++) {
					HotelRoom hotelRoom = hotelRooms.get(i);
					ArrayList<RoomRatePlan> roomRatePlans = hotelRoom.getChoosedRp();
					if(roomRatePlans!=null&&!roomRatePlans.isEmpty()){
						// A fresh passenger list per room gathers the guests of all that room's
						// plans; because it is set on the request room by room, a later room
						// replaces an earlier one's list.
						ArrayList<HotelPsgInfo> infos = new ArrayList<HotelPsgInfo>();
						for (int j = 0; j < roomRatePlans.size(); j++) {
							RoomRatePlan roomRatePlan = roomRatePlans.get(j);
							// srfj is overwritten for each plan, so the last plan of the last room
							// with plans decides the value sent.
							request.setSrfj(roomRatePlan.getSrjsg()+"");
							ArrayList<RoomCheckinInfo> passinfos = roomRatePlan.getChoosePassage();
							if(passinfos!=null){
								for (RoomCheckinInfo roomCheckinInfo : passinfos) {
									HotelPsgInfo info = new HotelPsgInfo();
									// Each guest is sent only by its roomClkID.
									info.setRzrid(roomCheckinInfo.getRoomClkID());
									infos.add(info);
								}
							}
						}
						request.setRzrjh(infos);
					}
				}	
			}
		}
		return request;	
	}
	
	
	public static void doCheckAgainTravelStandardRequest(Context context ,boolean needDialog,
			final HotelInter.CheckAgainTravelStandardCallBack callBack){
		// Sends the re-check request built from the cache; results reach the caller only through
		// callBack.execut.
		new ProgressDialog(context,needDialog).startNetWork(new RequestForJson(VeApplication.getAppTravelType()).againStandardHotelTicket(getAgainStandarRequest().toXML()), new ProgressDialog.HpptRequestCallBackImpl() {
			
			@Override
			public void onFailure(HttpException error, String msg,
					ProgressDialog dialog) {
				
			}
			
			@Override
			public String onSuccess(String t) {
				// A null parse result, a failed response or a network failure never calls back.
				AgainStandardHotelResponse response = PraseUtils.parseJson(t, AgainStandardHotelResponse.class);
				if(response!=null&&response.isSuccess()){
					// fromatChoosePsg runs on the returned list before the callback, which
					// receives true when at least one entry came back, together with the list
					// itself.
					ArrayList<AgainStandardHotel> restandards = response.getWb();
					response.fromatChoosePsg(restandards);
					callBack.execut(!restandards.isEmpty(), restandards);
				}
				return null;
			}
		});
	}
	
	/**
	 * 获取所有的已选择的人员
	 * @return
	 */
	public static ArrayList<Contact> getAllChoosePerson(){
		// Flattens getAllContact of every chosen rate plan of every chosen room, in room then plan
		// order; plans with a null or empty list add nothing. A hotel must be chosen in the cache,
		// since it is read without a check.
		ArrayList<Contact> returnContacts = new ArrayList<Contact>();
		HotelCache cache = HotelCache.getInstance();
		ArrayList<HotelRoom> hotelRooms = cache.getChooseHotelCache().getChooseRms();
		if(hotelRooms!=null){
			for (HotelRoom hotelRoom : hotelRooms) {
				ArrayList<RoomRatePlan> returnRoomRatePlans = hotelRoom.getChoosedRp();
				if(returnRoomRatePlans!=null){
					for (RoomRatePlan returnRoomRatePlan : returnRoomRatePlans) {
						ArrayList<Contact> contacts = returnRoomRatePlan.getAllContact();
						if(contacts!=null&&!contacts.isEmpty()){
							returnContacts.addAll(contacts);
						}	
					}	
				}
			}
		}
		return returnContacts;
	}
}
