package cn.fenritor.android.member.entity;

import java.util.List;

import java.io.Serializable;

public class Allowanceinfos implements Serializable {
    private List<Object> cclxjh;
    private String cclxmc;

    public List<Object> getCclxjh() {
        return cclxjh;
    }

    public void setCclxjh(List<Object> cclxjh) {
        this.cclxjh = cclxjh;
    }

    public String getCclxmc() {
        return cclxmc;
    }

    public void setCclxmc(String cclxmc) {
        this.cclxmc = cclxmc;
    }
}
