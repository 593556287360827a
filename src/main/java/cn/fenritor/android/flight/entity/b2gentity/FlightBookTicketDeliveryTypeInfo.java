package cn.fenritor.android.flight.entity.b2gentity;

import java.io.Serializable;

/**
 * Data item used by CommonJourneyInfoFragment.
 */
public class FlightBookTicketDeliveryTypeInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String recipient;
	private String deliveryType;
	private String post;
	private String deliveryDate;
	private String deliveryTime;
	private String deliveryAddress;
	private String rcptAddress;
	private String recipPhone;
	private String deliveryDept;
	private String postPrice;
	private String expCompany;
	private String distrRemark;

	public void setRecipient(String recipient) {
		this.recipient = recipient;
	}

	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}

	public void setDeliveryTime(String deliveryTime) {
		this.deliveryTime = deliveryTime;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public void setRcptAddress(String rcptAddress) {
		this.rcptAddress = rcptAddress;
	}

	public void setRecipPhone(String recipPhone) {
		this.recipPhone = recipPhone;
	}

	public void setDeliveryDept(String deliveryDept) {
		this.deliveryDept = deliveryDept;
	}

	public void setPostPrice(String postPrice) {
		this.postPrice = postPrice;
	}

	public void setExpCompany(String expCompany) {
		this.expCompany = expCompany;
	}

	public void setDistrRemark(String distrRemark) {
		this.distrRemark = distrRemark;
	}

	/** Forgets the delivery picked so far. */
	public void cleanData() {
		recipient = null;
		deliveryType = null;
		post = null;
		deliveryDate = null;
		deliveryTime = null;
		deliveryAddress = null;
		rcptAddress = null;
		recipPhone = null;
		deliveryDept = null;
		postPrice = null;
		expCompany = null;
		distrRemark = null;
	}
}
