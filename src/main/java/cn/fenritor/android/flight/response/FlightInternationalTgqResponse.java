/*
 * Holds six rule strings of an international tgq answer, with setters for all six so callers can
 * fill or replace them, and getters for tpgd, gqgd, wjgd and xssm.
 */
package cn.fenritor.android.flight.response;

import cn.fenritor.android.commonly.response.BaseResponse;

/**
 * Answer parsed by PraseUtils for FlightOrderDetailGjHcInfo, FlightTicketInternationalCabinInfo.
 */
public class FlightInternationalTgqResponse extends BaseResponse {

	private String tlgd;
	private String wjgd;
	private String tpgd;
	private String gqgd;
	private String xlgd;
	private String xssm;

	public void setTlgd(String tlgd) {
		this.tlgd = tlgd;
	}

	public void setWjgd(String wjgd) {
		this.wjgd = wjgd;
	}

	public void setTpgd(String tpgd) {
		this.tpgd = tpgd;
	}

	public void setGqgd(String gqgd) {
		this.gqgd = gqgd;
	}

	public void setXlgd(String xlgd) {
		this.xlgd = xlgd;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	/**
	 * Each getter returns the stored string or null, whether the value came from the parse or from
	 * a setter call.
	 */
	public String getTpgd() {
		return tpgd;
	}

	public String getGqgd() {
		return gqgd;
	}

	public String getWjgd() {
		return wjgd;
	}

	public String getXssm() {
		return xssm;
	}
}
