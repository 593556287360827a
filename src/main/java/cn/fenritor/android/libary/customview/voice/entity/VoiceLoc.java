/*
 * Carries one place from a speech-understanding result as plain strings: the city, finer address
 * parts, a point of interest and a type. Nothing is validated or resolved here, so readers must
 * handle the CURRENT_CITY marker themselves.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/** A place slot of an understood sentence. */
public class VoiceLoc implements Serializable {

    private static final long serialVersionUID = 1L;

    /** City, or CURRENT_CITY for "here" */
    private String city;
    /**
     * Address parts at city and area level, stored as received and possibly null.
     */
    private String cityAddr;
    private String areaAddr;
    private String poi;
    private String type;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityAddr() {
        return cityAddr;
    }

    public void setCityAddr(String cityAddr) {
        this.cityAddr = cityAddr;
    }

    public String getAreaAddr() {
        return areaAddr;
    }

    public void setAreaAddr(String areaAddr) {
        this.areaAddr = areaAddr;
    }

    public String getPoi() {
        return poi;
    }

    public void setPoi(String poi) {
        this.poi = poi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
