/*
 * Serializable holder of five strings, totalPrice among them, each with a plain getter and setter.
 * Nothing is checked or converted, so numeric text is left for callers to parse, and a field never
 * set reads null.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BXDX implements Serializable {
    private String bxdh;
    private String totalPrice;
    private String bxjg;
    private String bxfs;
    private String bxmc;

    public String getBxdh() {
        return bxdh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getBxjg() {
        return bxjg;
    }

    public void setBxjg(String bxjg) {
        this.bxjg = bxjg;
    }

    public String getBxfs() {
        return bxfs;
    }

    public void setBxfs(String bxfs) {
        this.bxfs = bxfs;
    }

    public String getBxmc() {
        return bxmc;
    }

    public void setBxmc(String bxmc) {
        this.bxmc = bxmc;
    }
}
