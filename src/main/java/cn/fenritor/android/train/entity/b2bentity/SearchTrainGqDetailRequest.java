/*
 * Adds a single gqdh String to whatever BaseRequest carries; it stays null until setGqdh is
 * called.
 */
package cn.fenritor.android.train.entity.b2bentity;

import cn.fenritor.android.commonly.request.BaseRequest;

public class SearchTrainGqDetailRequest extends BaseRequest {
    private String gqdh;

    public String getGqdh() {
        return gqdh;
    }

    public void setGqdh(String gqdh) {
        this.gqdh = gqdh;
    }
}
