/*
 * Pairs two unchecked String values, ytje and rq, both null until set. HoteRefundOrder also has a
 * ytje, but nothing links the two types.
 */
package cn.fenritor.android.hotel.entity;

import java.io.Serializable;

public class RefundOrderDateInfo implements Serializable {
    private String ytje;
    private String rq;

    public String getYtje() {
        return ytje;
    }

    public void setYtje(String ytje) {
        this.ytje = ytje;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }
}
