/*
 * Collects one list of Cjrdx entries, one list of CouponInfodx entries and five string keys:
 * packageId, hbh, sid, zcid and cwdm. Each setter stores its value unchanged, and both lists are
 * shared by reference and start null.
 */
package cn.fenritor.android.flight.bean;

import java.util.List;

public class ZjCheckFlightdx {
	/**
	 * The list passed to setCjrjh is stored as is, so later edits to it show through getCjrjh.
	 */
	private List<Cjrdx> cjrjh;
	private String packageId;
	private String hbh;
	private String sid;
	private String zcid;
	private String cwdm;
	private List<CouponInfodx> couponInfojh;

	public List<Cjrdx> getCjrjh() {
		return cjrjh;
	}

	public void setCjrjh(List<Cjrdx> cjrjh) {
		this.cjrjh = cjrjh;
	}

	public String getPackageId() {
		return packageId;
	}

	public void setPackageId(String packageId) {
		this.packageId = packageId;
	}

	public List<CouponInfodx> getCouponInfojh() {
		return couponInfojh;
	}

	public void setCouponInfojh(List<CouponInfodx> couponInfojh) {
		this.couponInfojh = couponInfojh;
	}

	public String getSid() {
		return sid;
	}

	public void setSid(String sid) {
		this.sid = sid;
	}

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCwdm() {
		return cwdm;
	}

	public void setCwdm(String cwdm) {
		this.cwdm = cwdm;
	}

	public String getZcid() {
		return zcid;
	}

	public void setZcid(String zcid) {
		this.zcid = zcid;
	}

}
