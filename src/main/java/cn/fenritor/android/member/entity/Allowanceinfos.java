/*
 * Serializable group that holds a list of AllowanceDetailInfos rows under one cclxmc label.
 */
package cn.fenritor.android.member.entity;

import java.util.List;

import java.io.Serializable;

public class Allowanceinfos implements Serializable {
    /**
     * Null until set; the setter stores the caller's list itself, not a copy.
     */
    private List<AllowanceDetailInfos> cclxjh;
    private String cclxmc;

    public List<AllowanceDetailInfos> getCclxjh() {
        return cclxjh;
    }

    public void setCclxjh(List<AllowanceDetailInfos> cclxjh) {
        this.cclxjh = cclxjh;
    }

    public String getCclxmc() {
        return cclxmc;
    }

    public void setCclxmc(String cclxmc) {
        this.cclxmc = cclxmc;
    }
}
