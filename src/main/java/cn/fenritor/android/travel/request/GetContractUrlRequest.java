/*
 * Request with type and ddbh strings; only ddbh has a getter, so type cannot be read back from
 * this class.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class GetContractUrlRequest extends BaseRequest {

    private String type;
    private String ddbh;

    public void setType(String type) {
        this.type = type;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
