/*
 * Holds fourteen String values for one entry behind plain getters and setters. Each starts null
 * and keeps whatever text it receives, because nothing here checks, derives or links fields. It
 * implements Serializable without a declared serialVersionUID, so changing the field list stops
 * instances serialized earlier from reading back.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class HotelPsgInfo implements Serializable {
    private String rzr;
    private String passengerempid;
    private String ygzj;
    /**
     * cbzxdh and cbzxmc are set separately, as are wbsx and wbsxmc below. Nothing keeps either
     * pair consistent, so updating one leaves the other as it was.
     */
    private String cbzxdh;
    private String cbzxmc;
    private String rzrid;
    private String sjh;
    private String sfwb;
    private String wbsx;
    private String wbsxmc;
    private String clbzid;
    /**
     * clbzid, clbznr and clbzj are three independent fields, and setting one neither clears nor
     * updates the others.
     */
    private String clbznr;
    private String clbzj;
    /**
     * sfwb and sfxybx are Strings, so code that branches on them compares text and must allow for
     * null.
     */
    private String sfxybx;

    public String getRzr() {
        return rzr;
    }

    public void setRzr(String rzr) {
        this.rzr = rzr;
    }

    public String getPassengerempid() {
        return passengerempid;
    }

    public void setPassengerempid(String passengerempid) {
        this.passengerempid = passengerempid;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getCbzxdh() {
        return cbzxdh;
    }

    public void setCbzxdh(String cbzxdh) {
        this.cbzxdh = cbzxdh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }

    public String getRzrid() {
        return rzrid;
    }

    public void setRzrid(String rzrid) {
        this.rzrid = rzrid;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    public String getSfwb() {
        return sfwb;
    }

    public void setSfwb(String sfwb) {
        this.sfwb = sfwb;
    }

    public String getWbsx() {
        return wbsx;
    }

    public void setWbsx(String wbsx) {
        this.wbsx = wbsx;
    }

    public String getWbsxmc() {
        return wbsxmc;
    }

    public void setWbsxmc(String wbsxmc) {
        this.wbsxmc = wbsxmc;
    }

    public String getClbzid() {
        return clbzid;
    }

    public void setClbzid(String clbzid) {
        this.clbzid = clbzid;
    }

    public String getClbznr() {
        return clbznr;
    }

    public void setClbznr(String clbznr) {
        this.clbznr = clbznr;
    }

    public String getClbzj() {
        return clbzj;
    }

    public void setClbzj(String clbzj) {
        this.clbzj = clbzj;
    }

    public String getSfxybx() {
        return sfxybx;
    }

    public void setSfxybx(String sfxybx) {
        this.sfxybx = sfxybx;
    }
}
