/*
 * Holds an international price-verification answer: the zt string, a jgjh list of
 * FlightInternationalbookVerifyPriceInfo and the yzjgms string; all are read-only here and null if
 * unset.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.flight.entity.FlightInternationalbookVerifyPriceInfo;

import java.util.List;

/**
 * Answer parsed by PraseUtils for FlightInternationalCabinListExpandAdapter.
 */
public class FlightInternationalbookVerifyResponse extends BaseResponse {

	private String zt;
	private List<FlightInternationalbookVerifyPriceInfo> jgjh;
	private String yzjgms;

	public String getZt() {
		return zt;
	}

	public List<FlightInternationalbookVerifyPriceInfo> getJgjh() {
		return jgjh;
	}

	public String getYzjgms() {
		return yzjgms;
	}
}
