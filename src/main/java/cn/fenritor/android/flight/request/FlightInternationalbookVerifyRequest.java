/*
 * Verification request with the same four string identifiers as the international booking request
 * and a passenger list cjrjh of InternationalbookVerifyPassengerInfo. toXML builds a fresh
 * XStream, names the root request and each passenger cjrdx, and serializes every non-null field.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.InternationalbookVerifyPassengerInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightInternationalbookVerifyRequest extends BaseRequest {
	private String sid;
	private String hcid;
	private String cwid;
	private String zcid;
	private List<InternationalbookVerifyPassengerInfo> cjrjh;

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

	public List<InternationalbookVerifyPassengerInfo> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<InternationalbookVerifyPassengerInfo> cjrjh) {
		this.cjrjh = cjrjh;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// This uses the same cjrdx element name as the booking request, although the entry class
		// is different.
		xs.alias("cjrdx", InternationalbookVerifyPassengerInfo.class);
		return xs.toXML(this);
	}
}
