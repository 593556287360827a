/*
 * Serializable pair of string values, jqbh and jqmc, that the class exposes through getters but
 * never assigns itself.
 */
package cn.fenritor.android.travel.entity;

import java.io.Serializable;

public class ScenicSpot implements Serializable {
    private static final long serialVersionUID = 1L;

    private String jqbh;
    private String jqmc;

    public String getJqbh() {
        return jqbh;
    }

    public String getJqmc() {
        return jqmc;
    }
}
