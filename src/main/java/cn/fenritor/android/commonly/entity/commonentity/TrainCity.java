/*
 * Stores one train-station city as a row of the xUtils table "trainCitys" and converts it into the
 * shared CityContent form through changeTo, which overrides the CityBaseData method. The train
 * code is upper-cased and blanks are turned into "" on both set and get, and the first letter is
 * taken from shoteName.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import org.apache.commons.lang.StringUtils;
import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * Column names are fixed by these annotations, so renaming a field does not change the table
 * layout, but editing a name value does.
 */
@Table(name = "trainCitys")
public class TrainCity extends CityBaseData {
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "csbh")
    private String csbh;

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

    @Column(name = "provincename")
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
        // This normalizes again on read, so a blank or null stored code is returned as "", and
        // "abc" comes back as "ABC".
        return StringUtils.isNotBlank(trainCode) ? trainCode.toUpperCase() : "";
    }

    public void setTrainCode(String code) {
        // Null or blank input is stored as "", and other input is upper-cased; surrounding spaces
        // are kept, so " ab" becomes " AB".
        trainCode = StringUtils.isNotBlank(code) ? code.toUpperCase() : "";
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

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    /**
     * This copies every stored field into a new CityContent, mapping trainName to the city name,
     * cityName to the super-city name and csbh to the city ID.
     */
    @Override
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        // This reads the field directly rather than through getTrainCode, so CityContent receives
        // the value exactly as stored.
        cityContent.setCityCode(trainCode);
        cityContent.setCityName(trainName);
        cityContent.setSuperCityName(cityName);
        cityContent.setProvinceName(provincename);
        cityContent.setFirstLetter(getFirstLetter());
        cityContent.setCityEName(traineName);
        cityContent.setShoteName(shoteName);
        cityContent.setCityId(csbh);
        return cityContent;
    }

    /**
     * This returns the first character of shoteName, upper-cased, or "" when shoteName is null or
     * blank; "bj" gives "B", and " bj" gives " ".
     */
    public String getFirstLetter() {
        return StringUtils.isNotBlank(shoteName) ? shoteName.substring(0, 1).toUpperCase() : "";
    }
}
