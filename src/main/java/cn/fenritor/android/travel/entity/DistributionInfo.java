/*
 * Serializable bean of eleven strings, psf, fpmx, fplx, kdgs, fptt, nsrsbh, khyh, sjrdh, psfs,
 * yhzh and sjrxm, each with a getter and a setter. Setters store values as given, with no checks,
 * so null and empty strings are kept. The class sets no defaults and keeps no rule linking one
 * field to another.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DistributionInfo implements Serializable {
    /**
     * Fixed at 1L, so Java serialization treats old and new instances as compatible even after
     * fields change; an incompatible change needs a new value.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The getter for psf comes first and its setter comes last in the class; the other accessors
     * follow alphabetically from fplx on.
     */
    private String psf;
    private String fpmx;
    private String fplx;
    private String kdgs;
    private String fptt;
    private String nsrsbh;
    private String khyh;
    private String sjrdh;
    private String psfs;
    private String yhzh;
    private String sjrxm;

    public String getPsf() {
        return psf;
    }

    public String getFplx() {
        return fplx;
    }

    public void setFplx(String fplx) {
        this.fplx = fplx;
    }

    public String getFpmx() {
        return fpmx;
    }

    public void setFpmx(String fpmx) {
        this.fpmx = fpmx;
    }

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
    }

    public String getKdgs() {
        return kdgs;
    }

    public void setKdgs(String kdgs) {
        this.kdgs = kdgs;
    }

    public String getKhyh() {
        return khyh;
    }

    public void setKhyh(String khyh) {
        this.khyh = khyh;
    }

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjrxm() {
        return sjrxm;
    }

    public void setSjrxm(String sjrxm) {
        this.sjrxm = sjrxm;
    }

    public String getYhzh() {
        return yhzh;
    }

    public void setYhzh(String yhzh) {
        this.yhzh = yhzh;
    }

    public void setPsf(String psf) {
        this.psf = psf;
    }
}
