/*
 * A Serializable pair of two strings, cdh and cmc, each null until set and stored without any
 * checks.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class MembercentCostcentreinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String cdh;
    private String cmc;

    public String getCdh() {
        return cdh;
    }

    public void setCdh(String cdh) {
        this.cdh = cdh;
    }

    public String getCmc() {
        return cmc;
    }

    public void setCmc(String cmc) {
        this.cmc = cmc;
    }
}
