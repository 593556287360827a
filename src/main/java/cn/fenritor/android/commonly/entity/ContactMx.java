/*
 * Serializable contact record with short-named string fields (names, employee id, certificate
 * numbers, phone, birth date and three certificate type and number pairs) that changeToContact
 * turns into a Contact. The conversion copies the fields, picks one certificate type from the
 * numbers that are present, and builds the certificate list from the three pairs through
 * CommonlyLogic. That list is stored back into infos and given to the Contact, so
 * getcurrentCertNumberInfo reflects the last conversion or the last setInfos call.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.commonentity.CertNumberInfo;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.CommonlyLogic;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.commonly.utils.CheckColumn;

import java.io.Serializable;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ContactMx implements Serializable {
	
	private static final long serialVersionUID = 1L;
	private String cnm;//中文名
	private String enm;//英文名
	private String cid;//员工ID
	private boolean isCheck;
	private String idn;//身份证
	private String pp;//护照
	private String qt;//其他
	private String rl;
	private String idtype;//证件类型
	private String mb;//手机
	private String lx;//联系人标识
	private String zj;
	private String passengertype;
	private String ifd;
	private String llx;//出生年月
	private List<CertNumberInfo> infos;
	/**
	 * cdt1 to cdi3 go to CommonlyLogic.initcontactListDataInfo as three ordered pairs, 1 then 2
	 * then 3.
	 */
	private String cdt1;
	private String cdi1;
	private String cdt2;
	private String cdi2;
	private String cdt3;
	private String cdi3;
	private String nat;
	
	
	
	
	
	
	public String getQt() {
		return qt;
	}
	public String getNat() {
		return nat;
	}
	public void setNat(String nat) {
		this.nat = nat;
	}
	public void setQt(String qt) {
		this.qt = qt;
	}
	public String getPassengertype() {
		return passengertype;
	}
	public void setPassengertype(String passengertype) {
		this.passengertype = passengertype;
	}
	public String getCnm() {
		return cnm;
	}
	public void setCnm(String cnm) {
		this.cnm = cnm;
	}
	public String getIdtype() {
		return idtype;
	}
	public void setIdtype(String idtype) {
		this.idtype = idtype;
	}

	public String getEnm() {
		return enm;
	}
	public void setEnm(String enm) {
		this.enm = enm;
	}
	public String getIfd() {
		return ifd;
	}
	public void setIfd(String ifd) {
		this.ifd = ifd;
	}
	public String getLlx() {
		return llx;
	}
	public void setLlx(String llx) {
		this.llx = llx;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public boolean isCheck() {
		return isCheck;
	}
	public void setCheck(boolean isCheck) {
		this.isCheck = isCheck;
	}
	public String getIdn() {
		return idn;
	}
	public void setIdn(String idn) {
		this.idn = idn;
	}
	public String getPp() {
		return pp;
	}
	public void setPp(String pp) {
		this.pp = pp;
	}

	public String getMb() {
		return mb;
	}
	public void setMb(String mb) {
		this.mb = mb;
	}
	public String getRl() {
		return rl;
	}
	public void setRl(String rl) {
		this.rl = rl;
	}

	public String getCdt1() {
		return cdt1;
	}
	public void setCdt1(String cdt1) {
		this.cdt1 = cdt1;
	}
	public String getCdi1() {
		return cdi1;
	}
	public void setCdi1(String cdi1) {
		this.cdi1 = cdi1;
	}
	public String getCdt2() {
		return cdt2;
	}
	public void setCdt2(String cdt2) {
		this.cdt2 = cdt2;
	}
	public String getCdi2() {
		return cdi2;
	}
	public void setCdi2(String cdi2) {
		this.cdi2 = cdi2;
	}
	public String getCdt3() {
		return cdt3;
	}
	public void setCdt3(String cdt3) {
		this.cdt3 = cdt3;
	}
	public String getCdi3() {
		return cdi3;
	}
	public void setCdi3(String cdi3) {
		this.cdi3 = cdi3;
	}
	public List<CertNumberInfo> getInfos() {
		return infos;
	}
	public void setInfos(List<CertNumberInfo> infos) {
		this.infos = infos;
	}
	public String getLx() {
		return lx;
	}
	public void setLx(String lx) {
		this.lx = lx;
	}
	public String getZj() {
		return zj;
	}
	public void setZj(String zj) {
		this.zj = zj;
	}
	/**
	 * Builds a new Contact on each call; choosetype is applied only when non-empty, and toplyr is
	 * passed on to the certificate list builder. The call also replaces this object's infos list.
	 */
	public Contact changeToContact(String choosetype,int toplyr){
		Contact contact=new Contact();
		contact.setName(cnm);
		contact.seteName(enm);
		contact.setEmpId(cid);
		// Each branch below sets the certificate type again, so the value callers see comes from
		// that choice, not from idtype.
		contact.setCertType(idtype);
		contact.setCertNo(idn);
		contact.setQt(qt);
		contact.setPassport(pp);
		contact.setBirthday(llx);
		contact.setNat(nat);
		contact.setPassport(pp);
		contact.setPhone(mb);
		contact.setPassengertype(passengertype);
		contact.setIfd(ifd);
		contact.setZj(zj);
		contact.setLx(lx);
		contact.setErk(zj);
		if(!TextUtils.isEmpty(choosetype)){
			contact.setChoosetype(choosetype);
		}
		// A blank result from CheckColumn.checkSFZ is what selects NI below; any non-blank result
		// sends the choice on to the passport and other checks.
		String carnum=CheckColumn.checkSFZ(idn);
		// Checked in order: ID number with blank check result gives NI, then passport gives PP,
		// then other gives ID, else NI. Example: idn empty, pp "E1", qt "X" gives PP; all three
		// empty gives NI.
		if(!TextUtils.isEmpty(idn)&&StringUtils.isBlank(carnum)){
			contact.setCertType("NI");//身份证
		}else{
			if(!TextUtils.isEmpty(pp)){
				contact.setCertType("PP");//护照
			}else{
				if(!TextUtils.isEmpty(qt)){
					contact.setCertType("ID");//其他
				}else{
			     contact.setCertType("NI");
				}
			}			
		}
		// Rebuilt from the three pairs on every call, replacing any list set earlier through
		// setInfos.
		infos=CommonlyLogic.initcontactListDataInfo(cdt1, cdi1, cdt2, cdi2, cdt3, cdi3, toplyr);
		// Runs on the list before it is attached, so the Contact receives the list after this
		// default choice has been applied.
		SelectContactLogic.setDefaultshowCertTypeChoose(infos);
	
		contact.setInfos(infos);	
		return contact;
	}
	
	/**
	 * infos stays null until changeToContact or setInfos has run, so the value passed to
	 * CommonlyLogic depends on that order.
	 */
	public CertNumberInfo getcurrentCertNumberInfo(){
		return CommonlyLogic.getcurrentCertNumberInfo(infos);
	}
}
