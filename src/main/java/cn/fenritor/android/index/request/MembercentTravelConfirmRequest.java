/*
 * Extends BaseRequest with three string fields, qrbz, qrjg and xcid, each held as given through a
 * plain accessor; a field left unset stays null.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentTravelConfirmRequest extends BaseRequest {

    private String qrbz;
    private String qrjg;
    private String xcid;

    public String getQrbz() {
        return qrbz;
    }

    public void setQrbz(String qrbz) {
        this.qrbz = qrbz;
    }

    public String getQrjg() {
        return qrjg;
    }

    public void setQrjg(String qrjg) {
        this.qrjg = qrjg;
    }

    public String getXcid() {
        return xcid;
    }

    public void setXcid(String xcid) {
        this.xcid = xcid;
    }
}
