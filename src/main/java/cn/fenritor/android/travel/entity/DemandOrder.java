/*
 * Serializable record of eight string fields, cfmc, cyrs, cyts, ddzt, dztm, lxr, mdmc and xqdbh,
 * exposed only through getters.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class DemandOrder implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * With no setters and no constructor, an instance made with new has only null fields; values
     * must come from reflective filling such as deserialization.
     */
    private String cfmc;
    private String cyrs;
    private String cyts;
    private String ddzt;
    private String dztm;
    private String lxr;
    private String mdmc;
    private String xqdbh;

    public String getCfmc() {
        return cfmc;
    }

    public String getCyrs() {
        return cyrs;
    }

    public String getCyts() {
        return cyts;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDztm() {
        return dztm;
    }

    public String getLxr() {
        return lxr;
    }

    public String getMdmc() {
        return mdmc;
    }

    public String getXqdbh() {
        return xqdbh;
    }
}
