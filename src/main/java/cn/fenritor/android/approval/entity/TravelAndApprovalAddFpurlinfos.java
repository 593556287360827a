/*
 * Holds one attachment entry with a type, a local path, a url, a note and a zt status, all Strings
 * that start null. It is the element type of bxfpjh in TravelAndApprovalGetReimburseListinfos.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalAddFpurlinfos implements Serializable{
	private String fjlx;//附件类型
	private String bddz;//本地地址
	private String url;//地址
	private String fpsm;//发票说明
	private String zt;
	public String getFjlx() {
		return fjlx;
	}
	public void setFjlx(String fjlx) {
		this.fjlx = fjlx;
	}
	public String getBddz() {
		return bddz;
	}
	public void setBddz(String bddz) {
		this.bddz = bddz;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getFpsm() {
		return fpsm;
	}
	public void setFpsm(String fpsm) {
		this.fpsm = fpsm;
	}
	public String getZt() {
		return zt;
	}
	public void setZt(String zt) {
		this.zt = zt;
	}
	
}
