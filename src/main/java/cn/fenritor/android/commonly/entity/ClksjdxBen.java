/*
 * Serializable passenger record whose fields are filled from outside through setters.
 * changeToContact builds a Contact from it: cost center, name, ids, phone, documents, birthday,
 * type, sex, nationality and other fields. Fields prefixed gpzq_ win over their plain pair when
 * not blank. The nationality source depends on the app travel type and natIndex.
 */
package cn.fenritor.android.commonly.entity;

import android.text.TextUtils;

import cn.fenritor.android.commonly.entity.b2centity.CBZX;
import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.commonly.logic.SelectContactLogic;
import cn.fenritor.android.index.VeApplication;

import java.io.Serializable;
import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

public class ClksjdxBen implements Serializable{
	private String clkid;
	private String clkxm;
	private String clkxmyw;
	/**
	 * Document list handed to Contact.setZjjh as the same reference; ToBookRangeAdapter reads the
	 * shown document from it to match contacts.
	 */
	private ArrayList<ZJDX> zjjh;
	private String cjrlx;
	private String xb;
	private String sjh;
	private String ygzj;
	private String zjmc;
	private String gj;
	private String csrq;
	private String cbzx;
	private String cbzxmc;
	private ArrayList<CBZX> cbzxjh;
	private String gwy;
	private String gwyh;
	private String gwyhmc;
	private String gwylx;
	private String ysdw;
	private String czryx;
	private String gjdh;
	/**
	 * Each gpzq_ field overrides its plain pair in changeToContact when not blank.
	 */
	private String gpzq_gwyh;
	private String gpzq_yslx;
	private String gpzq_ysdwmc;
	private String gpzq_gwyhmc;
	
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

	public String getCzryx() {
		return czryx;
	}
	public void setCzryx(String czryx) {
		this.czryx = czryx;
	}
	public String getGwyhmc() {
		return gwyhmc;
	}
	public void setGwyhmc(String gwyhmc) {
		this.gwyhmc = gwyhmc;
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
	public String getClkid() {
		return clkid;
	}
	public void setClkid(String clkid) {
		this.clkid = clkid;
	}
	public String getClkxm() {
		return clkxm;
	}
	public void setClkxm(String clkxm) {
		this.clkxm = clkxm;
	}
	public String getClkxmyw() {
		return clkxmyw;
	}
	public void setClkxmyw(String clkxmyw) {
		this.clkxmyw = clkxmyw;
	}
	public ArrayList<ZJDX> getZjjh() {
		return zjjh;
	}
	public void setZjjh(ArrayList<ZJDX> zjjh) {
		this.zjjh = zjjh;
	}
	public String getCjrlx() {
		return cjrlx;
	}
	public void setCjrlx(String cjrlx) {
		this.cjrlx = cjrlx;
	}
	public String getXb() {
		return xb;
	}
	public void setXb(String xb) {
		this.xb = xb;
	}
	public String getSjh() {
		return sjh;
	}
	public void setSjh(String sjh) {
		this.sjh = sjh;
	}
	public String getYgzj() {
		return ygzj;
	}
	public void setYgzj(String ygzj) {
		this.ygzj = ygzj;
	}
	public String getZjmc() {
		return zjmc;
	}
	public void setZjmc(String zjmc) {
		this.zjmc = zjmc;
	}
	public String getCsrq() {
		return csrq;
	}
	public void setCsrq(String csrq) {
		this.csrq = csrq;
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
	public String getGj() {
		return gj;
	}
	public void setGj(String gj) {
		this.gj = gj;
	}
	
	public ArrayList<CBZX> getCbzxjh() {
		return cbzxjh;
	}
	public void setCbzxjh(ArrayList<CBZX> cbzxjh) {
		this.cbzxjh = cbzxjh;
	}
	/**
	 * chooseType is applied only when non-empty; natIndex matters only for the B2G travel type.
	 */
	public Contact changeToContact(String chooseType,int natIndex){
		Contact m=new Contact();
		// Only the first cost center entry is used; a null or empty list leaves the cost center
		// unset.
		if (cbzxjh!=null&&!cbzxjh.isEmpty()) {
			CBZX cbzx=cbzxjh.get(0);
			m.setCct(cbzx.getCbzxid());
			m.setCmc(cbzx.getCbzxmc());
		}
		m.setName(clkxm);
		// clkid fills both the employee id and the employee number.
		m.setEmpId(clkid);
		m.setEmpNo(clkid);
		m.setPhone(sjh);
		m.setErk(ygzj);
		//证件信息
		m.setZjjh(zjjh);
		m.setBirthday(csrq);
		m.setLx(cjrlx);
		m.setSex(xb);
		// B2G takes gjdh for natIndex 1 and gj for 2, and leaves nat unset for any other value;
		// B2C always takes gj, and other travel types leave nat unset.
		if ("B2G".equals(VeApplication.getAppTravelType())) {
			if (1==natIndex) {
				m.setNat(gjdh);
			}else if (2==natIndex) {
				m.setNat(gj );
			}
		}else if("B2C".equals(VeApplication.getAppTravelType())) {
			m.setNat(gj);
		}
		m.seteName(clkxmyw);
		// Only "1" sets the flag; any other value, null included, leaves the Contact's default.
		if ("1".equals(gwy)) {
			m.setIsgwy(true);
		}
		// gpzq_yslx is used when not blank, else gwylx; only "0" maps to "0", and anything else,
		// null included, maps to "1". E.g. gpzq_yslx " " and gwylx "0" give "0".
		m.setGwylx(("0".equals(StringUtils.isNotBlank(gpzq_yslx)?gpzq_yslx:gwylx))?"0":"1");
		
		m.setKhyhmc(StringUtils.isNotBlank(gpzq_gwyhmc)?gpzq_gwyhmc:gwyhmc);
		m.setKhyh(StringUtils.isNotBlank(gpzq_gwyh)?gpzq_gwyh:gwyh);
		m.setYsdw(StringUtils.isNotBlank(gpzq_ysdwmc)?gpzq_ysdwmc:ysdw);
		if (!TextUtils.isEmpty(chooseType)) {
			m.setChoosetype(chooseType);
		}
		// Runs last so it sees every field set above.
		SelectContactLogic.formatContacType(m);
		return m;
	}
	
	
}
