/*
 * Request bean holding six string fields, cfzd, ddzd, ccrq, cllx, cxryid and cxlx, on top of
 * BaseRequest. TrainOrdCityInterface.action receives an object of this type, so implementations of
 * that callback work with these fields. Setters store values unchanged, and unset fields stay
 * null.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TrainQueryRequst extends BaseRequest {
    private String cfzd;
    private String ddzd;
    private String ccrq;
    private String cllx;
    private String cxryid;
    private String cxlx;

    public String getCfzd() {
        return cfzd;
    }

    public void setCfzd(String cfzd) {
        this.cfzd = cfzd;
    }

    public String getDdzd() {
        return ddzd;
    }

    public void setDdzd(String ddzd) {
        this.ddzd = ddzd;
    }

    public String getCcrq() {
        return ccrq;
    }

    public void setCcrq(String ccrq) {
        this.ccrq = ccrq;
    }

    public String getCllx() {
        return cllx;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }

    public String getCxryid() {
        return cxryid;
    }

    public void setCxryid(String cxryid) {
        this.cxryid = cxryid;
    }

    public String getCxlx() {
        return cxlx;
    }

    public void setCxlx(String cxlx) {
        this.cxlx = cxlx;
    }
}
