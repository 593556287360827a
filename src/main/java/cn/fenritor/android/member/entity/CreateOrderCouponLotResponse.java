/*
 * Response that adds yhjjh, a list of CouponLot, to the fields BaseResponse carries.
 */
package cn.fenritor.android.member.entity;

import java.util.ArrayList;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class CreateOrderCouponLotResponse extends BaseResponse {
    /**
     * Typed as ArrayList, so the setter takes only that class; null until set.
     */
    private ArrayList<CouponLot> yhjjh;

    public ArrayList<CouponLot> getYhjjh() {
        return yhjjh;
    }

    public void setYhjjh(ArrayList<CouponLot> yhjjh) {
        this.yhjjh = yhjjh;
    }
}
