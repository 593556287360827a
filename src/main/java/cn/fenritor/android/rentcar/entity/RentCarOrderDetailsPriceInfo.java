/*
 * A serializable pair of string values, jg and name, each stored and returned unchanged by its
 * accessors; both stay null until set.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;

public class RentCarOrderDetailsPriceInfo implements Serializable {
    private String jg;
    private String name;

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
