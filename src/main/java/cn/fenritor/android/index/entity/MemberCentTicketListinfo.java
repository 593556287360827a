/*
 * Holds one item of ten string fields plus three booleans: show, which has a getter and a setter,
 * and iscp and isinsurance, which can only be read. It is the element type of the yhjjh list in
 * MemberCentCouponsTypeinfo.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MemberCentTicketListinfo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String bh;
    /**
     * gmje and je are separate strings with no arithmetic between them here, so any comparison or
     * sum needs parsing by the caller.
     */
    private String gmje;
    private String je;
    private String kjlx;
    private String mc;
    private String sycp;
    private String sygz;
    private String yxq;
    private String zhs;
    private String zt;
    /**
     * Primitive flag, false for a new object. setShow is the only way this class offers to change
     * it.
     */
    private boolean show;
    private String yhsm;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getGmje() {
        return gmje;
    }

    public void setGmje(String gmje) {
        this.gmje = gmje;
    }

    public String getJe() {
        return je;
    }

    public void setJe(String je) {
        this.je = je;
    }

    public String getKjlx() {
        return kjlx;
    }

    public void setKjlx(String kjlx) {
        this.kjlx = kjlx;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    public String getSygz() {
        return sygz;
    }

    public void setSygz(String sygz) {
        this.sygz = sygz;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getZhs() {
        return zhs;
    }

    public void setZhs(String zhs) {
        this.zhs = zhs;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    public String getYhsm() {
        return yhsm;
    }

    public void setYhsm(String yhsm) {
        this.yhsm = yhsm;
    }

    /** Whether the coupon can be used for tickets */
    private boolean iscp;
    /** Whether the coupon can be used for insurance */
    private boolean isinsurance;

    /**
     * No setter exists for iscp or isinsurance, so within this class both stay false unless
     * something writes the fields directly. These getters do not follow the isXxx pattern of the
     * other accessors: they are iscp() and isinsurance(), not isIscp() and isIsinsurance().
     */
    public boolean iscp() {
        return iscp;
    }

    public boolean isinsurance() {
        return isinsurance;
    }
}
