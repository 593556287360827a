/*
 * A Serializable bean of four strings and a flag. Only otp and ono can be read back; pri, fee and
 * ischeck have setters only.
 */
package cn.fenritor.android.commonly.entity.b2gentity;

import java.io.Serializable;

public class RelatedOrderInfo implements Serializable {
    private String otp;
    private String ono;
    /**
     * pri and fee stay text; nothing here parses them.
     */
    private String pri;
    private String fee;
    private boolean ischeck;

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getOno() {
        return ono;
    }

    public void setOno(String ono) {
        this.ono = ono;
    }

    public void setPri(String pri) {
        this.pri = pri;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public void setIscheck(boolean ischeck) {
        this.ischeck = ischeck;
    }
}
