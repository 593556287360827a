/*
 * Serializable holder of one string, ddbh, and four double values, with plain accessors and no
 * logic.
 */
package cn.fenritor.android.pay.entity;

import java.io.Serializable;

public class CouponsPrice implements Serializable {

    private static final long serialVersionUID = 1L;

    private String ddbh;
    /**
     * An unset double reads as 0.0, so a missing value looks the same as zero; sums of these
     * values carry binary rounding, as 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double ddje;
    private double jfje;
    private double kqje;
    private double yhqje;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public double getDdje() {
        return ddje;
    }

    public void setDdje(double ddje) {
        this.ddje = ddje;
    }

    public double getJfje() {
        return jfje;
    }

    public void setJfje(double jfje) {
        this.jfje = jfje;
    }

    public double getKqje() {
        return kqje;
    }

    public void setKqje(double kqje) {
        this.kqje = kqje;
    }

    public double getYhqje() {
        return yhqje;
    }

    public void setYhqje(double yhqje) {
        this.yhqje = yhqje;
    }
}
