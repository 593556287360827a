/*
 * Holds an int total and the ddjh list of RentCarRefundOrderListDdjhInfos entries, the same shape
 * as RentCarOrderListResponse with a different element type. total starts at 0 and is never
 * derived from the list.
 */
package cn.fenritor.android.rentcar.response;

import cn.fenritor.android.rentcar.entity.RentCarRefundOrderListDdjhInfos;
import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RentCarRefundOrderListResponse extends BaseResponse {
    private int total;
    private List<RentCarRefundOrderListDdjhInfos> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<RentCarRefundOrderListDdjhInfos> getDdjh() {
        return ddjh;
    }

    public void setDdjh(List<RentCarRefundOrderListDdjhInfos> ddjh) {
        this.ddjh = ddjh;
    }
}
