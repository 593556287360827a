/*
 * A Serializable triple of strings, mc, id and bh, with plain getters and setters. It has the same
 * fields as CostMx, though the two types are not related.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ProjectMx implements Serializable {
    private String mc;
    private String id;
    private String bh;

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

    public String getBh() {
        return bh;
    }


    public void setBh(String bh) {
        this.bh = bh;
    }
}
