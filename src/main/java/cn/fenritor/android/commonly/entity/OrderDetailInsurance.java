package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class OrderDetailInsurance implements Serializable {
    private String bxmc;
    private String cxfs;
    private String bbrjh;
    private String bxsm;

    public String getBxmc() {
        return bxmc;
    }

    public String getCxfs() {
        return cxfs;
    }

    public String getBbrjh() {
        return bbrjh;
    }

    public String getBxsm() {
        return bxsm;
    }
}
