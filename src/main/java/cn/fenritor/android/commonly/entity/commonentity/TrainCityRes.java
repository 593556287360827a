package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class TrainCityRes implements Serializable {
    private String zdcs;
    private String tst;
    private String csbh;
    private String tsf;
    private String tcd;
    private String tna;
    private String ten;

    public String getZdcs() {
        return zdcs;
    }

    public String getTst() {
        return tst;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getTsf() {
        return tsf;
    }

    public String getTcd() {
        return tcd;
    }

    public String getTna() {
        return tna;
    }

    public String getTen() {
        return ten;
    }
}
