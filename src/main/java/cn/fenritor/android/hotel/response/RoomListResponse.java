/*
 * Pairs the fxlb list of HotelRoom with a single tpdz String on top of BaseResponse; tpdz belongs
 * to the response as a whole, not to any one room in fxlb.
 */
package cn.fenritor.android.hotel.response;

import cn.fenritor.android.hotel.entity.b2gentity.HotelRoom;
import java.util.ArrayList;

import cn.fenritor.android.commonly.response.BaseResponse;

public class RoomListResponse extends BaseResponse {
    private ArrayList<HotelRoom> fxlb;
    private String tpdz;

    public ArrayList<HotelRoom> getFxlb() {
        return fxlb;
    }

    public void setFxlb(ArrayList<HotelRoom> fxlb) {
        this.fxlb = fxlb;
    }

    public String getTpdz() {
        return tpdz;
    }

    public void setTpdz(String tpdz) {
        this.tpdz = tpdz;
    }
}
