/*
 * Two String fields, ckpj and sxh, with plain accessors; sxh also appears under the same name in
 * PassStationBen.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.io.Serializable;

public class TrainTicketPriceInfo implements Serializable {
    private String ckpj;
    private String sxh;

    public String getCkpj() {
        return ckpj;
    }

    public void setCkpj(String ckpj) {
        this.ckpj = ckpj;
    }

    public String getSxh() {
        return sxh;
    }

    public void setSxh(String sxh) {
        this.sxh = sxh;
    }
}
