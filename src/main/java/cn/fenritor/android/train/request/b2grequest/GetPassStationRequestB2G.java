/*
 * Request bean adding five string fields, cch, lch, sfsj, sfzd and zdzd, to BaseRequest. Every
 * setter stores its argument unchanged, so empty strings and null pass straight through, and the
 * class keeps no rule linking one field to another.
 */
package cn.fenritor.android.train.request.b2grequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetPassStationRequestB2G extends BaseRequest {
    private String cch;
    private String lch;
    private String sfsj;
    private String sfzd;
    private String zdzd;

    public String getCch() {
        return cch;
    }

    public void setCch(String cch) {
        this.cch = cch;
    }

    public String getLch() {
        return lch;
    }

    public void setLch(String lch) {
        this.lch = lch;
    }

    public String getSfsj() {
        return sfsj;
    }

    public void setSfsj(String sfsj) {
        this.sfsj = sfsj;
    }

    public String getSfzd() {
        return sfzd;
    }

    public void setSfzd(String sfzd) {
        this.sfzd = sfzd;
    }

    public String getZdzd() {
        return zdzd;
    }

    public void setZdzd(String zdzd) {
        this.zdzd = zdzd;
    }
}
