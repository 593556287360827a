/*
 * Holds one order row as String fields such as mxid, sqdh, fyje and xcxx, plus an isCheck flag
 * that starts false. It has only accessors and is the element type of sqddjh in
 * TravelAndApprovalGetReimburseListinfos.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalDetailOrderinfos implements Serializable{
	private String mxid;
	private String sqdh;
	private String ywdh;
	private String cxrq;
	private String bxzt;
	/**
	 * The amount is text, so callers that add amounts must parse it; nothing here checks its
	 * format.
	 */
	private String fyje;
	private String xcxx;//行程信息
	private String ywlx;//业务类型
	private boolean isCheck;
	public String getBxzt() {
		return bxzt;
	}
	public void setBxzt(String bxzt) {
		this.bxzt = bxzt;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getCxrq() {
		return cxrq;
	}
	public void setCxrq(String cxrq) {
		this.cxrq = cxrq;
	}
	public String getFyje() {
		return fyje;
	}
	public void setFyje(String fyje) {
		this.fyje = fyje;
	}
	public String getXcxx() {
		return xcxx;
	}
	public void setXcxx(String xcxx) {
		this.xcxx = xcxx;
	}
	public String getYwlx() {
		return ywlx;
	}
	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}
	public String getYwdh() {
		return ywdh;
	}
	public void setYwdh(String ywdh) {
		this.ywdh = ywdh;
	}
	public String getSqdh() {
		return sqdh;
	}
	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}
	public String getMxid() {
		return mxid;
	}
	public void setMxid(String mxid) {
		this.mxid = mxid;
	}
	
}
