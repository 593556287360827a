/*
 * Mutable Serializable bean: both values have a getter and a setter. The list is stored and
 * returned by reference, so changes made to a list after setRmmddjh(list) show through getRmmddjh.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One destination group of the keyword search: its name (flmc) and its hot cities (rmmddjh).
 */
public class TravelKeywordCitySeperateinfos implements Serializable {
    private static final long serialVersionUID = 1L;
    private String flmc;
    private List<TravelKeywordHotCityinfos> rmmddjh;

    public String getFlmc() {
        return flmc;
    }

    public void setFlmc(String flmc) {
        this.flmc = flmc;
    }

    public List<TravelKeywordHotCityinfos> getRmmddjh() {
        return rmmddjh;
    }

    public void setRmmddjh(List<TravelKeywordHotCityinfos> rmmddjh) {
        this.rmmddjh = rmmddjh;
    }
}
