/*
 * Holds one approver's record as string fields plus on-screen selection flags, and converts it
 * into a ClkMx or a Contact. Each conversion copies only the name and the employee number; every
 * other field stays behind. The string notification fields (ifsms, ifemail, ifwx) and the boolean
 * choice flags are stored separately, and no method here keeps the two in step.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.commonentity.Contact;

public class ApproverPeopleInfo {
//	"cdi":"凭证ID",
//    "cdt":"凭证key",
//    "sprid":"审批人ID",
//    "eno":"员工号",
//    "xm":"姓名",
//    "ifemail":"是否发邮件：1、是 0、否",
//    "ifsms":"是否发短信：1、是 0、否",
//    "ifwx":"是否发微信：1、是 0、否",
//    "bmpid":"部门ID",
//    "jjjb":"紧急审批加价金额",
//    "isjiajishenpicannot":"加急审批加价是否不可修改"
	private String cdi;
	private String cdt;
	private String sprid;
	private String eno;
	private String xm;
	private String bmpid;
	private String jjjb;
	/**
	 * Kept exactly as received; nothing in this class reads or parses ifsms, ifemail or ifwx.
	 */
	private String ifsms;
	private String ifemail;
	private String ifwx;
	private String spjb;
	public String getSpjb() {
		return spjb;
	}
	public void setSpjb(String spjb) {
		this.spjb = spjb;
	}
	//是否选中
	private boolean ischeck=true;
	
	/**
	 * The four per-channel flags start true. A new object is therefore selected for both SMS and
	 * email, and both choices can be changed until a setter says otherwise.
	 */
	private boolean ischeckmessage=true;//短信选择
	private boolean ischeckemail=true;//邮件选择
	private boolean iscanonclickmessage=true;//短信是否可选
	private boolean iscanonclickemail=true;//邮件是否可以选择
	/**
	 * Starts false and is only read or written through its getter and setter.
	 */
	private boolean isaddinfo;
	/**
	 * Starts false. Like ischeck, its value is not carried into either conversion below.
	 */
	private boolean isjiajishenpicannot;

	public boolean isIscheck() {
		return ischeck;
	}
	public void setIscheck(boolean ischeck) {
		this.ischeck = ischeck;
	}
	public boolean isIscanonclickmessage() {
		return iscanonclickmessage;
	}
	public void setIscanonclickmessage(boolean iscanonclickmessage) {
		this.iscanonclickmessage = iscanonclickmessage;
	}
	public boolean isIscanonclickemail() {
		return iscanonclickemail;
	}
	public void setIscanonclickemail(boolean iscanonclickemail) {
		this.iscanonclickemail = iscanonclickemail;
	}
	public String getCdi() {
		return cdi;
	}
	public void setCdi(String cdi) {
		this.cdi = cdi;
	}
	public String getCdt() {
		return cdt;
	}
	public void setCdt(String cdt) {
		this.cdt = cdt;
	}
	public String getEno() {
		return eno;
	}
	public void setEno(String eno) {
		this.eno = eno;
	}
	public boolean isIsjiajishenpicannot() {
		return isjiajishenpicannot;
	}
	public void setIsjiajishenpicannot(boolean isjiajishenpicannot) {
		this.isjiajishenpicannot = isjiajishenpicannot;
	}
	public String getJjjb() {
		return jjjb;
	}
	public void setJjjb(String jjjb) {
		this.jjjb = jjjb;
	}
	public String getSprid() {
		return sprid;
	}
	public void setSprid(String sprid) {
		this.sprid = sprid;
	}
	public String getXm() {
		return xm;
	}
	public void setXm(String xm) {
		this.xm = xm;
	}
	public String getBmpid() {
		return bmpid;
	}
	public void setBmpid(String bmpid) {
		this.bmpid = bmpid;
	}
	public String getIfsms() {
		return ifsms;
	}
	public void setIfsms(String ifsms) {
		this.ifsms = ifsms;
	}
	public String getIfemail() {
		return ifemail;
	}
	public void setIfemail(String ifemail) {
		this.ifemail = ifemail;
	}
	public String getIfwx() {
		return ifwx;
	}
	public void setIfwx(String ifwx) {
		this.ifwx = ifwx;
	}
	public boolean isIscheckmessage() {
		return ischeckmessage;
	}
	public void setIscheckmessage(boolean ischeckmessage) {
		this.ischeckmessage = ischeckmessage;
	}
	public boolean isIscheckemail() {
		return ischeckemail;
	}
	public void setIscheckemail(boolean ischeckemail) {
		this.ischeckemail = ischeckemail;
	}
	public boolean isIsaddinfo() {
		return isaddinfo;
	}
	public void setIsaddinfo(boolean isaddinfo) {
		this.isaddinfo = isaddinfo;
	}

	
	//转换接口
	public ClkMx changeToClkMx(){
		// Only yggh is filled, taken from eno. Every other ClkMx field keeps its Java default of
		// null or false. ClkMx.changeToContact later sends yggh to empNo, so eno reaches a Contact
		// the same way by either route.
		ClkMx clkmx=new ClkMx();
		clkmx.setYggh(eno);
		return clkmx;
	}
	public Contact changeToContact(){
		// Builds a new Contact on each call, with name taken from xm and empNo from eno. Nothing
		// else is set here, and no post-processing step runs, unlike ClkMx.changeToContact.
		Contact contact = new Contact();
		contact.setName(xm);
		contact.setEmpNo(eno);
		return contact;
	}
}
