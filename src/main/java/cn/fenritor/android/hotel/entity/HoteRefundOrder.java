/*
 * Carries one refund record as nine String fields behind plain getters and setters, with no checks
 * and nothing derived. Each field starts null and keeps any text it is given, empty included. It
 * implements Serializable without a declared serialVersionUID, so renaming, adding or retyping a
 * field changes the computed stream identity, and instances serialized earlier then fail to read
 * back.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class HoteRefundOrder implements Serializable {
    /**
     * No setter touches another field, so callers may fill the fields in any order and leave any
     * of them null.
     */
    private String jdmc;
    private String rzr;
    private String ytje;
    private String tdmc;
    private String tdzt;
    private String tjys;
    private String sqsj;
    private String xyid;
    private String tddh;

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

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getTdmc() {
        return tdmc;
    }

    public void setTdmc(String tdmc) {
        this.tdmc = tdmc;
    }

    public String getTdzt() {
        return tdzt;
    }

    public void setTdzt(String tdzt) {
        this.tdzt = tdzt;
    }

    public String getTjys() {
        return tjys;
    }

    public void setTjys(String tjys) {
        this.tjys = tjys;
    }

    public String getSqsj() {
        return sqsj;
    }

    public void setSqsj(String sqsj) {
        this.sqsj = sqsj;
    }

    public String getXyid() {
        return xyid;
    }

    public void setXyid(String xyid) {
        this.xyid = xyid;
    }

    public String getTddh() {
        return tddh;
    }

    public void setTddh(String tddh) {
        this.tddh = tddh;
    }
}
