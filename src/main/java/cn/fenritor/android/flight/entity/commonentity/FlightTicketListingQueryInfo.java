/*
 * Holds two CityContent objects, a Contact list, two strings and three ints. Most have both
 * getters and setters, but flight_traveltype and fhrq have getters only.
 */
package cn.fenritor.android.flight.entity.commonentity;

import cn.fenritor.android.commonly.entity.commonentity.CityContent;
import cn.fenritor.android.commonly.entity.commonentity.Contact;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightTicketListingActivity, FlightYudingCommonLogic, TravelAndApprovalAddRcTravelActivity.
 */
public class FlightTicketListingQueryInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private CityContent cfcityContent;
	private CityContent ddcityContent;
	/**
	 * No setter exists, so it reads 0 for any instance built with new; a nonzero value can only
	 * arrive through code that writes fields directly, such as deserialization.
	 */
	private int flight_traveltype;
	private int flight_type;
	private int cllx;
	/**
	 * Stored by reference, so changes the caller makes to the list after setCxrjh show up through
	 * getCxrjh.
	 */
	private List<Contact> cxrjh;
	private String cfrq;
	/**
	 * Like flight_traveltype, it has no setter and reads null on a new instance.
	 */
	private String fhrq;

	public CityContent getCfcityContent() {
		return cfcityContent;
	}

	public void setCfcityContent(CityContent cfcityContent) {
		this.cfcityContent = cfcityContent;
	}

	public CityContent getDdcityContent() {
		return ddcityContent;
	}

	public void setDdcityContent(CityContent ddcityContent) {
		this.ddcityContent = ddcityContent;
	}

	public int getFlight_traveltype() {
		return flight_traveltype;
	}

	public int getFlight_type() {
		return flight_type;
	}

	public void setFlight_type(int flight_type) {
		this.flight_type = flight_type;
	}

	public int getCllx() {
		return cllx;
	}

	public void setCllx(int cllx) {
		this.cllx = cllx;
	}

	public List<Contact> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<Contact> cxrjh) {
		this.cxrjh = cxrjh;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getFhrq() {
		return fhrq;
	}
}
