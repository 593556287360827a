/*
 * Holds the nine strings of a common-address change: xglx and dzbh alongside sjr, sjh, xxdz, yzbm,
 * sss, ssc and ssq. Every field has only a setter, so the request is filled piece by piece, and
 * any part the caller skips stays null because none has an initial value.
 */
package cn.fenritor.android.flight.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

/**
 * Request sent by AddressInfoActivity, CommonAddressInfoFragment; toXML gives the body.
 */
public class ModifyCommonAddressRequest extends BaseRequest {

	private String xglx;
	private String dzbh;
	private String sjr;
	private String sjh;
	private String xxdz;
	private String yzbm;
	private String sss;
	private String ssc;
	private String ssq;

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}

	public void setDzbh(String dzbh) {
		this.dzbh = dzbh;
	}

	public void setSjr(String sjr) {
		this.sjr = sjr;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public void setXxdz(String xxdz) {
		this.xxdz = xxdz;
	}

	public void setYzbm(String yzbm) {
		this.yzbm = yzbm;
	}

	public void setSss(String sss) {
		this.sss = sss;
	}

	public void setSsc(String ssc) {
		this.ssc = ssc;
	}

	public void setSsq(String ssq) {
		this.ssq = ssq;
	}
}
