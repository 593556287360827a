/*
 * Maps one row of hotel_city_history through xUtils annotations. changeTo turns the row into the
 * shared CityContent shape, so the stored columns and the displayed content stay separate objects.
 */
package cn.fenritor.android.commonly.entity;

import cn.fenritor.android.commonly.entity.commonentity.CityBaseData;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * A city picked in a hotel search; sycp names the products it was picked for. Kept in the local history database; createDate (epoch milliseconds as text) orders the rows.
 */
@Table(name = "hotel_city_history")
public class HotelCityHistory extends CityBaseData {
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
    @Column(name = "gngj")
    private String gngj;
    @Column(name = "sycp")
    private String sycp;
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

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }

    public String getSycp() {
        return sycp;
    }

    public void setSycp(String sycp) {
        this.sycp = sycp;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    /**
     * Builds a new CityContent from code, name, gngj and sycp; id and createDate are left out.
     * Edits to this row afterwards do not change the returned content, though both objects share
     * the same String instances.
     */
    @Override
    public CityContent changeTo() {
        CityContent content = new CityContent();
        content.setCityCode(cityCode);
        content.setCityName(cityName);
        content.setGngj(gngj);
        content.setSycp(sycp);
        return content;
    }
}
