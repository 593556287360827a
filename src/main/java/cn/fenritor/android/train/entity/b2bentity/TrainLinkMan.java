/*
 * Three String fields, lxr, lxsj and lxyx, with plain accessors and no format checks, so any text,
 * empty value or null passes through unchanged.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainLinkMan implements Serializable {
    private String lxr;
    private String lxsj;
    private String lxyx;

    public String getLxr() {
        return lxr;
    }

    public void setLxr(String lxr) {
        this.lxr = lxr;
    }

    public String getLxsj() {
        return lxsj;
    }

    public void setLxsj(String lxsj) {
        this.lxsj = lxsj;
    }

    public String getLxyx() {
        return lxyx;
    }

    public void setLxyx(String lxyx) {
        this.lxyx = lxyx;
    }
}
