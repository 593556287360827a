/*
 * Carries one value, sqdh, for checking a travel order number; it is null until setSqdh is called.
 */
package cn.fenritor.android.commonly.request.B2GRequest;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckTravelOrderNoRequest extends BaseRequest {
    private String sqdh;

    public void setSqdh(String sqdh) {
        this.sqdh = sqdh;
    }
}
