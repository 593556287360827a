/*
 * Response bean adding an int total and a ddjh list of TrainGqs to BaseResponse.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.train.entity.b2bentity.TrainGqs;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchTrainOrderGqResponse extends BaseResponse {
    /**
     * As a primitive int, total reads 0 when never set, and nothing here ties it to the size of
     * ddjh.
     */
    private int total;
    private List<TrainGqs> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrainGqs> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainGqs> ddjh) {
        this.ddjh = ddjh;
    }
}
