/*
 * Stores one popular train city as a row of the xUtils table "trainHotCitys" and converts it into
 * CityContent through changeTo. Unlike TrainCity, it has no base class and no csbh field, and it
 * leaves the train code exactly as given.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 列车热门城市
 */
@Table(name = "trainHotCitys")
public class TrainHotCity {
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "traincode")
    private String trainCode;

    @Column(name = "trainname")
    private String trainName;

    @Column(name = "trainename")
    private String traineName;

    @Column(name = "shotename")
    private String shoteName;

    @Column(name = "cityname")
    private String cityName;

    /**
     * The column is "provinceName", with a capital N, while TrainCity uses "provincename".
     */
    @Column(name = "provinceName")
    private String provincename;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrainName() {
        return trainName;
    }

    public void setTrainName(String trainName) {
        this.trainName = trainName;
    }

    public String getTrainCode() {
        // The code is returned as stored, with no upper-casing and no change from null to "".
        return trainCode;
    }

    public void setTrainCode(String code) {
        trainCode = code;
    }

    public String getTraineName() {
        return traineName;
    }

    public void setTraineName(String traineName) {
        this.traineName = traineName;
    }

    public String getShoteName() {
        return shoteName;
    }

    public void setShoteName(String shoteName) {
        this.shoteName = shoteName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getProvincename() {
        return provincename;
    }

    public void setProvincename(String provincename) {
        this.provincename = provincename;
    }

    /**
     * Only the code, name, super-city name, first letter and English name are copied, so the
     * CityContent's province, short name and city ID are left at whatever CityContent sets by
     * default.
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        cityContent.setCityCode(trainCode);
        cityContent.setCityName(trainName);
        cityContent.setSuperCityName(cityName);
        cityContent.setFirstLetter(getFirstLetter());
        cityContent.setCityEName(traineName);
        return cityContent;
    }

    /**
     * The same rule as TrainCity applies: the first character of shoteName is upper-cased, and a
     * null or blank shoteName gives "".
     */
    public String getFirstLetter() {
        return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
    }
}
