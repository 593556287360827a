/*
 * Serializable holder of one payment record of an order detail: account, amount, time, way and two
 * further text values, plus an expand flag.
 */
package cn.fenritor.android.commonly.entity.commonentity;

import java.io.Serializable;

public class CommonOrderDetailPayInfo implements Serializable {
    private String payAccount;
    /**
     * payPrice and payTime stay text, with no number or date parsing here, so callers format and
     * compare them as strings.
     */
    private String payPrice;
    private String payTime;
    private String payWay;
    private String bclx;
    private String jylsh;
    /**
     * expand starts false and changes only through setExpand.
     */
    private boolean expand;

    public String getPayAccount() {
        return payAccount;
    }

    public void setPayAccount(String payAccount) {
        this.payAccount = payAccount;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getBclx() {
        return bclx;
    }

    public void setBclx(String bclx) {
        this.bclx = bclx;
    }

    public String getJylsh() {
        return jylsh;
    }

    public void setJylsh(String jylsh) {
        this.jylsh = jylsh;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }
}
