package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class FlightCityHisory implements Serializable {
    private String cityCode;
    private String cityName;
    private String gngj;
    private String cityId;
    private String iscitycode;
    private String createDate;
    private String id;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setIscitycode(String iscitycode) {
        this.iscitycode = iscitycode;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }
}
