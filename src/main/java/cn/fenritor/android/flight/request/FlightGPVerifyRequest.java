/*
 * Request that holds a passenger list in cjrjh and four string values (sid, hbh, cw, zcid). The
 * overridden toXML turns these into XML. XStream writes each field as a child element named after
 * the field, inside a root element called request.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightGPassengerVerify;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightGPVerifyRequest extends BaseRequest {
	private List<FlightGPassengerVerify> cjrjh;
	private String sid;
	private String hbh;
	private String cw;
	private String zcid;
	
	public List<FlightGPassengerVerify> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<FlightGPassengerVerify> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCw() {
		return cw;
	}

	public void setCw(String cw) {
		this.cw = cw;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

	@Override
	public String toXML() {
		XStream xs = new XStream();
		// Without this alias, the root element would carry the fully qualified class name.
		xs.alias("request", this.getClass());
		// Entries of cjrjh appear as cjrdx elements, whatever the list's concrete class.
		xs.alias("cjrdx", FlightGPassengerVerify.class);
		return xs.toXML(this);
	}	
}
