/*
 * Response bean adding a single ddbh string to BaseResponse, read back through getDdbh.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.commonly.response.BaseResponse;

public class AutoOrderServiceResponse extends BaseResponse {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
