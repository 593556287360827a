/*
 * Holds nine String fields with matching getters and setters. It is the element type of the qkdjh
 * list in MemberCentSumaryinfos, so each instance is one entry inside that summary. Nothing is
 * validated or derived.
 */
package cn.fenritor.android.member.entity;

public class MemberCentSumaryDebtinfos {
	private String cxrxm;
	/**
	 * qkdztzw and qkdzt are stored separately. Setting one never fills in or checks the other.
	 */
	private String qkdztzw;
	private String qkdzt;
	private String ydsj;
	private String qkdje;
	private String cplx;
	private String zhhkr;
	/**
	 * qkdxcms and qkdcxms are distinct fields whose names differ only in letter order, so take
	 * care to pick the right accessor.
	 */
	private String qkdxcms;
	private String qkdcxms;
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
	}
	public String getQkdztzw() {
		return qkdztzw;
	}
	public void setQkdztzw(String qkdztzw) {
		this.qkdztzw = qkdztzw;
	}
	public String getQkdzt() {
		return qkdzt;
	}
	public void setQkdzt(String qkdzt) {
		this.qkdzt = qkdzt;
	}
	public String getYdsj() {
		return ydsj;
	}
	public void setYdsj(String ydsj) {
		this.ydsj = ydsj;
	}
	public String getQkdje() {
		return qkdje;
	}
	public void setQkdje(String qkdje) {
		this.qkdje = qkdje;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getZhhkr() {
		return zhhkr;
	}
	public void setZhhkr(String zhhkr) {
		this.zhhkr = zhhkr;
	}
	public String getQkdxcms() {
		return qkdxcms;
	}
	public void setQkdxcms(String qkdxcms) {
		this.qkdxcms = qkdxcms;
	}
	public String getQkdcxms() {
		return qkdcxms;
	}
	public void setQkdcxms(String qkdcxms) {
		this.qkdcxms = qkdcxms;
	}
	

}
