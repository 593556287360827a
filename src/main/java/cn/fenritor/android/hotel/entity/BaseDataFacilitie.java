/*
 * Cloneable, serializable item made of a checked flag and the strings ssbh and ssjc.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataFacilitie implements Cloneable, Serializable {
    private boolean checked;
    private String ssbh;
    private String ssjc;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSsbh() {
        return ssbh;
    }

    public void setSsbh(String ssbh) {
        this.ssbh = ssbh;
    }

    public String getSsjc() {
        return ssjc;
    }

    public void setSsjc(String ssjc) {
        this.ssjc = ssjc;
    }

    @Override
    public BaseDataFacilitie clone() throws CloneNotSupportedException {
        // Object.clone copies each field, so toggling checked on the copy leaves the original
        // alone; callers need no cast.
        return (BaseDataFacilitie) super.clone();
    }
}
