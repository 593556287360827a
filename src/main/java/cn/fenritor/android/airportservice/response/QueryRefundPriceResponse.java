/*
 * Response extending BaseResponse that carries three strings, ytje, tksxf and hcid, plus a nested
 * CarYhqxx object. Each value is kept exactly as set with no parsing or validation.
 */
package cn.fenritor.android.airportservice.response;

import cn.fenritor.android.commonly.response.BaseResponse;
import cn.fenritor.android.rentcar.entity.CarYhqxx;

public class QueryRefundPriceResponse extends BaseResponse {
	private String ytje;
	private String tksxf;
	private String hcid;
	/**
	 * This nested object may be null when it was never set, so callers of getYhqxx must check
	 * before reading from it.
	 */
	private CarYhqxx yhqxx;
	public CarYhqxx getYhqxx() {
		return yhqxx;
	}
	public void setYhqxx(CarYhqxx yhqxx) {
		this.yhqxx = yhqxx;
	}
	public String getHcid() {
		return hcid;
	}
	public void setHcid(String hcid) {
		this.hcid = hcid;
	}
	public String getTksxf() {
		return tksxf;
	}
	public void setTksxf(String tksxf) {
		this.tksxf = tksxf;
	}
	public String getYtje() {
		return ytje;
	}
	public void setYtje(String ytje) {
		this.ytje = ytje;
	}
	
}
