/*
 * Budget-control request that adds order, booker, project, amount and product fields, plus a list
 * of person entries, to the base member, IP and paging fields. Its toXML uses a plain XStream with
 * two aliases, so the root is "request" and each list item becomes an "ry" element. Because it
 * does not use the base class's underscore replacer, a field name with an underscore would be
 * written doubled. None of the fields shown has one. The inherited hyid, clkid, ip, start and
 * count are serialized alongside.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.CommonBudgetControlinfo;

import com.thoughtworks.xstream.XStream;

import java.util.List;

/**
 * 预算
 */
public class CommonBudgetControlRequest extends BaseRequest{
	
	private String ccsqdh;//出差申请单号
	private String ydrid;//预订人ID
	private String ydrdeptid;//预订人部门ID
	private String xmid;//项目号
	/**
	 * The amount is kept as a String and written to the XML exactly as set.
	 */
	private String ysje;//预算金额
	private String cpbh;//产品编号
	private String ddlx;//订单类型
	private String ddlb;//订单类别
	private String czly;//操作来源Y-员工代预订、F-自由行
	private String by1;//备用字段1
	private String by2;//备用字段二
	
	/**
	 * A null list is left out of the XML, while each item of a set list is written as an "ry"
	 * element.
	 */
	private List<CommonBudgetControlinfo> rylist;
	
	public String getCcsqdh() {
		return ccsqdh;
	}
	public void setCcsqdh(String ccsqdh) {
		this.ccsqdh = ccsqdh;
	}
	public String getYdrid() {
		return ydrid;
	}
	public void setYdrid(String ydrid) {
		this.ydrid = ydrid;
	}
	public String getYdrdeptid() {
		return ydrdeptid;
	}
	public void setYdrdeptid(String ydrdeptid) {
		this.ydrdeptid = ydrdeptid;
	}
	public String getXmid() {
		return xmid;
	}
	public void setXmid(String xmid) {
		this.xmid = xmid;
	}
	public String getYsje() {
		return ysje;
	}
	public void setYsje(String ysje) {
		this.ysje = ysje;
	}
	public String getCpbh() {
		return cpbh;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getDdlx() {
		return ddlx;
	}
	public void setDdlx(String ddlx) {
		this.ddlx = ddlx;
	}
	public String getDdlb() {
		return ddlb;
	}
	public void setDdlb(String ddlb) {
		this.ddlb = ddlb;
	}
	public String getCzly() {
		return czly;
	}
	public void setCzly(String czly) {
		this.czly = czly;
	}
	public String getBy1() {
		return by1;
	}
	public void setBy1(String by1) {
		this.by1 = by1;
	}
	public String getBy2() {
		return by2;
	}
	public void setBy2(String by2) {
		this.by2 = by2;
	}
	
	public List<CommonBudgetControlinfo> getRylist() {
		return rylist;
	}
	public void setRylist(List<CommonBudgetControlinfo> rylist) {
		this.rylist = rylist;
	}
	
	@Override
	public String toXML() {
		XStream xStream = new XStream();
		xStream.alias("ry",CommonBudgetControlinfo.class);
		xStream.alias("request", CommonBudgetControlRequest.class);
		return xStream.toXML(this);
	}
	
}
