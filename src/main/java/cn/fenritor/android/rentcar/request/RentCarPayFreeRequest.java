/*
 * Carries two string values, cpbh and ddbh, on top of BaseRequest; each is stored as given with no
 * checks and stays null until set.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarPayFreeRequest extends BaseRequest {
    private String cpbh;
    private String ddbh;

    public String getCpbh() {
        return cpbh;
    }

    public void setCpbh(String cpbh) {
        this.cpbh = cpbh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
