package cn.fenritor.android.approval.entity;

import java.io.Serializable;

/**
 * Holds a change entry as changeThing and code strings plus a check flag. All three have getters
 * and setters, and check is false until set.
 */
public class ApprovalChange implements Serializable {
    private static final long serialVersionUID = 1L;

    private String changeThing;
    private boolean check;
    private String code;

    public String getChangeThing() {
        return changeThing;
    }

    public void setChangeThing(String changeThing) {
        this.changeThing = changeThing;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
