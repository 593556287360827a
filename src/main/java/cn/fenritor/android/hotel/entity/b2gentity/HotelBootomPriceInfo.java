/*
 * Holds an int type, a String date and a double talprice. Until set, type reads 0 and talprice
 * reads 0.0, so an unset value looks the same as a real zero.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class HotelBootomPriceInfo implements Serializable {
    private int type;
    private String date;
    private double talprice;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getTalprice() {
        return talprice;
    }

    public void setTalprice(double talprice) {
        this.talprice = talprice;
    }
}
