package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class AddressCityInfo implements Serializable {
    private String city;
    private String cityID;

    public String getCity() {
        return city;
    }

    public String getCityID() {
        return cityID;
    }


    public void setCityID(String cityID) {
        this.cityID = cityID;
    }
}
