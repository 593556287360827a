/*
 * Holds one hotel's detail values on top of BaseResponse as seventeen independent Strings, from
 * xjmc and xj through jdmc, jdpp, rzsj and tfsj. The class only stores and returns them and does
 * no parsing, formatting or cross-checking. Any field the response omits stays null, so callers
 * must guard against that.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HotelInfoResponse extends BaseResponse {
    /**
     * xjmc and xj are separate fields with no link between them; setting one never changes the
     * other.
     */
    private String xjmc;
    private String xj;
    private String jddh;
    private String jddz;
    private String jdjj;
    private String xxss;
    private String hyss;
    private String zbjt;
    private String fwlb;
    private String etzczw;
    private String tbts;
    /**
     * bdjd and bdwd are kept as Strings. Code that needs them as numbers must parse them itself
     * and handle null or empty text first, because Double.parseDouble throws on either.
     */
    private String bdjd;
    private String bdwd;
    private String jdmc;
    private String jdpp;
    /**
     * rzsj and tfsj are stored as received, with no format imposed or checked, so comparing them
     * means parsing them first.
     */
    private String rzsj;
    private String tfsj;

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public String getXj() {
        return xj;
    }

    public void setXj(String xj) {
        this.xj = xj;
    }

    public String getJddh() {
        return jddh;
    }

    public void setJddh(String jddh) {
        this.jddh = jddh;
    }

    public String getJddz() {
        return jddz;
    }

    public void setJddz(String jddz) {
        this.jddz = jddz;
    }

    public String getJdjj() {
        return jdjj;
    }

    public void setJdjj(String jdjj) {
        this.jdjj = jdjj;
    }

    public String getXxss() {
        return xxss;
    }

    public void setXxss(String xxss) {
        this.xxss = xxss;
    }

    public String getHyss() {
        return hyss;
    }

    public void setHyss(String hyss) {
        this.hyss = hyss;
    }

    public String getZbjt() {
        return zbjt;
    }

    public void setZbjt(String zbjt) {
        this.zbjt = zbjt;
    }

    public String getFwlb() {
        return fwlb;
    }

    public void setFwlb(String fwlb) {
        this.fwlb = fwlb;
    }

    public String getEtzczw() {
        return etzczw;
    }

    public void setEtzczw(String etzczw) {
        this.etzczw = etzczw;
    }

    public String getTbts() {
        return tbts;
    }

    public void setTbts(String tbts) {
        this.tbts = tbts;
    }

    public String getBdjd() {
        return bdjd;
    }

    public void setBdjd(String bdjd) {
        this.bdjd = bdjd;
    }

    public String getBdwd() {
        return bdwd;
    }

    public void setBdwd(String bdwd) {
        this.bdwd = bdwd;
    }

    public String getJdmc() {
        return jdmc;
    }

    public void setJdmc(String jdmc) {
        this.jdmc = jdmc;
    }

    public String getJdpp() {
        return jdpp;
    }

    public void setJdpp(String jdpp) {
        this.jdpp = jdpp;
    }

    public String getRzsj() {
        return rzsj;
    }

    public void setRzsj(String rzsj) {
        this.rzsj = rzsj;
    }

    public String getTfsj() {
        return tfsj;
    }

    public void setTfsj(String tfsj) {
        this.tfsj = tfsj;
    }
}
