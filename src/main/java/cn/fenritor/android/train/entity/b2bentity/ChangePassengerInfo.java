/*
 * Holds a passenger record as nineteen String fields with plain getters and setters, and converts
 * it into a Contact through changeToContact. The conversion reads only ckmc, xcplx, cbzxmc, cbzx,
 * wbsxsm, zjlx, zjhm and cksj. The y-prefixed fields, the other x-prefixed fields, sfwb and sfyt
 * travel with the object but play no part in it. No setter checks its input, so any field can be
 * null or empty when the conversion runs.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 改签乘客信息
 */
public class ChangePassengerInfo implements Serializable{

    private String wbsxsm;
    private String cksj;
    private String sfwb;
    private String ckmc;
    private String zjlx;
    private String zjhm;
    private String ybh;
    private String yzwmc;
    private String ypj;
    private String yzwbh;
    private String ycplx;
    private String xbh;
    private String xpj;
    private String xzwmc;
    private String xzwbh;
    private String xcplx;
    private String cbzx;
    private String cbzxmc;
    private String sfyt;

    public String getWbsxsm() {
        return wbsxsm;
    }

    public void setWbsxsm(String wbsxsm) {
        this.wbsxsm = wbsxsm;
    }

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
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

    public String getYbh() {
        return ybh;
    }

    public void setYbh(String ybh) {
        this.ybh = ybh;
    }

    public String getYzwmc() {
        return yzwmc;
    }

    public void setYzwmc(String yzwmc) {
        this.yzwmc = yzwmc;
    }

    public String getYpj() {
        return ypj;
    }

    public void setYpj(String ypj) {
        this.ypj = ypj;
    }

    public String getYzwbh() {
        return yzwbh;
    }

    public void setYzwbh(String yzwbh) {
        this.yzwbh = yzwbh;
    }

    public String getYcplx() {
        return ycplx;
    }

    public void setYcplx(String ycplx) {
        this.ycplx = ycplx;
    }

    public String getXbh() {
        return xbh;
    }

    public void setXbh(String xbh) {
        this.xbh = xbh;
    }

    public String getXpj() {
        return xpj;
    }

    public void setXpj(String xpj) {
        this.xpj = xpj;
    }

    public String getXzwmc() {
        return xzwmc;
    }

    public void setXzwmc(String xzwmc) {
        this.xzwmc = xzwmc;
    }

    public String getXzwbh() {
        return xzwbh;
    }

    public void setXzwbh(String xzwbh) {
        this.xzwbh = xzwbh;
    }

    public String getXcplx() {
        return xcplx;
    }

    public void setXcplx(String xcplx) {
        this.xcplx = xcplx;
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

    public String getSfyt() {
        return sfyt;
    }

    public void setSfyt(String sfyt) {
        this.sfyt = sfyt;
    }
    
    /**
     * Builds a new Contact on every call, so the result can be changed without touching this
     * object. The String values it receives are the ones held here, and setting a field here later
     * does not reach a contact already returned.
     */
    public Contact  changeToContact(){
    	Contact contact= new Contact();
    	contact.setName(this.ckmc);
    	// The passenger type is taken from xcplx, not ycplx, so the contact reflects the
    	// x-prefixed value.
    	contact.setPassengertype(this.xcplx);
    	contact.setCmc(this.cbzxmc);
    	contact.setCct(this.cbzx);
        // wbsxsm goes into setWbsxmc; ReturnPassengerInfo's conversion has no such step.
        contact.setWbsxmc(this.wbsxsm);
		// The contact always gets a fresh list holding exactly one ZJDX, built from zjlx and zjhm.
		ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
		ZJDX zjdx = new ZJDX();
		// zjlx is not copied as is: the contact stores whatever TrainOrderLogic.transitionContact
		// returns for it.
		zjdx.setZjlx(TrainOrderLogic.transitionContact(this.zjlx));
		zjdx.setZjhm(this.zjhm);
		zjjh.add(zjdx);
		contact.setZjjh(zjjh);
		contact.setPhone(this.cksj);
    	return contact;
    }
    
    
}
