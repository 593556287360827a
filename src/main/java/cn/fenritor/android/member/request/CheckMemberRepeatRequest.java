/*
 * Request that adds a single sjh string to BaseRequest; it is null until set.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class CheckMemberRepeatRequest extends BaseRequest {
    private String sjh;

    public String getSjh() {
        return sjh;
    }

    public void setSjh(String sjh) {
        this.sjh = sjh;
    }
}
