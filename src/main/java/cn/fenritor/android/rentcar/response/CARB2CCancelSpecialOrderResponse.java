/*
 * Holds five string values of a response on top of BaseResponse: sfqx, sxf, tgdh, kfsm and sxfid.
 * Every value is kept as text with no parsing or checks, so callers that compare or compute with
 * them work on the raw strings, and any value the response never set reads as null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CARB2CCancelSpecialOrderResponse extends BaseResponse {
    private String sfqx;
    private String sxf;
    private String tgdh;
    private String kfsm;
    private String sxfid;

    public String getSfqx() {
        return sfqx;
    }

    public void setSfqx(String sfqx) {
        this.sfqx = sfqx;
    }

    public String getSxf() {
        return sxf;
    }

    public void setSxf(String sxf) {
        this.sxf = sxf;
    }

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getKfsm() {
        return kfsm;
    }

    public void setKfsm(String kfsm) {
        this.kfsm = kfsm;
    }

    public String getSxfid() {
        return sxfid;
    }

    public void setSxfid(String sxfid) {
        this.sxfid = sxfid;
    }
}
