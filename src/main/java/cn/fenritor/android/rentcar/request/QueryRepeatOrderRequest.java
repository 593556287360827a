/*
 * Carries one value, cksj, on top of BaseRequest; it is stored and returned exactly as given, and
 * is null until set.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryRepeatOrderRequest extends BaseRequest {
    private String cksj;

    public String getCksj() {
        return cksj;
    }

    public void setCksj(String cksj) {
        this.cksj = cksj;
    }
}
