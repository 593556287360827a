/*
 * Holds four string values of a response on top of BaseResponse: sfcz, ddlx, ddbh and yclx. No
 * field depends on another; each is returned exactly as stored, and any value the response never
 * set reads as null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class QueryRepeatOrderResponse extends BaseResponse {
    private String sfcz;
    private String ddlx;
    private String ddbh;
    private String yclx;

    public String getSfcz() {
        return sfcz;
    }

    public void setSfcz(String sfcz) {
        this.sfcz = sfcz;
    }

    public String getDdlx() {
        return ddlx;
    }

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getYclx() {
        return yclx;
    }

    public void setYclx(String yclx) {
        this.yclx = yclx;
    }
}
