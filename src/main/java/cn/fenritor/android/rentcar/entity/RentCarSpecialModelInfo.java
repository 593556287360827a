/*
 * Groups a list of RentCarSpecialModelDetails, gysjh, with four string values, cxzmc, zdygje, cxtp
 * and cxzbh, each behind plain accessors.
 */
package cn.fenritor.android.rentcar.entity;

import java.util.ArrayList;

import java.io.Serializable;

public class RentCarSpecialModelInfo implements Serializable {
    /**
     * ArrayList and RentCarSpecialModelDetails are both Serializable, so the whole group
     * serializes with this object. The getter returns the stored list itself, so a caller's edits
     * change this object, and a list never set stays null rather than empty.
     */
    private ArrayList<RentCarSpecialModelDetails> gysjh;
    private String cxzmc;
    private String zdygje;
    private String cxtp;
    private String cxzbh;

    public ArrayList<RentCarSpecialModelDetails> getGysjh() {
        return gysjh;
    }

    public void setGysjh(ArrayList<RentCarSpecialModelDetails> gysjh) {
        this.gysjh = gysjh;
    }

    public String getCxzmc() {
        return cxzmc;
    }

    public void setCxzmc(String cxzmc) {
        this.cxzmc = cxzmc;
    }

    public String getZdygje() {
        return zdygje;
    }

    public void setZdygje(String zdygje) {
        this.zdygje = zdygje;
    }

    public String getCxtp() {
        return cxtp;
    }

    public void setCxtp(String cxtp) {
        this.cxtp = cxtp;
    }

    public String getCxzbh() {
        return cxzbh;
    }

    public void setCxzbh(String cxzbh) {
        this.cxzbh = cxzbh;
    }
}
