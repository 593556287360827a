package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class AirportCityRes implements Serializable {
    private String acd;
    private String apn;
    private String asn;
    private String ccd;
    private String aen;
    private String cnm;
    private String icc;
    private String dfg;
    private String sen;
    private String cty;

    public String getAcd() {
        return acd;
    }

    public String getApn() {
        return apn;
    }

    public String getAsn() {
        return asn;
    }

    public String getCcd() {
        return ccd;
    }

    public String getAen() {
        return aen;
    }

    public String getCnm() {
        return cnm;
    }

    public String getIcc() {
        return icc;
    }

    public String getDfg() {
        return dfg;
    }

    public String getSen() {
        return sen;
    }

    public String getCty() {
        return cty;
    }
}
