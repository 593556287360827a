package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class AirComp implements Serializable {
    private String airCode;
    private String shotName;

    public String getAirCode() {
        return airCode;
    }

    public String getShotName() {
        return shotName;
    }

    public void setAirCode(String airCode) {
        this.airCode = airCode;
    }

    public void setShotName(String shotName) {
        this.shotName = shotName;
    }
}
