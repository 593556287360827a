/*
 * Carries one train passenger's ticket, identity document, insurance and policy-breach fields as
 * strings, each read and written through plain accessors. getBirthday derives a yyyy-MM-dd date
 * from the document number when the document type is 身份证. changeToContact copies the passenger
 * into a new Contact with a one-entry document list and that derived birthday. equals and hashCode
 * cover the same full set of fields, null-safely, so two passengers are equal only when every
 * field matches.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 乘车人
 */
public class TrainPassengerInfo implements Serializable{
	/*cpbh=车票编号
	ckmc=乘客名称
	cksj=乘客手机
	zjlx=证件类型
	zjhm=证件号码
	drpj=等人票价
	zwmc=座位名称
	zwbh=座位编号
	cplx=票类型
	sfyg=是否有票（Y）
	sfyt=是否已退（Y）
	cbzx=参保注销

	cbzxmc=参保注销名称
	clkid=常旅卡ID
	wbsxmc=违背事项
	wbsx=违背事项
    contactIsWeibei=联系人是否违背
	 */
	private String cpbh;//票编号
	private String ckmc;//乘客名称
	private String cksj;//乘客手机
	private String zjlx;//证件类型
	private String zjhm;//证件号码
	private String drpj;//等人票价
	private String zwmc;//座位名称
	private String zwbh;//座位编号
	private String cplx;//票类型
	private String sfyg;//是否有票
	private String sfyt;//是否已退
	private String cbzx;//参保注销
	private String cbzxmc;//参保注销名称
	private String clkid;//常旅卡ID
	private String wbsxmc;//违背事项
	private String wbsx;//违背事项
	private boolean contactIsWeibei;//联系人是否违背
	private String sfwb;//是否违背
	private String wbsxsm;//违背事项说明
	/**
	 * Stored by setBirthday and compared in equals and hashCode, but getBirthday never reads it
	 * and recomputes the date from zjhm instead.
	 */
	private String birthday;

