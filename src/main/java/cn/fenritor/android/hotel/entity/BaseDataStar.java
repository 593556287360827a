/*
 * Cloneable, serializable item made of the strings xjmc and sxh and a checked flag.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataStar implements Cloneable, Serializable {
    private String xjmc;
    private boolean checked;
    private String sxh;

    public String getXjmc() {
        return xjmc;
    }

    public void setXjmc(String xjmc) {
        this.xjmc = xjmc;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }

    @Override
    public BaseDataStar clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so toggling checked on the copy leaves the original
        // alone; callers need no cast.
        return (BaseDataStar) super.clone();
    }
}
