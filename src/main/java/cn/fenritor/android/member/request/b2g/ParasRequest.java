/*
 * Request that adds a single csbh string to BaseRequest; it is null until set.
 */
package cn.fenritor.android.member.request.b2g;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ParasRequest extends BaseRequest {
    private String csbh;

    public String getCsbh() {
        return csbh;
    }

    public void setCsbh(String csbh) {
        this.csbh = csbh;
    }
}
