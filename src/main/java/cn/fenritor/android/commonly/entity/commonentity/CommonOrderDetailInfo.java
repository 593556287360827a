/*
 * Serializable holder of eight text values for one entry of an order detail, read and written
 * through plain accessors with no checks.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderDetailInfo implements Serializable {
    /**
     * Every field starts null and stays text; values such as zjlx or zt are stored as given, with
     * no lookup or check here.
     */
    private String xm;
    private String sjhm;
    private String ykid;
    private String zjhm;
    private String zjlx;
    private String zt;
    private String cbzxbh;
    private String cbzxmc;

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getYkid() {
        return ykid;
    }

    public void setYkid(String ykid) {
        this.ykid = ykid;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getCbzxbh() {
        return cbzxbh;
    }

    public void setCbzxbh(String cbzxbh) {
        this.cbzxbh = cbzxbh;
    }

    public String getCbzxmc() {
        return cbzxmc;
    }

    public void setCbzxmc(String cbzxmc) {
        this.cbzxmc = cbzxmc;
    }
}
