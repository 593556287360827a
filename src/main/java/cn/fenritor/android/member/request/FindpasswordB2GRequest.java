/*
 * Request that adds two strings, hykh and yhm, to BaseRequest.
 */
package cn.fenritor.android.member.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class FindpasswordB2GRequest extends BaseRequest {
    /**
     * Both fields default to null, and nothing here requires either one.
     */
    private String hykh;
    private String yhm;

    public String getHykh() {
        return hykh;
    }

    public void setHykh(String hykh) {
        this.hykh = hykh;
    }

    public String getYhm() {
        return yhm;
    }

    public void setYhm(String yhm) {
        this.yhm = yhm;
    }
}
