package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class AddressProvinceInfo implements Serializable {
    private String province;
    private String provinceID;

    public String getProvince() {
        return province;
    }

    public String getProvinceID() {
        return provinceID;
    }


    public void setProvinceID(String provinceID) {
        this.provinceID = provinceID;
    }
}
