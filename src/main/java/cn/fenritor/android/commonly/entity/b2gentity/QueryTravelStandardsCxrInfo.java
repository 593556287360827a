/*
 * A Serializable triple of strings, cxr, ygzj and cxrlb, that is filled through setters only; no
 * getters are defined here.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class QueryTravelStandardsCxrInfo implements Serializable {
    private String cxr;
    private String ygzj;
    private String cxrlb;

    public void setCxr(String cxr) {
        this.cxr = cxr;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public void setCxrlb(String cxrlb) {
        this.cxrlb = cxrlb;
    }
}
