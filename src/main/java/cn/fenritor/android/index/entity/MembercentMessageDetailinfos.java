/*
 * Groups a list of MembercentMessage entries with two strings and a check flag.
 */
package cn.fenritor.android.index.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class MembercentMessageDetailinfos implements Serializable {

    private static final long serialVersionUID = 1L;

    private String fspt;
    private String fssj;
    private ArrayList<MembercentMessage> xxlxjh;
    /**
     * Primitive flag that starts false and is independent of the messages, so changing it does not
     * touch xxlxjh.
     */
    private boolean check;

    public String getFspt() {
        return fspt;
    }

    public void setFspt(String fspt) {
        this.fspt = fspt;
    }

    public String getFssj() {
        return fssj;
    }

    public void setFssj(String fssj) {
        this.fssj = fssj;
    }

    public ArrayList<MembercentMessage> getXxlxjh() {
        // Returns the stored list itself, which may be null.
        return xxlxjh;
    }

    public void setXxlxjh(ArrayList<MembercentMessage> xxlxjh) {
        this.xxlxjh = xxlxjh;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
