/*
 * Serializable holder of the single string xycpsm, with a plain getter and setter.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;

public class XYCP implements Serializable {

    private static final long serialVersionUID = 1L;

    private String xycpsm;

    public String getXycpsm() {
        return xycpsm;
    }

    public void setXycpsm(String xycpsm) {
        this.xycpsm = xycpsm;
    }
}
