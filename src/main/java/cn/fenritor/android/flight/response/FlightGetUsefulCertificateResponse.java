/*
 * Returns the zjjh list of GetUsefulCertificateInfo from a certificate answer; the stored
 * reference is returned directly, null when never set.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.GetUsefulCertificateInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightTicketInternationalOrderEditActivity.
 */
public class FlightGetUsefulCertificateResponse extends BaseResponse {

	private List<GetUsefulCertificateInfo> zjjh;

	public List<GetUsefulCertificateInfo> getZjjh() {
		return zjjh;
	}
}
