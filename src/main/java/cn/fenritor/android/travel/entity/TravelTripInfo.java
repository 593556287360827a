package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class TravelTripInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String ccsx;
    private String sqdh;
    private String xm;

    public String getCcsx() {
        return ccsx;
    }

    public String getSqdh() {
        return sqdh;
    }

    public String getXm() {
        return xm;
    }
}
