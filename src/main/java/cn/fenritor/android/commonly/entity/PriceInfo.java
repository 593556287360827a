/*
 * A Serializable price summary that holds a name, a coupon type, a numeric total, a list of
 * PriceItem lines, and three flags with an optional explain text. Every accessor stores and
 * returns values as given. No method here derives totoalPrice from fjjh, so nothing keeps the
 * total in step with the lines.
 */
package cn.fenritor.android.commonly.entity;

import java.util.ArrayList;
import java.io.Serializable;

public class PriceInfo implements Serializable {
    private String name;
    private String couponType;
    /**
     * Held as a double, while PriceItem.unitPrice is text, so combining the two needs the item
     * price parsed first.
     */
    private double totoalPrice;
    /**
     * Stored and returned by reference, so adding a PriceItem through the getter changes this
     * summary's list.
     */
    private ArrayList<PriceItem> fjjh;
    private boolean priceAbs;
    private boolean iscxms;
    /**
     * showExplain is a separate flag; setting explain does not change it.
     */
    private boolean showExplain;
    private String explain;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public double getTotoalPrice() {
        return totoalPrice;
    }

    public void setTotoalPrice(double totoalPrice) {
        this.totoalPrice = totoalPrice;
    }

    public ArrayList<PriceItem> getFjjh() {
        return fjjh;
    }

    public void setFjjh(ArrayList<PriceItem> fjjh) {
        this.fjjh = fjjh;
    }

    public boolean isPriceAbs() {
        return priceAbs;
    }

    public void setPriceAbs(boolean priceAbs) {
        this.priceAbs = priceAbs;
    }

    public boolean isIscxms() {
        return iscxms;
    }

    public void setIscxms(boolean iscxms) {
        this.iscxms = iscxms;
    }

    public boolean isShowExplain() {
        return showExplain;
    }

    public void setShowExplain(boolean showExplain) {
        this.showExplain = showExplain;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }
}
