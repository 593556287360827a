/*
 * Serializable, getter-only record of six strings: cfrq, ddbh, ddzt, dztm, xlmc and ysje.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class OrdersInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * No setters exist, so code that creates an instance directly gets null from every getter.
     */
    private String cfrq;
    private String ddbh;
    private String ddzt;
    private String dztm;
    private String xlmc;
    private String ysje;

    public String getCfrq() {
        return cfrq;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDdzt() {
        return ddzt;
    }

    public String getDztm() {
        return dztm;
    }

    public String getXlmc() {
        return xlmc;
    }

    public String getYsje() {
        return ysje;
    }
}
