/*
 * Carries two unrelated string values, tgdh and ddbh, on top of BaseRequest; the class requires
 * neither, so either may still be null when read.
 */
package cn.fenritor.android.rentcar.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class RentCarOrderDetailRequest extends BaseRequest {
    private String tgdh;
    private String ddbh;

    public String getTgdh() {
        return tgdh;
    }

    public void setTgdh(String tgdh) {
        this.tgdh = tgdh;
    }

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
