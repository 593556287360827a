/*
 * Request that adds six String fields to BaseRequest, each with a plain getter and setter; values
 * are stored as given with no parsing or checks.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * The price calendar of a ticket product.
 */
public class QueryCalendarPriceRequest extends BaseRequest {
	private String gy_shbh;
	private String cpid;
	private String ys;
	private String jqlb;
	private String jqid;
	/**
	 * lyrq, like ys, is text in whatever format the caller supplies; nothing here checks it
	 * against the other fields.
	 */
	private String lyrq;

	public String getGy_shbh() {
		return gy_shbh;
	}

	public void setGy_shbh(String gy_shbh) {
		this.gy_shbh = gy_shbh;
	}

	public String getCpid() {
		return cpid;
	}

	public void setCpid(String cpid) {
		this.cpid = cpid;
	}

	public String getYs() {
		return ys;
	}

	public void setYs(String ys) {
		this.ys = ys;
	}

	public String getJqlb() {
		return jqlb;
	}

	public void setJqlb(String jqlb) {
		this.jqlb = jqlb;
	}

	public String getJqid() {
		return jqid;
	}

	public void setJqid(String jqid) {
		this.jqid = jqid;
	}

	public String getLyrq() {
		return lyrq;
	}

	public void setLyrq(String lyrq) {
		this.lyrq = lyrq;
	}

}
