/*
 * Pairs a count tct with the ddjh list of HotelOrder on top of BaseResponse. tct is an int
 * defaulting to 0 and is stored apart from ddjh, so it need not equal ddjh.size().
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.HotelOrder;
import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;

public class HoteOrderListResponse extends BaseResponse {
    private int tct;
    private ArrayList<HotelOrder> ddjh;

    public int getTct() {
        return tct;
    }

    public void setTct(int tct) {
        this.tct = tct;
    }

    public ArrayList<HotelOrder> getDdjh() {
        return ddjh;
    }

    public void setDdjh(ArrayList<HotelOrder> ddjh) {
        this.ddjh = ddjh;
    }
}
