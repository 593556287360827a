/*
 * Holds three String values, zzsj, sjsm and zwsj, behind plain accessors. Each starts null and is
 * stored as given, and no setter changes another field.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class ArriveTime implements Serializable {
    private String zzsj;
    private String sjsm;
    private String zwsj;

    public String getZzsj() {
        return zzsj;
    }

    public void setZzsj(String zzsj) {
        this.zzsj = zzsj;
    }

    public String getSjsm() {
        return sjsm;
    }

    public void setSjsm(String sjsm) {
        this.sjsm = sjsm;
    }

    public String getZwsj() {
        return zwsj;
    }

    public void setZwsj(String zwsj) {
        this.zwsj = zwsj;
    }
}
