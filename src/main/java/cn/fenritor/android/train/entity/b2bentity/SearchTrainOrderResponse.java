/*
 * Extends BaseResponse with an int total and a list of TrainOrders. total is set on its own and
 * nothing ties it to ddjh's size; ddjh stays null until it is set.
 */
package cn.fenritor.android.train.entity.b2bentity;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class SearchTrainOrderResponse extends BaseResponse {
    private int total;
    private List<TrainOrders> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<TrainOrders> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<TrainOrders> ddjh) {
        this.ddjh = ddjh;
    }
}
