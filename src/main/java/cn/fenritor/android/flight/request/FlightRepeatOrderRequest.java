/*
 * Request that holds two lists, hcjh of FlightRepeatOrderRequestModel and cjrjh of
 * FlightRepeatOrderRequestPassengerModel, and serializes them through an XStream-based toXML.
 */
package cn.fenritor.android.flight.request;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestModel;
import cn.fenritor.android.flight.entity.FlightRepeatOrderRequestPassengerModel;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightRepeatOrderRequest extends BaseRequest {
	/**
	 * A null list is left out of the XML entirely, while an empty list yields an empty hcjh
	 * element.
	 */
	private List<FlightRepeatOrderRequestModel> hcjh;
	private List<FlightRepeatOrderRequestPassengerModel>cjrjh;
	
	public List<FlightRepeatOrderRequestModel> getHcjh() {
		return hcjh;
	}
	public void setHcjh(List<FlightRepeatOrderRequestModel> hcjh) {
		this.hcjh = hcjh;
	}
	public List<FlightRepeatOrderRequestPassengerModel> getCjrjh() {
		return cjrjh;
	}
	public void setCjrjh(List<FlightRepeatOrderRequestPassengerModel> cjrjh) {
		this.cjrjh = cjrjh;
	}
	@Override
	public String toXML() {
		XStream xs = new XStream();
		xs.alias("request", this.getClass());
		// Two aliases are needed because each list has its own entry type: hcjh entries become
		// hcdx and cjrjh entries become cjrdx.
		xs.alias("hcdx", FlightRepeatOrderRequestModel.class);
		xs.alias("cjrdx", FlightRepeatOrderRequestPassengerModel.class);
		return  xs.toXML(this);
	}
	
}
