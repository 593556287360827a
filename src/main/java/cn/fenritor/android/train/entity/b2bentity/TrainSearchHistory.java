/*
 * Maps search-history rows to the xUtils table train_search_history, one column per field, with an
 * int id as the row key.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "train_search_history")
public class TrainSearchHistory implements Serializable {

    @Column(name = "startTime")
    private String startTime;
    @Column(name = "cityCode")
    private String cityCode;
    @Column(name = "cityName")
    private String cityName;
    @Column(name = "ddCityCode")
    private String ddCityCode;
    @Column(name = "ddCityName")
    private String ddCityName;
    /**
     * startTime and createDate are stored as text, so ordering rows by them compares strings,
     * which follows time order only if every value has the same fixed-width layout.
     */
    @Column(name = "createDate")
    private String createDate;
    /**
     * isId = true marks id as the row key column; a fresh instance reads 0 until it is set.
     */
    @Column(name = "id", isId = true)
    private int id;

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

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
