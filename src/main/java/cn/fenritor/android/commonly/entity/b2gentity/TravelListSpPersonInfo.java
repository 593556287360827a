/*
 * Holds a traveler record that can be serialized, with up to three certificate type/number pairs
 * stored as flat strings. changToContact turns it into a Contact that is always marked as checked.
 * The contact's certificate list is built from the pairs whose type and number are both non-empty,
 * in pair order 1, 2, 3.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a String, so serialization carries the whole record.
 */
public class TravelListSpPersonInfo implements Serializable {
	private String cxrid;//出行人ID
	private String cxrxm;//出行人姓名
	private String cbzx;//成本中心
	private String cbzxmc;//成本中心名称
	private String zjlx;//证件类型
	private String zjlx3;//证件类型3
	private String zjlx2;//证件类型2
	private String zjhm2;//证件号码2
	private String zjhm;//证件号码
	private String zjhm3;//证件号码3
	/**
	 * Passed to the contact's lx by changToContact.
	 */
	private String cxrlx;
	private String sj;//手机
	private String ygzj;

	public String getCxrid() {
		return cxrid;
	}
	public void setCxrid(String cxrid) {
		this.cxrid = cxrid;
	}
	public String getCxrxm() {
		return cxrxm;
	}
	public void setCxrxm(String cxrxm) {
		this.cxrxm = cxrxm;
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
	public String getZjlx() {
		return zjlx;
	}
	public void setZjlx(String zjlx) {
		this.zjlx = zjlx;
	}
	public String getZjlx3() {
		return zjlx3;
	}
	public void setZjlx3(String zjlx3) {
		this.zjlx3 = zjlx3;
	}
	public String getZjlx2() {
		return zjlx2;
	}
	public void setZjlx2(String zjlx2) {
		this.zjlx2 = zjlx2;
	}
	public String getZjhm2() {
		return zjhm2;
	}
	public void setZjhm2(String zjhm2) {
		this.zjhm2 = zjhm2;
	}
	public String getZjhm() {
		return zjhm;
	}
	public void setZjhm(String zjhm) {
		this.zjhm = zjhm;
	}
	public String getZjhm3() {
		return zjhm3;
	}
	public void setZjhm3(String zjhm3) {
		this.zjhm3 = zjhm3;
	}
	public String getCxrlx() {
		return cxrlx;
	}
	public void setCxrlx(String cxrlx) {
		this.cxrlx = cxrlx;
	}
	public String getSj() {
		return sj;
	}
	public void setSj(String sj) {
		this.sj = sj;
	}
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	
	/**     
	 * 转换为联系人，非空的证件类型和号码组成证件集合
	 * @return Contact
	 */
	public Contact changToContact() {
		// Builds a new Contact on each call and leaves this object unchanged. Unlike
		// ClkMx.changeToContact, no choose type is set.
		Contact contact = new Contact();
		contact.setEmpId(cxrid);
		contact.setName(cxrxm);
		contact.setCct(cbzx);
		contact.setCmc(cbzxmc);
		// Set to true whatever this record holds.
		contact.setCheck(true);
		contact.setLx(cxrlx);
		contact.setPhone(sj);
		contact.setErk(ygzj);
		// TextUtils.isEmpty treats null and "" alike, so a pair with only a type or only a number
		// is dropped. For example, if pair 1 has a type but an empty number, and pairs 2 and 3 are
		// both complete, the list holds two entries, from pairs 2 and 3.
		ArrayList<ZJDX> list = new ArrayList<>();
		if(!TextUtils.isEmpty(zjlx) && !TextUtils.isEmpty(zjhm)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx);
			zjdx.setZjhm(zjhm);
			list.add(zjdx);
		}
		if(!TextUtils.isEmpty(zjlx2) && !TextUtils.isEmpty(zjhm2)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx2);
			zjdx.setZjhm(zjhm2);
			list.add(zjdx);
		}
		if(!TextUtils.isEmpty(zjlx3) && !TextUtils.isEmpty(zjhm3)){
			ZJDX zjdx = new ZJDX();
			zjdx.setZjlx(zjlx3);
			zjdx.setZjhm(zjhm3);
			list.add(zjdx);
		}
		// setZjjh is called only when at least one pair qualified. Otherwise the contact keeps
		// whatever zjjh value Contact starts with.
		if(!list.isEmpty()){
			contact.setZjjh(list);
		}
		// Called after the certificate list is attached, so the formatting step receives the
		// complete contact.
		SelectContactLogic.formatContacType(contact);
		return contact;
	}
	
}
