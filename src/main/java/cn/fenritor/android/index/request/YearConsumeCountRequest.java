/*
 * Extends BaseRequest with one string field, cxnd, kept as text with no format check.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class YearConsumeCountRequest extends BaseRequest {

    private String cxnd;

    public String getCxnd() {
        return cxnd;
    }

    public void setCxnd(String cxnd) {
        this.cxnd = cxnd;
    }
}
