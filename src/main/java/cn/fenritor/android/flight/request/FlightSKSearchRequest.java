/*
 * Search request with six string fields (cfcs, ddcs, cfszmbs, ddszmbs, cfrq, hkgs). It has an
 * XStream-based toXML and a clone method that returns a copy made by super.clone. Every declared
 * field is a String, so calling a setter on the copy replaces the reference there without changing
 * the original.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightSearchHdInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;

import com.thoughtworks.xstream.XStream;

public class FlightSKSearchRequest extends BaseRequest implements Cloneable {
	private String cfcs;
	private String ddcs;
	private String cfszmbs;
	private String ddszmbs;
	private String cfrq;
	private String hkgs;// 国航系传 1
	
	public String getCfcs() {
		return cfcs;
	}

	public void setCfcs(String cfcs) {
		this.cfcs = cfcs;
	}

	public String getDdcs() {
		return ddcs;
	}

	public void setDdcs(String ddcs) {
		this.ddcs = ddcs;
	}

	public String getCfszmbs() {
		return cfszmbs;
	}

	public void setCfszmbs(String cfszmbs) {
		this.cfszmbs = cfszmbs;
	}

	public String getDdszmbs() {
		return ddszmbs;
	}

	public void setDdszmbs(String ddszmbs) {
		this.ddszmbs = ddszmbs;
	}

	public String getCfrq() {
		return cfrq;
	}

	public void setCfrq(String cfrq) {
		this.cfrq = cfrq;
	}

	public String getHkgs() {
		return hkgs;
	}

	public void setHkgs(String hkgs) {
		this.hkgs = hkgs;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		// The root element is written as request instead of the class name.
		xs.alias("request", this.getClass());
		xs.alias("cxrdx", FlightTravelPassengerInfo.class);
		xs.alias("hcdx", FlightSearchHdInfo.class);
		return xs.toXML(this);
	}

	@Override
	public Object clone() {
		// If super.clone throws, the stack trace is printed and null is returned, so callers of
		// clone have to handle a null result.
		FlightSKSearchRequest o = null;
		try {
			o = (FlightSKSearchRequest) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}

	 
}
