/*
 * Five String fields with plain accessors, shaped like ChangePriceInfo but with tphj and ytpj
 * where that class has gqhj and gqcj. No value is derived from another, so tphj is never checked
 * against the rest and returns whatever was set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ReturnPriceDetailsInfo implements Serializable {
    private String tphj;
    private String ytpj;
    private String sxf;
    private String fwf;
    private String qtf;

    public String getTphj() {
        return tphj;
    }

    public void setTphj(String tphj) {
        this.tphj = tphj;
    }

    public String getYtpj() {
        return ytpj;
    }

    public void setYtpj(String ytpj) {
        this.ytpj = ytpj;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getQtf() {
        return qtf;
    }

    public void setQtf(String qtf) {
        this.qtf = qtf;
    }
}
