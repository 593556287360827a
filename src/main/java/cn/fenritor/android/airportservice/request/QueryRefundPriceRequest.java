/*
 * Adds ddbh and tkrs to BaseRequest. tkrs is kept as text, so any number the caller has must be
 * turned into a string first.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The refund price of an airport service order.
 */
public class QueryRefundPriceRequest extends BaseRequest {
	private String ddbh;
	private String tkrs;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getTkrs() {
		return tkrs;
	}

	public void setTkrs(String tkrs) {
		this.tkrs = tkrs;
	}

}
