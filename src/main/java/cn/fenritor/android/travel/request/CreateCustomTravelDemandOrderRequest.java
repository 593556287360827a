/*
 * Request of thirteen string values on top of BaseRequest's own fields, filled through setters
 * with no checks. Only fyysz and fyyss can also be read back, so a caller can inspect those two
 * after filling; the other eleven cannot be read back from this class.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CreateCustomTravelDemandOrderRequest extends BaseRequest {

    /**
     * Every field starts null, and a value that is never set stays null in the request.
     */
    private String cfcs;
    private String cfrqs;
    private String cfrqz;
    private String ddlx;
    private String email;
    private String gsmc;
    private String lxr;
    private String mdcs;
    private String sj;
    private String zrs;
    private String zs;
    private String fyysz;
    private String fyyss;

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setCfrqs(String cfrqs) {
        this.cfrqs = cfrqs;
    }

    public void setCfrqz(String cfrqz) {
        this.cfrqz = cfrqz;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setGsmc(String gsmc) {
        this.gsmc = gsmc;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public void setMdcs(String mdcs) {
        this.mdcs = mdcs;
    }

    public void setSj(String sj) {
        this.sj = sj;
    }

    public void setZrs(String zrs) {
        this.zrs = zrs;
    }

    public void setZs(String zs) {
        this.zs = zs;
    }

    public String getFyyss() {
        return fyyss;
    }

    public void setFyyss(String fyyss) {
        this.fyyss = fyyss;
    }

    public String getFyysz() {
        return fyysz;
    }

    public void setFyysz(String fyysz) {
        this.fyysz = fyysz;
    }
}
