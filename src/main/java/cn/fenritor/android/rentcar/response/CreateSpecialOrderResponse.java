/*
 * Holds three string values of a response, ddbh, version and ffgz, on top of BaseResponse; each is
 * returned exactly as stored, with null for any the response did not set.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateSpecialOrderResponse extends BaseResponse {
    private String ddbh;
    private String version;
    private String ffgz;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFfgz() {
        return ffgz;
    }

    public void setFfgz(String ffgz) {
        this.ffgz = ffgz;
    }
}
