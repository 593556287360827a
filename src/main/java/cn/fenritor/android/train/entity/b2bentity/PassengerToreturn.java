/*
 * Two String fields, yhm and mm, stored and returned unchanged by plain accessors with no
 * validation of either.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class PassengerToreturn implements Serializable {
    private String yhm;
    private String mm;

    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }

    public String getMm() {
        return mm;
    }

    public void setMm(String mm) {
        this.mm = mm;
    }
}
