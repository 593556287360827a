/*
 * Request that adds five flight-related strings and a list of VipIdInfo entries to BaseRequest,
 * each with a plain getter and setter.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.member.entity.VipIdInfo;
import java.util.List;

import cn.fenritor.android.commonly.request.BaseRequest;

public class fhzyMileageRequest extends BaseRequest {
    /**
     * sid sits beside the flight fields, and none of them is checked or converted.
     */
    private String sid;
    private String arriveCity;
    private String departCity;
    private String flightType;
    private String flightNo;
    /**
     * Stored by reference and null until set, so later changes to the caller's list show up in
     * this request.
     */
    private List<VipIdInfo> vipidjh;

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getArriveCity() {
        return arriveCity;
    }

    public void setArriveCity(String arriveCity) {
        this.arriveCity = arriveCity;
    }

    public String getDepartCity() {
        return departCity;
    }

    public void setDepartCity(String departCity) {
        this.departCity = departCity;
    }

    public String getFlightType() {
        return flightType;
    }

    public void setFlightType(String flightType) {
        this.flightType = flightType;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public void setFlightNo(String flightNo) {
        this.flightNo = flightNo;
    }

    public List<VipIdInfo> getVipidjh() {
        return vipidjh;
    }

    public void setVipidjh(List<VipIdInfo> vipidjh) {
        this.vipidjh = vipidjh;
    }
}
