/*
 * Holds one record as fourteen String fields behind plain getters and setters. Nothing is derived
 * or checked, so each field starts null and keeps whatever text it receives, empty included. It
 * implements Serializable without a declared serialVersionUID, so changing the field list stops
 * instances serialized earlier from reading back.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class HotelOrder implements Serializable {
    /**
     * No field is typed as a number or boolean, so a caller that adds, compares or tests these
     * values has to parse the text itself and allow for null.
     */
    private String jdmc;
    private String rzr;
    private String ddzj;
    private String sfkzf;
    private String ddmc;
    private String ddzt;
    private String sfdb;
    private String fjsl;
    private String ddjys;
    private String zflx;
    private String rzrq;
    private String ldrq;
    /**
     * jdmc, rzr and xyid also appear in HoteRefundOrder, and sfdb and fjsl appear in
     * ValideVouchRoomInfo. The types are unrelated, though, and nothing here copies values between
     * them.
     */
    private String xyid;
    private String ddbh;

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getDdzj() {
        return ddzj;
    }

    public void setDdzj(String ddzj) {
        this.ddzj = ddzj;
    }

    public String getSfkzf() {
        return sfkzf;
    }

    public void setSfkzf(String sfkzf) {
        this.sfkzf = sfkzf;
    }

    public String getDdmc() {
        return ddmc;
    }

    public void setDdmc(String ddmc) {
        this.ddmc = ddmc;
    }

    public String getDdzt() {
        return ddzt;
    }

    public void setDdzt(String ddzt) {
        this.ddzt = ddzt;
    }

    public String getSfdb() {
        return sfdb;
    }

    public void setSfdb(String sfdb) {
        this.sfdb = sfdb;
    }

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }

    public String getDdjys() {
        return ddjys;
    }

    public void setDdjys(String ddjys) {
        this.ddjys = ddjys;
    }

    public String getZflx() {
        return zflx;
    }

    public void setZflx(String zflx) {
        this.zflx = zflx;
    }

    public String getRzrq() {
        return rzrq;
    }

    public void setRzrq(String rzrq) {
        this.rzrq = rzrq;
    }

    public String getLdrq() {
        return ldrq;
    }

    public void setLdrq(String ldrq) {
        this.ldrq = ldrq;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
