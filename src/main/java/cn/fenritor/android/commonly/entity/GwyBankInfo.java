/*
 * A Serializable name and code pair that has getters only; nothing in the class assigns either
 * field.
 */
package cn.fenritor.android.commonly.entity;

import java.io.Serializable;

public class GwyBankInfo implements Serializable {
    private String name;
    private String code;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
