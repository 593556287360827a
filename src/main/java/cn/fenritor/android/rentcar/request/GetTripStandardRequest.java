/*
 * A BaseRequest with four strings, csbh, ckbh, ygzj and ycrq, each stored as given and null until
 * set. csbh has the same name and String type as the csbh column persisted by
 * RentCarSearchHistory, so a stored value passes through without conversion. Nothing here checks
 * format or presence.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTripStandardRequest extends BaseRequest {
    private String csbh;
    private String ckbh;
    private String ygzj;
    private String ycrq;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }

    public String getCkbh() {
        return ckbh;
    }

    public void setCkbh(String ckbh) {
        this.ckbh = ckbh;
    }

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }

    public String getYcrq() {
        return ycrq;
    }

    public void setYcrq(String ycrq) {
        this.ycrq = ycrq;
    }
}
