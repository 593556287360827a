/*
 * Carries a list of FlightPriceRequest objects and serializes it with XStream: the root becomes
 * request, the list element takes the field name, and each entry becomes flgiht.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightB2CQueryStandPriceRequest extends BaseRequest {

	/**
	 * XStream names the list element after this field, so renaming the field changes the XML sent.
	 */
	private List<FlightPriceRequest> flgihts;// 航班信息

	public List<FlightPriceRequest> getFlgihts() {
		return flgihts;
	}

	public void setFlgihts(List<FlightPriceRequest> flgihts) {
		this.flgihts = flgihts;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("flgiht", FlightPriceRequest.class);
		return xStream.toXML(this);
	}
}
