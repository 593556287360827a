/*
 * Pairs a String ddbh with a double yfje. yfje reads 0.0 until set, so an unset value cannot be
 * told apart from a real zero.
 */
package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class HotelOrderCreateInfo implements Serializable {
    private String ddbh;
    private double yfje;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public double getYfje() {
        return yfje;
    }

    public void setYfje(double yfje) {
        this.yfje = yfje;
    }
}
