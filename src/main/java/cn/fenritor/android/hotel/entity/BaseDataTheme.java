/*
 * Cloneable, serializable item made of a checked flag and the strings ztbh and ztjc.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataTheme implements Cloneable, Serializable {
    private boolean checked;
    private String ztbh;
    private String ztjc;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getZtbh() {
        return ztbh;
    }

    public void setZtbh(String ztbh) {
        this.ztbh = ztbh;
    }

    public String getZtjc() {
        return ztjc;
    }

    public void setZtjc(String ztjc) {
        this.ztjc = ztjc;
    }

    @Override
    public BaseDataTheme clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so toggling checked on the copy leaves the original
        // alone; callers need no cast.
        return (BaseDataTheme) super.clone();
    }
}
