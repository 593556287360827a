/*
 * Carries a ddbh and a version string on top of BaseRequest; both are independent, kept exactly as
 * passed in, and null until their setters run.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCargetRefundPriceRequest extends BaseRequest {
    private String ddbh;
    private String version;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
