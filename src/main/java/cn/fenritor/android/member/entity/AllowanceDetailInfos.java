/*
 * Serializable row of three strings for an allowance listing; Allowanceinfos groups a list of
 * these rows under one name.
 */
package cn.fenritor.android.member.entity;

import java.io.Serializable;

public class AllowanceDetailInfos implements Serializable {
    private String cslxmc;
    private String jtlxmc;
    /**
     * bzje is held as text, so any sum needs parsing first.
     */
    private String bzje;

    public String getCslxmc() {
        return cslxmc;
    }

    public void setCslxmc(String cslxmc) {
        this.cslxmc = cslxmc;
    }

    public String getJtlxmc() {
        return jtlxmc;
    }

    public void setJtlxmc(String jtlxmc) {
        this.jtlxmc = jtlxmc;
    }

    public String getBzje() {
        return bzje;
    }

    public void setBzje(String bzje) {
        this.bzje = bzje;
    }
}
