/*
 * List item holding the strings rmbh and rmmc and a check flag, extending PinLetterBaseItemEntity
 * so it can be grouped under a letter; changeTo turns it into a CityContent.
 */
package cn.fenritor.android.travel.entity;

import cn.fenritor.android.commonly.entity.PinLetterBaseItemEntity;
import cn.fenritor.android.commonly.entity.commonentity.CityContent;

import java.io.Serializable;

/**
 * 目的地关键字查询
 */
public class TravelKeywordHotCityinfos extends PinLetterBaseItemEntity implements Serializable {
    private String rmbh;
    private String rmmc;


    private boolean isCheck;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public String getRmbh() {
        return rmbh;
    }

    public void setRmbh(String rmbh) {
        this.rmbh = rmbh;
    }

    public String getRmmc() {
        return rmmc;
    }

    public void setRmmc(String rmmc) {
        this.rmmc = rmmc;
    }

    /**
     * rmbh fills both the city code and the city id, and rmmc fills the name; the check flag is
     * not carried over.
     */
    public CityContent changeTo() {
        CityContent cityContent = new CityContent();
        cityContent.setCityCode(rmbh);
        cityContent.setCityId(rmbh);
        cityContent.setCityName(rmmc);
        return cityContent;
    }
}
