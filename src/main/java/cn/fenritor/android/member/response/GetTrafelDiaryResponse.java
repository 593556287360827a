/*
 * Response that adds eleven string fields to BaseResponse, each with a getter and setter that
 * store and return the value without checks or conversion.
 */
package cn.fenritor.android.member.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetTrafelDiaryResponse extends BaseResponse {
    /**
     * Every field is a String, so any numeric or time value among them arrives as text and must be
     * parsed by whoever reads it.
     */
    private String fnu;
    private String fyt;
    private String fds;
    private String chc;
    private String chh;
    private String chn;
    private String mrg;
    private String mtp;
    private String mal;
    private String mct;
    private String mht;

    /**
     * The accessors follow the field order, and none of them trims, parses or defaults, so a value
     * that was never set comes back as null.
     */
    public String getFnu() {
        return fnu;
    }

    public void setFnu(String fnu) {
        this.fnu = fnu;
    }

    public String getFyt() {
        return fyt;
    }

    public void setFyt(String fyt) {
        this.fyt = fyt;
    }

    public String getFds() {
        return fds;
    }

    public void setFds(String fds) {
        this.fds = fds;
    }

    public String getChc() {
        return chc;
    }

    public void setChc(String chc) {
        this.chc = chc;
    }

    public String getChh() {
        return chh;
    }

    public void setChh(String chh) {
        this.chh = chh;
    }

    public String getChn() {
        return chn;
    }

    public void setChn(String chn) {
        this.chn = chn;
    }

    public String getMrg() {
        return mrg;
    }

    public void setMrg(String mrg) {
        this.mrg = mrg;
    }

    public String getMtp() {
        return mtp;
    }

    public void setMtp(String mtp) {
        this.mtp = mtp;
    }

    public String getMal() {
        return mal;
    }

    public void setMal(String mal) {
        this.mal = mal;
    }

    public String getMct() {
        return mct;
    }

    public void setMct(String mct) {
        this.mct = mct;
    }

    public String getMht() {
        return mht;
    }

    public void setMht(String mht) {
        this.mht = mht;
    }
}
