/*
 * Extends BaseRequest with one string field, lbbh, set and read through plain accessors.
 */
package cn.fenritor.android.index.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class MembercentMessageListRequest extends BaseRequest {

    private String lbbh;

    public String getLbbh() {
        return lbbh;
    }

    public void setLbbh(String lbbh) {
        this.lbbh = lbbh;
    }
}
