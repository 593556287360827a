/*
 * Response bean holding jtjh, a list of PassStationBen; the getter returns the stored list itself,
 * which is null when never set.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.train.entity.b2bentity.PassStationBen;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class GetPassStationResponse extends BaseResponse {
    private List<PassStationBen> jtjh;

    public List<PassStationBen> getJtjh() {
        return jtjh;
    }

    public void setJtjh(List<PassStationBen> jtjh) {
        this.jtjh = jtjh;
    }
}
