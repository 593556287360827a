/*
 * Carries ddbh and ttyy for a cancel application. It has setters only, so no method of this class
 * reads the values back.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class TravelTripCancelApplyRequest extends BaseRequest {

    private String ddbh;
    private String ttyy;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setTtyy(String ttyy) {
        this.ttyy = ttyy;
    }
}
