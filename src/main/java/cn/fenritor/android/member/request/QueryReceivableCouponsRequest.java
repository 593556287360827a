/*
 * Request that adds one bh string to BaseRequest; it is null until set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class QueryReceivableCouponsRequest extends BaseRequest {
    private String bh;

    public String getBh() {
        return bh;
    }

    public void setBh(String bh) {
        this.bh = bh;
    }
}
