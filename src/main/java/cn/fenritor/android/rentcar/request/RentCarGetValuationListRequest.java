/*
 * Carries four independent string values, gyshbh, cplxbh, csid and cxzbh, on top of BaseRequest.
 * Nothing here checks or links them: each setter stores its argument as given, each getter returns
 * it, and any field left unset stays null.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarGetValuationListRequest extends BaseRequest {
    private String gyshbh;
    private String cplxbh;
    private String csid;
    private String cxzbh;

    public String getGyshbh() {
        return gyshbh;
    }

    public void setGyshbh(String gyshbh) {
        this.gyshbh = gyshbh;
    }

    public String getCplxbh() {
        return cplxbh;
    }

    public void setCplxbh(String cplxbh) {
        this.cplxbh = cplxbh;
    }

    public String getCsid() {
        return csid;
    }

    public void setCsid(String csid) {
        this.csid = csid;
    }

    public String getCxzbh() {
        return cxzbh;
    }

    public void setCxzbh(String cxzbh) {
        this.cxzbh = cxzbh;
    }
}
