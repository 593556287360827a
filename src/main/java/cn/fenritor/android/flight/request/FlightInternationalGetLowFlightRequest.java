/*
 * Request that carries sid, hcid, cwid, zcid and a passenger list cxrjh, serialized with XStream
 * under a root element named request. FlightInternationalGetLowFlightPassengerInfo is used without
 * an import, so it resolves to a class in this same package.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightInternationalGetLowFlightRequest extends BaseRequest {
	private String sid;
	private String hcid;
	private String cwid;
	private String zcid;
	private List<FlightInternationalGetLowFlightPassengerInfo> cxrjh;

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

	public List<FlightInternationalGetLowFlightPassengerInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightInternationalGetLowFlightPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// Each cxrjh entry is written as a cxrdx element.
		xs.alias("cxrdx", FlightInternationalGetLowFlightPassengerInfo.class);
		return xs.toXML(this);
	}
}
