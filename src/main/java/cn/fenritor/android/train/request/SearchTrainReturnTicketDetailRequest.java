/*
 * Request bean adding one tpdh string to BaseRequest; it stays null until setTpdh is called.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainReturnTicketDetailRequest extends BaseRequest {
    private String tpdh;

    public String getTpdh() {
        return tpdh;
    }

    public void setTpdh(String tpdh) {
        this.tpdh = tpdh;
    }
}
