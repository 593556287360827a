/*
 * Serializable address record of eight strings; chageTo copies them field by field into the
 * AddressInfo form.
 */
package cn.fenritor.android.member.entity;

import cn.fenritor.android.commonly.entity.b2gentity.AddressInfo;
import java.io.Serializable;

public class Addrs implements Serializable {
    private String sss;
    private String ssc;
    private String ssq;
    private String xxdz;
    private String dzbh;
    private String sjr;
    private String sjh;
    /**
     * yzbm has no getter or setter in this class, so callers can reach it only through chageTo.
     */
    private String yzbm;

    public String getSss() {
        return sss;
    }

    public void setSss(String sss) {
        this.sss = sss;
    }

    public String getSsc() {
        return ssc;
    }

    public void setSsc(String ssc) {
        this.ssc = ssc;
    }

    public String getSsq() {
        return ssq;
    }

    public void setSsq(String ssq) {
        this.ssq = ssq;
    }

    public String getXxdz() {
        return xxdz;
    }

    public void setXxdz(String xxdz) {
        this.xxdz = xxdz;
    }

    public String getDzbh() {
        return dzbh;
    }

    public void setDzbh(String dzbh) {
        this.dzbh = dzbh;
    }

    public String getSjr() {
        return sjr;
    }

    public void setSjr(String sjr) {
        this.sjr = sjr;
    }

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }

    /** The address in the form the address edit screen takes. */
    public AddressInfo chageTo() {
        // A new AddressInfo is built on every call, so changes made to the result never write back
        // into this record.
        AddressInfo info = new AddressInfo();
        info.setId(dzbh);
        info.setNm(sjr);
        info.setTel(sjh);
        // The three codes are copied unchanged, and nulls pass straight through, because nothing
        // is checked.
        info.setProviceCode(sss);
        info.setCityCode(ssc);
        info.setAreaCode(ssq);
        info.setAdd(xxdz);
        // yzbm goes into setPcd; this is the only path by which that field leaves the class.
        info.setPcd(yzbm);
        return info;
    }
}
