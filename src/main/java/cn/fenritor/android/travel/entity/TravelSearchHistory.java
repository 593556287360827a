/*
 * Row type for the xUtils table travel_search_history, with an id key and the string columns name,
 * sfjq, mdbh, createDate, modeName and modeId. The three-argument constructor fills only name,
 * mdbh and createDate, leaving the rest null and id at 0. The empty constructor serves the ORM
 * when it reads rows, and changeTo turns a row back into a TravelKeywordHotCityinfos.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 目的地搜索历史
 */
@Table(name = "travel_search_history")
public class TravelSearchHistory implements Serializable {
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "name")
    private String name;
    @Column(name = "sfjq")
    private String sfjq;
    @Column(name = "mdbh")
    private String mdbh;
    /**
     * Stored as a String column, so any ordering on it in queries compares text.
     */
    @Column(name = "createDate")
    private String createDate;
    @Column(name = "modeName")
    private String modeName;
    @Column(name = "modeId")
    private String modeId;

    public TravelSearchHistory() {

    }

    public TravelSearchHistory(String name, String mdbh, String createDate) {
        this.name = name;
        this.mdbh = mdbh;
        this.createDate = createDate;
    }

    public String getSfjq() {
        return sfjq;
    }

    public void setSfjq(String sfjq) {
        this.sfjq = sfjq;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMdbh() {
        return mdbh;
    }

    public void setMdbh(String mdbh) {
        this.mdbh = mdbh;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getModeName() {
        return modeName;
    }

    public void setModeName(String modeName) {
        this.modeName = modeName;
    }

    public String getModeId() {
        return modeId;
    }

    public void setModeId(String modeId) {
        this.modeId = modeId;
    }

    /**
     * Copies mdbh into rmbh and name into rmmc, dropping sfjq, createDate and both mode fields.
     * When this is chained with TravelKeywordHotCityinfos.changeTo, mdbh ends up as both the
     * CityContent code and its id.
     */
    public TravelKeywordHotCityinfos changeTo() {
        TravelKeywordHotCityinfos infos = new TravelKeywordHotCityinfos();
        infos.setRmbh(mdbh);
        infos.setRmmc(name);
        return infos;
    }
}
