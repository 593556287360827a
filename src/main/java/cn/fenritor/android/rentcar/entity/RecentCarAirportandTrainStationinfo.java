/*
 * Serializable holder for five Strings, each null until set, used as the children of
 * RecentCarAirportandTrainStationGroupinfo.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RecentCarAirportandTrainStationinfo implements Serializable {
    private String zdcs;
    /**
     * getZdmc shares its name with HzlBen's getter, but this is a different type.
     * LocationCityTrainStationAdapter casts its items to HzlBen, so objects of this class fail
     * there.
     */
    private String zdmc;
    private String zdid;
    private String zdpy;
    private String szm;

    public String getZdcs() {
        return zdcs;
    }

    public void setZdcs(String zdcs) {
        this.zdcs = zdcs;
    }

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public String getZdid() {
        return zdid;
    }

    public void setZdid(String zdid) {
        this.zdid = zdid;
    }

    public String getZdpy() {
        return zdpy;
    }

    public void setZdpy(String zdpy) {
        this.zdpy = zdpy;
    }

    public String getSzm() {
        return szm;
    }

    public void setSzm(String szm) {
        this.szm = szm;
    }
}
