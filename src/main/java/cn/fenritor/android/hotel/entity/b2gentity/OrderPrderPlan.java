/*
 * Holds two String values and a list of RoomCheckinInfo, all null until set. fxid and jgjhid also
 * appear in ValideVouchRoomInfo, but nothing links the types.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.util.ArrayList;

import java.io.Serializable;

public class OrderPrderPlan implements Serializable {
    private String fxid;
    private String jgjhid;
    /**
     * The getter returns the stored list itself, so changes a caller makes to it show in this
     * object.
     */
    private ArrayList<RoomCheckinInfo> fjjh;

    public String getFxid() {
        return fxid;
    }

    public void setFxid(String fxid) {
        this.fxid = fxid;
    }

    public String getJgjhid() {
        return jgjhid;
    }

    public void setJgjhid(String jgjhid) {
        this.jgjhid = jgjhid;
    }

    public ArrayList<RoomCheckinInfo> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<RoomCheckinInfo> fjjh) {
        this.fjjh = fjjh;
    }
}
