/*
 * Holds one employee record as strings plus a certificate list (zjjh) and a cost-center list
 * (cbzxjh), and turns it into a Contact through changeToContact. That method copies only part of
 * the fields, takes just the first cost-center entry, tags the contact with the caller's choose
 * type, and then passes the filled contact to SelectContactLogic.formatContacType. The getters and
 * setters hand the lists over by reference. A list obtained from a getter is therefore the same
 * object this instance holds.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.commonly.entity.b2centity.CBZX;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.util.ArrayList;

public class ClkMx {
//	"yggh":"员工工号",
//	"sjh":"手机号",
//	"ygxm":"员工姓名",
//	"sfydr":"是否已导入",
//	"sfspr":"是否是审批人",
//	"wlryd":"影响数"
	
	
	private String yggh;
	private String sjh;
	private String ygxm;
	private String sfydr;
	private String sfspr;
	private String wlryd;
	private String spgz;
	private String rnm;
	private String ywxm;
	private String gsmc;
	private String gsjc;
	private String bmbh;
	private String bmmc;
	private String ygzj;
//    "zw":"职位",
//    "qxjb":"权限级别",
	private String zw;
	private String qxjb;
	/**
	 * May be null. changeToContact passes this same list reference to the Contact without checking
	 * or copying it.
	 */
	private ArrayList<ZJDX> zjjh;//证件集合
	private String email;
	private String zjm;
	private String nat;
	private String gjdh;
	//成本中心集合
	private ArrayList<CBZX> cbzxjh;
	/**
	 * Passed to the contact's sex unchanged.
	 */
	private String xb;
	private String csrq;
	/**
	 * Copied into the Contact as a string. Unlike ApproverPeopleInfo, this class has no boolean
	 * choice flags beside it.
	 */
	private String ifemail;
	private String ifsms;
	public String getGpzq_gwyh() {
		return gpzq_gwyh;
	}
	public void setGpzq_gwyh(String gpzq_gwyh) {
		this.gpzq_gwyh = gpzq_gwyh;
	}
	public String getGpzq_yslx() {
		return gpzq_yslx;
	}
	public void setGpzq_yslx(String gpzq_yslx) {
		this.gpzq_yslx = gpzq_yslx;
	}
	public String getGpzq_ysdwmc() {
		return gpzq_ysdwmc;
	}
	public void setGpzq_ysdwmc(String gpzq_ysdwmc) {
		this.gpzq_ysdwmc = gpzq_ysdwmc;
	}
	public String getGpzq_gwyhmc() {
		return gpzq_gwyhmc;
	}
	/**
	 * These four fields sit apart from gwyh, ysdw and gwylx and are separate values;
	 * changeToContact copies none of them.
	 */
	private   String gpzq_gwyh;
	private   String gpzq_yslx;
	private   String gpzq_ysdwmc;
	private   String gpzq_gwyhmc;

	//员工编号
	private String ygbh;
	private String gwylx;
	//岗位号
	private String gwyh;
	//预订单位
	private String ysdw;
	//岗位号名称
	private String gwyhmc;
	public String getGwylx() {
		return gwylx;
	}
	public void setGwylx(String gwylx) {
		this.gwylx = gwylx;
	}
	public String getGwyh() {
		return gwyh;
	}
	public void setGwyh(String gwyh) {
		this.gwyh = gwyh;
	}
	
	/**
	 * Defaults to false, while ApproverPeopleInfo's selection flag defaults to true.
	 * changeToContact does not copy this flag.
	 */
	private boolean isCheck;
	public String getYsdw() {
		return ysdw;
	}
	public void setYsdw(String ysdw) {
		this.ysdw = ysdw;
	}
	public String getGwyhmc() {
		return gwyhmc;
	}
	public void setGwyhmc(String gwyhmc) {
		this.gwyhmc = gwyhmc;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getYgbh() {
		return ygbh;
	}
	public void setYgbh(String ygbh) {
		this.ygbh = ygbh;
	}
	public String getYggh() {
		return yggh;
	}
	public void setYggh(String yggh) {
		this.yggh = yggh;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getYgxm() {
		return ygxm;
	}
	public void setYgxm(String ygxm) {
		this.ygxm = ygxm;
	}
	public String getSfydr() {
		return sfydr;
	}
	public void setSfydr(String sfydr) {
		this.sfydr = sfydr;
	}
	public String getSfspr() {
		return sfspr;
	}
	public void setSfspr(String sfspr) {
		this.sfspr = sfspr;
	}
	public String getWlryd() {
		return wlryd;
	}
	public void setWlryd(String wlryd) {
		this.wlryd = wlryd;
	}
	public ArrayList<CBZX> getCbzxjh() {
		return cbzxjh;
	}
	public void setCbzxjh(ArrayList<CBZX> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}
	public String getSpgz() {
		return spgz;
	}
	public void setSpgz(String spgz) {
		this.spgz = spgz;
	}
	public String getRnm() {
		return rnm;
	}
	public void setRnm(String rnm) {
		this.rnm = rnm;
	}
	public String getYwxm() {
		return ywxm;
	}
	public void setYwxm(String ywxm) {
		this.ywxm = ywxm;
	}
	public String getGsmc() {
		return gsmc;
	}
	public void setGsmc(String gsmc) {
		this.gsmc = gsmc;
	}
	public String getGsjc() {
		return gsjc;
	}
	public void setGsjc(String gsjc) {
		this.gsjc = gsjc;
	}
	public String getBmbh() {
		return bmbh;
	}
	public void setBmbh(String bmbh) {
		this.bmbh = bmbh;
	}
	public String getBmmc() {
		return bmmc;
	}
	public void setBmmc(String bmmc) {
		this.bmmc = bmmc;
	}
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	public String getZw() {
		return zw;
	}
	public void setZw(String zw) {
		this.zw = zw;
	}
	public String getQxjb() {
		return qxjb;
	}
	public void setQxjb(String qxjb) {
		this.qxjb = qxjb;
	}
	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}
	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getZjm() {
		return zjm;
	}
	public void setZjm(String zjm) {
		this.zjm = zjm;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public String getGjdh() {
		return gjdh;
	}
	public void setGjdh(String gjdh) {
		this.gjdh = gjdh;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
	}
	public String getIfemail() {
		return ifemail;
	}
	public void setIfemail(String ifemail) {
		this.ifemail = ifemail;
	}
	public String getIfsms() {
		return ifsms;
	}
	public void setIfsms(String ifsms) {
		this.ifsms = ifsms;
	}
	/**     
	 * 转换为联系人
	 * @param ChooseType 选择类型
	 * @return Contact
	 */
	public Contact changeToContact(String ChooseType) {
			// A new Contact is built on each call and this object is not modified. Fields such as
			// email, nat, zw, qxjb, gsmc, bmbh, the gwyh group and the gpzq group are not copied.
			Contact contact = new Contact();
			// Two separate identifiers are mapped here. ygbh goes to empId, while yggh goes to
			// empNo a few lines below.
			contact.setEmpId(this.ygbh);
			contact.setPhone(this.sjh);
			contact.setName(this.ygxm);
			contact.seteName(this.ywxm);
			// ygzj maps to erk, the same mapping that TravelListSpPersonInfo uses.
			contact.setErk(this.ygzj);
			contact.setEmpNo(this.yggh);
			contact.setBirthday(this.csrq);
			// A null or empty cost-center list leaves cct and cmc unset. With two entries, only
			// the one at index 0 is used and the second is ignored.
			if(cbzxjh!=null && !cbzxjh.isEmpty()){
				CBZX cbzx = this.cbzxjh.get(0);
				contact.setCct(cbzx.getCbzxid());
				contact.setCmc(cbzx.getCbzxmc());
			}
			// The contact's nat comes from gjdh, not from this class's own nat field. That field
			// is not read here.
			contact.setNat(this.gjdh);
			contact.setSex(this.xb);
			// The caller's value is stored as given, and no check is made here for null or empty.
			contact.setChoosetype(ChooseType);
			// The department name (bmmc) is passed on, but the department number (bmbh) is not.
			contact.setDpm(this.bmmc);
			contact.setZjjh(this.zjjh);
			contact.setIfsms(this.ifsms);
			contact.setIfemail(this.ifemail);
			// Runs only after every field, including choosetype, has been set, so it receives the
			// complete contact. Moving it earlier would give it a partly filled object.
			SelectContactLogic.formatContacType(contact);
		
		return contact;
	}
	
}
