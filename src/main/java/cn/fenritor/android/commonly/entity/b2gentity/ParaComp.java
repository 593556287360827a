/*
 * A Serializable triple of strings, csbh, csz1 and csz2, that can only be read through getters;
 * nothing in the class assigns them.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class ParaComp implements Serializable {
    private String csz2;
    private String csbh;
    private String csz1;

    public String getCsz2() {
        return csz2;
    }

    public String getCsbh() {
        return csbh;
    }

    public String getCsz1() {
        return csz1;
    }
}
