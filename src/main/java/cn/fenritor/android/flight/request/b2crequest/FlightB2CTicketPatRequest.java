/*
 * Bundles an order id, a pType string and a list of FlightVoyage objects into one request, which
 * toXML renders with XStream under a request root, with each voyage as a voyage element.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightB2CTicketPatRequest extends BaseRequest {
	
	private String orderId;
	
	private String pType;
	
	private List<FlightVoyage> voyages;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	/**
	 * XStream reads the field, not this accessor, so the element is named pType whatever the
	 * getter is called.
	 */
	public String getpType() {
		return pType;
	}

	public void setpType(String pType) {
		this.pType = pType;
	}

	public List<FlightVoyage> getVoyages() {
		return voyages;
	}

	public void setVoyages(List<FlightVoyage> voyages) {
		this.voyages = voyages;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("voyage", FlightVoyage.class);
		return xStream.toXML(this);
	}
}
