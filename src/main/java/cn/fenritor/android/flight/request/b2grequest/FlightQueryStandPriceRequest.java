/*
 * Wraps a list of FlightPriceRequest entries and serializes it with XStream, with each entry as
 * hddx under a request root.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightQueryStandPriceRequest extends BaseRequest {
	
	private List<FlightPriceRequest> hdjh;

	public List<FlightPriceRequest> getHdjh() {
		return hdjh;
	}

	public void setHdjh(List<FlightPriceRequest> hdjh) {
		this.hdjh = hdjh;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		// FlightB2CQueryStandPriceRequest writes the same FlightPriceRequest type as flgiht, so
		// the tag depends on which request class carries it.
		xStream.alias("hddx", FlightPriceRequest.class);
		return xStream.toXML(this);
	}
}
