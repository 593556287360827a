/*
 * Groups a list of Hotel objects with one String, and both start null. The getter returns the
 * stored list itself, so a caller's changes to it show up here.
 */
package cn.fenritor.android.hotel.entity;

import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.util.List;

import java.io.Serializable;

public class Usualhotelistinfo implements Serializable {
    private List<Hotel> jdjh;
    private String csmc;

    public List<Hotel> getJdjh() {
        return jdjh;
    }

    public void setJdjh(List<Hotel> jdjh) {
        this.jdjh = jdjh;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }
}
