/*
 * Request that adds five String fields to BaseRequest, each with a plain getter and setter and no
 * checks.
 */
package cn.fenritor.android.ticket.request;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Hot scenic spots of a city.
 */
public class HotRecommentRequest extends BaseRequest {
	private String cxlx;
	private String csbh;
	private String ztbh;
	/**
	 * jqjd and jqwd are stored as text exactly as given; nothing here parses or range-checks them.
	 */
	private String jqjd;
	private String jqwd;

	public String getCxlx() {
		return cxlx;
	}

	public void setCxlx(String cxlx) {
		this.cxlx = cxlx;
	}

	public String getCsbh() {
		return csbh;
	}

	public void setCsbh(String csbh) {
		this.csbh = csbh;
	}

	public String getZtbh() {
		return ztbh;
	}

	public void setZtbh(String ztbh) {
		this.ztbh = ztbh;
	}

	public String getJqjd() {
		return jqjd;
	}

	public void setJqjd(String jqjd) {
		this.jqjd = jqjd;
	}

	public String getJqwd() {
		return jqwd;
	}

	public void setJqwd(String jqwd) {
		this.jqwd = jqwd;
	}

}
