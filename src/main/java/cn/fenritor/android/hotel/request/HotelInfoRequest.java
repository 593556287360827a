/*
 * Adds jdid and gngj to BaseRequest; both are plain Strings that stay null until set, and nothing
 * here checks their content.
 */
package cn.fenritor.android.hotel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class HotelInfoRequest extends BaseRequest {
    private String jdid;
    private String gngj;

    public String getJdid() {
        return jdid;
    }

    public void setJdid(String jdid) {
        this.jdid = jdid;
    }

    public String getGngj() {
        return gngj;
    }

    public void setGngj(String gngj) {
        this.gngj = gngj;
    }
}
