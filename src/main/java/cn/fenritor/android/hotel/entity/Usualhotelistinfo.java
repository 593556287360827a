package cn.fenritor.android.hotel.entity;

import java.util.List;

import java.io.Serializable;

public class Usualhotelistinfo implements Serializable {
    private List<Object> jdjh;
    private String csmc;

    public List<Object> getJdjh() {
        return jdjh;
    }

    public void setJdjh(List<Object> jdjh) {
        this.jdjh = jdjh;
    }

    public String getCsmc() {
        return csmc;
    }

    public void setCsmc(String csmc) {
        this.csmc = csmc;
    }
}
