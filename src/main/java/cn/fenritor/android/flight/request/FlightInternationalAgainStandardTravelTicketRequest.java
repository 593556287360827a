/*
 * Request with four string identifiers (sid, hcid, cwid, zcid) and a passenger list cxrjh,
 * serialized to XML by XStream. The root is aliased to request and each list entry to cxrdx.
 * XStream skips null fields, so any field left unset is simply absent from the output.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightInternationalAgainTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightInternationalAgainStandardTravelTicketRequest extends BaseRequest {
	private String sid;
	private String hcid;
	private String cwid;
	private String zcid;
	private List<FlightInternationalAgainTravelPassengerInfo> cxrjh;

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHcid() {
		return hcid;
	}

	public void setHcid(String hcid) {
		this.hcid = hcid;
	}

	public String getCwid() {
		return cwid;
	}

	public void setCwid(String cwid) {
		this.cwid = cwid;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	public List<FlightInternationalAgainTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightInternationalAgainTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// Changing this alias changes the element name the receiving side sees for each cxrjh
		// entry.
		xs.alias("cxrdx", FlightInternationalAgainTravelPassengerInfo.class);
		return xs.toXML(this);
	}
}
