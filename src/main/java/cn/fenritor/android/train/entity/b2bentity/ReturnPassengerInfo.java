/*
 * Holds a passenger record as twelve String fields with plain getters and setters, and converts it
 * into a Contact through changeToContact. The conversion reads ckmc, cplx, cbzxmc, cbzx, zjlx,
 * zjhm and cksj; cpbh, tpjg, sxf, zwmc and zwbh are kept only for their getters. It follows the
 * same steps as ChangePassengerInfo.changeToContact, with two differences: the passenger type
 * comes from cplx, and no wbsxmc value is set, so that field of the returned contact stays at
 * whatever Contact starts with.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.entity.b2centity.ZJDX;
import cn.fenritor.android.commonly.entity.commonentity.Contact;
import cn.fenritor.android.train.logic.b2glogic.TrainOrderLogic;

import java.io.Serializable;
import java.util.ArrayList;

public class ReturnPassengerInfo implements Serializable{


  private String cbzx;
    private String cbzxmc;
    private String cksj;
    private String cpbh;//": "3",
    private String ckmc;
    private String zjlx;//": "1",
    private String zjhm;
    private String tpjg;//": "0.00",
    private String sxf;//": "0.00",
    private String zwmc;//": "一等座",
    private String zwbh;//": "M",
    private String cplx;//": "1"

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

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }

    public String getCpbh() {
        return cpbh;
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

    public String getTpjg() {
        return tpjg;
    }

    public void setTpjg(String tpjg) {
        this.tpjg = tpjg;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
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



    /**
     * Creates a new Contact and a new one-element list on every call, so callers may change the
     * result without affecting this object.
     */
    public Contact  changeToContact(){
        Contact contact= new Contact();
        contact.setName(this.ckmc);
        contact.setPassengertype(this.cplx);
        contact.setCmc(this.cbzxmc);
        contact.setCct(this.cbzx);
        ArrayList<ZJDX> zjjh = new ArrayList<ZJDX>();
        ZJDX zjdx = new ZJDX();
        // The document type is passed through TrainOrderLogic.transitionContact rather than
        // copied, so the contact and this object may hold different values for it.
        zjdx.setZjlx(TrainOrderLogic.transitionContact(this.zjlx));
        zjdx.setZjhm(this.zjhm);
        zjjh.add(zjdx);
        contact.setZjjh(zjjh);
        contact.setPhone(this.cksj);
        return contact;
    }
}
