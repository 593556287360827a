/*
 * Holds five String values behind plain accessors, each null until set and stored unchecked. It
 * shares sfdb and fjsl with HotelOrder and fxid and jgjhid with OrderPrderPlan, but nothing here
 * copies between them.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class ValideVouchRoomInfo implements Serializable {
    private String sfdb;
    /**
     * dbgz is set apart from sfdb, and nothing here keeps the two consistent.
     */
    private String dbgz;
    private String fxid;
    private String jgjhid;
    private String fjsl;

    public String getSfdb() {
        return sfdb;
    }

    public void setSfdb(String sfdb) {
        this.sfdb = sfdb;
    }

    public String getDbgz() {
        return dbgz;
    }

    public void setDbgz(String dbgz) {
        this.dbgz = dbgz;
    }

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getJgjhid() {
        return jgjhid;
    }

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }

    public String getFjsl() {
        return fjsl;
    }

    public void setFjsl(String fjsl) {
        this.fjsl = fjsl;
    }
}
