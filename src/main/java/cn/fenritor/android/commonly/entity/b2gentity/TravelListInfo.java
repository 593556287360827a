/*
 * A Serializable record of eighteen strings, a list of TravelListSpPersonInfo and a checked flag.
 * Every field has a getter, but only cfcs, ddcs and the flag can be set here. The rest arrive from
 * outside and stay null until then. Values are kept as text with no parsing, and no field is
 * checked against another.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.util.List;
import java.io.Serializable;

public class TravelListInfo implements Serializable {
    /**
     * cfcs and ddcs are the only strings with setters; the other sixteen are never assigned in
     * this class.
     */
    private String cfcs;
    private String ddcs;
    private boolean ischecked;
    private String sqdh;
    private String ccsy;
    /**
     * Returned by reference, so a caller's edits change this object's list; it is null if never
     * filled.
     */
    private List<TravelListSpPersonInfo> cxrjh;
    private String tssqd;
    private String xckz;
    private String xcrqkz;
    private String xcrqs;
    private String xcrqz;
    private String cxrq;
    private String xcddkz;
    private String cfzzcs;
    private String ddzzcs;
    private String xcrykz;
    private String cxry;
    private String zt;
    private String mdd;
    private String fyys;

    public String getCfcs() {
        return cfcs;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public String getDdcs() {
        return ddcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getCcsy() {
        return ccsy;
    }

    public List<TravelListSpPersonInfo> getCxrjh() {
        return cxrjh;
    }

    public String getTssqd() {
        return tssqd;
    }

    public String getXckz() {
        return xckz;
    }

    public String getXcrqkz() {
        return xcrqkz;
    }

    public String getXcrqs() {
        return xcrqs;
    }

    public String getXcrqz() {
        return xcrqz;
    }

    public String getCxrq() {
        return cxrq;
    }

    public String getXcddkz() {
        return xcddkz;
    }

    public String getCfzzcs() {
        return cfzzcs;
    }

    public String getDdzzcs() {
        return ddzzcs;
    }

    public String getXcrykz() {
        return xcrykz;
    }

    public String getCxry() {
        return cxry;
    }

    public String getZt() {
        return zt;
    }

    public String getMdd() {
        return mdd;
    }

    public String getFyys() {
        return fyys;
    }

    /**
     * The getter for ischecked; it returns false until setIschecked(true) is called.
     */
    public boolean ischecked() {
        return ischecked;
    }
}
