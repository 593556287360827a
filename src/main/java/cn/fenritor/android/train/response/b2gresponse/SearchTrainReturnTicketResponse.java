/*
 * Response bean adding an int total and a ddjh list of TrainReturn to BaseResponse.
 */
package cn.fenritor.android.train.response.b2gresponse;

import cn.fenritor.android.train.entity.b2bentity.TrainReturn;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchTrainReturnTicketResponse extends BaseResponse {
    /**
     * total is an int, so it reads 0 rather than null when unset; nothing keeps it equal to ddjh's
     * size.
     */
    private int total;
    private List<TrainReturn> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrainReturn> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainReturn> ddjh) {
        this.ddjh = ddjh;
    }
}
