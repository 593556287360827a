/*
 * Carries the inputs of an insurance request, including a list of flight price entries.
 */
package cn.fenritor.android.commonly.request;

import cn.fenritor.android.flight.entity.commonentity.FlightPriceRequest;
import java.util.List;
public class CommonInsuranceRequest extends BaseRequest {
    private String dateTime;
    private String cplx;
    private String bxbh;
    /**
     * The list is stored as passed, not copied, so later changes the caller makes to it show up
     * here; it may be null.
     */
    private List<FlightPriceRequest> hdjh;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setCplx(String cplx) {
        this.cplx = cplx;
    }

    public void setBxbh(String bxbh) {
        this.bxbh = bxbh;
    }

    public void setHdjh(List<FlightPriceRequest> hdjh) {
        this.hdjh = hdjh;
    }
}
