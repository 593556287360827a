/*
 * Request that adds three String fields (cpid, gy_shbh and lyrq) to BaseRequest, each with a plain
 * getter and setter. None is checked, so an unset one stays null.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Sessions of a ticket product on a day.
 */
public class GetScreeningInfoRequest extends BaseRequest {
	private String cpid;
	private String gy_shbh;
	private String lyrq;

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

}
