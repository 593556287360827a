/*
 * One insurance type offered at booking. It holds descriptive strings, selection state, the
 * contacts it has been chosen for, and counts that limit how many must be chosen. Its only
 * behaviour is deriving labels and flags from type and contactList; everything else is plain
 * storage.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;
import java.util.List;

public class CommonInsuranceTypeInfo implements Serializable  {

	private String bxbh;

	private String bxmc;

	private String bxsm;

	private String bxed;

	private String bxjg;

	private String mrbx;
	private String tbxz_mc;
	private String tbxz;
	/**
	 * 保险责任说明
	 */
	private String bxxy;
	/**
	 * 协议说明
	 */
	private String xssm;

	/**
	 * 是否是订单保险  false 是乘客保险  true 是订单保险
	 */
	private boolean isOrderInsurance;
	
	private String synls; 
	private String synlz; 
	/**
	 * 是否当前保险
	 */
	private boolean ischecked;
	/**
	 * 是否是订单保险 保险 0为任意个  大于0是必须选择几个个数
	 */
	private int insurancechooseCount;

	/**
	 * 1  绑保                              0不绑保            之前就灰色的
	 *  但绑保之后变可修改  随着机票数量变化而变化
	 */
	private String dczdfs;
	/**
	 * Contacts this insurance has been chosen for; haseChooseInsurance reads whether this list is
	 * empty.
	 */
	private List<Contact> contactList; 

	/**
	 * 1 marks bound insurance (绑保) and 2 marks given insurance (赠保); any other value marks
	 * neither.
	 */
	private int type;

	/**
	 * 强制必选 保险个数
	 */
	private int forceinsurancecount;
	
	/**  电销保险标识*/
	private String djbx;

	private String syxb;

	public String getSyxb() {
		return syxb;
	}

	public void setSyxb(String syxb) {
		this.syxb = syxb;
	}

	public String getXssm() {
		return xssm;
	}

	public void setXssm(String xssm) {
		this.xssm = xssm;
	}

	public String getDjbx() {
		return djbx;
	}

	public void setDjbx(String djbx) {
		this.djbx = djbx;
	}

	public String getTbxz_mc() {
		return tbxz_mc;
	}

	public void setTbxz_mc(String tbxz_mc) {
		this.tbxz_mc = tbxz_mc;
	}

	public String getTbxz() {
		return tbxz;
	}

	public void setTbxz(String tbxz) {
		this.tbxz = tbxz;
	}

	@Override
	public String toString() {
		// Prints only the selection state, the required count and the contact list; all other
		// fields are left out.
		return "CommonInsuranceTypeInfo{" +
				"ischecked=" + ischecked +
				", insurancechooseCount=" + insurancechooseCount +
				", contactList=" + contactList +
				'}';
	}

	public String getSynlz() {
		return synlz;
	}

	public void setSynlz(String synlz) {
		this.synlz = synlz;
	}

	public boolean ischecked() {
		return ischecked;
	}
	public void setIschecked(boolean ischecked) {
		this.ischecked = ischecked;
	}
	public int getInsurancechooseCount() {
		return insurancechooseCount;
	}
	public void setInsurancechooseCount(int insurancechooseCount) {
		this.insurancechooseCount = insurancechooseCount;
	}
	public List<Contact> getContactList() {
		return contactList;
	}
	public void setContactList(List<Contact> contactList) {
		this.contactList = contactList;
	}
	public String getBxbh() {
		return bxbh;
	}
	public void setBxbh(String bxbh) {
		this.bxbh = bxbh;
	}
	public String getBxmc() {
		return bxmc;
	}
	public void setBxmc(String bxmc) {
		this.bxmc = bxmc;
	}
	public String getBxsm() {
		return bxsm;
	}
	public void setBxsm(String bxsm) {
		this.bxsm = bxsm;
	}
	public String getBxed() {
		return bxed;
	}
	public void setBxed(String bxed) {
		this.bxed = bxed;
	}
	public String getBxjg() {
		return bxjg;
	}
	public void setBxjg(String bxjg) {
		this.bxjg = bxjg;
	}
	public String getMrbx() {
		return mrbx;
	}
	public void setMrbx(String mrbx) {
		this.mrbx = mrbx;
	}

	public String getSynls() {
		return synls;
	}
	public void setSynls(String synls) {
		this.synls = synls;
	}
	/**
	 * xzmc is declared here, apart from the other fields, and has plain accessors.
	 */
	private String	xzmc;
	public String getXzmc() {
		return xzmc;
	}
	public void setXzmc(String xzmc) {
		this.xzmc = xzmc;
	}
	public int getForceinsurancecount() {
		return forceinsurancecount;
	}
	public void setForceinsurancecount(int forceinsurancecount) {
		this.forceinsurancecount = forceinsurancecount;
	}

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getDczdfs() {
		return dczdfs;
	}
	public void setDczdfs(String dczdfs) {
		this.dczdfs = dczdfs;
	}

	/**
	 * 是否是绑保或者赠保
	 * @return
	 */
	public boolean booleanIsForceOrGivenInsurance() {
		// True only for type 1 or 2; for example, type 0 or 3 gives false.
		return type==1||type==2;
	}
	
	/**
	 * 绑保或者赠保的名称
	 * @return
	 */
	public String getIsForceOrGivenInsuranceName() {
		// Uses the same type values as booleanIsForceOrGivenInsurance, so the two always agree:
		// "绑保" for 1, "赠保" for 2, and an empty string otherwise.
		if(type==1) {
			return "绑保";
		}else if(type==2) {
			return "赠保";
		}
		return "";
	}
	
	public boolean isOrderInsurance() {
		return isOrderInsurance;
	}

	/**
	 * Sets only this type's own flag; CommonInsuranceProductInfo.setOrderInsurance calls it for
	 * each type in its list.
	 */
	public void setOrderInsurance(boolean isOrderInsurance) {
		this.isOrderInsurance = isOrderInsurance;
	}

	/**
	 * True when at least one contact is attached; a null list counts as none.
	 */
	public boolean haseChooseInsurance() {
		return contactList!=null&&!contactList.isEmpty();
	}
	public String getBxxy() {
		return bxxy;
	}
	public void setBxxy(String bxxy) {
		this.bxxy = bxxy;
	}
}
