/*
 * Pairs the strings value and showvalue, each with a plain getter and setter. Nothing ties them
 * together, so either may be null or the two may disagree.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class ChildrenChooseAge implements Serializable {
    private String value;
    private String showvalue;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getShowvalue() {
        return showvalue;
    }

    public void setShowvalue(String showvalue) {
        this.showvalue = showvalue;
    }
}
