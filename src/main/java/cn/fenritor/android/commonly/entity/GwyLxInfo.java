/*
 * A Serializable code and name pair that can only be written here: it has setters but no getters.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class GwyLxInfo implements Serializable {
    private String code;
    private String name;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }
}
