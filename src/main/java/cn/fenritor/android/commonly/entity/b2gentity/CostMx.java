/*
 * A Serializable triple of strings, bh, mc and id, with plain getters and setters; ProjectMx
 * carries the same three fields without any shared type.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class CostMx implements Serializable {
    private String bh;
    private String mc;
    private String id;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }

    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
