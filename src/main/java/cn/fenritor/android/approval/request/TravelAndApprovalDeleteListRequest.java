/*
 * Request extending BaseRequest that carries bldh, bxdh, czlx, jzid and sqdh as write-only
 * strings. Each stays null until set, and nothing here checks which of them are filled.
 */
package cn.fenritor.android.approval.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelAndApprovalDeleteListRequest extends BaseRequest {

    private String bldh;
    private String bxdh;
    private String czlx;
    private String jzid;
    private String sqdh;

    public void setBldh(String bldh) {
        this.bldh = bldh;
    }

    public void setBxdh(String bxdh) {
        this.bxdh = bxdh;
    }

    public void setCzlx(String czlx) {
        this.czlx = czlx;
    }

    public void setJzid(String jzid) {
        this.jzid = jzid;
    }

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
