/*
 * Holds the people chosen for one hotel room in two lists: ctts, Contact objects used for display
 * and checks, and rzrjh, HotelPsgInfo entries built from ctts for the request. Callers fill ctts
 * and run the checks (isNotNull, isRepeat, removeRepeat), then call changeContactToPsg or
 * formatRequestPerson to rebuild rzrjh; setting ctts alone never updates rzrjh. tfrq is a
 * comma-separated date string read by formatTfrq and formatRentDatas, and XStream skips it and
 * ctts because of XStreamOmitField.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.PriceInfo;
import cn.fenritor.android.commonly.entity.PriceItem;
import cn.fenritor.android.commonly.entity.commonentity.CommonInsuranceTypeInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.utils.CheckColumn;
import cn.fenritor.android.commonly.utils.ToastUtils;
import cn.fenritor.android.hotel.logic.HotelLogic;
import cn.fenritor.android.index.VeApplication;

import com.thoughtworks.xstream.annotations.XStreamOmitField;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class RoomCheckinInfo implements Serializable {
	private String fjh;
	private ArrayList<HotelPsgInfo> rzrjh;
	private String sftf;
	@XStreamOmitField
	private String tfrq;
	@XStreamOmitField
	private ArrayList<Contact> ctts;// 此字段无需添加到请求参数中去,放置此字段是方便显示客户信息

	public String getFjh() {
		return fjh;
	}

	public void setFjh(String fjh) {
		this.fjh = fjh;
	}

	public ArrayList<HotelPsgInfo> getRzrjh() {
		return rzrjh;
	}

	public void setRzrjh(ArrayList<HotelPsgInfo> rzrjh) {
		this.rzrjh = rzrjh;
	}

	public String getTfrq() {
		return tfrq;
	}

	public void setTfrq(String tfrq) {
		this.tfrq = tfrq;
	}

	/**
	 * Returns the position in rzrjh whose getYgzj parses to the largest int, skipping null
	 * entries; ties keep the earliest, and an empty list or all values at 0 or below give 0.
	 * Example: "5","9","9" gives 1. Integer.parseInt throws NumberFormatException on a null or
	 * non-numeric value.
	 */
	private int getMaxIndex() {
		int index = 0;
		int maxEmpId = 0;
		for (int i = 0; i < rzrjh.size(); i++) {
			HotelPsgInfo psg = rzrjh.get(i);
			if (psg != null) {
				if (Integer.parseInt(psg.getYgzj()) > maxEmpId) {
					maxEmpId = Integer.parseInt(psg.getYgzj());
					index = i;
				}
			}
		}
		return index;
	}

	/**
	 * The position comes from rzrjh but is used to read ctts, so both lists must be in the same
	 * order, as changeContactToPsg builds them; an empty or null ctts gives "".
	 */
	public String getMaxKid() {
		StringBuilder ids = new StringBuilder();
		if (ctts != null && !ctts.isEmpty()) {
			int index = getMaxIndex();
			ids.append(ctts.get(index).getEmpId());
		}
		return ids.toString();
	}

	/**
	 * Each non-blank name is prefixed with "," and the first character is dropped at the end, so
	 * names A, blank, B give "A,B" and no usable name gives "".
	 */
	public String getShowValue() {
		StringBuilder names = new StringBuilder();
		if (ctts != null && !ctts.isEmpty()) {
			for (Contact psg : ctts) {
				if (psg != null) {
					if (StringUtils.isNotBlank(psg.getName())) {
						names.append("," + psg.getName());
					}
				}
			}
		}
		return names.length() > 0 ? names.substring(1) : "";
	}

	public void setCtts(ArrayList<Contact> ctts) {
		this.ctts = ctts;
	}

	public ArrayList<Contact> getCtts() {
		return ctts;
	}

	/**
	 * Empties the existing list objects in place, so anyone else holding the same lists sees them
	 * emptied too.
	 */
	public void cleanChoosePerson() {
		if (rzrjh != null && !rzrjh.isEmpty()) {
			rzrjh.clear();
		}
		if (ctts != null && !ctts.isEmpty()) {
			ctts.clear();
		}
	}

	/**
	 * Returns true only when ctts is non-empty and CheckColumn.checkOrderEditName gives an empty
	 * message for every name, a null name being checked as ""; otherwise it shows a toast for the
	 * first failure or for the empty list and returns false.
	 */
	public boolean isNotNull() {
		if (ctts != null && !ctts.isEmpty()) {
			for (Contact psg : ctts) {
				String name = TextUtils.isEmpty(psg.getName()) ? "" : psg
						.getName();
				String check = CheckColumn.checkOrderEditName(name);
				if (!TextUtils.isEmpty(check)) {
					ToastUtils.Toast_default("入住人" + name + check + ",请完善你的入住人信息!");
					return false;
				}
			}
			return true;
		}
		ToastUtils.Toast_default("入住人不能为空,请完善你的入住人信息!");
		return false;
	}

	/**
	 * Same flow as isNotNull, but when getName is non-empty the geteName value is the one checked
	 * and shown, and the empty-list toast names the room as index + 1, so index 0 reports room 1.
	 */
	public boolean isNotNullInternational(int index) {
		if (ctts != null && !ctts.isEmpty()) {
			for (Contact psg : ctts) {
				String name = TextUtils.isEmpty(psg.getName()) ? "" : psg
						.geteName();
				String check = CheckColumn.checkOrderEditName(name);
				if (!TextUtils.isEmpty(check)) {
					ToastUtils.Toast_default("入住人" + name + check + ",请完善你的入住人信息!");
					return false;
				}
			}
			return true;
		}
		ToastUtils.Toast_default("房间" + (index + 1) + "入住人不能为空,请完善你的入住人信息!");
		return false;
	}

	public boolean isRoomCheckinNotNull() {
		if (ctts != null && !ctts.isEmpty()) {
			return true;
		}
		return false;
	}

	/**
	 * Replaces rzrjh with a new list holding one converted entry per contact, in ctts order; a
	 * null ctts leaves it empty.
	 */
	public void changeContactToPsg() {
		rzrjh = new ArrayList<HotelPsgInfo>();
		if (ctts != null) {
			for (Contact person : ctts) {
				rzrjh.add(person.changeToHotelOrder());
			}
		}
	}

	/**
	 * The comma goes before every entry after the first, so rzrjh entries A and B give "A,B" and a
	 * null rzrjh gives "".
	 */
	public String getNameList() {
		StringBuilder nameListString = new StringBuilder();
		if (rzrjh != null) {
			for (int i = 0; i < rzrjh.size(); i++) {
				HotelPsgInfo info = rzrjh.get(i);
				if (i != 0) {
					nameListString.append(",");
				}
				nameListString.append(info.getRzr());
			}
		}
		return nameListString.toString();
	}

	/**
	 * Drops from this room every contact whose name equals a name in roomInfo's ctts. The outer
	 * loop runs backward so removing index i does not shift the entries still to be visited.
	 */
	public void removeRepeat(RoomCheckinInfo roomInfo) {
		if (ctts != null && !ctts.isEmpty() && roomInfo != null) {
			ArrayList<Contact> newCtts = roomInfo.getCtts();
			if (newCtts != null && !newCtts.isEmpty()) {
				for (int i = ctts.size() - 1; i >= 0; i--) {
					Contact oldContact = ctts.get(i);
					for (int j = 0; j < newCtts.size(); j++) {
						Contact newContact = newCtts.get(j);
						if (oldContact.getName().equals(newContact.getName())) {
							// Once removed, stop comparing this contact with the rest of newCtts.
							ctts.remove(i);
							break;
						}
					}
				}
			}

		}
	}

	/**
	 * Rebuilds rzrjh like changeContactToPsg but skips null contacts and sets each entry's sfxybx
	 * to "1" or "0" from HotelLogic.booleanIsNeedInsuranceThisContact for the given insurance
	 * types.
	 */
	public void formatRequestPerson(
			ArrayList<CommonInsuranceTypeInfo> insTypes) {
		rzrjh = new ArrayList<HotelPsgInfo>();
		if (ctts != null && !ctts.isEmpty()) {
			for (int i = 0; i < ctts.size(); i++) {
				Contact contact = ctts.get(i);
				if (contact != null) {
					HotelPsgInfo info = contact.changeToHotelOrder();
					if (HotelLogic.booleanIsNeedInsuranceThisContact(contact,
							insTypes)) {
						info.setSfxybx(1 + "");
					} else {
						info.setSfxybx(0 + "");
					}
					rzrjh.add(info);
				}
			}
		}
	}

	/**
	 * A name match counts as a repeat outright in the B2C app type. In B2G it counts when
	 * contact's choose type is "3", or else when both emp ids are equal, blank ids being treated
	 * as "" so two blank ids match. Any other app type always returns false.
	 */
	public boolean isRepeat(Contact contact) {
		if (contact != null && ctts != null && !ctts.isEmpty()) {
			for (int i = 0; i < ctts.size(); i++) {
				Contact perContact = ctts.get(i);
				if (perContact != null && contact.getName().equals(perContact.getName())) {
					if ("B2C".equals(VeApplication.getAppTravelType())) {
						return true;
					} else {
						if ("B2G".equals(VeApplication.getAppTravelType())) {
							if ("3".equals(contact.getChoosetype())) {
								return true;
							} else {
								String empId = StringUtils.isNotBlank(perContact
										.getEmpId()) ? perContact.getEmpId()
										: "";
								String contactEmpId = StringUtils
										.isNotBlank(contact.getEmpId()) ? contact
										.getEmpId() : "";
								if (empId.equals(contactEmpId)) {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Keeps only the non-blank pieces, so "a,,b," gives [a, b] and a blank tfrq gives an empty
	 * list.
	 */
	public ArrayList<String> formatTfrq() {
		ArrayList<String> dates = new ArrayList<String>();
		if (StringUtils.isNotBlank(tfrq)) {
			String[] dateArr = tfrq.split(",");
			if (dateArr != null) {
				for (int i = 0; i < dateArr.length; i++) {
					String date = dateArr[i];
					if (StringUtils.isNotBlank(date)) {
						dates.add(date);
					}
				}
			}
		}
		return dates;
	}

	/**
	 * Returns an empty list when roomRatePrices is null or tfrq holds no dates; otherwise it
	 * returns one PriceInfo named roomName with one item per non-null rate, named by its date.
	 */
	public ArrayList<PriceInfo> formatRentDatas(String roomName,
			ArrayList<RatePrice> roomRatePrices) {
		ArrayList<PriceInfo> priceInfos = new ArrayList<PriceInfo>();
		if (roomRatePrices == null || formatTfrq().isEmpty()) {
			return priceInfos;
		} else {
			PriceInfo price = new PriceInfo();
			price.setName(roomName);
			ArrayList<PriceItem> items = new ArrayList<PriceItem>();
			for (RatePrice roomPrice : roomRatePrices) {
				if (roomPrice != null) {
					PriceItem item = new PriceItem();
					StringBuilder rentName = new StringBuilder();
					rentName.append(roomPrice.getRq());
					if (StringUtils.isNotBlank(tfrq)) {
						// This is a substring search in the raw tfrq text, so any rate date that
						// appears anywhere in it gets the "(退房)" suffix.
						int index = tfrq.indexOf(roomPrice.getRq());
						if (index != -1) {
							rentName.append("(退房)");
						}
					}
					item.setName(rentName.toString());
					items.add(item);
				}
			}
			price.setFjjh(items);
			priceInfos.add(price);
		}
		return priceInfos;
	}

	/**
	 * Returns the getWbsxmc text of the first contact whose getSfwb is "1", or "" when there is
	 * none; contacts after the first match are not examined.
	 */
	public String isWbsm() {
		String result = "";
		if (ctts != null && !ctts.isEmpty()) {
			for (Contact contact : ctts) {
				String isVisa = contact.getSfwb();
				if ("1".equals(isVisa)) {
					String wbsxmc = contact.getWbsxmc();
					result = wbsxmc;
					break;
				}
			}
		}

		return result;
	}
	/**
	 * Joins the ids with the same leading-comma-then-substring step as getShowValue, but blank ids
	 * are kept and a null id is appended as the text null.
	 */
	public String getRoomClkID() {
		StringBuilder ids = new StringBuilder();
		if (ctts != null && !ctts.isEmpty()) {
			for (Contact contact : ctts) {
				ids.append(",");
				ids.append(contact.getEmpId());
			}
		}
		return ids.length() > 0 ? ids.substring(1) : ids.toString();
	}
}
