package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class TrainCityHistory implements Serializable {
    private String cityCode;
    private String cityName;
    private String createDate;
    private String ddCityCode;
    private String ddCityName;
    private String id;

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getDdCityCode() {
        return ddCityCode;
    }

    public String getDdCityName() {
        return ddCityName;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }
}