	/**
	 * 证件类型为身份证时从证件号码中截取出生日期(yyyy-MM-dd)，否则返回空串
	 */
	public String getBirthday() {
        // Only the exact type 身份证 with a non-blank number is sliced; a null zjlx fails the equals
        // check without throwing, and any other type returns the empty string.
        if ("身份证".equals(zjlx)&&StringUtils.isNotBlank(zjhm)) {
		    try {
	        	// Characters 6-9, 10-11 and 12-13 hold year, month and day, so a number like
	        	// XXXXXX19900115XXXX yields 1990-01-15; the digits are not checked to form a real
	        	// date.
	        	String year = zjhm.substring(6, 10);
	        	String month = zjhm.substring(10, 12);
	        	String day=zjhm.substring(12, 14);
	            return new StringBuffer().append(year+"-"+month+"-"+day).toString();
			} catch (Exception e) {
				e.printStackTrace();
			}
        }
        return "";
    }

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getCpbh() {
		return cpbh;
	}
	public String getCksj() {
		return cksj;
	}
	public void setCksj(String cksj) {
		this.cksj = cksj;
	}
	public void setCpbh(String cpbh) {
		this.cpbh = cpbh;
	}
	public String getCkmc() {
		return ckmc;
	}
	public void setCkmc(String ckmc) {
		this.ckmc = ckmc;
	}
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getDrpj() {
		return drpj;
	}
	public void setDrpj(String drpj) {
		this.drpj = drpj;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getZwbh() {
		return zwbh;
	}
	public void setZwbh(String zwbh) {
		this.zwbh = zwbh;
	}
	public String getCplx() {
		return cplx;
	}
	public void setCplx(String cplx) {
		this.cplx = cplx;
	}
	public String getSfyg() {
		return sfyg;
	}
	public void setSfyg(String sfyg) {
		this.sfyg = sfyg;
	}
	public String getSfyt() {
		return sfyt;
	}
	public void setSfyt(String sfyt) {
		this.sfyt = sfyt;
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
	public String getClkid() {
		return clkid;
	}
	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
	public boolean isContactIsWeibei() {
		return contactIsWeibei;
	}

	public void setContactIsWeibei(boolean contactIsWeibei) {
		this.contactIsWeibei = contactIsWeibei;
	}

	public String getWbsxmc() {
		return wbsxmc;
	}

	public void setWbsxmc(String wbsxmc) {
		this.wbsxmc = wbsxmc;
	}

	public String getWbsx() {
		return wbsx;
	}

	public void setWbsx(String wbsx) {
		this.wbsx = wbsx;
	}
	
	public String getSfwb() {
		return sfwb;
	}

	public void setSfwb(String sfwb) {
		this.sfwb = sfwb;
	}
	
	public String getWbsxsm() {
		return wbsxsm;
	}

	public void setWbsxsm(String wbsxsm) {
		this.wbsxsm = wbsxsm;
	}

	/**
	 * Builds a new Contact on each call from this passenger's current fields; the passenger itself
	 * is left unchanged.
	 */
	public Contact changeToContact(){
		Contact contact = new Contact();
		contact.setEmpId(clkid);
		contact.setName(ckmc);
		contact.setPassengertype(cplx);
		contact.setCmc(cbzxmc);
		contact.setCct(cbzx);
		// Only the exact ticket type 儿童票 maps to "2"; every other value, null included, maps to
		// "1".
		contact.setTicketType("儿童票".equals(cplx) ? "2" : "1");
		// The Contact's wbsxmc receives this passenger's wbsxsm, not its wbsxmc field.
		contact.setWbsxmc(wbsxsm);
		// The Contact gets a single-entry document list holding the type converted by
		// TrainOrderLogic.transitionContact and the raw document number.
		ArrayList<ZJDX> zjjh = new ArrayList<>();
		ZJDX doc = new ZJDX();
		doc.setZjlx(TrainOrderLogic.transitionContact(zjlx));
		doc.setZjhm(zjhm);
		zjjh.add(doc);
		contact.setZjjh(zjjh);
		contact.setPhone(cksj);
		// Birthday comes from getBirthday, so it is the date sliced from zjhm or an empty string,
		// never the value given to setBirthday.
		contact.setBirthday(getBirthday());
		return contact;
	}

	/**
	 * Compares the boolean first, then every String field with a null-safe equals, returning false
	 * at the first mismatch; two nulls count as equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		TrainPassengerInfo that = (TrainPassengerInfo) o;

		if (contactIsWeibei != that.contactIsWeibei) return false;
		if (cpbh != null ? !cpbh.equals(that.cpbh) : that.cpbh != null) return false;
		if (ckmc != null ? !ckmc.equals(that.ckmc) : that.ckmc != null) return false;
		if (cksj != null ? !cksj.equals(that.cksj) : that.cksj != null) return false;
		if (zjlx != null ? !zjlx.equals(that.zjlx) : that.zjlx != null) return false;
		if (zjhm != null ? !zjhm.equals(that.zjhm) : that.zjhm != null) return false;
		if (drpj != null ? !drpj.equals(that.drpj) : that.drpj != null) return false;
		if (zwmc != null ? !zwmc.equals(that.zwmc) : that.zwmc != null) return false;
		if (zwbh != null ? !zwbh.equals(that.zwbh) : that.zwbh != null) return false;
		if (cplx != null ? !cplx.equals(that.cplx) : that.cplx != null) return false;
		if (sfyg != null ? !sfyg.equals(that.sfyg) : that.sfyg != null) return false;
		if (sfyt != null ? !sfyt.equals(that.sfyt) : that.sfyt != null) return false;
		if (cbzx != null ? !cbzx.equals(that.cbzx) : that.cbzx != null) return false;
		if (cbzxmc != null ? !cbzxmc.equals(that.cbzxmc) : that.cbzxmc != null) return false;
		if (clkid != null ? !clkid.equals(that.clkid) : that.clkid != null) return false;
		if (birthday != null ? !birthday.equals(that.birthday) : that.birthday != null) return false;
		if (wbsxsm != null ? !wbsxsm.equals(that.wbsxsm) : that.wbsxsm != null) return false;
		if (sfwb != null ? !sfwb.equals(that.sfwb) : that.sfwb != null) return false;
		if (wbsx != null ? !wbsx.equals(that.wbsx) : that.wbsx != null) return false;
		return wbsxmc != null ? wbsxmc.equals(that.wbsxmc) : that.wbsxmc == null;

	}

	/**
	 * Mixes the same fields equals compares, as 31 * result + field hash with 0 for null and 1 or
	 * 0 for contactIsWeibei, so equal passengers hash alike; the field order differs from equals,
	 * which does not affect consistency.
	 */
	@Override
	public int hashCode() {
		int result = cpbh != null ? cpbh.hashCode() : 0;
		result = 31 * result + (ckmc != null ? ckmc.hashCode() : 0);
		result = 31 * result + (cksj != null ? cksj.hashCode() : 0);
		result = 31 * result + (zjlx != null ? zjlx.hashCode() : 0);
		result = 31 * result + (zjhm != null ? zjhm.hashCode() : 0);
		result = 31 * result + (drpj != null ? drpj.hashCode() : 0);
		result = 31 * result + (zwmc != null ? zwmc.hashCode() : 0);
		result = 31 * result + (zwbh != null ? zwbh.hashCode() : 0);
		result = 31 * result + (cplx != null ? cplx.hashCode() : 0);
		result = 31 * result + (sfyg != null ? sfyg.hashCode() : 0);
		result = 31 * result + (sfyt != null ? sfyt.hashCode() : 0);
		result = 31 * result + (cbzx != null ? cbzx.hashCode() : 0);
		result = 31 * result + (cbzxmc != null ? cbzxmc.hashCode() : 0);
		result = 31 * result + (clkid != null ? clkid.hashCode() : 0);
		result = 31 * result + (birthday != null ? birthday.hashCode() : 0);
		result = 31 * result + (wbsxsm != null ? wbsxsm.hashCode() : 0);
		result = 31 * result + (sfwb != null ? sfwb.hashCode() : 0);
		result = 31 * result + (contactIsWeibei ? 1 : 0);
		result = 31 * result + (wbsx != null ? wbsx.hashCode() : 0);
		result = 31 * result + (wbsxmc != null ? wbsxmc.hashCode() : 0);
		return result;
	}
}
