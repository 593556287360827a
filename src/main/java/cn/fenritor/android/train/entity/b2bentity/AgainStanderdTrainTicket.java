/*
 * Five String fields with plain accessors and no checks. Its cxrid field has the same name as the
 * one in AgainStanderd, but nothing in either class ties an instance of one to the other, so a
 * caller that pairs them must match the values itself.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class AgainStanderdTrainTicket implements Serializable {
    private String cxrzj;
    private String cc;
    private String zwbm;
    private String cfsj;
    private String cxrid;

    public String getCxrzj() {
        return cxrzj;
    }

    public void setCxrzj(String cxrzj) {
        this.cxrzj = cxrzj;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getZwbm() {
        return zwbm;
    }

    public void setZwbm(String zwbm) {
        this.zwbm = zwbm;
    }

    public String getCfsj() {
        return cfsj;
    }

    public void setCfsj(String cfsj) {
        this.cfsj = cfsj;
    }

    public String getCxrid() {
        return cxrid;
    }

    public void setCxrid(String cxrid) {
        this.cxrid = cxrid;
    }
}
