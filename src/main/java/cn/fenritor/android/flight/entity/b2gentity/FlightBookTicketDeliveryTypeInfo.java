/*
 * Adds a recipient address to the inherited delivery data, plus a setPostPrice overload that takes
 * text and turns it into the inherited numeric price.
 */
package cn.fenritor.android.flight.entity.b2gentity;

import org.apache.commons.lang.StringUtils;

import cn.fenritor.android.commonly.entity.CommonDeliveryTypeInfo;

/**
 * The delivery that CommonJourneyInfoFragment fills in and hands on as a CommonDeliveryTypeInfo.
 */
public class FlightBookTicketDeliveryTypeInfo extends CommonDeliveryTypeInfo {

	private static final long serialVersionUID = 1L;

	private String rcptAddress;

	public String getRcptAddress() {
		return rcptAddress;
	}

	public void setRcptAddress(String rcptAddress) {
		this.rcptAddress = rcptAddress;
	}

	/**
	 * Blank input (null, empty or only spaces) becomes 0; anything else goes to
	 * Double.parseDouble, so "12.50" stores 12.5 and "abc" throws NumberFormatException.
	 */
	public void setPostPrice(String postPrice) {
		setPostPrice(StringUtils.isBlank(postPrice) ? 0 : Double.parseDouble(postPrice));
	}
}
