/*
 * Wraps the flis list of FilghtB2CTicketListingInfo in a Serializable object with a fixed
 * serialVersionUID; the list is null when never set.
 */
package cn.fenritor.android.flight.response.b2cresponse;

import cn.fenritor.android.flight.entity.b2centity.FilghtB2CTicketListingInfo;

import java.io.Serializable;
import java.util.List;

/**
 * Data item used by FlightB2CTickLisAdapter.
 */
public class FilghtB2CTicketListingResponseInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<FilghtB2CTicketListingInfo> flis;

	public List<FilghtB2CTicketListingInfo> getFlis() {
		return flis;
	}
}
