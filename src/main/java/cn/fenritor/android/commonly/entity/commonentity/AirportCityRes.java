/*
 * Serializable holder of ten text values for one airport or city entry, each with a plain getter
 * and setter and no checks, defaults or links between the fields.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field makes copies serialized before the change fail to read back.
 */
public class AirportCityRes implements Serializable {
    /**
     * Every field starts null, and each getter returns null until a setter or a deserializer fills
     * it.
     */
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

    public void setAcd(String acd) {
        this.acd = acd;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getAsn() {
        return asn;
    }

    public void setAsn(String asn) {
        this.asn = asn;
    }

    public String getCcd() {
        return ccd;
    }

    public void setCcd(String ccd) {
        this.ccd = ccd;
    }

    public String getAen() {
        return aen;
    }

    public void setAen(String aen) {
        this.aen = aen;
    }

    public String getCnm() {
        return cnm;
    }

    public void setCnm(String cnm) {
        this.cnm = cnm;
    }

    public String getIcc() {
        return icc;
    }

    public void setIcc(String icc) {
        this.icc = icc;
    }

    public String getDfg() {
        return dfg;
    }

    public void setDfg(String dfg) {
        this.dfg = dfg;
    }

    public String getSen() {
        return sen;
    }

    public void setSen(String sen) {
        this.sen = sen;
    }

    public String getCty() {
        return cty;
    }

    public void setCty(String cty) {
        this.cty = cty;
    }
}
