package cn.fenritor.android.commonly.entity.b2gentity;

import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import java.util.ArrayList;
import java.io.Serializable;

public class AddressInfo implements Serializable {
    private String add;
    private boolean ischecked;
    private String nm;
    private String tel;
    private String address;
    private String province;
    private String proviceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    private String pcd;
    private ArrayList<FlightExpressInfo> expressinfo;
    private String id;

    public String getAdd() {
        return add;
    }

    public void setAdd(String add) {
        this.add = add;
    }

    public boolean isIschecked() {
        return ischecked;
    }

    public void setIschecked(boolean ischecked) {
        this.ischecked = ischecked;
    }

    public String getNm() {
        return nm;
    }

    public void setNm(String nm) {
        this.nm = nm;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getPcd() {
        return pcd;
    }

    public void setPcd(String pcd) {
        this.pcd = pcd;
    }

    public ArrayList<FlightExpressInfo> getExpressinfo() {
        return expressinfo;
    }

    public void setExpressinfo(ArrayList<FlightExpressInfo> expressinfo) {
        this.expressinfo = expressinfo;
    }

    public String getId() {
        return id;
    }


    public void setId(String id) {
        this.id = id;
    }
}
