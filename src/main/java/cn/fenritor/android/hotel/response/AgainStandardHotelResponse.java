/*
 * Holds a list of AgainStandardHotel records from a response and matches them to the people chosen
 * for the current hotel booking. getWb filters the list down to records whose getSfwb is "1".
 * fromatChoosePsg starts from the hotel held in HotelCache and goes down through its chosen rooms,
 * chosen rate plans, check-in entries and their contacts. For each contact it copies fields from
 * every record whose getClkid contains the contact's getEmpId, and writes the contact's name back
 * into that record, so both sides are changed in place.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.cache.hotelcache.HotelCache;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.hotel.entity.AgainStandardHotel;
import cn.fenritor.android.hotel.entity.b2gentity.Hotel;
import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import cn.fenritor.android.hotel.entity.b2gentity.RoomCheckinInfo;
import cn.fenritor.android.hotel.entity.b2gentity.RoomRatePlan;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class AgainStandardHotelResponse extends BaseResponse{
	private ArrayList<AgainStandardHotel> rzrjh;

	public ArrayList<AgainStandardHotel> getRzrjh() {
		return rzrjh;
	}

	public void setRzrjh(ArrayList<AgainStandardHotel> rzrjh) {
		this.rzrjh = rzrjh;
	}
	/**
	 * Returns a new list rather than null; it is empty when rzrjh is null or empty. Null entries
	 * are skipped, and a null getSfwb never matches "1".
	 */
	public ArrayList<AgainStandardHotel> getWb()
	{
		ArrayList<AgainStandardHotel> wbAgains = new ArrayList<AgainStandardHotel>();
		if (rzrjh!=null&&!rzrjh.isEmpty()) {
			for (AgainStandardHotel commonCustomer : rzrjh) {
				if (commonCustomer!=null) {
					if("1".equals(commonCustomer.getSfwb()))
					{
						wbAgains.add(commonCustomer);
					}
				}
			}
		}
		return wbAgains;
	}
	/**
	 * Does nothing when HotelCache holds no chosen hotel or that hotel has no chosen rooms; null
	 * or empty lists at any level end that branch.
	 */
	public void fromatChoosePsg(ArrayList<AgainStandardHotel> againHotels)
	{
		Hotel hotel = HotelCache.getInstance().getChooseHotelCache();
		if (hotel!=null) {
			ArrayList<HotelRoom> chooseRms = hotel.getChooseRms();
			if (chooseRms!=null&&!chooseRms.isEmpty()) {
				for (int i = 0; i < chooseRms.size(); i++) {
					HotelRoom hotelRoom = chooseRms.get(i);
					ArrayList<RoomRatePlan> choosedRp = hotelRoom.getChoosedRp();
					if (choosedRp!=null&&!choosedRp.isEmpty()) {
						for (int j = 0; j < choosedRp.size(); j++) {
							RoomRatePlan roomRatePlan = choosedRp.get(j);
							ArrayList<RoomCheckinInfo> choosePassage = roomRatePlan.getChoosePassage();
							if (choosePassage!=null) {
								for (RoomCheckinInfo roomCheckinInfo : choosePassage) {
									if (roomCheckinInfo!=null) {
										ArrayList<Contact> ctts = roomCheckinInfo.getCtts();
										if (ctts!=null) {
											for (Contact contact : ctts) {
												if (contact!=null) {
													// With no records supplied, each contact is reset
													// instead: three fields are set to "" and sfwb is
													// set to "0".
													if (againHotels!=null&&!againHotels.isEmpty()) {
														for (AgainStandardHotel againHotel : againHotels) {
															// This is a substring test, not an equality test: a
															// clkid of "E1,E2" matches a contact whose empId is
															// "E2". When several records match one contact, the
															// record processed last sets the contact's fields.
															if (StringUtils.isNotBlank(againHotel.getClkid())&&-1!=againHotel.getClkid().indexOf(contact.getEmpId()))
															{
																contact.setWbsx(againHotel.getWbbh());
																contact.setWbsxmc(againHotel.getClbz());
																contact.setWbje(againHotel.getWbje());
																contact.setSfwb(againHotel.getSfwb());
																// When several contacts match the same record, the
																// contact processed last sets rzrxm.
																againHotel.setRzrxm(contact.getName());
															}
														}
													}else{
														contact.setWbje("");
														contact.setWbsx("");
														contact.setWbsxmc("");
														contact.setSfwb("0");
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}
}
