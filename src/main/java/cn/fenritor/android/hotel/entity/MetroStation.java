/*
 * Holds three String values and one boolean flag behind plain accessors, all stored without
 * checks.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class MetroStation implements Serializable {
    private String zdmc;
    /**
     * This is the only non-text field. It starts false, and setCheck changes it alone without
     * touching the other fields.
     */
    private boolean check;
    private String zdjd;
    private String zdwd;

    public String getZdmc() {
        return zdmc;
    }

    public void setZdmc(String zdmc) {
        this.zdmc = zdmc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getZdjd() {
        return zdjd;
    }

    public void setZdjd(String zdjd) {
        this.zdjd = zdjd;
    }

    public String getZdwd() {
        return zdwd;
    }

    public void setZdwd(String zdwd) {
        this.zdwd = zdwd;
    }
}
