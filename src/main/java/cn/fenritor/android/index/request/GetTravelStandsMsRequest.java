/*
 * Extends BaseRequest with one string field, ygzj, held as given without validation.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetTravelStandsMsRequest extends BaseRequest {

    private String ygzj;

    public String getYgzj() {
        return ygzj;
    }

    public void setYgzj(String ygzj) {
        this.ygzj = ygzj;
    }
}
