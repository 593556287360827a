/*
 * Three String fields and an int, each with plain accessors and no checks.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class OnLinesChooseSeat implements Serializable {
    private String name;
    private String code;
    private String type;
    /**
     * direction is a primitive int, so an instance whose setter was never called reads 0, which
     * cannot be told apart from an explicit 0.
     */
    private int direction;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
