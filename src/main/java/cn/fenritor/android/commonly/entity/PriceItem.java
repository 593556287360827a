/*
 * A Serializable line of a price breakdown: a name, a text unit price, an int count, explain and
 * thyy texts, a person count, and several flags. Most accessors only store and return values. The
 * one exception is the String overload of setNumber, which parses its argument.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class PriceItem implements Serializable {
    private String name;
    /**
     * Kept as text, unlike number, so a line total such as unitPrice times number needs the caller
     * to parse this value first.
     */
    private String unitPrice;
    private int number;
    private String explain;
    private String thyy;
    private int type;
    /**
     * An int that defaults to 0 until setPersionNum runs.
     */
    private int persionNum;
    private boolean orderInsurance;
    private boolean priceAbs;
    private boolean title;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    /**
     * Parses with Integer.parseInt. "3" gives 3, while null, "2.0" or " 3" throw
     * NumberFormatException and leave number unchanged.
     */
    public void setNumber(String number) {
        this.number = Integer.parseInt(number);
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getThyy() {
        return thyy;
    }

    public void setThyy(String thyy) {
        this.thyy = thyy;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPersionNum() {
        return persionNum;
    }

    public void setPersionNum(int persionNum) {
        this.persionNum = persionNum;
    }

    public boolean isOrderInsurance() {
        return orderInsurance;
    }

    public void setOrderInsurance(boolean orderInsurance) {
        this.orderInsurance = orderInsurance;
    }

    public boolean isPriceAbs() {
        return priceAbs;
    }

    public void setPriceAbs(boolean priceAbs) {
        this.priceAbs = priceAbs;
    }

    public void setTitle(boolean title) {
        this.title = title;
    }
}
