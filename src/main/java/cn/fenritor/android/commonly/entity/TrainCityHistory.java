/*
 * Maps one row of train_city_history through xUtils annotations. The row holds a first station and
 * an arrival station, each with a code and a name. changeTo turns the row into the shared
 * CityContent shape.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A station (and, for a trip, its arrival station) picked in a train search. Kept in the local history database; createDate (epoch milliseconds as text) orders the rows.
 */
@Table(name = "train_city_history")
public class TrainCityHistory extends CityBaseData {
    /**
     * This is the primary key. With isId and the default autoGen, xUtils assigns it on insert, so
     * a new row can leave it at 0.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "ddCityCode")
    private String ddCityCode;
    @Column(name = "ddCityName")
    private String ddCityName;
    /**
     * The value is stored as text, so string ordering matches time ordering only while every value
     * has the same number of digits.
     */
    @Column(name = "createDate")
    private String createDate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getDdCityCode() {
        return ddCityCode;
    }

    public void setDdCityCode(String ddCityCode) {
        this.ddCityCode = ddCityCode;
    }

    public String getDdCityName() {
        return ddCityName;
    }

    public void setDdCityName(String ddCityName) {
        this.ddCityName = ddCityName;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Copies only cityCode and cityName into a new CityContent. ddCityCode, ddCityName, id and
     * createDate are dropped, so the arrival half of a trip does not reach the result.
     */
    @Override
    public CityContent changeTo() {
        CityContent content = new CityContent();
        content.setCityCode(cityCode);
        content.setCityName(cityName);
        return content;
    }
}
