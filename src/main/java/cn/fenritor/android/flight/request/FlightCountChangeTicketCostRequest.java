/*
 * Request that holds a list of FlightCountChangeTicketInfo entries in gqhdjh plus a string ph. Its
 * overridden toXML serializes them with XStream under short element names instead of class names.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightCountChangeTicketInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightCountChangeTicketCostRequest extends BaseRequest {

	private List<FlightCountChangeTicketInfo> gqhdjh;
	private String ph;

	public List<FlightCountChangeTicketInfo> getGqhdjh() {
		return gqhdjh;
	}

	public void setGqhdjh(List<FlightCountChangeTicketInfo> gqhdjh) {
		this.gqhdjh = gqhdjh;
	}

	@Override
	public String toXML() {
		// A fresh XStream is built on every call, so aliases registered here never leak into other
		// request types.
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// Each gqhdjh entry is written as a gqhddx element.
		xs.alias("gqhddx", FlightCountChangeTicketInfo.class);
		return xs.toXML(this);
	}

	public String getPh() {
		return ph;
	}

	public void setPh(String ph) {
		this.ph = ph;
	}

}
