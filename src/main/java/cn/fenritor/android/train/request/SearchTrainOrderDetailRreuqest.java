/*
 * Request bean adding a single ddbh string to BaseRequest; it stays null until setDdbh is called.
 */
package cn.fenritor.android.train.request;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainOrderDetailRreuqest extends BaseRequest {
    private String ddbh;

    public String getDdbh() {
        return ddbh;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }
}
