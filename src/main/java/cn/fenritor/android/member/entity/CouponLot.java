/*
 * Serializable coupon entry of six strings and one boolean; CreateOrderCouponLotResponse carries a
 * list of these entries.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class CouponLot implements Serializable {

    private String cpgzid;
    private String mc;
    /**
     * je is a String, so it must be parsed before any arithmetic.
     */
    private String je;
    private String yxq;
    private String yhsm;
    private String sygz;
    /**
     * A primitive boolean, so it reads false when never set; its getter follows the isZt form.
     */
    private boolean zt;

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getYhsm() {
        return yhsm;
    }

    public void setYhsm(String yhsm) {
        this.yhsm = yhsm;
    }

    public String getSygz() {
        return sygz;
    }

    public void setSygz(String sygz) {
        this.sygz = sygz;
    }

    public boolean isZt() {
        return zt;
    }

    public void setZt(boolean zt) {
        this.zt = zt;
    }

    public String getCpgzid() {
        return cpgzid;
    }

    public void setCpgzid(String cpgzid) {
        this.cpgzid = cpgzid;
    }
}
