/*
 * Maps one delivery address two ways. Gson annotations tie fields to the server's JSON keys, and
 * xUtils annotations tie them to columns of address_info. A value can come in from JSON, be saved
 * and reloaded locally, and be read through plain accessors. Its field name, JSON key and column
 * name often differ.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import cn.fenritor.android.flight.entity.commonentity.FlightExpressInfo;
import java.util.ArrayList;
import java.io.Serializable;

/**
 * A delivery address (recipient, phone, region and street); the ones used are also kept in the local history database.
 */
@Table(name = "address_info")
public class AddressInfo implements Serializable {
    /**
     * Stored as column fulladdress but read from JSON key xxdz, so renaming the field changes
     * neither mapping; its accessors are getAdd and setAdd.
     */
    @Column(name = "fulladdress")
    @SerializedName("xxdz")
    private String add;
    /**
     * Stored in the database; with no SerializedName, Gson uses the key ischecked.
     */
    @Column(name = "ischecked")
    private boolean ischecked;
    /**
     * As with the other annotated fields, the JSON key (sjr) differs from both the field name and
     * the column (nm), so a payload and a stored row name this value differently.
     */
    @Column(name = "nm")
    @SerializedName("sjr")
    private String nm;
    @Column(name = "tel")
    @SerializedName("sjh")
    private String tel;
    /**
     * address, province, city and area have no SerializedName, so Gson matches them by field name.
     * province, city and area can be set but have no getter here.
     */
    @Column(name = "address")
    private String address;
    @Column(name = "province")
    private String province;
    @Column(name = "proviceCode")
    @SerializedName("sss")
    private String proviceCode;
    @Column(name = "city")
    private String city;
    @Column(name = "cityCode")
    @SerializedName("ssc")
    private String cityCode;
    @Column(name = "area")
    private String area;
    @Column(name = "areaCode")
    @SerializedName("ssq")
    private String areaCode;
    @Column(name = "pcd")
    @SerializedName("yzbm")
    private String pcd;
    /**
     * There is no Column annotation, so xUtils does not store this list, and an address loaded
     * from the database has it null.
     */
    private ArrayList<FlightExpressInfo> expressinfo;
    /**
     * This is the primary key with autoGen false, so xUtils never generates it. It must be set,
     * from JSON key dzbh or through setId, before saving, and two addresses with the same id map
     * to one row.
     */
    @Column(name = "id", isId = true, autoGen = false)
    @SerializedName("dzbh")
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
