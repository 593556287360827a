/*
 * Holds a request made of a passenger list cxrjh, a voyage list hcxxjh, an order number ddbh and
 * the strings cjrlx and cllx, and overrides toXML to serialize itself with XStream.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightTravelPassengerInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightVoyage;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightTicketPatRequest extends BaseRequest {
	private String cjrlx;
	private List<FlightTravelPassengerInfo> cxrjh;
	private String ddbh;
	private String cllx;
	
	
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	private List<FlightVoyage> hcxxjh;
	
	public List<FlightVoyage> getHcxxjh() {
		return hcxxjh;
	}
	public void setHcxxjh(List<FlightVoyage> hcxxjh) {
		this.hcxxjh = hcxxjh;
	}
	public String getDdbh() {
		return ddbh;
	}
	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}
	/**
	 * Creates a new XStream on every call. The root element is aliased to request and each
	 * FlightVoyage to hcxxdx, and field names become element names. FlightTravelPassengerInfo gets
	 * no alias, so XStream writes its items under their fully qualified class name.
	 */
	@Override
	public String toXML() {
		XStream xStream = new XStream();  
		xStream.alias("request", this.getClass());
		xStream.alias("hcxxdx", FlightVoyage.class);
		return xStream.toXML(this);
	}
	public List<FlightTravelPassengerInfo> getCxrjh() {
		return cxrjh;
	}
	public void setCxrjh(List<FlightTravelPassengerInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}
	public String getCllx() {
		return cllx;
	}
	public void setCllx(String cllx) {
		this.cllx = cllx;
	}
}
