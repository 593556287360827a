/*
 * Request for adding or changing a frequent traveller. It carries personal, document,
 * employee-rank, cost-centre and bank fields, plus a list of ZJDX documents. toXML writes it under
 * a "request" root with each document as a "zjdx" element. getYgzjmc turns the rank code into a
 * display title. changeTo copies a subset of the fields into a MemberModifyRequest for the
 * member-modification flow.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.member.request.b2c.MemberModifyRequest;

import com.thoughtworks.xstream.XStream;

import java.util.ArrayList;

/**
 * 常旅增加修改
 */
public class FrequentPassengerAddOrModifyRequest extends BaseRequest {
	private String xm;
	private String ywm;
	private String sjh;
	private String xb;
	private String gj;
	private String csrq;
	private String yx;
	private String clklx;
	private String ygzj;
	private String psgid;//乘客id
	private String xggp;
	private String ywlx;//业务类型
	private String xglx;//修改类型
	private String ckid;
	/**
	 * Each element is written as a "zjdx" element. A null list is omitted from the XML.
	 */
	private ArrayList<ZJDX> zjjh;
	private String wlryd;
	private String gpyslx;
	private String gwy;
	private String gwyh;
	/**
	 * XStream reads fields, not getters, so this value is written as an "isdlr" element whatever
	 * the accessor is named.
	 */
	private boolean isdlr;
	/**
	 * Separate from yx. Only yx is carried over by changeTo.
	 */
	private String email;
	private String cbzx;//成本中心ID
	private String cbzxmc;//成本中心名称
	private String mc;//名称;企业修改中用
	private String gwylx;
	private String ysdw;
	private String khyhmc;//客户银行名称
	private String gwyhid;
	private String clkxm;
	private String clkywm;
	public String getGwyhid() {
		return gwyhid;
	}

	public void setGwyhid(String gwyhid) {
		this.gwyhid = gwyhid;
	}

	public String getXggp() {
		return xggp;
	}
	
	public void setXggp(String xggp) {
		this.xggp = xggp;
	}
	

	public String getYwlx() {
		return ywlx;
	}

	public void setYwlx(String ywlx) {
		this.ywlx = ywlx;
	}

	public String getYx() {
		return yx;
	}

	public void setYx(String yx) {
		this.yx = yx;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getCkid() {
		return ckid;
	}

	public void setCkid(String ckid) {
		this.ckid = ckid;
	}

	public String getWlryd() {
		return wlryd;
	}

	public void setWlryd(String wlryd) {
		this.wlryd = wlryd;
	}

	public String getMc() {
		return mc;
	}

	public void setMc(String mc) {
		this.mc = mc;
	}

	public String getGpyslx() {
		return gpyslx;
	}
	
	public void setGpyslx(String gpyslx) {
		this.gpyslx = gpyslx;
	}
	public String getGwy() {
		return gwy;
	}
	
	public void setGwy(String gwy) {
		this.gwy = gwy;
	}
	public String getGwyh() {
		return gwyh;
	}
	
	public void setGwyh(String gwyh) {
		this.gwyh = gwyh;
	}
	public boolean isdlr() {
		return isdlr;
	}
	
	public void setIsdlr(boolean isdlr) {
		this.isdlr = isdlr;
	}
	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}

	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}

	public String getXglx() {
		return xglx;
	}

	public void setXglx(String xglx) {
		this.xglx = xglx;
	}
	
	public String getClkxm() {
		return clkxm;
	}

	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}
	public String getClkywm() {
		return clkywm;
	}

	public void setClkywm(String clkywm) {
		this.clkywm = clkywm;
	}
	public String getSjh() {
		return sjh;
	}

	public void setSjh(String sjh) {
		this.sjh = sjh;
	}

	public String getXb() {
		return xb;
	}

	public void setXb(String xb) {
		this.xb = xb;
	}

	public String getGj() {
		return gj;
	}

	public void setGj(String gj) {
		this.gj = gj;
	}

	public String getCsrq() {
		return csrq;
	}

	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}

	public String getClklx() {
		return clklx;
	}

	public void setClklx(String clklx) {
		this.clklx = clklx;
	}

	public String getYgzj() {
		return ygzj;
	}

	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}

	public String getXm() {
		return xm;
	}

	public void setXm(String xm) {
		this.xm = xm;
	}

	public String getYwm() {
		return ywm;
	}

	public void setYwm(String ywm) {
		this.ywm = ywm;
	}

	public String getPsgid() {
		return psgid;
	}

	public void setPsgid(String psgid) {
		this.psgid = psgid;
	}
	
	public String getCbzx() {
		return cbzx;
	}

	public void setCbzx(String cbzx) {
		this.cbzx = cbzx;
	}

	public String getCbzxmc() {
		return cbzxmc;
	}

	public void setCbzxmc(String cbzxmc) {
		this.cbzxmc = cbzxmc;
	}
	
	public String getGwylx() {
		return gwylx;
	}

	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}
	
	public String getYsdw() {
		return ysdw;
	}

	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}
	
	public String getKhyhmc() {
		return khyhmc;
	}

	public void setKhyhmc(String khyhmc) {
		this.khyhmc = khyhmc;
	}

	@Override
	public String toXML() {
		// A plain XStream without the underscore replacer, so the aliases here fully decide the
		// element names.
		XStream xStream = new XStream();
		xStream.alias("request", FrequentPassengerAddOrModifyRequest.class);
		xStream.alias("zjdx", ZJDX.class);
		return xStream.toXML(this);
	}
	
	/**
	 * Maps rank codes "1" to "5" to Chinese titles. For example, "3" returns the manager title.
	 * Any other code, or a null ygzj, returns an empty string.
	 */
	public String getYgzjmc(){
		if("1".equals(getYgzj())){
			return "普通员工";
		}else if("2".equals(getYgzj())){
			return "主管";
		}else if("3".equals(getYgzj())){
			return "经理";
		}else if("4".equals(getYgzj())){
			return "总经理";
		}else if("5".equals(getYgzj())){
			return "董事长";
		}
		return "";
	}
	/**
	 * Copies only nine fields. The name comes from clkxm and clkywm, not xm and ywm, and the birth
	 * date csrq goes into setSr. ywlx, xglx, email, cost-centre and bank fields are not carried
	 * over, so they must be set on the result separately if needed.
	 */
	public MemberModifyRequest changeTo(){
		MemberModifyRequest request = new MemberModifyRequest();
		request.setPsgid(psgid);
		request.setYgxm(clkxm);
		request.setXb(xb);
		request.setSjh(sjh);
		request.setYwm(clkywm);
		// Passes the same list reference that this request holds.
		request.setZjjh(zjjh);
		request.setSr(csrq);
		request.setGj(gj);
		request.setYx(yx);
		return request;
	}
}
