/*
 * Response bean carrying ddjh, a list of TrainDddxBen; getDdjh returns the stored list as is, or
 * null when never set.
 */
package cn.fenritor.android.train.response;

import cn.fenritor.android.train.entity.b2bentity.TrainDddxBen;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class TrainOrderResponse extends BaseResponse {
    private List<TrainDddxBen> ddjh;

    public List<TrainDddxBen> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainDddxBen> ddjh) {
        this.ddjh = ddjh;
    }
}
