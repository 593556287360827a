/*
 * Serializable bean of eight string fields with a getter for each; only fptt can be set here, so
 * the other seven have no writer in this code.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class CommonInvoiceInfo implements Serializable {
    private String fptt;
    private String ttbh;
    private String fplx;
    private String nsrsbh;
    private String gsdz;
    private String gsdh;
    private String yhmc;
    private String yhzh;

    public String getFptt() {
        return fptt;
    }

    /**
     * The only setter in the class; all other fields stay null unless filled from outside these
     * methods.
     */
    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getTtbh() {
        return ttbh;
    }

    public String getFplx() {
        return fplx;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public String getGsdz() {
        return gsdz;
    }

    public String getGsdh() {
        return gsdh;
    }

    public String getYhmc() {
        return yhmc;
    }

    public String getYhzh() {
        return yhzh;
    }
}
