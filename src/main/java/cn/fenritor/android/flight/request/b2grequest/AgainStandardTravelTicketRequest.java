/*
 * Gathers a cxrid, a sid, a ygys string and a list of AgainStandardTravelFlightHbInfo objects,
 * then serializes them with XStream under a request root.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.AgainStandardTravelFlightHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class AgainStandardTravelTicketRequest extends BaseRequest {
	
	private String cxrid;//出行人ID

	private String sid;
	
	private List<AgainStandardTravelFlightHbInfo> hbs;//航班集合
	
	private String ygys;
	
	public String getCxrid() {
		return cxrid;
	}

	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public List<AgainStandardTravelFlightHbInfo> getHbs() {
		return hbs;
	}

	public void setHbs(List<AgainStandardTravelFlightHbInfo> hbs) {
		this.hbs = hbs;
	}

	public String getYgys() {
		return ygys;
	}

	public void setYgys(String ygys) {
		this.ygys = ygys;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		// The item alias matches the list field name, so each entry appears as an hbs element
		// nested inside the outer hbs element.
		xStream.alias("hbs", AgainStandardTravelFlightHbInfo.class);
		return xStream.toXML(this);
	}
}
