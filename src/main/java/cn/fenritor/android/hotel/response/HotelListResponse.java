/*
 * Pairs an int total with the jdjh list of Hotel on top of BaseResponse. total defaults to 0 and
 * is stored apart from the list, so it need not match jdjh.size().
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.b2gentity.Hotel;

import java.util.ArrayList;

import java.util.List;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HotelListResponse extends BaseResponse {
    private int total;
    private ArrayList<Hotel> jdjh;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public ArrayList<Hotel> getJdjh() {
        return jdjh;
    }

    public void setJdjh(ArrayList<Hotel> jdjh) {
        this.jdjh = jdjh;
    }
}
