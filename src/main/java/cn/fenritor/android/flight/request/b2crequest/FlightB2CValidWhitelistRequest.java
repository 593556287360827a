/*
 * Collects a ValidWhitePassenger list and a WhitesHbInfo list and serializes both with XStream
 * into one request document, with their entries aliased as passenger and white.
 */
package cn.fenritor.android.flight.request.b2crequest;

import cn.fenritor.android.commonly.request.BaseRequest;
import cn.fenritor.android.flight.entity.b2gentity.ValidWhitePassenger;
import cn.fenritor.android.flight.entity.b2gentity.WhitesHbInfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

public class FlightB2CValidWhitelistRequest extends BaseRequest {
	
	private List<ValidWhitePassenger> passengers;
	private List<WhitesHbInfo> whites;
	
	public List<ValidWhitePassenger> getPassengers() {
		return passengers;
	}

	public void setPassengers(List<ValidWhitePassenger> passengers) {
		this.passengers = passengers;
	}

	public List<WhitesHbInfo> getWhites() {
		return whites;
	}

	public void setWhites(List<WhitesHbInfo> whites) {
		this.whites = whites;
	}

	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("request", getClass());
		xStream.alias("passenger", ValidWhitePassenger.class);
		// Without these aliases XStream would write each entry under its fully qualified class
		// name; each list gets its own alias, so each keeps its own item tag.
		xStream.alias("white", WhitesHbInfo.class);
		return xStream.toXML(this);
	}
}
