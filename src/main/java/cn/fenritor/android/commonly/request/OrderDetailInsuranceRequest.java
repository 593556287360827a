/*
 * Carries ddlx and ddbh to fetch the insurance of one order; both are null until set.
 */
package cn.fenritor.android.commonly.request;

public class OrderDetailInsuranceRequest extends BaseRequest {
    private String ddlx;
    private String ddbh;

    public void setDdlx(String ddlx) {
        this.ddlx = ddlx;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
