/*
 * Serializable record of one travel item: a city, a date and four price amounts. Every value is
 * kept as a plain string with no parsing or checking, so any totals must convert these strings
 * wherever they are used.
 */
package cn.fenritor.android.approval.entity;

import java.io.Serializable;

public class TravelAndApprovalTravelIteminfos implements Serializable {
    private static final long serialVersionUID = 1L;

    private String city;
    private String date;
    /**
     * All four prices stay null until set, so code that adds them must handle null and non-numeric
     * text.
     */
    private String livePrice;
    private String otherPrice;
    private String trafficPrice;
    private String treatPrice;

    public String getCity() {
        return city;
    }

    public String getDate() {
        return date;
    }

    public String getLivePrice() {
        return livePrice;
    }

    public void setLivePrice(String livePrice) {
        this.livePrice = livePrice;
    }

    public String getOtherPrice() {
        return otherPrice;
    }

    public void setOtherPrice(String otherPrice) {
        this.otherPrice = otherPrice;
    }

    public String getTrafficPrice() {
        return trafficPrice;
    }

    public void setTrafficPrice(String trafficPrice) {
        this.trafficPrice = trafficPrice;
    }

    public String getTreatPrice() {
        return treatPrice;
    }

    public void setTreatPrice(String treatPrice) {
        this.treatPrice = treatPrice;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
