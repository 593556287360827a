/*
 * Cloneable, serializable item made of a checked flag, which is false until set, and four strings
 * with plain getters and setters.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class BaseDataBrand implements Cloneable, Serializable {
    private boolean checked;
    private String pplb;
    private String ppbh;
    private String jc;
    private String qm;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getPplb() {
        return pplb;
    }

    public void setPplb(String pplb) {
        this.pplb = pplb;
    }

    public String getPpbh() {
        return ppbh;
    }

    public void setPpbh(String ppbh) {
        this.ppbh = ppbh;
    }

    public String getJc() {
        return jc;
    }

    public void setJc(String jc) {
        this.jc = jc;
    }

    public String getQm() {
        return qm;
    }

    public void setQm(String qm) {
        this.qm = qm;
    }

    @Override
    public BaseDataBrand clone() throws CloneNotSupportedException {
        // Object.clone copies each field. Since there are only a boolean and strings, toggling
        // checked on the copy leaves the original unchanged, and the narrowed return type means
        // callers need no cast.
        return (BaseDataBrand) super.clone();
    }
}
