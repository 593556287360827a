/*
 * Holds an int total and the ddjh list of RentCarOrderListDdjhInfos entries. Nothing ties total to
 * the list size: total is 0 until set, and ddjh may be null.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.RentCarOrderListDdjhInfos;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarOrderListResponse extends BaseResponse {
    private int total;
    private List<RentCarOrderListDdjhInfos> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RentCarOrderListDdjhInfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<RentCarOrderListDdjhInfos> ddjh) {
        this.ddjh = ddjh;
    }
}
