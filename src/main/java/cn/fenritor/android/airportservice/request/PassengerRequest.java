/*
 * Adds three strings, ddbh, ddlx and hbh, to BaseRequest, each with a plain getter and setter and
 * no checks, so any the caller leaves unset stays null.
 */
package cn.fenritor.android.airportservice.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The passengers of an order for the airport service.
 */
public class PassengerRequest extends BaseRequest {
	private String ddbh;
	private String ddlx;
	private String hbh;

	public String getDdbh() {
		return ddbh;
	}

	public void setDdbh(String ddbh) {
		this.ddbh = ddbh;
	}

	public String getDdlx() {
		return ddlx;
	}

	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

}
