/*
 * Maps one row of the city table through xUtils annotations, with each column bound to a String
 * field that plain accessors read and write.
 */
package cn.fenritor.android.commonly.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A city of the region base data, keyed by cityID; father is its province's provinceID.
 */
@Table(name = "city")
public class AddressCityInfo implements Serializable {
    /**
     * With autoGen=false the database does not assign this key, so cityID must be set before the
     * row is saved.
     */
    @Column(name = "cityID", isId = true, autoGen = false)
    private String cityID;
    @Column(name = "city")
    private String city;
    /**
     * Holds the parent province's provinceID, which ties each city to a row of the province table.
     */
    @Column(name = "father")
    private String father;

    public String getCityID() {
        return cityID;
    }

    public void setCityID(String cityID) {
        this.cityID = cityID;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }
}
