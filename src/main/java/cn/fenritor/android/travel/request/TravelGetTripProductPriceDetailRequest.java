/*
 * Request of a date window ksrq to jsrq plus xlbh. The two dates can be read back but xlbh cannot,
 * and nothing checks that ksrq comes before jsrq.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelGetTripProductPriceDetailRequest extends BaseRequest {

    private String jsrq;
    private String ksrq;
    private String xlbh;

    public void setJsrq(String jsrq) {
        this.jsrq = jsrq;
    }

    public void setKsrq(String ksrq) {
        this.ksrq = ksrq;
    }

    public void setXlbh(String xlbh) {
        this.xlbh = xlbh;
    }

    public String getKsrq() {
        return ksrq;
    }

    public String getJsrq() {
        return jsrq;
    }
}
