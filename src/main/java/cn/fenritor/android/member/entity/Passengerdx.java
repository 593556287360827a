/*
 * Serializable passenger record of four strings, clkid, passengerName, zjlx and zjhm, each with a
 * plain getter and setter.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class Passengerdx implements Serializable {
    /**
     * No field is final, so any of them can change after the object is built, and each is null
     * until set.
     */
    private String clkid;
    private String passengerName;
    private String zjlx;
    private String zjhm;

    public String getClkid() {
        return clkid;
    }

    public void setClkid(String clkid) {
        this.clkid = clkid;
    }

    public String getPassengerName() {
        return passengerName;
    }

    public void setPassengerName(String passengerName) {
        this.passengerName = passengerName;
    }

    public String getZjlx() {
        return zjlx;
    }

    public void setZjlx(String zjlx) {
        this.zjlx = zjlx;
    }

    public String getZjhm() {
        return zjhm;
    }

    public void setZjhm(String zjhm) {
        this.zjhm = zjhm;
    }
}
