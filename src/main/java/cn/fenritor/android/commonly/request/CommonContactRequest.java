/*
 * Contact query request that adds category, type, selection-mode, lkxm and cxtj fields to the base
 * fields. It uses the inherited toXML, so it serializes under a "request" root with the underscore
 * replacer.
 */
package cn.fenritor.android.commonly.request;

public class CommonContactRequest extends BaseRequest {

	private String cllx;//0差旅联系人 1开票及员工联系人	    
	private String lb;//4常旅、1差旅
	private String lx;//0、单选1、连选 选填
	private String lkxm;
	private String cxtj;

	public String getLkxm() {
		return lkxm;
	}

	public void setLkxm(String lkxm) {
		this.lkxm = lkxm;
	}

	public String getCxtj() {
		return cxtj;
	}

	public void setCxtj(String cxtj) {
		this.cxtj = cxtj;
	}

	public String getCllx() {
		return cllx;
	}

	public void setCllx(String cllx) {
		this.cllx = cllx;
	}

	public String getLb() {
		return lb;
	}

	public void setLb(String lb) {
		this.lb = lb;
	}

	public String getLx() {
		return lx;
	}

	public void setLx(String lx) {
		this.lx = lx;
	}

}
