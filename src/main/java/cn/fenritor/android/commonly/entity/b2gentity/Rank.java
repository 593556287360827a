/*
 * A Serializable pair of strings, zjbh and zjmc, that can only be read through getters.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class Rank implements Serializable {
    private String zjbh;
    private String zjmc;

    public String getZjbh() {
        return zjbh;
    }

    public String getZjmc() {
        return zjmc;
    }
}
