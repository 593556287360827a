/*
 * Holds, all as strings, the search parameters that one spoken sentence was turned into: departure
 * and arrival, each as a display name plus a code, then a date, a highest price and a room count.
 * VoiceResponse subclasses build it in formatToVoiceData, and because it is Serializable it can be
 * passed on in a Bundle or Intent.
 */
package cn.fenritor.android.libary.customview.voice.entity;

import java.io.Serializable;

/** The search a spoken sentence asks for: places (name and code), date, and hotel limits. */
public class VoiceData implements Serializable {

    private static final long serialVersionUID = 1L;

    private String depName;
    private String depCode;
    private String arrName;
    private String arrCode;
    private String date;
    /**
     * A string like every other field, so it is never checked or parsed here; null means the
     * sentence did not set it.
     */
    private String priceMax;
    private String roomCount;

    public String getDepName() {
        return depName;
    }

    public void setDepName(String depName) {
        this.depName = depName;
    }

    public String getDepCode() {
        return depCode;
    }

    public void setDepCode(String depCode) {
        this.depCode = depCode;
    }

    public String getArrName() {
        return arrName;
    }

    public void setArrName(String arrName) {
        this.arrName = arrName;
    }

    public String getArrCode() {
        return arrCode;
    }

    public void setArrCode(String arrCode) {
        this.arrCode = arrCode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(String priceMax) {
        this.priceMax = priceMax;
    }

    public String getRoomCount() {
        return roomCount;
    }

    public void setRoomCount(String roomCount) {
        this.roomCount = roomCount;
    }
}
