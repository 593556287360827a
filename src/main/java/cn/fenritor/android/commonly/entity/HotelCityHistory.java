package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class HotelCityHistory implements Serializable {
    private String cityCode;
    private String cityName;
    private String gngj;
    private String createDate;
    private String sycp;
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

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }
}
