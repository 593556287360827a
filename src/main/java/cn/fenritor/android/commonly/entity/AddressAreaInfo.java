/*
 * Maps one row of the area table through xUtils annotations, with each column bound to a String
 * field that plain accessors read and write.
 */
package cn.fenritor.android.commonly.entity;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A district of the region base data, keyed by areaID; father is its city's cityID.
 */
@Table(name = "area")
public class AddressAreaInfo implements Serializable {
    /**
     * With autoGen=false the database does not assign this key, so areaID must be set before the
     * row is saved.
     */
    @Column(name = "areaID", isId = true, autoGen = false)
    private String areaID;
    @Column(name = "area")
    private String area;
    /**
     * Holds the parent city's cityID, which ties each district to a row of the city table.
     */
    @Column(name = "father")
    private String father;

    public String getAreaID() {
        return areaID;
    }

    public void setAreaID(String areaID) {
        this.areaID = areaID;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getFather() {
        return father;
    }

    public void setFather(String father) {
        this.father = father;
    }
}
