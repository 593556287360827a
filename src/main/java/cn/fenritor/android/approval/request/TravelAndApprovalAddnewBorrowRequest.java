/*
 * Holds the fields of a borrow request and turns the whole object into XML with XStream in toXML.
 * Each field is filled through its setter. Every scalar field is a String, so amounts such as jkje
 * and codes such as czlx are sent as text with no checks here. fjjh carries the attachment
 * entries. toXML reflects over the fields, so renaming a field changes the element name in the
 * output.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.approval.entity.TravelAndApprovalAddpicinfos;
import cn.fenritor.android.commonly.request.BaseRequest;

import com.thoughtworks.xstream.XStream;

public class TravelAndApprovalAddnewBorrowRequest extends BaseRequest{
	/**
	 * Attachment list. XStream writes each entry as an fjdx element inside fjjh, and by default it
	 * leaves a null list out of the XML.
	 */
	private java.util.List<TravelAndApprovalAddpicinfos> fjjh;
	private String jzlx;//借支类型
	private String jzsy;//借支事由
	private String jzid;//借支id
	private String jzsm;//借支说明
	private String czlx;//操作类型
	private String sqdh;//申请单号
	private String clsx;//处理顺序 
	private String jkr;//借款人
	private String jkje;//借款金额

	public java.util.List<TravelAndApprovalAddpicinfos> getFjjh() {
		return fjjh;
	}

	public void setFjjh(java.util.List<TravelAndApprovalAddpicinfos> fjjh) {
		this.fjjh = fjjh;
	}

	public String getJzlx() {
		return jzlx;
	}

	public void setJzlx(String jzlx) {
		this.jzlx = jzlx;
	}

	public String getJzsy() {
		return jzsy;
	}

	public void setJzsy(String jzsy) {
		this.jzsy = jzsy;
	}

	public String getJzid() {
		return jzid;
	}

	public void setJzid(String jzid) {
		this.jzid = jzid;
	}

	public String getJzsm() {
		return jzsm;
	}

	public void setJzsm(String jzsm) {
		this.jzsm = jzsm;
	}

	public String getCzlx() {
		return czlx;
	}

	public void setCzlx(String czlx) {
		this.czlx = czlx;
	}

	public String getSqdh() {
		return sqdh;
	}

	public void setSqdh(String sqdh) {
		this.sqdh = sqdh;
	}

	public String getClsx() {
		return clsx;
	}

	public void setClsx(String clsx) {
		this.clsx = clsx;
	}

	public String getJkr() {
		return jkr;
	}

	public void setJkr(String jkr) {
		this.jkr = jkr;
	}

	public String getJkje() {
		return jkje;
	}

	public void setJkje(String jkje) {
		this.jkje = jkje;
	}

	@Override
	public String toXML() {
		// A new XStream is built on every call, so the aliases registered below apply only to this
		// output.
		XStream xStream = new XStream();
		xStream.alias("fjdx", TravelAndApprovalAddpicinfos.class);
		// Without this alias the root element would be the fully qualified class name instead of
		// request.
		xStream.alias("request", TravelAndApprovalAddnewBorrowRequest.class);
		return xStream.toXML(this);
	}


}
