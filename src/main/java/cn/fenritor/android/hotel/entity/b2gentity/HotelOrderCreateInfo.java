package cn.fenritor.android.hotel.entity.b2gentity;

import java.io.Serializable;

public class HotelOrderCreateInfo implements Serializable {
    private String ddbh;
    private String yfje;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYfje() {
        return yfje;
    }

    public void setYfje(String yfje) {
        this.yfje = yfje;
    }
}
