/*
 * Five String fields with plain accessors; sxf, fwf and qtf reappear by name in
 * ReturnPriceDetailsInfo. None is computed from another and no rounding or sum check happens, so
 * each getter returns exactly the text its setter received.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class ChangePriceInfo implements Serializable {
    private String gqhj;
    private String gqcj;
    private String sxf;
    private String fwf;
    private String qtf;

    public String getGqhj() {
        return gqhj;
    }

    public void setGqhj(String gqhj) {
        this.gqhj = gqhj;
    }

    public String getGqcj() {
        return gqcj;
    }

    public void setGqcj(String gqcj) {
        this.gqcj = gqcj;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getFwf() {
        return fwf;
    }

    public void setFwf(String fwf) {
        this.fwf = fwf;
    }

    public String getQtf() {
        return qtf;
    }

    public void setQtf(String qtf) {
        this.qtf = qtf;
    }
}
