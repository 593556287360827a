/*
 * A Serializable bean of ten independent String fields for one order-detail record. Each accessor
 * stores and returns the reference as given, with no checks or conversion. Unset fields stay null,
 * and callers must handle that, because nothing here supplies a default.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OrderDetailDistribution implements Serializable {
    private String fptt;
    private String fplx;
    private String fpmx;
    private String nsrsbh;
    private String sjr;
    private String sjrdh;
    private String sjdz;
    /**
     * kd can be written through setKd, but this class has no getter for it.
     */
    private String kd;
    private String psfs;
    /**
     * Every value here, this one included, is kept as text, so any arithmetic needs the caller to
     * parse it first.
     */
    private String yjpsf;

    public String getFptt() {
        return fptt;
    }

    public void setFptt(String fptt) {
        this.fptt = fptt;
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

    public String getNsrsbh() {
        return nsrsbh;
    }

    public void setNsrsbh(String nsrsbh) {
        this.nsrsbh = nsrsbh;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjrdh() {
        return sjrdh;
    }

    public void setSjrdh(String sjrdh) {
        this.sjrdh = sjrdh;
    }

    public String getSjdz() {
        return sjdz;
    }

    public void setSjdz(String sjdz) {
        this.sjdz = sjdz;
    }

    public void setKd(String kd) {
        this.kd = kd;
    }

    public String getPsfs() {
        return psfs;
    }

    public void setPsfs(String psfs) {
        this.psfs = psfs;
    }

    public String getYjpsf() {
        return yjpsf;
    }

    public void setYjpsf(String yjpsf) {
        this.yjpsf = yjpsf;
    }
}
