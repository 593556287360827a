/*
 * Pairs an int total with the ddjh list of HoteRefundOrder on top of BaseResponse. total is stored
 * apart from the list, so it may differ from ddjh.size(), and ddjh is null until set.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.HoteRefundOrder;
import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HoteRefundOrderListResponse extends BaseResponse {
    private int total;
    private ArrayList<HoteRefundOrder> ddjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<HoteRefundOrder> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HoteRefundOrder> ddjh) {
        this.ddjh = ddjh;
    }
}
