/*
 * Carries cplx, cfcs, ddcs and cllx for a delivery-type query; all are write-only strings, null
 * unless set, and nothing checks their values.
 */
package cn.fenritor.android.commonly.request;

public class DeliveryTypeRequest extends BaseRequest {
    private String cplx;
    private String cfcs;
    private String ddcs;
    private String cllx;

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public void setCfcs(String cfcs) {
        this.cfcs = cfcs;
    }

    public void setDdcs(String ddcs) {
        this.ddcs = ddcs;
    }

    public void setCllx(String cllx) {
        this.cllx = cllx;
    }
}
