/*
 * Holds two string values, jjlb and gzbz, and a list of string-keyed maps, fysmjh, each behind
 * plain accessors.
 */
package cn.fenritor.android.rentcar.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class RentCarPriceRule implements Serializable {
    private String jjlb;
    private String gzbz;
    /**
     * The getter returns the stored list itself, so a caller's edits to it or its maps are seen by
     * every later reader. Map values are typed Object and need casting. Serializing this object
     * succeeds only if the list, its maps and their values are serializable.
     */
    private List<Map<String, Object>> fysmjh;

    public String getJjlb() {
        return jjlb;
    }

    public void setJjlb(String jjlb) {
        this.jjlb = jjlb;
    }

    public String getGzbz() {
        return gzbz;
    }

    public void setGzbz(String gzbz) {
        this.gzbz = gzbz;
    }

    public List<Map<String, Object>> getFysmjh() {
        return fysmjh;
    }

    public void setFysmjh(List<Map<String, Object>> fysmjh) {
        this.fysmjh = fysmjh;
    }
}
