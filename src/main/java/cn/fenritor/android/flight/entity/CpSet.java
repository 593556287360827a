/*
 * Plain holder for two strings, hbh and cplx, each set and read back unchanged.
 */
package cn.fenritor.android.flight.entity;

public class CpSet {
	private String hbh;
	private String cplx;

	public String getHbh() {
		return hbh;
	}

	public void setHbh(String hbh) {
		this.hbh = hbh;
	}

	public String getCplx() {
		return cplx;
	}

	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
}
