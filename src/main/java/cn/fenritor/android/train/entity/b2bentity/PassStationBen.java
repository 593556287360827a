/*
 * Five String fields with plain accessors and no checks; sxh also appears in TrainTicketPriceInfo
 * under the same name.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PassStationBen implements Serializable {
    /**
     * sxh is a String. If its values are digits, sorting by it compares text, so "10" comes before
     * "9" unless each is parsed to a number first.
     */
    private String sxh;
    private String zdmc;
    private String cfsk;
    private String ddsk;
    private String tlsj;

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getCfsk() {
        return cfsk;
    }

    public void setCfsk(String cfsk) {
        this.cfsk = cfsk;
    }

    public String getDdsk() {
        return ddsk;
    }

    public void setDdsk(String ddsk) {
        this.ddsk = ddsk;
    }

    public String getTlsj() {
        return tlsj;
    }

    public void setTlsj(String tlsj) {
        this.tlsj = tlsj;
    }
}
