/*
 * Serializable, getter-only holder of three strings, zdjg, zgjg and zsjg, all null unless filled
 * from outside normal calls.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class PriceRange implements Serializable {
    private static final long serialVersionUID = 1L;

    private String zdjg;
    private String zgjg;
    private String zsjg;

    public String getZdjg() {
        return zdjg;
    }

    public String getZgjg() {
        return zgjg;
    }

    public String getZsjg() {
        return zsjg;
    }
}
