/*
 * Bundles six String values for one segment selection. The single constructor sets all six
 * together, and setters can change them afterwards.
 */
package cn.fenritor.android.flight.bean;

public class Hcdx {
	private String hdxh; //航段序号
	private String sid; //selectdata 取出sid
	private String hbh; //航班号
	private String cwdm; //仓位代码
	private String zcid; //政策ID
	private String selectCouponFlg;//是否选择优惠券0没有选择1已选

	/**
	 * Every argument is a String, so swapping two in a call still compiles and silently stores
	 * them in the wrong fields. Arguments map by position, in the order the fields are declared.
	 * Because this constructor is declared, Java supplies no no-argument one.
	 */
	public Hcdx(String hdxh, String sid, String hbh, String cwdm, String zcid, String selectCouponFlg) {
		this.hdxh = hdxh;
		this.sid = sid;
		this.hbh = hbh;
		this.cwdm = cwdm;
		this.zcid = zcid;
		this.selectCouponFlg = selectCouponFlg;
	}

	public String getSelectCouponFlg() {
		return selectCouponFlg;
	}

	public void setSelectCouponFlg(String selectCouponFlg) {
		this.selectCouponFlg = selectCouponFlg;
	}

	public String getHdxh() {
		return hdxh;
	}

	public void setHdxh(String hdxh) {
		this.hdxh = hdxh;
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
