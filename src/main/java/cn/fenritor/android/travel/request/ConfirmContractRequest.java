/*
 * Request carrying one ddbh string on top of BaseRequest's fields; ddbh can be set but not read
 * back here.
 */
package cn.fenritor.android.travel.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class ConfirmContractRequest extends BaseRequest {

    private String ddbh;

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
