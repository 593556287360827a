/*
 * Pairs a list of FlightContactGetViolationHcInfo entries with a list of
 * FlightContactGetViolationContactInfo entries and serializes both with XStream under a request
 * root.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationContactInfo;
import cn.fenritor.android.flight.entity.b2gentity.FlightContactGetViolationHcInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 获取违规信息
 */
public class FlightContactGetViolationRequest extends BaseRequest{

	
	private List<FlightContactGetViolationHcInfo> hcxxjh;
	private List<FlightContactGetViolationContactInfo> cxrjh;
	
	public List<FlightContactGetViolationHcInfo> getHcxxjh() {
		return hcxxjh;
	}

	public void setHcxxjh(List<FlightContactGetViolationHcInfo> hcxxjh) {
		this.hcxxjh = hcxxjh;
	}

	public List<FlightContactGetViolationContactInfo> getCxrjh() {
		return cxrjh;
	}

	public void setCxrjh(List<FlightContactGetViolationContactInfo> cxrjh) {
		this.cxrjh = cxrjh;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		// Entries are written as hcxxdx and cxrdx, while the wrapping elements take the field
		// names hcxxjh and cxrjh; a list left null is omitted, and an empty list yields an empty
		// wrapper element.
		xStream.alias("hcxxdx", FlightContactGetViolationHcInfo.class);
		xStream.alias("cxrdx", FlightContactGetViolationContactInfo.class);
		return xStream.toXML(this);
	}
}
